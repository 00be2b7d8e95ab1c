package org.evlelin.ihm.toolbar;

import javax.swing.JFrame;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.ihm.I_IHM;

/** 
 * <b>ToolBarToolBox est un ensemble d'utilitaires liées à la création des toolbars.</b>
 * <p>
 * 
 *
 */
public class ToolBarToolBox implements IGlobals,I_IHM
{
	/**
	 * Loger
	 */
	final static Logger log = Logger.getLogger(ToolBarToolBox.class);

	/**
	 * Returns the largest right edge and bottom edge over all toolbars. The x value gets 15 more
	 * pixels of margin; with no toolbars the result is {15, 0}.
	 */
	public static int[] getMaxToolbars() throws ApplicationException
	{
		int[] ret = new int[] { 0, 0 };
		for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++)
		{
			// Reads getJf() from the Window superclass, not the dialog from getCurrentJf().
			JFrame tb = GlobalApp.getInstance().getToolBarList().get(i).getJf();
			if (tb.getLocation().x + tb.getWidth() > ret[0])
			{
				ret[0] = tb.getLocation().x + tb.getWidth();
			}
			if (tb.getLocation().y + tb.getHeight() > ret[1])
			{
				ret[1] = tb.getLocation().y + tb.getHeight();
			}
		}
		
		// Adds a 5-pixel margin and a 10-pixel margin to the right edge only.
		ret[0] += 5 + 10;

		return ret;
	}

	public static int[] getMinToolbars() throws ApplicationException
	{
		// Starts at the screen size, so with no toolbars the result is the screen resolution.
		int[] ret = new int[] { (int) GlobalApp.getInstance().getScreenRes()[0],
				(int) GlobalApp.getInstance().getScreenRes()[1] };
		for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++)
		{
			JFrame tb = GlobalApp.getInstance().getToolBarList().get(i).getJf();
			if (tb.getLocation().x < ret[0])
			{
				ret[0] = tb.getLocation().x;
			}
			if (tb.getLocation().y < ret[1])
			{
				ret[1] = tb.getLocation().y;
			}
		}
		return ret;
	}
	
	/**
	 * <p> Vérifier si les positions minimum des toolBars n'aretent pas
	 * la fenetre principal de l'application. </p>
	 * 
	 * @param pXMainWindow position minium X de la fenetre principal 
	 * @param pYMainWindow position minimum Y de la fenetre principal 
	 * 
	 * @return vraie si la position minimum des toolBars n'aretent pas la
	 * fenetre principal
	 * 
	 * @throws ApplicationException
	 */
	public static boolean isMainWindowHasMinValues(int pXMainWindow,int pYMainWindow) throws ApplicationException {
	
		boolean minIsWindow = true;
		if (GlobalApp.getInstance().getToolBarList().isEmpty())
		{
			return minIsWindow;
		}
		
		int[] minT = getMinToolbars();
		// False when any toolbar sits further left or higher than the main window position.
		if(minT[0] < pXMainWindow || minT[1] < pYMainWindow) {
			minIsWindow = false;
		}
		return minIsWindow;
	}
	
	public static int getMaxXValue(int pXMainWindow) throws ApplicationException {
		int ret  = pXMainWindow;
		
		if (GlobalApp.getInstance().getToolBarList().isEmpty())
		{
			return ret;
		}
		
		int[] maxT = getMaxToolbars();
	    if(maxT[0] > ret) {
	    	ret = maxT[0];
	    }
		
		return ret;
		
	}
	
	public static int getMaxYValue(int pYMainWindow) throws ApplicationException {
		int ret  = pYMainWindow;
		
		if (GlobalApp.getInstance().getToolBarList().isEmpty())
		{
			return ret;
		}
		
		int[] maxT = getMaxToolbars();
		if(maxT[1] > ret) {
			ret = maxT[1];
		}
		
		return ret;
		
	}
	
	
	/**
	 * <p> Trouver l'index dans lequel la fenetre est la position X est la petite.</p>
	 * 
	 * @param xRef position X de reference
	 * 
	 * @return un index si l'une des fenetres à X <= xRef sinon -1
	 * 
	 * @throws ApplicationException
	 */
	public static int getXMinIndexToolbars(int xRef) throws ApplicationException
	{
		// Expects at least one registered toolbar, because get(0) fails on an empty list.
		JFrame tb = GlobalApp.getInstance().getToolBarList().get(0).getJf();
		int ret = 0, value = tb.getLocation().x;
		for (int i = 1; i < GlobalApp.getInstance().getToolBarList().size(); i++)
		{
			tb = GlobalApp.getInstance().getToolBarList().get(i).getJf();
			if (tb.getLocation().x < value)
			{
				ret = i;
				value = tb.getLocation().x;
			}
		}
		// Returns -1 when even the leftmost toolbar is to the right of xRef; ties keep the earlier
		// index.
		if (value > xRef)
		{
			ret = -1;
		}
		return ret;
	}
	
	/**
	 * <p>Savoir si une fenetre est en position minimum sur un axe ?</p>
	 * <p>mX ou mY peut être un evennement de déplacement de la souris ou une simple valeur 0</p> 
	 * 
	 * @param mX évenement de déplacement souris sur l'axe X
	 * @param mY évennement de déplacement souris sur l'axe Y
	 * @param jf fenetre à tester
	 * 
	 * @return <code>true</code> si la fenetre <code>jf</code> ou l'une des toolBars
	 * est en position minimum sur un axe dont le déplacement est négatif
	 * 
	 * @throws ApplicationException
	 */
	public static boolean isOneWindowEqualMin(int mX,int mY,JFrame jf) throws ApplicationException {
		boolean rep = false;
		
		// 5 and 25 are the smallest x and y that dragging allows, so a window at that spot cannot
		// move further in a negative direction.
		if(jf.getLocation().x == 5 && mX < 0) return true;
		if(jf.getLocation().y == 25 && mY < 0) return true;
		
		for(int i=0;i<GlobalApp.getInstance().getToolBarList().size();i++) {
			JFrame tb = GlobalApp.getInstance().getToolBarList().get(i).getJf();
			if(tb.getLocation().x == 5 && mX < 0) {
				rep = true;
				break;
			}
			if(tb.getLocation().y == 25 && mY < 0) {
				rep = true;
				break;
			}
		}
		
		return rep;
	}

	
}
