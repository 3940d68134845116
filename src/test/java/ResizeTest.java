import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/** Text screens on a phone whose screen changes size while they are shown, as when it turns. */
public class ResizeTest extends OnPhone {

    /** Shadows OnPhone's start: this phone's screen can change size. */
    @BeforeClass
    public static void startPhone() {
        Phone.startToMenu(false, "--device", "org/microemu/device/resizable/device.xml");
    }

    /** Gives the phone a screen of this size, as turning it does, and tells the shown screen. */
    private static void turn(int width, int height) {
        DeviceDisplayImpl display = (DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay();
        display.setDisplayRectangle(new Rectangle(0, 0, width, height));
        display.setDisplayPaintable(new Rectangle(0, 0, width, height));
        Phone.access().sizeChanged();
        Phone.sync();
    }

    @Test
    public void eachTextScreenDrawsItsRuleAndStatusLineToTheTurnedScreen() {
        // site, then site menu item, then sight (-1: Time & Route of the selected sight)
        int[][] paths = {{1, 1}, {0, 3}, {0, 4, 1}, {1, 4, 1}, {2, 4, 1}, {3, 4, 1}, {4, 4, 1}, {3, 4, -1}};
        String[] textFields = {"text", "text", "text", "text", "text", "message", "text", "infoText"};
        Font plain = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Font bold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        for (int i = 0; i < paths.length; i++) {
            home();
            Phone.open(paths[i][0]);
            Phone.await(LandscapeMenu.class);
            Phone.open(paths[i][1]);
            if (paths[i].length > 2) {
                Phone.await(List.class);
                if (paths[i][2] < 0) Phone.press("Time & Route"); else Phone.choose(paths[i][2]);
            }
            Canvas screen = Phone.await(Canvas.class);
            String name = screen.getClass().getName();
            turn(800, 240);
            Phone.set(screen, textFields[i], "Opening hours\n------");
            RecordingGraphics g = Phone.paint(screen);
            assertEquals(name, 800 / plain.stringWidth("-"), g.texts.get(1).length());
            assertEquals(name, 240 - bold.getHeight(), (int) g.ys.get(g.ys.size() - 1));
            turn(176, 176);
        }
    }
}
