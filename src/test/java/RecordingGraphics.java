import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Test helper: a Graphics that records the text a screen draws, with its row and weight. */
final class RecordingGraphics extends Graphics {
    final List<String> texts = new ArrayList<>();
    final List<Integer> ys = new ArrayList<>();
    final List<Boolean> bold = new ArrayList<>();
    private Font font = Font.getDefaultFont();
    private int color;

    public void drawString(String s, int x, int y, int anchor) {
        texts.add(s);
        ys.add(y);
        bold.add(font.isBold());
    }

    public void setFont(Font f) { font = f; }
    public Font getFont() { return font; }
    public void setColor(int c) { color = c; }
    public int getColor() { return color; }
    public void fillRect(int x, int y, int w, int h) { }
    public void drawImage(Image img, int x, int y, int anchor) { }

    /** The "Line a-b of n" status that a text screen draws last, under its page. */
    String status() {
        return texts.get(texts.size() - 1);
    }
}
