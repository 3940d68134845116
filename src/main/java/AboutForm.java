/*
 * Builds the about screen: a centred image, fixed credit lines and a hyperlink item, with a back
 * command and a visit command that the form handles itself. Back returns to the app's sights menu.
 * Visit asks the platform to open a web address. If the platform reports that no handler can take
 * the request, the form puts the app's error display into mode 1 and shows the app's linking error
 * message.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public final class AboutForm extends Form implements CommandListener {
    /**
     * Shared application object. The labels, display, sights menu and error display all come from
     * it, and the loaded image is stored back into it.
     */
    private Attractions app;
    private StringItem linkItem;
    
    private Command backCommand;
    private Command siteCommand;
    
    public AboutForm(Attractions app) {
        super(app.aboutLabel);
        this.app=app;
        backCommand = new Command(app.backLabel, Command.BACK, 1);
        siteCommand = new Command(app.visitLabel, Command.ITEM, 2);
        try{
        	// If loading fails, app.aboutImage keeps whatever it held before, and that image is
        	// what the ImageItem below shows.
        	app.aboutImage = Image.createImage("/about.png");
        }catch (Exception e){
        	System.out.println("Ouch.., ErrorForm Create Image Error...");
        	
        }
        append(new ImageItem(null, app.aboutImage, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_AFTER, null));
        append("Olympic Beijing - City Attractions Guide\n");
        append("Full Edition Ver 2.0\n");
        append("Copyright 2007-2008\n");
        append("Sample Guides Ltd.\n");
        linkItem = new StringItem("", "http://www.sample-guides.example", StringItem.HYPERLINK);
        append(linkItem);
        this.addCommand(backCommand);
        this.addCommand(siteCommand);
        this.setCommandListener(this);
    }
    
    public final void commandAction(Command c, Displayable s) {
        if (c == backCommand) {
            app.display.setCurrent(app.sightsMenu);
        } else if (c == siteCommand){
            try {
                app.platformRequest("http://www.app-vendor.example");
            } catch (ConnectionNotFoundException e) {
                // The mode is assigned before showMessage is called, so the error display already
                // holds it when the message is shown.
                app.errorDisplay.mode = 1;
                app.errorDisplay.showMessage(app.linkingErrorMessage);
            }
        }
    }
}
