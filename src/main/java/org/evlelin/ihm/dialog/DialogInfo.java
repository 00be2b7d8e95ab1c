package org.evlelin.ihm.dialog;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.messages.Messages;

/**
 * Message dialog of the application, in the look of Tools.confirm.
 */
public class DialogInfo implements I_IHM {

	/**
	 * Shows a message with an OK button.
	 * 
	 * @param message
	 *            text to show
	 * @param modal
	 *            <code>true</code>: returns once the dialog is closed; <code>false</code>: returns at once
	 * @param exit
	 *            <code>true</code>: closing the dialog ends the program
	 * @throws ApplicationException
	 *             when the dialog cannot be shown (no display...)
	 */
	public static void show(String message, final boolean modal, final boolean exit) throws ApplicationException {
		try {
			// The panel has no layout manager, so every bound below is computed from these two
			// sizes.
			int width = 350, height = 150;
			final JDialog dialog = new JDialog((Frame) null, Messages.getString("nameOfWindow"), modal); //$NON-NLS-1$
			dialog.setResizable(false);

			// the icons may not be loaded yet (resources error at start)
			ImageIcon iconDialog = ResourceLoader.getListIcons().get("icndialog"); //$NON-NLS-1$
			if (iconDialog != null)
				dialog.setIconImage(iconDialog.getImage());

			JPanel panel = new JPanel();
			panel.setLayout(null);
			panel.setPreferredSize(new Dimension(width, height));
			Insets insets = panel.getInsets();

			JTextArea label = new JTextArea(message);
			label.setLineWrap(true);
			label.setWrapStyleWord(true);
			label.setBackground(BACKGROUND_COLOR1);
			label.setEditable(false);
			// With the sizes above, the text area is 325 by 100, which leaves 50 pixels below it
			// for the button.
			label.setBounds(insets.left + 10, insets.top + 10, width - 25, height - 50);
			panel.add(label);

			final JButton btOk = new JButton("OK"); //$NON-NLS-1$
			// The button is centred at x = (350 - 100) / 2 = 125, and its bottom edge sits 5
			// pixels above the panel's.
			btOk.setBounds((width - 100) / 2, height - 30, 100, 25);
			btOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					close(dialog, exit);
				}
			});
			panel.add(btOk);

			dialog.setContentPane(panel);
			// Closing from the window frame also goes through close(), so exit is honoured either
			// way.
			dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			dialog.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent we) {
					close(dialog, exit);
				}
			});
			dialog.pack();
			dialog.setLocationRelativeTo(null);
			// When modal, this call blocks until close() hides the dialog.
			dialog.setVisible(true);
		} catch (Exception e) {
			// Any failure is rethrown with the message text, including a missing display.
			throw new ApplicationException(ExceptionLevelEnum.ERROR, message, e);
		}
	}

	/**
	 * Closes the dialog, and ends the program if asked.
	 */
	private static void close(JDialog dialog, boolean exit) {
		dialog.setVisible(false);
		dialog.dispose();
		if (exit)
			System.exit(0);
	}
}
