package org.evlelin.tools;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionNotification;

/**
 * Outil d'IHM
 * 
 */
public class IHMTools {

	final static Logger log = Logger.getLogger(IHMTools.class);

	/**
	 * Met le curseur en attente pour l'ouverture d'une application
	 * 
	 * @param current
	 *            la fenetre en cours
	 */
	public static void waitCursorForStart(JFrame current) {
		try {
			// Opacity is set through reflection so the code still compiles where that class is
			// absent; any failure there aborts the whole method silently.
			Class<?> awtUtilitiesClass = Class.forName("com.sun.awt.AWTUtilities");
			  Method mSetWindowOpacity = awtUtilitiesClass.getMethod("setWindowOpacity", Window.class, float.class);
			  // 0.1f makes the window almost transparent while it spreads over the screen with a
			  // wait cursor.
			  mSetWindowOpacity.invoke(null, current, 0.1f);
			  // setUndecorated must come before setVisible; calling it on a displayable frame
			  // throws, which the empty catch hides.
			  current.setUndecorated(true);
			Rectangle bounds = Screen.getMaxScreenToRectangle();
			current.setBounds(bounds);
			current.setVisible(true);
			current.getGlassPane().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// An empty listener makes the frame consume mouse events; one more is added on every
			// call.
			current.addMouseListener(new MouseAdapter() {
			});
			// The wait cursor shows only once the glass pane is visible.
			current.getGlassPane().setVisible(true);
		} catch (Exception ex) {
		}
	}

	/**
	 * Met le curseur en attente pour l'ouverture d'une application
	 * 
	 * @param current
	 *            la fenetre en cours
	 */
	public static void waitCursorForFrame(JFrame current) {
		try {
			Rectangle bounds = Screen.getMaxScreenToRectangle();
			current.setBounds(bounds);
			current.setVisible(true);
			current.getGlassPane().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			current.addMouseListener(new MouseAdapter() {
			});
			current.getGlassPane().setVisible(true);
		} catch (Exception ex) {
		}
	}

	/**
	 * Met le curseur en normal
	 * 
	 * @param current
	 *            la fenetre en cours
	 */
	public static void defaultCursor(JFrame current) {
		try {
			current.getGlassPane().setCursor(
					Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// The glass pane shown by the wait cursor is hidden again.
			current.getGlassPane().setVisible(false);
		} catch (Exception ex) {
		}
	}

	/**
	 * Initialise un boutton
	 * 
	 * @param icon
	 *            le nom de l'image du boutton
	 * @param icon_over
	 *            le nom de l'image du boutton
	 * @param icon_pressed
	 *            le nom de l'image du boutton
	 * @param toolTip
	 *            le texte infobulle
	 * @param mouseEventMethod
	 *            la méthode liée au bouton
	 * @return le bouton initialisé
	 */
	public static JButton initButton(String icon, String icon_over,
			String icon_pressed, String toolTip, final Object[] mouseEventMethod) {
		// Icon names are relative to EvlelinApplication's package under "resources/".
		final JButton bt = new JButton(new ImageIcon(EvlelinApplication.class
				.getResource("resources/" + icon)));
		bt.setContentAreaFilled(false);
		bt.setBorderPainted(false);
		bt.setToolTipText(toolTip);
		bt.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				try {
					// The button is selected on the first press only, so the method runs once and
					// later presses do nothing.
					if (!bt.isSelected()) {
						bt.setSelected(true);
						// mouseEventMethod must hold two Strings then a Vector, as
						// ReflexionToolBox.execMethod expects; other shapes throw
						// ClassCastException.
						ReflexionToolBox.execMethod(
								(String) mouseEventMethod[0],
								(String) mouseEventMethod[1],
								(Vector) mouseEventMethod[2]);
					}
				} catch (ApplicationException e1) {
					ExceptionNotification.getInstance().go(e1);
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				// Once selected, hovering keeps showing the pressed icon.
				if (bt.isSelected()) {
					bt.setIcon(new ImageIcon(EvlelinApplication.class
							.getResource("resources/" + icon_pressed)));
				} else {
					bt.setIcon(new ImageIcon(EvlelinApplication.class
							.getResource("resources/" + icon_over)));
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if (bt.isSelected()) {
					bt.setIcon(new ImageIcon(EvlelinApplication.class
							.getResource("resources/" + icon_pressed)));
				} else {
					bt.setIcon(new ImageIcon(EvlelinApplication.class
							.getResource("resources/" + icon)));
				}
			}

		});
		return bt;
	}

	/**
	 * Ajoute des composants à un panel
	 * 
	 * @param currentPanel
	 *            le panel auquel ajouter les composants
	 * @param listComponents
	 *            la liste des objets a ajouter
	 */
	public static void addListOfComponentsToPanel(JPanel currentPanel,
			Component[] listComponents) {
		for (int i = 0; i < listComponents.length; i++) {
			currentPanel.add(listComponents[i]);
		}

	}

	/**
	 * Convertis une icône en image
	 * 
	 * @param icon
	 *            l'icône a convertir
	 * @return l'image de l'icône
	 */
	public static Image iconToImage(final Icon icon) {
		if (icon instanceof ImageIcon) {
			return ((ImageIcon) icon).getImage();
		} else {
			// Non-ImageIcon icons are painted onto a new RGB image; a zero width or height makes
			// the BufferedImage constructor throw.
			final BufferedImage image = new BufferedImage(icon.getIconWidth(),
					icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);

			icon.paintIcon(null, image.getGraphics(), 0, 0);
			return image;
		}
	}

	/**
	 * Ouvre la fenêtre de sauvegarde de fichier
	 * 
	 * @param mode
	 *            le mode d'ouverture, en directory ou en file
	 * @return le nom du fichier choisi
	 */
	public static String fileSaveChooser(int mode) {
		// An empty string means the dialog was cancelled or closed.
		String fileName = "";

		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(mode);

		int returnVal = fc.showSaveDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			fileName = file.getAbsolutePath();
		}

		return fileName;
	}

	/**
	 * Ouvre la fenêtre d'ouverture de fichier
	 * 
	 * @param mode
	 *            le mode d'ouverture, en directory ou en file
	 * @return le nom du fichier choisi
	 */
	public static String fileOpenChooser(int mode) {
		// An empty string means the dialog was cancelled or closed.
		String fileName = "";

		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(mode);

		int returnVal = fc.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			fileName = file.getAbsolutePath();
		}

		return fileName;
	}

	/**
	 * Retourne la liste des composants d'un JPanel sous la forme d'une ArrayList de Component
	 * 
	 * @param panel le panel
	 * @return la liste des composants
	 */
	public static List<Component> getElementsFromPanel(final JPanel panel){
		ArrayList<Component> list = new ArrayList<Component>();
		Component[] components = panel.getComponents();
		for(int i = 0; i < components.length; i++){
			list.add(components[i]);
		}
		return list;
	}
	
	public static JMenu getMenu(int index) throws ApplicationException{
		List<JMenu> list = GlobalApp.getInstance().getMenu();
		// Throws IndexOutOfBoundsException when the index is outside the menu list.
		return list.get(index);
	}
	
}
