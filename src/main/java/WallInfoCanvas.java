import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Scrollable, word-wrapped information screen for one Great Wall attraction. The font size can be
 * changed, and the view pages by game keys or commands.
 */
public final class WallInfoCanvas extends Canvas implements CommandListener
    {
    /** Reference to the midlet's top-level class */
    private Attractions attractions;
    
    /** Width of the canvas in pixels */
    private int canvasWidth;
    
    /** Height of the canvas in pixels */
    private int canvasHeight;
    
    /**
     * Markup read by paint: a line starting with "@" or ending with "$" is drawn bold, and a line
     * starting with "-----" becomes a full-width rule.
     */
    private String infoText = "";				//This is the information text of the selected attraction displayed on the canvas
    
    /** The commands listed with the information screen.
    The page up and page down commands toggle in and out of being displayed
    as a function of where the topLine marker is relative to the
    first and last lines being displayed. */
    private Command backCommand;
    private Command smallFontCommand;
    private Command mediumFontCommand;
    private Command largeFontCommand;
    private Command pageUpCommand;
    private Command pageDownCommand;
    

    /**
     * Both start true because the constructor attaches both page commands. paint removes or
     * re-adds them.
     */
    private boolean upCommandVisible = true;
    private boolean downCommandVisible = true;
    
    /** The font the user has selected to have the canvas rendered in.
    The choices are presently small, medium, or large with Small being the
    default */
    private int fontMode = 1;	//1=Small, 2=Medium, 3=Large
    
    /** Height of a line in pixels */
    private int lineHeight;
    
    /** Number of lines of the wrapped information text */
    private int lineCount = 0;
    
    /** Linenumber of top line currently displayed, first is 0 */
    private int topLine = 0;

    /** Number of lines, including the one which is currently the topLine, 
    that can be displayed on the canvas being used */
    private int linesPerPage = 0;

	/**
	 * Title and text are chosen from the attraction list's selected index. An index outside 0-8
	 * leaves the title unset and infoText empty, and the footer then reads "Line 1-0 of 0".
	 */
	public WallInfoCanvas(Attractions attractions)
	    {
	    //注意，下面的例子中没有 break; 的话它不会结束
	    switch (attractions.attractionList.sightList.getSelectedIndex())
	        { 
	        case 0:  
	        	setTitle("Badaling Great Wall");
	        	break;
	        case 1:  
	        	setTitle("Juyongguan Pass");
	        	break;
	        case 2:  
                setTitle("Huanghuacheng Great Wall");
                break;
	        case 3:  
                setTitle("Jiankou Great Wall");
                break;
	        case 4:  
                setTitle("Mutianyu Great Wall");
                break;
	        case 5:  
                setTitle("Gubeikou Great Wall");
                break;
	        case 6:  
                setTitle("Jinshanling Great Wall");
                break;
            case 7:  
                setTitle("Simatai Great Wall");
                break;
            case 8:  
                setTitle("Huangyaguan Great Wall");
                break;
	        }
		// Must use the same index order as the title switch above so each title matches its text.
		switch (attractions.attractionList.sightList.getSelectedIndex())
		    {
			case 0:
			    infoText =
			        "@Opening Hours:\n" +
			        "8:30 AM - 17:00 PM\n" +
			        "------\n" +
			        "@Admission Fee:\n" +
			        "CNY 45\n" +
			        "------\n" +
			        "@Bus Route:\n" +
			        "Take 919 at Desheng Gate\n" +
				    "------\n" +
			        "@Tourist Bus Route:\n" +
    			    "1. Take No.1 at Front Gate\n" +
			        "2. Take No. 2 at Beijing Railway Station\n" +
			        "3. Take No. 3 at East Bridge\n" +
    				"4. Take No. 4 at Beijing Zoo or Xizhimen Gate\n" +
			        "5. Take No. 5 at Front Gate or West Street";
				break;
			case 1: 
			    infoText =
			        "@Opening Hours:\n" +
			        "8:30 AM - 17:00 PM\n" +
			        "------\n" +
			        "@Admission Fee:\n" +
			        "CNY 45\n" +
			        "------\n" +
			        "@Bus Route:\n" +
			        "Take 919 at Desheng Gate\n" +
				    "------\n" +
			        "@Tourist Bus Route:\n" +
    			    "1. Take No.1 at Front Gate\n" +
			        "2. Take No. 2 at Beijing Railway Station\n" +
			        "3. Take No. 3 at East Bridge\n" +
    				"4. Take No. 4 at Beijing Zoo or Xizhimen Gate\n" +
			        "5. Take No. 5 at Front Gate or West Street";
				break;
			case 2: 
			    infoText =
			        "@Opening Hours:\n" +
			        "08:00 AM - 17:00 PM (on weekdays)\n" +
			        "07:30 AM - 17:30 PM (at weekends and Chinese Golden Week)\n" +
			        "------\n" +
			        "@Admission Fee:\n" +
			        "CNY 25\n" +
				    "------\n" +
			        "@Traffic Route:\n" +
    			    "1. Take Bus No.916 at the Dongzhimen Gate and get off at Huairou International" +
    			        " Conference Center. Then, take the special line bus from 'Huairou to" +
    			        " Xishuiyu' and get off at its destination. \n\n" +
			        "2. Take the bus from 'Chanping to Jiuduhe' at the Changling Intersection" +
			            " of Changping District and get off at Jiuduhe Gas Station. Then, take the" +
			            " bus, 'Huairou to Xishuiyu,' and get off at its destination. " +
			            "At Xishuiyu, you can find the Huanghuacheng Great Wall.";
				break;
			
		    case 3: 
		        infoText =
			        "@Opening Hours:\n" +
			        "08:00 AM - 16:50 PM\n" +
			        "------\n" +
			        "@Admission Fee:\n" +
			        "CNY 35\n" +
			        "------\n" +
    			    "@Traffic Route:\n" +
				    "You can take bus No.916 at Dongzhimen Gate, get off at Huairou, where you change " +
					    "to a midibus to Mutianyu, and get off at Xinying, where you can take a minibus " +
					    "and get off at Zhenzhuquan (Pearl Spring). You will easily find Jiankou " +
					    "Great Wall from there. ";
			    break;
			    
		    case 4:
		        infoText =
			        "@Opening Hours:\n" +
			        "08:00 AM - 16:00 PM\n" +
			        "------\n" +
			        "@Admission Fee:\n" +
			        "CNY 40\n" +
				    "------\n" +
			        "@Cable Fee (Optional):\n" +
				    "Single Trip: CNY 35\n" +
				    "Round Trip: CNY 50\n" +
			        "------\n" +
			        "@Slideway Fee (Optional):\n" +
			        "CNY 55\n" +
			        "------\n" +
			        "@Traffic Route:\n" +
    				"1. Take the No. 6 Tourist Bus at the Xuanwumen Gate or the Dong Si Shi Tiao stop on public holidays.\n\n" +
    			    "2. Take No.916 or No.936 bus at Dongzhimen Gate, get off at Huairou Longshan Hotel (Huairou International Conference Center) and take a mini-bus to the wall.\n\n" +
				    "3. During National Holidays, you can take a train at Xizhimen Gate Train Station and get off at Beizhai Train Station, and take a Tourist Mini-Bus to the wall.";
	    	
			    break;
			    
			case 5: 
			    infoText =
			        "@Opening Hours:\n" +
			        "09:00 AM - 16:00 PM\n" +
			        "------\n" +
			        "@Admission Fee:\n" +
			        "CNY 20\n" +
			        "------\n" +
			        "@Traffic Route:\n" +
			        "Take Bus No. 980 at the Dongzhimen Gate and get off at Miyun Station." +
			            " Then, take the bus to Gubeikou Great Wall and get off at its destination. " +
				        "Additionally, you may ride the L677/8 special line bus leaving from Beijing" +
				        " early morning 07: 36 and arriving at Gubeikou station at noon 11: 03.";
				break;
			    
			case 6: 
		    	infoText = 
			        "@Opening Hours:\n" +
			        "09:00 AM - 16:00 PM\n" +
			        "------\n" +
			        "@Admission Fee:\n" +
			        "1. CNY 50(Mar.15 - Nov.15)\n" +
			        "2. CNY 40 (Nov.16 - the next Mar.14)\n" +
			        "------\n" +
			        "@Traffic Route:\n" +
		            "1. Take the Tourist Bus No. 12 at Xuanwumen and Dong Sishitiao (East 40th Street) in Beijing to the Jinshanling Great Wall (only operates on statutory holidays).\n\n" +
		            "2. Take the train at Beijing North and East Railway Station to Gubeikou, and then transfer to the Jinshanling Great Wall.";
                break;
		    
		    case 7:
		        infoText =
			        "@Opening Hours:\n" +
			        "09:00 AM - 16:00 PM\n" +
			        "------\n" +
			        "@Admission Fee:\n" +
			        "CNY 40\n" +
			        "------\n" +
			        "@Cable Way Fee:\n" +
			        "1. CNY 50 (round - trip)\n" +
			        "2. CNY 30 (one - way)\n" +
			        "------\n" +
			        "@Express Train to the Peak:\n" +
			        "1. CNY 30 (round - trip)\n" +
			        "2. CNY 20 (one - way)\n" +
			        "------\n" +
			        "@Slippery Rope plus Boat:\n" +
			        "CNY 35\n" +
			        "------\n" +
			        "@Boat Fee:\n" +
			        "CNY 10\n" +
			        "------\n" +
			        "@Traffic Route:\n" +
    			    "1. Take the tourist special bus from Xuanwumen or Qianmen in Beijing through" +
    			        " to the Simatai Great Wall (only operates on weekends and on public holidays).\n\n" +
    			    "2. Take No. 980 or 970 city bus at Dongzhimen in Beijing to Miyun County and then get on the bus to the Simatai Great Wall. ";
	    			
			    break;
	    			
			case 8:  
	        	infoText =
	        	 "@Opening Hours:\n" +
	        	   "08:00 AM - 16:00 PM\n" +
	        	   "------\n" +
	        	 "@Admission Fee:\n" +
	        	   "CNY 40\n" +
	        	 "------\n" +
	        	 "@Traffic Route:\n" +
				 "First you should get to Jixian county from Beijing or Tianjin by train or bus." +
				   " Then take a shuttle/minibus to the Huangyaguan Pass.\n\n" +
				 "From: Beijing\n" +
				   "1. You can take a bus from Sihui long-distance passenger station and get" +
				     " off at Jixian county, then take a minibus to the Huangyaguan Pass." +
				     " Moreover, you can ride 918 special lines bus services, goes directly" +
				     " to Huangyaguan Pass.\n" +
				   "2. Take 657 (start from 6 am, every 15 minutes) at the South Train Station in Beijing, then get off at Jixian and take a Tourist Mini-Bus to the Huangyaguan Great Wall.\n\n" +
				 "From: Tianjin\n" +
				   "Take a bus from Hebei Passenger Station and get off at Jixian county," + 
				     " then take a minibus to the Huangyaguan Pass. ";
	    	
			    break;
	    			
		    }
			
		this.attractions = attractions;
    	// The canvas size is read here and in sizeChanged. Paint and wrapping use these stored values.
    	canvasWidth = getWidth();
    	canvasHeight = getHeight();
    	
		// Lower priority numbers mark more important commands, so Back comes first and the font
		// and page commands follow in this order.
		backCommand = new Command(attractions.backLabel, Command.BACK, 1);
		largeFontCommand = new Command(attractions.largeFontLabel, Command.SCREEN, 2);
		mediumFontCommand = new Command(attractions.mediumFontLabel, Command.SCREEN, 3);
		smallFontCommand = new Command(attractions.smallFontLabel, Command.SCREEN, 4);
		pageUpCommand = new Command(attractions.pgUpLabel, Command.SCREEN, 5);
		pageDownCommand = new Command(attractions.pgDnLabel, Command.SCREEN, 6);    	

		addCommand(backCommand);
		addCommand(largeFontCommand);
		addCommand(mediumFontCommand);
		addCommand(smallFontCommand);
		addCommand(pageUpCommand);
		addCommand(pageDownCommand);

		setCommandListener(this);
	    }

	/** The drawable area can change after construction, e.g. when the screen turns. */
	protected void sizeChanged(int w, int h)
	    {
	    canvasWidth = w;
	    canvasHeight = h;
	    }

	/** Paints the information text */
	protected final void paint(Graphics g)
	    {
    	g.setColor(attractions.display.getColor(Display.COLOR_FOREGROUND));

		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.setColor(attractions.display.getColor(Display.COLOR_BACKGROUND));
		int lineIdx;
		Vector stringList;
		String line;
		Font plainFont;
		Font boldFont;

		switch (fontMode)
		    {
			case 1:
		    	plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			    boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	    		break;
			case 2:
			    plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
			    boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	    		break;
    		case 3:
	    		plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	    		boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	    		break;
		    default:
		    	plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			    boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		    	break;
		    }

		// For these sites only the background fill above is drawn.
		if ((attractions.siteMenu.siteIndex == 1) || (attractions.siteMenu.siteIndex == 2) || (attractions.siteMenu.siteIndex == 3))
    		{
		    // Nothing is drawn in these modes
        	} 

		else if (attractions.siteMenu.siteIndex == 4)
		    {
	    	lineIdx = 0;
	      	stringList = new Vector();
	      	line = null;
      	
	    
	      lineHeight = plainFont.getHeight();
	    
	      // The text is wrapped again on every paint because the font, and so the line count,
	      // changes with fontMode.
	      stringList = wrapText(infoText, plainFont, canvasWidth, " ,.?!");
      
	      lineCount = stringList.size();	//	Returns the number of components in this vector.
	      // One row is kept free for the "Line x-y of n" footer. For example, a 320 px canvas with
	      // 16 px lines gives 20 rows, so 19 of them hold text.
	      linesPerPage = canvasHeight / lineHeight - 1;
     
	      g.setFont(plainFont);

	      int endLine = topLine + linesPerPage;
	      if (endLine > lineCount)
	        {
	        endLine = lineCount;	// lineCount is the length of the text converted to the local font
	        }

	      String temp;
	      String tempFill = "----------------------------------------------------------------------------------------------------------------------------------";
      
	      for (int i = topLine ; i < endLine ; i++)
	        {
	        line = (String)stringList.elementAt(i) ;	// The ith line in the text string, where i starts at topLine
		
	        // Lines from the "------" separators in infoText are redrawn as a run of dashes as
	        // wide as the canvas. For example, 240 px / 4 px per dash gives 60 dashes.
	        if ( line.startsWith("-----") )	// Fill the string with dashes. 
		    	{
		    	int dashCount = canvasWidth / g.getFont().stringWidth("-");
		    	while (tempFill.length() < dashCount) tempFill += tempFill;
		    	g.drawString(tempFill.substring(0, dashCount), 0, lineIdx * lineHeight, Graphics.TOP|Graphics.LEFT);
		    	}
			    
		  	else if ( line.startsWith("@") )	// This is a bold feature
			    {
	  			temp = line.substring(1);
	  			if (temp.endsWith("$")) {temp = temp.substring(0, temp.length()-1);}
				g.setFont(boldFont);
				// lineHeight holds the bold height while this row is drawn in its slot of
				// plain-height rows. The plain height is restored so later rows and the footer
				// use it.
				lineHeight = boldFont.getHeight();
			    g.drawString(temp , 0, lineIdx * plainFont.getHeight(), Graphics.TOP | Graphics.LEFT);	// TOP and LEFT describe anchor point
				g.setFont(plainFont);
				lineHeight = plainFont.getHeight();
			    }

            else if ( line.endsWith("$") )	// This is a bold feature
			    {
	  			temp = line.substring(0, line.length() - 1);
				g.setFont(boldFont);
				lineHeight = boldFont.getHeight();
			    g.drawString(temp , 0, lineIdx * plainFont.getHeight(), Graphics.TOP | Graphics.LEFT);	// description of TOP and LEFT anchor points
				g.setFont(plainFont);
				lineHeight = plainFont.getHeight();
			    }
			    
		    else
			    {
			    g.drawString(line , 0, lineIdx * lineHeight, Graphics.TOP | Graphics.LEFT);	// description of TOP and LEFT anchor points
			    }
			
		    lineIdx++;
		    }

		// The footer shows 1-based line numbers, capped at lineCount. For example, topLine 0, 19
		// lines per page and 12 lines gives "Line 1-12 of 12".
		int displayLine1 = topLine + 1;
		int displayLine2 = topLine + linesPerPage;
		if (displayLine2 > lineCount) displayLine2 = lineCount;

		String lineDesc = "Line " + displayLine1 + "-" + displayLine2 + " of " + lineCount;
		g.setFont(boldFont);
		g.drawString(lineDesc, canvasWidth / 2, canvasHeight - boldFont.getHeight(),
			Graphics.HCENTER | Graphics.TOP);

		// Toggle the pagePageUp commands on and off according to where the topLine value is 
		// in relationship to zero
		if ((topLine == 0) && upCommandVisible)
		    {
	    	this.removeCommand(pageUpCommand);
		    upCommandVisible = false;
		    }

		// Toggle the pagePageDown commands on and off according to where the topLine value 
		// is in relationship to lineCount
		if ((topLine + linesPerPage >= lineCount) && downCommandVisible)
		    {
	    	this.removeCommand(pageDownCommand);
		    downCommandVisible = false;
		    }
		    
		if ((topLine > 0) && !upCommandVisible)
		    {
	    	this.addCommand(pageUpCommand);
		    upCommandVisible = true;
		    }
			
		if ((topLine + linesPerPage < lineCount) && !downCommandVisible)
		    {
	    	this.addCommand(pageDownCommand);
		    downCommandVisible = true;
		    }
    	}
	    }

    /** Scrolls the text by a line or by a page with the game keys */
	public final void keyPressed(int keyCode)
		{
		switch (this.getGameAction(keyCode))
			{
			case(UP):	// Might be up arrow or the 2 key
				if (topLine > 0)
					{
					topLine--;
					repaint();
					System.gc();
					}
				break;
			case(DOWN):	// Might be the down arrow or the 8 key
				// Moves down only while more than a page of lines remains below topLine. lineCount
				// and linesPerPage come from the last paint, so before the first paint both are 0
				// and nothing scrolls.
				if ((lineCount - topLine) > linesPerPage)
					{
					topLine++;
					repaint();
					System.gc();
					}
				break;
			case(LEFT):	// Might be the left arrow or the 4 key
			case(RIGHT):	// Might be the right arrow or the 6 key
			case(FIRE):	// Might be the 5 key
				break;
			case(GAME_A):	// Might be the * key
				pageUp();
				break;
			case(GAME_B):	// Might be the # key
				pageDown();
				break;
			}
		}

	/** Go up a page of the information screen based on values of the topLine variable */
	private void pageUp()
		{
		if (topLine > 0)
			{
			// Clamps at the first line instead of going negative.
			if ((topLine - linesPerPage) < 0) topLine = 0;
			else topLine -= linesPerPage;
			repaint();
			System.gc();
			}
		}

	/** Go down a page of the information screen based on values of the topLine variable */
	private void pageDown()
	    {
	    // The last page may show fewer than linesPerPage lines. For example, with 30 lines and 19
	    // per page, a page down moves topLine to 19 and shows lines 20-30.
	    if ((topLine + linesPerPage) < lineCount) 
	        {
	        topLine += linesPerPage;
	        repaint();
	        System.gc();
	        }
	    }

	public final void commandAction(Command c, Displayable s)
	    {
	    if (c == backCommand)
		    {
		    attractions.display.setCurrent(attractions.attractionList.sightList);
		    }				
		else if (c == largeFontCommand)
		    {
		    // A new font changes how the text wraps, so the view returns to the first line instead
		    // of keeping a topLine that may be past the new end.
		    fontMode = 3;
		    topLine = 0;
		    repaint();
		    System.gc();
		    }				
		else if (c == mediumFontCommand)
		    {
		    fontMode = 2;
		    topLine = 0;
		    repaint();
		    }				
		else if (c == smallFontCommand)
	    	{
	    	topLine = 0;
		    fontMode = 1;
		    repaint();
		    System.gc();
		    }
		else if (c == pageDownCommand)
		    {
		    pageDown();
		    }
		else if (c == pageUpCommand)
		    {
		    pageUp();
		    }
	    }

	/**
    Word wrap a String into a Vector of strings. Returns a Vector of strings measuring no more than column pixels wide.
    Optionally, you may specify a string of leading characters to break on other than just spaces.
    @param s    String to wrap
    @param font Font font to use in measuring text
    @param column number of pixels wide before wrapping
    @param breakChars optional leading characters to break on
    @return Vector  */
    private static Vector wrapText(String s, Font font, int column, String breakChars) 
	    {
	    // First guess at a line length in characters. Each later line starts its search from the
	    // previous line's length, so the width loop usually moves only a few characters.
	    int start = 1;
	    int step;
	    int endIndex;

	    Vector result = new Vector();
	    String rest;
  
	    try 
		    {
	    	rest = s;
	    	int index = 0;
			// While there is still more text to wrap
			
			while (!rest.equals(""))
			    {
			    // A line break is used only when the text before it fits
			    if ((index = rest.indexOf("\n")) > 0)
			        {
			        // If the text before the newline is too wide, the newline is ignored for this
			        // line and the pixel-based search below picks the break instead.
			        if (font.stringWidth(rest.substring(0, index)) > column)
			            {
			        	index = -1;
			        	}
			        }
			    endIndex = index;
			    if (index == -1) 
	    			{
	    			// A rest shorter than the previous line is taken whole only if it fits.
	    			if (start > (rest.length()) && font.stringWidth(rest) <= column)
	    				{
	    				endIndex = rest.length();
	    				}
	    			else
	    				{
	    				endIndex = Math.min(start, rest.length() - 1);
	    				// step sets the search direction: -1 shrinks the prefix while it is too wide,
	    				// +1 grows it while one more character still fits. The loop stops at the
	    				// longest prefix that fits, or at the end of rest.
	    				if (font.stringWidth((rest.substring(0, endIndex))) > column) step=-1; else step=1;
		    			if (endIndex < rest.length()) 
		    				{
		    				while ((font.stringWidth(rest.substring(0, endIndex)) > column) ||
		    					(font.stringWidth((rest.substring(0, endIndex+1))) <= column)) 
		    					{
		    					endIndex += step;
			    				if (endIndex == rest.length()) break;
		    					}
		    				}
		    			}
				    // Backs the break up until the character just before it is one of breakChars,
				    // so that character stays on this line. The last piece of text is never backed
				    // up. If no break character is found, the pixel break is restored and the word
				    // is split.
				    if (!breakChars.equals(""))
				        {
				        int wrap = endIndex;
				        while ((endIndex < rest.length()) && (breakChars.indexOf(rest.substring(endIndex - 1, endIndex))
				            == -1)) 
					        {    
					        endIndex--;
					        if (endIndex == 0) 
						        {
						        endIndex = wrap;
						        break; // End While loop
						        }
					        }
				    	}
	    			}

			    // Add substring to result
			    start = endIndex;
			    result.addElement(rest.substring(0, endIndex));

			    // subtract from rest
			    if (endIndex == rest.length()) rest = "";
			    else 
				    {
				    rest = rest.substring(endIndex);
				    // Drops a newline that falls right at the break, so it does not also start an
				    // empty line.
				    if ((rest.substring(0, 1)).equals("\n")) 
			    	    {
			    	    rest = rest.substring(1);
				    	}		
				    }
		    	}
		    } 
	    catch (Exception ex)
	        {
	        // Any exception ends wrapping, and the lines collected so far are still returned.
	        System.out.println("getSubsection:" + ex);
		    }
	    return result;
	    } // end of wrapText
	}
