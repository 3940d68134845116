/*
 * Shows the description of the attraction selected in the app's sight list as a scrollable,
 * word-wrapped page of text. The constructor fixes the title and text from the selected index and
 * attaches a back command, three font commands and two paging commands. Each paint rewraps the
 * whole text using the font chosen by fontMode and the current width, then recomputes lineCount
 * and linesPerPage. It draws one page starting at topLine plus a status row, and adds or removes
 * the paging commands to match the scroll position. Key presses and commands only change topLine
 * or fontMode and request a repaint. Until paint has run once, lineCount and linesPerPage are 0,
 * so scrolling does nothing.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AttractionCanvas extends Canvas implements CommandListener {
	
    private int width; 					// width of display.
    private int height;                  // height of display.
    private String text = "";            // text displayed in canvas.
    
    /**
     * 1 is small, 2 medium and 3 large; paint treats any other value as small. Only the font
     * commands set it, and each of them also resets topLine.
     */
    private int fontMode = 1; 			// font mode.
    
    /**
     * Written by paint from the latest wrap. keyPressed, scrollUp and scrollDown read it, so they
     * use the count from the last paint.
     */
    private int lineCount = 0;           // number of wrapped lines.
    /**
     * Holds the plain font height after paint. The bold branches change it briefly and restore it
     * before the next row.
     */
    private int lineHeight;              // line height.
    
    /**
     * Index into the wrapped lines, never below 0. Its upper movement is bounded by lineCount and
     * linesPerPage from the last paint.
     */
    private int topLine = 0;             // first line shown when painting.
    private int linesPerPage = 0;        // lines per page
    /**
     * Each flag mirrors whether its paging command is currently attached. Both start true because
     * the constructor adds both commands.
     */
    private boolean canScrollUp = true;  // enable scroll up flag.
    private boolean canScrollDown = true;// enable scroll down flag.
    
    private Attractions app;
    private Command backCommand;

    private Command smallFontCommand;
    private Command mediumFontCommand;
    private Command largeFontCommand;
    
    private Command prevPageCommand;
    private Command nextPageCommand;
    
    public AttractionCanvas(Attractions app) {
        // The selection is read only here. Indexes 0 to 9 each set a title; any other index, such
        // as -1 from a list with no elements, leaves the title unset.
        switch (app.attractionList.sightList.getSelectedIndex()) {
            case 0:
                setTitle("Circular City");
                break;
            case 1:
                setTitle("Qiongdao Island");
                break;
            case 2:
                setTitle("Long Corridor");
                break;
            case 3:
                setTitle("Hao Pu Creek Garden");
                break;
            case 4:
                setTitle("Huafang Studio");
                break;
            case 5:
                setTitle("Quiet Heart Studio");
                break;
            case 6:
                setTitle("Heavenly King Hall");
                break;
            case 7:
                setTitle("Nine-Dragon Screen");
                break;
            case 8:
                setTitle("Land of Extreme Happiness");
                break;
            case 9:
                setTitle("Five-Dragon Pavilions");
                break;
        }
        
        // The same index chooses the text. Outside 0 to 9 the text stays empty, which wraps to no
        // lines.
        switch (app.attractionList.sightList.getSelectedIndex()) {
            case 0:
                text ="The Circular City stands about 4.6 meters (about 15 feet) high and has a " +
                        "circumference of 276 meters (about 906 feet). Among the various places to visit " +
                        "in the Circular City including halls, towers and pavilions, the most important " +
                        "construction is the Chengguang Hall which holds the extremely precious " +
                        "white jade statue of Buddha introduced from Burma at the end of Qing Dynasty. " +
                        "In front of the hall is a grand urn made of variegated dark jade. With a " +
                        "diameter of 1.5 meters (about 4.9 feet), a circumference of 5 meters (about 16.4 feet), " +
                        "a height of 0.7 meters (about 2.3 feet) and a 3.5 tons weight, the urn used " +
                        "to be the vessel of Kublai Khan for storing wine.\n\n" + 
                        "Chengguang Hall:\nThe main structure in the Circular City has a square platform in " +
                        "front and a roof of several tiers of flying eaves. " +
                        "The roof is covered with yellow glazed tiles and edged with green glazed. " +
                        "During the Ming Dynasty the emperor liked to come here to watch fireworks. " +
                        "It was converted into a Buddha Hall during the Qing Dynasty. Now there is " +
                        "a Buddha statue of white jade in it.\n\n" + 
                        "White Jade Buddha:\nThe statue in the rear part of Chengguang Hall is 1.5 meters high." +
                        " It was carved out of a whole piece of jade. The crown and garment are of gold foil and " +
                        "inlaid with red and green crystals. Its left arm bears gashes made by swords, a result " +
                        "of the looting of soldiers of the Eight-Power Allied forces who invaded Beijing in 1900.\n\n" + 
                        "Jade Jar of Dushan:\nCarved out of a whole piece of black jade, the jar is 70 centimeters " +
                        "high, weighs 3.5 tons and bears exquisite carvings of dragons, water animals and clouds. " +
                        "A story says Emperor Shizu (Kublai Khan) of the Yuan Dynasty used it to hold wine to celebrate " +
                        "a victory in war.\n\n" +
                        "Marquis of Shade:\nThe pine tree of 20 meters stands on the left of Chengguang Hall. " +
                        "The title was given to it by Emperor Qianlong.";
                break;
            case 1:
            	text = "The Qiongdao island is connected with the Circular City by Yong'an Bridge. " +
            			"A giant white Dagoba rises on top of it. " +
            			"In summer, lotus blossoms bloom in the lake surrounding the island.\n\n" +
            			
            			"There are many beautiful scenic spots and historical sites which are " +
            			"White Dagoba, Yong'an Bridge, Yinsheng Pavilion, Kunlun Stone, " +
            			"Hall of the Wheel of Law, Zhengjue Hall, Pu'an Hall, " +
            			"Thunderbolt Bearer of Great Power and Virtue and Shanyin Hall. " +
            			"And the most famous one is White Dagoba.\n\n" +
            			
            			"White Dagoba is a 16th century masterpiece of Buddhist art. " +
            			"A dagoba differs from the more well-known pagoda in shape. " +
            			"While a pagoda is a multi-storied pyramidic tower, " +
            			"a dagoba is a single rounded structure topped by a spire " +
            			"and crowned by a golden tip - a gilded ball shaped like a flame. " +
            			"Fourteen copper bells hang from its copper canopy.\n\n" +
            			
            			"The White Dagoba in Beihai Park is 35.9 meters high. " +
            			"It is built of brick and stone whitened with lime. " +
            			"There is no entrance but an intriguing possibility " +
            			"is that a red emblem on the body of the tower is an " +
            			"opening which was sealed when the tower was completed. " +
            			"It is believed that Tibetan Buddhist scriptures, " +
            			"Lama Robes and other sacred articles are stored inside. " +
            			"Sutras in the Tibetan language are carved inside the front gate.\n\n" +
            			
            			"The tower offers magnificent views over the city. " +
            			"Visitors can see from here the Five Dragon Pavilions " +
            			"standing on the opposite bank of the lake, with colourful ferry boats " +
            			"travelling back and forth between the shores. " +
            			"Directly south is the quiet (no public access) ZhongNanHai (Central and South Lakes) " +
            			"- two adjacent lakes which are now part of the grounds housing " +
            			"the headquarters of the Chinese Communist Party Gentral Committee " +
            			"and the State Council."
;
            	break;
            case 2:
            	text = "Exit from the White Dagoba from the north side and descend the northern " +
            			"slope of the hill. This takes you through artificially designed rock caves " +
            			"and covered 'flying stairways', until you come to the Long Corridor along " +
            			"the island's northern shore.\n\n" +
            			
            			"The Long Corridor is based on the corridor in the JiangTian Temple in ZhengJiang, " +
            			"JiangSu Province. This 300-meter long, colorfully painted walkway is remarkable " +
            			"for having an upper deck. Midway along this corridor are Rippling Water Hall, " +
            			"Tranquility Study and the FangShan restaurant. " +
            			"At each end of the Long Corridor is a stone gateway.";
            	
            	break;
            case 3:
            	text = "At the north end of the eastern scenic area - just before you reach the north gate " +
            			"- is HaoPuJian. Created in 1757, the 22nd year of Emperor Qianlong's reign (Qing Dynasty), " +
            			"HaoPuJian (Carefree Garden) is designed for tranquility, relaxation and admiring nature. " +
            			"It is enclosed on three sides by small, tree-covered hills. Other structures include " +
            			"the Palace Gate (Gong Men), Room for Viewing Clouds (Yun Xiu Shi) and " +
            			"Room for Admiring Flowers. There are three waterside pavilions, zigzagging " +
            			"bridges and covered walkways winding around the hills and ponds. " +
            			"With its serenity and ever-changing scenes as one wanders, HaoPuJian is " +
            			"famed as a 'garden within a garden'. During the Qing Dynasty the emperor " +
            			"and his wives often came here to watch fish and Emperor Qianlong here " +
            			"gave banquets to high court officials.";
            	break;
            case 4:
            	text = "Another independent garden in Beihai Park, it's located by a pond." +
            			" A corridor in front of the main hall goes around the pond, in which " +
            			"fish swim amidst water weeds. The courtyard is a combination of the " +
            			"solemn style of the north and exquisiteness of the south. Emperor " +
            			"Qianlong wrote a poem in praise of the place. One line reads:" +
            			"\"The house is like a painted boat from the south.\"" +
            			"\n\nXiaolinglong is a part of Huafang Studio. All objects in it are small in size. " +
            			"The surroundings are tranquil, an ideal spot for scholars to write essays and poems. " +
            			"Emperor Qianlong often summoned famous writers to admire ancient works here.";
            	break;
            case 5:
            	text = "Jingxinzhai(Quiet Heart Studio)is one of the better known smaller " +
            			"gardens in Beihai. Originally built during the Ming Dynasty, it was " +
            			"enlarged in 1759, also known as Minor Garden of Emperor Qianlong. " +
            			"The pavilions, rockeries and a stream present a pleasant scene. " +
            			"Jingxinzhai is a classical works of combination of the private garden in the " +
            			"south and the imperial garden in the north. " +
            			"The main structure in Jingxinzhai Garden is sandwiched by water in " +
            			"front and behind. Its name was deprived from a line of poem: " +
            			"\"A house by a pond seems to stand before a mirror \". " +
            			"Lotus and ponds, covered walkways, rock gardens, hills and tunnels, " +
            			"stone bridges, galleries and pavilions fill this beautiful area. " +
            			"It is easy to miss the entrance to this area; it is flanked by two " +
            			"shops opposite a small-boat harbour.\n\n" +
            			"Study Embracing Books:\nLocated in the compound in Jingxinzhai Garden, " +
            			"the courtyard is composed of the Study Embracing Books and " +
            			"Studio of Lute Rhythm. A stream drops to form a tiny waterfall, " +
            			"giving off musical sound. The place was used by Emperor Qianlong " +
            			"and his crown son to read.\n\n" +
            			"Yanhua Pavilion is the most beautiful spot in Jingxinzhai. " +
            			"A poem by Emperor Qianlong reads:" +
            			"\"By the window of Yanhua Pavilion, one sees a picture beyond.\"";
            	break;
            case 6:
            	
            	text = "First built in the Ming Dynasty, Heavenly King Hall was originally the " +
            			"place where Buddhist scriptures were translated and printed. " +
            			"The site was expanded in 1759 to become a complete set of temples. " +
            			"The temple contains a number of beautiful courtyards with ancient " +
            			"pine trees and incense-burning pots. Also known as 'Xi Tian Fan Jing' " +
            			"(Western Paradise Hall), it was a Zen Lama temple during the " +
            			"Ming Dynasty (1368 - 1644)." +
            			"The main halls in TianWang are the Bell Tower, Drum Tower, DaCiZhenRu Hall, " +
            			"Glazed-Tile Tower and Heavenly King Hall.\n\n" +
            			"Daci  Zhenru Hall:\nDaCi ZhenRu Hall is special in being made entirely from " +
            			"Nanmu wood. It has a beautiful unpainted appearance - and " +
            			"the enchanting fragrance from the wood often makes visitors linger. " +
            			"It is one of the finest examples of Ming Dynasty (1368 - 1644) " +
            			"architecture still standing. The main hall of Nanmu wood in the compound of " +
            			"Heavenly King Hall was built during the Ming Dynasty. The fragrance " +
            			"from the wood often makes visitors linger. ";
            	break;
            case 7:
            	text = "To the northwest lies the well-known Nine-Dragon Screen, " +
            			"which is the only screen having " +
            			"nine huge dragons on both sides among the most famous three Nine-Dragon " +
            			"Screens in China (the other two are respectively in the Forbidden City " +
            			"and Datong, Shanxi Province). This dragon screen is one of three famous " +
            			"walls of its type in China. It was built in 1756 during the Qing Dynasty " +
            			"(1644 - 1911). " +
            			"Built in 1756, the Nine-Dragon Screen is about 27 meters " +
            			"(about 88.6 feet) long, 6.65 meters (about 21.8 feet) high and " +
            			"1.42 meters (4.66 feet) thick. " +
            			"It is composed of 424 seven-color glazed tiles that embossing " +
            			"the screen. " +
            			"There are nine huge coiling dragons on each side of the screen and " +
            			"big or small dragons in different postures decorating the two " +
            			"ends and the eaves, making a surprising total of 635 dragons. " +
            			"Even after 200 years, the Nine-Dragon Screen is still bright in " +
            			"color and complete in appearance, showing the high techniques " +
            			"of Chinese arts and crafts in ancient times.\n\n" +
            			
            			"The dragons are depicted frolicking in clouds above the sea. " +
            			"Two centuries of exposure to the elements have failed to alter " +
            			"the colors or lustre of this magnificent work of art. " +
            			"The digit 9 is the highest value digit and associated with heaven " +
            			"and the emperor. The power of the dragon also symbolises the emperor.";
            	break;
            case 8:
            	text = "Xiaoxitian is on the east of Beihai Lake in the middle of the " +
            			"Five-dragons Pavilions and the Arboretum. Xiaoxitian in Buddhism " +
            			"is the Land of Extreme Happiness. Emperor Qianlong built the " +
            			"Guanyin Hall at Minor Western Heaven for his mother to " +
            			"pray for her happiness and longevity. It occupies an area of " +
            			"1260 square meters and surrounded by water. On each direction " +
            			"of the hall there is an archway of glazed tiles and a square pavilion." +
            			" It is the largest palatial hall in the style of a square pavilion " +
            			"in China.\n\n" +
            			"Mount Sumeru:\nInside the amazingly spacious, high roofed hall is a " +
            			"sculpture of Mount Sumeru. On the hill are statues of GuanYin " +
            			"(a Bodhisattva) and the 800 Arhats. The inscription of " +
            			"'Extreme Happiness' behind the hill is in the handwriting of " +
            			"Emperor Qianlong. Mount Sumeru is a sacred mountain in Hindu " +
            			"and Buddhist mythology.";
            	break;
            case 9:
            	text = "To the southwest of the Nine-Dragon Screen lies the Five-Dragon Pavilions - " +
            			"five connected pavilions with spires and pointed upswept eaves. " +
            			"From a distance, they appear together like a huge dragon. " +
            			"Built first in 1602 and repaired several times in Qing Dynasty, " +
            			"these five pavilions, half over the water, stand on the north " +
            			"bank of the lake opposite the Jade Flowery Islet. " +
            			"There are many exquisite carvings and paintings on the girders " +
            			"and pillars of the pavilions which make the Five-Dragon Pavilions " +
            			"a delightful place for the royal members in ancient China " +
            			"to relax and appreciate the natural beauty. " +
            			"The five pavilions are Longze Pavilion,Chengxiang Pavilion," +
            			"Zixiang Pavilion,Yongrui Pavilion and Fucui Pavilion.\n\n" +
            			"Charming pavilions with pointed roof-tops and upswept eaves that " +
            			"extend out over the water are interconnected by zig-zagging " +
            			"stone bridges. The middle pavilion is the largest and, " +
            			"unlike the others, it has a circular upper roof. " +
            			"It is known as \"Longze Ting\" (Pavilion of Dragon Benevolence)." +
            			"In the past, the emperor and his consorts would come here " +
            			"to fish, watch fireworks, or admire the moon over Jade Island.\n\n" +
            			"This is a popular spot for locals to play music and sing in " +
            			"many different styles, often with traditional instruments. " +
            			"Sometimes two or three of the pavilions are alive with music simultaneously! ";
            	break;
        }
        this.app = app;
        
        // The size is read here and again in sizeChanged, and paint fills and wraps to these
        // values.
        width = getWidth();
        height = getHeight();
        // Priorities order commands of the same type, and lower numbers rank higher, so the font
        // choices come before the two paging commands.
        backCommand = new Command(app.backLabel, Command.BACK, 1);

        largeFontCommand = new Command(app.largeFontLabel, Command.SCREEN, 2);
        mediumFontCommand = new Command(app.mediumFontLabel, Command.SCREEN, 3);
        smallFontCommand = new Command(app.smallFontLabel, Command.SCREEN, 4);
        
        prevPageCommand = new Command(app.pgUpLabel, Command.SCREEN, 5);
        nextPageCommand = new Command(app.pgDnLabel, Command.SCREEN, 6);
        
        // Both paging commands start attached, which matches the initial flags. The first paint
        // removes whichever one cannot be used.
        addCommand(backCommand);
        
        addCommand(largeFontCommand);
        addCommand(mediumFontCommand);
        addCommand(smallFontCommand);
        
        addCommand(prevPageCommand);
        addCommand(nextPageCommand);
        
        setCommandListener(this);
    }
    
    /**
     * The drawable area can change after construction, e.g. when the screen turns.
     */
    protected void sizeChanged(int w, int h) {
        // Only the stored size changes here. The wrap, lineCount and linesPerPage follow from it
        // on the next paint.
        width = w;
        height = h;
    }

    /**
     * Paint method.
     */
    protected final void paint(Graphics g) {
        // The whole canvas is filled with the display's foreground colour, and text is then drawn
        // in its background colour.
        g.setColor(app.display.getColor(Display.COLOR_FOREGROUND));
        g.fillRect(0, 0, width, height);
        g.setColor(app.display.getColor(Display.COLOR_BACKGROUND));
        
        Font font = null;
        Font bold = null;
        // selects mode
        switch (fontMode) {
            case 1:
                font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                bold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
                break;
            case 2:
                font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
                bold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                break;
            case 3:
                font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
                bold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
                break;
            default:
                font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                bold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
                break;
        }
        
        int x = 0;
        int y = 0;
        Vector v = new Vector();
        String s = null;
        String string = null;
        
        // lineHeight holds the plain font height here, and that height sets the row pitch for
        // every text row on the page.
        lineHeight = font.getHeight();
        // The whole text is rewrapped on every paint at the current width and font, so font and
        // size changes take effect without separate bookkeeping. Breaks prefer spaces and the
        // characters , . ? and !
        v = wrapText(text, font, width, " ,.?!");
        
        lineCount = v.size();
        // One row is kept back for the status line. For example, a height of 208 with a 16-pixel
        // font gives 13 rows, 12 of them for text. A height under two rows gives 0 or less, and
        // then no text row is drawn.
        linesPerPage = (height / lineHeight) - 1;

        
        // draw text
        g.setFont(font);
        y = 0;
        // x walks the wrapped lines from topLine, while y counts screen rows from 0.
        x = topLine;
        int endLine = topLine + linesPerPage;
        if(endLine > lineCount){
        	endLine = lineCount;
        }
        
        while (x < endLine) {
            s = (String) v.elementAt(x);
            //divider
            if (s.startsWith("-----")) {
                String divString = "----------------------------------------------------------------------------------------------------------------------------------";
                // The dash count fills the width, e.g. 176 px at 4 px per dash gives 44. divString
                // is doubled until it holds divCount dashes.
                int divCount = width / g.getFont().stringWidth("-");
                while (divString.length() < divCount) divString += divString;
                string = divString.substring(0, divCount);
                g.drawString(string, 0, y * lineHeight, Graphics.TOP | Graphics.LEFT);
            } else if (s.startsWith("@")) {
                // draw a title
                string = s.substring(1);
                // Both "@Hall$" and "@Hall" draw Hall in bold.
                if (string.endsWith("$")) {
                    string = string.substring(0, string.length() - 1);
                }
                g.setFont(bold);
                // lineHeight switches to the bold height for this row only and is set back
                // afterwards. The row stays in its slot of plain-height rows.
                lineHeight = bold.getHeight();
                g.drawString(string, 0, y * font.getHeight(), Graphics.TOP | Graphics.LEFT);
                g.setFont(font);
                lineHeight = font.getHeight();
            } else if (s.endsWith("$")) {
                // draw bold
                string = s.substring(0, s.length() - 1);
                g.setFont(bold);
                lineHeight = bold.getHeight();
                g.drawString(string, 0, y * font.getHeight(), Graphics.TOP | Graphics.LEFT);
                g.setFont(font);
                lineHeight = font.getHeight();
            } else {
                // draw others
                g.drawString(s, 0, y * lineHeight, Graphics.TOP | Graphics.LEFT);
            }
            x += 1;
            y += 1;
        }
        
        String status = "Line " + (topLine + 1) + "-" + (((topLine + linesPerPage) > lineCount) ? lineCount : (topLine + linesPerPage)) + " of " + lineCount;
        g.setFont(bold);
        // Drawn bold and centred at the bottom, in the space kept free by the minus one in
        // linesPerPage.
        g.drawString(status, width / 2, height - bold.getHeight(), Graphics.TOP | Graphics.HCENTER);
        
        // The first two checks detach a paging command that cannot move, and the last two reattach
        // it once it can. The flags make each add or remove happen only on a change. For example,
        // the first paint at topLine 0 removes page-up, and a later paint at topLine 12 adds it
        // back.
        if ((topLine == 0) && (canScrollUp == true)) {
            removeCommand(prevPageCommand);
            canScrollUp = false;
        }  
        if (((topLine + linesPerPage) >= lineCount) && (canScrollDown == true)) {
            removeCommand(nextPageCommand);
            canScrollDown = false;
        } 
        
        if ((topLine > 0) && (canScrollUp == false)) {
            addCommand(prevPageCommand);
            canScrollUp = true;
        } 
        if (((topLine + linesPerPage) < lineCount) && (canScrollDown == false)) {
            addCommand(nextPageCommand);
            canScrollDown = true;
        }
    }
    
    public final void keyPressed(int keyCode) {
        // getGameAction maps the device key code to a game action, so scrolling follows whichever
        // keys the device assigns to up, down, A and B.
        int action = getGameAction(keyCode);
        
        switch (action) {
            case UP:
                if (topLine > 0) {
                    topLine--;
                    // repaint only queues a paint, so the new topLine is drawn when paint runs.
                    // System.gc only requests a collection.
                    repaint();
                    System.gc();
                }
                break;  // scroll up one line.
            case DOWN:
                // Moves down only while lines remain below the page, so the last screen stays
                // full. With 30 lines and 12 rows, topLine stops at 18.
                if ((lineCount - topLine) > linesPerPage) {
                    topLine++;
                    repaint();
                    System.gc();
                }
                break;  // scroll down one line.
            case Canvas.GAME_A:
            	scrollUp();  // page up.
                break;
            // FIRE is accepted and ignored.
            case Canvas.FIRE:
                break;
            case Canvas.GAME_B:
            	scrollDown(); // page down.
                break;
        }
    }
    
    /**
     * Moves back one page and clamps at 0; for example, topLine 5 with 12 rows goes to 0 instead
     * of -7. At the top nothing happens.
     */
    private void scrollUp(){
    	// page up.
        if (topLine > 0) {
            if ((topLine - linesPerPage) < 0) {
                topLine = 0;
            } else {
                topLine -= linesPerPage;
            }
            repaint();
            System.gc();
        }

    }
    
    /**
     * Moves forward a full page only when lines lie past the current page. Unlike the one-line
     * step, this can leave a short last page: 30 lines at 12 rows go 0, 12, 24.
     */
    private void scrollDown(){
    	if ((topLine + linesPerPage) < lineCount) {
            topLine += linesPerPage;
            repaint();
            System.gc();
        }
    }
    
    public final void commandAction(Command c, Displayable s) {    	
        if (c == backCommand) {
            // Returns to the same list whose selection chose this text. The canvas keeps its own
            // text and scroll state.
            app.display.setCurrent(app.attractionList.sightList);
        } else if (c == largeFontCommand) {
            fontMode = 3;
            // A font change resets topLine to 0 because the rewrap in the next paint changes which
            // text each line index holds.
            topLine = 0;
            repaint();
            System.gc();
        } else if (c == mediumFontCommand) {
            fontMode = 2;
            topLine = 0;
            repaint();
            System.gc();
        } else if (c == smallFontCommand) {
            topLine = 0;
            fontMode = 1;
            repaint();
            System.gc();
        } else if (c == nextPageCommand) {
            // The paging commands share scrollDown and scrollUp with the B and A game keys, so
            // both paths keep the same bounds.
            scrollDown();
        } else if(c == prevPageCommand){
        	scrollUp();
        }
    }
	
    /**
     * Returns the lines of text that fit lineWidth in font f. The \n characters used as breaks are
     * not included, and a whitespace character at a break stays at the end of its line.
     */
    private static Vector wrapText(String text, Font f, int lineWidth, String whitespace) {
        // The whitespace can change how words are broken. If a character in
        // whitespace is the last character to fit on the line, then the line
        // will be broken right after that character. If a character not in
        // whitespace is the first to not fit on the line, then the line will be
        // broken after the last character in whitespace. If there are no
        // whitespace characters on the line, it will be broken in the middle
        // of the word.
        // A \n breaks the line when the text before it fits the width.
        // whitespace = "" breaks lines inside words.
    	
    	
        Vector wrappedLines = new Vector();
        // rest loses its front as each line is taken, and the loop ends when it is empty.
        String rest = text;
        int lineEnd=1;      // search start, carried over from the previous line
        int newlineIndex = 0;
        
        try {
            while (!rest.equals("")) {
                
                // When the remainder starts with \n, newlineIndex is 0, which falls through to the \n
                // branch and emits an empty line. So "a\n\nb" becomes "a", "", "b", which is how
                // blank lines between paragraphs appear.
                newlineIndex = rest.indexOf("\n");
                // A \n is honoured only when the text before it fits. Otherwise newlineIndex becomes -1,
                // the line is wrapped by width, and the same \n is met again on a later pass.
                if(newlineIndex > 0){
                	if(f.stringWidth(rest.substring(0, newlineIndex)) > lineWidth){
                		newlineIndex = -1;
                	}
                	
                }
                if(newlineIndex==-1){
                	// When the remainder is shorter than the carried search start and fits, it is
                	// taken whole.
                	if(lineEnd > rest.length() && f.stringWidth(rest) <= lineWidth){
                		lineEnd = rest.length();
                	}else{
                		// The search starts one character short of the end at most.
                		lineEnd = Math.min(lineEnd, rest.length() - 1);
                		int delta=1;
                		// delta picks the walk direction: shrink when the carried-over prefix is
                		// already too wide, grow otherwise.
                		if (f.stringWidth(rest.substring(0,lineEnd)) > lineWidth) {
                            delta=-1;
                        }
                		if (lineEnd<rest.length()){
                			// Steps lineEnd by delta until the prefix of lineEnd characters fits and one
                			// more character would not, or until lineEnd reaches the full length.
                			// Starting from the previous line's break keeps the walk short. For
                			// example, if 20 characters fit and lineEnd starts at 18, it steps +1
                			// twice.
                			while((f.stringWidth(rest.substring(0,lineEnd)) > lineWidth) || (f.stringWidth(rest.substring(0,lineEnd + 1)) <= lineWidth)) {
                               lineEnd=lineEnd + delta; 
                				if (lineEnd != rest.length()) {
                                    continue;
                                } else {
                                    break;
                                }
                			}
                		}
                	}
                	if (!whitespace.equals("")) {
                        int i=lineEnd;
                        if (lineEnd < rest.length()) {
                            // Walks back from the break to the last whitespace character inside
                            // the fitting prefix and breaks right after it. If none is found down
                            // to the first character, i goes back to lineEnd and the word is split.
                            // For example, with "hello world" and "hello wo" fitting, lineEnd is 8,
                            // the walk stops at the space, and i is 6, giving "hello " and
                            // "world".
                            for (i = lineEnd; whitespace.indexOf(rest.substring(i - 1, i)) == -1; i--) {
                                if (i != 1) {
                                    continue;
                                } else {
                                    i=lineEnd;
                                }
                                break;
                            }
                        }
                        lineEnd=i;
                	}
                	// no usable \n
                }
                else{ // break the line at the \n
                	lineEnd = newlineIndex;
                }
                // Each pass emits exactly one line and then moves rest past it.
                wrappedLines.addElement(rest.substring(0, lineEnd));
                if (lineEnd == rest.length()) {
                    rest = "";                        
                } else {                        
                    rest = rest.substring(lineEnd);
                    // A \n sitting right at the break is consumed here, so it never starts the
                    // next line. This is how the break character from the \n branch is dropped.
                    if (rest.substring(0, 1).equals("\n")) {
                        rest = rest.substring(1);                            
                    }
                }               
            }
        } catch (Exception e) {
            System.out.println("getSubsection:" + e);
        }
        return wrappedLines;
    }
}
