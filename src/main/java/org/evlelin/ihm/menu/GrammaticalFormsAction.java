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
 * This action is called when the user selects the "Forms" item.
 *
 */
@SuppressWarnings("serial")
public class GrammaticalFormsAction extends AbstractAction {

	/**
	 * Logger
	 */
	final static Logger log = Logger.getLogger(GrammaticalFormsAction.class);

	private static EvlelinToolBar toolbar;
	
	/**
	 * Builder
	 * @param	text	caption of the Menu
	 * @param	shortcut  shortcut
	 */
	public GrammaticalFormsAction(String text, KeyStroke shortcut) {
		super(text);
		this.putValue(ACCELERATOR_KEY, shortcut);
	}

	/**
	 * actionPerformed Method
	 * open the grammatical forms
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			// The static field is replaced on every call; only the last window opened is kept
			// here.
			toolbar = new EvlelinToolBar(Messages.getString("nameOfToolBar.3"), ToolBarsTypeEnum.COMPLETE, "3"); //$NON-NLS-1$

			ToolBarHandler handler2 = new ToolBarHandler();
			toolbar.addObserver(handler2);

			// Affichage des fenêtres
			if ((GlobalApp.getInstance().isSaveLocationAndSizeWindows() ) && PreferencesManager.getPrefsList().containsKey("toolbar2_width") ){ //$NON-NLS-1$
				// Saved bounds are used only when the option is on and a width for toolbar2 was
				// stored; slot 2 must match the "toolbar2_" prefix.
				GlobalApp.setValues(toolbar,2);		
			} else {			
				// Fallback bounds as passed to setDefaultValues: 280, 270, 730, 445.
				GlobalApp.setDefaultValues(toolbar, 280, 270, 730, 445);
			}

			// The toolbar is handed to invokeLater, so it is shown later on the event thread,
			// after this method returns.
			SwingUtilities.invokeLater(toolbar);
			
			// Disabled Item Menu
			JMenu menu = IHMTools.getMenu(0);	
			// Index 2 is the third item of the window menu, the forms entry, disabled so a second
			// copy cannot be opened.
			JMenuItem item = menu.getItem(2);		
			item.setEnabled(false);

			// Item ToolBar in Fenetre Menu
			if (GlobalApp.getInstance().getToolBarList().size() == 1){
				// With exactly one toolbar listed, this is the first window open, so the window
				// controls are switched on.
				GlobalApp.getInstance().getToolbarFlag().setEnabled(true);
				GlobalApp.getInstance().getMoveAutoWindow().setEnabled(true);
			}

		} catch (Exception e1) {
			ExceptionNotification.getInstance().go(e1);
		}	
	}
}
