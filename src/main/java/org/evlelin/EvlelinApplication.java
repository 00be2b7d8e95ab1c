/*
 * Builds the main application after launch: it sets up UI components and the grammar layer, loads
 * configuration, creates three toolbars and the main window, queues them on the Swing event
 * thread, and then hides the launch frame. The constructor runs its steps in a fixed order because
 * later steps read state that earlier ones set. init_ConfigurationFiles fills the static
 * application field that init, newPreferencesFile and the window placement rely on. The phonogram
 * lists are loaded between building the first and second toolbars. Any exception stops the
 * sequence; it is mailed when logs are enabled and no network failure was seen, then passed to
 * ExceptionsManager.
 */
package org.evlelin;

import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionsManager;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.UIComponents;
import org.evlelin.ihm.dataview.PhonogramsView;
import org.evlelin.ihm.dialog.DialogInfo;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.ihm.toolbar.ToolBarsTypeEnum;
import org.evlelin.ihm.window.EvlelinWindow;
import org.evlelin.impl.grammar.GrammarManager;
import org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.model.Phonogram;
import org.evlelin.messages.Messages;
import org.evlelin.observer.ToolBarHandler;
import org.evlelin.tools.MsgSend;
import org.evlelin.tools.PreferencesManager;
import org.evlelin.tools.Tools;

public class EvlelinApplication implements IGlobals {
	@SuppressWarnings("unused")
	final static Logger log = Logger.getLogger(EvlelinApplication.class);

	/**
	 * Passed to the grammar manager through setNumberOfConsomns.
	 */
	private static final int TRILITERE = 3;

	public EvlelinApplication(JFrame previous) {
		super();

		try {

			UIComponents.getInstance();
			GlobalApp.setPoliceName("Lucida Grande");
			initAPI();
			// Must run before application.init() below, because it assigns the static application
			// field; in the reverse order that call would throw NullPointerException.
			init_ConfigurationFiles();

			application.init();

			application.setSaveLocationAndSizeWindows(PreferencesManager.isSaveLocationAndSizeWindowsPref());

			// Toolbars are created before the main window is fetched, and building the first
			// toolbar also loads the phonogram lists.
			setLocationAndSizeForToolbars();
			setLocationAndSizeForMainWindow();
			final EvlelinWindow app = EvlelinWindow.getInstance(Messages.getString("nameOfWindow"));
			
			// Sets the static newPref flag and its message when the preferences file was just
			// created, so the notice is shown before any window is queued.
			newPreferencesFile();

			if (newPref) {
				log.info(messagePref);
				DialogInfo.show(messagePref, false, false);
			}


			// Each toolbar and the main window is a Runnable queued on the event thread;
			// invokeLater keeps this order, so the three toolbars run before the window.
			SwingUtilities.invokeLater(toolbar1);
			SwingUtilities.invokeLater(toolbar2);
			SwingUtilities.invokeLater(toolbar3);
			SwingUtilities.invokeLater(app);
			
			// Hides the launch frame passed in by the caller; if any earlier step throws, this is
			// skipped and that frame stays visible.
			previous.setVisible(false);
						

		} catch (final Exception error) {
			// The network flag is recomputed from this error first, so a connection failure both
			// suppresses the mail below and is remembered globally.
			GlobalApp.setNetException(Tools.isConnectionKO(error));
			try {

				if (GlobalApp.getInstance().isSendLog() && (!GlobalApp.isNetException())) {
					// The mail text joins the error message and its cause's message, each followed
					// by a blank line; null messages are skipped, so the text can be empty.
					String text = "";
					if (error.getMessage() != null) {
						text += error.getMessage() + "\n\n";
					}

					if ((error.getCause() != null) && (error.getCause().getMessage() != null)) {
						text += error.getCause().getMessage() + "\n\n";
					}
					if (!GlobalApp.isNetException()) {
						MsgSend.sendMail(text, error, true);
					}
				}

			} catch (final ApplicationException e) {
				// A failure while mailing only updates the network flag; the original error is
				// still handled below.
				GlobalApp.setNetException(Tools.isConnectionKO(e));
			}

			ExceptionsManager.handle(error);

		}
	}

	/**
	 * Assigned by init_ConfigurationFiles; null until then.
	 */
	private static GlobalApp application = null;

	private static EvlelinToolBar toolbar1;

	private static EvlelinToolBar toolbar2;

	private static EvlelinToolBar toolbar3;

	/**
	 * Static, so once set it stays true for the rest of the process.
	 */
	private static boolean newPref = false;

	private static String messagePref;

	private void newPreferencesFile() throws ApplicationException {
		if (application.getMyPrefs().getFileCreated() != null) {
			newPref = true;
			messagePref = application.getMyPrefs().getFileCreated().getMessage();

		}
	}

	/**
	 * Builds the argument map for the grammar layer and stores it globally as well. Any failure is
	 * wrapped as a FATAL EvlelinAPIException.
	 */
	private void initAPI() throws EvlelinAPIException {
		final HashMap args = new HashMap();
		args.put("XMLPath", XMLPath);
		args.put("file1", IGlobals.phonograms);
		args.put("file2", IGlobals.hieros);
		args.put("file3", IGlobals.lexicographicalList);
		args.put("encoding", "UTF-8");
		args.put("SupportedSequenceFormats", supportedSequenceFormats);
		args.put("methodNameToManageTransliteration", "toTransliteration");
		args.put("methodNameToManageHieroglyphs", "toHieroglyphs");
		args.put("methodNameToPhoneticRead", "toPhoneticRead");
		args.put("methodNameToPhoneticReadWithGlobalApproach", "toPhoneticReadWithGlobalApproach");
		args.put("evlelin_data", IGlobals.pathForEvlelinData);
		try {
			GlobalApp.getInstance().setArgsAPI(args);
			// The business class is named by a string. The args map was stored globally first, so
			// it stays set even if this construction fails.
			final GrammarManager grammarManager = new GrammarManager("org.evlelin.impl.grammar1.GrammarBusiness", args);
			grammarManager.setNumberOfConsomns(TRILITERE);
			GlobalApp.getInstance().setGrammarManager(grammarManager);

		} catch (final Exception e) {
			throw new EvlelinAPIException(ExceptionLevelEnum.FATAL, e);

		}
	}

	private void init_ConfigurationFiles() throws Exception {
		application = GlobalApp.getInstance();

		application.setApplicationXMLFileName("application.xml");
	}

	/**
	 * Chooses saved or default placement for the main window from the preference applied earlier
	 * in the constructor.
	 */
	private void setLocationAndSizeForMainWindow() throws ApplicationException {
		if (GlobalApp.getInstance().isSaveLocationAndSizeWindows()) {
			PreferencesManager.getLocationAndSizeForMainWindow();
		} else {
			PreferencesManager.getLocationAndSizeByDefaultForMainWindow();
		}

	}

	private void setLocationAndSizeForToolbars() throws ApplicationException {
		try {
			// Each of the three toolbars goes through the same steps. It is built, with a
			// look-and-feel error becoming a FATAL ApplicationException. It gets a fresh
			// ToolBarHandler observer. Then it receives either saved placement by index 0, 1 or 2,
			// or fixed default values.
			toolbar1 = new EvlelinToolBar(Messages.getString("nameOfToolBar"), ToolBarsTypeEnum.COMPLETE, "1");

		} catch (final EvlelinLFException e) {
			throw new ApplicationException(org.evlelin.exception.ExceptionLevelEnum.FATAL, e);
		}
		final ToolBarHandler handler1 = new ToolBarHandler();
		toolbar1.addObserver(handler1);
		if (GlobalApp.getInstance().isSaveLocationAndSizeWindows()) {
			GlobalApp.setValues(toolbar1, 0);
		} else {
			GlobalApp.setDefaultValues(toolbar1, 470, 390, 730, 25);
		}
		// Stores the sorted and unsorted phonogram lists and sets the selector to UNILITERE before
		// the second toolbar is built.
		getPhonograms();

		try {
			toolbar2 = new EvlelinToolBar(Messages.getString("nameOfToolBar.2"), ToolBarsTypeEnum.BUTTONS, "2");

		} catch (final EvlelinLFException e) {
			throw new ApplicationException(org.evlelin.exception.ExceptionLevelEnum.FATAL, e);
		}
		final ToolBarHandler handler2 = new ToolBarHandler();
		toolbar2.addObserver(handler2);
		if (GlobalApp.getInstance().isSaveLocationAndSizeWindows()) {
			GlobalApp.setValues(toolbar2, 1);
		} else {
			GlobalApp.setDefaultValues(toolbar2, 150, 210, 1091, 440);
		}
		// The third selector is set before toolbar three is built.
		GlobalApp.getInstance().setSelectorValue3(PREPOSITION);

		try {
			toolbar3 = new EvlelinToolBar(Messages.getString("nameOfToolBar.3"), ToolBarsTypeEnum.COMPLETE, "3");

		} catch (final EvlelinLFException e) {
			throw new ApplicationException(org.evlelin.exception.ExceptionLevelEnum.FATAL, e);
		}
		final ToolBarHandler handler3 = new ToolBarHandler();
		toolbar3.addObserver(handler3);
		if (GlobalApp.getInstance().isSaveLocationAndSizeWindows()) {
			GlobalApp.setValues(toolbar3, 2);
		} else {
			GlobalApp.setDefaultValues(toolbar3, 280, 270, 707, 440);
		}
	}

	private void getPhonograms() throws ApplicationException {
		GlobalApp.getInstance().setSortedPhInfo(Phonogram.getAllSortedPhonograms());
		GlobalApp.getInstance().setPhInfo(Phonogram.getAllPhonograms());
		GlobalApp.getInstance().setSelectorValue(UNILITERE);
		// PhonogramsView is obtained only after both lists are stored in GlobalApp.
		PhonogramsView.getInstance();
	}
}
