package org.evlelin.ihm.complex;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.messages.Messages;

/**
 * Panel with a papyrus background, sized on the window
 */
public class CJPanel 
{
	/**
	 * Define a static logger variable so that it references the Logger instance
	 * named CJPanel.
	 */
	static final Logger log = Logger.getLogger(CJPanel.class);
	
	/**
	 * The panel
	 */
	private JPanel panel;
	
	/**
	 * The width of the panel
	 */
	private int width;
	
	/**
	 * The height of the panel
	 */
	private int height;
	
	/**	
	 * Constructor - set the size of the panel
	 * @throws EvlelinLFException
	 */
	public CJPanel() throws EvlelinLFException 
	{
		// Wraps a null-layout panel that paints a papyrus image over its whole stored size.
		try
		{
			// The current window size is copied into the temporary values, and the size below is
			// read from those copies.
			GlobalApp.getInstance().setWindowWidthTmp(GlobalApp.getInstance().getWindowWidth());
			GlobalApp.getInstance().setWindowHeightTmp(GlobalApp.getInstance().getWindowHeight());
			// To handle the background in the panel size
			panel = new JPanel()
			{
				protected void paintComponent(Graphics g) 
				{
					super.paintComponent(g);
					try 
					{				
						backgroundImageJPanel(g);
					}
					catch (EvlelinLFException e) 
					{
						ExceptionNotification.getInstance().go(e);
					}
				}
			};
			// We don't want a layout yet
			panel.setLayout(null);
			// The panel is 15 pixels narrower than the window; for example, a window 800 wide
			// gives a width of 785.
			this.width = GlobalApp.getInstance().getWindowWidthTmp() - 15;
			this.height = GlobalApp.getInstance().getWindowHeightTmp();
		}
		catch(ApplicationException e)
		{
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, e);
		}
	}
	
	/**
	 * Draw the background photo of the panel (we should have all the size of the panel)
	 * @param g The graphic to use
	 * @throws EvlelinLFException 
	 */
	public void backgroundImageJPanel(Graphics g) throws EvlelinLFException
	{
		// The image is loaded again on every repaint; a missing resource gives a null URL, which
		// the catch below turns into a FATAL exception.
		URL url = EvlelinApplication.class.getResource("resources/papyrus.png");
		try
		{
	    	BufferedImage image = ImageIO.read(url);		
			// Stretched to the stored size, so after setWidth or setHeight the next repaint uses
			// the new values.
			g.drawImage(image, 0, 0, this.width, this.height, null);
		}
		catch(Exception e)
		{
			throw new EvlelinLFException(ExceptionLevelEnum.FATAL, Messages.getString("CJPanel.1") + " - " + "resources/papyrus.png", e);
		}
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
	 * Get the width of the panel
	 * @return the width
	 */
	public int getWidth() 
	{
		return this.width;
	}

    /**
     * Get the height of the panel
     * @return the height
     */
	public int getHeight() 
	{
		return this.height;
	}
	
	/**
	 * Set the width of the panel
	 * @param width
	 */
	public void setWidth(int width)
	{
		this.width = width;
	}

	/**
	 * Set the height of the panel
	 * @param height
	 */
	public void setHeight(int height)
	{
		this.height = height;
	}
	
}
