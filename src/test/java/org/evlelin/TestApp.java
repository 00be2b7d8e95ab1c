package org.evlelin;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.ihm.window.EvlelinWindow;

/**
 * Starts the program once per test run, as its main does, and waits for its windows.
 */
public class TestApp {

	/**
	 * This is only read and set inside the synchronized start(). The program therefore starts once
	 * per JVM, and every test class shares its windows and state.
	 */
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (!started) {
			// The preferences folder under user.home is made first, so it exists even on a fresh
			// home directory.
			new File(System.getProperty("user.home"), "Library/Preferences").mkdirs();
			EvlelinApplicationForMac.main(new String[0]);
			// Waits at most 300 × 100 ms = 30 s. started is set even if the windows never show, so
			// later tests fail on their asserts instead of waiting again.
			for (int i = 0; i < 300 && !shown(); i++) {
				Thread.sleep(100);
			}
			started = true;
		}
		// An empty task on the event thread returns only after the events queued before it have
		// run, so each test starts on a settled UI.
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static boolean shown() throws Exception {
		// All three toolbars and the main window must be showing.
		if (GlobalApp.getInstance().getToolBarList().size() < 3 || mainWindow() == null) {
			return false;
		}
		for (EvlelinToolBar toolbar : GlobalApp.getInstance().getToolBarList()) {
			if (toolbar.getCurrentJf() == null || !toolbar.getCurrentJf().isShowing()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the main window once it shows, else null
	 */
	public static JFrame mainWindow() throws Exception {
		EvlelinWindow window = GlobalApp.getInstance().getCurrentKemetwindow();
		return window != null && window.getJf() != null && window.getJf().isShowing() ? window.getJf() : null;
	}

	/**
	 * @return the first component of that type inside c, depth first, else null
	 */
	public static <T> T first(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			// Descends only into a child that holds a match, so depth-first order is kept across
			// siblings.
			if (child instanceof Container && first((Container) child, type) != null) {
				return first((Container) child, type);
			}
		}
		return null;
	}

	/**
	 * @return the toolbar of that name ("1", "2" or "3")
	 */
	public static EvlelinToolBar toolbar(String name) throws Exception {
		for (EvlelinToolBar toolbar : GlobalApp.getInstance().getToolBarList()) {
			// Toolbars are told apart by the name of their dialog.
			if (name.equals(toolbar.getCurrentJf().getName())) {
				return toolbar;
			}
		}
		return null;
	}
}
