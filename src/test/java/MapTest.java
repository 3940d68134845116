import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The whole map (PhotoCanvas) and the geography map (AttractionGallery) of a site. */
public class MapTest extends OnPhone {

    /** The image that a map or picture screen draws now. */
    static Image shownImage(Canvas map) {
        return (Image) Phone.get(map, map.getClass(), "currentImage");
    }

    private static int shownWidth(Canvas map) {
        return shownImage(map).getWidth();
    }

    /**
     * Zooms level by level to the top and back, and pans to each edge; x, y, w and h name the
     * map's fields for the image centre and the view size.
     */
    static void zoomAndPan(Canvas map, String x, String y, String w, String h) {
        int screenW = map.getWidth(), screenH = map.getHeight();
        assertEquals(screenW, shownWidth(map));
        assertFalse(Phone.offers("Zoom(-)"));
        int stepW = (640 - screenW) / 5;
        for (int level = 1; level <= 3; level++) {
            Phone.press("Zoom(+)");
            assertTrue(Phone.offers("Zoom(-)"));
            assertEquals(screenW + level * stepW, Phone.field(map, w));
            assertEquals(screenW + level * stepW, shownWidth(map));
        }
        Phone.press("Zoom(+)");
        assertFalse(Phone.offers("Zoom(+)"));
        assertEquals(640, Phone.field(map, w));
        assertEquals(480, Phone.field(map, h));
        assertEquals(640, shownWidth(map));

        // the image edge stops at the screen edge
        for (int i = 0; i < 20; i++) Phone.action(Canvas.LEFT);
        assertEquals(320, Phone.field(map, x));
        Phone.action(Canvas.RIGHT);
        assertEquals(320 - 30, Phone.field(map, x));
        for (int i = 0; i < 20; i++) Phone.action(Canvas.RIGHT);
        assertEquals(screenW - 320, Phone.field(map, x));
        for (int i = 0; i < 20; i++) Phone.action(Canvas.UP);
        assertEquals(240, Phone.field(map, y));
        for (int i = 0; i < 20; i++) Phone.action(Canvas.DOWN);
        assertEquals(screenH - 240, Phone.field(map, y));

        // zooming out steps down from the stepped size and pulls the image back inside the edges
        Phone.press("Zoom(-)");
        assertTrue(Phone.offers("Zoom(+)"));
        int viewW = screenW + 3 * stepW;
        assertEquals(viewW, Phone.field(map, w));
        assertEquals(viewW, shownWidth(map));
        assertEquals(screenW - viewW / 2, Phone.field(map, x));

        Phone.press("Best Fit");
        assertFalse(Phone.offers("Zoom(-)"));
        assertEquals(screenW, shownWidth(map));
        assertEquals(screenW / 2, Phone.field(map, x));
        assertEquals(screenH / 2, Phone.field(map, y));
    }

    @Test
    public void wholeMapZoomsPansAndGoesFullScreen() {
        Phone.open(0);
        Phone.open(0);
        PhotoCanvas map = Phone.await(PhotoCanvas.class);
        assertEquals("Imperial Palace", map.getTitle());
        zoomAndPan(map, "offsetX", "offsetY", "viewWidth", "viewHeight");

        int normalHeight = map.getHeight();
        Phone.press("Full Screen");
        assertTrue(map.getHeight() > normalHeight);
        assertEquals(map.getHeight(), shownImage(map).getHeight());
        Phone.press("Normal");
        Phone.waitFor(() -> map.getHeight() == normalHeight);
        Phone.press("Back");
        assertEquals("Imperial Palace", Phone.await(LandscapeMenu.class).getTitle());
    }

    @Test
    public void geographyMapZoomsAndPans() {
        Phone.open(4);
        Phone.open(2);
        AttractionGallery map = Phone.await(AttractionGallery.class);
        assertEquals("Beihai Park", map.getTitle());
        zoomAndPan(map, "centerX", "centerY", "scaledWidth", "scaledHeight");
        Phone.press("Back");
        Phone.await(LandscapeMenu.class);
    }
}
