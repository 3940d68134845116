/*
 * Shows a fixed block of visiting information for one of five sites, chosen by
 * attractions.siteMenu.siteIndex, on a scrollable canvas with a choice of three font sizes. The
 * constructor picks the title and text and attaches six commands. Each paint wraps the text to the
 * current width, draws the page starting at firstLine, and adds or removes the page commands.
 * paint also fills in lineCount and linesPerPage, which keyPressed, scrollUp and scrollDown read,
 * so scrolling works on the figures from the latest paint. Text markup: a line starting with "@"
 * or ending with "$" is drawn bold without its marker, and a line starting with "-----" becomes a
 * rule of dashes across the width.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AttractionInfoCanvas extends Canvas implements CommandListener {
    
    private Command backCommand;
    private Command smallFontCommand;
    private Command mediumFontCommand;
    private Command largeFontCommand;
    private Command pageUpCommand;
    private Command pageDownCommand;
    /**
     * These track whether each page command is attached right now. They start true because the
     * constructor attaches both, and paint relies on them so that it never adds or removes a
     * command twice.
     */
    private boolean upCommandAdded = true;
    private boolean downCommandAdded = true;
    private Attractions attractions;
    private int canvasWidth;
    private int canvasHeight;
    private String text = "";
    /**
     * 1 is small, 2 medium and 3 large; paint treats any other value as small.
     */
    private int fontSize = 1;
    private int lineHeight;
    /**
     * The number of wrapped lines produced by the latest paint; it stays 0 until the first paint.
     */
    private int lineCount = 0;
    /**
     * Index of the wrapped line drawn in the top row. The font commands set it back to 0 because a
     * new font changes how the text wraps.
     */
    private int firstLine = 0;
    /**
     * Rows of text that fit with one row left for the status line; set in paint.
     */
    private int linesPerPage = 0;
    
    public AttractionInfoCanvas(Attractions attractions) {
        this.attractions = attractions;
        // The size is read here and again in sizeChanged. paint always uses these stored values.
        canvasWidth = this.getWidth();
        canvasHeight = this.getHeight();
        // The priorities order the menu as back, then large, medium and small font, then page up
        // and page down.
        backCommand = new Command(attractions.backLabel, Command.BACK, 1);
        largeFontCommand = new Command(attractions.largeFontLabel, Command.SCREEN, 2);
        mediumFontCommand =  new Command(attractions.mediumFontLabel, Command.SCREEN, 3);
        smallFontCommand =  new Command(attractions.smallFontLabel, Command.SCREEN, 4);
        pageUpCommand =  new Command(attractions.pgUpLabel, Command.SCREEN, 5);
        pageDownCommand =  new Command(attractions.pgDnLabel, Command.SCREEN, 6);
        
        // For a siteIndex outside 1 to 5, neither switch matches, so the title is left unset and
        // text stays "", which wraps to no lines.
        switch(attractions.siteMenu.siteIndex){
            case 1:
                setTitle("Imparial Palace");
            break;
            
            case 2:
                setTitle("Temple of Heaven");
                break;
            case 3:
                setTitle("Summer Palace");
                break;
            
            case 4:
                setTitle("Great Wall");
                break;
            
            case 5:
                setTitle("Beihai Park");
                break;
        }
        
        
        // Lines in each text use the markup that paint reads: "@" opens a bold heading and
        // "------" becomes a full-width rule. The Summer Palace heading carries both "@" and a
        // trailing "$", and the "@" branch strips both markers.
        switch(attractions.siteMenu.siteIndex){
            case 1:
                text = "@Opening hours:\n"+
                       "8:00 AM - 4:00 PM ( May - September )\n"+
                        "8:30 AM - 3:30 PM ( October - April )\n"+
                        "------\n"+
                        "@Entry ticket:\n"+
                        "40~60 RMB/person\n"+
                        "\n"+
                        "Some of the attractions have additional charges.\n"+
                        "------\n"+
                        "@Route:\n"+
                        "--Subways:\n"+
                        "Line 1: Get off at Tian'anmen East stop\n"+
                        "Line 2: Get off at Qianmen stop\n"+
                        "\n"+
                        "--Bus: \n"+
                        "No.1, No.4, No.5, No.10, No.20, No.22, No.52, No.57, No.802\n"+
                        "\n"+
                        "It is within walking distance between Wangfujing, Xidan, and Qianmen.";
                break;
                
            case 2:
                text = "@Opening hours:\n"+
                        "06:00 AM - 20:00 PM\n"+
                        "------\n"+
                        "@Entry ticket:\n"+
                        "CNY 30 (Nov. 1 to Mar. 31)\n"+
                        "CNY 35 (Apr. 1 to Oct. 31)\n"+
                        "------\n"+                        
                        "@Bus Route:\n"+
                        "For your choice: No.2, No.6, No.17, No.20, No.39, No.34, No.35, No.54, No.106, No.110, No.116, No.120, No.122, No.610, No.707, No.721, No.739";
                break;
                
            case 3:
                text = "@Opening hours:\n"+
                        "07:00 - 17:00 ( Nov.1 - Mar. 31 )\n"+
                        "06:30 - 18:00 ( Apr.1 - Oct. 31 )\n"+
                        "------\n"+
                        "@Admission Fee:\n"+
                        "CNY 25 ( Nov.1 - Mar. 31 )\n"+
                        "CNY 35 ( Apr.1 - Oct. 31 )\n"+
                        "------\n"+
                        "@Bus Route:\n"+
                        "No.907, No.375, No.801, No.808, No.732, No.394, No.718\n"+
                        "------\n"+
                        "@Recommended Time for a Visit:$\n"+
                        "One and a half hour";
                break;
            case 4:
                text = "Please see the Time & Route of each sight in details.";
                break;
                
            case 5:
                text = "@Opening hours:\n"+
                        "06:30 - 20:00 (January, February, March, November, December)\n"+
                        "06:00 - 21:00 (April, May, September, October)\n"+
                        "06:00 AM - 22:00 PM (June, July, August)\n"+
                        "------\n"+
                        "@Entry ticket:\n"+
                        "CNY 10 (Apr.1 to Oct. 31)\n"+
                        "CNY 5 (Nov. 1 to Mar. 31 the next year)\n"+
                        "------\n"+
                        "@Bus Route:\n"+
                        "South Gate: No.101, No.103, No.109, No. 812, No.814, No.846, Kangen Special Bus Line\n"+
                        "North Gate: No.107, No.111, No.118, No.701, No.823\n"+
                        "East Gate: No.5 ";
                break;
        }

        // Both page commands are attached here, matching the true flags; the first paint removes
        // whichever does not apply.
        this.addCommand(backCommand);
        this.addCommand(largeFontCommand);
        this.addCommand(mediumFontCommand);
        this.addCommand(smallFontCommand);
        this.addCommand(pageUpCommand);
        this.addCommand(pageDownCommand);
        this.setCommandListener(this);
    }
    
    /** The drawable area can change after construction, e.g. when the screen turns. */
    protected void sizeChanged(int w, int h) {
        canvasWidth = w;
        canvasHeight = h;
    }
    
    protected final void paint(Graphics g) {
        // The whole area is filled with the display's foreground colour and the text is drawn in
        // the background colour, so the colours appear swapped.
        g.setColor(attractions.display.getColor(Display.COLOR_FOREGROUND));
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        g.setColor(attractions.display.getColor(Display.COLOR_BACKGROUND));
        Font plainFont = null;
        Font boldFont = null;
        switch(fontSize) {
            case 1:
                plainFont = Font.getFont(Font.FACE_SYSTEM, 
                                            Font.STYLE_PLAIN, 
                                            Font.SIZE_SMALL);
                boldFont = Font.getFont(Font.FACE_SYSTEM, 
                                        Font.STYLE_BOLD, 
                                        Font.SIZE_SMALL);
                break;
            case 2:
                plainFont = Font.getFont(Font.FACE_SYSTEM, 
                                            Font.STYLE_PLAIN, 
                                            Font.SIZE_MEDIUM);
                boldFont = Font.getFont(Font.FACE_SYSTEM, 
                                        Font.STYLE_BOLD, 
                                        Font.SIZE_MEDIUM);
                break;
            case 3:
                plainFont = Font.getFont(Font.FACE_SYSTEM, 
                                            Font.STYLE_PLAIN, 
                                            Font.SIZE_LARGE);
                boldFont = Font.getFont(Font.FACE_SYSTEM, 
                                        Font.STYLE_BOLD, 
                                        Font.SIZE_LARGE);
                break;
            default:
                plainFont = Font.getFont(Font.FACE_SYSTEM, 
                                            Font.STYLE_PLAIN, 
                                            Font.SIZE_SMALL);
                boldFont = Font.getFont(Font.FACE_SYSTEM, 
                                        Font.STYLE_BOLD, 
                                        Font.SIZE_SMALL);
        }
        Vector data = new Vector();
        String line = null;
        lineHeight = plainFont.getHeight();
        // Wrapping runs on every paint with the current width and font, so a font change or a
        // sizeChanged call takes effect at the next repaint without any other bookkeeping.
        data = wrapText(text, plainFont, canvasWidth, " ,.?!");
        lineCount = data.size();
        // For example, a 320-pixel-high canvas with a 16-pixel font gives 320 / 16 - 1 = 19 text
        // rows, and the freed row holds the status line.
        linesPerPage = canvasHeight / lineHeight - 1;
        g.setFont(plainFont);
        // The page end is clamped so the last page can hold fewer than linesPerPage lines.
        int endLine = firstLine + linesPerPage;
        if (endLine > lineCount) {
            endLine = lineCount;
        }
        // i indexes the wrapped lines and j the screen row, so row j is drawn at y = j times the
        // line height.
        for (int i = firstLine, j = 0; i < endLine; i++, j++) {
            line = (String) data.elementAt(i);
            if (line.startsWith("-----")) {
                //Character ASCII number is 45.
                String rule = "----------------------------------------------------------------------------------------------------------------------------------";
                // For example, a width of 240 and a dash 4 pixels wide give 60 dashes. The rule
                // string is doubled until it is long enough and then cut to that count.
                int dashCount = canvasWidth / g.getFont().stringWidth("-");
                while (rule.length() < dashCount) rule += rule;
                g.drawString(rule.substring(0, dashCount), 0, j
				        * lineHeight, Graphics.TOP | Graphics.LEFT);
			} else {
				if (line.startsWith("@")) {
					line = line.substring(1);
					if (line.endsWith("$")) {
						line = line.substring(0, line.length() - 1);
					}
					g.setFont(boldFont);
					// lineHeight holds the bold height while this row is drawn in its slot of
					// plain-height rows. The plain height is restored afterwards.
					lineHeight = boldFont.getHeight();
					// y uses the plain height, so bold rows stay on the same grid as plain rows.
					g.drawString(line, 0, j * plainFont.getHeight(), Graphics.TOP
							| Graphics.LEFT);

					g.setFont(plainFont);
					lineHeight = plainFont.getHeight();

				} else {
					// A line that ends with "$" but has no "@" is drawn bold too, with only the
					// trailing marker removed.
					if (line.endsWith("$")) {
						line = line.substring(0, line.length() - 1);
						g.setFont(boldFont);
						lineHeight = boldFont.getHeight();
						g.drawString(line, 0, j * plainFont.getHeight(), Graphics.TOP
								| Graphics.LEFT);

						g.setFont(plainFont);
						lineHeight = plainFont.getHeight();

					} else {
						// draw line
						g.drawString(line, 0, j * lineHeight, Graphics.TOP
								| Graphics.LEFT);
					}
				}
			}
        }
        int currentLine = firstLine + 1;
        int lastLine = firstLine + linesPerPage;
        if (lastLine > lineCount) {
            lastLine = lineCount;
        }
        String str = "Line "+currentLine+
                     "-"+lastLine+
                     " of "+lineCount;
        g.setFont(boldFont);
        // The status text is centred horizontally, with its top one bold-line height above the
        // bottom edge.
        g.drawString(str, canvasWidth / 2, 
                     canvasHeight - 
                     boldFont.getHeight(), 
                     Graphics.TOP | Graphics.HCENTER);
        // Page up is detached on the first page and page down once the last line is visible. The
        // next two checks attach them again when scrolling makes them apply. The flags keep each
        // command from being added or removed twice.
        if ((firstLine == 0) && (upCommandAdded == true)) {
            this.removeCommand(pageUpCommand);
            upCommandAdded = false;
        }
        if ((firstLine + linesPerPage >= lineCount) && 
            (downCommandAdded == true)) {
            this.removeCommand(pageDownCommand);
            downCommandAdded = false;
        }
        if ((firstLine > 0) && (upCommandAdded == false)) {
            this.addCommand(pageUpCommand);
            upCommandAdded = true;
        }
        if ((firstLine + linesPerPage < lineCount) && (downCommandAdded == false)) {
            this.addCommand(pageDownCommand);
            downCommandAdded = true;
        }
    }
    
    public final void keyPressed(int keyCode) {
        // Keys are mapped to game actions, so arrow keys and their device equivalents work the
        // same way.
        int action = this.getGameAction(keyCode);
        switch (action) {
            case Canvas.UP:
                // UP and DOWN move by a single line. DOWN stops once the last line sits on the
                // bottom text row, meaning lineCount - firstLine equals linesPerPage.
                if (firstLine > 0) {
                    firstLine--;
                    repaint();
                    System.gc();
                }
                break;
            case Canvas.FIRE:
                break;
            case Canvas.DOWN:
                if (lineCount - firstLine > linesPerPage) {
                    firstLine++;
                    repaint();
                    System.gc();
                }
                break;
            // GAME_A and GAME_B page the same way as the page commands.
            case Canvas.GAME_A:
                scrollUp();
                break;
            case Canvas.GAME_B:
                scrollDown();
                break;
        }
    }
    
    /**
     * Moves back one page and clamps at the top. For example, firstLine 10 with 19 lines per page
     * becomes 0.
     */
    private void scrollUp() {
        if (firstLine > 0) {
            if (firstLine - linesPerPage < 0) firstLine = 0;
            else firstLine -= linesPerPage;
            repaint();
            System.gc();
        }
    }
    
    private void scrollDown() {
        if (firstLine + linesPerPage < lineCount) {
            firstLine += linesPerPage;
            repaint();
            System.gc();
        }
    }
    
    /**
     * Commands are matched by identity against the instances made in the constructor.
     */
    public final void commandAction(Command cmd, Displayable disp) {
        if (cmd == backCommand) {
            // Back returns to the site menu through the shared Display; this canvas keeps its
            // state.
            attractions.display.setCurrent(attractions.siteMenu);
        } else if (cmd == largeFontCommand) {
            // firstLine is reset with each font change because the old index may lie past the end
            // of the new wrapping.
            fontSize = 3;
            firstLine = 0;
            repaint();
            System.gc();
        } else if (cmd == mediumFontCommand) {
            fontSize = 2;
            firstLine = 0;
            repaint();
            System.gc();
        } else if (cmd == smallFontCommand) {
            firstLine = 0;
            fontSize = 1;
            repaint();
            System.gc();
        } else if (cmd == pageDownCommand) {
            scrollDown();
        } else if (cmd == pageUpCommand) {
            scrollUp();
        }
    }
    
    /**
     * Splits source into lines that each fit width in font. It prefers an explicit newline, and
     * otherwise breaks after a character from delims, so words stay whole where possible. Lines
     * are returned in order in a Vector of Strings.
     */
    private static Vector wrapText(String source, Font font, int width, String delims) {
        Vector subsections = new Vector();
        String text = source;
        String portion;
        // lineEnd keeps the previous line's length as the starting guess for the next one
        int lineEnd = 1;
        int position = 0;
        try {
            // Each pass cuts one line off the front of text, so the loop ends once everything is
            // consumed.
            while (!text.equals("")) {
                position = text.indexOf("\n");
                // A newline is used as the break only if the text before it fits the width.
                // Otherwise the segment is wrapped by width like any other. A newline at index 0
                // gives lineEnd = 0, which produces an empty entry, so "\n\n" yields a blank line.
                if (position > 0) {
                    if (font.stringWidth(text.substring(0, position)) > width) {
                        position = -1;
                    }
                }
                if (position == -1) {
                    // A rest shorter than the previous line is taken whole if it fits; otherwise
                    // the search starts one character short of its end.
                    if (lineEnd > text.length() && font.stringWidth(text) <= width) {
                        lineEnd = text.length();
                    } else {
                        // Capping lineEnd at length - 1 keeps substring(0, lineEnd + 1) within
                        // bounds in the loop below.
                        lineEnd = Math.min(lineEnd, text.length() - 1);
                        int direction = 1;
                        if (font.stringWidth(text.substring(0, lineEnd)) > width) {
                            direction = -1;
                        }
                        if (lineEnd < text.length()) {
                            // This walks lineEnd until the prefix fits but one more character would
                            // not. direction decides whether it grows or shrinks from the previous
                            // line's length.
                            while ((font.stringWidth(text.substring(0, lineEnd)) > width || 
                                    font.stringWidth(text.substring(0, lineEnd + 1)) <= width)) {
                                lineEnd += direction;
                                if (lineEnd == text.length()) break;
                            }
                        }
                    }
                    // This backs lineEnd off until the character just before it is a delimiter, so
                    // a width cut in the middle of "off" moves back to just after the preceding
                    // space. If no delimiter is found before index 0, the pure width cut is kept.
                    if (!delims.equals("")) {
                        int savedLineEnd = lineEnd;
                        if (lineEnd < text.length()) {
                            do {
                                if (delims.indexOf(text.substring(lineEnd - 1, lineEnd)) != -1) {
                                    break;
                                }
                                lineEnd--;
                            } while (lineEnd != 0);
                            if (lineEnd == 0) lineEnd = savedLineEnd;
                        }
                    }
                } else {
                    lineEnd = position;
                }
                portion = text.substring(0, lineEnd);
                subsections.addElement(portion);
                // When the text is used up, the loop ends. Otherwise one leading newline is
                // dropped so it does not start the next line.
                if (lineEnd == text.length()) {
                    text = "";
                } else {
                    text = text.substring(lineEnd);
                    if (text.substring(0, 1).equals("\n")) {
                        text = text.substring(1);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("getSubsection:" + e);
        }
        return subsections;
    }
}
