/*
 * Builds and shows the About dialog on whatever thread calls run, since the class is a Runnable.
 * The constructor only stores the text lines; run then creates a fixed-size JDialog with absolute
 * positioning and centres it on screen. It fills a header panel that paints a background image,
 * with a logo, a title, a clickable web label and a styled read-only text pane built from those
 * lines. The header panel, logo, title, drag offsets, border and exception come from the Window
 * superclass. Any failure while building is caught, stored in exception and sent to the
 * notification service.
 */
package org.evlelin.ihm.dialog;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.window.Window;
import org.evlelin.messages.Messages;
import org.evlelin.tools.Tools;

/**
 * This class defines the Evlelin Local File application About dialog.
 * 
 * 
 */
public class DialogAbout extends Window implements Runnable, IGlobals {

	/**
	 * The log4j logger
	 */
	static final Logger log = Logger.getLogger(DialogAbout.class);

	/**
	 * The About dialog
	 */
	private JDialog jf;

	/**
	 * Window dimensions
	 */
	private int windowWidth, windowHeight;

	/**
	 * Window position
	 */
	private int windowPosX, windowPosY;

	/**
	 * The text content
	 */
	private List<Object> text;

	/**
	 * Each element of text must be an Object[] whose [0] is a String and whose [1] is a Style; run
	 * casts them that way, so any other shape fails with a ClassCastException that run's catch
	 * reports.
	 */
	public DialogAbout(List<Object> text) throws EvlelinLFException {
		super("about"); //$NON-NLS-1$
		this.text = text;
	}

	/**
	 * Executed in thread
	 */
	public void run() {
		// Cleared first, so after run the field holds only an error raised by this run.
		exception = null;
		try {
			jf = new JDialog();
			jf.setName("About"); //$NON-NLS-1$
			jf.setResizable(false);

			jf.setLayout(null);

			windowWidth = 380;
			windowHeight = 350;

			Insets insets = jf.getInsets();
			jf.setSize(windowWidth - valueToRemoveFromWindowWidth + insets.left + insets.right, windowHeight + insets.top + insets.bottom);

			GraphicsEnvironment g = GraphicsEnvironment.getLocalGraphicsEnvironment();
			Rectangle bounds = g.getMaximumWindowBounds();
			// Centres on the usable screen area using the nominal 380x350 size: with maximum
			// bounds of 1920x1040 the dialog goes to (770, 345).
			windowPosX = (bounds.width - windowWidth) / 2;
			windowPosY = (bounds.height - windowHeight) / 2;
			jf.setLocation(windowPosX, windowPosY);

			// create a Panel to hold the image
			headerPanel = new JPanel() {
				@Override
				protected void paintComponent(Graphics g) {
					super.paintComponent(g);
					try {
						// paintComponent cannot throw the checked EvlelinLFException, so a failure
						// to draw the background is reported through the notification service
						// instead.
						backgroundImageJPanel(g, 0, 0, windowWidth, windowHeight);
					} catch (EvlelinLFException e) {
						ExceptionNotification.notifyEvlelinLFException(Messages.getString("DialogAbout.4")); //$NON-NLS-1$
					}
				}
			};

			// and add the panel to the frame
			headerPanel.setLayout(null);
			headerPanel.setSize(windowWidth, windowHeight);

			// the logo
			ImageIcon icn = ResourceLoader.getListIcons().get("icnTHOTH"); //$NON-NLS-1$
			// load the image position
			insets = headerPanel.getInsets();
			logo.setIcon(icn);
			logo.setSize(icn.getIconWidth(), icn.getIconHeight());
			logo.setBounds(10 + insets.left, 10 + insets.top, icn.getIconWidth(), icn.getIconHeight());

			headerPanel.add(logo);

			// the title
			proposedTitle = Messages.getString("About"); //$NON-NLS-1$
			title = new JLabel(proposedTitle);
			title.setForeground(Color.BLUE);
			title.setFont(new Font(GlobalApp.getPoliceName(), Font.BOLD, 16));
			title.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
			insets = headerPanel.getInsets();
			// The title height is 1.5 times the font size, here 16 * 1.5 = 24 px; its width is
			// estimated as font size times character count, so a five-character title gets 80 px.
			int hText = (int) (title.getFont().getSize() * 1.5);
			// setBounds(int x, int y, int width, int height)
			title.setBounds(50 + insets.left, 15 + insets.top, title.getFont().getSize() * proposedTitle.length(),
					hText);
			headerPanel.add(title);

			// the Evlelin website label (hyperlink)
			final JLabel tf = new JLabel();
			// the label + hyperlink with href
			tf.setText("<html>" + Messages.getString("DialogAbout.5") + "</html>"); //$NON-NLS-1$ //$NON-NLS-2$
			tf.setFont(new Font(GlobalApp.getPoliceName(), Font.BOLD, 10));
			tf.setOpaque(true);
			tf.setBackground(Color.BLACK);
			tf.setForeground(Color.WHITE);
			tf.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					tf.setCursor(I_IHM.HandCursor);
				}

				@Override
				public void mousePressed(MouseEvent e) {
					try {
						// Any exception from opening the page is caught here and reported, so a
						// failed link does not escape from the mouse handler.
						Tools.newWebPage(Messages.getString("evlelin"), Messages //$NON-NLS-1$
								.getString("DialogAbout.7")); //$NON-NLS-1$
					} catch (Exception e1) {
						ExceptionNotification.notifyEvlelinLFException(Messages.getString("DialogAbout.9")); //$NON-NLS-1$
					}
				}

				/**
				 * Action performed when user releases the mouse on the web link JLabel
				 */
				@Override
				public void mouseReleased(MouseEvent e) {
					// Resets the cursor of the dialog itself, undoing the move cursor set while
					// dragging.
					Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
					jf.setCursor(c);
				}
			});
			// setBounds(int x, int y, int width, int height)
			tf.setBounds(5 + insets.left, windowHeight - 55 + insets.top, 348, 15);
			headerPanel.add(tf);

			// Create the Layout
			StyleContext sc = new StyleContext();
			DefaultStyledDocument doc = new DefaultStyledDocument(sc);
			JTextPane txt = new JTextPane(doc);
			txt.setEditable(false);
			txt.setBackground(BACKGROUND_COLOR3);
			txt.setSize(310, 225);

			Style defaultStyle = sc.getStyle(StyleContext.DEFAULT_STYLE);
			Style mainStyle = sc.addStyle("MainStyle", defaultStyle); //$NON-NLS-1$
			StyleConstants.setLeftIndent(mainStyle, 5f);
			StyleConstants.setRightIndent(mainStyle, 5f);
			StyleConstants.setFirstLineIndent(mainStyle, 12f);
			StyleConstants.setFontFamily(mainStyle, GlobalApp.getPoliceName());
			StyleConstants.setFontSize(mainStyle, 14);

			String txtToInsert;
			int nbLines = text.size();
			int pos = 0;
			Object obj;
			Object line[];
			// For each line, the style is set at the current offset before the text is inserted. A
			// newline is added to every line except the last, and pos advances by the line length
			// plus one. For lines "Ab" and "Cde", "Ab\n" goes in at 0, pos becomes 3, and "Cde"
			// goes in at 3 with the second style.
			for (int i = 0; i < nbLines; i++) {
				obj = text.get(i);
				line = (Object[]) obj;
				doc.setLogicalStyle(pos, (Style) line[1]);
				if (i + 1 == nbLines) {
					txtToInsert = (String) line[0];
				} else {
					txtToInsert = (String) line[0] + "\n"; //$NON-NLS-1$
				}
				doc.insertString(pos, txtToInsert, null);
				pos += ((String) line[0]).length() + 1;
			}

			// Puts the caret at the start so the scroll pane opens showing the first line.
			txt.setCaretPosition(0);

			// create the scrollPanel with the scroll bar
			JScrollPane scrollPane = new JScrollPane(txt);
			scrollPane.setAlignmentY(21.0f);
			scrollPane.setBorder(null);
			scrollPane.setViewportView(txt);
			scrollPane.setSize(320, 201);
			scrollPane.setOpaque(true);
			scrollPane.setBounds(22 + insets.left, 70 + insets.top, 320, 201);
			headerPanel.add(scrollPane);

			JPanel border = new JPanel();
			border.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			border.setSize(324, 245);
			// The border panel is 2 px larger than the scroll pane on every side: 324x205 at
			// (20,68) around 320x201 at (22,70). This setBounds replaces the height given by
			// setSize. Because it is added after the scroll pane, Swing paints it beneath the
			// text.
			border.setBounds(20 + insets.left, 68 + insets.top, 324, 205);
			border.setOpaque(true);
			headerPanel.add(border);
			// end Create the Layout

			jf.add(headerPanel);

			// Create a custom border
			insets = jf.getInsets();
			windowBorder = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
			// Set it
			jf.getRootPane().setBorder(windowBorder);

			// Define the mouse events for the dialog
			jf.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					// Stores where inside the dialog the drag began; mouseDragged moves the dialog
					// by the pointer's offset from this point.
					moveX = e.getX();
					moveY = e.getY();
					log.info("(X,Y) window  = (" + moveX + "," + moveY + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
					jf.setCursor(c);
				}
			});

			jf.addMouseMotionListener(new MouseMotionAdapter() {
				@Override
				public void mouseDragged(MouseEvent e) {
					Cursor c = new Cursor(Cursor.MOVE_CURSOR);
					jf.setCursor(c);
					jf.setLocation(jf.getLocation().x + (e.getX() - moveX), jf.getLocation().y + (e.getY() - moveY));
					windowPosX = jf.getLocation().x + (e.getX() - moveX);
					windowPosY = jf.getLocation().y + (e.getY() - moveY);
				}
			});

			jf.setVisible(true);

		} catch (Exception e) {
			// Any failure during construction ends here, including a bad text element or a missing
			// resource. The dialog may then be left partly built. The error is wrapped at ERROR
			// level, stored in exception while the object's lock is held, and passed to the
			// notification service.
			synchronized (this) {
				exception = new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("EvlelinWindow.18"), e); //$NON-NLS-1$
				ExceptionNotification.getInstance().go(exception);
			}
		}
	}
}
