import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.launcher.Launcher;

/**
 * Test helper: runs the MIDlet in MicroEmulator, headless, and works its screens as the phone
 * does (keys, commands, item and list selection), waiting for each to land.
 */
final class Phone {
    static Attractions app;

    /**
     * Starts the emulator with the MIDlet, as a fresh phone with an empty record store; options
     * such as "--device" go before the MIDlet.
     */
    static Attractions start(String... options) {
        System.setProperty("java.awt.headless", "true");
        String[] args = java.util.stream.Stream.concat(java.util.Arrays.stream(options),
                java.util.stream.Stream.of("--rms", "memory", "--appclassloader", "system", "Attractions"))
                .toArray(String[]::new);
        Thread t = new Thread(() -> org.microemu.app.Headless.main(args));
        t.setDaemon(true);
        t.start();
        return awaitLaunch(null);
    }

    /** Launches the MIDlet again on the same phone and record store. */
    static Attractions relaunch() {
        Attractions old = app;
        new Thread(() -> ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true)).start();
        return awaitLaunch(old);
    }

    /**
     * Launches (or relaunches) and leaves the splash with a key, landing on the sights menu;
     * options go to a fresh start.
     */
    static Attractions startToMenu(boolean relaunch, String... options) {
        if (relaunch) relaunch(); else start(options);
        await(SplashCanvas.class);
        key(Canvas.KEY_NUM5);
        await(AttractionsForm.class);
        return app;
    }

    private static Attractions awaitLaunch(Attractions old) {
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Attractions
                && MIDletBridge.getCurrentMIDlet() != old
                && ((Attractions) MIDletBridge.getCurrentMIDlet()).display.getCurrent() != null);
        app = (Attractions) MIDletBridge.getCurrentMIDlet();
        return app;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; screen is " + current());
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    static Displayable current() {
        return app == null ? null : app.display.getCurrent();
    }

    static <T extends Displayable> T await(Class<T> type) {
        sync();
        waitFor(() -> type.isInstance(current()));
        return type.cast(current());
    }

    /** Waits until every event queued before this call (keys, repaints, setCurrent) has run. */
    static void sync() {
        if (!running()) return;
        CountDownLatch done = new CountDownLatch(1);
        app.display.callSerially(done::countDown);
        try { done.await(15, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    /** Paints the screen on the phone's event thread into a recorder of what it draws. */
    static RecordingGraphics paint(Canvas screen) {
        RecordingGraphics g = new RecordingGraphics();
        app.display.callSerially(() -> invoke(screen.getClass(), screen, "paint", g));
        sync();
        return g;
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(app).getDisplayAccess();
    }

    /** Presses the key that the phone maps to this game action on the current canvas. */
    static void action(int gameAction) {
        key(((Canvas) current()).getKeyCode(gameAction));
    }

    static void key(int code) {
        access().keyPressed(code);
        access().keyReleased(code);
        sync();
        sync();
    }

    static Vector<?> commands(Displayable d) {
        return (Vector<?>) invoke(Displayable.class, d, "getCommands");
    }

    static boolean offers(String label) {
        for (Object c : commands(current())) if (((Command) c).getLabel().equals(label)) return true;
        return false;
    }

    /** Chooses the current screen's command with this label, as the phone's menu does. */
    static void press(String label) {
        Displayable d = current();
        for (Object c : commands(d)) {
            if (((Command) c).getLabel().equals(label)) {
                access().commandAction((Command) c, d);
                sync();
                sync();
                return;
            }
        }
        throw new AssertionError(label + " is not offered on " + d);
    }

    /** Selects item i of the current form, firing its default command. */
    static void open(int i) {
        Item item = ((Form) current()).get(i);
        ((ItemCommandListener) get(item, Item.class, "commandListener"))
                .commandAction((Command) get(item, Item.class, "defaultCommand"), item);
        sync();
        sync();
    }

    /** Selects entry i of the current implicit list. */
    static void choose(int i) {
        List list = (List) current();
        list.setSelectedIndex(i, true);
        access().commandAction(List.SELECT_COMMAND, list);
        sync();
        sync();
    }

    /** The launch count that the MIDlet keeps in its record store. */
    static int launchCount() {
        try {
            RecordStore rs = RecordStore.openRecordStore(app.timeStoreName, false);
            byte[] record = rs.getRecord(1);
            rs.closeRecordStore();
            return Integer.parseInt(new DataInputStream(new ByteArrayInputStream(record)).readUTF());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static boolean running() {
        return MIDletBridge.getCurrentMIDlet() == app;
    }

    /** A private field of the app's screen, where what it shows can't be read otherwise. */
    static int field(Object o, String name) {
        return ((Integer) get(o, o.getClass(), name)).intValue();
    }

    static void set(Object o, String name, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Object get(Object o, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Object invoke(Class<?> type, Object o, String name, Object... args) {
        try {
            for (Method m : type.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    return m.invoke(o, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Puts a phone in front of the running one that records the URLs handed to it and, when
     * refusing, answers as a phone that cannot handle them.
     */
    static final class UrlPhone implements MicroEmulator {
        final MicroEmulator phone = MIDletBridge.getMicroEmulator();
        final java.util.List<String> urls = new java.util.ArrayList<>();
        boolean refusing;

        UrlPhone() { MIDletBridge.setMicroEmulator(this); }

        public boolean platformRequest(String url) {
            urls.add(url);
            if (refusing) Phone.<RuntimeException>sneakyThrow(new ConnectionNotFoundException(url));
            return false;
        }
        public RecordStoreManager getRecordStoreManager() { return phone.getRecordStoreManager(); }
        public Launcher getLauncher() { return phone.getLauncher(); }
        public String getAppProperty(String key) { return phone.getAppProperty(key); }
        public InputStream getResourceAsStream(String name) { return phone.getResourceAsStream(name); }
        public void notifyDestroyed(MIDletContext context) { phone.notifyDestroyed(context); }
        public void destroyMIDletContext(MIDletContext context) { phone.destroyMIDletContext(context); }
        public int checkPermission(String permission) { return phone.checkPermission(permission); }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
