package org.evlelin.tools;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * Screen tools
 */
public class Screen {

	/**
	 * Compute size of the screen
	 * 
	 * @return width and height of the screen
	 */
	public static double[] getMaxScreenToDouble() {
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		// The maximum window bounds exclude areas such as task bars, so they can be smaller than
		// the full screen.
		Rectangle bounds = env.getMaximumWindowBounds();

		double[] ret = { bounds.getWidth(), bounds.getHeight() };

		return ret;
	}

	/**
	 * Compute size of the screen
	 * 
	 * @return rectangle
	 */
	public static Rectangle getMaxScreenToRectangle() {
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		return env.getMaximumWindowBounds();
	}
}
