package org.evlelin.ihm.basic;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.ihm.I_IHM;

/**
 * Label that keeps its own width and height, read back by getWidth and getHeight instead of the
 * Swing bounds; a label given no size reports its Swing bounds.
 */
public class CJLabel extends JLabel implements IGlobals, I_IHM
{
	
	/**
	 * The horizontal position of the label
	 */
	private int hPosition = 1;
	
	/**
	 * The vertical position of the label
	 */
	private int vPosition = 2;
	
	/**
	 * The width of the the label
	 */
	private int width;
	
	/**
	 * The height of the the label
	 */
	private int height;

	/**
	 * Constructor
	 * @param msg the message to print
	 * @param font the font to set
	 * @param border the border to set
	 * @param fColor the foreground color to set
	 * @param bColor the background color to set
	 */
	public CJLabel(String msg, Font font, Border border, Color fColor, Color bColor)
	{
		super(msg);
		this.setBorder(border);
		this.setFont(font);
		this.setOpaque(true);
		this.setForeground(fColor);
		this.setBackground(bColor);
		// The overriding setter below is called here, so only the field is stored and the text
		// position passed to Swing is left unchanged.
		this.setHorizontalTextPosition(hPosition);
		this.setVerticalTextPosition(vPosition);
	}
	
	/**
	 * Constructor
	 * @param msg the message to print
	 */
	public CJLabel(String msg)
	{
		// This constructor sets no size, so getWidth and getHeight return the Swing bounds until
		// setWidth and setHeight are called.
		super(msg);		
	}
	
	/**
	 * Constructor by default
	 * @param msg the message to print
	 * @param width the width
	 * @param height the height
	 */
	public CJLabel(String msg, int width, int height)
	{
		super(msg);
		this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		// Plain font, while the constructor taking colours uses bold at the same size.
		this.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, GlobalApp.getMinSizeFont()));
		this.setOpaque(true);
		this.setBackground(BACKGROUND_COLOR1);
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Constructor
	 * @param msg the message to print
	 * @param width the width
	 * @param height the height
	 * @param border the border to set
	 */
	public CJLabel(String msg, int width, int height, Border border)
	{
		super(msg);
		this.setBorder(border);
		this.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, GlobalApp.getMinSizeFont()));
		this.setOpaque(true);
		this.setBackground(BACKGROUND_COLOR1);
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Constructor by default
	 * @param msg the message to print
	 * @param width the width
	 * @param height the height
	 * @param border the border to set
	 * @param fColor the foreground color to set
	 * @param bColor the background color to set
	 */
	public CJLabel(String msg, int width, int height, Border border, Color fColor, Color bColor)
	{
		super(msg);
		this.setBorder(border);
		// Bold, unlike the other sized constructors, which use a plain font.
		this.setFont(new Font(GlobalApp.getPoliceName(), Font.BOLD, GlobalApp.getMinSizeFont()));
		this.setOpaque(true);
		this.setForeground(fColor);
		this.setBackground(bColor);
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Constructor
	 * @param msg the message to print
	 * @param font the font to set
	 * @param width the width
	 * @param height the height
	 * @param border the border to set
	 * @param fColor the foreground color to set
	 * @param bColor the background color to set
	 */
	public CJLabel(String msg, Font font, int width, int height, Border border, Color fColor, Color bColor)
	{
		super(msg);
		this.setBorder(border);
		this.setFont(font);
		this.setOpaque(true);
		this.setForeground(fColor);
		this.setBackground(bColor);
		this.setHorizontalTextPosition(hPosition);
		this.setVerticalTextPosition(vPosition);
		this.width = width;
		this.height = height;
	}

	/**
	 * Set the horizontal position
	 * @param position the position to set
	 * @see javax.swing.JLabel#setHorizontalTextPosition(int)
	 */
	public void setHorizontalTextPosition(int position)
	{
		// Only the field is stored: JLabel's own setter is never called, so the value does not
		// reach the label's painting.
		this.hPosition = position;
	}
	
	/**
	 * Set the vertical position
	 * @param position the position to set
	 * @see javax.swing.JLabel#setVerticalTextPosition(int)
	 */
	public void setVerticalTextPosition(int position)
	{
		// Same as the horizontal setter: only the field changes, and the superclass value stays
		// unchanged.
		this.vPosition = position;
	}

    /**
     * Get the width of the label
     * @return the width
     */
    public int getWidth() 
	{
		// Overrides the Swing getter with the stored value; labels built without a size (0) keep
		// the Swing width.
		return (this.width == 0) ? super.getWidth() : this.width;
	}

    /**
     * Get the height the label
     * @return the height
     */
	public int getHeight() 
	{
		return (this.height == 0) ? super.getHeight() : this.height;
	}
	
	/**
	 * Set the width
	 * @param width the width to set
	 */
	public void setWidth(int width)
	{
		// Changes only the reported width, not the component bounds.
		this.width = width;
	}

	/**
	 * Set the height 
	 * @param height the height to set
	 */
	public void setHeight(int height)
	{
		this.height = height;
	}

}
