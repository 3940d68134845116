import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class StartupCodeForm extends Form implements CommandListener {

	private String code = "NA";

	//RMS database
	private byte recordData[];

	// the reference of the midlet instance
	private Attractions app;

	/* GUI components for the code registration screen */
	private TextField codeField;
	private TextField inputField;

	private Command okCommand;
	private Command exitCommand;

	public StartupCodeForm(Attractions app) {

		// call super class
		super(app.registerLabel);
		// set the midlet reference
		this.app = app;
		// create all components

		exitCommand = new Command(app.exitLabel, Command.EXIT, 1);
		okCommand = new Command(app.registerLabel, Command.SCREEN, 2);

		int records = 0;

		/**
		 * Create unique user activation code.
		 */
		// open registration record store
	    app.regStore = openStore(app.regUidName);

		// check number of records
		try {

		  records = app.regStore.getNumRecords();

		} catch (Exception e) { System.out.println(e.toString());}

		if (records < 1) {
		  // the record store is empty
		  // creating unique activation ID
		  long timeValue = 0;
		  long keyValue = 0;

		  do {
		     timeValue = Math.abs( (new Random(System.currentTimeMillis())).nextInt() % (long) 1000000000);
		  } while (Long.toString(timeValue).length() != 9);

		  do {
		     keyValue = Math.abs((new Random(System.currentTimeMillis() + (long) 12345)).nextInt() % (long) 10000);
		  } while (Long.toString(keyValue).length() != 4);

		  code = Long.toString(timeValue) + "-" + Long.toString(keyValue);

		  // writing the unique user code to the record store
          writeCode(code);

	    } else {
         // the record store is not empty
		 // display the saved ID
         recordData = new byte[30];
		 code = readCode();
		}

		// close code record store
		try {
			app.regStore.closeRecordStore();
		} catch (Exception e) {}

		// create the text field for displaying code
		codeField = new TextField(app.userIdLabel, code, 20, TextField.UNEDITABLE);
		// create the code input text field
		inputField = new TextField(app.codeLabel, null, 20, TextField.ANY);

		// add all components
		this.addCommand(okCommand);
		this.addCommand(exitCommand);
		this.append(codeField);
		this.append(inputField);
		// set the command listener
		this.setCommandListener(this);

    }

	// open a record store
	private static RecordStore openStore(String storename) {

		RecordStore rs = null;

		try {
            // open the record store
			rs = RecordStore.openRecordStore(storename, true);
		} catch (Exception e) {rs = null;}

		return rs;
	}

	/**
	 * The GUI Events
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand) {

			// check the size of the inputted code
	        if ((code.length() != 14) || (inputField.getString().length() != 14)) {

	   		   // show error message
	           Alert al = new Alert(app.failLabel, app.invalidCodeMessage, null, AlertType.INFO);
	           al.setTimeout(2000);
	           app.display.setCurrent(al, this);

	        } else {

			   String selectedCode = "NA";

			   // chech if the code is valid
			   // if the code is valid then save the user code, delete activation code
			   // otherwise display an error message
			   selectedCode = inputField.getString();

			   String code1 = selectedCode.substring(1,2);
			   String code2 = selectedCode.substring(3,4);
			   String code3 = selectedCode.substring(4,5);
			   String code4 = selectedCode.substring(8,9);
			   String code5 = selectedCode.substring(12,13);

			   boolean c1=false,c2=false,c3=false,c4=false,c5=false;
			   if (code1.equals("M")) c1=true;
			   if (code2.equals("S")) c2=true;
			   if (code3.equals("D")) c3=true;
			   if (code4.equals("P")) c4=true;
			   if (code5.equals("Y")) c5=true;

			   if ((c1&&c2&&c3&&c4&&c5)==true) {

			      // activate photo view function
			      // delete any values in timeStore record
			      recordData = new byte[30];
			      int records = 0;

			      try {
			         RecordStore.deleteRecordStore(app.timeStoreName);
			      } catch (Exception e) {}

	  		      // now open its record store
			      app.timeStore = openStore(app.timeStoreName);

			      // now write added value code 1000
			      String addedValue = Integer.toString(1000);

			      app.writeRecord(addedValue);

			      // display success message
				  Alert al = new Alert(app.successLabel, app.thanksMessage, null, AlertType.INFO);
	 	          al.setTimeout(2000);
	 	          app.sightsMenu.removeCommand(app.sightsMenu.settingsCommand);
	 	          app.display.setCurrent(al, app.sightsMenu);

			   } else {

				  // display error message
				  Alert al = new Alert(app.failLabel, app.invalidCodeMessage, null, AlertType.INFO);
		  	      al.setTimeout(2000);
				  app.display.setCurrent(al, this);

				}

			}

        } else if (c == exitCommand) {

		     // exit
		     try {
			    app.destroyApp(false);
				app.notifyDestroyed();
		     } catch (Exception ce) {
		        System.out.println(app.systemErrorLabel);
		     }

		   }

	}


	private void writeCode(String uid) {
		try {
              ByteArrayOutputStream outputstream
                       = new ByteArrayOutputStream();
              DataOutputStream datastream
                       = new DataOutputStream(outputstream);

              datastream.writeUTF(uid);
              datastream.flush();

              byte[] record = outputstream.toByteArray();

              app.regStore.addRecord(record,0,record.length);

        	  outputstream.close();
              datastream.close();

		} catch (Exception e) { System.out.println(e.toString());}
	}


	private String readCode() {

	   String uid = "NA";

	   try {
		ByteArrayInputStream inputstream
            = new ByteArrayInputStream(recordData);

        DataInputStream datastream
            = new DataInputStream(inputstream);

        app.regStore.getRecord(1, recordData, 0);

        uid = datastream.readUTF();

        inputstream.close();
        datastream.close();

       } catch (Exception e) { System.out.println(e.toString());}

	   return uid;

	}

 }
