package org.evlelin.ihm.complex;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.messages.Messages;

/**
 * Scroll pane over a null-layout panel with a papyrus background, like the drop area but without a
 * drop handler.
 */
public class ScrollableArea
{
	/**
	 * Define a static logger variable so that it references the Logger instance
	 * named ScrollableArea.
	 */
	static final Logger log = Logger.getLogger(ScrollableArea.class);
	
	/**
	 * The JScrollPane
	 */
	private JScrollPane js;
	
	/**
	 * The panel
	 */
	private JPanel panel;
	
	/**
	 * The width of the JScrollPane that is the same as the panel
	 */
	private int width;
	
	/**
	 * The height of the JScrollPane that is the same as the panel
	 */
	private int height;
	
	/**
	 * The horizontal gap for the elements of the cadrat
	 */
	private static int hGapForCadrat = 15;
	
	/**
	 * The vertical gap for the elements of the cadrat
	 */
	private static int vGapForCadrat = 5;
	
	/**
	 * The horizontal position x (to better place elements in the window)
	 */
	private static int posX = 20;
	
	/**
	 * The vertical position y (to better place elements in the window)
	 */
	private static int posY = 10;
	
	/**
	 * The vertical gap between two elements
	 */
	private static int vGap = 40;
	
	/**
	 * The horizontal gap between two elements
	 */
	private static int hGap = 3;

	/**	
	 * Constructor - set the size of the scrollable panel
	 * @param width the width of the panel
	 * @param height the height of the panel
	 * @throws EvlelinLFException
	 */
	public ScrollableArea(int width, int height) throws EvlelinLFException
	{
		this.width = width;
		this.height = height;
		// A zero width or height is rejected with the drop area's message key; negative values
		// pass.
		if(this.width == 0 || this.height == 0)
		{
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("CScrollableDropArea.2"));
		}
		// To handle the background in the panel size
		panel = new JPanel()
		{
			protected void paintComponent(Graphics g) 
			{
				super.paintComponent(g);
				try 
				{				
					backgroundImage(g, "papyrusPanel.png");
				}
				catch (EvlelinLFException e) 
				{
					// Paint errors are reported here because paintComponent cannot throw a checked
					// exception.
					ExceptionNotification.getInstance().go(e);
				}
			}
		};
		panel.setOpaque(false);
		panel.setBorder(BorderFactory.createEmptyBorder());
		panel.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 10));
		panel.setLayout(null);
		// With a null layout the panel has no preferred size; the scroll bar depends on one being
		// set by the caller.
		panel.setSize(width, height);
		panel.setBorder(BorderFactory.createEmptyBorder());
		// The JScrollPane with vertical bar
		js = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		js.setOpaque(false);
		js.setSize(width, height);
		js.setVisible(true);
		js.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	}
	
	/**
	 * Get the JScrollPane
	 * @return the Jscrollpane
	 */
	public JScrollPane getJs()
	{
		return this.js;
	}
	
	/**
	 * Set the JScrollPane
	 * @param js the JScrollPane
	 */
	public void setJs(JScrollPane js)
	{
		this.js = js;
	}
	
	/**
	 * Get the panel 
	 * @return the panel
	 */
	public JPanel getPanel()
	{
		return this.panel;
	}
	
	/**
	 * Get the width of the scroll pane that is the same as the one in the panel
	 * @return the width
	 */
	public int getWidth() 
	{
		return this.width;
	}

    /**
     * Get the height of the scroll pane that is the same as the one in the panel
     * @return the height
     */
	public int getHeight() 
	{
		return this.height;
	}
	
	/**
	 * Get the posX
	 * @return the posX
	 */
	public static int getPosX()
	{
		// These statics are shared by every ScrollableArea and are separate from the values in
		// CScrollableDropArea.
		return posX;
	}

	/**
	 * Set the posX value
	 * @param posX
	 */
	public static void setPosX(int posX)
	{
		ScrollableArea.posX = posX;
	}

	/**
	 * Get the posY
	 * @return the posY
	 */
	public static int getPosY()
	{
		return posY;
	}

	/**
	 * Set the posY value
	 * @param posY
	 */
	public static void setPosY(int posY)
	{
		ScrollableArea.posY = posY;
	}

	/**
	 * Get the vGap
	 * @return the vGap
	 */
	public static int getVGap()
	{
		return vGap;
	}

	/**
	 * Set the vGap value
	 * @param gap the gap to set
	 */
	public static void setVGap(int gap)
	{
		ScrollableArea.vGap = gap;
	}
	
	/**
	 * Get the hGapForCadrat
	 * @return the hGapForCadrat
	 */
	public static int gethGapForCadrat()
	{
		// Gap used for cadrat elements, separate from the general hGap.
		return hGapForCadrat;
	}

	/**
	 * Set the hGapForCadrat
	 * @param hGapForCadrat the hGapForCadrat to set
	 */
	public static void sethGapForCadrat(int hGapForCadrat)
	{
		ScrollableArea.hGapForCadrat = hGapForCadrat;
	}

	/**
	 * Get the vGapForCadrat
	 * @return the vGapForCadrat
	 */
	public static int getvGapForCadrat()
	{
		return vGapForCadrat;
	}

	/**
	 * Set the vGapForCadrat
	 * @param vGapForCadrat the vGapForCadrat to set
	 */
	public static void setvGapForCadrat(int vGapForCadrat)
	{
		ScrollableArea.vGapForCadrat = vGapForCadrat;
	}

	/**
	 * Get the hGap
	 * @return the hGap
	 */
	public static int getHGap()
	{
		return hGap;
	}

	/**
	 * Set the hGap value
	 * @param gap the gap to set
	 */
	public static void setHGap(int gap)
	{
		ScrollableArea.hGap = gap;
	}

	/**
	 * Draw the background image of the frame
	 * @param g the graphics item
	 * @param imageName the name of the image
	 * @throws EvlelinLFException
	 */
	private void backgroundImage(Graphics g, String imageName) throws EvlelinLFException
	{
		URL url = EvlelinApplication.class.getResource("resources/" + imageName); // Get the resource file
		try
		{
			BufferedImage image = ImageIO.read(url);		
			// Drawn five times the area width at the image height, matching the drop area's
			// background.
			g.drawImage(image, 0, 0, this.width * 5, image.getHeight(), null);
		}
		catch(Exception e)
		{
			// Raised as ERROR here, while the same failure in the drop area is FATAL.
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("CScrollableDropArea.1") + " - " + imageName, e);
		}
	}
	
}
