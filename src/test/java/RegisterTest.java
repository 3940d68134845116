/*
 * Registration on a fresh phone and again after a relaunch on the same record store. The user ID
 * on the code entry form must match the nine-digit, dash, four-digit pattern and stay the same
 * across the relaunch. Each bad code raises a "Fail" alert and returns to the form.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class RegisterTest {

    private static String userId() {
        return ((TextField) Phone.await(CodeEntryForm.class).get(0)).getString();
    }

    @Test
    public void registerShowsAKeptUserIdAndFailsOnBadCodes() {
        Phone.startToMenu(false);
        Phone.press("Register");
        String id = userId();
        assertTrue(id, id.matches("\\d{9}-\\d{4}"));
        Phone.press("Back");
        Phone.await(AttractionsForm.class);

        Phone.startToMenu(true);
        Phone.press("Register");
        assertEquals(id, userId());

        CodeEntryForm form = Phone.await(CodeEntryForm.class);
        for (String code : new String[] {"12345", "ABCDEFGHIJKLMN"}) {
            ((TextField) form.get(1)).setString(code);
            Phone.press("Register");
            assertEquals(code, "Fail", Phone.await(Alert.class).getTitle());
            Phone.await(CodeEntryForm.class);
            // The count is 2 from one start and one relaunch; failed codes leave it unchanged.
            assertEquals(2, Phone.launchCount());
        }
        assertTrue(Phone.commands(Phone.app.sightsMenu).contains(Phone.app.sightsMenu.settingsCommand));
    }
}
