/*
 * Presents the sights of one attraction as an implicit List and routes the user's choice to a
 * screen for that attraction. The attraction is whatever app.siteMenu.siteIndex holds, 1 to 5. The
 * constructor reads it once to pick the list title and to decide whether to add the Great Wall
 * route command, while fillList and commandAction read it again each time they run. All commands
 * and the listener are attached to sightList rather than to this form, and the list starts empty
 * until fillList is called.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class SightListForm extends Form implements CommandListener{

	/**
	 * One entry per sight, rebuilt by fillList; it is the only component here that carries this
	 * class's commands.
	 */
	public List sightList;

	private Image sightImage = null;
    // the reference of the midlet instance
	private Attractions app;

	// GUI components for the sight list screen
	
	private Command openCommand;
	private Command greatWallCommand;
    private Command picturesCommand;
	private Command backCommand;
			 
	public SightListForm(Attractions app) {
     // The form title takes app.sightsLabel as it stands, before the switch below overwrites it.
     super(app.sightsLabel);
     // set the midlet reference
     this.app = app;

     
     // On failure sightImage stays null and the entries are appended without an icon, as
     // List.append allows a null image.
     try {
		 sightImage = Image.createImage("/sights.png");
     } catch( Exception e) { System.out.println("Ouch.., ErrorForm Create Image Error..."); }

     
     // create all components
     backCommand = new Command(app.backLabel, Command.BACK, 1);
     // Lower priority numbers rank higher, so the menu orders history, pictures, then the time
     // route.
     openCommand = new Command(app.historyLabel, Command.SCREEN, 2);
     picturesCommand = new Command(app.picturesLabel,Command.SCREEN,3);
     greatWallCommand = new Command(app.timeRouteLabel, Command.SCREEN, 4); 
     
     // set the title according to the selected attraction
     switch(app.siteMenu.siteIndex) {
      // Overwrites the shared app.sightsLabel; an index outside 1 to 5 keeps the previous value,
      // so after building for index 3 and then for index 0 the title is still "Summer Palace".
      case 1  : app.sightsLabel = "Imparial Palace";   break;
      case 2  : app.sightsLabel = "Temple of Heaven";  break;
      case 3  : app.sightsLabel = "Summer Palace";     break;
      case 4  : app.sightsLabel = "Great Wall";        break;
      case 5  : app.sightsLabel = "Beihai Park";       break;
     }
     
     // create sight list
     sightList = new List(app.sightsLabel, List.IMPLICIT);
     sightList.addCommand(backCommand);
     sightList.addCommand(openCommand);
     // Decided once here for index 4; a later change of siteIndex neither adds nor removes it.
     if (app.siteMenu.siteIndex==4)
    	 sightList.addCommand(greatWallCommand);
     sightList.addCommand(picturesCommand);
     sightList.setCommandListener(this);
			     
 }
 
 // fill the list with the sights of the selected attraction
 public final void fillList() {
        
	    // Clearing first keeps repeated calls from appending a second copy of the entries; for an
	    // index outside 1 to 5 the list is left empty.
	    sightList.deleteAll();
	    
	    switch(app.siteMenu.siteIndex) {
	    
	    case 1  :
	    	sightList.append("Meridian Gate", sightImage);
	    	sightList.append("Gate of Supreme Harmony", sightImage);
	    	sightList.append("Hall of Supreme Harmony", sightImage);
	    	sightList.append("Hall of Central Harmony", sightImage);
	    	sightList.append("Hall of Preserved Harmony", sightImage);
	    	sightList.append("Palace of Celestial Purity", sightImage);
	    	sightList.append("Hall of Celestial and Terrestrial Union", sightImage);
	    	sightList.append("Palace of Terrestrial Tranquility", sightImage);
	    	sightList.append("Hall of Mental Cultivation", sightImage);
	    	sightList.append("Nine Dragons Screen", sightImage);
	    	sightList.append("Watch Towers", sightImage);
	    	sightList.append("Imperial Garden", sightImage);
	    	break;
	    	
	    case 2  :  
	    	sightList.append("Hall of Prayer for Good Harvest", sightImage);
	    	sightList.append("Circular Mound Altar", sightImage);
	    	sightList.append("Imperial Vault of Heaven", sightImage);
	    	sightList.append("Hall of Abstinence", sightImage);
	    	sightList.append("Echo Wall", sightImage);
	    	sightList.append("Three Echo Stones", sightImage);
	    	sightList.append("Seven Star Stones", sightImage);
	    	sightList.append("Nine-Dragon Cypress", sightImage);
	    	sightList.append("Vermilion Steps Bridge", sightImage);
	    	sightList.append("Double Ring Longevity Pavilion", sightImage);
	    	break;
	    
	    case 3  :
	    	sightList.append("East Palace Gate", sightImage);
	    	sightList.append("Longevity Hill", sightImage);
	    	sightList.append("Kuming Lake West Causeway", sightImage);
	    	sightList.append("Long Corridor", sightImage);
	    	sightList.append("Tower of the Fragrance of the Buddha", sightImage);
	    	sightList.append("Clear and Peaceful Boat", sightImage);
	    	sightList.append("Seventeen-Arch Bridg & South Lake Island", sightImage);
	    	sightList.append("Jade Belt Bridge", sightImage);
	    	sightList.append("Garden of Harmonious Pleasures", sightImage);
	    	sightList.append("Suzhou Street", sightImage);
	    	break;
	    	
	    case 4  :
	    	sightList.append("Badaling Great Wall", sightImage);
	    	sightList.append("Juyongguan Pass", sightImage);
	    	sightList.append("Huanghuacheng Great Wall", sightImage);
	    	sightList.append("Jiankou Great Wall", sightImage);
	    	sightList.append("Mutianyu Great Wall", sightImage);
	    	sightList.append("Gubeikou Great Wall", sightImage);
	    	sightList.append("Jinshanling Great Wall", sightImage);
	    	sightList.append("Simatai Great Wall", sightImage);
	    	sightList.append("Huangyaguan Great Wall", sightImage);
	    	break;
	    	
	    case 5 : 
	    	sightList.append("Circular City", sightImage);
	    	sightList.append("Qiongdao Island", sightImage);
	    	sightList.append("Long Corridor", sightImage);
	    	sightList.append("Hao Pu Creek Garden", sightImage);
	    	sightList.append("Huafang Studio", sightImage);
	    	sightList.append("Quiet Heart Studio", sightImage);
	    	sightList.append("Heavenly King Hall", sightImage);
	    	sightList.append("Nine-Dragon Screen", sightImage);
	    	sightList.append("Land of Extreme Happiness", sightImage);
	    	sightList.append("Five-Dragon Pavilions", sightImage);
	    	break;
	    }
	    
 }

 public final void commandAction(Command c, Displayable d) {
	   // Choosing an entry in the implicit list fires SELECT_COMMAND, handled the same as the open
	   // command; the selected position is not passed on, as each screen receives only app.
	   if ((c == List.SELECT_COMMAND && d == sightList) || c == openCommand) {
		   
	        // For an index outside 1 to 5 no case matches and the current screen stays.
	        switch(app.siteMenu.siteIndex) {
	        
	        case 1:   //Imperial Palace
	        	AttractionDetailScreen detailScreen = new AttractionDetailScreen(app);
		        app.display.setCurrent(detailScreen);
		        break;
	        
	        case 2:   //Temple of Heaven
	        	DetailCanvas detailCanvas = new DetailCanvas(app);
	        	app.display.setCurrent(detailCanvas);
	        	break;
	        
	        case 3:   //Summer Palace
	        	DescriptionCanvas descriptionCanvas = new DescriptionCanvas(app);
	        	app.display.setCurrent(descriptionCanvas);
	        	break;
	        	
	        case 4:   //Great Wall
	        	GreatWallInfoCanvas greatWallInfo = new GreatWallInfoCanvas(app);
	        	app.display.setCurrent(greatWallInfo);
	        	break;
	        
	        case 5:   //Beihai Park
	        	AttractionCanvas attractionCanvas = new AttractionCanvas(app);
	        	app.display.setCurrent(attractionCanvas);
	        	break;
	        }
	   } else {
		
			// open Great Wall Time Route
			if (c == greatWallCommand) {			
				// Rechecked because siteIndex is read now while the command was added at
				// construction, so a different index makes the command do nothing.
				if(app.siteMenu.siteIndex==4) {
					WallInfoCanvas wallInfo = new WallInfoCanvas(app);
		        	app.display.setCurrent(wallInfo);
	        	
				}			
			} else {
				// Pictures and Back work for every attraction; Back returns to app.siteMenu and
				// any other command is ignored.
				if (c == picturesCommand) {
					AttractionPhotoCanvas photoCanvas = new AttractionPhotoCanvas(app);
		        	app.display.setCurrent(photoCanvas);
				} else if (c == backCommand ) {
					 app.display.setCurrent(app.siteMenu);
				}
			}
	   }
 }

}
