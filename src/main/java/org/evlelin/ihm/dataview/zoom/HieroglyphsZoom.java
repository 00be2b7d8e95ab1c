package org.evlelin.ihm.dataview.zoom;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.ihm.I_IHM;

/**
 * This class defines the hieroglyphs window for Zoom class.
 * 
 * 
 */
public class HieroglyphsZoom extends JPanel implements IGlobals, I_IHM {

	/**
	 * The log4j logger
	 */
	static final Logger log = Logger.getLogger(HieroglyphsZoom.class);

	private static int width = 500;
	private static int length = 400;

	/**
	 * The hieroglyphs JPanel content
	 */
	private JPanel hiero;

	/**
	 * Initialize the text
	 */
	public HieroglyphsZoom(String titleKey) {
		// width and length are static and read here, so setWidth/setLength affect only panels
		// built afterwards.
		setBackground(new Color(211, 192, 150));
		setPreferredSize(new Dimension(width, length));

		hiero = new JPanel();
		hiero.setLayout(null);
		// Inner panel is 3 pixels narrower and 20 shorter than the outer one to leave room for its
		// border.
		hiero.setPreferredSize(new Dimension(width - 3, length - 20));
		hiero.setBackground(BACKGROUND_COLOR2);
		hiero.setBorder(BorderFactory.createEtchedBorder());

		add(hiero);
	}

	/**
	 * Initialize the Hieroglyphs
	 */
	public void initHieroglyphs(int id) {
		Insets insetsHiero = hiero.getInsets();
		Icon imageIcon;
		JLabel imageJLabel;
		int x, y;
		hiero.removeAll();

		x = 5;
		y = 5;
		// Icons are laid out left to right with a 3-pixel gap, starting 5 pixels in from the left
		// and top.
		for (int i = 0; i < GlobalApp.getIconList(id).size(); i++) {
			imageIcon = GlobalApp.getIconList(id).get(i);
			imageJLabel = new JLabel();
			imageJLabel.setName("__PRINT__"); //$NON-NLS-1$
			imageJLabel.setIcon(imageIcon);
			// wrap to the next line when the icon does not fit
			if (x + imageIcon.getIconWidth() > hiero.getPreferredSize().width) {
				// Rows are a fixed 40 pixels apart whatever the icon heights, so taller icons
				// overlap the next row.
				y += 40;
				x = 5;
			}
			// setBounds(int x, int y, int width, int height)
			imageJLabel.setBounds(x + insetsHiero.left, y + insetsHiero.top, imageIcon.getIconWidth(),
					imageIcon.getIconHeight());
			hiero.add(imageJLabel);
			x += imageIcon.getIconWidth() + 3;
		}

		hiero.revalidate();
		hiero.repaint();
	}

	/**
	 * Place a hieroglyph in the JPanel
	 */
	public void putHieroglyph(JButton b) {
		// The sign keeps the place the MdC layout gave it in the hieroglyphs area.
		JLabel imageJLabel = new JLabel(b.getIcon());
		imageJLabel.setName("__PRINT__"); //$NON-NLS-1$
		imageJLabel.setBounds(b.getBounds());
		hiero.add(imageJLabel);
	}

	/**
	 * Reinit the HieroglyphsZoom panel with MdC
	 */
	public void initHieroglyphsWithMdC() {
		hiero.removeAll();
	}

	/**
	 * Repaint the HieroglyphsZoom panel with MdC
	 */
	public void repaintHieroglyphsWithMdC() {
		hiero.revalidate();
		hiero.repaint();
	}

	public static void setWidth(int width) {
		HieroglyphsZoom.width = width;
	}

	public static void setLength(int length) {
		HieroglyphsZoom.length = length;
	}

}
