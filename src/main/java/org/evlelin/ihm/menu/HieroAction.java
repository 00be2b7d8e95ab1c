/*
 * Menu action that opens a COMPLETE toolbar window with id 1, observed by a ToolBarHandler, placed
 * from saved preferences or fixed defaults and started on the Swing event thread. It then disables
 * item 0 of menu 0 and, when the global toolbar list holds exactly one toolbar, enables the
 * toolbar flag and auto-move items. Any exception goes to ExceptionNotification.
 */
package org.evlelin.ihm.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.ihm.toolbar.ToolBarsTypeEnum;
import org.evlelin.messages.Messages;
import org.evlelin.observer.ToolBarHandler;
import org.evlelin.tools.IHMTools;
import org.evlelin.tools.PreferencesManager;

/**
 * This action is called when the user selects the "Graphics Editor" item.
 */
@SuppressWarnings("serial")
public class HieroAction extends AbstractAction {

	/**
	 * Logger
	 */
	final static Logger log = Logger.getLogger(HieroAction.class);


	/** toolbar properties*/
	private static EvlelinToolBar toolbar;

		
	/**
	 * Builder
	 */
	public HieroAction(String text, KeyStroke shortcut) {
		super(text);
		this.putValue(ACCELERATOR_KEY, shortcut);
	}

	/**
	 * actionPerformed Method
	 * @param	e	the action event
	 */
	public void actionPerformed(ActionEvent e) {
		try {	
			toolbar = new EvlelinToolBar(Messages.getString("nameOfToolBar"), ToolBarsTypeEnum.COMPLETE, "1"); //$NON-NLS-1$

			ToolBarHandler handler1 = new ToolBarHandler();
			toolbar.addObserver(handler1);
	
			// Affichage des fenêtres
			if ((GlobalApp.getInstance().isSaveLocationAndSizeWindows() ) && PreferencesManager.getPrefsList().containsKey("toolbar0_width") ){ //$NON-NLS-1$
				// Saved geometry is read only when saving is switched on and the toolbar0_width
				// preference exists; index 0 pairs with that key.
				GlobalApp.setValues(toolbar,0);
			} else {			
				GlobalApp.setDefaultValues(toolbar,210, 390, 730, 50);
			}

			// The toolbar runs later on the event thread, so the steps below may finish before it
			// appears.
			SwingUtilities.invokeLater(toolbar);

			// Disabled Item Menu
			JMenu menu = IHMTools.getMenu(0);
			
			JMenuItem item = menu.getItem(0);
			item.setEnabled(false);

			// Item ToolBar in Fenetre Menu 
			if (GlobalApp.getInstance().getToolBarList().size() == 1){
				GlobalApp.getInstance().getToolbarFlag().setEnabled(true);
				GlobalApp.getInstance().getMoveAutoWindow().setEnabled(true);
			}

		} catch (Exception e1) {
			ExceptionNotification.getInstance().go(e1);
		}
	}
}
