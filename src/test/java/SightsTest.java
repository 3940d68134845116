/*
 * Checks each site's sight list, reached from the site menu's item 4. A site's list size and its
 * Time & Route command are checked, and the Time & Route command appears only for site 3. Entry 1
 * of each list opens that site's own description canvas, titled with the entry, which then goes
 * through TextTest's shared scrolling and mark checks. Pictures run MapTest's zoom and pan on a
 * sight's picture screen and then step between its two pictures. Back from each screen must return
 * the very same List object.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.Test;

/** The sight list of each site, its descriptions, pictures, and the Great Wall's time and route. */
public class SightsTest extends OnPhone {

    private static List sights(int site) {
        Phone.open(site);
        Phone.open(4);
        return Phone.await(List.class);
    }

    @Test
    public void eachSiteListsItsSightsAndEachOpensItsDescription() {
        Class<?>[] screens = {AttractionDetailScreen.class, DetailCanvas.class, DescriptionCanvas.class,
            GreatWallInfoCanvas.class, AttractionCanvas.class};
        // Each entry is the private field that holds the text of the matching screen class above;
        // the site 3 screen keeps it in "message".
        String[] textFields = {"text", "text", "text", "message", "text"};
        int[] counts = {12, 10, 10, 9, 10};
        for (int site = 0; site < 5; site++) {
            home();
            List list = sights(site);
            assertEquals(counts[site], list.size());
            assertEquals(site == 3, Phone.offers("Time & Route"));

            Phone.choose(1);
            // asSubclass gives await a Canvas type, so the result can be scrolled and painted.
            Canvas description = (Canvas) Phone.await(screens[site].asSubclass(Canvas.class));
            assertEquals(list.getString(1), description.getTitle());
            TextTest.scrollPageAndFont(description);
            TextTest.drawsMarks(description, textFields[site]);
            Phone.press("Back");
            assertSame(list, Phone.await(List.class));
        }
    }

    @Test
    public void picturesShowTheSightsTwoPicturesAndZoom() {
        List list = sights(2);
        list.setSelectedIndex(3, true);
        Phone.press("Pictures");
        AttractionPhotoCanvas pictures = Phone.await(AttractionPhotoCanvas.class);
        assertEquals("Long Corridor", pictures.getTitle());
        assertFalse(Phone.offers("Previous"));
        MapTest.zoomAndPan(pictures, "offsetX", "offsetY", "scaledWidth", "scaledHeight");

        // Zooming in before Next shows that changing pictures returns to best fit, which is why
        // Zoom(-) is then missing and the image is screen wide.
        Phone.press("Zoom(+)");
        Phone.press("Next");
        assertEquals(1, Phone.field(pictures, "imageIndex"));
        // Index 1 with no Next offered means the sight has exactly two pictures.
        assertFalse(Phone.offers("Next"));
        assertFalse(Phone.offers("Zoom(-)"));
        assertEquals(pictures.getWidth(), MapTest.shownImage(pictures).getWidth());
        Phone.press("Previous");
        assertEquals(0, Phone.field(pictures, "imageIndex"));
        assertTrue(Phone.offers("Next"));
        assertFalse(Phone.offers("Previous"));
        Phone.press("Back");
        assertSame(list, Phone.await(List.class));
    }

    @Test
    public void timeAndRouteShowsTheGreatWallSectionsTimesAndRoutes() {
        List list = sights(3);
        // Entry 2 of the site 3 list is the sight whose Time & Route screen the title check
        // expects.
        list.setSelectedIndex(2, true);
        Phone.press("Time & Route");
        WallInfoCanvas info = Phone.await(WallInfoCanvas.class);
        assertEquals("Huanghuacheng Great Wall", info.getTitle());
        RecordingGraphics g = Phone.paint(info);
        assertEquals("Opening Hours:", g.texts.get(0));
        assertTrue(g.bold.get(0));
        assertTrue(g.texts.contains("Traffic Route:"));
        // drawsMarks overwrites this screen's "infoText" field with its own marked text before
        // painting.
        TextTest.drawsMarks(info, "infoText");
        Phone.press("Back");
        assertSame(list, Phone.await(List.class));
    }
}
