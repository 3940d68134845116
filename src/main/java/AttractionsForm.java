/*
 * Builds the start screen: five GIF resources are loaded, each is wrapped in a centered ImageItem
 * whose default command is the view command, and the items are appended in a fixed order. Form
 * commands go to commandAction(Command, Displayable), which either ends the midlet or shows the
 * help, about or code-entry screen, creating each one once and caching it on the midlet. Item
 * selections go to the item listener, which matches the item by reference and shows the shared
 * site menu. Command labels are read from the midlet, so they must be set before construction.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

/**
 * Start screen listing five sights as images. Choosing one opens the shared site menu for
 * that site.
 */
public final class AttractionsForm extends Form implements CommandListener, ItemCommandListener {

    /**
     * Holds the labels, the display, the trial flag and the cached screens; every screen change
     * here goes through it.
     */
    private Attractions midlet;

    private Image forbiddenCityImage = null;
    private Image templeOfHeavenImage = null;
    private Image summerPalaceImage = null;
    private Image greatWallImage = null;
    private Image beihaiParkImage = null;

    private ImageItem forbiddenCityItem = null;
    private ImageItem templeOfHeavenItem = null;
    private ImageItem summerPalaceItem = null;
    private ImageItem greatWallItem = null;
    private ImageItem beihaiParkItem = null;

    private Command viewCommand;
    private Command helpCommand;
    private Command aboutCommand;
    private Command exitCommand;
    public Command settingsCommand;

    public AttractionsForm(Attractions midlet) {
        super("Beijing Attractions");
        this.midlet = midlet;

        // One try block covers all five loads, so a failure leaves that image and every later one
        // null while earlier ones stay loaded; the items below are still built from these fields.
        try {
            //Sets the images
            forbiddenCityImage = Image.createImage("/forbiddencity.gif");
            templeOfHeavenImage = Image.createImage("/templeofheaven.gif");
            summerPalaceImage = Image.createImage("/summerpalace.gif");
            greatWallImage = Image.createImage("/greatwall.gif");
            beihaiParkImage = Image.createImage("/beihaipark.gif");
        } catch (Exception e) {
            System.out.println("Ouch.., ErrorForm Create Image Error...");
        }

        // Sets the commands
        exitCommand = new Command(midlet.exitLabel, Command.EXIT, 1);
        viewCommand = new Command(midlet.openLabel, Command.SCREEN, 2);
        settingsCommand = new Command(midlet.registerLabel, Command.SCREEN, 3);
        helpCommand = new Command(midlet.helpLabel, Command.SCREEN, 4);
        aboutCommand = new Command(midlet.aboutLabel, Command.SCREEN, 5);

        // Only the first item has LAYOUT_NEWLINE_BEFORE, so the list starts on a fresh row;
        // LAYOUT_NEWLINE_AFTER on every item keeps one image per row.
        forbiddenCityItem = new ImageItem(null, forbiddenCityImage, Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER, null);
        forbiddenCityItem.setDefaultCommand(viewCommand);
        forbiddenCityItem.setItemCommandListener(this);

        templeOfHeavenItem = new ImageItem(null, templeOfHeavenImage, Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER, null);
        templeOfHeavenItem.setDefaultCommand(viewCommand);
        templeOfHeavenItem.setItemCommandListener(this);

        summerPalaceItem = new ImageItem(null, summerPalaceImage, Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER, null);
        summerPalaceItem.setDefaultCommand(viewCommand);
        summerPalaceItem.setItemCommandListener(this);

        greatWallItem = new ImageItem(null, greatWallImage, Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER, null);
        greatWallItem.setDefaultCommand(viewCommand);
        greatWallItem.setItemCommandListener(this);

        beihaiParkItem = new ImageItem(null, beihaiParkImage, Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER, null);
        beihaiParkItem.setDefaultCommand(viewCommand);
        beihaiParkItem.setItemCommandListener(this);

        addCommand(aboutCommand);
        addCommand(helpCommand);
        addCommand(exitCommand);

        // Append the items to the form
        this.append(forbiddenCityItem);
        this.append(templeOfHeavenItem);
        this.append(summerPalaceItem);
        this.append(greatWallItem);
        this.append(beihaiParkItem);

        // Outside trial mode, settings is added after the items. In trial mode it is never added,
        // so its branch below cannot fire.
        if (!midlet.trialMode) {
            addCommand(settingsCommand);
        }

        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable screen) {

        // Commands are compared by reference with this form's own instances.
        if (c == exitCommand) {
            try {
                // If destroyApp throws, notifyDestroyed is skipped, and the error label is printed
                // instead.
                midlet.destroyApp(false);
                midlet.notifyDestroyed();
            } catch (Exception e) {
                System.out.println(midlet.systemErrorLabel);
            }
        } else if (c == helpCommand) {
            // Created on first use and then reused, so later visits return to the same screen
            // object.
            if (midlet.helpScreen == null) {
                midlet.helpScreen = new HelpForm(midlet);
            }
            midlet.display.setCurrent(midlet.helpScreen);

        } else if (c == aboutCommand) {
            // Display AboutForm
            if (midlet.aboutScreen == null) {
                midlet.aboutScreen = new AboutForm(midlet);
            }
            midlet.display.setCurrent(midlet.aboutScreen);
        } else if (c == settingsCommand) {
            // The code-entry screen is cached in the midlet's infoScreen field.
            if (midlet.infoScreen == null) {
                midlet.infoScreen = new CodeEntryForm(midlet);
            }
            midlet.display.setCurrent(midlet.infoScreen);
        }
    }

    /**
     * The command is ignored, so any command on an item acts as "view". Sites are numbered 1 to 5
     * in append order. siteMenu is never created here and must already exist.
     */
    public final void commandAction(Command c, Item currentItem) {
        if (currentItem == forbiddenCityItem) {
            // selectSite runs before setCurrent, so the menu already holds the chosen site when it
            // appears; for example, picking the third image calls selectSite(3).
            midlet.siteMenu.selectSite(1);
            midlet.display.setCurrent(midlet.siteMenu);
        } else if (currentItem == templeOfHeavenItem) {
            midlet.siteMenu.selectSite(2);
            midlet.display.setCurrent(midlet.siteMenu);
        } else if (currentItem == summerPalaceItem) {
            midlet.siteMenu.selectSite(3);
            midlet.display.setCurrent(midlet.siteMenu);
        } else if (currentItem == greatWallItem) {
            midlet.siteMenu.selectSite(4);
            midlet.display.setCurrent(midlet.siteMenu);
        } else if (currentItem == beihaiParkItem) {
            midlet.siteMenu.selectSite(5);
            midlet.display.setCurrent(midlet.siteMenu);
        }
    }
}
