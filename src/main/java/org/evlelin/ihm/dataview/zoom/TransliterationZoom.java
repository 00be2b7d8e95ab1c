package org.evlelin.ihm.dataview.zoom;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.basic.CJTextArea;
import org.evlelin.messages.Messages;

/**
 * This class defines the transliteration window for Zoom class.
 * 
 * 
 */public class TransliterationZoom extends JPanel implements IGlobals, I_IHM {

	/**
	 * The log4j logger
	 */
	static final Logger log = Logger.getLogger(TransliterationZoom.class);

	/**
	 * The transliteration JPanel content
	 */
	private static CJTextArea[] transliteration = new CJTextArea[10];

	private static int width = 500;
	/**
	 * Static and read only in the constructor; setLength applies to panels created afterwards.
	 */
	private static int length = 400;

	/**
	 * Initialize the transliteration
	 */
	public TransliterationZoom(int slot, String titleKey) {
		// slot picks the shared static slot (0-9); building a second panel with the same
		// slot replaces the area that setTransliteration writes to.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBackground(new Color(211, 192, 150));
		setPreferredSize(new Dimension(width, length));

		// Transliteration pattern
		Box titlePanel = Box.createHorizontalBox();
		JLabel titleLB = new JLabel(Messages.getString(titleKey));
		titleLB.setFont(new Font(GlobalApp.getPoliceName(), Font.BOLD, 11));
		titlePanel.add(titleLB);
		// A zero-width strut adds no space.
		titlePanel.add(Box.createHorizontalStrut(0));
		add(titlePanel);
		add(Box.createRigidArea(new Dimension(0, 5)));
		transliteration[slot] = new CJTextArea("", BorderFactory.createEtchedBorder()); //$NON-NLS-1$
		transliteration[slot].setBackground(BACKGROUND_COLOR2);
		add(transliteration[slot]);
	}

	/**
	 * Set the transliteration text
	 */
	public static void setTransliteration(String text, int slot) {
		// Throws NullPointerException when no TransliterationZoom has yet been built for this
		// slot.
		transliteration[slot].setText(text);
	}

	public static void setWidth(int width) {
		TransliterationZoom.width = width;
	}

	public static void setLength(int length) {
		TransliterationZoom.length = length;
	}

}
