package org.evlelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.evlelin.tools.PreferencesManager;
import org.junit.jupiter.api.Test;

/**
 * The four options of the Preferences tab, written at exit by SaveBeforeExit ("Yes" to the
 * question) and read again as the next start does.
 */
class PreferencesAtExitTest {

	private static void set(GlobalApp app, boolean on) {
		app.setSaveLocationAndSizeWindows(on);
		app.setActivateUpdate(on);
		app.setSendLog(on);
		app.setStats(on);
	}

	@Test
	void optionsSavedAtExitAreInForceAtNextStart() throws Exception {
		TestApp.start();
		GlobalApp app = GlobalApp.getInstance();
		boolean[] before = { app.isSaveLocationAndSizeWindows(), app.isActivateUpdate(), app.isSendLog(), app.isStats() };
		try {
			for (boolean on : new boolean[] { true, false }) {
				set(app, on);
				new SaveBeforeExit().init();
				set(app, !on);
				// next start (EvlelinApplicationForMac, EvlelinApplication): the file is read again
				app.getUserPreferences();
				assertNull(app.getMyPrefs().getFileCreated());
				PreferencesManager.getActivateUpdate();
				PreferencesManager.getSendLog();
				PreferencesManager.getStatistics();
				assertEquals(on, PreferencesManager.isSaveLocationAndSizeWindowsPref(), "window places");
				assertEquals(on, app.isActivateUpdate(), "update");
				assertEquals(on, app.isSendLog(), "send log");
				assertEquals(on, app.isStats(), "statistics");
			}
		} finally {
			app.setSaveLocationAndSizeWindows(before[0]);
			app.setActivateUpdate(before[1]);
			app.setSendLog(before[2]);
			app.setStats(before[3]);
			new SaveBeforeExit().init();
		}
	}
}
