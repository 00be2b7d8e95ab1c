package org.evlelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class StartTest {

	private static JTabbedPane tabs(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTabbedPane) {
				return (JTabbedPane) child;
			}
			if (child instanceof Container && tabs((Container) child) != null) {
				return tabs((Container) child);
			}
		}
		return null;
	}

	@Test
	void mainWindowAndToolbarsOpen() throws Exception {
		TestApp.start();
		assertNotNull(TestApp.mainWindow());
		assertEquals(3, tabs(TestApp.mainWindow()).getTabCount());
		for (String name : new String[] { "1", "2", "3" }) {
			assertTrue(TestApp.toolbar(name).isShowing(), "toolbar " + name);
		}
		assertEquals(3, GlobalApp.getInstance().getGrammarManager().getNumberOfConsomns());
	}
}
