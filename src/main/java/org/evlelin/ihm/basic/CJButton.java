package org.evlelin.ihm.basic;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Button drawn as its icon alone, with no background, fill or border, and sized on the icon.
 */
public class CJButton extends JButton
{
	/**
	 * The width of the button
	 */
	private int width;
	
	/**
	 * The heigth of the button
	 */
	private int height;
	
	/**
	 * Constructor
	 * @param icn the ImageIcon to set
	 * @param toolTip the tooltip info to set
	 */
	public CJButton(ImageIcon icn, String toolTip)
	{
		super(icn);
		
		// No background
		this.setOpaque(false);
		this.setContentAreaFilled(false);
		this.setBorderPainted(false);
		
		// Tool tip
		this.setToolTipText(toolTip);
		
		// Size
		this.width = icn.getIconWidth();
		// The size is read once from the icon here, so a later setIcon call does not change what
		// getWidth and getHeight report.
		this.height = icn.getIconHeight();
	}
	
	/**
	 * Get the width of the button (the width of its icon)
	 * @return the width
	 */
	public int getWidth()
	{
		// Overrides the Swing getter and returns the icon width instead of the real bounds, so
		// layout code reading it sees the icon size.
		return this.width;
	}
	
	/**
	 * Get the height of the button (the height of its icon)
	 * @return the height
	 */
	public int getHeight()
	{
		return this.height;
	}

}
