package org.evlelin;

import org.apache.log4j.Logger;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.window.EvlelinWindow;
import org.evlelin.messages.Messages;
import org.evlelin.tools.PreferencesManager;

/**
 * Writes window geometry and option flags back to the preferences file before exit.
 */
public class SaveBeforeExit {
	final static Logger log = Logger.getLogger(SaveBeforeExit.class);

	/**
	 * The default constructor.
	 */
	public SaveBeforeExit() throws ApplicationException {
		super();
		log.info("isSaveLocationAndSizeWindows = "+GlobalApp.getInstance().isSaveLocationAndSizeWindows());
	}
	/**
	 * The window places are saved only when enabled (else the "width" key that turns them on is
	 * dropped); each option writes "yes" or "no"; the file is written last. Any error is logged
	 * and not rethrown, so exit goes on.
	 */
	public void init(){
		try {
			if (GlobalApp.getInstance().isSaveLocationAndSizeWindows()) {
				PreferencesManager.saveLocationAndSizeForToolbars();
				EvlelinWindow mainWindow = EvlelinWindow.getInstance(org.evlelin.messages.Messages.getString("nameOfWindow"));
				PreferencesManager.saveLocationAndSizeForMainWindow(mainWindow.getJf());
				
			} else {
				PreferencesManager.getPrefsList().remove("width");
			}

			PreferencesManager.saveActivateUpdate();
			
			PreferencesManager.saveSendLog();
			
			PreferencesManager.saveStatistics();
			GlobalApp.getInstance().getMyPrefs().updateFile();
		} catch (final Exception e) {
			final String message = Messages.getString("SaveBeforeExit.1");
			EvlelinLFException.logException(message + "" + e.getMessage());
		}
		
	}

}
