/*
 * Shows a scrollable page of descriptive text for the sight picked in the owner's sightList, with
 * adjustable font size and paging. The constructor uses the selected index to choose the title and
 * the text, reads the screen size and adds six commands. Each paint wraps the whole text again
 * with wrapText for the current font and width, draws the rows from topLine, puts a line counter
 * on the bottom row, and adds or removes the page commands. Key and command handlers change
 * topLine or fontMode and ask for a repaint. They use numLines and linesPerPage as the last paint
 * left them, so scrolling depends on at least one paint having run.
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
 * A Canvas that also listens to its own commands. All scrolling state lives in the fields below
 * and is read and written only on this object.
 */
public final class GreatWallInfoCanvas extends Canvas implements CommandListener {
    /**
     * Commands are matched by reference in commandAction, so these must be the same instances that
     * were added to the canvas.
     */
    private Command backCommand;
    private Command smallFontCommand;
    private Command mediumFontCommand;
    private Command largeFontCommand;
    /**
     * paint removes and re-adds these two as the view reaches or leaves the top or bottom of the
     * text.
     */
    private Command pgUpCommand;
    private Command pgDnCommand;
    /**
     * These flags record whether pgUpCommand and pgDnCommand are on the canvas right now. They
     * start true because the constructor adds both. paint checks them so that each command is
     * removed or added only once.
     */
    private boolean pgUpVisible = true;
    private boolean pgDnVisible = true;
    /**
     * The owning midlet. It supplies the Display used for colours and for switching screens, the
     * command labels, and the list that Back returns to.
     */
    private Attractions attractions;
    /**
     * The drawable width in pixels. paint uses it for filling, wrapping, dash rows and centring
     * the counter.
     */
    private int width;
    private int height;
    /**
     * Stays empty when the selected index is outside 0 to 8. wrapText then returns no lines, and
     * only the counter is drawn.
     */
    private String message = "";
    /**
     * Font size selector: 1 is small, 2 is medium, 3 is large. paint treats any other value as
     * small.
     */
    private int fontMode = 1;
    /**
     * The row pitch in pixels, set from the plain font in paint and used to place plain rows and
     * to compute linesPerPage.
     */
    private int fontHeight;
    /**
     * The number of wrapped rows produced by the last paint. It changes whenever the font or width
     * changes the wrap.
     */
    private int numLines = 0;
    /**
     * The index, into the wrapped rows, of the first row shown. Keys and paging move it, and a
     * font change sets it back to 0.
     */
    private int topLine = 0;
    /**
     * The number of text rows that fit above the counter row, worked out in paint.
     */
    private int linesPerPage = 0;

    /**
     * Everything the page shows is fixed here from the list selection at construction time. A
     * later change of selection does not affect this canvas.
     */
    public GreatWallInfoCanvas(Attractions midlet) {
        // Indices 0 to 8 map in the same order to the titles here and to the texts in the next
        // chain. Adding or reordering a sight means changing both chains together.
        if (midlet.attractionList.sightList.getSelectedIndex() == 0) {
            this.setTitle("Badaling Great Wall");
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 1) {
            this.setTitle("Juyongguan Pass");
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 2) {
            this.setTitle("Huanghuacheng Great Wall");
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 3) {
            this.setTitle("Jiankou Great Wall");
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 4) {
            this.setTitle("Mutianyu Great Wall");
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 5) {
            this.setTitle("Gubeikou Great Wall");
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 6) {
            this.setTitle("Jinshanling Great Wall");
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 7) {
            this.setTitle("Simatai Great Wall");
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 8) {
            this.setTitle("Huangyaguan Great Wall");
        }

        // This must follow the same index order as the title chain above, or a title would sit
        // over another sight's text.
        if (midlet.attractionList.sightList.getSelectedIndex() == 0) {
            // Paragraphs are separated by "\n\n". wrapText ends a row at the first newline and
            // turns the second one into an empty row, which gives one blank line between
            // paragraphs.
            this.message =
                    "Badaling Great Wall, the most representative part, was promoted as a key "
                    + "national cultural relic, protected under the approval of the State Council "
                    + "in 1961. In 1988, it was enlisted in the World Cultural Heritage Directory "
                    + "by UNESCO. July 7, 2007 has once again witnessed the worldwide reputation "
                    + "that the Great Wall gained: it was listed among the New Seven "
                    + "Wonders of the World."
                    + "\n\n"
                    + "Badaling Great Wall is situated in Yanqing County, over 70 kilometres "
                    + "(43 miles) north of Beijing. It is the most well-preserved section of the "
                    + "Great Wall, built during the Ming Dynasty (1368-1644). This section with "
                    + "an average altitude of over 1,000 meters (3,282 feet) is the outpost of "
                    + "the Juyongguan Pass. The mountain slope is very steep and the roads are "
                    + "tortuous. These features made it a military stronghold. Badaling Great "
                    + "Wall is like a strong dragon winding its way along the mountain ranges."
                    + "\n\n"
                    + "As a landmark erected at the top of a group of mountain ranges, Badaling "
                    + "Great Wall has also witnessed many significant historic events. The first "
                    + "emperor of the Qin Dynasty toured there, Yuan Taizu, the first emperor of "
                    + "Yuan Dynasty (1271-1368) passed the Badaling Great Wall and took control "
                    + "over the whole of China. Empress Cixi fled from there to the western part "
                    + "of China in 1900 when an alliance of eight western countries invaded "
                    + "Beijing. At present, Badaling Great Wall stands still there recording the "
                    + "hardship and bitterness that Chinese people have endured in the past 2000 "
                    + "years. It is a priceless cultural heritage of humanity."
                    + "\n\n"
                    + "Badaling Great Wall was the earliest part of the great Wall opened to "
                    + "tourists. It has drawn tens of millions of tourists both from home and "
                    + "abroad. More than 370 foreign leaders and celebrities have visited there.";
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 1) {
            this.message =
                    "Juyongguan Pass, located 20 kilometers (12 miles) north of Changping "
                    + "County, about 60 kilometers (37 miles) from Beijing, is a renowned pass of "
                    + "the Great Wall of China. Enlisted in the World Heritage Directory in 1987, "
                    + "it is a national cultural protection unit."
                    + "\n\n"
                    + "Situated in a valley surrounded by mountains, Juyongguan Pass has long "
                    + "been a military stronghold. As early as the Spring and Autumn Period "
                    + "(770BC-476BC) and Warring States Period (476BC-221BC), the Yan State built "
                    + "fortifications here. In the Northern and Southern Dynasties (386-589), this "
                    + "section was linked to the Great Wall of China. This pass served as a "
                    + "natural barrier to the capital of Yuan (1271-1368) and Ming (1368-1644) "
                    + "Dynasties. Therefore, immediately after the founding of his reign, Zhu "
                    + "Yuanzhang, the first emperor of the Ming Dynasty, ordered the pass to be "
                    + "rebuilt to protect the borders from intrusions of the Mongolian tribe. Many "
                    + "fierce battles were fought in Juyongguan Pass."
                    + "\n\n"
                    + "The Pass is roughly circular with a perimeter of about 4,142 meters (about "
                    + "4,530 yards). It consists of two passes, one in the south, one in the "
                    + "north, respectively called \'Nan Kou\' and \'Badaling\'. In the middle of "
                    + "Juyongguan Pass lies a high platform called \'Cloud Platform\', which is "
                    + "made of white marble. In the Yuan Dynasty, three stone towers were built on "
                    + "the platform. At the end of Yuan Dynasty, they were burnt down. Later, a "
                    + "temple called \'Tai\'an\' was built on the site, but it was burnt down "
                    + "during the reign of Emperor Kang Xi of Qing Dynasty (1644-1911), after "
                    + "which only the platform remained. Inside the platform is an arched doorway. "
                    + "On the walls of the doorway, the statues of four heavenly gods and sutra "
                    + "scriptures are carved.";
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 2) {
            this.message =
                    "The Huanghuacheng Great Wall was built in the Ming Dynasty (1368-1644), "
                    + "located at Jiuduhe Town, Huairou District, 65 kilometers (40.39 miles) from "
                    + "Beijing City. This section of the Great Wall at 10,800 meters (about 6711 "
                    + "miles) long is a resort with mountains, lakes and the ancient Great Wall. "
                    + "When summer comes, the entire village under the Huanghuacheng Great Wall "
                    + "is immersed in a sea of yellow wild flowers (\'Yellow flower\' is "
                    + "\'huanghua\' in Chinese). Consequently, this village got the name "
                    + "Hunghuacheng, and this section of the Great Wall is called Huanghuacheng "
                    + "Great Wall."
                    + "\n\n"
                    + "On a cliff by the Great Wall are two big Chinese characters \'jin tang\' "
                    + "which means being very firm and strong. In fact, there is a legend about "
                    + "the origin of these characters. In the Ming Dynasty, the Emperor ordered a "
                    + "general named Cai Kai to build the Great wall here. But it took many years "
                    + "to accomplish the construction. So the emperor became very angry while at "
                    + "the same time some traitorous ministers scolded that Cai Kai had spent too "
                    + "much money in building it. As a result, Cai Kai was beheaded. Later, the "
                    + "emperor asked ministers to check the construction. They found that the "
                    + "Great Wall was strongly fortified. The emperor realized that he had treated "
                    + "Cai Kai unjustly. Then he ordered craftsman to carve these two Chinese "
                    + "characters. So the Huanghuacheng Great Wall is also called the Jintang "
                    + "Great Wall; the lake under it is Jintang Lake.";
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 3) {
            this.message =
                    "If you look carefully at the recent published Great Wall photographic "
                    + "works, you will quickly find that most of the pictures are taken from "
                    + "Jiankou Great Wall. Due to its unique style, steep mountains and beautiful "
                    + "scenery, Jiankou Great Wall has become a photographic hotspot and also a "
                    + "hot travel destination these days. \"Jiankou\", is translated as \"Arrow "
                    + "Nock\" in English, because the shape of the mountain is like an arrow, "
                    + "with the collapsed ridge opening as its arrow nock."
                    + "\n\n"
                    + "Located in the mountain ridge of Xizhazi Village, Huairou County in "
                    + "Beijing, Jiankou Great Wall was an important section of the wall in Ming "
                    + "Dynasty (1368 - 1644). Owing to the need for renovation, the wall is "
                    + "regarded as one of the most dangerous sections of the Ming\'s wall."
                    + "\n\n"
                    + "There are many famous sections of Jiankou Great Wall, such as \'The "
                    + "Nine-Eye Tower\', an important command post during the ancient wars. It has "
                    + "three layers, and there are nine holes which look like nine eyes on each "
                    + "side. \"The Beijing Knot\" is the meeting point for three walls coming from "
                    + "different directions. \'The Sky Stair\', is a precipitous stair whose angle "
                    + "of elevation is 70 to 80 degrees. It leads to \'The Eagle Flies Facing "
                    + "Upward\', a watch tower built on the lofty peaks. It is so dangerous that "
                    + "even eagles have to fly facing upward to reach the top. \'Zhengbei Tower\' "
                    + "is the right place to appreciate the beauty of the sunrise and the sunset.";
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 4) {
            this.message =
                    "Located in Huairou County about 45 miles from Beijing, Mutianyu Great Wall "
                    + "enjoys a long history and is part of the glorious culture of China. It "
                    + "connects Juyongguan Pass in the west and Gubeikou Great Wall in the east. "
                    + "The wall was first built in Northern Qi Dynasty (550 - 557). In Ming "
                    + "Dynasty (1368 - 1644), Tan Lun and Qi Jiguang, two famous patriotic "
                    + "generals, rebuilt it in order to strengthen its defensive potential when "
                    + "they guarded the strategic pass. It served as the northern protective "
                    + "screen, guarding the capital and imperial mausoleums for generations."
                    + "\n\n"
                    + "Mutianyu Great Wall winds 1.4 miles through lofty mountains and high "
                    + "ridges, many sections of which are made of granite. The unique structure "
                    + "makes the wall almost indestructible. It measures 23 to 26 feet high and "
                    + "four to five yards wide. Both of the wall\'s inner and outer sides have "
                    + "parapets to defend against enemies coming from the two sides. Some "
                    + "parapets are saw- tooth shaped instead of the regular rectangular form. "
                    + "Below the parapets, there are square embrasures the top of which are "
                    + "designed in an arc structure, different from the traditional round "
                    + "embrasures."
                    + "\n\n"
                    + "There are 22 watch towers distributed at close intervals along the wall. "
                    + "They are located not only in the main wall but also at the distinctive "
                    + "\'branch cities\'. Branch cities are built on the hill ridge against the "
                    + "inner or outer side of the wall. They measure from several yards to dozens "
                    + "of yards across. On the northwest over 3,281-feet hills, lies a section of "
                    + "the wall called \'Ox Horn Edge\'. On the steep and lofty peaks, there are "
                    + "two walls named \'Flying Eagle Flies Facing Upward\' and \'Arrow Lock\'. "
                    + "What is more rarely seen on the southeast side is a general gateway "
                    + "platform guarded by three watch towers together. In locations of strategic "
                    + "importance, batteries are set up to reinforce the defense capabilities. "
                    + "Mutianyu Great Wall really deserves to be the archetype of the Ten "
                    + "Thousand Li Great Wall.";
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 5) {
            this.message =
                    "Located along the Yanshan Mountain range in the northeast of Miyun County, "
                    + "south of the hill country of Panlong Mountain and Wohu Mountain, Gubeikou "
                    + "Great Wall occupies a strategically important location which is difficult to "
                    + "access. Situated between Shanhaiguan Pass and Juyongguan Pass, and about "
                    + "62 miles to Beijing, it is the bastion protecting the northern gateway to "
                    + "the capital"
                    + "\n\n"
                    + "The first section of the wall was built during the Northern Qi Dynasty "
                    + "(550 - 557). Centuries later, General Xuda ordered to rebuild it in the "
                    + "early Ming Dynasty (1368 - 1644). The defensive capability of the wall was "
                    + "enhanced by adding more stone. When Qi Jiguang was appointed chief "
                    + "commanding officer of Ji Garrison (one of the eleven garrisons in Ming "
                    + "Dynasty), he laid another line of brick wall beside the original one, thus "
                    + "forming the unique Gubeikou double-lined Wall."
                    + "\n\n"
                    + "Today the famous Gubeikou Great Wall stretches for more than 25 miles. "
                    + "There are 14 beacon towers, 143 watch towers, 16 strategic pass, three "
                    + "citadels and many other military constructions. Many of them are famous "
                    + "cultural relics, such as the Big Flower Beacon Tower of the Northern Qi "
                    + "Dynasty, Fairy Tower, General Tower, and the dominant Wangjing Tower."
                    + "\n\n"
                    + "The Gubeikou Great Wall construction rates highly as an architectural "
                    + "achievement. The scenic highlights include Wohushan Great Wall and "
                    + "Panlongshan Great Wall.";
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 6) {
            this.message =
                    "Located about eight kilometers (five miles) southeast of the Bakeshiying "
                    + "Township in Luanping County in Hebei Province, the Jinshanling Great Wall "
                    + "is the best preserved part of the Great Wall with many original features. "
                    + "It starts from the Wangjinglou Tower in the east and ends at Longyukou in "
                    + "the west and stretches about 10 kilometers (six miles)."
                    + "\n\n"
                    + "The Jinshanling Great Wall is situated on the Big and Small Jinshanling, "
                    + "hence its name. Based on huge stone bars, the Great Wall was then made by "
                    + "huge bricks, each of which weighed about 12 kilograms (26 pounds). It has "
                    + "five main passes and 67 watchtowers. Every 100 meters (328 feet), there is "
                    + "an enemy tower each of which is about ten meters (33 feet) high. Featuring "
                    + "various structures and having various functions, those watchtowers are "
                    + "either one tiered or two-tiered. On the first floor there are some windows "
                    + "for shooting arrows. The roofs of the towers are many and varied, flat, "
                    + "arched, quadrangular or octagonal. Some are used to store weapons and hay. "
                    + "Others are used as soldiers\' bedrooms. Among them, the most celebrated are "
                    + "the Big and Small Jinshan Watchtowers."
                    + "\n\n"
                    + "The big Jinshan Watchtower has two tiers which are connected by stone "
                    + "stairs. On the top of the tower is a small room used as the soldiers\' "
                    + "retiring room. This small room has a unique structure. The rafters and "
                    + "eaves of the room are all made from polished bricks. The Small Jinshan "
                    + "Watchtower was constructed by soldiers from Zhejiang and Jiangsu Provinces "
                    + "led by Qi Jiguang, a famous general in the Ming Dynasty (1368-1644). To "
                    + "remind themselves of their hometowns, the tower was named Jinshan which "
                    + "was a pavilion\'s name in the Jiangxin Island in Zhanjiang."
                    + "\n\n"
                    + "The Wall for Preventing the Horses, the Retaining Wall, the Bricks with "
                    + "Words Written on and the Kylin Screen are also renowned and worth a visit. "
                    + "Meanwhile, there is a three-kilometer (two miles) Night Great Wall and an "
                    + "eight hundred meters (0.5 miles) cable way. Anyone who visits the "
                    + "Jinshanling Great Wall should not miss them.";
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 7) {
            this.message =
                    "Lying in the Gubeikou Town northeast of Miyun County about 120 kilometers "
                    + "(75 miles) from Beijing, the Simatai Great Wall stretches about five "
                    + "kilometers (three miles) from the Wangjinglou Tower in the east and connects "
                    + "to the Jinshanling Great Wall in the west. It has 35 beacon towers. "
                    + "Constructed under the supervision of Qi Jiguang, a famous general in the "
                    + "Ming Dynasty (1368-1644), it is the only part of the Great Walls that still "
                    + "has the original appearance of the Ming Dynasty."
                    + "\n\n"
                    + "The Simatai Great Wall is celebrated for its steepness, queerness and "
                    + "intactness. The main tourist attractions include the Stairway to Heaven, "
                    + "the Fairy Tower, the Heaven Bridge and the Wangjinglou Tower. It is divided "
                    + "into eastern and western parts by a lake, named the Mandarin Duck Lake, "
                    + "which is fed by two springs. One is warm, the other is cold. Even in winter, "
                    + "the surface of the lake will never ice up. The eastern part of the Great "
                    + "Wall has 15 watchtowers and was constructed on the steep ridge of the "
                    + "mountain. It looks like a winding dragon jumping out of the lake. There "
                    + "tourists can appreciate the Stairway to Heaven, the Fairy Tower, the "
                    + "Heaven Bridge and the Wangjinglou Tower."
                    + "\n\n"
                    + "In order to reach the Fairy Tower, tourists must climb the 85 degree slope "
                    + "\"Stairway to Heaven\" which is about 100 meters (328 feet) long and allows "
                    + "only one person to pass. Legend has it that the Fairy Tower was transformed "
                    + "from an antelope and that once the Lotus Flower Fairy lived there, hence "
                    + "its name. On the tower, there are some marble arches carved with lotus "
                    + "patterns."
                    + "With a height of about 1,000 meters (3,281 feet) above sea level, the "
                    + "Wangjinglou Tower is built on the highest part of the Great Wall. Between "
                    + "the Fairy Tower and the Wangjinglou is the Heaven Bridge, built across a "
                    + "deep abyss. Standing on the Wangjinglou Tower one can see the outline of "
                    + "Beijing City.";
        } else if (midlet.attractionList.sightList.getSelectedIndex() == 8) {
            // Single "\n" followed by "\n" works like "\n\n": the feature list below gets a blank
            // row between items.
            this.message =
                    "The Huangyaguan Great Wall is 28 kilometers north of Ji County. Originally "
                    + "built in Tianbao 7th of Beiqi (557 A D), the Huangyanguan was repaired for "
                    + "the first time in Ming Dynasty with bricks and for the second time in 1985. "
                    + "In 1986 it was listed as a key relics protection target of Tianjin city. "
                    + "Now it is also chosen as a patriotic education and national defense "
                    + "education base of Tianjin."
                    + "\n\n"
                    + "With various forms of water towers presented along the walls, and the "
                    + "largest tower of the Great Wall \"Phoenix Tower\" and the most unique "
                    + "\"Baguaguan Castle\", Huangyaguan Great Wall is like a library of the Great "
                    + "Wall."
                    + "\n\n"
                    + "By now 3025 meters of the Huangyaguan Great Wall, 20 water towers and a "
                    + "water pass have been repaired. This section has several features:\n"
                    + "\n"
                    + "Strong: With its walls and towers built on mountain ridge with an average "
                    + "altitude of 738 meters, the Huangyaguan is really overwhelming. To the east "
                    + "there is the cliff, and the west, crags. It winds its way across mountains "
                    + "like a dragon. Guarding a stronghold, it has been the north entrance of "
                    + "Jinxian.\n"
                    + "\n"
                    + "Dangerous: On the mountains with peaks rising one higher than another, the "
                    + "Great wall jumps its way up and down as a linkage between the cliff and "
                    + "crags. Since the mountain is sloppy, the steps are very high. In some "
                    + "sections, it looks like that the wall is running straight up or down. When "
                    + "you look down, you will feel dizzy at the sight.\n"
                    + "\n"
                    + "Beautiful: On Huangyaguan, you will be able to enjoy both mountain scenery "
                    + "and waterfalls and springs.\n"
                    + "\n"
                    + "Ancient: With a history of over 1400 years, the ancient walls were first "
                    + "build in Beiqi, and reserved well until today. In Ming Dynasty, it was "
                    + "added with walls made of bricks.";
        }

        // Stored after the text is chosen. paint and commandAction reach the Display and the list
        // through it.
        this.attractions = midlet;

        // The size is read here and in sizeChanged. paint wraps and draws with these values.
        width = getWidth();
        // These starting values let the first paint run even if sizeChanged is never called.
        height = getHeight();

        // Commands
        backCommand =
                new Command(midlet.backLabel, Command.BACK, 1);
        // For MIDP commands a lower priority number means more important. Back has 1, and the
        // screen commands follow in the order large, medium, small, page up, page down.
        largeFontCommand =
                new Command(midlet.largeFontLabel, Command.SCREEN, 2);
        mediumFontCommand =
                new Command(midlet.mediumFontLabel, Command.SCREEN, 3);
        smallFontCommand =
                new Command(midlet.smallFontLabel, Command.SCREEN, 4);
        pgUpCommand =
                new Command(midlet.pgUpLabel, Command.SCREEN, 5);
        pgDnCommand =
                new Command(midlet.pgDnLabel, Command.SCREEN, 6);

        // Both page commands start on the canvas, which matches pgUpVisible and pgDnVisible being
        // true. The first paint removes whichever one does not apply.
        addCommand(backCommand);
        addCommand(largeFontCommand);
        addCommand(mediumFontCommand);
        addCommand(smallFontCommand);
        addCommand(pgUpCommand);
        addCommand(pgDnCommand);

        // Without this, the command buttons would reach no handler and commandAction would never
        // run.
        setCommandListener(this);
    }

    // The drawable area can change after construction, e.g. when the screen turns.
    protected void sizeChanged(int w, int h) {
        // This only stores the new size and does not repaint. The next paint rewraps the text and
        // recomputes linesPerPage from it, while topLine keeps its value.
        width = w;
        height = h;
    }

// Break the paragraph in smaller chunks to fit to the width of the screen.
    protected final void paint(Graphics g) {

        // Fill the screen with the foreground color.
        g.setColor(attractions.display.getColor(
                Display.COLOR_FOREGROUND));
        // Uses the stored width and height, not getWidth, so these fields must be current for the
        // whole area to be covered.
        g.fillRect(0, 0, width, height);

        // Text is drawn in the background color.
        g.setColor(attractions.display.getColor(
                Display.COLOR_BACKGROUND));
        // The plain and bold fonts are always taken at the same size, so bold rows stay close to
        // the plain row height.
        Font fontMsg = null;
        Font fontBold = null;
        // fontMode is changed only by the three font commands, each of which also sets topLine to
        // 0.
        switch (fontMode) {
            case 1:
                fontMsg =
                        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                fontBold =
                        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
                break;
            case 2:
                fontMsg =
                        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
                fontBold =
                        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                break;
            case 3:
                fontMsg =
                        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
                fontBold =
                        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
                break;
            // Any fontMode other than 1, 2 or 3 falls back to the small fonts, so fontMsg is never
            // null after the switch.
            default:
                fontMsg =
                        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                fontBold =
                        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
                break;
        }
        // Counts the screen rows drawn so far. Each drawn line takes row paraPtr at y = paraPtr ×
        // row height, starting from 0 on every paint whatever topLine is.
        int paraPtr = 0;
        // This empty Vector is replaced by the result of wrapText a few lines below.
        Vector wrapVector = new Vector();
        // Chunk of text to be displayed.
        String paraString = null;

        // Set font and set how many lines to have on a page.
        // Need room at the bottom of the canvas for
        // the line counter.
        fontHeight = fontMsg.getHeight();
        // The wrap is rebuilt on every paint, so changes of font or size reflow the text with no
        // separate step. A row may end right after a space, comma, full stop, question mark or
        // exclamation mark.
        wrapVector = wrapText(message, fontMsg, width, " ,.?!");
        // Count the lines.
        numLines = wrapVector.size();
        // One row is held back for the counter. For example, a height of 320 with a 16 px font
        // gives 320 / 16 − 1 = 19 text rows.
        linesPerPage = (height / fontHeight) - 1;

        // define the font to use
        g.setFont(fontMsg);

        // Last line shown on this page.
        int endPtr = (topLine + linesPerPage);
        // On the last page fewer than linesPerPage rows remain, so the loop stops at the real end
        // of the list.
        if (endPtr > numLines) {
            endPtr = numLines;
        }
        // Only the visible window from topLine to endPtr is drawn. Rows before topLine are wrapped
        // but not drawn.
        for (int i = topLine; i < endPtr; i++) {
            // Retrieve the text line to display.
            paraString = (String) wrapVector.elementAt(i);
            // check for lines of dashes.
            if (paraString.startsWith("-----")) {
                // Any wrapped row starting with five dashes is drawn as a full-width dashed rule
                // instead of its own text.
                String line =
                        "----------------------------------------------------------------------------------------------------------------------------------";
                // Break up the line to fit the screen.
                int dashCount = width / g.getFont().stringWidth("-");
                // Keeps as many dashes as fit across the screen. E.g. width 240 with a 6 px dash
                // gives 40. The dashes are doubled until there are that many.
                while (line.length() < dashCount) line += line;
                // Cuts the rule to exactly dashCount characters after any doubling, so it stops at
                // the right edge.
                line = line.substring(0, dashCount);
                // A rule row uses one screen row like a text row does.
                g.drawString(line, 0, (paraPtr++ * fontHeight),
                        Graphics.TOP | Graphics.LEFT);
            } else if (paraString.startsWith("@")) {
                // subtitle use bold font
                paraString = paraString.substring(1);
                // A row marked with a leading "@" may also end in "$". Both markers are removed
                // before the row is drawn in bold.
                if (paraString.endsWith("$")) {
                    paraString =
                            paraString.substring(0, paraString.length() - 1);
                }
                g.setFont(fontBold);
                // fontHeight holds the bold height only while this row is drawn in its slot of
                // plain-height rows. It is set back below.
                fontHeight = fontBold.getHeight();
                g.drawString(paraString, 0, (paraPtr++ * fontMsg.getHeight()),
                        Graphics.TOP | Graphics.LEFT);
                // Goes back to the plain font so that later rows are plain unless they carry their
                // own marker.
                g.setFont(fontMsg);
                fontHeight = fontMsg.getHeight();
            } else if (paraString.endsWith("$")) {
                // A row that ends in "$" without a leading "@" is also drawn bold, with the "$"
                // removed.
                paraString = paraString.substring(0,
                        (paraString.length() - 1));
                g.setFont(fontBold);
                fontHeight = fontBold.getHeight();
                g.drawString(paraString, 0, (paraPtr++ * fontMsg.getHeight()),
                        Graphics.TOP | Graphics.LEFT);
                g.setFont(fontMsg);
                fontHeight = fontMsg.getHeight();
            } else {
                // Plain rows use fontHeight, which at this point is back to the plain font height,
                // so they share the grid with the bold rows.
                g.drawString
                        (paraString, 0, (paraPtr++ * fontHeight), Graphics.TOP | Graphics.LEFT);
            }
        }

        // How many lines displayed on this screen?
        int viewStart = topLine + 1;
        int viewEnd = (topLine + linesPerPage);
        if (viewEnd > numLines) {
            viewEnd = numLines;
        }
        // StringBuffer builds the counter text with a chain of append calls.
        StringBuffer linePos = new StringBuffer();
        linePos.append("Line ").
                append(viewStart).
                append("-").
                append(viewEnd).
                append(" of ").
                append(numLines);
        // The counter is bold and placed with its top at height minus the bold height, centred on
        // width / 2, which puts it on the reserved bottom row.
        g.setFont(fontBold);
        g.drawString(linePos.toString(),
                (width / 2),
                (height - fontBold.getHeight()),
                Graphics.TOP | Graphics.HCENTER);

        // Page Up is removed only at the very top, and Page Down once the page reaches the last
        // row. The flag checks stop a command being removed twice.
        if ((topLine) == 0 && pgUpVisible) {
            removeCommand(pgUpCommand);
            pgUpVisible = false;
        }
        // For example, 10 wrapped rows with 19 rows per page means 0 + 19 ≥ 10, so Page Down
        // leaves on the first paint.
        if ((topLine + linesPerPage) >= numLines && pgDnVisible) {
            removeCommand(pgDnCommand);
            pgDnVisible = false;
        }
        // The add conditions are the exact opposites of the remove conditions above, so in any one
        // paint each command is either removed or added, never both.
        if ((topLine) > 0 && !pgUpVisible) {
            addCommand(pgUpCommand);
            pgUpVisible = true;
        }
        // Page Down comes back when a smaller font or a taller screen leaves rows below the
        // current page.
        if ((topLine + linesPerPage) < numLines && !pgDnVisible) {
            addCommand(pgDnCommand);
            pgDnVisible = true;
        }
    }

    // Handle key presses.
    public final void keyPressed(int keyCode) {
        // Up and down scroll a line, game A and B scroll a page.
        int action = getGameAction(keyCode);
        // getGameAction maps the device key code to a game action, so the handler works on any key
        // layout that the device assigns to UP, DOWN, GAME_A or GAME_B.
        switch (action) {
            case UP:
                // Scrolls one row up and stops at the first row.
                if (topLine > 0) {
                    topLine--;
                    repaint();
                    // repaint only queues a paint. This gc therefore runs before the queued paint
                    // rewraps the text.
                    System.gc();
                }
                break;
            case DOWN:
                // The same test as topLine + linesPerPage < numLines. With 50 rows and 19 per
                // page, DOWN stops at topLine 31, where the last row sits on the bottom text row.
                if ((numLines - topLine) > linesPerPage) {
                    topLine++;
                    repaint();
                    System.gc();
                }
                break;
            // Both game keys go through the same paging methods as the page commands.
            case GAME_A:
                pageUp();
                break;
            case GAME_B:
                pageDown();
                break;
        }
    }

    /**
     * Moves back one page, or to 0 if less than a page lies above. With linesPerPage 19, topLine
     * 40 becomes 21 and topLine 5 becomes 0. At the top it does nothing and does not repaint.
     */
    private void pageUp() {
        if (topLine > 0) {
            if ((topLine - linesPerPage) < 0) {
                topLine = 0;
            } else {
                topLine = (topLine - linesPerPage);
            }
            repaint();
            System.gc();
        }
    }

    /**
     * Moves forward a whole page while rows remain below the current one. With 50 rows and 19 per
     * page, topLine goes 0, 19, 38 and then stops, because 38 + 19 ≥ 50. That leaves a short last
     * page past the 31 at which DOWN stops.
     */
    private void pageDown() {
        if ((topLine + linesPerPage) < numLines) {
            topLine = (topLine + linesPerPage);
            repaint();
            System.gc();
        }
    }

    /**
     * Back returns to the sight list and leaves this canvas's fields as they are. Each font choice
     * resets the scroll position and repaints.
     */
    public final void commandAction(Command c, Displayable s) {
        if (c == backCommand) {
            attractions.
                    display.
                    setCurrent(attractions.attractionList.sightList);
        } else if (c == largeFontCommand) {
            // topLine goes back to 0 because the new font changes the wrap and the row count, so
            // the old topLine could point past the new end.
            fontMode = 3;
            topLine = 0;
            repaint();
            System.gc();
        } else if (c == mediumFontCommand) {
            fontMode = 2;
            topLine = 0;
            repaint();
            System.gc();
        } else if (c == smallFontCommand) {
            // Here topLine is set before fontMode, but both are set before repaint, so the order
            // makes no difference.
            topLine = 0;
            fontMode = 1;
            repaint();
            System.gc();
        } else if (c == pgDnCommand) {
            // The page commands share the game-key paths, including the checks at the top and
            // bottom.
            pageDown();
        } else if (c == pgUpCommand) {
            pageUp();
        }
    }

    /**
     * Splits str into rows that each measure at most maxWidth in font. A row ends at a newline
     * when the text before it fits. Otherwise the cut is found by width and moved back to just
     * after the nearest character in breakChars. Break characters stay at the end of their row,
     * and one newline between rows is dropped.
     */
    private static Vector wrapText(String str, Font font,
            int maxWidth,
            String breakChars) {
        // The rows in order. On an exception, whatever has been gathered so far is returned.
        Vector wrappedLines = new Vector();
        // The number of leading characters of str that make up the current row.
        int len;
        // lastLen carries the previous line's length as the first guess for the next width search.
        // It starts at 1 for the first line. Similar line lengths then need only a few stringWidth
        // calls.
        int lastLen = 1;
        // Any runtime exception in the loop, such as one from substring, is printed and ends the
        // wrap early.
        try {
            // Each pass removes len characters from the front of str, plus one newline if the rest
            // starts with one. The loop ends when nothing is left.
            while (!str.equals("")) {
                // Use the linefeed as line end if the text before it fits.
                len = str.indexOf("\n");
                // A linefeed ends the line here only if the text ahead of it measures no more than
                // maxWidth; otherwise len becomes -1 and the line is cut by width. A linefeed at
                // index 0 gives len 0, which adds an empty line, so "\n\n" leaves one blank line
                // between paragraphs.
                if (len > 0
                        && font.stringWidth(str.substring(0, len)) > maxWidth) {
                    // The newline is then ignored for this row, and the width search below picks
                    // the cut instead.
                    len = -1;
                }
                // Takes this path when no newline exists or when the text before it is too wide.
                if (len == -1) {
                    // start from the length of the last line; a shorter rest that fits is taken
                    // whole, one that does not is searched from one char short of its end
                    if (lastLen > str.length() && font.stringWidth(str) <= maxWidth) {
                        // The remaining text is shorter than the last row and fits, so it becomes
                        // the final row whole. For example, lastLen 30 with 12 characters left
                        // that fit gives a 12-character row.
                        len = str.length();
                    } else {
                        // The cap at length − 1 keeps substring(0, len + 1) in the search loop
                        // inside str.
                        len = Math.min(lastLen, str.length() - 1);
                        // The search starts at the previous line's length. Step -1 shrinks a
                        // prefix that is too wide and step +1 grows one that fits. E.g. with
                        // lastLen 30, if 30 chars measure 250 px on a 240 px screen, len walks down
                        // until len chars fit and len + 1 chars do not. The loop also stops once
                        // len reaches the end of str.
                        int step = font.stringWidth(str.substring(0, len)) > maxWidth ? -1 : 1;
                        // After the cap, len is always below str.length() here, so the search loop
                        // always runs.
                        if (len < str.length()) {
                            // Move len until the text fits and one more char would not.
                            while ((font.stringWidth(str.substring(0, len)) > maxWidth
                                    || font.stringWidth(str.substring(0, len + 1)) <= maxWidth)
                                    && (len += step) != str.length()) {
                            }
                        }
                    }
                    // break soft
                    if (!breakChars.equals("")) {
                        // Keeps the width cut so it can be restored if no break character is
                        // found.
                        int oldLen = len;
                        // A row that already takes the whole rest needs no soft break.
                        if (len < str.length()) {
                            while (true) {
                                // Checks the character just before the cut. For "Great Wall tour"
                                // cut at 8 ("Great Wa"), len goes back to 6, so the row is "Great
                                // " and the next row begins with "Wall tour".
                                if (breakChars.indexOf(
                                        str.substring(len - 1, len)) != -1) {
                                    break;
                                } else {
                                    len--;
                                }
                                // A row with no break character at all, such as one long word,
                                // keeps the hard cut at the width limit.
                                if (len == 0) {
                                    // no soft string found, reset to the old len.
                                    len = oldLen;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Add the line to the list and remove it from the string.
                lastLen = len;
                // Also records len as the starting guess for the next row's search. An empty row
                // from a newline sets it to 0, and the search then grows from 0.
                wrappedLines.addElement(str.substring(0, len));
                // The last row consumed all the text, which ends the loop.
                if (len == str.length()) {
                    str = "";
                } else {
                    // Remove the extra line feeds.
                    str = str.substring(len);
                    // Only one newline is removed. A second newline stays at the front and becomes
                    // a zero-length row on the next pass.
                    if (str.substring(0, 1).equals("\n")) {
                        str = str.substring(1);
                    }
                }
            }
            return wrappedLines;
        } catch (Exception e) {
            // Prints a fixed prefix and the exception. Rows added before the failure are still
            // returned.
            System.out.println("getSubsection:" + e);
        }
        // Reached only after the catch block, and returns the rows gathered up to the failure.
        return wrappedLines;
    }
}
