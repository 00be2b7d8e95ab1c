/*
 * Places the application's floating toolbar dialogs in a cascade beside the main window, on its
 * left or right. go picks a side from where the toolbars already sit, the saved "saveSide"
 * preference, and whether the widest toolbar fits between the screen edge and the main window,
 * then moves every toolbar. As a Runnable, run reports any failure through ExceptionNotification
 * and keeps it so getException can return it afterwards.
 */
package org.evlelin.tools;

import java.awt.Rectangle;

import javax.swing.JDialog;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.ihm.window.EvlelinWindow;
import org.evlelin.messages.Messages;

/**
 * <p><b>Positionne automatiquement les barres d'outils à côté de la fenêtre principale</b></p>
 * 
 *
 */
public class MoveAutoToolbars implements Runnable  {

	final static Logger log = Logger.getLogger(MoveAutoToolbars.class);
	private EvlelinLFException exception;

	private final static int LEFT = 1;
	private final static int RIGHT = 2;
	
	/**
	 * Static and reset to 0 on each go call; 0 stands for no saved preference.
	 */
	private static int whishedSide;
	
	public void run() {
		// Cleared first so getException reflects only the latest run.
		exception = null;
		try {
			go();
		}catch (Exception e) {
			synchronized (this) {
				exception = new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("MoveAutoToolbars.1"), e); //$NON-NLS-1$
				
				ExceptionNotification.getInstance().go(exception);
			}
		}
	}

	public synchronized Exception getException() { return exception; }



	private static void go() throws Exception {
		
		int[] max = maxCoordinatesToolbars();
		String valuePref = "0";
		whishedSide = 0;
		if(PreferencesManager.getPrefsList().containsKey("saveSide")) {
			valuePref = (String) PreferencesManager.getPrefsList().get("saveSide");
			// A non-numeric preference makes parseInt throw, which run catches and reports.
			whishedSide = Integer.parseInt(valuePref);
			log.info("Preferences.whishedSide = " + whishedSide);
		}

		int side = getSideOfToolbars();
		log.info("side = " + side);
		// Side 0 means the toolbars overlap the main window horizontally, and -1 means they are
		// split across sides; either way the preference decides. A preference of 0 counts as
		// available, and alignEachToolbar treats any side other than LEFT as right.
		if(side <= 0){
			if(whishedSideIsItAvailable(max, whishedSide)){
				side = whishedSide;
				log.info("side = " + whishedSide);
			}
			else {
				// The opposite side is taken without checking again whether it fits.
				if(whishedSide == LEFT)
					side = RIGHT;
				else
					side = LEFT;
				log.info("new side = " + side);
			}
		}else{
			if(whishedSideIsItAvailable(max, side)){
				log.info("side = " + side);
			}
			else {
				if(side == LEFT)
					side = RIGHT;
				else
					side = LEFT;
				log.info("new side = " + side);
			}
		}

		for(int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++){
			alignEachToolbar(i, side);
		}
		
	}

	/**
	 * Left fits only when the screen's left edge plus the widest toolbar plus 10 pixels stays
	 * before the main window's x; with scr.x 0, widest 200 and window x 150, 210 >= 150, so left
	 * is refused.
	 */
	private static boolean whishedSideIsItAvailable(int[] max, int whishedSide)  throws Exception {
		boolean rep = true;
		
		Rectangle scr = Screen.getMaxScreenToRectangle();
		
		if((whishedSide == LEFT) && 	
			((scr.x + max[0] + 10) >= EvlelinWindow.getInstance("").getJf().getLocation().x))
				rep = false;
		
		// Right fits only when the widest toolbar plus a 10-pixel gap starts after the main
		// window's right edge.
		if((whishedSide == RIGHT) && 	
			((scr.width - max[0] - 10) <= EvlelinWindow.getInstance("").getJf().getLocation().x + EvlelinWindow.getInstance("").getJf().getWidth()))
				rep = false;
		
		return rep;
	}

	
	/**
	 * Returns {widest toolbar width, tallest toolbar height}, both starting from 0.
	 */
	private static int[] maxCoordinatesToolbars() throws ApplicationException{
		int[] rep = new int[2];
		
		for(int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++){
			EvlelinToolBar toolbar = GlobalApp.getInstance().getToolBarList().get(i);
			if(toolbar.getCurrentJf().getWidth() > rep[0])
				rep[0] = toolbar.getCurrentJf().getWidth();
			if(toolbar.getCurrentJf().getHeight() > rep[1])
				rep[1] = toolbar.getCurrentJf().getHeight();
		}
		
		return rep;
	}
	


	/**
	 * Returns the side shared by every toolbar, 0 if they all overlap the main window's horizontal
	 * span, or -1 if they differ; with no toolbars, side[0] throws.
	 */
	private static int getSideOfToolbars() throws Exception{
		
		int[] side = new int[GlobalApp.getInstance().getToolBarList().size()];
		
		for(int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++){
			JDialog tb = GlobalApp.getInstance().getToolBarList().get(i).getCurrentJf();
			if(tb.getLocation().x < EvlelinWindow.getInstance("").getJf().getLocation().x)
				side[i] = LEFT;
			else if(tb.getLocation().x > EvlelinWindow.getInstance("").getJf().getLocation().x + EvlelinWindow.getInstance("").getJf().getWidth()) 
				side[i] = RIGHT;
			
		}

		int rep = side[0];
		for(int i = 0; i < side.length; i++){
			if(side[i] != rep){
				rep = -1;
				break;
			}
		}
		
		return rep;
	}
	
	private static void alignEachToolbar(int index, int side) throws Exception {
		Rectangle scr = Screen.getMaxScreenToRectangle();
		
		EvlelinWindow mainWindow = EvlelinWindow.getInstance(""); //main window //$NON-NLS-1$
		int valueX = mainWindow.getJf().getLocation().x + mainWindow.getJf().getWidth() + 10;
		if(side == LEFT)
			valueX = scr.x + 10;
		
		for(int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++){
			EvlelinToolBar toolbar = GlobalApp.getInstance().getToolBarList().get(i);
			
			// Each toolbar steps 10 pixels right and down: with the window at x 100 and width 800
			// on the right side, valueX is 910 and toolbar 2 goes to x 930, y scr.y + 30. A
			// position past the screen size is pulled back so the toolbar ends 10 pixels from that
			// edge.
			int posX = valueX + (i * 10);
			int posY = scr.y + (i * 10) + 10;
			if(posX >= scr.width)
				posX = scr.width - toolbar.getCurrentJf().getWidth() - 10;
			if(posY >= scr.height)
				posY = scr.height - toolbar.getCurrentJf().getHeight() - 10;
			
			toolbar.getCurrentJf().setLocation(posX, posY);
			
		}
		
		// Only the last toolbar in the list is kept above other windows.
		EvlelinToolBar toolbar = GlobalApp.getInstance().getToolBarList().get(GlobalApp.getInstance().getToolBarList().size() - 1);
		toolbar.getCurrentJf().setAlwaysOnTop(true);
	}
	
}
