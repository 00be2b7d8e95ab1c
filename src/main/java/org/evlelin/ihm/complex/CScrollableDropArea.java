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
import org.evlelin.ihm.actions.DropButton;
import org.evlelin.messages.Messages;
import org.evlelin.tools.MethodInfo;

/**
 * Scroll pane over a null-layout panel that accepts drops and paints a papyrus background.
 */
public class CScrollableDropArea
{
	/**
	 * Define a static logger variable so that it references the Logger instance
	 * named CScrollableDropArea.
	 */
	static final Logger log = Logger.getLogger(CScrollableDropArea.class);
	
	/**
	 * The JScrollPane
	 */
	private JScrollPane js;
	
	/**
	 * The drop panel
	 */
	private JPanel dropPanel;
	
	/**
	 * The width of the JScrollPane that is the same as the panel
	 */
	private int width;
	
	/**
	 * The height of the JScrollPane that is the same as the panel
	 */
	private int height;
	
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
	 * @param info the MethodInfo info to execute
	 * @throws Exception
	 */
	public CScrollableDropArea(int width, int height, MethodInfo info) throws Exception 
	{
		// A zero width or height is rejected; negative values are not checked.
		this.width = width;
		this.height = height;
		if(this.width == 0 || this.height == 0)
		{
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("CScrollableDropArea.2"));
		}
		// To handle the background in the dropPanel size
		dropPanel = new JPanel()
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
					// Paint errors are reported, not thrown, because paintComponent cannot throw a
					// checked exception.
					ExceptionNotification.getInstance().go(e);
				}
			}
		};
		dropPanel.setOpaque(false);
		dropPanel.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 10));
		dropPanel.setLayout(null);
		// We can drop the element on the dropPanel
		dropPanel.setTransferHandler(new DropButton(this, dropPanel, GlobalApp.getInstance().getBtsDraggableFlavor(), info));
		// With a null layout the panel has no preferred size, so the vertical scroll bar is shown
		// only if the caller sets one.
		dropPanel.setSize(width, height);
		dropPanel.setBorder(BorderFactory.createEmptyBorder());
		// The JScrollPane with vertical bar
		js = new JScrollPane(dropPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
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
		return this.dropPanel;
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
		// These positions and gaps are static, so changing them affects every drop area at once.
		return posX;
	}

	/**
	 * Set the posX value
	 * @param posX
	 */
	public static void setPosX(int posX)
	{
		CScrollableDropArea.posX = posX;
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
		CScrollableDropArea.posY = posY;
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
		CScrollableDropArea.vGap = gap;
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
		CScrollableDropArea.hGap = gap;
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
			// Drawn five times the area width at the image's own height, so it covers wide content
			// without stretching vertically.
			g.drawImage(image, 0, 0, this.width * 5, image.getHeight(), null);
		}
		catch(Exception e)
		{
			// Any load or draw failure, including a missing resource, is raised as FATAL.
			throw new EvlelinLFException(ExceptionLevelEnum.FATAL, Messages.getString("CScrollableDropArea.1") + " - " + imageName, e);
		}
	}
	
}
