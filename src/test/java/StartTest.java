/*
 * Steps through the MIDlet's life on one phone. The tests must run in name order, because each one
 * relies on the state the one before it left. a_ starts a fresh phone, so its launch count is 1,
 * then relaunches on the same record store to reach 2. ab_ works on the menu a_ left, and b_ exits
 * the MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ImageItem;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Name order gives a_, then ab_ ('_' sorts before 'b'), then b_.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void a_splashThenAnyKeyOpensTheSightsMenuAndTheLaunchIsCounted() {
        Phone.start();
        Phone.await(SplashCanvas.class);
        assertEquals(1, Phone.launchCount());
        // Any key leaves the splash; star is used here, while startToMenu presses 5.
        Phone.key(Canvas.KEY_STAR);
        AttractionsForm menu = Phone.await(AttractionsForm.class);
        assertEquals("Beijing Attractions", menu.getTitle());
        assertEquals(5, menu.size());
        for (int i = 0; i < 5; i++) assertNotNull(((ImageItem) menu.get(i)).getImage());

        Phone.startToMenu(true);
        assertEquals(2, Phone.launchCount());
    }

    @Test
    public void ab_aResumeAfterAPauseKeepsTheScreenThatWasShown() throws Exception {
        Phone.press("Help");
        HelpForm help = Phone.await(HelpForm.class);
        AttractionsForm menu = Phone.app.sightsMenu;
        MIDletAccess phone = MIDletBridge.getMIDletAccess(Phone.app);
        phone.pauseApp();
        // startApp runs on its own thread with a bounded join, so a resume that blocks cannot hang
        // the test; sync then waits for any screen change it queued.
        Thread resume = new Thread(() -> {
            try { phone.startApp(); } catch (Exception e) { throw new RuntimeException(e); }
        });
        resume.start();
        resume.join(3000);
        Phone.sync();
        assertSame(help, Phone.current());
        // The same menu object shows that resuming did not rebuild the screens.
        assertSame(menu, Phone.app.sightsMenu);
        Phone.press("Back");
        Phone.await(AttractionsForm.class);
    }

    @Test
    public void b_exitFromTheSightsMenuEndsTheMidlet() {
        assertTrue(Phone.running());
        Phone.press("Exit");
        // Exit ends the MIDlet asynchronously, so this polls until the emulator's current MIDlet
        // is no longer app.
        Phone.waitFor(() -> !Phone.running());
    }
}
