/*
 * Menu action that opens the user guide through reflection: it packs a title string, two HTML file
 * names built from the default locale's language and two integers into type-value pairs. It passes
 * them, with the method name initUserGuide, to the helper class named by GlobalApp. An
 * ApplicationException is reported through ExceptionNotification rather than thrown.
 */
package org.evlelin.ihm.menu;

import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.messages.Messages;
import org.evlelin.tools.ReflexionToolBox;

/**
 *  This action is called when the user selects the "UserIndex" item.
 *
 */
@SuppressWarnings("serial")
public class DocAction extends AbstractAction {
	final static Logger log = Logger.getLogger(DocAction.class);
				
	/**
	 * Builder
	 * @param text
	 * @param shortcut
	 */
	public DocAction(String text, KeyStroke shortcut) {
		super(text);
		// Lets menu items built on this action show and respond to the shortcut.
		this.putValue(ACCELERATOR_KEY, shortcut);
	}

	/**
	 * actionPerformed Method
	 * Open documentation
	 * @param   e   
	 */
	public void actionPerformed(ActionEvent e) {
		Vector<Object[]> param = new Vector<Object[]>();
		
		param.add(new Object[]{String.class, Messages.getString("DocAction.1")}); //$NON-NLS-1$
		// With a French default locale this gives userIndex_fr.html, and the next line gives
		// userguide_fr.html.
		param.add(new Object[]{String.class, "userIndex_"+Locale.getDefault().getLanguage()+".html"}); //$NON-NLS-1$ //$NON-NLS-2$
		param.add(new Object[]{String.class, "userguide_"+Locale.getDefault().getLanguage()+".html"}); //$NON-NLS-1$ //$NON-NLS-2$
		param.add(new Object[]{Integer.class, Integer.valueOf(800)});
		param.add(new Object[]{Integer.class, Integer.valueOf(600)});
		
		try {
			ReflexionToolBox.execMethod(GlobalApp.getHelperClassName(), "initUserGuide", param); //$NON-NLS-1$
		} catch (ApplicationException e1) {
			ExceptionNotification.getInstance().go(e1);
		}
	}
}
