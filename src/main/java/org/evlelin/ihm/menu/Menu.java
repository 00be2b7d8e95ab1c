package org.evlelin.ihm.menu;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;
import org.evlelin.messages.Messages;

/**
 * This class is the main menu 
 *
 */
public class Menu {

	/**
	 * Logger
	 */
	final static Logger log = Logger.getLogger(Menu.class);
	
	/**
	 * Instance 
	 */
	private static Menu instance = null;
	
	/**
	 * An Action to open the User Guide
	 */
	private Action docAction;

	/**
	 * An Action to open the Hiero Editor
	 */
	private Action hieroAction;

	/**
	 * An Action to open the Helper
	 */
	private Action helperAction;

	/**
	 * An Action to open the grammatical forms
	 */
	private Action grammaticalformsAction;

	/**
	 * The main menu for the Fenetre item
	 */
	private JMenu windowMenu;

	/**
	 * The main menu for the Help item
	 */
	private JMenu helpMenu;

	/**
	 * Getter
	 * @return Instance
	 */
	public static Menu getInstance(){
		// Lazy singleton with no locking; intended for use from one thread such as the event
		// thread.
		if (null == instance){
			instance = new Menu();
		}
		return instance;
	}

	/**
	 * getMenus Method
	 * @return list of Menus
	 */
	public List<JMenu> getMenus(){
		// Each call builds new JMenu objects and overwrites the fields, so earlier menus are no
		// longer referenced here.
		ArrayList<JMenu> list = new ArrayList<JMenu>();
		
		// Items Menu Help
		helpMenu = new JMenu(Messages.getString("helpMenu")); //$NON-NLS-1$
		helpMenu.add(new JMenuItem(docAction));
		
		// Items Menu Fenetre
		this.windowMenu = new JMenu(Messages.getString("windowMenu")); //$NON-NLS-1$
		// Window menu items start disabled; item order hiero, helper, forms matches the indices 0,
		// 1, 2 used by the actions.
		JMenuItem hiero =  new JMenuItem(hieroAction);
		hiero.setEnabled(false);
		this.windowMenu.add(hiero);
		JMenuItem helper = new JMenuItem(helperAction);
		helper.setEnabled(false);
		this.windowMenu.add(helper);
		JMenuItem gramForms = new JMenuItem(grammaticalformsAction);
		gramForms.setEnabled(false);
		this.windowMenu.add(gramForms);
		
		// Returned order is window menu first, then help.
		list.add(this.windowMenu);
		list.add(helpMenu);
		return list;
	}
	
	/** 
	 * Builder
	 */
	private Menu(){
		// Actions must exist before getMenus wraps them in menu items.
		this.createActions();
	}
	
	/**
	 *  createActions Method
	 * 	It creates all the items Actions
	 */
	private void createActions() {
		
		// Platform menu modifier, e.g. Ctrl on most systems, Command on macOS.
		int shortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		this.docAction = new DocAction(Messages.getString("docItem"), KeyStroke.getKeyStroke(KeyEvent.VK_M, shortcutKeyMask)); //$NON-NLS-1$
		this.hieroAction = new HieroAction(Messages.getString("hieroItem"), KeyStroke.getKeyStroke(KeyEvent.VK_W, shortcutKeyMask)); //$NON-NLS-1$
		this.helperAction = new HelperAction(Messages.getString("helperItem"), KeyStroke.getKeyStroke(KeyEvent.VK_H, shortcutKeyMask)); //$NON-NLS-1$
		this.grammaticalformsAction = new GrammaticalFormsAction(Messages.getString("grammaticalFormsItem"), KeyStroke.getKeyStroke(KeyEvent.VK_G, shortcutKeyMask)); //$NON-NLS-1$
	}
}
