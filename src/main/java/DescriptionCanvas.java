import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen, scrollable text page for one sight. The text is re-wrapped on every paint, so a
 * font change takes effect right away, and only whole lines are scrolled.
 */
public final class DescriptionCanvas extends Canvas  implements CommandListener {

    // the attractions midlet
    private Attractions attractions;

    // screen info
    private int canvasWidth;
    private int canvasHeight;

    private String text;
    private int fontMode;
    private int lineHeight;
    private int lineCount;
    private int topLine;
    private int linesPerPage;

    private boolean prevCommandShown;
    private boolean nextCommandShown;

    private Command backCommand;
    private Command smallFontCommand;
    private Command mediumFontCommand;
    private Command largeFontCommand;
    private Command prevPageCommand;
    private Command nextPageCommand;

    /**
     * Requires midlet.attractionList and its sightList to be set, because the sight is chosen from
     * the list's current selection.
     */
    public DescriptionCanvas(Attractions midlet) {

        /////// the text of every siteIndex;

        String title = "";

        // Valid indexes are 0 to 9. For any other index setTitle is not called and the canvas
        // keeps its default title.
        switch (midlet.attractionList.sightList.getSelectedIndex()) {
            case 0 :
                title = "East Palace Gate";
                this.setTitle(title);
                break;
            case 1 :
                title = "Longevity Hill";
                this.setTitle(title);
                break;
            case 2 :
                title = "Kuming Lake West Causeway";
                this.setTitle(title);
                break;
            case 3 :
                title = "Long Corridor";
                this.setTitle(title);
                break;
            case 4 :
                title = "Tower of the Fragrance of the Buddha";
                this.setTitle(title);
                break;
            case 5 :
                title = "Clear and Peaceful Boat";
                this.setTitle(title);
                break;
            case 6 :
                title = "Seventeen-Arch Bridg & South Lake Island";
                this.setTitle(title);
                break;
            case 7 :
                title = "Jade Belt Bridge";
                this.setTitle(title);
                break;
            case 8 :
                title = "Garden of Harmonious Pleasure";
                this.setTitle(title);
                break;
            case 9 :
                title = "Suzhou Street";
                this.setTitle(title);
                break;
        }



        text = "";

        // An index outside 0 to 9 leaves text empty, and paint then shows no lines. A "\n\n"
        // inside a text becomes an empty line in wrapText, which draws as a blank line.
        switch (midlet.attractionList.sightList.getSelectedIndex()) {
            case 0 :
                text = "The East Palace Gate, oriented to the east, is the front gate of the Summer Palace. For a time it was reserved exclusively for the use of the Qing emperors and empresses. Hanging under the eaves of the gateway is a gilded name board decorated with nine dragon patterns an inscribed with the three Chinese characters \"Yi He Yuan\" in the calligraphy of Emperor Guangxu."
;
                break;
            case 1 :
                text = "Longevity Hill, 58.59 meters high, is an offshoot of the Yan Mountain range. Legend has it that an old man found a stone jar while chiseling at the hill rocks. The hill was therefore named Jar Hill and the lake before it, Jar Hill Lake.Also named West Lake, the lake in time came to be known as Kunming Lake.  In the 7th year of the reign of Emperor Hongzhi (1494) of the Ming Dynasty, the emperor's wet nurse, Madam Luo, built a temple at the foot of the mountain, which she named the Temple of Serenity. In the 15th year of Emperor Qianlong's reign (1750), the Temple of Immense Gratitude and Longevity was built on the site of the ruined Temple of Serenity to celebrate the 60th birthday of the Emperor's mother. The following year, the hill was renamed Longevity Hill. As the development of the Summer Palace grounds continued, soil quarried to enlarge Kunming Lake was piled up on the hill to put its east and west slopes in balance in terms of shape and size. This restyled hill became the mainstay of the garden. The majority of the structures built on the hillside during Emperor Qianlong's reign (1736-1795) were burned down by the Anglo-French Allied Forces in 1860. Most of the existing buildings were rebuilt during Emperor Guangxu's reign (1875-1908).\n\nThe Tower of the Fragrance of the Buddha is a three-storey octahedral building with four-layered eaves built in front of the hill. An axis running uphill links all the structures together, starting from the archway at the foot of the hill, and going up through the Gate that Dispels the Clouds, the Second Palace Gate, the Hall that Dispels the Clouds, the Hall of Moral Glory, and the Tower of the Fragrance of the Buddha, and ending on the hilltop at the Sea of Wisdom Temple. Found on the east hillside are the Revolving Archives and the Longevity Hill and Kunming Lake Monument. Standing on the west hillside are the Pavilion of Five Locations and the Baoyun Bronze Pavilion. The buildings behind the hill include the \"Four Great Regions\", a splendid Tibetan Buddhist structure, and the colorful Glazed Tile Pagoda of Many Treasures that stands in the greenery of the hill. Apart from that, there is a variety of traditional structures such as the Hall of Utmost Blessing, the Pavilion of Multi-layered Greenery, Painting the Autumn Pavilion, and the Strolling in the Picture Scroll, etc., making Longevity Hill a concentrated illustration of classical Chinese garden architecture.";
                break;
            case 2 :
                text = "The West Causeway is modeled on the Su Causeway of the West Lake in Hangzhou. From north to south, the causeway is connected by six bridges, each unique in style: the Lake-Dividing Bridge, the Bridge of Pastoral Poems, the Jade Belt Bridge, the Mirror Bridge, the Silk Bridge and the Willow Bridge. Between the Silk Bridge and the Willow Bridge is the Pavilion of Bright Scenery. It was named after the essay, On the Yueyang Tower, a famous piece by Fan Zhongyan, a well-known writer of the Song Dynasty. He wrote, \"the spring is peaceful and the scenery bright; the waves are asleep\". Peach and willow trees were planted on the causeway so that when spring came, the green of the willow trees and the red of the peach blossoms would combine to recreate the scenery of south China.";
                break;
            case 3 :
                text = "The Long Corridor was originally built in the 15th year of Emperor Qianlong's reign (1750) and then rebuilt in the 12th year of Emperor Guangxu's reign (1886) because the Anglo-French Allied Forces burned it down in 1860. It starts from Inviting the Moon Gate in the east and ends at Shizhang Pavilion in the west, covering a distance of 728 meters with its 273 sections. Of all the corridors in Chinese classical gardens, the Long Corridor is the longest. On the beams are more than 8,000 colorful paintings depicting stories from Chinese classical novels, folk tales, landscapes as well as flora and fauna. Four pavilions, \"Mesmerizing Scenery\", \"Harmonizing with the Lake\", \"Autumn Water\" and \"Clear and Carefree\", with octahedral structures and double eaves, were built intermittently along the corridor. Taking the Hall that Dispels the Clouds as the center, the Long Corridor stretches symmetrically to the east and the west along the foot of the hill and the water bank, linking all the structures scattered along the Longevity Hill side into a whole.";
                break;
            case 4 :
                text = "Originally built during the reign of Emperor Qianlong and burned down by the Anglo-French Allied Forces in 1860, it was rebuilt in its original style during Emperor Guangxu's reign (1875-1908). The octahedral tower has three stories with four-layered eaves, altogether 36.44 meters high. Standing upright on a 20 meter-high stone foundation, it constitutes the center of the Summer Palace landscape and serves to accentuate its magnificence. A statue of the thousand-handed Guanshiyin Buddha, cast in bronze and gilded with gold, stands inside the tower. The statue, five meters high and five tons in weight, was cast during the reign of Emperor Wanli of the Ming Dynasty. Set off by the eight imposing pillars that support the tower, it glows with beauty, grandeur and brilliance. Its historical, cultural and artistic value can hardly be overstated.";
                break;
            case 5 :
                text = "Initially called the Marble Boat, it was built in the 20th year of Emperor Qianlong's reign (1755). The 36-meter boat was carved out of huge rocks. There was originally a Chinese-style cabin on the boat, which was burned down by the Anglo-French Allied Forces in 1860. When it was rebuilt in the 19th year of Emperor Guangxu's reign (1893), the cabin was built in the western style and named the \"Clear and Peaceful Boat\" pursuant to the saying \"Let the river be clear and the sea be peaceful\".";
                break;
            case 6 :
                text = "Built in the 15th year of Emperor Qianlong's reign (1750), this 150-meter bridge links the east bank and the South Lake Island. It is the longest bridge in any Chinese imperial garden and was named for its seventeen arches. Over 500 stone lions in different poses are carved on the posts of the bridge's railings. At both ends of the bridge are carved four strange animals. Strong and powerful, they are outstanding evidence of Qing stone carving.\n\nSituated in the center of the lake, the island is connected to the Spacious Pavilion on the east bank by the Seventeen-Arch Bridge. The island, the bridge and the pavilion combine to form an integrated architecture that echoes the Longevity Hill from a distance. The scenic spots, which stand on the island, include the Hall of Embracing the Universe, the Dragon King Temple, the Hall of Foresight, the Tower of Moonlit Ripples and the Chamber of Heartfelt Contentment.";
                break;
            case 7 :
                text = "Built during Emperor Qianlong's reign (1736-1795), this high and thin bridge was named Jade Belt Bridge because its body and railings are made of gray white or white marbles that combine to resemble a jade belt. Under the bridge, the Kunming Lake inlet led to Yu River. When the emperors and empresses went by boat from the Garden of Clear Ripples to Jade Spring Hills, they would pass under this bridge.";
                break;
            case 8 :
                text = "The Garden of Harmonious Pleasures was first built in the 16th year of Emperor Qianlong's reign (1751). Modeled on the famous Jichang Garden in Huishan, Wuxi, Jiangsu Province, it was first known as Huishan Garden. It took on the name of Garden of Harmonious Pleasures following its refurbishment in the 16th year of Emperor Jiaqing's reign (1811). Burned down by the Anglo-French Allied Forces in 1860, the garden was rebuilt in the 18th year of Emperor Guangxu's reign (1892). The pond is small and peaceful; a winding corridor, composed of over one hundred sections, connects the towers, pavilions, halls, chambers, bridges and terraces along the waterside. These ingeniously interconnected structures form a diverse landscape, making this the best known \"garden within a garden\" in China.";
                break;
            case 9 :
                text = "Originally called Merchants Street, it was built in the style of South China towns during Emperor Qianlong's reign (1736-1795). A street where emperors and empresses could pretend to go shopping as ordinary people, it was burned to the ground by the Anglo-French Allied Forces in 1860 and restored in 1990. The 300-meter street is built over water with shops and stands on the bank. More than 60 businesses, including a teahouse, a restaurant, a pharmacy, a bank, a hat store, a jewelry store and a grocery store, operate on the bank, presenting a concentrated illustration of the commercialism in South China towns in the 18th century.";
                break;
        }
        // 1 is small, 2 is medium and 3 is large. Any other value paints in small.
        fontMode = 1; // start with small font
        // These stay zero until the first paint computes them. Until then the key and page
        // handlers see no lines to scroll.
        lineCount=0;
        topLine=0;
        linesPerPage=0;
         // Both start true because both paging commands are added below. The first paint removes
         // whichever one does not apply.
         prevCommandShown = true;
        nextCommandShown = true;

        attractions = midlet;
        // Read here and again in sizeChanged. paint and the dash rule use these stored values, not
        // a fresh getWidth or getHeight.
        canvasWidth = getWidth();
        canvasHeight = getHeight();

        // Create the commands (in theory could be moved to once off control)
        backCommand = new Command(attractions.backLabel,  Command.BACK, 1);
        // largeFontCommand selects mode 3, mediumFontCommand mode 2 and smallFontCommand mode 1.
        largeFontCommand  = new Command(attractions.largeFontLabel,Command.SCREEN, 2);
        mediumFontCommand  = new Command(attractions.mediumFontLabel,Command.SCREEN, 3);
        smallFontCommand = new Command(attractions.smallFontLabel,Command.SCREEN,   4);
        prevPageCommand  = new Command(attractions.pgUpLabel,  Command.SCREEN, 5);
        nextPageCommand  = new Command(attractions.pgDnLabel,  Command.SCREEN, 6);
        

        this.addCommand(backCommand);
        this.addCommand(largeFontCommand);
        this.addCommand(mediumFontCommand);
        this.addCommand(smallFontCommand);
        this.addCommand(prevPageCommand);
        this.addCommand(nextPageCommand);
        this.setCommandListener(this);

    } //von description


    ////////////// von Hilfsmethode

    /**
     * Returns an vector, where each item is the maximum number of
     * words that will fit on one screen line.
     *
     * @param sourceText The block of text to be split
     * @param font The font used to compute the number of characters
     * @param lineWidth The width of the draw line
     * @param breakCharacters A list of chars from which it is allowed to break the line
     */
    private static Vector wrapText(String sourceText, Font font,
            int lineWidth,     String breakCharacters) {


        // Each element is one screen line without its newline. An element is empty where the text
        // has an empty line.
        Vector sections = new Vector();

        String entireText = sourceText;

        // start holds the previous line's length and is the first guess for the next line's
        // length, which keeps the width search short. A first guess of 1 makes the first line grow
        // from a single character.
        int start = 1;
        int end = 0;

        // Any exception ends the loop. The lines found so far are returned, and the rest of the
        // text is dropped.
        try {

            // Loop until the text is finished
            while (!entireText.equals("")) {

                // If there is a newline that fits on this line, then end
                // before it
                int newlinepos = entireText.indexOf("\n");
                // A newline at position 0 gives end 0. That adds an empty line, and the leading
                // newline is then stripped below.
                end = newlinepos;
                // A newline is used as the line end only if the text before it fits. Otherwise end
                // is -1 and the width search runs instead.
                if (newlinepos > 0) {
                    // if float or better still, integer arithmetic is used
                    // then it may be possible to fit more into a given space
                    if (font.stringWidth(entireText.substring(0,newlinepos)) >  lineWidth) {
                        // newline is too far away, search for a line that fits instead
                        end = -1;
                    }
                }

                // try and find a line that fits
                if (end == -1) {

                    // If the remaining text is shorter than the previous line and fits, all of it
                    // is taken as the last line.
                    if (start > entireText.length() && font.stringWidth(entireText) <= lineWidth) {

                        end = entireText.length();

                    } else {

                        // Steps one character at a time from the guess. It grows while one more
                        // character still fits and shrinks while the prefix is too wide. It stops
                        // early when end reaches the text length. The guess is at most one
                        // character short of the end.
                        end = Math.min(start, entireText.length() - 1);
                        int increment = 1;

                        // is the string too big to fit in one line?
                        if (font.stringWidth(entireText.substring(0, end)) > lineWidth) {
                            increment = -1;    // ... then shrink it
                        }

                        // The guess is below the text length, so the search runs.
                        if (end < entireText.length()) {
                            // Move the end until the text fits but one more
                            // character would not, or the text is used up
                            while (((font.stringWidth(entireText.substring(0, end))   > lineWidth)
                                    || (font.stringWidth(entireText.substring(0, end+1)) <= lineWidth))
                                    && ((end = end + increment) != entireText.length())) {
                            }
                        }
                    } // if

                    // With an empty breakCharacters, lines are cut at the exact fitting width,
                    // even inside a word.
                    if (!breakCharacters.equals("")) {
                        // Get the best split point.
                        // If we are not at the end of a section
                        if (end < entireText.length()) {
                            // Is the text around the end point a break char?
                            int end2 = end;
                          findloop:
                            do {
                                // Walks back until the character just before end2 is a break
                                // character. That character stays at the end of this line, so the
                                // next line starts after it.
                                if (breakCharacters.indexOf(entireText.substring(end2 - 1, end2)) == -1) {
                                    // no, so back off
                                    if (--end2 != 0) {
                                        // There is at least one character in the string
                                        continue findloop;
                                    }
                                    else {
                                        // No break character in the whole line, such as one long
                                        // word. The word is cut at the fitting width instead.
                                        end2=end;
                                        break findloop;
                                    }
                                }
                                else {
                                    break findloop;
                                }
                            }
                            while (true);
                            end=end2;
                        }
                    }
                }

                // the next search starts from the length of this line
                start = end;

                // Because start is set to end just above, the next line's search starts from this
                // line's length.
                sections.addElement(entireText.substring(0, end));

                // has the entire text been matched yet?
                if (end == entireText.length()) {
                    // nothing remaining
                    entireText = "";

                } else {
                    // chop off what has been copied so far
                    entireText = entireText.substring(end);
                    // does the piece remaining begin with a CRLF?
                    if (entireText.substring(0, 1).equals("\n")) {
                        // if so take it off
                        entireText = entireText.substring(1);
                    }
                }

            }  // while

        } catch (Exception e) {
            // report the error and return what has been collected
            System.out.println("getSubsection:" + e);

        }

        // when we get here, we've either found all the subsection matches, or
        // we've blown up on some shadey, error condition.
        // Either way, return what we've got
        return sections;

    } //von wrapText



    /** The drawable area can change after construction, e.g. when the screen turns. */
    protected void sizeChanged(int w, int h) {
        canvasWidth = w;
        canvasHeight = h;
    }

    /**
     * Recomputes lineHeight, lineCount and linesPerPage on every call. The key and command
     * handlers rely on the values from the last paint.
     */
    protected final void paint(Graphics g) {

        g.setColor(attractions.display.getColor(Display.COLOR_FOREGROUND));
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        g.setColor(attractions.display.getColor(Display.COLOR_BACKGROUND));

        Font bodyFont = null;
        Font boldFont = null;

        // Body and bold fonts always share the same size. The bold font is used for marked lines
        // and for the status line.
        switch (fontMode) {
            case 1:
                bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,  Font.SIZE_SMALL);
                boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,   Font.SIZE_SMALL);
                break;
            case 3:
                bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,  Font.SIZE_LARGE);
                boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,   Font.SIZE_LARGE);
                break;
            case 2:
                bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,  Font.SIZE_MEDIUM);
                boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,   Font.SIZE_MEDIUM);
                break;
            default:
                // if we get to an unknown mode (never should) then just
                // use small fonts
                bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,  Font.SIZE_SMALL);
                boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,   Font.SIZE_SMALL);
                break;
        }

        int sectionCount = 0;

        // set up the vector
        Vector sectionVec = new Vector();

        // The base line height comes from the body font. It is swapped only briefly while a bold
        // line is drawn.
        lineHeight = bodyFont.getHeight();
        // Lines break after a space, comma, full stop, question mark or exclamation mark, so those
        // characters end a line.
        sectionVec = wrapText(text, bodyFont,  canvasWidth, " ,.?!");

        lineCount = sectionVec.size();

        // One line is kept free for the status line. For example, a height of 200 with lineHeight
        // 15 gives 200/15 - 1 = 12 text lines per page.
        linesPerPage = canvasHeight / lineHeight - 1;

        // draw text to screen and leave the last line free
        g.setFont(bodyFont);

        // The last page may be only partly filled. endline stops at lineCount, so elementAt never
        // goes past the vector.
        int endline=topLine+linesPerPage;
        if (endline>lineCount) endline=lineCount;
	  
        String line;
        for (int pos=topLine;pos<endline; ++pos) {
            line = (String) sectionVec.elementAt(pos);
         
            // A line starting with "-----" is drawn as a rule of dashes as wide as the canvas,
            // whatever else it holds.
            if (line.startsWith("-----")) {
                // The number of dashes is canvasWidth divided by the width of one dash. For
                // example, 176 / 4 = 44 dashes. The literal is doubled until it is that long.
                line="----------------------------------------------------------------------------------------------------------------------------------";
                int dashCount = canvasWidth/g.getFont().stringWidth("-");
                while (line.length() < dashCount) line += line;
                line=line.substring(0,dashCount);
                g.drawString(line, 0, lineHeight * sectionCount, Graphics.LEFT | Graphics.TOP);
            }
            else {
                // A leading "@" marks a bold line. The "@" and any trailing "$" are stripped
                // before drawing.
                if (line.startsWith("@")) {
                    line=line.substring(1);
                    if (line.endsWith("$")) {
                        line=line.substring(0,line.length()-1);
                    }
                    // lineHeight holds the bold font's height while this line is drawn in its
                    // body-height row, and is then restored.
                    g.setFont(boldFont);
                    lineHeight = boldFont.getHeight();
                    g.drawString(line, 0, bodyFont.getHeight() * sectionCount, Graphics.LEFT | Graphics.TOP);
                    g.setFont(bodyFont);
                    lineHeight = bodyFont.getHeight();
                }               
                else {
                    // A trailing "$" alone also marks a bold line. Only the "$" is removed.
                    if (line.endsWith("$")) {
                        line=line.substring(0, line.length()-1);
                        g.setFont(boldFont);
                        lineHeight = boldFont.getHeight();
                        g.drawString(line, 0, bodyFont.getHeight() * sectionCount, Graphics.LEFT | Graphics.TOP);
                        g.setFont(bodyFont);
                        lineHeight = bodyFont.getHeight();
                    }
                    else {
                        g.drawString(line, 0, lineHeight * sectionCount, Graphics.LEFT | Graphics.TOP);
                    }
                }
            }
            ++sectionCount;
        }
        
	  
        // The status line numbers from 1. For example, topLine 0 with 12 lines per page and 30
        // lines shows "Line 1-12 of 30".
        int shownstartline=topLine+1;
        int shownendline=topLine+linesPerPage;
        if (shownendline>lineCount) shownendline=lineCount;

        String statusLine="Line "+shownstartline+"-"+shownendline+" of "+lineCount;
        g.setFont(boldFont);
        // Centred and anchored one bold-font height above the bottom edge, on the row that
        // linesPerPage leaves free.
        g.drawString(statusLine, canvasWidth/2, canvasHeight-boldFont.getHeight(),Graphics.TOP | Graphics.HCENTER);
        // show the paging commands only where paging is possible
        if (topLine==0  && prevCommandShown) {
            // The flags record whether each command is currently on the canvas. removeCommand and
            // addCommand therefore run only when the state changes, not on every repaint.
            removeCommand(prevPageCommand);
            prevCommandShown=false;
        }

        if (topLine+linesPerPage>=lineCount && nextCommandShown) {
            removeCommand(nextPageCommand);
            nextCommandShown=false;
        }

        if (topLine>0 && ! prevCommandShown) {
            addCommand(prevPageCommand);
            prevCommandShown=true;
        }

        if (topLine+linesPerPage<lineCount && ! nextCommandShown) {
            addCommand(nextPageCommand);
            nextCommandShown=true;
        }
    }

    // Handle keys

    public final void keyPressed(int keyCode) {

      // Up and down scroll by one line, GAME_A and GAME_B scroll by a page, and FIRE is consumed
      // without effect. Other keys do nothing.
      switch (getGameAction(keyCode)) {
        case Canvas.UP:
          if (topLine > 0) {
              topLine--;
              repaint();
              System.gc();
          }
          return;
      case Canvas.DOWN:
          // Moves down only while lines remain below the visible page. The last line then stays on
          // the bottom text row.
          if (lineCount-topLine>linesPerPage) {
              topLine++;
              repaint();
              System.gc();
          }   
      return;

      case Canvas.FIRE:
      return;

      case Canvas.GAME_A:
      pageUp();
      return;

      case Canvas.GAME_B:
      pageDown();
      return;
      }
        
    }

    /**
     * Goes back a full page, clamped at line 0. Does nothing when already at the top.
     */
    private void pageUp() {
        if (topLine>0) {
           if (topLine-linesPerPage<0) topLine=0;
           else topLine-=linesPerPage;
           repaint();
           System.gc();
        }
    }

    /**
     * Advances only while lines remain below the page. The new page may be partly filled, and
     * paint clamps its end.
     */
    private void pageDown() {
        if  (topLine+linesPerPage<lineCount) {
          topLine+=linesPerPage;
          repaint();
          System.gc();
        }
    }

    public final void commandAction(Command com, Displayable s) {

        // Back selected?
        if (com == backCommand) {

            //the start screen gets redisplayed
            attractions.display.setCurrent(attractions.attractionList.sightList);
            return;
        }

        if (com == largeFontCommand) {
            fontMode = 3;
            // A new font size changes how the text wraps and how many lines there are, so the view
            // returns to the first line.
            topLine = 0;
            this.repaint();
            System.gc();
            return;
        }

        if (com == mediumFontCommand) {
            fontMode = 2;
            topLine=0;
            this.repaint();
            System.gc();
            return;
        }

        if (com == smallFontCommand) {
            topLine = 0;
            fontMode = 1;
            this.repaint();
            System.gc();
            return;
        }
        if (com == nextPageCommand) {
           pageDown();
           return;
        }

        if (com == prevPageCommand) {
           pageUp();
           return;
        }
      
    } //von commandAction


} //von DescriptionCanvas
