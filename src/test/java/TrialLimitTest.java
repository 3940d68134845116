/*
 * Launches a simulated phone nine times to the menu, then checks that the tenth launch stops at a
 * startup code form, a wrong code brings a Fail alert without changing the count, and Exit ends
 * the app.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class TrialLimitTest {

    @Test
    public void theTenthUnregisteredLaunchAsksToRegisterOrExit() {
        // This first launch leaves the count at one, which is why the loop checks launches two
        // through nine.
        Phone.startToMenu(false);
        for (int launch = 2; launch <= 9; launch++) {
            Phone.startToMenu(true);
            assertEquals(launch, Phone.launchCount());
        }
        Phone.relaunch();
        StartupCodeForm form = Phone.await(StartupCodeForm.class);
        assertEquals(10, Phone.launchCount());
        assertTrue(((TextField) form.get(0)).getString().matches("\\d{9}-\\d{4}"));

        // a bad code is refused with the Fail alert, and the count stays as it was
        ((TextField) form.get(1)).setString("ABCDEFGHIJKLMN");
        Phone.press("Register");
        assertEquals("Fail", Phone.await(Alert.class).getTitle());
        Phone.await(StartupCodeForm.class);
        assertEquals(10, Phone.launchCount());

        Phone.press("Exit");
        Phone.waitFor(() -> !Phone.running());
    }
}
