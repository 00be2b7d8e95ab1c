/*
 * Opens the About dialog through Tools.aboutApplication on the Swing event thread and checks that
 * its text pane shows the CustomAbout lines joined by newlines.
 */
package org.evlelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.evlelin.messages.Messages;
import org.evlelin.tools.Tools;
import org.junit.jupiter.api.Test;

/**
 * About (the main window's About label): the dialog shows the lines CustomAbout.0 to n-1.
 */
class AboutTest {

	/**
	 * Returns the showing dialog named About, or null, in which case assertNotNull fails the test.
	 */
	private static JDialog about() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && "About".equals(w.getName()) && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	@Test
	void aboutShowsTheTextOfCustomAbout() throws Exception {
		TestApp.start();
		SwingUtilities.invokeAndWait(() -> Tools.aboutApplication());
		// The empty task on the event queue lets any events posted during the first call run
		// before the dialog is searched for.
		SwingUtilities.invokeAndWait(() -> { });
		JDialog dialog = about();
		assertNotNull(dialog);
		try {
			StringBuilder expected = new StringBuilder();
			// CustomAbout.nb gives the line count; a non-numeric entry makes parseInt throw
			// NumberFormatException.
			int nb = Integer.parseInt(Messages.getString("CustomAbout.nb"));
			for (int i = 0; i < nb; i++) {
				expected.append(i == 0 ? "" : "\n").append(Messages.getString("CustomAbout." + i));
			}
			assertEquals(expected.toString(), TestApp.first(dialog.getContentPane(), JTextPane.class).getText());
		} finally {
			// Disposed in finally, so a failed assertion does not leave an About dialog showing
			// for later tests.
			SwingUtilities.invokeAndWait(() -> dialog.dispose());
		}
	}
}
