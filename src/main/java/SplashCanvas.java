/*
 * Shows a start image on a white, screen-sized off-screen buffer until any key is pressed. The
 * constructor loads the image and white-fills the buffer; run(), meant for its own thread, shrinks
 * the image to the screen when it is larger, centres it in the buffer, then requests a repaint
 * every 50 ms until keyPressed sets finished. paint only copies the buffer, so the screen shows
 * whatever run() has drawn so far.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// SplashCanvas
public final class SplashCanvas extends Canvas
        implements Runnable {
    /**
     * Set by any key press and polled by run(), which stops its repaint loop once it is true, and
     * by startApp; volatile, so both threads see the key's write.
     */
    public volatile boolean finished;
    private Image backgroundImage = null;
    // local buffer
    private Image buffer;
    // local buffer Graphics
    private Graphics bufferGraphics;
    // screen width
    private int screenWidth;
    // screen height
    private int screenHeight;


    public SplashCanvas() {
        try {
            backgroundImage = Image.createImage("/start.jpg");
        } catch (IOException ioexception) {
        }
        finished = false;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Sized once to the screen at construction; run() and paint both rely on these stored
        // dimensions.
        buffer = Image.createImage(screenWidth, screenHeight);
        bufferGraphics = buffer.getGraphics();
        bufferGraphics.setColor(0xFFFFFF);
        bufferGraphics.fillRect(0, 0, getWidth(), getHeight());
    }


    protected final void keyPressed(int key) {
        finished = true;
    }

    public final void paint(Graphics graphics) {
        graphics.drawImage(buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    public final void run() {
        bufferGraphics.setColor(0xFFFFFF);
        bufferGraphics.fillRect(0, 0, screenWidth, screenHeight);
        // Scales only if either side is larger than the screen, and then stretches both axes to
        // exactly the screen size without keeping the aspect ratio: a 320x480 image on a 240x320
        // screen becomes 240x320.
        if (backgroundImage.getHeight() > screenHeight
                || backgroundImage.getWidth() > screenWidth) {

            // resize the image
            int imageWidth = backgroundImage.getWidth();
            int imageHeight = backgroundImage.getHeight();
            Image tempImage = Image.createImage(screenWidth, imageHeight);
            Graphics graphics = tempImage.getGraphics();
            for (int i = 0; i < screenWidth; i++) {
                graphics.setClip(i, 0, 1, imageHeight);
                // The one-column clip plus this offset places source column
                // i*imageWidth/screenWidth at column i; with 480 source columns on 240, column 10
                // draws at -10, so source column 20 lands there.
                graphics.drawImage(backgroundImage, i - (i * imageWidth) / screenWidth,
                        0, Graphics.LEFT | Graphics.TOP);
            }
            Image scaledImage = Image.createImage(screenWidth, screenHeight);
            graphics = scaledImage.getGraphics();
            for (int j = 0; j < screenHeight; j++) {
                graphics.setClip(0, j, screenWidth, 1);
                // Same for rows, reading from the width-scaled tempImage.
                graphics.drawImage(tempImage, 0, j - (j * imageHeight) / screenHeight,
                        Graphics.LEFT | Graphics.TOP);
            }
            backgroundImage = scaledImage;

        }
        // display the image in the center of the screen
        bufferGraphics.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2,
                Graphics.HCENTER | Graphics.VCENTER);
        // repaint until a key is pressed
        while (!finished) {
            try {
                // The 50 ms pause caps repaints near 20 per second; the loop ends once a key sets
                // finished.
                java.lang.Thread.sleep(50);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            repaint();
        }

    }

}
