package org.evlelin.tools;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JFrame;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.messages.Messages;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Preferences manager : create, read, save...
 */
public class PreferencesManager implements IGlobals {

	// log4j
	static final Logger log = Logger.getLogger(PreferencesManager.class);

	private String user;
	private String nameFile;
	private File pref;
	/**
	 * Static map shared by every instance and by the static helpers; each constructor call
	 * replaces it with an empty map, dropping entries added before.
	 */
	private static HashMap prefsList;
	private XPath xpath;
	private Document document;
	private ApplicationException fileCreated;

	/**
	 * Constructor. Created if preferences file doesn't exist.
	 * 
	 * @throws ApplicationException
	 */
	public PreferencesManager() throws ApplicationException {
		prefsList = new HashMap();
		user = System.getProperty("user.name"); //$NON-NLS-1$
		// The user name is part of the file name, so each system user gets a separate preferences
		// file in prefPath.
		nameFile = user + build + "_evlelin_prefs.xml"; //$NON-NLS-1$
		pref = new File(prefPath + nameFile);
		fileCreated = null;
		if (!pref.exists()) {
			createFile();
			// A new file is reported through this INFO object instead of a throw, so the caller
			// can tell the user while construction still succeeds; prefsList stays empty in this
			// case.
			fileCreated = new ApplicationException(ExceptionLevelEnum.INFO, Messages.getString("PreferencesManager.7")); //$NON-NLS-1$
		} else {
			loadPrefs();
		}
	}

	/**
	 * @return prefsList
	 */
	public static HashMap getPrefsList() {
		return prefsList;
	}

	/**
	 * Set prefsList
	 * 
	 * @param newprefsList
	 */
	public static void setPrefsList(HashMap newprefsList) {
		prefsList = newprefsList;
	}

	/**
	 * Add elements in prefsList
	 * 
	 * @param key
	 * @param value
	 */
	public static void addPrefToList(String key, String value) {
		prefsList.put(key, value);
	}

	/**
	 * @throws TransformerException
	 * @throws ParserConfigurationException
	 * @throws ApplicationException
	 */
	public void updateFile() throws TransformerException, ParserConfigurationException, ApplicationException {

		// The old file is deleted before the new one is written; if deletion fails nothing is
		// written and an error is thrown, and if saving fails after deletion the file is lost.
		boolean del = pref.delete();

		if (del) {
			Document document = newDocument();
			// PreferencesCollection
			Element root = document.createElement("PreferencesCollection"); //$NON-NLS-1$

			log.info("update size = " + prefsList.size()); //$NON-NLS-1$

			Set cles = prefsList.keySet();

			for (Iterator it = cles.iterator(); it.hasNext();) {
				// Keys and values are cast to String below, so any non-String entry placed through
				// setPrefsList causes a ClassCastException.
				Object key = it.next(); // la clé
				Object value = prefsList.get(key);

				// Preferences
				Element preference = document.createElement("Preference"); //$NON-NLS-1$

				preference.setAttribute("name", (String) key); //$NON-NLS-1$
				// Each preference is stored as a Preference element whose name attribute is the
				// key and whose text is the value; getPrefs reads back this same shape.
				preference.setTextContent((String) value);

				root.appendChild(preference);
			}

			document.appendChild(root);

			// save to file
			saveToXml(document);
		} else {
			throw new ApplicationException(ExceptionLevelEnum.ERROR, Messages.getString("PreferencesManager.1")); //$NON-NLS-1$
		}
	}

	/**
	 * 
	 * Is the saveLocationAndSizeWindowsPref in prefs file
	 * 
	 * @return boolean
	 */
	public static boolean isSaveLocationAndSizeWindowsPref() {
		boolean rep = false;
		Set cles = getPrefsList().keySet();

		for (Iterator it = cles.iterator(); it.hasNext();) {
			Object key = it.next(); // la clé
			// Only the presence of "width" is checked; the other window keys are assumed present
			// whenever width is.
			if (key.equals("width")) { //$NON-NLS-1$
				rep = true;
				break;
			}
		}

		return rep;
	}

	/**
	 * Get location and size for main window
	 */
	public static void getLocationAndSizeForMainWindow() throws ApplicationException {

		String value = (String) getPrefsList().get("width"); //$NON-NLS-1$
		try {
			// Any missing key gives a null value, and parseInt(null) throws, so a partial set of
			// window preferences is reported as one ApplicationException.
			GlobalApp.getInstance().setWindowWidth(Integer.parseInt(value));

			// The height key is spelled "lenght" everywhere it is read and written; changing the
			// spelling in one place would stop saved heights from being found.
			value = (String) getPrefsList().get("lenght"); //$NON-NLS-1$
			GlobalApp.getInstance().setWindowHeight(Integer.parseInt(value));

			value = (String) getPrefsList().get("posX"); //$NON-NLS-1$
			GlobalApp.getInstance().setPosX(Integer.parseInt(value));

			value = (String) getPrefsList().get("posY"); //$NON-NLS-1$
			GlobalApp.getInstance().setPosY(Integer.parseInt(value));
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.ERROR, Messages.getString("PreferencesManager.6"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Get if automatic update is activated
	 */
	public static void getActivateUpdate() throws ApplicationException {
		try {
			String value = (String) getPrefsList().get("update"); //$NON-NLS-1$
			// A missing value counts as yes, so the feature is on until the user explicitly saves
			// "no".
			if (value != null && value.equals("yes")) { //$NON-NLS-1$
				GlobalApp.getInstance().setActivateUpdate(true);
			} else if (value == null) {
				GlobalApp.getInstance().setActivateUpdate(true);
			} else {
				GlobalApp.getInstance().setActivateUpdate(false);
			}
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.ERROR, Messages.getString("PreferencesManager.8"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Get if send log is activated
	 */
	public static void getSendLog() throws ApplicationException {
		try {
			String value = (String) getPrefsList().get("sendLog"); //$NON-NLS-1$
			if (value != null && value.equals("yes")) { //$NON-NLS-1$
				GlobalApp.getInstance().setSendLog(true);
			} else if (value == null) {
				GlobalApp.getInstance().setSendLog(true);
			} else {
				GlobalApp.getInstance().setSendLog(false);
			}
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.ERROR, Messages.getString("PreferencesManager.9"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Get if statistics are activated
	 */
	public static void getStatistics() throws ApplicationException {
		try {
			String value = (String) getPrefsList().get("statistics"); //$NON-NLS-1$
			if (value != null && value.equals("yes")) { //$NON-NLS-1$
				GlobalApp.getInstance().setStats(true);
			} else if (value == null) {
				GlobalApp.getInstance().setStats(true);
			} else {
				GlobalApp.getInstance().setStats(false);
			}
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.ERROR, Messages.getString("PreferencesManager.10"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Get width for main window
	 */
	public static int getWidthFromMainWindow() {
		String value = (String) getPrefsList().get("width"); //$NON-NLS-1$
		// Throws NumberFormatException when the key is missing; callers should check
		// isSaveLocationAndSizeWindowsPref first.
		return Integer.parseInt(value);
	}

	/**
	 * Get height for main window
	 */
	public static int getHeightFromMainWindow() {
		String value = (String) getPrefsList().get("lenght"); //$NON-NLS-1$
		return Integer.parseInt(value);
	}

	/**
	 * Get location and size by default for main window
	 */
	public static void getLocationAndSizeByDefaultForMainWindow() throws ApplicationException {

		GlobalApp.getInstance().setWindowWidth(GlobalApp.getInstance().getMinX());
		GlobalApp.getInstance().setWindowHeight(GlobalApp.getInstance().getMinY());
		// Default window position is 50 pixels from the left and 25 from the top, with the minimum
		// size from GlobalApp.
		GlobalApp.getInstance().setPosX(50);
		GlobalApp.getInstance().setPosY(25);
	}

	/**
	 * Save location and size of the main window
	 * 
	 * @param mainWindow
	 */
	public static void saveLocationAndSizeForMainWindow(JFrame mainWindow) {
		addPrefToList("width", mainWindow.getWidth() + ""); //$NON-NLS-1$ //$NON-NLS-2$
		addPrefToList("lenght", mainWindow.getHeight() + ""); //$NON-NLS-1$ //$NON-NLS-2$
		addPrefToList("posX", mainWindow.getLocation().x + ""); //$NON-NLS-1$ //$NON-NLS-2$
		addPrefToList("posY", mainWindow.getLocation().y + ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Save the activate update authorisation
	 * 
	 * @throws ApplicationException
	 */
	public static void saveActivateUpdate() throws ApplicationException {
		String value = "no"; //$NON-NLS-1$
		if (GlobalApp.getInstance().isActivateUpdate()) {
			value = "yes"; //$NON-NLS-1$
		}
		addPrefToList("update", value); //$NON-NLS-1$
	}

	/**
	 * Save the auth send log
	 * 
	 * @throws ApplicationException
	 */
	public static void saveSendLog() throws ApplicationException {
		String value = "no"; //$NON-NLS-1$
		if (GlobalApp.getInstance().isSendLog()) {
			value = "yes"; //$NON-NLS-1$
		}
		addPrefToList("sendLog", value); //$NON-NLS-1$
	}

	/**
	 * Save the statistics authorisation
	 * 
	 * @throws ApplicationException
	 */
	public static void saveStatistics() throws ApplicationException {
		String value = "no"; //$NON-NLS-1$
		if (GlobalApp.getInstance().isStats()) {
			value = "yes"; //$NON-NLS-1$
		}
		addPrefToList("statistics", value); //$NON-NLS-1$
	}

	/**
	 * Save location and size for all toolbars
	 * 
	 * @throws ApplicationException
	 */
	public static void saveLocationAndSizeForToolbars() throws ApplicationException {

		// for each toolbar in toolbarList
		for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++) {
			EvlelinToolBar toolbar = GlobalApp.getInstance().getToolBarList().get(i);
			// The toolbar frame name must hold a number; it is stored zero based, so a frame named
			// "3" writes keys like toolbar2_width.
			int index = Integer.parseInt(toolbar.getCurrentJf().getName()) - 1;
			addPrefToList("toolbar" + index + "_width", toolbar.getWindowWidth() + ""); //$NON-NLS-1$//$NON-NLS-2$
			addPrefToList("toolbar" + index + "_lenght", toolbar.getWindowHeight() + ""); //$NON-NLS-1$//$NON-NLS-2$
			addPrefToList("toolbar" + index + "_posX", toolbar.getCurrentJf().getLocation().x + ""); //$NON-NLS-1$//$NON-NLS-2$
			addPrefToList("toolbar" + index + "_posY", toolbar.getCurrentJf().getLocation().y + ""); //$NON-NLS-1$//$NON-NLS-2$
		}
	}

	/**
	 * @return fileCreated
	 */
	public ApplicationException getFileCreated() {
		return fileCreated;
	}

	/**
	 * Create a new doc xml
	 * 
	 * @return document
	 * @throws ParserConfigurationException
	 */
	private Document newDocument() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder constructor = factory.newDocumentBuilder();

		Document document = constructor.newDocument();
		document.setXmlVersion("1.0"); //$NON-NLS-1$
		document.setXmlStandalone(true);

		return document;
	}

	/**
	 * Create preferences xml file
	 * 
	 * @throws ApplicationException
	 * 
	 */
	private void createFile() throws ApplicationException {
		try {
			Document document = newDocument();

			// PreferencesCollection
			Element root = document.createElement("PreferencesCollection"); //$NON-NLS-1$
			document.appendChild(root);

			// does the saving of the file
			saveToXml(document);
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.ERROR, Messages.getString("PreferencesManager.5"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Load preferences
	 * 
	 * @throws ApplicationException
	 */
	private void loadPrefs() throws ApplicationException {
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// no external DTD or schema access while parsing
			builderFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, ""); //$NON-NLS-1$
			builderFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, ""); //$NON-NLS-1$
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			document = builder.parse(pref);

			XPathFactory factory = XPathFactory.newInstance();
			xpath = factory.newXPath();
			getPrefs();

		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.ERROR, Messages.getString("PreferencesManager.4"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Get all preferences of xml document.
	 * 
	 * @throws ApplicationException
	 */
	private void getPrefs() throws ApplicationException {

		String expression = "/PreferencesCollection/Preference"; //$NON-NLS-1$

		try {

			NodeList node = (NodeList) xpath.evaluate(expression, document, XPathConstants.NODESET);

			for (int i = 0; i < node.getLength(); i++) {

				NamedNodeMap attrList = node.item(i).getAttributes();
				if (attrList != null) {
					Node name = attrList.getNamedItem("name"); //$NON-NLS-1$
					if (name != null) {
						// A Preference with empty text has no first child and throws a
						// NullPointerException here, which is not the XPath exception caught
						// below.
						prefsList.put(name.getFirstChild().getNodeValue(), node.item(i).getFirstChild().getNodeValue());
					}
				}
			}

			log.info("nb prefs = " + prefsList.size()); //$NON-NLS-1$

			Set cles = prefsList.keySet();

			for (Iterator it = cles.iterator(); it.hasNext();) {
				Object key = it.next(); // la clé
				Object value = prefsList.get(key);
				log.debug("name/value = " + (String) key + "/" + (String) value); //$NON-NLS-1$//$NON-NLS-2$
			}

		} catch (XPathExpressionException e) {
			throw new ApplicationException(ExceptionLevelEnum.ERROR, Messages.getString("PreferencesManager.3"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Save to file
	 * 
	 * @param doc
	 * @throws ApplicationException
	 */
	private void saveToXml(Document doc) throws ApplicationException {
		Source src = new DOMSource(doc);
		try {
			pref = new File(prefPath + nameFile);
			// Writes to the same path the constructor checks, so the next start finds the file and
			// loads it.
			Result result = new StreamResult(prefPath + nameFile);
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();
			transformer.setOutputProperty("indent", "yes"); //$NON-NLS-1$//$NON-NLS-2$
			transformer.setOutputProperty("encoding", "UTF-8"); //$NON-NLS-1$//$NON-NLS-2$
			transformer.transform(src, result);
		} catch (TransformerException e) {
			throw new ApplicationException(ExceptionLevelEnum.ERROR, Messages.getString("PreferencesManager.2"), e); //$NON-NLS-1$
		}
	}
}
