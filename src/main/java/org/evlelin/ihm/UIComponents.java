/*
 * Configures Swing for the whole application on the first getInstance call. It sets the system
 * look and feel and replaces the check marks of checkbox and radio menu items with application
 * images. It also gives menus a raised etched border and sets the system font antialiasing
 * property. These settings live in UIManager defaults or system properties rather than in this
 * object, so they reach components whose UI is installed afterwards. Any failure is rethrown as a
 * fatal EvlelinLFException.
 */
package org.evlelin.ihm;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.messages.Messages;

public class UIComponents {

	final static Logger log = Logger.getLogger(UIComponents.class);

	private static UIComponents instance;

	/**
	 * Lazy singleton; if the constructor throws, instance stays null and the next call repeats the
	 * setup.
	 */
	public static UIComponents getInstance() throws EvlelinLFException {
		if (null == instance) {
			instance = new UIComponents();
		}
		return instance;
	}

	private UIComponents() throws EvlelinLFException {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			UIManager.put("CheckBoxMenuItem.checkIcon", new Icon() {
				@Override
				public void paintIcon(Component c, Graphics g, int x, int y) {
					// Both images are fetched and decoded again on every paint. A missing file is
					// reported through ExceptionNotification, and execution then continues to the
					// ImageIcon construction.
					ImageIcon checkedIcon = null, uncheckedIcon = null;
					URL url = EvlelinApplication.class.getResource("resources/ck_checked.png");
					if (url == null) {
						ExceptionNotification
								.notifyEvlelinLFException(Messages.getString("ComponentsEvlelin.2"));
					}
					checkedIcon = new ImageIcon(url);
					url = EvlelinApplication.class.getResource("resources/ck_unchecked.png");
					if (url == null) {
						ExceptionNotification
								.notifyEvlelinLFException(Messages.getString("ComponentsEvlelin.2"));
					}
					uncheckedIcon = new ImageIcon(url);
					Graphics2D g2 = (Graphics2D) g;
					// Moves the origin to the icon's slot so the image can be drawn at fixed
					// offsets; the matching translate back restores the caller's Graphics.
					g2.translate(x, y);
					// The cast ties this icon to JMenuItem components, and the selected state of
					// the item's model picks the image.
					ButtonModel m = ((JMenuItem) c).getModel();
					ImageIcon imageIcon = m.isSelected() ? checkedIcon : uncheckedIcon;
					Image image = imageIcon.getImage();
					// The checked image is drawn 3 pixels higher (y 2 instead of 5) inside the 14
					// by 14 slot.
					int checkBoxIcon_y = 5;
					if (imageIcon == checkedIcon) {
						checkBoxIcon_y = 2;
					}
					g2.drawImage(image, 3, checkBoxIcon_y, c);
					g2.translate(-x, -y);
				}

				@Override
				public int getIconWidth() {
					return 14;
				}

				@Override
				public int getIconHeight() {
					return 14;
				}
			});

			UIManager.put("RadioButtonMenuItem.checkIcon", new Icon() {
				@Override
				public void paintIcon(Component c, Graphics g, int x, int y) {
					ImageIcon checkedIcon = null, uncheckedIcon = null;
					URL url = EvlelinApplication.class.getResource("resources/rd_checked.png");
					if (url == null) {
						ExceptionNotification
								.notifyEvlelinLFException(Messages.getString("ComponentsEvlelin.3"));
					}
					checkedIcon = new ImageIcon(url);
					url = EvlelinApplication.class.getResource("resources/rd_unchecked.png");
					if (url == null) {
						ExceptionNotification
								.notifyEvlelinLFException(Messages.getString("ComponentsEvlelin.3"));
					}
					uncheckedIcon = new ImageIcon(url);

					Graphics2D g2 = (Graphics2D) g;
					g2.translate(x, y);
					ButtonModel m = ((JMenuItem) c).getModel();
					ImageIcon imageIcon = m.isSelected() ? checkedIcon : uncheckedIcon;
					Image image = imageIcon.getImage();
					// Radio images are drawn at y 0 for both states, unlike the checkbox offsets.
					g2.drawImage(image, 3, 0, c);
					g2.translate(-x, -y);
				}

				@Override
				public int getIconWidth() {
					return 14;
				}

				@Override
				public int getIconHeight() {
					return 14;
				}
			});
			UIManager.put("Menu.borderPainted", new Boolean(true));
			UIManager.put("Menu.border", BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			System.setProperty("awt.useSystemAAFontSettings", "on");

		} catch (Exception e) {
			// Look-and-feel class errors and any other exception from the setup all end up here as
			// a fatal error.
			throw new EvlelinLFException(ExceptionLevelEnum.FATAL,
					Messages.getString("ComponentsEvlelin.4"), e);
		}
	}
}
