/*
 * Builds a form titled "Landscape" with five centered image items that each open a different
 * screen. All five items share one view command as their default, so selecting any item reaches
 * the item-level commandAction. That handler tells the items apart by comparing the item against
 * the fields, builds a fresh screen and makes it current on the midlet's display. The form-level
 * Back command returns to the midlet's sights menu. selectSite replaces the "Landscape" title and
 * sets siteIndex for site numbers 1 to 5.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public final class LandscapeMenu extends Form implements CommandListener, ItemCommandListener {

    //image files for imageItem
    private Image wholeMapImage = null;
    private Image historyImage = null;
    private Image geographyImage = null;
    private Image trafficImage = null;
    private Image sightsImage = null;

    //imageItem
    private ImageItem wholeMapItem = null;
    private ImageItem historyItem = null;
    private ImageItem geographyItem = null;
    private ImageItem trafficItem = null;
    private ImageItem sightsItem = null;

    // the attractions midlet
    private Attractions attractions;
    //site Index
    public int siteIndex = 1;

    // commands that will be used on the menu
    private Command viewCommand;
    private Command backCommand;

    public LandscapeMenu(Attractions attractions) {

        super("Landscape");

        this.attractions = attractions;


        // All five images load in one try block, so an exception on one image leaves it and every
        // image after it null; the message is printed and construction goes on with those nulls.
        try {
            wholeMapImage = Image.createImage("/wholemap.gif");
            historyImage = Image.createImage("/history.gif");
            geographyImage = Image.createImage("/geography.gif");
            trafficImage = Image.createImage("/trafficroute.gif");
            sightsImage = Image.createImage("/sights.gif");
        } catch (Exception e) {
            System.out.println("Ouch.., ErrorForm Create Image Error...");
        }

        /// Commands
        backCommand = new Command(attractions.backLabel,Command.BACK, 1);
        // viewCommand is never added to the form itself, only set as each item's default command,
        // so it reaches only the item listener.
        viewCommand = new Command(attractions.openLabel, Command.SCREEN, 2);

        // set up the images

        wholeMapItem = new ImageItem(null, wholeMapImage, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_BEFORE | ImageItem.LAYOUT_NEWLINE_AFTER, null);
        // Only the map item also has LAYOUT_NEWLINE_BEFORE, so it starts its own row; the other
        // items only break after themselves.
        wholeMapItem.setDefaultCommand(viewCommand);
        wholeMapItem.setItemCommandListener(this);

        historyItem = new ImageItem(null, historyImage, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_AFTER, null);
        historyItem.setDefaultCommand(viewCommand);
        historyItem.setItemCommandListener(this);

        geographyItem = new ImageItem(null, geographyImage, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_AFTER, null);
        geographyItem.setDefaultCommand(viewCommand);
        geographyItem.setItemCommandListener(this);

        trafficItem = new ImageItem(null, trafficImage, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_AFTER, null);
        trafficItem.setDefaultCommand(viewCommand);
        trafficItem.setItemCommandListener(this);


        sightsItem = new ImageItem(null, sightsImage, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_AFTER, null);
        sightsItem.setDefaultCommand(viewCommand);
        sightsItem.setItemCommandListener(this);

        // set up the form

        this.addCommand(backCommand);

        // Append order sets the top-to-bottom order of the items on screen.
        this.append(wholeMapItem);
        this.append(historyItem);
        this.append(geographyItem);
        this.append(trafficItem);
        this.append(sightsItem);

        this.setCommandListener(this);
    } //von landscapeFrom-Konstruktor


    ////////////// von Hilfsmethoden

    public final void selectSite(int siteIndex) {

        // A value outside 1 to 5 matches no case and leaves both siteIndex and the title
        // unchanged. For example, selectSite(3) sets siteIndex to 3 and the title to "Summer
        // Palace".
        switch (siteIndex) {
            case 1:
                this.siteIndex = 1;
                this.setTitle("Imperial Palace");
                break;
            case 2:
                this.siteIndex = 2;
                this.setTitle("Temple of Heaven");
                break;
            case 3:
                this.siteIndex = 3;
                this.setTitle("Summer Palace");
                break;
            case 4:
                this.siteIndex = 4;
                this.setTitle("Great Wall");
                break;
            case 5:
                this.siteIndex = 5;
                this.setTitle("Beihai Park");
                break;
        }

    }


    /////////// von commandAction-Methode
    public final void commandAction(Command com, Displayable comp) {

        // Back is the only command added to the form, so any other command reaching this handler
        // is ignored.
        if (com == backCommand) {
            attractions.display.setCurrent(attractions.sightsMenu);
        }
    }

    /////////// von commandAction für imageItem

    public final void commandAction(Command c, Item item) {
        if (item == wholeMapItem) {
            // Every selection constructs a new screen, so nothing shown on an earlier instance
            // carries over.
            PhotoCanvas mapCanvas = new PhotoCanvas(attractions);
            attractions.display.setCurrent(mapCanvas);
            System.gc();
        } else if (item == historyItem) {
            DescriptionCanvas2 descriptionCanvas = new DescriptionCanvas2(attractions);
            attractions.display.setCurrent(descriptionCanvas);
            System.gc();
        } else if (item == geographyItem) {
            AttractionGallery gallery =  new AttractionGallery(attractions);
            attractions.display.setCurrent(gallery);
            System.gc();
        } else if (item == trafficItem) {
            AttractionInfoCanvas infoForm = new AttractionInfoCanvas(attractions);
            attractions.display.setCurrent(infoForm);
            System.gc();
        } else if (item == sightsItem) {
            // The midlet's shared attractionList is replaced by a new SightListForm, and fillList
            // runs before its sightList is shown. DescriptionCanvas reads that list's selected
            // index in its constructor to choose its title and text.
            if (attractions.attractionList != null) {
                attractions.attractionList = null;
            }
            attractions.attractionList = new SightListForm(attractions);
            attractions.attractionList.fillList();
            attractions.display.setCurrent(attractions.attractionList.sightList);
            System.gc();
        }
    }


} //von landscape
