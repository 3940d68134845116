/*
 * Counts application launches in a store that holds one record, and uses the count to pick the
 * first screen. The constructor reads the count as UTF text from record 1 and adds one unless it
 * is already 1000. It then deletes and recreates the store so the new value is again the only
 * record. startApp shows a splash and then the sights menu for counts below 10 or exactly 1000,
 * setting trialMode only for 1000, and shows a StartupCodeForm for counts from 10 to 999. Store
 * failures are reported through the shared errorDisplay screen in mode 0.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Attractions extends MIDlet {
    protected Display display;
    /**
     * Set in startApp, and true only when the stored count is 1000.
     */
    public boolean trialMode = false;
    /**
     * Decimal text of useCount, the form in which the count is stored.
     */
    private String useCountText = null;
    /**
     * Launch count after the constructor's increment, so a first launch with an empty store gives
     * 1.
     */
    private int useCount = 0;
    /**
     * Receives record 1, so the record, including the two-byte length that writeUTF puts before
     * the text, must fit in 30 bytes. A longer record makes getRecord throw, and the count is then
     * read as 0.
     */
    private byte[] buffer;
    /**
     * Opened and closed around each use; writeRecord closes it after adding.
     */
    public RecordStore timeStore;
    public String timeStoreName = "AttractionsFull_UseTime";
    private StartupCodeForm mainMenu;
    protected CodeEntryForm infoScreen;
    public RecordStore regStore;
    public String regUidName = "Attractions_RegUid";
    /**
     * Labels and messages for commands and screens, read through this instance by screens such as
     * DetailCanvas.
     */
    String backLabel = "Back";
    String aboutLabel = "About";
    String exitLabel = "Exit";
    String openLabel = "Open";
    String helpLabel = "Help";
    String visitLabel = "Visit";
    String zoomOutLabel = "Zoom(-)";
    String zoomInLabel = "Zoom(+)";
    String bestFitLabel = "Best Fit";
    String previousLabel = "Previous";
    String nextLabel = "Next";
    String smallFontLabel = "Small Font";
    String mediumFontLabel = "Medium Font";
    String largeFontLabel = "Large Font";
    String pgUpLabel = "PgUp(Num 7)";
    String pgDnLabel = "PgDn(Num 9)";
    String fullScreenLabel = "Full Screen";
    String normalLabel = "Normal";
    String registerLabel = "Register";
    String userIdLabel = "User id:";
    String codeLabel = "Code";
    String successLabel = "Success!";
    String failLabel = "Fail";
    String invalidCodeMessage = "The registration code is invalid";
    String thanksMessage = "Thanks for your registration.";
    private String localStorageError = "Local storage error";
    String systemErrorLabel = "System error";
    String errorInfoTitle = "Error Info";
    String linkingErrorMessage = "Linking Error...";
    String sightsLabel = "Sights";
    String historyLabel = "History";
    String picturesLabel = "Pictures";
    String timeRouteLabel = "Time & Route";
    public Image stopImage = null;
    public Image aboutImage = null;
    protected AttractionsForm sightsMenu = null;
    protected LandscapeMenu siteMenu = null;
    protected AboutForm aboutScreen = null;
    protected HelpForm helpScreen = null;
    protected MessageForm errorDisplay = null;
    protected SightListForm attractionList = null;
    // the screen that Back on errorDisplay returns to in mode 1
    protected Displayable returnScreen = null;

    public Attractions() {
        display = Display.getDisplay(this);
        try {
            stopImage = Image.createImage("/stop.png");
        } catch (Exception e) {
            System.out.println("Ouch.., ErrorForm Create Image Error...");
        }

        // errorDisplay must exist before the first openStore, because every store helper reports a
        // failure through it.
        errorDisplay = new MessageForm(this);
        timeStore = openStore(timeStoreName);
        buffer = new byte[30];

        try {
            int itemNo = 0;
            // An empty store means a first launch, which counts up from 0.
            itemNo = timeStore.getNumRecords();
            if (itemNo < 1) {
                useCount = 0;
            } else {
                // The stream wraps the buffer before getRecord fills it, and it only reads the
                // array at readUTF, so it sees the record's bytes.
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                DataInputStream dis = new DataInputStream(bais);
                itemNo = 1;
                timeStore.getRecord(itemNo, buffer, 0);
                useCountText = dis.readUTF();
                useCount = Integer.parseInt(useCountText);
                bais.close();
                dis.close();
            }
        } catch (Exception e) {
            // A null store from openStore, an oversized record or text that is not a number lands
            // here and leaves useCount at 0.
            System.out.println(e.toString());
        }

        // At 1000 the count is frozen, because the store is left unchanged, so every later launch
        // reads 1000 again.
        if (useCount == 1000) {
            closeStore(timeStore);
            return;
        }

        useCount++;
        closeStore(timeStore);
        // Recreating the store makes the next addRecord receive record ID 1 again, so the next
        // launch finds the new value where it reads. For example, a stored "9" is replaced by
        // "10".
        deleteStore(timeStoreName);
        timeStore = openStore(timeStoreName);
        useCountText = Integer.toString(useCount);
        writeRecord(useCountText);
    }

    private void initScreens() {
        sightsMenu = new AttractionsForm(this);
        siteMenu = new LandscapeMenu(this);
    }

    protected void startApp() {
        // A resume after pauseApp finds the screens made, and the screen that was shown stays.
        if (sightsMenu != null) {
            return;
        }
        // The splash runs on its own thread while this loop polls its finished flag once a second,
        // so startApp does not return until the splash is done. Only then are the menus built and
        // shown.
        if (useCount == 1000) {
            trialMode = true;
            SplashCanvas splash = new SplashCanvas();
            display.setCurrent(splash);
            new Thread(splash).start();
            while (true) {
                if (splash.finished) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            initScreens();
            display.setCurrent(sightsMenu);
        } else {
            // Counts from 10 to 999 skip the splash. The menus are built, and the StartupCodeForm
            // is shown in place of sightsMenu.
            if (useCount >= 10) {
                trialMode = false;
                initScreens();
                mainMenu = new StartupCodeForm(this);
                display.setCurrent(mainMenu);
                return;
            }
            trialMode = false;
            SplashCanvas splash = new SplashCanvas();
            display.setCurrent(splash);
            new Thread(splash).start();
            while (true) {
                if (splash.finished) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            initScreens();
            display.setCurrent(sightsMenu);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean destroyConditional) {
    }

    /**
     * Returns null on failure after showing the error screen. A later call on that null throws
     * into the caller's own catch block, for example in the constructor.
     */
    private RecordStore openStore(String name) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(name, true);
            return rs;
        } catch (Exception e) {
            errorDisplay.mode = 0;
            errorDisplay.showMessage(localStorageError);
        }
        return rs;
    }

    private void closeStore(RecordStore rs) {
        try {
            rs.closeRecordStore();
        } catch (Exception e) {
            errorDisplay.mode = 0;
            errorDisplay.showMessage(localStorageError);
        }
    }

    private void deleteStore(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
            errorDisplay.mode = 0;
            errorDisplay.showMessage(localStorageError);
        }
    }

    /**
     * Writes s with writeUTF, the form the constructor's readUTF expects, and appends it as a new
     * record. timeStore must be open on entry, and it is closed on return.
     */
    public final void writeRecord(String s) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(s);
            dos.flush();
            byte[] bufferWrite = baos.toByteArray();
            timeStore.addRecord(bufferWrite, 0, bufferWrite.length);
            baos.close();
            dos.close();
            closeStore(timeStore);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
}
