import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//This canvas is used to show the description of each place.
public final class DescriptionCanvas2 extends Canvas implements CommandListener {

    /**
     * Titles, text and page position all depend on this reference; siteIndex picks the site, and
     * backCommand returns to siteMenu.
     */
    private Attractions attractions;  // saved reference to main class

    private int canvasWidth, canvasHeight; // physical dimensions of this canvas

    private String text = ""; // the text
    private int fontSize = 1, // font size to be used by this canvas
    			lineHeight; // height of am individual line

    private int lineCount = 0, // physical number of lines
                firstLine = 0, // line number of the first line  displayed on the current page
                linesPerPage = 0; // number of lines on a page

    private Command backCommand, // back command
                    smallFontCommand, // show text in small font
    				mediumFontCommand, // show text in medium font
    				largeFontCommand, // show text in large font
                    pageUpCommand, // page up command
                    pageDownCommand; // page down command

    /**
     * Both flags start true because the constructor attaches both page commands. paint() only adds
     * or removes a command when its flag disagrees with the scroll position, so neither call
     * repeats on every repaint.
     */
    private boolean canScrollUp = true, // this should alway be true since commands are dependent on the current position
					canScrollDown = true;


    


    /**
     * siteIndex 1 to 5 selects the title and the text. Any other value leaves the title unset and
     * the text empty, and empty text wraps to zero lines.
     */
    public DescriptionCanvas2(Attractions attractions) {
		// prepare the canvas - title and text of the selected site
    	switch (attractions.siteMenu.siteIndex) {
    	case 1: this.setTitle("Imperial Palace");
    		break;
    	case 2: this.setTitle("Temple of Heaven");
    		break;
    	case 3: this.setTitle("Summer Palace");
    		break;
    	case 4: this.setTitle("Great Wall");
    		break;
    	case 5: this.setTitle("Beihai Park");
    		break;
    	}
    	
    	switch (attractions.siteMenu.siteIndex) {
    	case 1: text = "The Imperial Palace, also known as the Forbidden City, was the imperial palace of emperors in the Ming and Qing Dynasties. It is located at the centre of Beijing. The construction began in the 4th year of the reign of Yongle Emperor (1406) in the Ming Dynasty, and completed 14 years later (1420). There were 14 emperors in the Ming Dynasty and 10 emperors in the Qing Dynasty had been enthroned and ruled here.\n\n" +
    				"The Forbidden City, rectangular in shape and 720,000 square meters in size, owns 9,999 and a half rooms, the floor space of which is about 160,000 square meters. The palaces are surrounded by purplish-red walls 3,400 meters long and a moat 52 meters wide and 4.1 meters deep. At the middle of each four walls stands a gate tower; the Meridian Gate in the south, the Godly Prowess Gate in the north, the Donghua Gate in the east, the Xihua Gate in the west, and at each of the four comers stands a tower. The whole Forbidden City looks like a strongly fortified castle.\n\n" +
    				"It is composed of two parts, the outer palace where the emperors held grand ceremonies, and discussed state affairs with high-ranking officials and the inner palace where emperors conducted routine government affairs and empresses, concubines, princes, princesses resided, amused themselves and worshipped gods. There are 920, 000 pieces of historical relics in the Imperial Palace. It is the largest and most complete existing ancient wooden architectural complex both in China and across the world.";
    		break;
    	case 2: text = "The Temple of Heaven is a worthwhile visiting place in Beijing. It is much bigger than the Forbidden City and smaller than the Summer Palace with an area of about 2,700,000 square meters. The Temple was built in 1420 A.D. during the Ming Dynasty to offer sacrifice to Heaven. As Chinese emperors called themselves \"The Son of Heaven\", they dared not to build their own dwelling, \"Forbidden City\" bigger than a dwelling for Heaven.\n\n" +
    				"The Temple of Heaven is enclosed with a long wall. The northern part within the wall is semicircular symbolizing the heavens and the southern part is square symbolizing the earth. The northern part is higher than the southern part. This design shows that the heaven is high and the earth is low and the design reflected an ancient Chinese thought of \"The heaven is round and the earth is square\".\n\n" +
    				"The Temple is divided by two enclosed walls into inner part and outer part. The main buildings of the Temple lie at the south and north ends of the middle axis line of the inner part. The most magnificent buildings are The Circular Mound Altar (Yuanqiutan), Imperial Vault of Heaven (Huangqiongyu) and Hall of Prayer for Good Harvest (Qiniandian) from south to north. Also, there are some additional buildings like Three Echo Stones and Echo Wall.Almost all of the buildings are connected by a wide bridge called Vermilion Steps Bridge (Danbiqiao) or called Sacred Way.";
    		break;
    	case 3: text = "Situated in the western outskirts of Haidian District, the Summer Palace is 15 kilometers (9.3 miles) from central Beijing. Having the largest royal park and being well preserved, it was designated, in 1960 by the State Council, as a Key Cultural Relics Protection Site of China. Containing examples of the ancient arts, it also has graceful landscapes and magnificent constructions. The Summer Palace is the archetypal Chinese garden, and is ranked amongst the most noted and classical gardens of the world. In 1998, it was listed as one of the World Heritage Sites by UNESCO.\n\n" +
    				"Constructed in the Jin Dynasty (1115-1234), during the succeeding reign of feudal emperors; it was extended continuously. By the time of the Qing Dynasty (1644-1911), it had become a luxurious royal garden providing royal families with rest and entertainment. Originally called 'Qingyi Garden' (Garden of Clear Ripples), it was known as one of the famous 'three hills and five gardens' (Longevity Hill, Jade Spring Mountain, and Fragrant Hill; Garden of Clear Ripples, Garden of Everlasting Spring, Garden of Perfection and Brightness, Garden of Tranquility and Brightness, and Garden of Tranquility and Pleasure). Like most of the gardens in Beijing, it could not elude the rampages of the Anglo-French allied force and was destroyed by fire. In 1888, Empress Dowager Cixi embezzled navy funds to reconstruct it for her own benefit, changing its name to Summer Palace (Yiheyuan). She spent most of her later years there, dealing with state affairs and entertaining. In 1900, it suffered again, being ransacked by the Eight-Power Allied Force. After the success of the 1911 Revolution, it was opened to the public.";
    		break;
    	case 4: text = "The Great Wall is well-known because of its magnificent majestic appearance. The Great Wall, like the Pyramids of Egypt, the Taj Mahal in India and the Hanging Garden of Babylon, is one of the great wonders of the world.\n\n" +
    				"Starting out in the east on the banks of the Yalu River in Liaoning Province, the Wall stretches westwards for 12,700 kilometers to Jiayuguan in the Gobi desert, thus known as the Ten Thousand Li Wall in China. The Wall climbs up and down, twists and turns along the ridges of the Yanshan and Yinshan Mountain Chains through five provinces -- Liaoning, Hebei, Shanxi, Shaanxi, and Gansu and two autonomous regions -- Ningxia and Inner Mongolia, binding the northern China together.\n\n" +
    				"Historical records trace the construction of the origin of the Wall to defensive fortification back to the year 656 B.C. during the reign of King Cheng of the States of Chu. Its construction continued throughout the Warring States period in the fifth Century B.C. when ducal states Yan, Zhao, Wei, and Qin were frequently plundered by the nomadic peoples living north of the Yinshan and Yanshan mountain ranges. Walls, then, were built separately by these ducal states to ward off such harassments. Later in 221 B.C., when Qin conquered the other states and unified China, Emperor Qinshihuang ordered the connection of these individual walls and further extensions to form the basis of the present great wall. As a matter of fact, a separate outer wall was constructed north of the Yinshan range in the Han Dynasty (206 BC-- 1644 BC.), which went to ruin through years of neglect. In the many intervening centuries, succeeding dynasties rebuilt parts of the Wall. The most extensive reinforcements and renovations were carried out in the Ming Dynasty (1368-- 1644) when altogether 18 lengthy stretches were reinforced with bricks and rocks. It is mostly the Ming Dynasty Wall that visitors see today.";
    		break;
    	case 5: text = "Beihai Park in Beijing is the oldest and best-preserved imperial garden in China. It was first built during the Liao Dynasty (916-1125), then rebuilt an renovated continually during the Jin (1115-1234), Yuan (1279-1368),Ming (1368-1644) and Qing (1644-1911) dynasties that followed, eventually becoming the beautifully landscaped garden we see today. In 1925, the park was first opened to the public, attracting hundreds of thousands of visitors from all over the world every year.\n\n" +
    				"As a pleasure ground for the imperial family within the Imperial City, Beihai Park was built to be more magnificent than any imperial complex outside the capital, including the Summer Resort at Chengde in Hebei Province and the Diaoyutai Imperial Lodge on the outskirts of Beijing. Beihai Park is located in the center of Beijing and covers 71.4 hectares (176.5 acres), half of which are taken up by water. It borders on Zhongnanhai (Central and South Seas Lake) in the south, Shichahai (Ten Temples Lake) in the north and the wooded Jingshan (Coal Hill) in the east. The majestic former Imperial Palace lies to the southeast.\n\n" +
    				"It was believed that different mountain-water combinations in ancient Chinese architecture led to totally different effects. So from then on, almost every emperor during the succeeding dynasties would build a royal garden with one-pool-with-three-hills' layout as a fairyland near his palace. Beihai Park was surely built after this traditional style: the water of Beihai (North Sea) with Zhongnanhai (Central and South Seas) is the Taiye Pool; the Jade Flowery (Qionghua) Islet, the island of the Circular City and the Xishantai Island represent the three magic mountains.";
    		break;
    	}
    	
		this.attractions = attractions;

		// cache these values to improve performance; sizeChanged updates them
		canvasWidth = getWidth();
		canvasHeight = getHeight();

		// the commands for this canvas
		backCommand = new Command(attractions.backLabel, Command.BACK, 1);
		largeFontCommand = new Command(attractions.largeFontLabel, Command.SCREEN, 2);
		mediumFontCommand = new Command(attractions.mediumFontLabel, Command.SCREEN, 3);
		smallFontCommand = new Command(attractions.smallFontLabel, Command.SCREEN, 4);
		pageUpCommand = new Command(attractions.pgUpLabel, Command.SCREEN, 5);
		pageDownCommand = new Command(attractions.pgDnLabel, Command.SCREEN, 6);

		// Both page commands start attached. The first paint removes page up because firstLine is
		// 0, and also removes page down if the whole text fits on one page.
		addCommand(backCommand);
		addCommand(largeFontCommand);
		addCommand(mediumFontCommand);
		addCommand(smallFontCommand);
		addCommand(pageUpCommand);
		addCommand(pageDownCommand);

		setCommandListener(this);
	}

    // the drawable area can change after construction, e.g. when the screen turns
    protected void sizeChanged(int w, int h) {
		canvasWidth = w;
		canvasHeight = h;
    }

    protected final void paint(Graphics g) {

    	// fill the background with the display's foreground color, text uses the background color
    	g.setColor(attractions.display.getColor(Display.COLOR_FOREGROUND));
    	g.fillRect(0, 0, canvasWidth, canvasHeight);
    	g.setColor(attractions.display.getColor(Display.COLOR_BACKGROUND));

 		Font f = null, bf = null ; // f = font of the text, bf = font of bold items
 		switch (fontSize) { // choose the best font to use here
 			case 1:
 				f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
 				bf = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
 				break;
 			case 2:
 				f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
 				bf = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
 				break;
 			case 3:
 				f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
 				bf = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
 				break;
 			default:
 				f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
 				bf = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
 		}

		int pos = 0, // counter
			yPos = 0; // y position where the text is to be printed in the canvas
	    Vector lines = new Vector();
	    String item = null,
	    	   status = null;
	    
	    	   // height of a line of text
		lineHeight = f.getHeight();

		// split the text into lines that fit the canvas width
 		lines = wrapText(text, f, canvasWidth, " ,.?!");
 		lineCount = lines.size();

		// One line's height is reserved for the status line at the bottom. For example, a height
		// of 200 and a line height of 15 give 13 - 1 = 12 text lines.
		linesPerPage = (canvasHeight / lineHeight) - 1;
		g.setFont(f);
		int endLine; 

		// On a short last page the loop stops at lineCount, not at firstLine + linesPerPage.
		if ((endLine = firstLine + linesPerPage) > lineCount) { // it is possible that the last page doesn't have as many items as linesPerPage
			endLine = lineCount;
		}

	    for (int i = firstLine; i < endLine; i++) { // only the lines on the current page
	    	item = (String)lines.elementAt((i));
	        if (item.startsWith("-----")) { // just a line divider
       			// Draws as many dashes as fit the width. A width of 176 with a dash 4 pixels wide
       			// gives 44 dashes; the dashes are doubled until there are enough.
       			String dashes = "----------------------------------------------------------------------------------------------------------------------------------";
       			int dashCount = canvasWidth/g.getFont().stringWidth("-");
       			while (dashes.length() < dashCount) dashes += dashes;
       			g.drawString(dashes.substring(0, dashCount), 0, yPos*lineHeight, Graphics.TOP | Graphics.LEFT);
   			}

   			else if (item.startsWith("@")) {// bold text extending till the end of the line, remove @
   				// A line starting with "@" is drawn bold without its "@" marker, and a trailing
   				// "$" is also dropped.
   				String subSection = item.substring(1); // used for the new section of text in the new font

   				if (subSection.endsWith("$")) { // remove $ first
   					// remove $ and place in g
   					subSection = subSection.substring(0, subSection.length() - 1);
   				}

   				g.setFont(bf);
   				// lineHeight is switched to the bold height while this line is drawn in its
   				// plain-height row. It is set back afterwards.
   				lineHeight = bf.getHeight();
   				g.drawString(subSection, 0, yPos*f.getHeight(), Graphics.TOP | Graphics.LEFT);

    	   		// reset font
 				g.setFont(f);
 				lineHeight = f.getHeight();
    			}

   			else if (item.endsWith("$")) {// opening and closing tags found on the same line, set text as bold
   				// A line ending in "$" without a leading "@" is drawn bold with only the "$"
   				// removed.
   				String subSection = item.substring(0, item.length() - 1); // used for the new section of text in the new font

   				// set the appropriate font
   				g.setFont(bf);
   				lineHeight = bf.getHeight();

   				g.drawString(subSection, 0, yPos*f.getHeight(), Graphics.TOP | Graphics.LEFT);

   				// reset font
 				g.setFont(f);
 				lineHeight = f.getHeight();
   			} 

    		else // just a normal line of text
    			g.drawString(item, 0, yPos*lineHeight, Graphics.TOP | Graphics.LEFT);

	        yPos++; // move to next item
	    }

	    // drawn the status of the item shown on each page in the bottom of the canvas
	    // The status line shows 1-based numbers. yPos is reused as the last visible line, so
	    // firstLine 12 with 12 lines per page out of 30 reads "Line 13-24 of 30".
	    pos = (firstLine + 1); // lines are numbered from 1 and not 0
	    yPos = (firstLine + linesPerPage); // reset the value back to the bottom of the page

	    // special case for the last page of items since there are fewer than linesPerPage items sometimes
	    if (yPos > lineCount) {
	    	yPos = lineCount;
	    }
    	status = "Line "+pos+"-"+yPos+" of "+lineCount;
	    g.setFont(bf);
	    g.drawString(status, (canvasWidth/2), canvasHeight - bf.getHeight(), Graphics.HCENTER | Graphics.TOP);

	    // enable / disable page up/down commands as appropriate
       	if (firstLine == 0 && canScrollUp == true) { // reached the top of the page
       		removeCommand(pageUpCommand);
       		canScrollUp = false;
       	}
       	if ((firstLine + linesPerPage >= lineCount) && canScrollDown == true) { // end of the page reached
       		removeCommand(pageDownCommand);
       		canScrollDown = false;
       	}
       	// enable one of the commands as needed -- only if a change was made above
       	if (firstLine > 0 && canScrollUp == false) {
       		addCommand(pageUpCommand);
       		canScrollUp = true;
       	}
       	if (firstLine + linesPerPage < lineCount && canScrollDown == false) {
       		addCommand(pageDownCommand);
       		canScrollDown = true;
       	}
    }
    
    // the navigation keys are used to scroll through the items
    public final void keyPressed(int keyCode) {
   		switch(getGameAction(keyCode)) {
		// Single-line scrolling stops at line 0. It does not clamp linesPerPage, because that is
		// handled by the DOWN case.
		case Canvas.UP: if (firstLine > 0) { // scroll up by one line
							firstLine--;
							repaint();
							System.gc();
						 } // if firstLine == 0, scrolling is not possible
						 break;
		// Scrolling down by one line keeps the last page full. With 30 lines and 12 per page,
		// firstLine stops at 18.
		case Canvas.DOWN: if (lineCount - firstLine > linesPerPage) { // scroll down by one line
			                    firstLine++;
			                    repaint();
				                System.gc();
			                } // we are at the end of the text, do nothing
				            break;
		case Canvas.FIRE: // doesn't do anything
			break;
		case Canvas.GAME_A: // page up
       		pageUp();
			
			break;
		case Canvas.GAME_B: // page down
			pageDown();

			break;
		}
    }

    // scroll up by one page
    private void pageUp() {
    	if (firstLine > 0) {
   			// A partial page near the top clamps to 0. With firstLine 5 and 12 per page, the new
   			// firstLine is 0, not -7.
   			if (firstLine - linesPerPage < 0)
   				firstLine = 0;
   			else
   				firstLine -= linesPerPage;

		    repaint();
			System.gc();
		}
	}

    // scroll down by one page
	private void pageDown() {
    	// Paging down moves by a full page even if the last page is short. With 30 lines and 12
    	// per page, firstLine goes 0, 12, 24, and the last page shows lines 25-30.
    	if (firstLine + linesPerPage < lineCount) {
    		firstLine += linesPerPage;
		    repaint();
			System.gc();
		}
	}

	// process all command events
    public final void commandAction(Command c, Displayable d) {
    	if (c == backCommand)
			attractions.display.setCurrent(attractions.siteMenu); // back to main screen
    	else if (c == largeFontCommand) { // move to large font
    		// firstLine is reset because a new font changes where lines break, so the old index
    		// would point to different text.
    		fontSize = 3;
    		firstLine = 0;
		    repaint();
			System.gc();
    		}
    	else if (c == mediumFontCommand) { // move to medium font
    		fontSize = 2;
    		firstLine = 0;
		    repaint();
			System.gc();
    		}
    	else if (c == smallFontCommand) { // move to small font
    		firstLine = 0;
    		fontSize = 1;
		    repaint();
			System.gc();
    		}
    	else if (c == pageDownCommand) // page down
			pageDown();
    	else if (c == pageUpCommand) // page up
			pageUp();
    	return;
    }
    
    // splits the text according to various parameters that are used for wrapping etc
    private static Vector wrapText(String srcStr, Font f, int allowedWidth, String splitChars) {

  		// maxLen is kept between lines, so each line's width search starts from the previous
  		// line's length instead of 1.
  		int maxLen = 1, lineEnd = 0;
		String splitStr = srcStr;

		Vector sectionsToDraw = new Vector();
	    try {
   			// Each pass cuts one line from the front of splitStr. It cuts at a newline that fits,
   			// or else at the widest prefix, backed off to the last split character.
   			while (!splitStr.equals("")) {
   				// a newline is only used as the break point if the text before it fits
   				if ((lineEnd = splitStr.indexOf("\n")) > 0 && (f.stringWidth(splitStr.substring(0, lineEnd))) > allowedWidth)
					lineEnd = -1;

				// lineEnd is -1 when there is no newline or when the text before it is too wide for
				// one line.
				if (lineEnd == -1) {
   					// A remainder shorter than the previous line's length is taken whole as the
   					// last line if it fits; otherwise the search starts one character short of
   					// its end.
   					if (maxLen > splitStr.length() && f.stringWidth(splitStr) <= allowedWidth)
						maxLen = splitStr.length();
					else {
						maxLen = Math.min(maxLen, splitStr.length() - 1);
						int step = 1;
   						// The search steps up while the guess fits and steps down while it
   						// overflows.
   						if ((f.stringWidth(splitStr.substring(0, maxLen))) > allowedWidth)
   							step = -1;

						if (maxLen < splitStr.length()) {
	   						// The loop ends when maxLen characters fit and maxLen + 1 do not, or
	   						// when the whole remainder is reached.
	   						while (f.stringWidth(splitStr.substring(0, maxLen)) > allowedWidth || f.stringWidth(splitStr.substring(0, maxLen+1)) <= allowedWidth)  {
								maxLen = maxLen + step;

		   						if (maxLen == splitStr.length())
									break;
							}
						}
						
						if (!splitChars.equals("")) {

							// savedLen keeps the width-fitted length for when no split character is
							// found.
							int savedLen = maxLen;
							while (maxLen < splitStr.length()) {
								// The break character ends the current line. For "see the wall"
								// with the cut inside "wall", the line becomes "see the " and the
								// next line starts with "wall".
								if (splitChars.indexOf(splitStr.substring((maxLen-1), maxLen)) != -1)
									break;

								maxLen--;

								// A single word wider than the line has no split character, so it
								// is cut at the width limit instead.
								if (maxLen == 0) {
									maxLen = savedLen;
									break;
								}
							}
						}
					}
				}
				else
					maxLen = lineEnd;

				// When the remainder starts with a newline, maxLen is 0 and an empty line is
				// added. This is how a "\n\n" paragraph break becomes one blank line.
				lineEnd = maxLen;
				sectionsToDraw.addElement(splitStr.substring(0, lineEnd));

				if (lineEnd == splitStr.length())
					splitStr = "";
				else {
					splitStr = splitStr.substring(lineEnd);
					// Only one newline is dropped after each cut, so a second newline stays to
					// produce the blank line.
					if (splitStr.substring(0 , 1).equals("\n"))
						splitStr = splitStr.substring(1);
				}
   			}
         	return sectionsToDraw;
   		}
   		catch (Exception e) {
      		// On an exception the lines wrapped so far are still returned.
      		System.out.println("getSubsection:"+e);
    	}
    	return sectionsToDraw;
	}
}
