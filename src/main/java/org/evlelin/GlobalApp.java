package org.evlelin;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.content.CustomWindowContent;
import org.evlelin.content.tab.HTTab;
import org.evlelin.content.tab.THTab;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ApplicationExceptionListener;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.dataview.zoom.HieroglyphsZoom;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.ihm.window.EvlelinWindow;
import org.evlelin.impl.grammar.GrammarManager;
import org.evlelin.messages.Messages;
import org.evlelin.tools.ApplicationXMLFileManager;
import org.evlelin.tools.PreferencesManager;
import org.evlelin.tools.Screen;

/**
 * 
 * This class view object (V) is unique and define all variables and methods that are useful for all the others class.
 * it is the main MVC "view" object.
 */
public class GlobalApp implements IGlobals, I_IHM{

    /**
     * log manager.
     */
    static final Logger log = Logger.getLogger(GlobalApp.class);

    /**
     * debug mode.
     */
    private static boolean DEBUG = false;

    // network: in order to generate the NetException object in Distribute thread
    // and not to be stuck in popup error when there is a problem with net connexion.
    private static boolean netException = false;

    /**
     * buffer to add transliteration (usage a lot by the interpreters). The length of the array is 2
     * because there is 2 potential character charts present on the user's interface.
     */
    private static String[] textAreaTr = new String[] {"","" };

    /**
     * buffer to add complete transliteration. The length of the array is 2
     * because there is 2 potential character charts present on the user's interface.
     */
    private static String[] completeTextAreaTr = new String[] {"","" };

    
    /**
     * list of selected hieroglyphs on the character chart. Usage a lot by the interpreter.
     * The length of the array is 2 because there is 2 potential character charts present on the user's interface.
     */
    private static ArrayList[] iconList  = new ArrayList[] {new ArrayList<Icon>(),new ArrayList<Icon>() };

    /** unique current HieroglyphsZoom window (private in order to be initializing like a singleton). 
     *  This variable is used for both the character chart: a zoom window is opened on the first char chart OR
     *  a zoom window is opened on the second char chart -> then all the zoom window should be replace - > initializing this variable.
     *  The length of the array is 2 because there is 2 potential character charts present on the user's interface.
     * */

    private HieroglyphsZoom[] hieroglyphsZoom					= new HieroglyphsZoom[] {null,null};

    
    // counters for the HieroglyphsPanels

    private static int numberOfHieroglyphs	      = 0;
    private static int numberOfUNILITERAL	      = 0;
    private static int numberOfBILITERAL	      = 0;
    private static int numberOfTRILITERAL	      = 0;


    // The main window
    private static GlobalApp instance;
    private JFrame		 rootFrame;

    /**
     * Read from a worker thread to report network errors there instead of showing a blocking
     * popup.
     */
    public static boolean isNetException() {
	return netException;
    }

    public static void setNetException(boolean netException) {
	GlobalApp.netException = netException;
    }

    public static int getNumberOfUNILITERAL() {
        return numberOfUNILITERAL;
    }

    public static void setNumberOfUNILITERAL(int numberOfUNILITERAL) {
        GlobalApp.numberOfUNILITERAL = numberOfUNILITERAL;
    }

    public static int getNumberOfBILITERAL() {
        return numberOfBILITERAL;
    }

    public static void setNumberOfBILITERAL(int numberOfBILITERAL) {
        GlobalApp.numberOfBILITERAL = numberOfBILITERAL;
    }

    public static int getNumberOfTRILITERAL() {
        return numberOfTRILITERAL;
    }

    public static void setNumberOfTRILITERAL(int numberOfTRILITERAL) {
        GlobalApp.numberOfTRILITERAL = numberOfTRILITERAL;
    }

    public static int getNumberOfHieroglyphs() {
        return numberOfHieroglyphs;
    }

    public static void setNumberOfHieroglyphs(int numberOfHieroglyphs) {
        GlobalApp.numberOfHieroglyphs = numberOfHieroglyphs;
    }


    
    public static String[] getTextAreaTr() {
        return textAreaTr;
    }

    public static void setTextAreaTr(String[] textAreaTr) {
        GlobalApp.textAreaTr = textAreaTr;
    }
    
    public static boolean isDEBUG() {
        return DEBUG;
    }


    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    /**
     * The index selects one of the two character charts, so only 0 or 1 is valid; any other value
     * throws ArrayIndexOutOfBoundsException. The same rule holds for every method here that takes
     * a chart index.
     */
    public static boolean addIcon(Icon icn, int index) {
        return iconList[index].add(icn);
    }

    public static void clear(int index) {
        iconList[index].clear();
    }
    
    public static ArrayList<Icon> getIconList(int index) {
        return iconList[index];
    }

    /**
     * Replaces the whole list for one chart, so any list obtained earlier from getIconList for
     * that index no longer reflects the stored icons.
     */
    public static void setIconList(ArrayList<Icon> iconList, int index) {
        GlobalApp.iconList[index] = iconList;
    }
    
    public HTTab getCurrentHTTab() {
        return currentHTTab;
    }

    public void setCurrentHTTab(HTTab currentHTTab) {
        this.currentHTTab = currentHTTab;
    }

    public HieroglyphsZoom getHieroglyphsZoom(int index) {
        return hieroglyphsZoom[index];
    }
    
    public void setHieroglyphsZoom(HieroglyphsZoom hieroglyphsZoom, int index) {
        this.hieroglyphsZoom[index] = hieroglyphsZoom;
    }

    public THTab getCurrentTHTab() {
        return currentTHTab;
    }

    public void setCurrentTHTab(THTab currentTHTab) {
        this.currentTHTab = currentTHTab;
    }
    
    public static String[] getCompleteTextAreaTr() {
        return completeTextAreaTr;
    }

    public static void setCompleteTextAreaTr(String[] completeTextAreaTr) {
        GlobalApp.completeTextAreaTr = completeTextAreaTr;
    }

    // current TabHieroglyphs
    private HTTab			        currentHTTab;
    
    // current THTab
    private THTab			            currentTHTab;
    
    // if true an exception wil be send to the popup error window
    private static boolean throwException	 = false;

    /**manager for preference file.*/
    private PreferencesManager myPrefs;

    /**storage for arguments from the API*/
    private HashMap argsAPI;

    /**grammar manager*/
    private GrammarManager grammarManager;

    /**application file name*/
    private String applicationXMLFileName;

    /**sorted list of phonograms*/
    private TreeMap<String, Object[]> sortedPhInfo;

    /**phonograms list.*/
    private HashMap<String, String> phInfo;

    /**select value for grammar.*/
    private int selectorValue;

    /**select value for grammar par3.*/
    private int			 selectorValue3;

    /**the toolbar windows.*/
    private List<EvlelinToolBar> toolBarList;

    /**counter of toolbar windows*/
    private int			 toolBarCurrentNumber;

    /**flag to know if the window is in fullscreen mode.*/
    private Boolean fullScreen =null;

    /**font name main window.*/
    private static String policeName;

    /**operating system (mac os x, linux, windows).*/
    private String os;

    
    private double[] screenRes;

    // main window dimensions
    /**main window size.*/
    private int        windowWidth;
    /**temporary window size.*/
    private int windowWidthTmp;
    /**main window size.*/
    private int windowHeight;
    /**temporary window size.*/
    private int       windowHeightTmp;
    /**main window position.*/
    private int posX;
    /**main window position.*/
    private int posY;
    /**minimum value for main window size.*/
    private int minX;
    /**minimum value for main window size..*/
    private int minY;    
    /**flag to know if the location and size of the windows are saved.*/
    private boolean           saveLocationAndSizeWindows;
    /**specific value to know if the user accepts the functionnality to update the application via the update server.*/
    private boolean activateUpdate;
    /**specific value to know if the user accepts the functionnality to view/send stats/conformation about interaction with the functions from the program.*/
    private boolean stats;
    /**specific value to know if the user authorizes to send logs into several type of exception*/
    private boolean sendLog;
    /** the value to know how to read the file (result of the mdc parser).*/
    private int                 valueSide;
    
    /** flag to know if the users needs to be asked in order to save.*/
    private boolean saveBeforeExit;
    
    /** data flavor for dragging two buttons from CharChart.*/
    private ArrayList<DataFlavor> btsDraggableFlavor;
    
    /** this flag is useful to check if a button can overwrite an existing button from CharChart / toolbars*/
    private boolean copyButtonFromButtonItself;

    /** location image for moving toolbar.*/
    protected JLabel        toolbarFlag;
    
    /** location image for moving window.*/
    protected JLabel moveWindow;

    /** location image for moving toolbar and centered toolbar (usage newt).*/
    protected JLabel moveAutoWindow;

    /** list of targets.*/
    private HashMap        targetList;

    
    /** menu bar list*/
    private List<JMenu> menu;

    private JPanel centralPanel;


    /** unique ArrayList of custom toolbar (from custom components).*/
    private ArrayList customToolbarList			= new ArrayList();
    /** unique ArrayList of help buttons contained in toolbar and item panel.*/
    private ArrayList selectedHelpButtonsList	= new ArrayList();
    /** unique ArrayList of custom toolbar footer (from custom components).*/
    private ArrayList customToolbarFooterList	= new ArrayList();

    /** 0: for npo-cartouche help; 1: for cartouche help; 2: hide toolbar if the user double clicks on a toolbar*/
    private JPanel[]      helpPanel	= new JPanel[3];

    /** Unique CustomWindowContent pointer.*/
    private CustomWindowContent currentWindowContent;

    private EvlelinWindow currentKemetwindow;

    public EvlelinWindow getCurrentKemetwindow() {
        return currentKemetwindow;
    }

    public void setCurrentKemetwindow(EvlelinWindow currentKemetwindow) {
        this.currentKemetwindow = currentKemetwindow;
    }

    // use for FindCaracters in order to save the user's interface when he changes the selected EvlelinWindow
    private ArrayList listDHieros = new ArrayList();

    public ArrayList getListDHieros() {
        return listDHieros;
    }

    public void addListDHieros(String name) {
        this.listDHieros.add(name);
    }

    // determines if a zoomer is currently visible...
    private static boolean[] zoomSelected = new boolean[] { false, false };    


    
    /**
     * @throws ApplicationException pb in xml file, properties, the lib does not contain the Jdk, etc...
     */
    public void init() throws ApplicationException {

	// The XML file name must be set before init is called; null or an empty string stops the
	// application with a FATAL exception before any file is read.
	if (((applicationXMLFileName == null) || (applicationXMLFileName.equals("")))) throw new ApplicationException(
		ExceptionLevelEnum.FATAL, Messages
		.getString("GlobalEvlelin.init.1")); //$NON-NLS-1$
	else
	    log.info("test applicationXML ok"); //$NON-NLS-1$

	// called to get the method names
	ApplicationXMLFileManager appFile = new ApplicationXMLFileManager();
	// The method names are loaded first, before the target list is read from the same manager.
	appFile.getMethodNames();

	targetList = appFile.getTargetList();
	// An empty target list is fatal, so the application never starts without at least one target
	// read from the application XML file.
	if (targetList.isEmpty()) throw new ApplicationException(ExceptionLevelEnum.FATAL, Messages
		.getString("GlobalEvlelin.init.2")); //$NON-NLS-1$
		
	// The loop only logs each key and value pair; it does not alter the target list. Keys and
	// values are cast to String, so a non-String entry would fail here with a ClassCastException.
	Iterator i = targetList.keySet().iterator();
    String key;
	String value;
	while (i.hasNext()) {
	    key = (String) i.next();
	    value = (String) targetList.get(key);
	    log.info("key = " + key + " value = " + value); //$NON-NLS-1$ //$NON-NLS-2$
	}
    }

    /**
     * 
     * @return GlobalApp the unique instance (singleton)
     * @throws ApplicationException the application should stop if an exception occurs
     */
    public static GlobalApp getInstance() throws ApplicationException {
	// Lazy creation without synchronization, so the first call should come from a single thread.
	// If the constructor throws, instance stays null and the next call tries again.
	if (null == instance) instance = new GlobalApp();
	return instance;
    }

    
    public static boolean isThrowException() {
	return throwException;
    }

   
    public static void setThrowException(boolean throwException) {
	GlobalApp.throwException = throwException;
    }

    /**
     * Load the preferences for the application. Update the instance value of myPrefs
     * 
     * @throws ApplicationException Warning or Error: the application can still run but can not save and load properties or the application should stop: Fatal.
     */
    public void getUserPreferences() throws ApplicationException {
	try {
		
	    myPrefs = new PreferencesManager();
		
	} catch (ApplicationException e) {
	    // On an ERROR level the preference manager is dropped, so getMyPrefs returns null
	    // afterwards. On other levels myPrefs keeps its previous value. The exception is always
	    // rethrown so the caller can decide whether the application goes on.
	    if (e.getLevel() == ExceptionLevelEnum.ERROR) myPrefs = null;
	    throw e;
	}
    }
    
    /**
     * 
     * @return myPrefs preference manager
     */
    public PreferencesManager getMyPrefs() {
	return myPrefs;
    }


    /**
     * 
     * @return windowWidth width
     */
    public int getWindowWidth() {
	return windowWidth;
    }

    
    public void setWindowWidth(int windowWidth) {
	this.windowWidth = windowWidth;
    }
// TODO width and height and windowWidthTmp and windowHeightTmp must be in a specific object
    public int getWindowHeight() {
	return windowHeight;
    }

    public void setWindowHeight(int windowHeight) {
	this.windowHeight = windowHeight;
    }

    public int getPosX() {
	return posX;
    }

    public void setPosX(int posX) {
	this.posX = posX;
    }

    public int getPosY() {
	return posY;
    }

    public void setPosY(int posY) {
	this.posY = posY;
    }

    /**
     * @return minimum value for window width size
     */
    public int getMinX() {
	return minX;
    }

    public void setMinX(int minX) {
	this.minX = minX;
    }

    public int getMinY() {
	return minY;
    }

    public void setMinY(int minY) {
	this.minY = minY;
    }

    /**
     * 
     * @return the rootFrame of the application
     */
    public JFrame getRootFrame() {
	return rootFrame;
    }

    
    public void setRootFrame(JFrame rootFrame) {
	this.rootFrame = rootFrame;
    }


    public boolean isSaveLocationAndSizeWindows() {
	return saveLocationAndSizeWindows;
    }

    public void setSaveLocationAndSizeWindows(boolean saveLocationAndSizeWindows) {
	this.saveLocationAndSizeWindows = saveLocationAndSizeWindows;
    }

    public boolean isActivateUpdate() {
        return activateUpdate;
    }

    public void setActivateUpdate(boolean activateUpdate) {
        this.activateUpdate = activateUpdate;
    }

    public boolean isStats() {
        return stats;
    }

    public void setStats(boolean statistics) {
        this.stats = statistics;
    }

    public boolean isSendLog() {
        return sendLog;
    }

    public void setSendLog(boolean sendLog) {
        this.sendLog = sendLog;
    }

    public int getValueSide() {
	return valueSide;
    }

    
    public void setValueSide(int valueSide) {
	this.valueSide = valueSide;
    }

    
    public HashMap getArgsAPI() {
	return argsAPI;
    }

    public void setArgsAPI(HashMap argsAPI) {
	this.argsAPI = argsAPI;
    }


    public GrammarManager getGrammarManager() {
	return grammarManager;
    }

    
    public void setGrammarManager(GrammarManager grammarManager) {
	this.grammarManager = grammarManager;
    }

    
    public String getApplicationXMLFileName() {
	return applicationXMLFileName;
    }

    
    public void setApplicationXMLFileName(String applicationXMLFileName) {
	this.applicationXMLFileName = applicationXMLFileName;
    }

    
    public TreeMap<String, Object[]> getSortedPhInfo() {
        return sortedPhInfo;
    }


    public void setSortedPhInfo(TreeMap<String, Object[]> phInfo) {
        this.sortedPhInfo = phInfo;
    }

    public HashMap<String, String> getPhInfo() {
        return phInfo;
    }

    
    public void setPhInfo(HashMap<String, String> phInfo) {
        this.phInfo = phInfo;
    }


    public int getSelectorValue() {
	return selectorValue;
    }


    public void setSelectorValue(int selectorValue) {
	this.selectorValue = selectorValue;
    }


    public int getSelectorValue3() {
	return selectorValue3;
    }


    public void setSelectorValue3(int selectorValue) {
	selectorValue3 = selectorValue;
    }

    
    public List<EvlelinToolBar> getToolBarList() {
	return toolBarList;
    }

    
    public void setToolBarList(List<EvlelinToolBar> toolBarList) {
	this.toolBarList = toolBarList;
    }


    /**
     * Returns a Boolean rather than a boolean; the value is null until setFullScreen is called, so
     * unboxing it too early throws NullPointerException.
     */
    public Boolean isFullScreen() {
	return fullScreen;
    }


    public void setFullScreen(Boolean fullScreen) {
	this.fullScreen = fullScreen;
    }


    public static String getPoliceName() {
	return policeName;
    }


    public static void setPoliceName(String policeName) {
	GlobalApp.policeName = policeName;
    }

    public int getWindowWidthTmp() {
        return windowWidthTmp;
    }

    public void setWindowWidthTmp(int windowWidthTmp) {
        this.windowWidthTmp = windowWidthTmp;
    }

    public int getWindowHeightTmp() {
        return windowHeightTmp;
    }

    public void setWindowHeightTmp(int windowHeightTmp) {
        this.windowHeightTmp = windowHeightTmp;
    }

    public String getOs() {
	return os;
    }


    public boolean addToolBar(EvlelinToolBar toolbar){
	// The counter goes up even when the list add fails, and it is not lowered when a toolbar is
	// removed from the list by other code.
	toolBarCurrentNumber++;
	return toolBarList.add(toolbar);
    }


    public int getToolBarCurrentNumber(){
	return toolBarCurrentNumber;
    }

    public double[] getScreenRes() {
        return screenRes;
    }

    public boolean isSaveBeforeExit() {
        return saveBeforeExit;
    }

    public void setSaveBeforeExit(boolean saveBeforeExit) {
        this.saveBeforeExit = saveBeforeExit;
    }

    
    public ArrayList<DataFlavor> getBtsDraggableFlavor() {
	return btsDraggableFlavor;
    }

    
    public void setBtsDraggableFlavor(ArrayList<DataFlavor> btsDraggableFlavor) {
	this.btsDraggableFlavor = btsDraggableFlavor;
    }

    public void addBtDraggableFlavor(DataFlavor btDraggableFlavor) throws EvlelinLFException{
	// A null flavor is refused with an ERROR level exception, so the list never holds null.
	if(btDraggableFlavor!=null)btsDraggableFlavor.add(btDraggableFlavor);
	else throw new EvlelinLFException(ExceptionLevelEnum.ERROR,Messages.getString("GlobalEvlelin.addBtDraggableFlavor"));
    }

    public boolean isCopyButtonFromButtonItself() {
	return copyButtonFromButtonItself;
    }

    
    public void setCopyButtonFromButtonItself(boolean copyButtonFromButtonItself) {
	this.copyButtonFromButtonItself = copyButtonFromButtonItself;
    }


    /**
     * @param toolbarFlag the toolbarFlag to set
     */
    public void setToolbarFlag(JLabel toolbarFlag) {
	this.toolbarFlag = toolbarFlag;
    }

    /**
     * @return the toolbarFlag
     */
    public JLabel getToolbarFlag() {
	return toolbarFlag;
    }

    /**
     * @return the moveWindow
     */
    public JLabel getMoveWindow() {
	return moveWindow;
    }

    public void setMoveWindow(JLabel moveWindow) {
	this.moveWindow = moveWindow;
    }

    public JLabel getMoveAutoWindow() {
	return moveAutoWindow;
    }

    public void setMoveAutoWindow(JLabel moveAutoWindow) {
	this.moveAutoWindow = moveAutoWindow;
    }

    public HashMap getTargetList() {
	return targetList;
    }

    public List<JMenu> getMenu() {
	return menu;
    }

    public void setMenu(List<JMenu> menu) {
	this.menu = menu;
    }

    public static void setValues(EvlelinToolBar toolbar, int index){

	// Preference keys are built from the index, for example "toolbar2_width". The height key is
	// spelled "_lenght", and that spelling must match the saved preferences. A missing key leaves
	// the toolbar value unchanged; a value that is not a number throws NumberFormatException.
	String value = (String) PreferencesManager.getPrefsList().get("toolbar"+index+"_width");
		
	if(value != null) toolbar.setWindowWidth(Integer.parseInt(value));		

	value = (String) PreferencesManager.getPrefsList().get("toolbar"+index+"_lenght");
	
	if(value != null) toolbar.setWindowHeight(Integer.parseInt(value));		

	value = (String) PreferencesManager.getPrefsList().get("toolbar"+index+"_posX");
	
	if(value != null) toolbar.setWindowPosX(Integer.parseInt(value));		

	value = (String) PreferencesManager.getPrefsList().get("toolbar"+index+"_posY");
	
	if(value != null) toolbar.setWindowPosY(Integer.parseInt(value));		

    }
    
    public static void setDefaultValues(EvlelinToolBar toolbar, int w, int h, int x, int y){
 	
	toolbar.setWindowWidth(w);
	toolbar.setWindowHeight(h);
	toolbar.setWindowPosX(x);
	toolbar.setWindowPosY(y);

    }
    


    public static int getMinSizeFont() {
	// Fixed minimum font size of 11.
	return 11;
    }


    public JPanel getCentralPanel() {
        return centralPanel;
    }


    public void setCentralPanel(JPanel centralPanel) {
        this.centralPanel = centralPanel;
    }
   

    public boolean addCustomToolbar(Object customToolBar) {
	return customToolbarList.add(customToolBar);
    }

    /**
     * to define one single help class name.
     */
    public static String getHelperClassName() {
	return IGlobals.HelperClassName;
    }
    
    public void addSelectedHelpButtonsList(int groupHelp, JButton button, String iconFileName, String title) {
	// Each entry is an Object array in the order button, icon file name, title, group. Readers of
	// the list depend on this order.
	selectedHelpButtonsList.add(new Object[] { button, iconFileName, title,Integer.valueOf(groupHelp)});
    }

    //with potential panel
    public void addSelectedHelpButtonsList(int groupHelp, JButton button, String iconFileName, String title,JPanel panel) {
	// Same order as the other overload, with the panel added as a fifth element, so entries in the
	// list can have a length of 4 or 5.
	selectedHelpButtonsList.add(new Object[] { button, iconFileName, title,Integer.valueOf(groupHelp),panel});
    }

    public boolean addCustomToolbarFooter(Object customToolBarFooter) {
	return customToolbarFooterList.add(customToolBarFooter);
    }
    
    public ArrayList getCustomToolbarFooterList() {
	return customToolbarFooterList;
    }

    public ArrayList getCustomToolbarList() {
	return customToolbarList;
    }
    
    public ArrayList getSelectedHelpButtonsList() {
	return selectedHelpButtonsList;
    }

    /**
     * Valid indexes are 0, 1 and 2, matching the three help panels described on the field.
     */
    public JPanel getHelpPanel(int index){
	return helpPanel[index];
    }

    public void setHelpPanel(JPanel panel,int index){
	helpPanel[index] = panel;
    }


    public CustomWindowContent getCurrentWindowContent() {
	return currentWindowContent;
    }


    public void setCurrentWindowContent(CustomWindowContent currentWindowContent) {
	this.currentWindowContent = currentWindowContent;
    }


    public static boolean isZoomSelected(int index) {
        return zoomSelected[index];
    }


    public static void setZoomSelected(boolean zoomSelected,int index) {
        GlobalApp.zoomSelected[index] = zoomSelected;
    }
    
    private GlobalApp ()throws ApplicationException {
	
	// The screen resolution is read once here; getScreenRes returns this same array for the whole
	// life of the instance.
	screenRes = Screen.getMaxScreenToDouble();
	
	ApplicationExceptionListener listener = new ApplicationExceptionListener();
	// The listener is registered before throwException is set to true, so exceptions raised from
	// now on have an observer to reach the popup error window.
	ExceptionNotification.getInstance().addObserver(listener);
	setThrowException(true);
	os = System.getProperty("os.name");/** OS (Mac, win, linux)*/
	String version = System.getProperty("java.specification.version");

	// Only the first three characters are kept, for example "1.6" from "1.6". A version without
	// the "1." prefix, such as "17", is kept whole instead of being cut
	// here.
	String ref = version.startsWith("1.") ? version.substring(0,3) : version;
	log.info("current operating system = " + os + " java = " +ref);

	saveBeforeExit	  	= true;
	activateUpdate	 	= true;
	sendLog			= true;
	stats			= true;
	// Default minimum main window size, 640 x 680, used until another value is set.
	minX	 = 640;
	minY	 = 680;

	// These lists are created here because addBtDraggableFlavor and addToolBar add to them
	// directly and would fail on null.
	btsDraggableFlavor  = new ArrayList<DataFlavor>();
	copyButtonFromButtonItself = true;
	toolBarList		    = new ArrayList<EvlelinToolBar>();
	// The counter starts at zero and is raised only by addToolBar, so it counts additions, not the
	// current size of a list replaced through setToolBarList.
	toolBarCurrentNumber = 0;
    }

}
