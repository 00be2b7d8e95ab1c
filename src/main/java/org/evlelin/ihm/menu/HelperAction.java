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
 * This action is called when the user selects the "Helper" item.
 *
 */
@SuppressWarnings("serial")
public class HelperAction extends AbstractAction {

	/**
	 * Logger
	 */
	final static Logger log = Logger.getLogger(HelperAction.class);

	private static EvlelinToolBar toolbar;
		
	/**
	 * Builder
	 * @param text text for menu item Helper
	 * @param shortcut shortcut
	 */
	public HelperAction(String text, KeyStroke shortcut) {
		super(text);
		this.putValue(ACCELERATOR_KEY, shortcut);
	}

	/**
	 * actionPerformed Method
	 * open the helper
	 * @param   e
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			// Each call builds a new toolbar and overwrites the static field.
			toolbar = new EvlelinToolBar(Messages.getString("nameOfToolBar.2"), ToolBarsTypeEnum.BUTTONS, "2"); //$NON-NLS-1$
			ToolBarHandler handler2 = new ToolBarHandler();
			toolbar.addObserver(handler2);
		
			// Affichage des fenêtres
			if ((GlobalApp.getInstance().isSaveLocationAndSizeWindows() ) && PreferencesManager.getPrefsList().containsKey("toolbar1_width") ){ //$NON-NLS-1$
				// Slot 1 must agree with the "toolbar1_width" key checked above, or saved bounds
				// of another window are applied.
				GlobalApp.setValues(toolbar,1);
			} else {			
				// Default bounds passed to setDefaultValues when nothing was saved: 170, 110, 730,
				// 450.
				GlobalApp.setDefaultValues(toolbar,170, 110, 730, 450);
			}

			// Display runs later on the event thread via invokeLater.
			SwingUtilities.invokeLater(toolbar);

			// Disabled Item Menu
			JMenu menu1 = IHMTools.getMenu(0);
	
			// Index 1 is the helper entry in the window menu; reordering the menu items in Menu
			// breaks this.
			JMenuItem item2 = menu1.getItem(1);
			item2.setEnabled(false);

			// Item ToolBar in Fenetre Menu 
			if (GlobalApp.getInstance().getToolBarList().size() == 1){
				// Only when the list holds one toolbar, meaning the first window, are the shared
				// controls enabled.
				GlobalApp.getInstance().getToolbarFlag().setEnabled(true);
				GlobalApp.getInstance().getMoveAutoWindow().setEnabled(true);

			}

		} catch (Exception e1) {
			ExceptionNotification.getInstance().go(e1);
		}	
	}
}
