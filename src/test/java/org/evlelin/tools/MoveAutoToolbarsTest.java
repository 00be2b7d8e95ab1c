package org.evlelin.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.evlelin.GlobalApp;
import org.evlelin.TestApp;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.junit.jupiter.api.Test;

/**
 * The automatic placement of the toolbars (the main window's placement button): the toolbars go
 * to the right of the main window when the widest of them fits there, else to the left.
 */
class MoveAutoToolbarsTest {

	/** Places the main window so that its right edge leaves {@code room} pixels to the screen's edge, runs the placement, returns the first toolbar's x. */
	private static int placeWithRoomOnTheRight(JFrame main, int room) throws Exception {
		Rectangle scr = Screen.getMaxScreenToRectangle();
		// invokeAndWait ensures the frame has moved before the placement reads its location.
		SwingUtilities.invokeAndWait(() -> main.setLocation(scr.width - room - main.getWidth(), main.getY()));
		// the toolbars start on the right of the main window, the side the placement keeps if it can
		for (EvlelinToolBar toolbar : GlobalApp.getInstance().getToolBarList()) {
			toolbar.getCurrentJf().setLocation(scr.width - 5, toolbar.getCurrentJf().getY());
		}
		MoveAutoToolbars process = new MoveAutoToolbars();
		process.run();
		// The placement keeps its own failure. A null result means it ran through.
		assertEquals(null, process.getException());
		return GlobalApp.getInstance().getToolBarList().get(0).getCurrentJf().getX();
	}

	@Test
	void sideChosenByTheWidestToolbar() throws Exception {
		TestApp.start();
		JFrame main = TestApp.mainWindow();
		Point mainPlace = main.getLocation();
		List<Point> places = new ArrayList<Point>();
		int widest = 0;
		for (EvlelinToolBar toolbar : GlobalApp.getInstance().getToolBarList()) {
			JDialog jd = toolbar.getCurrentJf();
			// Places are recorded in list order, and the finally block restores them by the same
			// index.
			places.add(jd.getLocation());
			widest = Math.max(widest, jd.getWidth());
		}
		try {
			Rectangle scr = Screen.getMaxScreenToRectangle();
			// room for the widest toolbar: right of the main window
			int x = placeWithRoomOnTheRight(main, widest + 20);
			// The toolbar is expected 10 pixels past the main window's right edge.
			assertEquals(main.getX() + main.getWidth() + 10, x);
			// less room than the widest toolbar needs (though more than the tallest one is high): left
			assertEquals(scr.x + 10, placeWithRoomOnTheRight(main, widest + 5));
		} finally {
			// The main window and toolbars are restored so that later tests start from the
			// original layout.
			SwingUtilities.invokeAndWait(() -> main.setLocation(mainPlace));
			for (int i = 0; i < places.size(); i++) {
				JDialog jd = GlobalApp.getInstance().getToolBarList().get(i).getCurrentJf();
				jd.setLocation(places.get(i));
				jd.setAlwaysOnTop(false);
			}
		}
	}
}
