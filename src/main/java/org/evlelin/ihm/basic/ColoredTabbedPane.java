/*
 * Tabbed pane that gives the selected tab a fixed background color while other tabs keep their
 * own, drawn with the basic tab look.
 */
package org.evlelin.ihm.basic;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.ihm.I_IHM;

/**
 * JTabbedPane with color selected
 */
public class ColoredTabbedPane extends JTabbedPane implements IGlobals, I_IHM
{
	/**
	 * Constructor
	 */
	public ColoredTabbedPane() 
	{
        this.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, GlobalApp.getMinSizeFont()));
        this.setOpaque(false);
	}

	/**
	 * Get the color for the background
	 * @see javax.swing.JTabbedPane#getBackgroundAt(int)
	 */
	public Color getBackgroundAt(int index) 
	{
		// Checked on each call, so the color follows the selection with no stored state; with no
		// tab selected the index is -1 and matches no tab.
		if (index == getSelectedIndex()) 
		{		
			return BACKGROUND_COLOR6;
		}
		else
		{
			return super.getBackgroundAt(index);
		}
	}
	
	/**
	 * Upadte the UI 
	 * @see javax.swing.JTabbedPane#updateUI()
	 */
    public void updateUI() 
    {
        // Swing calls updateUI on each look-and-feel change, so the pane always keeps the basic
        // tab rendering.
        setUI(new BasicTabbedPaneUI());
    }
    
}
