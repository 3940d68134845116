/*
 * Shows the description of the sight selected in the attraction list as a scrollable page of
 * word-wrapped text. The constructor picks the title and the text from the list's selected index,
 * and adds Back, three font-size commands and two paging commands. Every paint rewraps the whole
 * text for the current font and width, draws the rows from firstLine and adds a line-position
 * footer. Paint also adds or removes the paging commands to match, and stores lineCount and
 * linesPerPage. The key and command handlers use those two values to bound firstLine, and they
 * only change firstLine or fontMode and request a repaint.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DetailCanvas extends Canvas implements CommandListener {
	private Command backCommand;
	private Command smallFontCommand;
	private Command mediumFontCommand;
	private Command largeFontCommand;
	private Command pgUpCommand;
	private Command pgDnCommand;
	/**
	 * These flags track whether each paging command is currently added, so paint adds or removes a
	 * command only when its state has to change.
	 */
	private boolean pgUpVisible = true;
	private boolean pgDnVisible = true;
	private Attractions app;
	private int canvasWidth;
	private int canvasHeight;
	private String text = "";
	/**
	 * 1 is small, 2 is medium and 3 is large; any other value paints as small.
	 */
	private int fontMode = 1;
	private int lineHeight;
	/**
	 * lineCount and linesPerPage are set by paint and stay 0 until the first paint, so before it
	 * the down key and PgDn do nothing.
	 */
	private int lineCount = 0;
	/**
	 * Index of the wrapped line shown in the top row.
	 */
	private int firstLine = 0;
	private int linesPerPage = 0;

	public DetailCanvas(Attractions m) {
		switch (m.attractionList.sightList.getSelectedIndex()) {
		case 0:
			setTitle("Hall of Prayer for Good Harvest");
			break;
		case 1:
			setTitle("Circular Mound Altar");
			break;
		case 2:
			setTitle("Imperial Vault of Heaven");
			break;
		case 3:
			setTitle("Hall of Abstinence");
			break;
		case 4:
			setTitle("Echo Wall");
			break;
		case 5:
			setTitle("Three Echo Stones");
			break;
		case 6:
			setTitle("Seven Star Stones");
			break;
		case 7:
			setTitle("Nine-Dragon Cypress");
			break;
		case 8:
			setTitle("Vermilion Steps Bridge");
			break;
		case 9:
			setTitle("Double Ring Longevity Pavilion");
			break;
		}

		switch (m.attractionList.sightList.getSelectedIndex()) {
		case 0:
			text = "The highlight of the Temple of Heaven is the Hall of Prayer for Good Harvest. The hall was originally built in 1420 based on a model of the Temple of Heaven and Earth in Nanjing. At that time, it was called the Hall of Great Sacrifice. In 1530, the Temple of Earth was built in the northern part of Beijing, so only heaven was worshipped here. The hall was restored in 1751 and given its present name. In 1889, lightning caused extensive fire damage to the hall, but fortunately it was reconstructed.\n\nThe hall is a cone-shaped structure with triple eaves. Originally, the triple eaves were painted in different colors. The top was blue, which symbolized Heaven, the middle was yellow to symbolize the emperor and the bottom was green to represent commoners. During the Emperor Qianlong's reign (1736-1795), all the eaves were painted blue to follow the color of the sky.\n\nA six-meter high, triple-tiered circular stone terrace forms the base of the structure. The hall is 32 meters high and 30 meters in diameter. In the past, the hall was one of the highest buildings in Beijing. Despite its size, only 28 massive wooden pillars support the entire structure. A number of wooden bars, laths and brackets join the entire structure together. Steel and cement were not used. The four large pillars in the center are known as the Dragon Well Pillars with each pillar representing one of the four seasons. The other 24 pillars are arranged in two circles surrounding the four central ones. The 12 inner pillars represent the 12 months of the year and the 12 outer pillars represent the divisions of day and night.\n\nThe ceiling framework is extremely intricate. The first or the lowest roof rests on a circular framework that is supported by the 24 outer pillars. The second roof partially rests on the 12 inner pillars and partially in the circle itself which is supported by crossbeams that are connected to the four Dragon Well Pillars. The third and highest roof rests on the four central pillars and on eight shorter pillars that are built on the same circular framework. A dragon is carved into the center of the ceiling and it represents supreme power and royalty.";
			break;
		case 1:
			text = "The Circular Mound Altar, which was built in 1530 and enlarged in 1740. There are two walls encircle the altar. Both walls are painted red and surrounded by blue tiles; however, each wall represents something different. The round inner wall represents heaven while the square outer wall represents earth. After the Emperor signed the declaration that would be read to heaven outside the square wall, he proceeded to the terrace.\n\nIn the southeast corner, pine and cypress branches were burned in the green-tiled oven to welcome the gods from heaven. To bid farewell to the gods, human sacrifices were burned in the oven. Next to the oven is a special pit called the Pit of Hair and Blood because the hair and blood of the sacrificial victims were buried here. In the southwest corner, a platform to hold a lantern pole can be seen. The pole was built in 1530 but its length changed several times. Originally, a golden dragon was painted on the pole on a blue background. Later, the color of background was changed to red. The pole was finally furnished when Yuan Shikai, a warlord made the last sacrifice to Heaven.\n\nThe Circular Mound is comprised of three round white marble terraces and each one is edged with a marble balustrade. The bottom marble terrace represents Hell, the middle terrace represents the Mortal World and the top terrace represents Heaven.";
			break;
		case 2:
			text = "North of the Circular Mound Altar is the Imperial Vault of Heaven, which was originally built in 1530 and rebuilt 1752. Its structure is made from wood and brick with a blue tiled roof that is top with a gilded ball. It is 19.5 meters high and 15.6 meters in diameter. From a distance, the Imperial Vault of Heaven looks like a small version of the Hall of Prayer for Good Harvest.\n\nAs you can see, the building does not have any horizontal beams as support. The entire building is supported by 8 pillars and a span-work of bars, laths and brackets, which is in complete conformity with the principles of dynamics. The decorative painted appear fresh because they were retouched in 1974\n\nIn the center of the Imperial Vault of Heaven stands the shrine where the tablet of God of Heaven was placed. There are four stone platforms one each side where the tablets of the emperor s eight ancestors were kept. During each winter solstice, these tablets were placed in a small pavilion-like cage and removed to the Circular Mound for the Worshipping Heaven ceremony. After the ceremony, the tablets were returned to the stone platforms.\n\nTwo chambers located at the front of the Imperial Vault of Heaven contained different tablets used for worship. The left chamber contained tablets of the gods of basic elements including gold, wood, water, fire and earth. The right chamber contained tablets of gods of natural phenomena including wind, rain, thunder, lightning and so on.";
			break;
		case 3:
			text = "The Hall of Abstinence is located near the western entrance of the Temple of Heaven. It is encircled by two walls. The Inner wall is called Brick City, and the outer wall is called the Purple Wall. To further ensure the safety of the emperor, a moat was built to surround the Purple Wall.\n\nA bell tower, two stone pavilions and a beamless hall are the main structures here. The bell tower is in the northeast corner of the Hall of Abstinence. Before each ceremony, bells would be struck when the emperor left for the Circular Altar Mound and would not stop until the emperor arrived. After the ceremony, the bells would be struck again.\n\nOf the two stone pavilions, the right pavilion kept time while the left one has a bronze plate with the word \"fasting\" engraved on it as a constant reminder to the emperor to observe fasting rules. The beamless hall was one of the most famous buildings in Beijing. A blue-tiled roof atop the hall symbolized that the emperor must always acknowledge the Supremacy of the Heavenly Emperor.\n\nBefore each ceremony, emperors of the Ming and Qing dynasties held a three-day fast during Spring, Summer and Winter. The emperors spent two days fasting in the Forbidden City and completed the three-day fast in the Hall of Abstinence.\n\nDuring the three days, the emperor could not drink wine. He could only eat vegetables, but not garlic or onions. The emperor couldn't have any entertainment, nor could he handle any state affairs. Also, he had to be away from women. Naturally, such restrictions could be difficult for any emperor who was accustomed to all these luxuries.";
			break;
		case 4:
			text = "At the center of the north-south axis of the Temple of Heaven are the Imperial Vault of Heaven and the Echo Wall that surrounds it. The Imperial Vault of Heaven is better known for the wall that surrounds it. This wall is called \"Echo Wall\" or \"The Whispering Wall\". It is 3.72 meters high, 90 centimeters thick and 65.1 meters in diameter. It is named for its acoustical properties - a whisper spoken at one end can be heard clearly from the other. Further, the Triple Echo Stones in the courtyard return various numbers of echoes depending on which stone you stand while facing the Imperial Vault.\n\nThe eaves of the wall and the hermetically laid bricks make wireless communication possible between two people who speak in normal voices. To be the most effective, a couple of conditions must exist:\nFirst, the courtyard cannot be too noisy. \nSecond, both people must face north.\n\nSo it is better to stand by the wall at the back of the two side chambers. The entrance of the courtyard prevents the voices from being heard by others. This is because of the conductibility of sound waves; the wall itself has eaves and is hermetically laid. These factors are supposed to let human voice \"travel\" round the wall easily.";
			break;
		case 5:
			text = "There are three rectangular stones that pave the central stairway leading to the main temple. These rectangular stones are called the Triple Sound Stones. If you stand on the first stone and clap or shout, you will hear one echo. If you stand on the second stone, you will hear two echoes and on the third stone you will hear three echoes.\n\nThe location of the stones explains this effect. For example, the reason that you hear three echoes when you stand on the third stone is that your location forms a right triangle with relation to three points:\n1.\tThe Gate of the Hall\n2.\tThe top of the hall\n3.\tThe third stone\n\nThe sound travels to the wall of the hall, then to the top of the hall and then the gate. The reason you hear different echoes is because the sound returns at different intervals. If you speak from other stones, you may not hear anything because a right-angled triangle is not formed.";
			break;
		case 6:
			text = "The Seven Star Stones are located near the Long Corridor and east gate to the Temple of Heaven.\n\nThese giant pacifying stones were placed here during the reign of Emperor JiaJing. They have motifs of mountains engraved on them symbolizing the seven peaks of the TaiShan mountain. They are not meteors as sometimes said in folklore.\n\nWhen the Manchus came to power in central China, Emperor QianLong ordered the placement of an additional stone here facing northeast to indicate that the Manchu is one of the nationalities of China. Hence there are actually eight stones in total.";
			break;
		case 7:
			text = "The Temple of Heaven is also famous for its cypress trees - there are more than 60, 000 cypress trees in all, among which over 4,000 are more than one hundred years old, adding to the solemn atmosphere of the temple. This tall cypress was planted more than 500 years ago. Its thick branches and twisting trunk resembling nine coiling playful dragons; thus it is known as the Nine-Dragon Cypress. It is said that this tree was here to welcome the monarchs. Now it is here to welcome visitors from all over the world.";
			break;
		case 8:
			text = "The Red Stairway Bridge is a 360-meter passage that leads directly to the Gate of Prayer for Good Harvests. The bridge gradually increases in height from one end to the other. The southern end is about 1 meter high and the north end is about 4 meters high. It is 29.4 meters wide. The bridge represents the distance between the heaven and earth.\n\nYou can see three parallel paths on the bridge. Unlike other temples or the Forbidden City, the left path was reserved for the emperor. The central path was for the god of heaven while the right path was used by ministers.\n\nThe Red Stairway Bridge is called as such because there is a crossing under the bridge which was used by animals designated for sacrifice. Near the northern end of the bridge is a 150 square meter terrace which the emperor used to change his robes. A tent was set up to insure his privacy. Within the tent, a throne, incense burners and other necessities could be found.";
			break;
		case 9:
			text = "The pavilion was originally built in 1741 by Emperor Qian Long to celebrate his Mother's 50th birthday in the Imperial Palace. In 1977 it was relocated in a cypress grove on the western side of the hall of prayer for Good Harvest. It is a masterpiece of wooden structures from ancient times.";
			break;
		}
		app = m;
		// The size is captured here and in sizeChanged, and paint always uses these values.
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		// Lower priority numbers rank higher, so among the SCREEN commands the font sizes come
		// before paging, from large to small.
		backCommand = new Command(app.backLabel, Command.BACK, 1);
		largeFontCommand = new Command(app.largeFontLabel, Command.SCREEN, 2);
		mediumFontCommand = new Command(app.mediumFontLabel, Command.SCREEN, 3);
		smallFontCommand = new Command(app.smallFontLabel, Command.SCREEN, 4);
		pgUpCommand = new Command(app.pgUpLabel, Command.SCREEN, 5);
		pgDnCommand = new Command(app.pgDnLabel, Command.SCREEN, 6);
		addCommand(backCommand);
		addCommand(largeFontCommand);
		addCommand(mediumFontCommand);
		addCommand(smallFontCommand);
		addCommand(pgUpCommand);
		addCommand(pgDnCommand);
		setCommandListener(this);
	}

	// The drawable area can change after construction, e.g. when the screen turns.
	protected void sizeChanged(int w, int h) {
		canvasWidth = w;
		canvasHeight = h;
	}

	protected final void paint(Graphics g) {
		// The area is filled with the display's foreground colour and the text is drawn in its
		// background colour, which inverts the device's usual scheme.
		g.setColor(app.display.getColor(Display.COLOR_FOREGROUND));
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.setColor(app.display.getColor(Display.COLOR_BACKGROUND));
		Font normalFont = null;
		Font boldFont = null;
		switch (fontMode) {
		case 1:
			normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_SMALL);
			boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
			break;
		case 2:
			normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_MEDIUM);
			boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM);
			break;
		case 3:
			normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_LARGE);
			boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_LARGE);
			break;
		// If fontmode is not defined, default to small system plain.
		default:
			normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_SMALL);
			boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
			break;
		}
		int i = 0;
		Vector s = new Vector();
		String temp;
		// Rows are spaced by the plain font's height, bold rows included.
		lineHeight = normalFont.getHeight();
		int endLine;
		// The text is rewrapped on every paint, so a font change, or a resize reported through
		// sizeChanged, shows in the next frame.
		s = wrapText(text, normalFont, canvasWidth, " ,.?!");
		lineCount = s.size();
		// One row is kept free for the footer. For example, a height of 208 with 16-pixel rows
		// gives 13 rows, 12 of them for text.
		linesPerPage = (canvasHeight / lineHeight) - 1;
		g.setFont(normalFont);
		// endLine is the exclusive end of the visible range, clamped to lineCount on the last page.
		endLine = firstLine + linesPerPage;
		if (endLine > lineCount) {
			endLine = lineCount;
		}
		// Lines starting with "-----" become a rule; lines starting with "@"
		// or ending with "$" are drawn bold without the marker.
		for (int j = firstLine; j < endLine; j++) {
			// i counts the rows drawn from 0, so line j appears in row j minus firstLine.
			temp = (String) s.elementAt(j);
			if (temp.startsWith("-----")) {
				String l = "----------------------------------------------------------------------------------------------------------------------------------";
				// This gives enough dashes to span the canvas. For example, a width of 176 and a
				// 4-pixel dash give 44. The literal is doubled until it is as long as the quotient.
				int dashCount = canvasWidth / g.getFont().stringWidth("-");
				while (l.length() < dashCount) l += l;
				l = l.substring(0, dashCount);
				g.drawString(l, 0, i * lineHeight, Graphics.TOP
						| Graphics.LEFT);
			} else if (temp.startsWith("@")) {
				temp = temp.substring(1);
				if (temp.endsWith("$")) {
					temp = temp.substring(0, temp.length() - 1);
				}
				g.setFont(boldFont);
				// lineHeight holds the bold height while the line is drawn in its row of normal
				// height. The normal height is restored before the next line.
				lineHeight = boldFont.getHeight();
				g
						.drawString(temp, 0, i * normalFont.getHeight(), Graphics.TOP
								| Graphics.LEFT);
				g.setFont(normalFont);
				lineHeight = normalFont.getHeight();
			} else if (temp.endsWith("$")) {
				// A "$" suffix alone also marks a bold line; lines starting with "@" are handled
				// in the branch above.
				temp = temp.substring(0, temp.length() - 1);
				g.setFont(boldFont);
				lineHeight = boldFont.getHeight();
				g
						.drawString(temp, 0, i * normalFont.getHeight(), Graphics.TOP
								| Graphics.LEFT);
				g.setFont(normalFont);
				lineHeight = normalFont.getHeight();
			} else {
				// Plain rows can use lineHeight directly, because both bold branches reset it to
				// the plain height.
				g
						.drawString(temp, 0, i * lineHeight, Graphics.TOP
								| Graphics.LEFT);
			}
			i++;
		}
		int start, end;
		start = firstLine + 1;
		end = firstLine + linesPerPage;
		if (end > lineCount)
			end = lineCount;
		String position = "Line " + start + "-" + end + " of " + lineCount;
		g.setFont(boldFont);
		// The footer is drawn in bold, centred, with its top one bold-font height above the bottom
		// edge.
		g.drawString(position, (canvasWidth / 2), canvasHeight
				- boldFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		// PgUp is offered only while there are lines above the top row, and PgDn only while the
		// last line is not yet visible. The flags stop a command from being added twice or removed
		// when absent.
		if (firstLine == 0 && pgUpVisible) {
			removeCommand(pgUpCommand);
			pgUpVisible = false;
		}
		if ((firstLine + linesPerPage) >= lineCount && pgDnVisible) {
			removeCommand(pgDnCommand);
			pgDnVisible = false;
		}
		if (firstLine > 0 && !pgUpVisible) {
			addCommand(pgUpCommand);
			pgUpVisible = true;
		}
		if ((firstLine + linesPerPage) < lineCount && !pgDnVisible) {
			addCommand(pgDnCommand);
			pgDnVisible = true;
		}
	}

	public final void keyPressed(int keyCode) {
		// UP and DOWN scroll one line, and GAME_A and GAME_B scroll one page. The limits use the
		// lineCount and linesPerPage from the last paint.
		switch (getGameAction(keyCode)) {
		case UP:
			if (firstLine > 0) {
				firstLine--;
				repaint();
				System.gc();
			}
			break;
		case DOWN:
			// Scrolling stops once the last line reaches the bottom text row. With 30 lines and 12
			// rows per page, firstLine stops at 18.
			if ((lineCount - firstLine) > linesPerPage) {
				firstLine++;
				repaint();
				System.gc();
			}
			break;
		case GAME_A:
			pageUp();
			break;
		case GAME_B:
			pageDown();
			break;
		default:
		}
	}

	private void pageUp() {
		if (firstLine > 0) {
			// Moves back one page but not past the top. For example, with 12 rows per page,
			// firstLine 5 goes to 0 and firstLine 20 goes to 8.
			if ((firstLine - linesPerPage) < 0) {
				firstLine = 0;
			} else {
				firstLine = (firstLine - linesPerPage);
			}
			repaint();
			System.gc();
		}
	}

	private void pageDown() {
		if ((firstLine + linesPerPage) < lineCount) {
			firstLine = (firstLine + linesPerPage);
			repaint();
			System.gc();
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			// Back shows the attraction list's sightList screen.
			app.display.setCurrent(app.attractionList.sightList);
		} else if (c == largeFontCommand) {
			// A font change alters how many lines the text wraps into, so each font command
			// returns the view to the first line.
			fontMode = 3;
			firstLine = 0;
			repaint();
			System.gc();
		} else if (c == mediumFontCommand) {
			fontMode = 2;
			firstLine = 0;
			repaint();
			System.gc();
		} else if (c == smallFontCommand) {
			firstLine = 0;
			fontMode = 1;
			repaint();
			System.gc();
		} else if (c == pgDnCommand) {
			pageDown();
		} else if (c == pgUpCommand) {
			pageUp();
		}
	}

	// Splits text into lines fitting the given width, preferring to break
	// after one of breakChars and honouring explicit newlines.
	private static Vector wrapText(String text, Font font, int width,
			String breakChars) {
		Vector strings = new Vector();
		try {
			int line_width = width;
			// length of the previous line, used as the starting guess
			int index_last = 1;
			// Each pass cuts one line off the front of text and appends it to the result, until
			// nothing is left.
			while (!text.equals("")) {
				String s;
				int width_tweak;
				int index = -1;

				// A newline is used as the break only if the text before it fits line_width.
				// Otherwise the line is width-fitted like plain text. A newline at position 0
				// leaves index at 0 and produces an empty line, so "ab\n\ncd" wraps to "ab", "",
				// "cd".
				if ((index = text.indexOf("\n")) > 0
						&& font.stringWidth(text.substring(0, index)) > line_width) {
					index = -1;
				}

				if (index == -1) {
					// When the previous line was longer than all the remaining text and that text
					// fits, the rest is taken whole without measuring prefixes.
					if (index_last > text.length() && font.stringWidth(text) <= line_width) {
						index = text.length();
					} else {
						// Starts from the previous line's length, at most one character short of
						// the end, and steps one character at a time. It steps down while the
						// prefix is too wide and up while one more character would still fit,
						// stopping at the end of the text.
						index = Math.min(index_last, text.length() - 1);
						width_tweak = 1;
						// The search steps down when the starting prefix is already too wide, and
						// up otherwise.
						if (font.stringWidth(text.substring(0, index)) > line_width) {
							width_tweak = -1;
						}
						if (index < text.length()) {
							// The search stops at the longest prefix that fits, where one more
							// character would not fit. Reaching the end of the text can only
							// happen while stepping up after the prefix plus one character fitted,
							// so in that case the whole rest fits.
							while ((font.stringWidth(text.substring(0, index)) > line_width || font
									.stringWidth(text.substring(0, index + 1)) <= line_width)
									&& (index += width_tweak) != text.length()) {
								// just iterate until width condition has been
								// met
							}
						}
					}
					// After the widest fit is found, the line is cut back to end just after the
					// nearest earlier break character, so a word is not split. For example, if
					// "Hello wor" is the widest fit of "Hello world", the walk back stops after
					// the space and the line is "Hello ", with the space kept at its end.
					if (!breakChars.equals("")) {
						int index_old = index;
						// This step is skipped when the line already runs to the end of the text.
						if (index < text.length()) {
							do {
								if (breakChars.indexOf(text.substring(
										index - 1, index)) != -1) {
									break;
								}
								index--;
							} while (index != 0);
							// With no break character in the line, the width-fitted cut is kept
							// and the word is split.
							if (index == 0) {
								index = index_old;
							}
						}
					}
				}
				// The next line's search begins near this line's length instead of at 0.
				index_last = index;
				s = text.substring(0, index);
				strings.addElement(s);
				if (index == text.length()) {
					text = "";
				} else {
					text = text.substring(index);
					// The single newline that ended this line, if any, is dropped so that it does
					// not start the next line.
					if (text.substring(0, 1).equals("\n")) {
						text = text.substring(1);
					}
				}
			}
		} // try
		catch (Exception e) {
			// On any exception, the lines built so far are returned.
			System.out.println("getSubsection:" + e);
		}
		return strings;
	}
}
