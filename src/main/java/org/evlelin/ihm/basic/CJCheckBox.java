package org.evlelin.ihm.basic;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JCheckBox;

import org.evlelin.GlobalApp;
import org.evlelin.ihm.window.Window;

/**
 * Check box sharing one static icon across all instances, with a fixed font and a caller-given
 * size.
 */
public class CJCheckBox extends JCheckBox
{
	/**
	 * Static container icon
	 */
	private static Icon checkBoxIcon = new Window.CheckBoxIcon();
		
	/**
	 * The width of the checkBox
	 */
	private int width;
	
	/**
	 * The heigth of the checkBox
	 */
	private int height;
	
	/**
	 * Constructor
	 * @param title the checkBox title
	 * @param width the width
	 * @param height the height
	 */
	public CJCheckBox(String title, int width, int height)
	{
		// The static icon is created once when the class loads and reused by every check box.
		super(title, checkBoxIcon);
		// We don't want a background besause we have a background photo 
		this.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 10));
	    this.setOpaque(false);
	    this.width = width;
	    this.height = height;
	    // The component name is the title, so two boxes with the same title carry the same name.
	    this.setName(title);
	}

	 /**
     * Get the width of the checkBox 
     * @return the width
     */
    public int getWidth() 
	{
		// Returns the size given to the constructor rather than the real bounds; setBounds does
		// not change it.
		return this.width;
	}

    /**
     * Get the height of the checkBox 
     * @return the height
     */
	public int getHeight() 
	{
		return this.height;
	}	
	
}
