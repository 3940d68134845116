import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PhotoCanvas extends Canvas implements CommandListener {
   
	private Attractions attractions;  // saved reference to main class

	private int canvasWidth, canvasHeight; // physical dimensions of this canvas

	/**
	 * Panning keeps offsetX between canvasWidth - viewWidth/2 and viewWidth/2, and offsetY
	 * likewise, so the image edge never moves inside the canvas edge. At viewWidth == canvasWidth
	 * both bounds equal the centre.
	 */
	private int viewWidth, viewHeight, // variables for storing width and height of photo
				offsetX, offsetY, // x- and y-position of the image centre on the canvas
				imageWidth, imageHeight, // width and height of image (which is fixed)
				savedViewWidth, savedViewHeight, // view width and height when the maximum zoom level is reached (used for restoring when zooming out from it)
				panStepX = 30, // distance to move image on screen through arrow keys in the x-direction
				panStepY = 30, // distance to move image on screen through arrow keys in the y-direction
				zoomStepY, // amount to change zooming amount along y
				zoomStepX, // amount to change zooming amount along x
				maxOffsetX, minOffsetX, // offset amounts on the x-axis rendering boundaries for clipping
				maxOffsetY, minOffsetY, // offset amounts on the y-axis rendering boundaries for clipping
				maxZoomLevel = 4, // maximum zoom level
				zoomLevel = 0, // current zoom level
				spare = 0; // not used

	private Image currentImage = null, // the current source of scaled images
				  sourceImage = null, // the original image that is scaled
				  zoomImages[] = null; // array of pre-generated scaled images for various zoom levels

	private Command backCommand, // back command
					zoomInCommand, // zoom in command
					zoomOutCommand, // zoom out command
					resetCommand, // best fit size
					fullScreenOnCommand, // full screen command
					fullScreenOffCommand; // back from full screen

 	public PhotoCanvas(Attractions attractions) {
 		// initialise and prepare this screen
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
 		
		this.attractions = attractions;

		// cache these values to improve performance
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		
		// the commands for this canvas
		backCommand = new Command(attractions.backLabel, Command.BACK, 1);
		zoomInCommand = new Command(attractions.zoomInLabel, Command.SCREEN, 2);
		zoomOutCommand = new Command(attractions.zoomOutLabel, Command.SCREEN, 3);
		resetCommand = new Command(attractions.bestFitLabel, Command.SCREEN, 4);
		fullScreenOnCommand = new Command(attractions.fullScreenLabel, Command.SCREEN, 5);
		fullScreenOffCommand = new Command(attractions.normalLabel, Command.SCREEN, 6);

		try {
			switch (attractions.siteMenu.siteIndex) {
	 		case 1: sourceImage = Image.createImage("/ggnk01.jpg");
	 			break;
	 		case 2: sourceImage = Image.createImage("/ttnk01.jpg");
	 			break;
	 		case 3: sourceImage = Image.createImage("/yhynk01.jpg");
	 			break;
	 		case 4: sourceImage = Image.createImage("/ccnk01.jpg");
	 			break;
	 		case 5: sourceImage = Image.createImage("/bhnk01.jpg");
	 			break;
	 		}
			currentImage = sourceImage;
		} catch (Exception e){
			System.out.println("Ouch.., ErrorForm Create Image Error..."+e.toString());
		}
		
		viewWidth = canvasWidth;
		viewHeight = canvasHeight;
		imageWidth = currentImage.getWidth();
		imageHeight = currentImage.getHeight();

		// Zoom adds an equal step per level. An image 640 wide on a canvas 240 wide gives (640 -
		// 240) / 5 = 80, so the view widths are 240, 320, 400, 480 and 560, and at level 4 the
		// view becomes the real 640.
		zoomStepX  = stepSize(canvasWidth, imageWidth);
		zoomStepY  = stepSize(canvasHeight, imageHeight);

		offsetX = (canvasWidth/2);
		offsetY = (canvasHeight/2);

		// The level 0 image is stretched to exactly the canvas size. Width and height are scaled
		// independently.
		currentImage = scaleImage(sourceImage, viewWidth, viewHeight);
			
		zoomImages = new Image[maxZoomLevel+3];
		// The cache is indexed by zoomLevel. Level 0 and maxZoomLevel are filled here, and levels
		// in between are scaled on first use and then reused.
		zoomImages[0] = currentImage;
		zoomImages[maxZoomLevel] = sourceImage;
	  
		// zoom out is added once the view is zoomed in
		addCommand(backCommand);
		addCommand(zoomInCommand);
		addCommand(resetCommand);
		addCommand(fullScreenOnCommand);
		addCommand(fullScreenOffCommand);
		
		setCommandListener(this); // listener that will process command events
	}

	// scales horizontally into an intermediate image, then vertically into the result
	private static Image scaleImage(Image src, int width, int height) {
	  int srcWidth = src.getWidth();
	  int srcHeight = src.getHeight();
	  Image image = Image.createImage(width, srcHeight);
	  Graphics g = image.getGraphics();
	  for(int i = 0; i < width; i++) { 
	    g.setClip(i, 0, 1, srcHeight);
	    // Each 1-pixel clip column i shows source column i*srcWidth/width. For example, 640 scaled
	    // to 320 draws column 20 of the source at column 10, which is nearest-neighbour scaling.
	    g.drawImage(src, i - i * srcWidth / width, 0, Graphics.LEFT | Graphics.TOP);
	  }
	  // The second pass scales rows of the width-scaled image the same way. Together the two
	  // passes cost width + height draw calls.
	  Image scaled = Image.createImage(width, height);
	  g = scaled.getGraphics();
	  for(int i = 0; i < height; i++) {
	    g.setClip(0, i, width, 1);
	    g.drawImage(image, 0, i - i * srcHeight / height, Graphics.LEFT | Graphics.TOP);
	  }
	  return scaled;
	}

	protected final void paint(Graphics g) {
		int color = g.getColor(); // save original color
		g.setColor(0xffffff); // white background
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.setColor(color); // restore color

		// offset x and y are the coordinates of the centre of the image
		g.drawImage(currentImage, offsetX, offsetY, Graphics.HCENTER | Graphics.VCENTER);
	}
	
	// arrow keys are used for moving
	public final void keyPressed(int keyCode) {
	   	switch(getGameAction(keyCode)) {
    		case Canvas.UP: // move image down by one step
    						// UP moves the image down, showing its upper part, and increases
    						// offsetY by panStepY up to viewHeight/2. For a canvas 320 high and a
    						// view 480 high, offsetY stays within 80 to 240.
    						if (offsetY < (viewHeight/2)) {
    							if (((viewHeight/2) - offsetY) > panStepY)
    								offsetY += panStepY;
	    						else // exact position
	    							offsetY = (viewHeight/2);
	    					}
	    					else // cannot move any further
	    		    			offsetY = (viewHeight/2);
	    					repaint();
	    	    			break;
	    	case Canvas.DOWN: //move image up by one step
	    					// same logic as for up
	    					if (offsetY > (canvasHeight - viewHeight/2)) {
	    						if (offsetY - panStepY > (canvasHeight - viewHeight/2))
	    							offsetY -= panStepY;
	    						else
	    							offsetY = canvasHeight/2 - (viewHeight/2 - canvasHeight/2);
	    					}
	    					else // cannot move any further
	    		    			offsetY = canvasHeight/2 - (viewHeight/2 - canvasHeight/2);
	    					repaint();
	    					break;
 	    	case Canvas.LEFT: // move image to the right my one step
 	    					// same logic as for up
 	    					if (offsetX < (viewWidth/2)) {
 	    						if (((viewWidth/2) - offsetX) > panStepX)
 	    							offsetX += panStepX;
 	    						else
 	    							offsetX = (viewWidth/2);
 	    					}
 	    					else
 	    		    			offsetX = (viewWidth/2);
 	    					repaint();
		    				break;
 	    	case Canvas.RIGHT: // move image to the left my one step
 	    					// same logic as for up
 	    					if (offsetX > (canvasWidth - (viewWidth/2))) {
 	    						if (offsetX - panStepX > (canvasWidth - (viewWidth/2)))
 	    							offsetX -= panStepX;
 	    						else
 	    							offsetX = canvasWidth/2 - (viewWidth/2 - canvasWidth/2);
 	    					}
 	    					else
 	    		    			offsetX = canvasWidth/2 - (viewWidth/2 - canvasWidth/2);
 	    					repaint();
		    				break;
 	    	case Canvas.FIRE: resetZoom(); break;
	   	}
	}

	// back to best fit zoom
	private void resetZoom() {
		// this should work on all zoom levels
		if (zoomLevel >= 0 && zoomLevel <= maxZoomLevel) {
			// re-enable necessary commands
			if (zoomLevel == maxZoomLevel) {
		    	// At the maximum level zoom in was removed, so it is restored. At any level above
		    	// 0, zoom out is removed because level 0 cannot zoom out.
		    	addCommand(zoomInCommand);
		    	removeCommand(zoomOutCommand);
			}
	    	else if (zoomLevel > 0)
	    		removeCommand(zoomOutCommand);

			// reset all variables
	    	offsetX = (canvasWidth/2);
	  	  	offsetY = (canvasHeight/2);
	  	  	viewWidth = canvasWidth;
	  	  	viewHeight = canvasHeight;
	  	  	zoomLevel = 0;

	  	  	// Level 0 is rescaled from the current canvas size, so it matches after a full screen
	  	  	// change.
	  	  	currentImage = scaleImage(sourceImage, viewWidth, viewHeight);
        	repaint();
		}
	}

	// process command events
  	public final void commandAction(Command c, Displayable d) {
   		 if (c == backCommand) // back to the site menu
 				attractions.display.setCurrent(attractions.siteMenu);
    	else if (c == resetCommand)
    		resetZoom();
    	else if (c == fullScreenOnCommand) { // switch to full screen mode
    		setFullScreenMode(true);
    		// Full screen mode changes the canvas size, so both dimensions are re-read before
    		// rescaling and re-centring.
    		canvasWidth = getWidth();
    		canvasHeight = getHeight();
    		if (canvasHeight > viewHeight) {
    			currentImage = scaleImage(sourceImage, canvasWidth, canvasHeight);
    			offsetX = (canvasWidth/2);
    			offsetY = (canvasHeight/2);
    		}
    		repaint();
    	}
    	else if (c == fullScreenOffCommand) // back to non-full screen mode
       		setFullScreenMode(false);
    	else if (c == zoomInCommand) { // zoom in
    		if (zoomLevel < 0 || zoomLevel >= maxZoomLevel)
    			return;
    		else if (zoomLevel == maxZoomLevel - 1) // remove the zoom in command when reaching the max
    			removeCommand(zoomInCommand);
	    	else if (zoomLevel == 0) // enable the zoom out command at the second level
	    		addCommand(zoomOutCommand);
    		
    		// The level is advanced before the view size, so the cache lookup and scaling below
    		// use the new level.
    		zoomLevel++;
    		viewWidth += zoomStepX;
    		viewHeight += zoomStepY;
    		if (zoomImages[zoomLevel] == null) {
    			zoomImages[zoomLevel] = scaleImage(sourceImage, viewWidth, viewHeight);
    			currentImage = zoomImages[zoomLevel];
    		}
    		else {
    			currentImage = zoomImages[zoomLevel];
        		// At the maximum level the cached image is the unscaled source. The stepped size
        		// is saved for zoom out, and the view takes the real image size so panning bounds
        		// match it. With the numbers above, 560 is saved and 640 is used.
        		if (zoomLevel == maxZoomLevel) {
        			savedViewWidth = viewWidth;
        			savedViewHeight = viewHeight;

        			viewWidth = imageWidth;
        			viewHeight = imageHeight;
        		}
    		}
		    repaint();
    	}
    	else if (c == zoomOutCommand) { // zoom out
    		if (zoomLevel > 0 && zoomLevel <= maxZoomLevel) {
    			// enable or disable appropriate commands
	    		if (zoomLevel == 1)
	    			removeCommand(zoomOutCommand);
	    		else if (zoomLevel == maxZoomLevel) {
	    			addCommand(zoomInCommand);
	    			// Restoring the stepped size first makes the subtraction below land on the
	    			// level below. For example, 560 - 80 = 480.
	    			viewWidth = savedViewWidth;
	    			viewHeight = savedViewHeight;
	    		}

	    		// reset all variables
    			zoomLevel--;
    			// The view never shrinks below the canvas, so the integer remainder of the step
    			// cannot leave it smaller.
    			if (viewWidth - zoomStepX > canvasWidth)
    				viewWidth -= zoomStepX;
    			else
    				viewWidth = canvasWidth;
    			if (viewHeight - zoomStepY > canvasHeight)
    				viewHeight -= zoomStepY;
    			else
    				viewHeight = canvasHeight;

    			// reset the image position as needed
    			if (offsetX != (canvasWidth/2) || offsetY != (canvasHeight/2)) {
        			// A panned image is clamped into the bounds of the smaller view. An image
        			// still at the centre is left as it is.
        			maxOffsetX = viewWidth/2;
        			minOffsetX = canvasWidth - (viewWidth/2);
        			maxOffsetY = viewHeight/2;
        			minOffsetY = canvasHeight - (viewHeight/2);
        			if (offsetX > maxOffsetX)
        				offsetX = maxOffsetX;
        			else if (offsetX < minOffsetX)
        				offsetX = minOffsetX;
        			if (offsetY > maxOffsetY)
        				offsetY = maxOffsetY;
        			else if (offsetY < minOffsetY)
        				offsetY = minOffsetY;
    			}
    			
    			// switch images if necessary -- a separate scaling is done if this was never created before
    			if (zoomImages[zoomLevel] == null)
    				zoomImages[zoomLevel] = scaleImage(sourceImage, viewWidth, viewHeight);
    			currentImage = zoomImages[zoomLevel];
        		repaint();
    		}
    	}
  	}
  	
  	// calculates the distance or amount of zoom possible
  	private int stepSize(int canvasSize, int imgSize) {
  		// Integer division drops the remainder, and it is absorbed by the final jump to the real
  		// image size at maxZoomLevel.
  		return (imgSize - canvasSize)/(maxZoomLevel+1);
  	}
}
