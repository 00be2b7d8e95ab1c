/*
 * Drives the four Preferences options through the shared GlobalApp instance that TestApp starts
 * once. One test toggles each check box and compares it with the matching option read back from
 * GlobalApp. The other test saves with SaveBeforeExit, reloads with getUserPreferences and the
 * PreferencesManager getters, and expects the saved values. The options are left as they were
 * found, because the instance and the preferences file outlive each test.
 */
package org.evlelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.evlelin.messages.Messages;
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

	/**
	 * Searches depth first by component name, checking a parent before its children, and returns
	 * null when no descendant has that name.
	 */
	private static Component named(Container in, String name) {
		for (Component c : in.getComponents()) {
			Component found = name.equals(c.getName()) ? c : c instanceof Container ? named((Container) c, name) : null;
			if (found != null) return found;
		}
		return null;
	}

	@Test
	void boxesOfTheTabStoreTheirOptionAsTheyToggle() throws Exception {
		TestApp.start();
		GlobalApp app = GlobalApp.getInstance();
		// The keys are in the same order as the options array below, so boxes[k] is checked
		// against options[k].
		String[] boxes = { "CustomWindowContent.17", "CustomWindowContent.34", "CustomWindowContent.35", "CustomWindowContent.41" };
		for (int k = 0; k < boxes.length; k++) {
			JCheckBox box = (JCheckBox) named(TestApp.mainWindow(), Messages.getString(boxes[k]));
			// twice, so the option ends as it was; doClick toggles as the space bar does
			for (int i = 0; i < 2; i++) {
				// invokeAndWait lets the box's listeners finish on the event thread before the
				// option is read.
				SwingUtilities.invokeAndWait(box::doClick);
				boolean[] options = { app.isSaveLocationAndSizeWindows(), app.isActivateUpdate(), app.isSendLog(), app.isStats() };
				assertEquals(box.isSelected(), options[k], boxes[k]);
			}
		}
	}

	@Test
	void optionsSavedAtExitAreInForceAtNextStart() throws Exception {
		TestApp.start();
		GlobalApp app = GlobalApp.getInstance();
		boolean[] before = { app.isSaveLocationAndSizeWindows(), app.isActivateUpdate(), app.isSendLog(), app.isStats() };
		try {
			// Both values are tried, so an option that never changes fails one of the two rounds.
			for (boolean on : new boolean[] { true, false }) {
				set(app, on);
				// Saves as the exit does. The options are then flipped in memory, so only the
				// reload can bring back on.
				new SaveBeforeExit().init();
				set(app, !on);
				// next start (EvlelinApplicationForMac, EvlelinApplication): the file is read again
				app.getUserPreferences();
				assertNull(app.getMyPrefs().getFileCreated());
				// The return values are dropped, and the asserts below read the app's flags only
				// after these calls.
				PreferencesManager.getActivateUpdate();
				PreferencesManager.getSendLog();
				PreferencesManager.getStatistics();
				assertEquals(on, PreferencesManager.isSaveLocationAndSizeWindowsPref(), "window places");
				assertEquals(on, app.isActivateUpdate(), "update");
				assertEquals(on, app.isSendLog(), "send log");
				assertEquals(on, app.isStats(), "statistics");
			}
		} finally {
			// Restores the values read before the test and saves them again, so the preferences
			// file ends as it began.
			app.setSaveLocationAndSizeWindows(before[0]);
			app.setActivateUpdate(before[1]);
			app.setSendLog(before[2]);
			app.setStats(before[3]);
			new SaveBeforeExit().init();
		}
	}
}
