import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ImageItem;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void a_splashThenAnyKeyOpensTheSightsMenuAndTheLaunchIsCounted() {
        Phone.start();
        Phone.await(SplashCanvas.class);
        assertEquals(1, Phone.launchCount());
        Phone.key(Canvas.KEY_STAR);
        AttractionsForm menu = Phone.await(AttractionsForm.class);
        assertEquals("Beijing Attractions", menu.getTitle());
        assertEquals(5, menu.size());
        for (int i = 0; i < 5; i++) assertNotNull(((ImageItem) menu.get(i)).getImage());

        Phone.startToMenu(true);
        assertEquals(2, Phone.launchCount());
    }

    @Test
    public void b_exitFromTheSightsMenuEndsTheMidlet() {
        assertTrue(Phone.running());
        Phone.press("Exit");
        Phone.waitFor(() -> !Phone.running());
    }
}
