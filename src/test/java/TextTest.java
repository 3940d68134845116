/*
 * Checks the text screens. scrollPageAndFont and drawsMarks are shared with SightsTest: each sets
 * up or moves a screen, paints it into RecordingGraphics, and reads the result from what was
 * drawn. The "Line a-b of n" status line is drawn last. The line wrapping of every text screen
 * class is tested by calling its wrapText by reflection.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.Test;

/** The history and the time and traffic texts of a site, and the rules that text screens share. */
public class TextTest extends OnPhone {

    /**
     * Scrolls a text screen by line and by page to both ends, then changes the font; each step
     * is read off the status line that the screen draws.
     */
    static void scrollPageAndFont(Canvas text) {
        String first = Phone.paint(text).status();
        int total = Integer.parseInt(first.substring(first.indexOf(" of ") + 4));
        int perPage = Integer.parseInt(first.substring(first.indexOf('-') + 1, first.indexOf(" of ")));
        assertEquals("Line 1-" + perPage + " of " + total, first);
        // With no more lines than fit on a page, none of the scroll steps below could move.
        assertTrue(first, total > perPage);
        assertFalse(Phone.offers("PgUp(Num 7)"));

        // UP at the top must not move, so the status stays the same.
        Phone.action(Canvas.UP);
        assertEquals(first, Phone.paint(text).status());
        Phone.action(Canvas.DOWN);
        assertEquals("Line 2-" + (perPage + 1) + " of " + total, Phone.paint(text).status());
        assertTrue(Phone.offers("PgUp(Num 7)"));
        for (int i = 0; i < total; i++) Phone.action(Canvas.DOWN);
        String last = "Line " + (total - perPage + 1) + "-" + total + " of " + total;
        assertEquals(last, Phone.paint(text).status());
        assertFalse(Phone.offers("PgDn(Num 9)"));

        for (int i = 0; i < total; i++) Phone.action(Canvas.UP);
        assertEquals(first, Phone.paint(text).status());

        Phone.action(Canvas.GAME_B);
        assertEquals("Line " + (perPage + 1) + "-" + Math.min(total, 2 * perPage) + " of " + total,
                Phone.paint(text).status());
        Phone.action(Canvas.GAME_A);
        assertEquals(first, Phone.paint(text).status());
        // PgDn stops being offered on the last page; the total bound keeps the loop finite if it
        // never disappears.
        for (int i = 0; i < total && Phone.offers("PgDn(Num 9)"); i++) Phone.press("PgDn(Num 9)");
        int top = (total - 1) / perPage * perPage;
        assertEquals("Line " + (top + 1) + "-" + total + " of " + total, Phone.paint(text).status());
        // Paging down on the last page does not move.
        Phone.action(Canvas.GAME_B);
        assertEquals("Line " + (top + 1) + "-" + total + " of " + total, Phone.paint(text).status());
        Phone.press("PgUp(Num 7)");
        assertEquals("Line " + (top - perPage + 1) + "-" + top + " of " + total, Phone.paint(text).status());

        Phone.action(Canvas.DOWN);
        Phone.press("Large Font");
        String large = Phone.paint(text).status();
        assertTrue(large, large.startsWith("Line 1-"));
        // A larger font fits fewer lines per page, so the status differs from the small-font one.
        assertNotEquals(first, large);
        assertFalse(Phone.offers("PgUp(Num 7)"));
        Phone.press("Medium Font");
        assertTrue(Phone.paint(text).status().startsWith("Line 1-"));
        Phone.press("Small Font");
        assertEquals(first, Phone.paint(text).status());
    }

    /** Paints the screen with marked text: "@" and "$" lines in bold, "-----" as a rule. */
    static void drawsMarks(Canvas screen, String textField) {
        // "@" at the start and "$" at the end of a line mark it bold, and the marks are not drawn;
        // the six dashes mark a rule.
        Phone.set(screen, textField, "@Opening hours:$\n9:00 - 17:00\nAdmission$\n------\n@Route");
        RecordingGraphics g = Phone.paint(screen);
        assertEquals(Arrays.asList("Opening hours:", "9:00 - 17:00", "Admission"), g.texts.subList(0, 3));
        // The fourth entry is the rule, drawn plain.
        assertEquals(Arrays.asList(true, false, true, false, true), g.bold.subList(0, 5));
        // The rule is drawn much wider than the six dashes written.
        assertTrue(g.texts.get(3), g.texts.get(3).matches("-{20,}"));
        assertEquals("Route", g.texts.get(4));
    }

    @Test
    public void historyTextShowsAndScrolls() {
        Phone.open(1);
        Phone.open(1);
        DescriptionCanvas2 history = Phone.await(DescriptionCanvas2.class);
        assertEquals("Temple of Heaven", history.getTitle());
        // The first drawn line comes from the site's shipped history text.
        assertTrue(Phone.paint(history).texts.get(0).startsWith("The Temple "));
        scrollPageAndFont(history);
        drawsMarks(history, "text");
        Phone.press("Back");
        Phone.await(LandscapeMenu.class);
    }

    @Test
    public void timeAndTrafficTextShowsItsMarksAndScrolls() {
        Phone.open(0);
        Phone.open(3);
        AttractionInfoCanvas info = Phone.await(AttractionInfoCanvas.class);
        RecordingGraphics g = Phone.paint(info);
        assertEquals("Opening hours:", g.texts.get(0));
        assertTrue(g.bold.get(0));
        assertFalse(g.bold.get(1));
        Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        String rule = g.texts.get(4);
        assertTrue(rule, rule.matches("-+"));
        // The rule fills the screen width, e.g. a 176-pixel screen with 5-pixel dashes gives 35
        // dashes.
        assertEquals(info.getWidth() / small.stringWidth("-"), rule.length());
        scrollPageAndFont(info);
        drawsMarks(info, "text");
        Phone.press("Back");
        Phone.await(LandscapeMenu.class);
    }

    @Test
    public void everyTextScreenWrapsByNewlinesAndBreakMarks() {
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        String marks = " ,.?!";
        String prose = "The hall, built in 1420, burned. Rebuilt? Yes! It stands on a terrace of marble steps.";
        Class<?>[] screens = {DescriptionCanvas2.class, AttractionInfoCanvas.class, AttractionDetailScreen.class,
            DetailCanvas.class, DescriptionCanvas.class, GreatWallInfoCanvas.class, AttractionCanvas.class,
            WallInfoCanvas.class};
        for (Class<?> screen : screens) {
            String name = screen.getName();
            // A newline breaks the line even where both words fit in 100 pixels.
            assertEquals(name, Arrays.asList("Opening", "8:00 AM"), wrap(screen, "Opening\n8:00 AM", f, 100, marks));
            // A blank line is kept as an empty entry.
            assertEquals(name, Arrays.asList("First.", "", "Second."), wrap(screen, "First.\n\nSecond.", f, 100, marks));

            // 80 pixels is narrow enough to force the prose onto more than three lines.
            Vector<?> lines = wrap(screen, prose, f, 80, marks);
            assertTrue(name + lines, lines.size() > 3);
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < lines.size(); i++) {
                String line = (String) lines.get(i);
                assertTrue(name + lines, f.stringWidth(line) <= 80);
                // Each line but the last ends on a space or punctuation mark, so breaks fall only
                // after those marks.
                if (i < lines.size() - 1) assertTrue(name + lines, marks.indexOf(line.charAt(line.length() - 1)) >= 0);
                joined.append(line);
            }
            // Joining the lines gives back the prose exactly, so wrapping neither drops nor adds
            // characters, spaces included.
            assertEquals(name, prose, joined.toString());

            // a word wider than the line is cut where the width ends
            String word = "Huanghuacheng";
            // A word wider than 30 pixels is cut to the longest prefix that still fits.
            String cut = (String) wrap(screen, word, f, 30, marks).get(0);
            assertTrue(name + cut, word.startsWith(cut) && f.stringWidth(cut) <= 30
                    && f.stringWidth(word.substring(0, cut.length() + 1)) > 30);
        }
    }

    private static Vector<?> wrap(Class<?> screen, String text, Font f, int width, String marks) {
        // The receiver is null, so wrapText is called as a static method; it is found by its name
        // and its four arguments, which are boxed.
        return (Vector<?>) Phone.invoke(screen, null, "wrapText", text, f, width, marks);
    }
}
