package org.evlelin.observer;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JMenu;

import org.evlelin.GlobalApp;
import org.evlelin.exception.ExceptionNotification;

/**
 * Observer of a toolbar window: when the toolbar closes, its item of the window menu
 * (disabled by HieroAction, HelperAction or GrammaticalFormsAction) is enabled again.
 */
@SuppressWarnings("deprecation")
public class ToolBarHandler implements Observer {

	/**
	 * @param o the closed toolbar
	 * @param arg its name, "1", "2" or "3": items 0, 1 and 2 of the window menu
	 */
	public void update(Observable o, Object arg) {
		try {
			List<JMenu> menus = GlobalApp.getInstance().getMenu();
			// no menu off the Mac
			if (menus == null || menus.isEmpty())
				return;
			// Names are 1-based and items 0-based, so "2" enables item 1. A name that is not a
			// number goes to ExceptionNotification.
			menus.get(0).getItem(Integer.parseInt(arg.toString()) - 1).setEnabled(true);
		} catch (Exception e) {
			ExceptionNotification.getInstance().go(e);
		}
	}
}
