/*
 * After TestApp.start, checks for a showing main window with three tabs, three named toolbars that
 * are showing, and a count of three from the grammar manager.
 */
package org.evlelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void mainWindowAndToolbarsOpen() throws Exception {
		TestApp.start();
		assertNotNull(TestApp.mainWindow());
		assertEquals(3, TestApp.first(TestApp.mainWindow(), JTabbedPane.class).getTabCount());
		for (String name : new String[] { "1", "2", "3" }) {
			assertTrue(TestApp.toolbar(name).getCurrentJf().isShowing(), "toolbar " + name);
		}
		assertEquals(3, GlobalApp.getInstance().getGrammarManager().getNumberOfConsomns());
	}
}
