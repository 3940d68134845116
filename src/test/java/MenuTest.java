/*
 * Checks the sights menu: About and Help each hand a fixed URL to the phone and, when the phone
 * refuses it, show an error screen whose Back returns to the screen that raised it. Each of the
 * five sites opens its own site menu. A recording phone is put in front of the emulator's phone
 * once for the class, and each test clears what it recorded, so every test starts with no URLs and
 * a phone that accepts them.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The sights menu: About, Help and the five sites. */
public class MenuTest extends OnPhone {
    private static Phone.UrlPhone phone;

    /**
     * JUnit runs OnPhone's class setup before this one, so the emulator is already running when
     * the recording phone wraps it.
     */
    @BeforeClass
    public static void putUrlPhoneInFront() {
        phone = new Phone.UrlPhone();
    }

    /**
     * Runs after OnPhone's per-test return to the sights menu; without it, URLs from an earlier
     * test would break the list comparisons.
     */
    @Before
    public void clearUrls() {
        phone.urls.clear();
        phone.refusing = false;
    }

    @Test
    public void aboutHandsItsUrlToThePhoneAndBackFromTheErrorScreenReturnsToAbout() {
        Phone.press("About");
        assertEquals("About", Phone.await(AboutForm.class).getTitle());
        Phone.press("Visit");
        // The printed list holds exactly one entry, so one Visit hands over one URL.
        assertEquals("[http://www.app-vendor.example]", phone.urls.toString());
        assertTrue(Phone.current() instanceof AboutForm);

        // While refusing, the recording phone throws ConnectionNotFoundException, which drives the
        // form into its error screen.
        phone.refusing = true;
        Phone.press("Visit");
        MessageForm error = Phone.await(MessageForm.class);
        assertEquals(1, error.mode);
        assertEquals("Linking Error...", ((StringItem) error.get(1)).getText());
        Phone.press("Back");
        Phone.await(AboutForm.class);
        Phone.press("Back");
        Phone.await(AttractionsForm.class);
    }

    @Test
    public void helpOpensFromTheMenuAndItsErrorScreenReturnsToHelp() {
        Phone.press("Help");
        assertEquals("Help", Phone.await(HelpForm.class).getTitle());
        // The URL is still recorded while refusing, because the recording phone adds it before
        // throwing.
        phone.refusing = true;
        Phone.press("Visit");
        assertEquals("[http://www.developer.example]", phone.urls.toString());
        Phone.await(MessageForm.class);
        Phone.press("Back");
        Phone.await(HelpForm.class);
        Phone.press("Back");
        Phone.await(AttractionsForm.class);
    }

    @Test
    public void eachSiteOpensItsSiteMenuAndBackReturns() {
        String[] titles = {"Imperial Palace", "Temple of Heaven", "Summer Palace", "Great Wall", "Beihai Park"};
        for (int site = 0; site < 5; site++) {
            Phone.open(site);
            LandscapeMenu menu = Phone.await(LandscapeMenu.class);
            assertEquals(titles[site], menu.getTitle());
            // The form item index counts from 0, and the menu's siteIndex from 1.
            assertEquals(site + 1, menu.siteIndex);
            assertEquals(5, menu.size());
            Phone.press("Back");
            Phone.await(AttractionsForm.class);
        }
    }
}
