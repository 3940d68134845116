/*
 * Shows the two photos of the chosen attraction full-screen, and lets the user zoom, pan and
 * switch between them. The constructor picks two image resources from the site index and the list
 * selection held by the shared Attractions object. It then fits the first photo to the screen and
 * installs the commands. Zoom commands move zoomLevel between 0 and zoomLevels, and each resized
 * image goes into scaledCache so it is built at most once. The arrow keys pan by moving the image
 * centre within bounds, and the next and previous commands reset the view for the other photo.
 * Commands are added and removed in step with zoomLevel and imageIndex, so the menu tracks which
 * moves are currently possible.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every size and offset below is in screen pixels. The image is always drawn centred on (offsetX,
 * offsetY), so panning only changes that centre point.
 */
public final class AttractionPhotoCanvas extends Canvas implements CommandListener {
    /**
     * Only some of these commands are on screen at a time: zoomOut is missing at level 0, zoomIn
     * is missing at the top level, prev is missing on the first photo and next on the last. Every
     * handler adds or removes them to keep that true.
     */
    private Command backCommand;
    private Command zoomInCommand;
    private Command zoomOutCommand;
    private Command prevImageCommand;
    private Command nextImageCommand;
    private Command resetCommand;

    /**
     * Supplies the command labels, the site menu and list whose state chooses the photos, and the
     * display used to go back.
     */
    private Attractions attractions;

    /**
     * Read once in the constructor and used as the fit size, as the lower limit for zooming out
     * and as the base for centring.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Size of the image now shown. At the top zoom level this is the size of the unscaled
     * original, not screen plus four steps.
     */
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Screen coordinates of the image centre. screenWidth/2 and screenHeight/2 mean the image is
     * centred.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Taken from the first photo only and used just to derive the zoom steps, which both photos
     * then share.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Scaled size that level zoomLevels-1 plus one step would have had. It is restored when
     * zooming out of the top level, because the top level swaps in the original's size.
     */
    private int savedWidth;
    private int savedHeight;
    /**
     * Pixels the image centre moves for each arrow key press.
     */
    private int panStepX = 30;
    private int panStepY = 30;
    /**
     * Pan limits, set only when zooming out moves an off-centre image. The max value puts the left
     * or top edge at 0, and the min value puts the right or bottom edge at the screen edge.
     */
    private int maxOffsetX;
    private int maxOffsetY;
    private int minOffsetX;
    private int minOffsetY;
    /**
     * Pixels added per zoom level, computed in the constructor by computeZoomStep.
     */
    private int zoomStepX = 0;
    private int zoomStepY = 0;
    /**
     * Gives levels 0 to 4. Level 0 fits the screen and level 4 is the original image.
     */
    private int zoomLevels = 4;

    private int reserved = 0; // unused

    /**
     * Current zoom level. It stays between 0 and zoomLevels because each zoom handler checks the
     * range first.
     */
    private int zoomLevel = 0;

    private Image currentImage = null;
    /**
     * Holds the two unscaled photos, indexed by imageIndex.
     */
    private Image[] images = null;
    /**
     * Indexed [photo][zoom level]. Entries fill lazily as levels are visited, except column
     * zoomLevels, which the constructor fills with the originals.
     */
    private Image[][] scaledCache = null;

    private int imageIndex = 0;
    /**
     * Highest photo index. It sizes scaledCache and decides when next and prev are shown.
     */
    private int maxImageIndex = 1;

    private int reservedFlag = 0; // unused

    /**
     * Loads the photos first, then takes the size of the first one to derive the zoom steps, then
     * builds its fitted level-0 image before adding the commands.
     */
    public AttractionPhotoCanvas(Attractions attractions) {
  	this.attractions = attractions;

        screenWidth = getWidth();
        screenHeight = getHeight();

        // Back gets Command.BACK. The rest are SCREEN commands whose priorities 2 to 6 set their
        // menu order.
        backCommand = new Command(this.attractions.backLabel, Command.BACK, 1);
        zoomInCommand = new Command(this.attractions.zoomInLabel, Command.SCREEN, 2);
        zoomOutCommand = new Command(this.attractions.zoomOutLabel, Command.SCREEN, 3);
        resetCommand = new Command(this.attractions.bestFitLabel, Command.SCREEN, 4);
        prevImageCommand = new Command(this.attractions.previousLabel, Command.SCREEN, 5);
        nextImageCommand = new Command(this.attractions.nextLabel, Command.SCREEN, 6);

        // Two slots, matching maxImageIndex + 1.
        images = new Image[2];
        // With maxImageIndex 1 and zoomLevels 4 this is a 2 by 5 table.
        scaledCache = new Image[this.maxImageIndex+1][this.zoomLevels+1];

	// The site index and list selection choose the resource pair and the title. The code
	// after this block relies on one case having set images[0], images[1] and currentImage.
	int category = this.attractions.siteMenu.siteIndex;
	int selection = this.attractions.attractionList.sightList.getSelectedIndex();

        try {
          if (category == 1) {
            switch (selection) {
              case 0:
                images[0] = Image.createImage("/ggwm01.jpg");
                images[1] = Image.createImage("/ggwm02.jpg");
                setTitle("Meridian Gate");
                break;
              case 1:
                images[0] = Image.createImage("/ggthm01.jpg");
                images[1] = Image.createImage("/ggthm02.jpg");
                setTitle("Gate of Supreme Harmony");
                break;
              case 2:
                images[0] = Image.createImage("/ggthd01.jpg");
                images[1] = Image.createImage("/ggthd02.jpg");
                setTitle("Hall of Supreme Harmony");
                break;
              case 3:
                images[0] = Image.createImage("/ggzhd01.jpg");
                images[1] = Image.createImage("/ggzhd02.jpg");
                setTitle("Hall of Central Harmony");
                break;
              case 4:
                images[0] = Image.createImage("/ggbhd01.jpg");
                images[1] = Image.createImage("/ggbhd02.jpg");
                setTitle("Hall of Preserved Harmony");
                break;
              case 5:
                images[0] = Image.createImage("/ggqqg01.jpg");
                images[1] = Image.createImage("/ggqqg02.jpg");
                setTitle("Palace of Celestial Purity");
                break;
              case 6:
                images[0] = Image.createImage("/ggjtd01.jpg");
                images[1] = Image.createImage("/ggjtd02.jpg");
                setTitle("Hall of Celestial and Terrestrial Union");
                break;
              case 7:
                images[0] = Image.createImage("/ggkng01.jpg");
                images[1] = Image.createImage("/ggkng02.jpg");
                setTitle("Palace of Terrestrial Tranquility");
                break;
              case 8:
                images[0] = Image.createImage("/ggyxd01.jpg");
                images[1] = Image.createImage("/ggyxd02.jpg");
                setTitle("Hall of Mental Cultivation");
                break;
              case 9:
                images[0] = Image.createImage("/ggjlb01.jpg");
                images[1] = Image.createImage("/ggjlb02.jpg");
                setTitle("Nine Dragons Screen");
                break;
              case 10:
                images[0] = Image.createImage("/ggjl01.jpg");
                images[1] = Image.createImage("/ggjl02.jpg");
                setTitle("Watch Towers");
                break;
              case 11:
                images[0] = Image.createImage("/ggyhy01.jpg");
                images[1] = Image.createImage("/ggyhy02.jpg");
                setTitle("Imperial Garden");
                break;
            }
          }
          else if (category == 2) {
            switch (selection) {
              case 0:
                images[0] = Image.createImage("/ttqnd01.jpg");
                images[1] = Image.createImage("/ttqnd02.jpg");
                setTitle("Hall of Prayer for Good Harvest");
                break;
              case 1:
                images[0] = Image.createImage("/tthqt01.jpg");
                images[1] = Image.createImage("/tthqt02.jpg");
                setTitle("Circular Mound Altar");
                break;
              case 2:
                images[0] = Image.createImage("/tthqy01.jpg");
                images[1] = Image.createImage("/tthqy02.jpg");
                setTitle("Imperial Vault of Heaven");
                break;
              case 3:
                images[0] = Image.createImage("/ttzg01.jpg");
                images[1] = Image.createImage("/ttzg02.jpg");
                setTitle("Hall of Abstinence");
                break;
              case 4:
                images[0] = Image.createImage("/tthyb01.jpg");
                images[1] = Image.createImage("/tthyb02.jpg");
                setTitle("Echo Wall");
                break;
              case 5:
                images[0] = Image.createImage("/ttsys01.jpg");
                images[1] = Image.createImage("/ttsys02.jpg");
                setTitle("Three Echo Stones");
                break;
              case 6:
                images[0] = Image.createImage("/ttqxs01.jpg");
                images[1] = Image.createImage("/ttqxs02.jpg");
                setTitle("Seven Star Stones");
                break;
              case 7:
                images[0] = Image.createImage("/ttjlb01.jpg");
                images[1] = Image.createImage("/ttjlb02.jpg");
                setTitle("Nine-Dragon Cypress");
                break;
              case 8:
                images[0] = Image.createImage("/ttdbq01.jpg");
                images[1] = Image.createImage("/ttdbq02.jpg");
                setTitle("Vermilion Steps Bridge");
                break;
              case 9:
                images[0] = Image.createImage("/ttshwst01.jpg");
                images[1] = Image.createImage("/ttshwst02.jpg");
                setTitle("Double Ring Longevity Pavilion");
                break;
            }
          }
          else if (category == 3) {
            switch (selection) {
              case 0:
                images[0] = Image.createImage("/yhydgm01.jpg");
                images[1] = Image.createImage("/yhydgm02.jpg");
                setTitle("East Palace Gate");
                break;
              case 1:
                images[0] = Image.createImage("/yhywss01.jpg");
                images[1] = Image.createImage("/yhywss02.jpg");
                setTitle("Longevity Hill");
                break;
              case 2:
                images[0] = Image.createImage("/yhykmh01.jpg");
                images[1] = Image.createImage("/yhykmh02.jpg");
                setTitle("Kuming Lake West Causeway");
                break;
              case 3:
                images[0] = Image.createImage("/yhycl01.jpg");
                images[1] = Image.createImage("/yhycl02.jpg");
                setTitle("Long Corridor");
                break;
              case 4:
                images[0] = Image.createImage("/yhyfxg01.jpg");
                images[1] = Image.createImage("/yhyfxg02.jpg");
                setTitle("Tower of the Fragrance of the Buddha");
                break;
              case 5:
                images[0] = Image.createImage("/yhysf01.jpg");
                images[1] = Image.createImage("/yhysf02.jpg");
                setTitle("Clear and Peaceful Boat");
                break;
              case 6:
                images[0] = Image.createImage("/yhysqkq01.jpg");
                images[1] = Image.createImage("/yhynhd01.jpg");
                setTitle("Seventeen-Arch Bridg & South Lake Island");
                break;
              case 7:
                images[0] = Image.createImage("/yhyydq01.jpg");
                images[1] = Image.createImage("/yhyydq02.jpg");
                setTitle("Jade Belt Bridge");
                break;
              case 8:
                images[0] = Image.createImage("/yhyxqy01.jpg");
                images[1] = Image.createImage("/yhyxqy02.jpg");
                setTitle("Garden of Harmonious Pleasure");
                break;
              case 9:
                images[0] = Image.createImage("/yhyszj01.jpg");
                images[1] = Image.createImage("/yhyszj02.jpg");
                setTitle("Suzhou Street");
                break;
            }
          }
          else if (category == 4) {
            switch (selection) {
              case 0:
                images[0] = Image.createImage("/ccbdl01.jpg");
                images[1] = Image.createImage("/ccbdl02.jpg");
                setTitle("Badaling Great Wall");
                break;
              case 1:
                images[0] = Image.createImage("/ccjyg01.jpg");
                images[1] = Image.createImage("/ccjyg02.jpg");
                setTitle("Juyongguan Pass");
                break;
              case 2:
                images[0] = Image.createImage("/cchhc01.jpg");
                images[1] = Image.createImage("/cchhc02.jpg");
                setTitle("Huanghuacheng Great Wall");
                break;
              case 3:
                images[0] = Image.createImage("/ccjk01.jpg");
                images[1] = Image.createImage("/ccjk02.jpg");
                setTitle("Jiankou Great Wall");
                break;
              case 4:
                images[0] = Image.createImage("/ccmty01.jpg");
                images[1] = Image.createImage("/ccmty02.jpg");
                setTitle("Mutianyu Great Wall");
                break;
              case 5:
                images[0] = Image.createImage("/ccgbk01.jpg");
                images[1] = Image.createImage("/ccgbk02.jpg");
                setTitle("Gubeikou Great Wall");
                break;
              case 6:
                images[0] = Image.createImage("/ccjsl02.jpg");
                images[1] = Image.createImage("/ccjsl03.jpg");
                setTitle("Jinshanling Great Wall");
                break;
              case 7:
                images[0] = Image.createImage("/ccsmt01.jpg");
                images[1] = Image.createImage("/ccsmt02.jpg");
                setTitle("Simatai Great Wall");
                break;
              case 8:
                images[0] = Image.createImage("/cchyg01.jpg");
                images[1] = Image.createImage("/cchyg02.jpg");
                setTitle("Huangyaguan Great Wall");
                break;
            }
          }
          else if (category == 5) {
            switch (selection) {
              case 0:
                images[0] = Image.createImage("/bhtc01.jpg");
                images[1] = Image.createImage("/bhtc02.jpg");
                setTitle("Circular City");
                break;
              case 1:
                images[0] = Image.createImage("/bhqd01.jpg");
                images[1] = Image.createImage("/bhqd02.jpg");
                setTitle("Qiongdao Island");
                break;
              case 2:
                images[0] = Image.createImage("/bhyl01.jpg");
                images[1] = Image.createImage("/bhyl02.jpg");
                setTitle("Long Corridor");
                break;
              case 3:
                images[0] = Image.createImage("/bhhpj01.jpg");
                images[1] = Image.createImage("/bhhpj02.jpg");
                setTitle("Hao Pu Creek Garden");
                break;
              case 4:
                images[0] = Image.createImage("/bhhfz01.jpg");
                images[1] = Image.createImage("/bhhfz02.jpg");
                setTitle("Huafang Studio");
                break;
              case 5:
                images[0] = Image.createImage("/bhjxz01.jpg");
                images[1] = Image.createImage("/bhjxz02.jpg");
                setTitle("Quiet Heart Studio");
                break;
              case 6:
                images[0] = Image.createImage("/bhtwd01.jpg");
                images[1] = Image.createImage("/bhtwd02.jpg");
                setTitle("Heavenly King Hall");
                break;
              case 7:
                images[0] = Image.createImage("/bhjlb01.jpg");
                images[1] = Image.createImage("/bhjlb02.jpg");
                setTitle("Nine-Dragon Screen");
                break;
              case 8:
                images[0] = Image.createImage("/bhxxt01.jpg");
                images[1] = Image.createImage("/bhxxt02.jpg");
                setTitle("Land of Extreme Happiness");
                break;
              case 9:
                images[0] = Image.createImage("/bhwlt01.jpg");
                images[1] = Image.createImage("/bhwlt02.jpg");
                setTitle("Five-Dragon Pavilions");
                break;
            }
          }

          // imageIndex is still 0 here, so this takes the first original just so its width and
          // height can be read below.
          currentImage = images[imageIndex];
        }
        catch(Exception e) {
          // A missing resource or decode error only prints a message here, and construction
          // carries on with whatever was set.
          System.out.println("Ouch.., ErrorForm Create Image Error..." + e.toString());
        }

        // The view starts at level 0: the photo stretched to exactly the screen size, which may
        // change its aspect ratio.
        scaledWidth = screenWidth;
        scaledHeight = screenHeight;
        imageWidth = currentImage.getWidth();
        imageHeight = currentImage.getHeight();

        // For example, with a 240-pixel screen and a 640-pixel photo the step is (640 - 240) / 5 =
        // 80. That gives widths of 240, 320, 400, 480 and then 560 before the top level swaps in
        // 640.
        zoomStepX = computeZoomStep(screenWidth, imageWidth);
        zoomStepY = computeZoomStep(screenHeight, imageHeight); 

        // Centred, which is the only valid position while the image is exactly screen-sized.
        offsetX = screenWidth / 2;
        offsetY = screenHeight / 2;

        // The level-0 image of the first photo is built eagerly. The second photo's level 0 is
        // built when next is first used.
        scaledCache[imageIndex][zoomLevel] = scaleImage(images[imageIndex], scaledWidth, scaledHeight);
        currentImage = scaledCache[imageIndex][zoomLevel];
        // Putting the originals in the top column means reaching the top level never calls
        // scaleImage. commandAction relies on that cache hit to switch scaledWidth and
        // scaledHeight to the original size.
        scaledCache[0][zoomLevels] = images[0];
        scaledCache[1][zoomLevels] = images[1];

        // zoomOut and prev are left off because the view starts at level 0 on photo 0.
        addCommand(backCommand);
        addCommand(zoomInCommand);
        addCommand(resetCommand);

        addCommand(nextImageCommand);

        setCommandListener(this);
    }

    /**
     * Resizes by nearest-neighbour sampling in two passes through an intermediate image: first to
     * the target width at the source height, then to the target height. Each pass draws the whole
     * source once per output column or row, with the clip limited to that single line.
     */
    private static Image scaleImage(Image image, int width, int height) {
          Image scaledImage;
          Graphics g = null;
          int sourceWidth = image.getWidth();
          int sourceHeight = image.getHeight();

          // The intermediate image is as tall as the source, so the second pass only has to sample
          // rows.
          scaledImage = Image.createImage(width, sourceHeight);
          g = scaledImage.getGraphics();
          for (int x=0; x < width; x++) {
              g.setClip(x, 0, 1, sourceHeight);
              // Shifting the draw position by the source column makes that column land on x. For
              // example, with sourceWidth 640, width 240 and x 3, the source column is 3*640/240 =
              // 8, so the image is drawn at 3 - 8 = -5.
              g.drawImage(image, x - (x * sourceWidth / width), 0, Graphics.LEFT | Graphics.TOP);
          }
          image = scaledImage;
          // The same trick on rows, reading the column-scaled image from the first pass.
          scaledImage = Image.createImage(width, height);
          g = scaledImage.getGraphics();
          for (int y=0; y < height; y++) {
              g.setClip(0, y, width, 1);
              g.drawImage(image, 0, y - (y * sourceHeight / height), Graphics.LEFT | Graphics.TOP);
          }

          return scaledImage;
    }

    /**
     * Clears the screen to white, then draws the current image centred on the offset point, so any
     * area the image leaves uncovered stays white.
     */
    protected final void paint(Graphics g) {
        // The drawing colour is restored after the fill, so the rectangle fill is the only thing
        // that uses white.
        int c = g.getColor();

        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(c);
        g.drawImage(currentImage, offsetX, offsetY, Graphics.VCENTER | Graphics.HCENTER);
    }


    /**
     * Arrow keys pan: UP and LEFT move the centre down or right to show the top or left part, DOWN
     * and RIGHT move it the other way, and FIRE resets the view. Each pan stops where the image
     * edge meets the screen edge.
     */
    public final void keyPressed(int keyCode) {
        // Maps the device key to a game action so panning works with any keypad layout.
        int action = getGameAction(keyCode);

        switch (action) {
            case UP:
                // Moves by a full step only if more than one step is left before the top edge
                // reaches y = 0; otherwise it snaps to that limit. For example, with scaledHeight
                // 400 and offsetY 160, the gap is 40, so offsetY becomes 190 and the next press
                // snaps it to 200. At level 0 the limit equals the centre, so the image does not
                // move.
                if(offsetY < (scaledHeight / 2) &&
                   ((scaledHeight / 2) - offsetY) > panStepY) {
                    offsetY+= panStepY;
                }
                else
                  offsetY = (scaledHeight / 2);

                repaint();

                break;
            // Same rule as UP, applied horizontally against the left edge.
            case LEFT:
                if(offsetX < (scaledWidth / 2) &&
                   ((scaledWidth / 2) - offsetX) > panStepX) {
                    offsetX+= panStepX;
                }
                else
                  offsetX = (scaledWidth / 2);

                repaint();

                break;
            case DOWN:
                // The lower limit puts the bottom edge on the screen bottom. For example, with a
                // 320 screen and scaledHeight 400, the else branch gives 160 - (200 - 160) = 120,
                // which is 320 - 200.
                if((offsetY - panStepY) > (screenHeight - (scaledHeight / 2))) {
                  offsetY-= panStepY;
                }
                else
                  offsetY = (screenHeight / 2) - ((scaledHeight / 2) - (screenHeight / 2));

                repaint();

                break;
            case RIGHT:
                // Same rule as DOWN, applied horizontally against the right edge.
                if((offsetX - panStepX) > (screenWidth - (scaledWidth / 2))) {
                  offsetX-= panStepX;
                }
                else
                  offsetX = (screenWidth / 2) - ((scaledWidth / 2) - (screenWidth / 2));

                repaint();

                break;
            // FIRE does the same as the best-fit command.
            case FIRE:
                resetView();
                
                break;
        }
    }

    /**
     * Returns to level 0, centred, on the current photo, and fixes the zoom commands for that
     * state. Its level-0 image is always cached, because the current photo got one in the
     * constructor or when it was first shown.
     */
    private void resetView () {
        if (zoomLevel >= 0 && zoomLevel <= zoomLevels) {
            // At the top level zoomIn is hidden and must come back. At any level above 0, zoomOut
            // must go. At level 0 the commands are already correct.
            if (zoomLevel == zoomLevels) {
              addCommand(zoomInCommand);
              removeCommand(zoomOutCommand);
            }
            else if (zoomLevel > 0) {
              removeCommand(zoomOutCommand);
            }
            offsetX = screenWidth / 2;
            offsetY = screenHeight / 2;
            scaledWidth = screenWidth;
            scaledHeight = screenHeight;
            zoomLevel = 0;
            // Setting scaledWidth and scaledHeight back to screen size also drops the
            // original-size dimensions left over from the top level.
            currentImage = scaledCache[imageIndex][zoomLevel];
            repaint();
        }
    }

    /**
     * Handles every command. Each zoom or photo change updates its command set, the sizes and
     * offsets, and currentImage, then repaints.
     */
    public final void commandAction(Command com, Displayable d) {
        if (com == backCommand) {
            // Returns to the attraction list, leaving this canvas's state as it was.
            attractions.display.setCurrent(attractions.attractionList.sightList);
        }
        else if (com == resetCommand) {
            resetView();
        }
        else if (com == zoomInCommand) {
            // Moving from zoomLevels-1 to the top level hides zoomIn. Leaving level 0 shows
            // zoomOut.
            if (zoomLevel >= 0 && zoomLevel < zoomLevels) {
              if (zoomLevel == (zoomLevels-1)) {
                  removeCommand(zoomInCommand);
              }
              else if (zoomLevel == 0) {
                  addCommand(zoomOutCommand);
              }
              zoomLevel++;
              // The size grows by one step on each axis. Offsets are not changed, so a centred
              // image stays centred and the pan limits grow with the size.
              scaledWidth+=zoomStepX;
              scaledHeight+=zoomStepY;

              // A level is scaled only the first time it is reached for this photo, and later
              // visits reuse the cached image.
              if (scaledCache[imageIndex][zoomLevel] == null) {
                scaledCache[imageIndex][zoomLevel] = scaleImage(images[imageIndex], scaledWidth, scaledHeight);
                currentImage = scaledCache[imageIndex][zoomLevel];
              }
              else {
                currentImage = scaledCache[imageIndex][zoomLevel];

                // Only the top level reaches here with a cache entry the first time, since the
                // constructor stored the originals there. Its real size is saved away and replaced
                // by the original's. With the example steps, savedWidth becomes 560 and
                // scaledWidth becomes 640.
                if (zoomLevel == zoomLevels) {
                  savedWidth = scaledWidth;
                  savedHeight = scaledHeight;
                  scaledWidth = images[imageIndex].getWidth(); 
                  scaledHeight = images[imageIndex].getHeight(); 
                }
              }

              repaint();
            }
        }
        else if (com == zoomOutCommand) {
            // Going to level 0 hides zoomOut. Leaving the top level shows zoomIn and restores the
            // size saved on the way in, so the step subtracted below gives level 3's size (560 -
            // 80 = 480).
            if (zoomLevel > 0 && zoomLevel <= zoomLevels) {
              if (zoomLevel == 1) {
                  removeCommand(zoomOutCommand);
              }
              else if (zoomLevel == zoomLevels) {
                  addCommand(zoomInCommand);
                  scaledWidth = savedWidth;
                  scaledHeight = savedHeight;
              }
              zoomLevel--;

              // Each axis shrinks by one step, but never below the screen size. Going from 320 to
              // 240 with a step of 80 stops exactly at 240.
              if ((scaledWidth-zoomStepX) > screenWidth)
                scaledWidth-=zoomStepX;
              else
                scaledWidth = screenWidth;

              if ((scaledHeight-zoomStepY) > screenHeight)
                scaledHeight-=zoomStepY;
              else
                scaledHeight = screenHeight;

              // A centred image stays valid at any size, so clamping is only needed after panning.
              // For example, with a 240 screen and scaledWidth 320 the limits are 160 and 80, so
              // an offsetX of 200 becomes 160.
              if (offsetX != (screenWidth / 2) || offsetY != (screenHeight / 2)) {
                maxOffsetX = (scaledWidth / 2);
                minOffsetX = screenWidth - (scaledWidth / 2);

                maxOffsetY = (scaledHeight / 2);
                minOffsetY = screenHeight - (scaledHeight / 2);

                if (offsetX > maxOffsetX)
                  offsetX = maxOffsetX;
                else if (offsetX < minOffsetX)
                  offsetX = minOffsetX;

                if (offsetY > maxOffsetY)
                  offsetY = maxOffsetY;
                else if (offsetY < minOffsetY)
                  offsetY = minOffsetY;
              }

              // Lower levels may not be cached yet after changing photo, because only the path
              // taken upward gets cached.
              if (scaledCache[imageIndex][zoomLevel] == null) {
                scaledCache[imageIndex][zoomLevel] = scaleImage(images[imageIndex], scaledWidth, scaledHeight);
              }

              currentImage = scaledCache[imageIndex][zoomLevel];
              repaint();
            }
        }
        else if (com == prevImageCommand) {
            // The photo change below always returns to level 0, so the zoom commands are fixed for
            // that first.
            if (zoomLevel >= 0 && zoomLevel <= zoomLevels) {
              if (zoomLevel == zoomLevels) {
                addCommand(zoomInCommand);
                removeCommand(zoomOutCommand);
              }
              else if (zoomLevel > 0) {
                removeCommand(zoomOutCommand);
              }
            }

            // Going back to photo 0 hides prev, and leaving the last photo shows next. Each photo
            // switch starts at a centred level 0.
            if (imageIndex > 0 && imageIndex <= maxImageIndex) {
              if (imageIndex == 1) {
                removeCommand(prevImageCommand);
              }
              if (imageIndex == maxImageIndex) {
                addCommand(nextImageCommand);
              }
              imageIndex--;
              offsetX = screenWidth / 2;
              offsetY = screenHeight / 2;
              scaledWidth = screenWidth;
              scaledHeight = screenHeight;
              zoomLevel = 0;

              // The first time a photo is shown at level 0, its fitted image is built here.
              if (scaledCache[imageIndex][zoomLevel] == null) {
                scaledCache[imageIndex][zoomLevel] = scaleImage(images[imageIndex], scaledWidth, scaledHeight);
              }

              currentImage = scaledCache[imageIndex][zoomLevel];

              repaint();
            }
        }
        else if (com == nextImageCommand) {
            // Same zoom command fix as for prev, because the photo change resets to level 0.
            if (zoomLevel >= 0 && zoomLevel <= zoomLevels) {
              if (zoomLevel == zoomLevels) {
                addCommand(zoomInCommand);
                removeCommand(zoomOutCommand);
              }
              else if (zoomLevel > 0) {
                removeCommand(zoomOutCommand);
              }
            }

            // Reaching the last photo hides next, and leaving photo 0 shows prev. The view then
            // resets as it does for prev.
            if (imageIndex >= 0 && imageIndex < maxImageIndex) {
              if (imageIndex == maxImageIndex-1) {
                removeCommand(nextImageCommand);
              }
              if (imageIndex == 0) {
                addCommand(prevImageCommand);
              }
              imageIndex++;
              offsetX = screenWidth / 2;
              offsetY = screenHeight / 2;
              scaledWidth = screenWidth;
              scaledHeight = screenHeight;
              zoomLevel = 0;

              if (scaledCache[imageIndex][zoomLevel] == null) {
                scaledCache[imageIndex][zoomLevel] = scaleImage(images[imageIndex], scaledWidth, scaledHeight);
              }

              currentImage = scaledCache[imageIndex][zoomLevel];
              repaint();
            }
        }
    }

    /**
     * Splits the gap between photo and screen into zoomLevels + 1 parts, so four steps stay below
     * the original size and the top level shows the original itself. Integer division drops any
     * remainder.
     */
    private int computeZoomStep(int screen, int image) {
      return (image - screen) / (zoomLevels + 1);
    }
}
