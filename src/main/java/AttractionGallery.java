import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// zoomable map canvas for the selected attraction
public final class AttractionGallery extends Canvas
        implements CommandListener {
    // screen width
    private int screenWidth;
    // screen height
    private int screenHeight;
    // current image width
    private int scaledWidth;
    // current image height
    private int scaledHeight;
    // image position X
    private int centerX;
    // image position Y
    private int centerY;
    // original image width
    private int imageWidth;
    // original image height
    private int imageHeight;
    // save width
    private int savedWidth;
    // save height
    private int savedHeight;
    // stepX
    private int stepX = 30;
    // stepY
    private int stepY = 30;
    // max x
    private int maxX;
    // max y
    private int maxY;
    // min x
    private int minX;
    // min y
    private int minY;
    // step size
    private int stepWidth = 0;
    // step size
    private int stepHeight = 0;
    // zoom level count
    private int levelCount = 4;
    // image padding
    private int padding = 0;
    // zoom level
    private int level = 0;
    // current image
    private Image currentImage = null;
    // full image
    private Image fullImage = null;
    // zoomed images per level
    private Image[] levelImages = null;
    // command: back
    private Command backCommand;
    // command: Zoom(+)
    private Command zoomInCommand;
    // command: Zoom(-)
    private Command zoomOutCommand;
    // command: Reset
    private Command resetCommand;
    private Attractions attractions;

    // Constructor
    public AttractionGallery(Attractions attractions) {
        // siteIndex 1 to 5 picks the title; any other value leaves the title unset.
        switch (attractions.siteMenu.siteIndex) {
            case 1:
                setTitle("Imperial Palace");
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
        this.attractions = attractions;
        // Get Screen size
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Back
        backCommand = new Command(attractions.backLabel, Command.BACK, 1);
        // ZoomIn
        zoomInCommand = new Command(attractions.zoomInLabel, Command.SCREEN, 2);
        // ZoomOut
        zoomOutCommand = new Command(attractions.zoomOutLabel, Command.SCREEN, 3);
        // BestFit
        resetCommand = new Command(attractions.bestFitLabel, Command.SCREEN, 4);
        try {
            // Load Full Image
            switch (attractions.siteMenu.siteIndex) {
                // Same site numbering as the title switch. Any other index leaves fullImage null.
                case 1:
                    fullImage =
                            Image.createImage("/ggdl01.jpg");
                    break;
                case 2:
                    fullImage =
                            Image.createImage("/ttdl01.gif");
                    break;
                case 3:
                    fullImage =
                            Image.createImage("/yhydl01.gif");
                    break;
                case 4:
                    fullImage =
                            Image.createImage("/ccdl01.gif");
                    break;
                case 5:
                    fullImage =
                            Image.createImage("/bhdl01.gif");
                    break;
            }
            // Kept only so the original size can be read below before currentImage is replaced by
            // the fitted copy.
            currentImage = fullImage;
        } catch (Exception exception) {
            System.out.println("Ouch.., ErrorForm Create Image Error..."
                    + exception.toString());
        }
        // current image width
        scaledWidth = screenWidth;
        // current image height
        scaledHeight = screenHeight;
        // original image width
        imageWidth = currentImage.getWidth();
        // original image height
        imageHeight = currentImage.getHeight();
        // step size
        stepWidth = computeStep(screenWidth, imageWidth);
        // step size
        stepHeight = computeStep(screenHeight, imageHeight);
        // image position X
        centerX = screenWidth / 2;
        // image position Y
        centerY = screenHeight / 2;
        // first image zoom
        currentImage = scaleImage(fullImage, scaledWidth, scaledHeight);
        // zoomed images per level
        levelImages = new Image[levelCount + 1];
        // Slot 0 holds the best-fit image, stretched to exactly the screen size without keeping
        // the aspect ratio.
        levelImages[0] = currentImage;
        // The top level shows the unscaled image, so this slot is never generated by scaleImage.
        levelImages[levelCount] = fullImage;
        addCommand(backCommand);
        addCommand(zoomInCommand);
        addCommand(resetCommand);
        setCommandListener(this);
    }

    /**
     * Nearest-neighbour stretch done in two passes, first the width and then the height, using
     * only clipping and drawImage. The clip exposes one destination column or row, and the offset
     * draw puts the source column or row (i * imageWidth / width) there. For example, a
     * 200-wide source into 100 columns draws at 10 - 20 = -10 for column 10, so source column 20
     * lands on column 10.
     */
    private static Image scaleImage(Image image, int width, int height) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        Image tempImage = Image.createImage(width, imageHeight);
        Graphics graphics = tempImage.getGraphics();
        for (int i = 0; i < width; i++) {
            graphics.setClip(i, 0, 1, imageHeight);
            graphics.drawImage(image, i - (i * imageWidth) / width, 0, Graphics.LEFT | Graphics.TOP);
        }
        Image scaledImage = Image.createImage(width, height);
        graphics = scaledImage.getGraphics();
        for (int j = 0; j < height; j++) {
            graphics.setClip(0, j, width, 1);
            graphics.drawImage(tempImage, 0, j - (j * imageHeight) / height, Graphics.LEFT | Graphics.TOP);
        }
        return scaledImage;
    }

    protected final void paint(Graphics graphics) {
        int oldColor = graphics.getColor();
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(oldColor);
        graphics.drawImage(currentImage, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                // UP slides the image down to show its top. centerY stops at scaledHeight / 2,
                // where the top edge meets the screen top. The last partial step snaps to that
                // limit.
                if (centerY < scaledHeight / 2 && scaledHeight / 2 - centerY > stepY) {
                    centerY += stepY;
                } else {
                    centerY = scaledHeight / 2;
                }
                repaint();
                break;
            case Canvas.DOWN:
                // DOWN stops when the bottom edge meets the screen bottom, at about screenHeight -
                // scaledHeight / 2. For a 240 screen and a 400 image, centerY ranges from 40 to
                // 200.
                if (centerY - stepY > screenHeight - scaledHeight / 2) {
                    centerY -= stepY;
                } else {
                    centerY = screenHeight / 2 - (scaledHeight / 2 - screenHeight / 2);
                }
                repaint();
                break;

            // LEFT and RIGHT use the same rules as UP and DOWN on the horizontal axis.
            case Canvas.LEFT:
                if (centerX < scaledWidth / 2 && scaledWidth / 2 - centerX > stepX) {
                    centerX += stepX;
                } else {
                    centerX = scaledWidth / 2;
                }
                repaint();
                break;


            case Canvas.RIGHT:
                if (centerX - stepX > screenWidth - scaledWidth / 2) {
                    centerX -= stepX;
                } else {
                    centerX = screenWidth / 2 - (scaledWidth / 2 - screenWidth / 2);
                }
                repaint();
                break;

            case Canvas.FIRE:
                resetZoom();
                break;
        }
    }

    private void resetZoom() {
        if (level < 0 || level > levelCount) {
            return;
        }
        // Restores the command set of level 0, where Zoom(+) is shown and Zoom(-) is hidden.
        if (level == levelCount) {
            addCommand(zoomInCommand);
            removeCommand(zoomOutCommand);
        } else if (level > 0) {
            removeCommand(zoomOutCommand);
        }
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        scaledWidth = screenWidth;
        scaledHeight = screenHeight;
        level = 0;
        currentImage = scaleImage(fullImage, scaledWidth, scaledHeight);
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == backCommand) {
            // back Command
            attractions.display.setCurrent(attractions.siteMenu);
            return;
        } else if (command == resetCommand) {
            // BestFit
            resetZoom();
            return;
        } else if (command == zoomInCommand) {
            // Zoom(+)
            if (level < 0 || level >= levelCount) {
                return;
            }
            // Zoom(+) is hidden on reaching the top level, and Zoom(-) appears on leaving level 0.
            if (level == levelCount - 1) {
                removeCommand(zoomInCommand);
            } else if (level == 0) {
                addCommand(zoomOutCommand);
            }
            level++;
            scaledWidth += stepWidth;
            scaledHeight += stepHeight;
            // Intermediate levels are scaled on first use and cached in levelImages.
            if (levelImages[level] == null) {
                levelImages[level] =
                        scaleImage(fullImage, scaledWidth, scaledHeight);
                currentImage = levelImages[level];
            } else {
                // Only the top slot is filled in advance. Panning bounds there must use the real
                // image size, so the stepped size is saved for Zoom(-) to restore. With 4 levels, a
                // 240 screen and a 640 image, the stepped size is 560, not 640.
                currentImage = levelImages[level];
                if (level == levelCount) {
                    savedWidth = scaledWidth;
                    savedHeight = scaledHeight;
                    scaledWidth = imageWidth;
                    scaledHeight = imageHeight;
                }
            }
            repaint();
            return;
        } else if (command == zoomOutCommand) {
            if (level <= 0 || level > levelCount) {
                return;
            }
            if (level == 1) {
                removeCommand(zoomOutCommand);
            } else if (level == levelCount) {
                addCommand(zoomInCommand);
                scaledWidth = savedWidth;
                scaledHeight = savedHeight;
            }
            level--;
            // Never shrinks below the screen size, so level 0 is always exactly the screen.
            if (scaledWidth - stepWidth > screenWidth) {
                scaledWidth -= stepWidth;
            } else {
                scaledWidth = screenWidth;
            }
            if (scaledHeight - stepHeight > screenHeight) {
                scaledHeight -= stepHeight;
            } else {
                scaledHeight = screenHeight;
            }
            // Only after panning: the image shrank, so the centre is pulled back into the range
            // where the image still covers the screen.
            if (centerX != screenWidth / 2 || centerY != screenHeight / 2) {
                maxX = scaledWidth / 2;
                minX = screenWidth - scaledWidth / 2;
                maxY = scaledHeight / 2;
                minY = screenHeight - scaledHeight / 2;
                if (centerX > maxX) {
                    centerX = maxX;
                } else if (centerX < minX) {
                    centerX = minX;
                }
                if (centerY > maxY) {
                    centerY = maxY;
                } else if (centerY < minY) {
                    centerY = minY;
                }
            }
            if (levelImages[level] == null) {
                levelImages[level] =
                        scaleImage(fullImage, scaledWidth, scaledHeight);
            }
            currentImage = levelImages[level];
            repaint();
        }
    }


    /**
     * Spreads the gap between image and screen over levelCount + 1 steps, which keeps the last
     * stepped level short of the full size. For example, (640 - 240) / 5 = 80. The result is
     * negative when the image is smaller than the screen.
     */
    private int computeStep(int screenSize, int imageSize) {
        return (imageSize - screenSize) / (levelCount + 1);
    }
}
