/*
 * Shows a message under a stop image with a single Back command. Callers set the public mode
 * before calling showMessage, which saves whichever screen is current as the app's return screen
 * and then displays this form; Back goes to the sights menu when mode is 0, to that saved screen
 * when mode is 1, and does nothing for any other value.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public final class MessageForm extends Form implements CommandListener {

 private StringItem messageItem;
 private Command backCommand;

 private Attractions app;

 // 0 -- return to the sights menu
 // 1 -- return to the return screen
 public int mode = 0;

 public MessageForm(Attractions app) {

    super(app.errorInfoTitle);
    this.app = app;

    // create components
    backCommand = new Command(app.backLabel, Command.BACK, 2);

    this.append(new ImageItem(null, app.stopImage, ImageItem.LAYOUT_DEFAULT | ImageItem.LAYOUT_CENTER| ImageItem.LAYOUT_NEWLINE_BEFORE | ImageItem.LAYOUT_NEWLINE_AFTER, null));
    messageItem = new StringItem(null, "");

    // add components to screen
    this.append(messageItem);

    // add command
    this.addCommand(backCommand);

    this.setCommandListener(this);

 }

 public final void commandAction(Command c, Displayable d) {

     if (c == backCommand) {
      if (mode == 0) {
        app.display.setCurrent(app.sightsMenu);
      } else if (mode == 1) {
        app.display.setCurrent(app.returnScreen);
        }
     }

 }

 public final void showMessage(String message) {

	 messageItem.setText(message);
     // Read before this form is shown, so the saved screen is the one the caller was on.
     app.returnScreen = app.display.getCurrent();
     app.display.setCurrent(this);

 }
}
