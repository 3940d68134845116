/*
 * Shows the description of one attraction, chosen by the selection in a list screen, as
 * word-wrapped text on a canvas that scrolls line by line or page by page. The constructor picks
 * the title and text once and installs the commands. Every paint then re-wraps the whole text with
 * wrapText for the current font and width, sets lineCount and linesPerPage, and draws the rows
 * from topLine down with a status row at the bottom. Paint also adds or removes the page commands.
 * Key and command handlers only change topLine or fontMode and ask for a repaint, so they act on
 * the lineCount and linesPerPage left by the previous paint.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The canvas is its own command listener, so the one commandAction method handles every command
 * added in the constructor.
 */
public final class AttractionDetailScreen extends Canvas
		implements CommandListener   {
	/**
	 * Type BACK with priority 1; it hands the display back to the attraction list.
	 */
	private Command backCommand;
	/**
	 * Each of the three font commands sets fontMode and returns the view to the first line.
	 */
	private Command smallFontCommand;
	private Command mediumFontCommand;
	private Command largeFontCommand;
	/**
	 * Both page commands move topLine by linesPerPage; paint removes each one while it cannot move
	 * and adds it back when it can.
	 */
	private Command pageUpCommand;
	private Command pageDownCommand;
	/**
	 * True while pageUpCommand is attached to the canvas. It starts true because the constructor
	 * adds the command; paint compares this flag with the scroll position so that removeCommand
	 * and addCommand are called only when the state changes.
	 */
	private boolean hasPrevPage = true;
	/**
	 * Same role for pageDownCommand, also true at the start for the same reason.
	 */
	private boolean hasNextPage = true;

	/**
	 * Supplies the display and the list whose selection chose this screen.
	 */
	private Attractions attractions;

	/**
	 * Used both to fill the background and as the wrap width, so a change here alters where every
	 * line breaks at the next paint.
	 */
	private int  canvasWidth;
	/**
	 * Decides linesPerPage and the y position of the status row.
	 */
	private int  canvasHeight;
	/**
	 * The description text of the selected attraction.
	 */
	private String text = "";

	/**
	 * Font size mode used to display the text (1 small, 2 medium, 3 large).
	 */
	private int fontMode = 1;
	/**
	 * line height in pixels corresponding to the font.
	 */
	private int lineHeight;

	/**
	 * How many lines of text exist.
	 */
	private int lineCount = 0;
	/**
	 * The first line that should be visible in the
	 * canvas.
	 */
	private int topLine = 0;
	/**
	 * A rule how many lines is on a single page.
	 */
	private int linesPerPage = 0;


	/**
	 * Title and text follow the index selected in attractions.attractionList.sightList when the screen
	 * is built. An index outside 0 to 11 leaves the title unset and the text empty, which paints
	 * no lines and the status "Line 1-0 of 0".
	 */
	public AttractionDetailScreen(Attractions attractions)
	{

		/* Set proper title of the selected Attraction detail screen. */
		switch (attractions.attractionList.sightList.getSelectedIndex()) {
		// The same index selects the description in the switch below, so a new entry needs a case
		// with the same number in both switches.
		case 0:
			setTitle("Meridian Gate");
			break;
		case 1:
			setTitle("Gate of Supreme Harmony");
			break;
		case 2:
			setTitle("Hall of Supreme Harmony");
			break;
		case 3:
			setTitle("Hall of Central Harmony");
			break;
		case 4:
			setTitle("Hall of Preserved Harmony");
			break;
		case 5:
			setTitle("Palace of Celestial Purity");
			break;
		case 6:
			setTitle("Hall of Celestial and Terrestrial Union");
			break;
		case 7:
			setTitle("Palace of Terrestrial Tranquility");
			break;
		case 8:
			setTitle("Hall of Mental Cultivation");
			break;
		case 9:
			setTitle("Nine Dragons Screen");
			break;
		case 10:
			setTitle("Watch Towers");
			break;
		case 11:
			setTitle("Imperial Garden");
			break;
		}

		/* Set proper description of the attraction spot of the selected Attraction detail screen. */
		switch (attractions.attractionList.sightList.getSelectedIndex()) {
		case 0:
			// Each "\n\n" ends a paragraph: wrapText ends the line at the first "\n" and drops it,
			// then meets the second "\n" at position zero and stores an empty string, which paints
			// as a blank row between paragraphs.
			text = "The Meridian Gate, Wumen in Chinese, is the southern entrance of the Forbidden City. Chinese emperors believed that they were the Sons of Heaven and therefore should live at the center of the universe. "
					+ "They believed the Meridian Line went through the Forbidden City, so this gate was named accordingly. "
					+ "Wumen is the largest and most imposing of the entrances and is the main gate to the Forbidden City. It has five openings and is 35.6 meters high. "
					+ "The gate is surmounted by five pavilions named Wufenglou, which means \"The Tower of the Five Phoenix\". "
					+ "The tower housed drums which were beaten to announce the emperor's departure for the Temple of Heaven, while bells were rung to announce their departure to the Ancestral Temple. "
					+ "The bells and drums were sounded when the emperor was going to receive his ministers in Taihedian (Hall of Supreme Harmony).\n\n"
					+ "Everyone who entered the Forbidden City had to observe strict rules concerning the use of the Meridian Gate. "
					+ "The central arch was for the exclusive use of the emperor. "
					+ "However, an empress was granted the privilege of using this entrance once, and only once, on her wedding day.\n\n"
					+ "A number of special events would take place at the Meridian Gate. "
					+ "On the equivalent of the 1st October, the emperor would issue the solar calendar for the coming year. "
					+ "The calendar would indicate the days on which various ceremonies would be held. "
					+ "In ancient times, emperors would bestow food on ministers to mark important days in the solar year. "
					+ "After wars, Emperors would receive captives here. "
					+ "Also, to the left of the Imperial Way which passes through the central arch, those who had offended the emperor would receive a flogging as their punishment.";
			break;
		case 1:
			text = "Behind Wumen, The Meridian Gate, one can see five bridges with a courtyard beyond. "
					+ "Occupying the centre of the northern side of this courtyard is Taihemen, The Gate of Supreme Harmony.\n\n"
					+ "The Inner Golden River flows beneath the bridges which are consequently referred to as The Inner Golden River Bridges. "
					+ "The central bridge was used exclusively by the emperor. "
					+ "The two flanking it were for use by members of the royal family. "
					+ "The two outer bridges were for court officials. "
					+ "The bridges have marble balustrades richly carved with dragon and phoenix motifs. "
					+ "With the ever present threat of fire damage to the palace buildings, the river served as a water reservoir as well as being a decorative feature.\n\n"
					+ "The large courtyard beyond the river covers ten thousand square meters. It is treeless as, in Imperial China, the emperor was regarded as the Son of Heaven. "
					+ "Born to rule the empire, his was the loftiest position no one and nothing could appear higher. "
					+ "The Hall of Supreme Harmony, is the highest building in the Forbidden City and not even trees could overshadow it. "
					+ "There are many other instances of this particular arrangement throughout the City.\n\n"
					+ "Taihemen, north of the square, is the main gate of the Outer Court and which is fairly grand. "
					+ "The gate is guarded by two bronze lions. These symbolize imperial power. "
					+ "The lion on the east side is male. Its right front paw is placed on a globe denoting that imperial power extended worldwide. "
					+ "The lioness on the west side has its left front paw on a lion cub. "
					+ "This denotes a thriving and prosperous imperial family.\n\n"
					+ "The gate is important as it was here that the emperors' wedding ceremonies were usually held. "
					+ "Here to, in the October of the first year under Shunzhi reign of the Qing dynasty, "
					+ "Emperor Shunzhi announced an Act of Grace.";
			break;
		case 2:
			text = "Entering Taihemen, you will see Taihedian (Hall of Supreme Harmony) across the spacious square, which covers of 30,000 square meters. "
					+ "Standing on a three-tier marble terrace, this grandest timber framework ever in China is overwhelming.\n\n"
					+ "The hall was erected in 1406 and has undergone many later repairs. "
					+ "As the heart of the Forbidden City, the so-called Golden Carriage Palace, used to be the place where emperors received high officials and exercised their rule over the nation. "
					+ "Grand ceremonies would be held here when a new emperor ascended the throne. "
					+ "Celebrations also marked emperors' birthdays, wedding ceremonies and other important occasions "
					+ "such as the Winter Solstice, the Chinese New Year and the dispatch of generals into fields of war.\n\n"
					+ "Since the Hall of Supreme Harmony was symbol of the imperial power, "
					+ "it was the highest structure in the empire during the Ming and Qin dynasties. "
					+ "No other building was permitted to be higher any where in the empire. "
					+ "The heavily glazed hall is 35.02 meters high (37.44 meters including the rooftop decoration). "
					+ "It is 63.96 meters in width and 37.2 meters in length respectively. "
					+ "There is a total of 72 pillars, in six rows, supporting the roof. The doors and windows are embossed with clouds and dragons.\n\n"
					+ "Inside of the hall, the floor is paved with special bricks which were fired long and then polished by being soaked in tung oil. "
					+ "As a symbol of imperial power, the sandalwood throne, standing on a two-meter high platform, is located in the center of the hall and surrounded by six thick gold-lacquered pillars decorated with dragons. "
					+ "Dragons are carved all over the golden throne. Around the throne stand two bronze cranes, an elephant-shaped incense burner and tripods in the shape of mythical beasts. "
					+ "The hall is heavily decorated with dragons, giving an aura of solemnity and mystery. In the middle of the ceiling is the design of two dragons playing with pearls. "
					+ "They were made of glass and painted with mercury.";
			break;
		case 3:
			text = "Zhonghedian, the Hall of Central Harmony, was originally built in 1420, restored in 1627 and again 1765. "
					+ "It is square in shape rather than rectangular as the other two in the Outer Court and is the smallest of the three. "
					+ "It served as a private retreat or office-cum-study for emperors when on their way to conduct ceremonies in the Hall of Supreme Harmony. "
					+ "It was here that they consulted with their religious ministers. "
					+ "Each year prior to their departure for important sacrificial rites at the Temple of Heaven, the Temple of the Earth or elsewhere, "
					+ "they would read elegiac addresses. Before going to the Temple of the Ancestral Farmers, "
					+ "they would inspect the seeds and farming tools to be used during the ceremony. "
					+ "During the Qing dynasty the imperial genealogy was revised every ten years. "
					+ "A special ceremony was conducted in this hall so that the revision could be presented to His Majesty for approval.\n\n"
					+ "Inside, visitors can see standing on either side of the centrally positioned throne a pair of golden unicorns. "
					+ "Called 'luduan' in Chinese, these were believed to be multilingual and capable of travelling 9,000 kilometers in just one day. "
					+ "Due to their extraordinary abilities, effigies of these mythical beasts, which served also as sandalwood burners, "
					+ "were put beside the throne as a symbol of the emperors' great wisdom and intelligence. Beside the throne, there are two sedan chairs that were used to shuttle emperors around the Forbidden City.";
			break;
		case 4:
			text = "Baohedian, the Hall of Preserved Harmony, stands at the northern end of the three-tier marble terrace. "
					+ "Similar in style but somewhat smaller than the Hall of Supreme Harmony it is larger than the Hall of Central Harmony. "
					+ "It was built in 1420, rebuilt in 1625 and renovated in 1765. "
					+ "The Ming Emperors would usually change into their ritual garments here prior to the ceremonial installation of an empress or crown prince. "
					+ "While during the Qing dynasty, it was usual for imperial banquets to be held here. Such banquets might be to celebrate a princess's marriage. "
					+ "The emperor would entertain high officials, the bridegroom and his father together with their relatives who served the imperial government. "
					+ "Each year, on the eve of the New Year's Eve, banquets would be held to feast and honor provincial governors, Mongol princes, civil and military officials.\n\n"
					+ "On rainy days, visitors will have a chance to enjoy the spectacular sight of a thousand dragons disgorging water. "
					+ "There are 1,412 marble dragon heads below the columns of the three-tier terrace on which the three main halls stand. "
					+ "Chinese artisans cleverly combined the drainage system with these architectural features. "
					+ "Once you get a chance to actually visit the Forbidden City, please note the spouts in the dragons' mouths. "
					+ "However, you will see that those on the corners have no spouts.";
			break;
		case 5:
			text = "The Palace of Celestial Purity is a smaller version of the Hall of Supreme Harmony. "
					+ "As it was deemed inferior to the Hall of Supreme Harmony everything within it is smaller than similar items in the superior palace. "
					+ "However, it is the largest palace in the Inner Court and it is superior to any other structures there. "
					+ "It was built in 1420 and rebuilt in 1798 as a consequence of fire damage Ming emperors and the first two Qing emperors lived in this palace where they attended to daily affairs of state. "
					+ "Here they also read, and signed documents, interviewed ministers and envoys. "
					+ "Occasionally, banquets and other ceremonies would be held here too.\n\n"
					+ "Moreover, in the Qing dynasty, no matter where the emperor died, his coffin would be placed in this palace for a few days for memorial ceremonies. "
					+ "Later the coffin would be moved to Jinshan, and then buried in the mausoleum on a selected day. "
					+ "Nevertheless, the Palace of Celestial Purity continued to play a significant role in the imperial life.\n\n"
					+ "In the centre of the palace, the throne is on a raised dais, surrounded by cloisonne incense burners, long red candles, and large mirrors, "
					+ "which were placed beside the throne to ward off evil spirits. On the surrounding columns, there are two pairs of couplets written by Qing emperors. "
					+ "Over the throne hangs a plaque engraved with four Chinese characters, written by Emperor Yongzheng and which mean \"Justice and Brightness\". "
					+ "From the time of Emperor Yongzheng, the name of each crown prince would be written on duplicate documents and a copy would be placed in a box behind this plaque. "
					+ "The other copy would be retained by the emperor. Only if the name on each document was the same would the designated prince take the crown upon the death of the emperor.";
			break;
		case 6:
			text = "Jiaotaidian, the Hall of Celestial and Terrestrial Union, was first built in 1420 and rebuilt in 1655 and 1798 respectively. "
					+ "As its name implies it symbolizes the happy marriage of the emperor and empress. "
					+ "Resembling Zhonghedian, the Hall of Central Harmony in design, it is the smallest of the three main palaces in the Inner Court. "
					+ "It was here that empresses would receive formal birthday greetings. "
					+ "Empresses would inspect preparations before they went to preside over memorial ceremonies for the Silkworm God and practise sericulture, (the rearing of silkworms for the production of raw silk.) "
					+ "Emperor Shunzhi's order that eunuchs should be banned from attending state affairs was placed here. "
					+ "To the right of the throne, visitors will see an ancient Chinese timing device, the equivalent of an hour glass but using water rather than sand. "
					+ "To the left there is a chiming clock. These were used to calculate the time for the Drum Tower and the Bell Tower. "
					+ "In addition, the palace also holds twenty-five imperial seals. "
					+ "These denote the wish of Emperor Qianlong for the Qing dynasty to last for twenty-five generations, thereby exceeding the duration of the East Zhou dynasty, "
					+ "which had lasted the longest in China. However, history disappointed him, the Qing dynasty only lasted for ten reigns.";
			break;
		case 7:
			text = "Kunninggong, Palace of Terrestrial tranquility, was first built in 1420 and restored in 1655. "
					+ "It is the only example of Manchurian architecture in the Forbidden City and was the residential palace of the empress during the Ming and Qing dynasties. "
					+ "However, in the Qing dynasty, the newly wed emperor and empress lived in the East Warmth Chamber of this palace for just a few days. "
					+ "After this time, the emperor would move to the Hall of Mental Cultivation and the empress would move to another palace. "
					+ "The emperor's bridal suite in the East Warmth Chamber was painted red and the palace lamps were decorated with red Double Happiness symbols "
					+ "to create a warm and happy atmosphere. The delicate and exquisitely embroidered bed curtain and quilt both feature a hundred playing children. "
					+ "The emperors all desired to have many children to show the imperial family's prosperity.\n\n"
					+ "In the West Warmth Chamber, a religious sacrifice would be offered up every day. "
					+ "On important occasions, emperors and empresses would preside over the ceremonies in person.\n\n"
					+ "Behind the palace, it is the Kunningmen, the Gate of Terrestrial Tranquility, with the imperial doctors' duty room, dispensary and the eunuchs duty room flanking it.";
			break;
		case 8:
			text = "Yangxindian, the Hall of Mental Cultivation, is particularly significant in history of the Forbidden City. "
					+ "Built originally in the Ming dynasty and rebuilt during the Qing dynasty, "
					+ "it was here that from the time of Emperor Yongzheng the Qing Emperors lived and ruled the Empire. "
					+ "Also, three emperors died here. The building has a front and a rear hall, which served as the emperor's bedroom.\n\n"
					+ "The emperor would summon his ministers to consult with him on state affairs in the central part of the front hall. "
					+ "Books containing instructions for a new emperor on how to rule over his empire would be placed in a "
					+ "bookcase behind the throne.\n\n"
					+ "In the East Warmth Chamber, the notorious Empress Dowager Cixi, attended to state affairs sitting behind a curtain. "
					+ "The chamber is displayed as it was in her time. From behind this yellow curtain she corruptly ruled China for forty-eight years, "
					+ "firstly as regent and domineering mother of her son and subsequently as regent to her adoptive nephew. "
					+ "In the West Warmth Chamber, emperors from Yongzheng to Xianfeng held private audiences with their ministers either for consultation or the issue of secret orders. "
					+ "The small house in the west end is named Sanxitang (Hall of Three Rare Treasures), so called because Emperor Qianlong collected and held "
					+ "three outstanding calligraphy masterpieces by Wang Xizhi, Wang Xianzhi, and Wang Xun, three masters in Chinese calligraphy. Plaques written by Emperor Qianlong are still displayed here.";
			break;
		case 9:
			text = "The Nine Dragon Screen is one of three famous Nine Dragon Screens in China. "
					+ "This is the largest and the best of them. "
					+ "The glazed tile screen was built in 1771 during the reign of Emperor Qianlong, and is 3.5 meters high and about 30 meters long. "
					+ "Composed of 270 glazed tiles, it depicts nine writhing dragons playing with pearls against a background of the sea and clouds. "
					+ "The screen, figured in high relief, is colored in gorgeous shades of yellow, blue, white and purple.\n\n"
					+ "The number of dragons is significant and symbolizes the supremacy of the Emperor. "
					+ "Nine is the highest single number, while five occupies the mid-position between one and nine. "
					+ "Hence, the screen is illustrated with nine dragons, with five further dragons in the border. "
					+ "The Chinese dragon, represented yang, the principle of heaven, activity and maleness in the yin-yang of Chinese cosmology and from ancient times was "
					+ "the emblem of the imperial family. The illustration therefore can be interpreted as representing "
					+ "the emperor as the Son of Heaven.\n\n"
					+ "The belly of the third white dragon has a piece of wood inserted in it. It is said that it broke when fired in the kiln. "
					+ "This would have meant a punishment of death to those responsible. A carpenter repaired it with a piece of wood and "
					+ "so the damage remained undiscovered by the imperial inspector.";
			break;
		case 10:
			text = "The Watch Towers are towers that watch over the Forbidden City. "
					+ "There are 4 watchtowers. "
					+ "There is a watchtower on each corner of the wall surrounding the Forbidden City. "
					+ "Each watchtower has 9 beams, 18 pillars, 72 ridges and 3 layers of eaves. "
					+ "You can rarely see such structures elsewhere. "
					+ "The watch towers are ingeniously built using the magic number \"9\". "
					+ "Each of the three numbers are either 9 or multiples of 9, "
					+ "And the total of the three numbers is 9+18+72=99, which is a heavenly number only the Forbidden City is worthy of.";
			break;
		case 11:
			text = "Outside of the Gate of Terrestrial Tranquility is Yuhuayuan, the Imperial Garden. "
					+ "Constructed during the Ming dynasty in 1417, it is rectangular in shape and covers approximately 12,000 square meters. "
					+ "This was a private retreat for the imperial family and is the most typical of "
					+ "the Chinese imperial garden design. There are some twenty structures, each of a different style, and "
					+ "the ways in which they harmonize with the trees, rockeries, flower beds and sculptural objects such as "
					+ "the bronze incense burners both delight and astonish visitors. It is a worthy tribute to the art of "
					+ "the designers that so much can be achieved in so small a space.\n\n"
					+ "Qin'andian, the Hall of Imperial Peace is the dominant building in the garden and occupies the central position. "
					+ "Surrounded by a wall, it dates from the 15th Century. Growing in front of the hall is a four hundred year old pine tree. "
					+ "Known as the Consort Pine, it symbolizes the harmony between the Emperor and Empress. The door to the hall is protected from "
					+ "evil spirits by two gilded unicorns. Inside the hall prayers were offered up to the Taoist God of Water, Zhenwudadi, "
					+ "for the protection of the Forbidden City from destruction by fire.\n\n"
					+ "At each of the four corners of the garden there is a pavilion. These symbolize the four seasons. "
					+ "The Pavilion of Myriad Springs is the most famous and occupies the eastern corner. Built in 1535 and restored during the Qing dynasty, "
					+ "as its name implies, it is this pavilion that symbolizes spring.\n\n"
					+ "Located in the northeast side is Duixiushan, Gathering Beauty Hill. It is a small artificial mountain with a cave. "
					+ "Yujingyuan (Pavilion of Imperial View) sits on top of the mountain. Emperors would climb up to the pavilion on the "
					+ "Double Ninth Festival to enjoy the scenery with the royal family.\n\n"
					+ "At the northern end of the garden is Shenwumen, the Gate of Divine Might and the rear exit from the Forbidden City.";
			break;
		}

		// Kept because paint reads the display colors through it and the back command returns to
		// its list.
		this.attractions = attractions;

		// The canvas size is read here and again in sizeChanged; every paint and wrap uses these
		// stored values rather than calling getWidth and getHeight again.
		canvasWidth  = getWidth();
		canvasHeight = getHeight();


		/*
		 * Set up our details screen commands.
		 */
		backCommand = new Command(attractions.backLabel, Command.BACK, 1);
		largeFontCommand = new Command(attractions.largeFontLabel,
				Command.SCREEN, 2);
		mediumFontCommand = new Command(attractions.mediumFontLabel,
				Command.SCREEN, 3);
		smallFontCommand = new Command(attractions.smallFontLabel,
				Command.SCREEN, 4);
		pageUpCommand = new Command(attractions.pgUpLabel,
				Command.SCREEN, 5);
		pageDownCommand = new Command(attractions.pgDnLabel,
				Command.SCREEN, 6);

		// All six commands start attached; the first paint removes page up at once, since topLine
		// is 0, and also removes page down when the text fits on one page.
		addCommand(backCommand);


		addCommand(largeFontCommand);
		addCommand(mediumFontCommand);
		addCommand(smallFontCommand);
		addCommand(pageUpCommand);
		addCommand(pageDownCommand);

		// Routes every command on this canvas to commandAction.
		setCommandListener(this);
	}


	/**
	 * The drawable area can change after construction, e.g. when the screen turns.
	 */
	protected void sizeChanged(int w, int h)
	{
		// Only the stored size changes here. topLine keeps its value, so after the re-wrap at the
		// next paint the view starts at the same line index, which may now hold different words.
		canvasWidth  = w;
		canvasHeight = h;
	}


	/**
	 * This paints the canvas.
	 */
	protected final void paint(final Graphics g)
	{


		// The background is filled with the display's foreground color and the text is drawn in
		// its background color, so the screen shows the inverse of the device's own scheme.
		g.setColor(attractions.display.getColor(Display.COLOR_FOREGROUND));
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.setColor(attractions.display.getColor(Display.COLOR_BACKGROUND));

		Font          f = null;
		Font         fb = null;

		// fontMode 1, 2 and 3 pick the small, medium and large system fonts, and any other value
		// falls back to small. The bold font of the same size is used for marked rows and the
		// status line.
		switch (fontMode) {
		case 1:
			f = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_PLAIN,
					Font.SIZE_SMALL);
			fb = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_BOLD,
					Font.SIZE_SMALL);
			break;
		case 2:
			f = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_PLAIN,
					Font.SIZE_MEDIUM);
			fb = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_BOLD,
					Font.SIZE_MEDIUM);
			break;
		case 3:
			f = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_PLAIN,
					Font.SIZE_LARGE);
			fb = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_BOLD,
					Font.SIZE_LARGE);
			break;
		default:
			f = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_PLAIN,
					Font.SIZE_SMALL);
			fb = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_BOLD,
					Font.SIZE_SMALL);

		}

		int           currentLine = 0;
		Vector        lines = new Vector();

		// The plain font's height sets the row pitch for the whole page, bold rows included.
		lineHeight = f.getHeight();
		// Wrapping runs on every paint, so each scroll step re-wraps the entire description. The
		// break characters are space, comma, period, question mark and exclamation mark, and a
		// break falls just after the character.
		lines = wrapText(text, f, canvasWidth,
				" ,.?!");
		// Stored in fields because the key and command handlers read them between paints.
		lineCount = lines.size();
		// One row is kept back for the status line. Example: a height of 208 and a line height of
		// 16 give 13 rows, so 12 text lines per page.
		linesPerPage = (canvasHeight / lineHeight) - 1;
		g.setFont(f);
		// The end index is capped at lineCount, so the final page may show fewer rows: topLine 20,
		// 12 per page and 25 lines draw indices 20 to 24.
		int end = topLine + linesPerPage;
		if (end > lineCount) {
			end = lineCount;
		}
		for (int i = topLine; i < end; i++) {
			String lineText = (String) lines.elementAt(i);
			// A row starting with five dashes is drawn as a rule across the whole width, whatever
			// else it holds.
			if (lineText.startsWith("-----")) {
				String s = "----------------------------------------------------------------------------------------------------------------------------------";
				// Number of dashes that fit: a 176 pixel canvas and a 4 pixel dash need 44. The
				// pattern string is doubled until it is at least that long and then cut to exactly
				// that many.
				int dashCount = canvasWidth / g.getFont().stringWidth("-");
				while (s.length() < dashCount) s += s;
				s = s.substring(0, dashCount);
				g.drawString(s, 0, currentLine * lineHeight,
						Graphics.TOP | Graphics.LEFT);
			} else if (lineText.startsWith("@")) {
				lineText = lineText.substring(1);
				if (lineText.endsWith("$")) {
					lineText = lineText.substring(0, lineText.length() - 1);
				}
				g.setFont(fb);
				lineHeight = fb.getHeight();
				// Rows are positioned by the plain font's height, not the bold one, so a bold row
				// does not push the rows below it down. lineHeight holds the bold height only
				// while the row is drawn and is restored afterwards.
				g.drawString(lineText, 0, currentLine * f.getHeight(),
						Graphics.TOP | Graphics.LEFT);
				g.setFont(f);
				lineHeight = f.getHeight();
			} else if (lineText.endsWith("$")) {
				lineText = lineText.substring(0, lineText.length() - 1);
				g.setFont(fb);
				lineHeight = fb.getHeight();
				g.drawString(lineText, 0, currentLine * f.getHeight(),
						Graphics.TOP | Graphics.LEFT);
				g.setFont(f);
				lineHeight = f.getHeight();
			} else {
				// Here lineHeight equals the plain height again, so plain and bold rows share the
				// same pitch.
				g.drawString(lineText, 0, currentLine * lineHeight,
						Graphics.TOP | Graphics.LEFT);
			}

			// Counts screen rows from zero at topLine, which is why y uses currentLine rather than
			// i.
			currentLine++;
		}

		String status = "";
		int line1 = topLine + 1;
		int line2 = topLine + linesPerPage;
		if (line2 > lineCount) {
			line2 = lineCount;
		}

		status = "Line ";
		status += line1;
		status += "-";
		status += line2;
		status += " of ";
		status += lineCount;

		g.setFont(fb);
		// Drawn in bold, centered horizontally, one bold line height above the bottom edge, in the
		// row kept free by linesPerPage.
		g.drawString(status, canvasWidth / 2, canvasHeight - fb.getHeight(),
				Graphics.TOP | Graphics.HCENTER);
		/*
		 * Remove the scroll up/down commands when at the top or the end.
		 */
		if (topLine == 0 && hasPrevPage == true) {
			removeCommand(pageUpCommand);
			hasPrevPage = false;
		}
		if (topLine + linesPerPage >= lineCount && hasNextPage == true) {
			removeCommand(pageDownCommand);
			hasNextPage = false;
		}
		/*
		 * Add back the scroll up/down commands.
		 */
		if ((topLine > 0) && hasPrevPage == false) {
			addCommand(pageUpCommand);
			hasPrevPage = true;
		}
		if ((topLine + linesPerPage < lineCount) && hasNextPage == false) {
			addCommand(pageDownCommand);
			hasNextPage = true;
		}
	}

	public final void keyPressed(int keyCode)
	{
		// Keys are mapped to game actions, so the device decides which physical keys count as up,
		// down, A and B.
		int act = getGameAction(keyCode);
		 switch(act)
     {
     // Moves the view up one line; nothing happens at the first line.
     case Canvas.UP:
         if (topLine > 0) {
            topLine = topLine - 1;
            repaint();
            System.gc();
         }
         return;
     case Canvas.DOWN:
         if ((lineCount - topLine) > linesPerPage) {
            topLine = topLine + 1;
             repaint();
             System.gc();
         }
         return;
       // Fire is consumed and does nothing; other game actions fall out of the switch unhandled.
       case Canvas.FIRE:
         return;
       // Game A and B page up and down, the same as the page commands.
       case Canvas.GAME_A:
         pageUp();
         return;
       case Canvas.GAME_B:
         pageDown();
         return;
     }
	}

	/**
	 * Moves up one page but stops at the first line: from topLine 5 with 12 per page it goes to 0,
	 * and from 24 it goes to 12.
	 */
	private void pageUp()
	{
		if (topLine > 0) {
			if (topLine - linesPerPage < 0) {
				topLine = 0;
			} else {
				topLine = topLine - linesPerPage;
			}
			repaint();
			System.gc();
		}
	}
	/**
	 * Moves down a whole page only when the next page would start before lineCount. Example with
	 * 25 lines and 12 per page: 0, then 12, then 24, and from 24 it stays put because 36 is not
	 * below 25.
	 */
	private void pageDown()
	{
		if ((topLine + linesPerPage) < lineCount) {
			topLine = topLine + linesPerPage;
			repaint();
			System.gc();
		}
	}


	/**
	 * respond to commands
	 * @param command command
	 * @param displayable displayable
	 */
	public final void commandAction(final Command command,
			final Displayable displayable)
	{
		// Back only switches the display to the list; this screen's font and scroll position are
		// left as they are.
		if (command == backCommand) {
			attractions.display.setCurrent(attractions.attractionList.sightList);

		} else if (command == largeFontCommand) {
			// A new font changes the wrapping, so the old topLine would index lines of the old
			// layout. Each font command therefore returns to the first line and lets paint recount
			// the lines and the page size.
			fontMode = 3;
			topLine = 0;
			repaint();
			System.gc();
		} else if (command == mediumFontCommand) {
			fontMode = 2;
			topLine = 0;
			repaint();
			System.gc();
		} else if (command == smallFontCommand) {
			topLine = 0;
			fontMode = 1;
			repaint();
			System.gc();
		} else if (command == pageDownCommand) {
			pageDown();
		} else if (command == pageUpCommand) {
			pageUp();
		}

	}

	/**
	 * Splits input into lines no wider than maxWidth pixels in font f and returns them in order as
	 * strings. A newline ends a line when the text before it fits. Otherwise the longest fitting
	 * prefix is found and moved back to just after the nearest break character. Newlines are
	 * removed, but spaces and punctuation at break points stay at the end of the line they close.
	 */
	private static Vector wrapText(String input, Font f, int maxWidth,
			String breakCharacters)
	{
		Vector  lines = new Vector();
		String  temp = input;
		// lastBreak holds the length of the previous line and seeds the next width search,
		// starting at 1 for the first line; availableWidth never changes.
		int     lastBreak = 1, availableWidth = maxWidth;

		try {
			while (!temp.equals("")) {
				// A newline at position zero leaves breakPos at 0, which adds an empty line and
				// then drops the newline; this is how a blank row between paragraphs arises.
				int breakPos = temp.indexOf("\n");
				if (breakPos > 0) {
					// A newline whose preceding text is too wide is ignored for this line, and the
					// width search below splits that text instead.
					if (f.stringWidth(temp.substring(0, breakPos)) >
							availableWidth) {
						breakPos = -1;
					}
				}
				if (breakPos == -1) {
					// When the rest of the text is shorter than the previous line and fits, it
					// becomes the last line whole.
					if (lastBreak > temp.length() && f.stringWidth(temp) <= availableWidth) {
						breakPos = temp.length();
					} else {
						// The search starts at the previous line length, or one character short
						// of the end of the text. It steps forward while one more character still
						// fits, or backward while the prefix is too wide. It ends where the prefix
						// fits and one more character would not, or at the end of the text.
						breakPos = Math.min(lastBreak, temp.length() - 1);
						// Example: if the previous line had 30 characters the search starts at 30;
						// if that prefix is too wide it steps back one character at a time until
						// the prefix fits.
						int lastWidth = f.stringWidth(temp.substring(
								0, breakPos));
						int increasing = 1;
						// The direction is chosen once: backward from a too-wide start, otherwise
						// forward. Stepping backward stops at the first prefix that fits, because
						// the one after it was the too-wide one.
						if (lastWidth > availableWidth) {
							increasing = -1;
						}

						if (breakPos < temp.length()) {
							while (true) {
								int currentWidth =
										f.stringWidth(temp.substring(
												0, breakPos));
								int nextWidth =
										f.stringWidth(temp.substring(
												0, breakPos + 1));

								if ((currentWidth > availableWidth) ||
										(nextWidth <= availableWidth)
										) {
									breakPos += increasing;
									// Reaching the end of the text means the whole rest fits, so
									// the line takes all of it.
									if (breakPos == temp.length()) {
										break;
									}
								} else {
									break;
								}
							}
						}
					}

					// With an empty breakCharacters string the width break is used as is.
					if (!breakCharacters.equals("")) {
						int tempPos = breakPos;
						// When the line already takes the rest of the text, no break character is
						// looked for.
						if (breakPos < temp.length()) {
							// Walk back to the nearest break character; keep the width break if none is found.
							do {
								String  breakChar =
										temp.substring(
												tempPos - 1, tempPos);

								// Example: if "The Meridian Gate, Wum" is the widest fitting
								// prefix (22 characters), the walk passes m, u and W and stops at
								// the space at index 18. breakPos becomes 19, so the line is "The
								// Meridian Gate, " and the next line starts with "Wumen".
								if (breakCharacters.indexOf(breakChar) !=
										-1) {
									breakPos = tempPos;
									break;
								}
								tempPos--;
							} while (tempPos != 0);
						}
					}
				}

				// For a newline break this stores the text before the newline; the newline itself
				// is stripped just below.
				lines.addElement(temp.substring(0, breakPos));
				// This length becomes the start guess for the next line's width search.
				lastBreak = breakPos;

				if (breakPos == temp.length()) {
					temp = "";
				} else {
					temp = temp.substring(breakPos);
					// Only one newline is dropped here, so a second one starts the next pass at
					// position zero and becomes an empty line.
					if (temp.substring(0, 1).equals("\n")) {
						temp = temp.substring(1);
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the wrapping; the message is printed and the lines gathered so
			// far are returned.
			System.out.println("getSubsection:" + e);
		}

		return lines;
	}

}
