package org.evlelin.helper;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.EvlelinApplication;
import org.evlelin.content.CustomToolBar2;
import org.evlelin.content.CustomToolBarFooter;
import org.evlelin.content.CustomToolBarsSelector;
import org.evlelin.content.tab.HTTab;
import org.evlelin.content.tab.THTab;
import org.evlelin.exception.ApplicationException;

/**
 * The help handler: loads the help files and runs the interactive help.
 */
public class Help {

	static final Logger log = Logger.getLogger(Help.class);

	/**
	 * Keyed by the button number parsed from a button name, each value is { index in the panel's
	 * component list, x, y }; it is refilled on each call and shared by all instances.
	 */
	private static HashMap<Integer, Integer[]> infoBt = new HashMap<Integer, Integer[]>();

	/**
	 * 
	 * Method executed to shot an help panel for a given file. The file name is automatically loaded in.
	 * 
	 * @param title
	 *            the help window title
	 * @param leftFileName
	 *            the help index file name (describe the table of contents)
	 * @param rightFileName
	 *            the help content file name (describe the text)
	 * @param width
	 *            the default width of the panel
	 * @param height
	 *            the default height of the panel
	 * @throws ApplicationException
	 */
	public void initHelp(String title, String leftFileName, String rightFileName, Integer width, Integer height)
			throws ApplicationException {

		Vector<Object[]> param = new Vector<Object[]>();
		// The title is appended to a copy of this vector when the window closes, so unselectButton
		// receives (list, title) in that order.
		param.add(new Object[] { ArrayList.class, GlobalApp.getInstance().getSelectedHelpButtonsList() });

		Helper helper = new Helper(title, leftFileName, rightFileName, new Object[] { GlobalApp.getHelperClassName(),
				"unselectButton", param }); //$NON-NLS-1$
		helper.setWidth(width);
		helper.setHeight(height);
		try {
			helper.show();
		} catch (Exception e) {
			ApplicationException.logExceptionWithoutExit(e);
		}

	}

	/**
	 * 
	 * Method executed to show an help panel for a given file. The file name is automatically loaded in.
	 * 
	 * @param title
	 *            the help window title
	 * @param leftFileName
	 *            the help file name
	 * @param width
	 *            the default width of the panel
	 * @param height
	 *            the default height of the panel
	 * @throws ApplicationException
	 */
	public void initMinHelp(String title, String leftFileName, Integer width, Integer height) throws ApplicationException {

		Vector<Object[]> param = new Vector<Object[]>();
		param.add(new Object[] { ArrayList.class, GlobalApp.getInstance().getSelectedHelpButtonsList() });

		SimpleHelper helper = new SimpleHelper(title, leftFileName, new Object[] { GlobalApp.getHelperClassName(),
				"unselectButton", param }); //$NON-NLS-1$
		helper.setWidth(width);
		helper.setHeight(height);
		try {
			helper.show();
		} catch (Exception e) {
			ApplicationException.logExceptionWithoutExit(e);
		}

	}

	/**
	 * 
	 * Method executed to shot an help panel for a given file. The file name is automatically loaded in.
	 * 
	 * @param title
	 *            the help window title
	 * @param leftFileName
	 *            the help index file name (describe the table of contents)
	 * @param rightFileName
	 *            the help content file name (describe the text)
	 * @param width
	 *            the default width of the panel
	 * @param height
	 *            the default height of the panel
	 * @throws ApplicationException
	 */
	public void initUserHelp(String title, String leftFileName, String rightFileName, Integer width, Integer height)
			throws ApplicationException {
		Vector<Object[]> param = new Vector<Object[]>();
		// This vector is built but never passed on, so closing this window calls nothing and no
		// button is unselected.
		param.add(new Object[] { ArrayList.class, GlobalApp.getInstance().getSelectedHelpButtonsList() });

		Helper helper = new Helper(title, leftFileName, rightFileName);
		helper.setWidth(width);
		helper.setHeight(height);
		try {
			helper.show();
		} catch (Exception e) {
			ApplicationException.logExceptionWithoutExit(e);
		}
	}

	/**
	 * 
	 * Method executed to shot the user guide panel for a given file. The file name is automatically loaded in.
	 * 
	 * @param title
	 *            the help window title
	 * @param leftFileName
	 *            the help index file name (describe the table of contents)
	 * @param rightFileName
	 *            the help content file name (describe the text)
	 * @param width
	 *            the default width of the panel
	 * @param height
	 *            the default height of the panel
	 * @throws ApplicationException
	 */
	public void initUserGuide(String title, String leftFileName, String rightFileName, Integer width, Integer height)
			throws ApplicationException {
		Vector<Object[]> param = new Vector<Object[]>();
		param.add(new Object[] { ArrayList.class, GlobalApp.getInstance().getSelectedHelpButtonsList() });

		Helper helper = new Helper(title, leftFileName, rightFileName);
		helper.setWidth(width);
		helper.setHeight(height);
		try {
			helper.showUserGuide();
		} catch (Exception e) {
			ApplicationException.logExceptionWithoutExit(e);
		}
	}

	/**
	 * 
	 * Method used to unselect a button when the user close the associated help panel
	 * 
	 * @param selectedHelpButtonsList
	 *            ArrayList<Object[]>, the list of selected buttons
	 * @param title
	 *            the search title
	 * @throws ApplicationException
	 */
	public void unselectButton(ArrayList selectedHelpButtonsList, String title) throws ApplicationException {
		Object[] obj = null;
		int i = 0;
		int groupHelp = 0;
		JPanel panel = null;

		// The list is scanned until an entry's third element equals the title; if none matches,
		// groupHelp stays 0 and obj holds the last entry, or null on an empty list.
		while (i < selectedHelpButtonsList.size()) {
			obj = (Object[]) selectedHelpButtonsList.get(i);
			if (!((String) obj[2]).equals(title)) {
				i++;
			} else {

				((JButton) obj[0]).setIcon(new ImageIcon(EvlelinApplication.class.getResource("resources/" //$NON-NLS-1$
						+ (String) obj[1])));
				((JButton) obj[0]).setSelected(false);
				// Each entry is { button, icon file name, title, group, panel }; the panel at
				// index 4 is read only when the group is above 1.
				groupHelp = (Integer) obj[3];
				/*
				 * indice 2 if - if =< 1 it is a toolbar, and footer if > 1 if 2 it is for hyper_tree management panel else if 3 for tree_hyper management panel else other
				 * panel
				 */
				if (groupHelp > 1)
					panel = (JPanel) obj[4];
				break;
			}
		}

		// Groups 0 and 1 rebuild their whole help panel rather than swapping a single button.
		if (groupHelp <= 1) {
			GlobalApp.getInstance().getHelpPanel(groupHelp).removeAll();
			if (groupHelp == 0)
				CustomToolBarFooter.updateFooterForPhonograms(GlobalApp.getInstance().getHelpPanel(groupHelp));
			else
				CustomToolBar2.updateToolBar(GlobalApp.getInstance().getHelpPanel(groupHelp));
			GlobalApp.getInstance().getHelpPanel(groupHelp).repaint();
		} else {
			// The info button map must be refreshed before the installers below, which read
			// positions from it.
			getInformationsAboutInfoButtons(panel);

			// get the button number
			int number = getButtonNumber((JButton) obj[0]);

			JButton info = null;
			if (groupHelp == 2) {
				info = installBtForHT(number, panel);
			} else if (groupHelp == 3) {
				info = installBtForTH(number, panel);
			} else {
				info = installBtForToolbar(number, panel);
			}

			// The component index was recorded before installation; if an installer adds its
			// button to the panel, removing and re-adding at this index keeps the new button in
			// the old slot.
			int pos = infoBt.get(number)[0];
			// replace old info button by new one
			panel.remove(pos);
			// Removing then adding at the same index keeps later components at their indices only
			// when the installer itself adds nothing to the panel.
			panel.add(info, pos); // TODO : verifier que les index des autres boutons n'ont pas été modifiés..
			panel.repaint();
		}
	}

	/**
	 * 
	 * Help for the HT_Tab.
	 * 
	 * @param number
	 *            the number of the button
	 */
	private JButton installBtForHT(int number, JPanel panel) {
		int posX, posY;
		JButton info = null;
		// A number with no map entry returns null here and unboxing it throws a
		// NullPointerException.
		posX = infoBt.get(number)[1];
		posY = infoBt.get(number)[2];

		switch (number) {
		case 2:
			info = HTTab.installInfo2(panel, posX, posY);
			break;
		case 3:
			info = HTTab.installInfo3(panel, posX, posY);
			break;
		default:
			// Any number other than 2 or 3 falls back to the first info button.
			info = HTTab.installInfo1(panel, posX, posY);
			break;
		}
		return info;
	}

	/**
	 * 
	 * Help for the TH_Tab.
	 * 
	 * @param number
	 *            the number of the button
	 */
	private JButton installBtForTH(int number, JPanel panel) {
		int posX, posY;
		JButton info = null;
		posX = infoBt.get(number)[1];
		posY = infoBt.get(number)[2];

		switch (number) {
		case 5:
			info = THTab.installInfo2(panel, posX, posY);
			break;
		default:
			// Only number 5 maps to the second info button; every other number gets the first.
			info = THTab.installInfo1(panel, posX, posY);
			break;
		}
		return info;
	}

	/**
	 * 
	 * Help for the toolbar.
	 * 
	 * @param number
	 *            the number of the button
	 */
	private JButton installBtForToolbar(int number, JPanel panel) {
		int posX, posY;
		JButton info = null;
		posX = infoBt.get(number)[1];
		posY = infoBt.get(number)[2];
		switch (number) {
		case 6:
			info = CustomToolBarsSelector.installInfo(panel, posX, posY);
			break;
		default:
			// Numbers other than 6 return null, which panel.add at the caller then receives.
			break;
		}
		return info;
	}

	/**
	 * Get jbutton with "info" as name, with the location in container list, the positionX and the positionY
	 * 
	 * @param panel
	 *            the container
	 */
	private void getInformationsAboutInfoButtons(JPanel panel) {
		infoBt.clear();
		Component list[] = panel.getComponents();
		for (int i = 0; i < list.length; i++) {
			if (list[i] instanceof JButton) {
				JButton bt = (JButton) list[i];
				if (bt.getName() != null) {
					if (bt.getName().contains("info")) {
						// A later button with the same number overwrites an earlier one, so only
						// the last position per number is kept.
						infoBt.put(getButtonNumber(bt), new Integer[] { i, bt.getX(), bt.getY() });
					}
				}
			}
		}
	}

	/**
	 * get the number contained in the string. (buttons named 'infoX')
	 * 
	 * @param bt
	 *            must be like 'info1'
	 * @return the number of the button (the single digit following 'info')
	 */
	private int getButtonNumber(JButton bt) {
		// Only the fifth character is read, so 'info12' gives 1; a name shorter than 5 characters
		// throws StringIndexOutOfBoundsException, and a non-digit throws NumberFormatException.
		String nb = bt.getName().substring(4, 5);
		return Integer.parseInt(nb);
	}

}
