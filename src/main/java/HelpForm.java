import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public final class HelpForm extends Form implements CommandListener {

  // the reference of the midlet instance
  private Attractions app;

  // text item
  private StringItem textItem;

  /* GUI components for the help screen */
  private Command backCommand;
  private Command siteCommand;

  public HelpForm(Attractions app) {

    // call superclass
	super(app.helpLabel);
    // set the midlet reference
	this.app = app;
    // create components
    backCommand = new Command(app.backLabel, Command.BACK, 1);
    siteCommand = new Command(app.visitLabel, Command.ITEM, 2);
    textItem = new StringItem("Help", "Please take a look at:", Item.PLAIN);

    // add components and commands
    this.append(textItem);
    this.addCommand(backCommand);
    this.addCommand(siteCommand);

    this.setCommandListener(this);
 }

 public final void commandAction(Command c, Displayable d) {

     if (c == backCommand) {
     	// go back to the sights menu
      app.display.setCurrent(app.sightsMenu);
     } else if (c == siteCommand) {
      try {
        app.platformRequest("http://www.developer.example");
       } catch (ConnectionNotFoundException ce) {
    	      app.errorDisplay.mode = 1;
    	      app.errorDisplay.showMessage(app.linkingErrorMessage);
       }
     }
 }

}
