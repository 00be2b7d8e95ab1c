package org.evlelin.ihm.basic;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Painter of the main window's tabs: the selected tab is filled with the colour of
 * ColoredTabbedPane.getBackgroundAt.
 */
public class TabbedPaneGUI extends BasicTabbedPaneUI
{
	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected)
	{
		if (isSelected)
		{
			g.setColor(tabPane.getBackgroundAt(tabIndex));
			// The fill starts one pixel in and stops two short on the right, so the tab border
			// stays visible; the bottom edge is filled.
			g.fillRect(x + 1, y + 1, w - 3, h - 1);
		}
		else
		{
			// Unselected tabs keep the look-and-feel default.
			super.paintTabBackground(g, tabPlacement, tabIndex, x, y, w, h, isSelected);
		}
	}
}
