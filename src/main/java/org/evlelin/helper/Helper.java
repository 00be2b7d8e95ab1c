/*
 * Builds a non-modal help dialog over the application's root frame, with a read-only index page on
 * the left and a content page on the right. Both pages are loaded from classpath resources
 * resolved beside Doc (show) or UserGuide (showUserGuide). Each pane gets an
 * ActivatedHyperlinkListener whose output is the right pane, so links clicked in either pane open
 * on the content side. Width and height must be set before a show call, since they only feed the
 * split pane's sizes while it is built. On close, an optional callback described by
 * endProcessMethod runs by reflection, with the title appended to its arguments.
 */
package org.evlelin.helper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkListener;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.doc.UserGuide;
import org.evlelin.doc.html.Doc;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.messages.Messages;
import org.evlelin.tools.ReflexionToolBox;

/**
 * Help window with an index pane and a content pane.
 */
public class Helper {

	static final Logger log = Logger.getLogger(Helper.class);

	/**
	 * The index pane's minimum is 160 x 480 and the content pane's is three times as wide (480 x
	 * 480), so 160 + 480 = 640, the default width, is the narrowest split that honours both.
	 */
	private final static int MIN_WIDTH = 160;
	private final static int MIN_HEIGHT = 480;

	/**
	 * the title of the panel
	 */
	private String title;

	/**
	 * the icon of the windows
	 */
	private ImageIcon iconDialog;

	/**
	 * the names of the index and content files to use.
	 */
	private String leftFileName, rightFileName;

	/**
	 * the dimensions of the panel
	 */
	private int width, height;

	/**
	 * the method to call when the help window is closed, as { className, methodName, Vector<Object[]> param }:<br />
	 * className -> the class that contains the method to call (called by Java Reflexion).<br />
	 * methodName -> the method's name.<br />
	 * param -> the parameters of the method; the window title is appended before the call.<br />
	 */
	private Object[] endProcessMethod;

	/**
	 * Defaults to 640 x 480. The icon is looked up under the key icnhelper; if it is absent, show
	 * and showUserGuide refuse to build the window.
	 */
	public Helper(String title, String leftFileName, String rightFileName, Object[] method) {
		this.title = title;
		this.iconDialog = ResourceLoader.getListIcons().get("icnhelper");
		this.leftFileName = leftFileName;
		this.rightFileName = rightFileName;
		this.width = 640;
		this.height = 480;
		// The same array, and so the same vector, is used on every close; each close passes a copy
		// of it with the title appended.
		this.endProcessMethod = method; // must be ready for use !
	}

	/**
	 * With no callback, closing the window only disposes it.
	 */
	public Helper(String title, String leftFileName, String rightFileName) {
		this.title = title;
		this.iconDialog = ResourceLoader.getListIcons().get("icnhelper");
		this.leftFileName = leftFileName;
		this.rightFileName = rightFileName;
		this.width = 640;
		this.height = 480;
		this.endProcessMethod = null;
	}

	/**
	 * Method which shows the more advanced help interface.
	 * @throws Exception 
	 */
	public void show() throws Exception {
		// Title, icon and both file names must all be non-null, or nothing is built and the
		// Helper.1 error is thrown; the close callback is optional.
		if ((title != null) && (iconDialog != null) && (leftFileName != null) && (rightFileName != null)) {
			// The dialog is final so the close listener can dispose it; false makes it modeless,
			// leaving the main window usable.
			final JDialog dialog = new JDialog(GlobalApp.getInstance().getRootFrame(), "[" + title + "]", false);
			dialog.setIconImage(iconDialog.getImage());
			JEditorPane left = new JEditorPane();
			JEditorPane right = new JEditorPane();
			left.setEditable(false);
			left.setBackground(new Color(242, 239, 220));
			right.setEditable(false);
			right.setBackground(new Color(242, 239, 220));

			try {

				// getting the resources of the files
				URL url = Doc.class.getResource(rightFileName);
				// For a resource inside a jar, getPath returns file:...!/entry, so prefixing jar:
				// rebuilds a jar URL that setPage can load.
				right.setPage("jar:" + url.getPath()); //$NON-NLS-1$
				right.setEditable(false);
				// Links in the content pane reload the content pane itself.
				HyperlinkListener hyperlinkListener = new ActivatedHyperlinkListener(right, right);
				right.addHyperlinkListener(hyperlinkListener);

				url = Doc.class.getResource(leftFileName);
				left.setPage("jar:" + url.getPath()); //$NON-NLS-1$
				left.setEditable(false);
				// Links in the index pane load their target into the content pane, which is how
				// the table of contents drives the right side.
				hyperlinkListener = new ActivatedHyperlinkListener(left, right);
				left.addHyperlinkListener(hyperlinkListener);
			} catch (IOException e) {
				// An unreadable page aborts before any layout is done, rethrown as an error
				// carrying message Helper.3.
				throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("Helper.3"), e); //$NON-NLS-1$
			}
			JScrollPane index = new JScrollPane(left);
			index.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			index.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			Dimension minimumSize = new Dimension(MIN_WIDTH, MIN_HEIGHT);
			index.setMinimumSize(minimumSize);

			JScrollPane content = new JScrollPane(right);
			content.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			content.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			minimumSize = new Dimension(MIN_WIDTH * 3, MIN_HEIGHT);
			content.setMinimumSize(minimumSize);

			JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, index, content);
			splitPane.setOneTouchExpandable(true);
			// With the default 640 x 480, the split prefers 640 x 480, may shrink to 320 x 240,
			// and puts its divider at 160, matching the index minimum width.
			splitPane.setPreferredSize(new Dimension(width, height));
			splitPane.setMinimumSize(new Dimension(width / 2, height / 2));
			splitPane.setDividerLocation(width / 4);
			dialog.setContentPane(splitPane);
			// Swing does nothing on close; the listener below disposes the dialog and runs the
			// callback in one place.
			dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					dialog.dispose();
					if (endProcessMethod != null) {
						try {
							@SuppressWarnings("unchecked")
							Vector<Object[]> param = new Vector<Object[]>((Vector<Object[]>) endProcessMethod[2]);
							// The title goes on a copy, so a second close from the same Helper
							// passes the same arguments.
							param.add(new Object[] {String.class, title});
							// The arguments are the copied vector, whose last entry is the String
							// title; as Help builds it, this yields the call unselectButton(list,
							// title).
							ReflexionToolBox.execMethod((String) endProcessMethod[0],
									(String) endProcessMethod[1], param); //$NON-NLS-1$
						} catch (ApplicationException e) {
							// A failing callback is passed to the notification singleton, because
							// a window event has no caller to rethrow to.
							ExceptionNotification.getInstance().go(e);
						}
					}
				}
			});
			// pack sizes the dialog from the split pane's preferred size before it is shown at
			// 200, 200.
			dialog.setLocation(200, 200);
			dialog.pack();
			dialog.setVisible(true);
		} else {
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("Helper.1")); //$NON-NLS-1$
		}
	}

	/**
	 * Method which shows the user guide interface.
	 * @throws Exception 
	 */
	public void showUserGuide() throws Exception {
		// Same construction as show, except that both pages are resolved relative to UserGuide
		// instead of Doc.
		if ((title != null) && (iconDialog != null) && (leftFileName != null) && (rightFileName != null)) {
			final JDialog dialog = new JDialog(GlobalApp.getInstance().getRootFrame(), "[" + title + "]", false);
			dialog.setIconImage(iconDialog.getImage());
			JEditorPane left = new JEditorPane();
			JEditorPane right = new JEditorPane();
			left.setEditable(false);
			left.setBackground(new Color(242, 239, 220));
			right.setEditable(false);
			right.setBackground(new Color(242, 239, 220));

			try {

				// getting the resources of the files
				URL url = UserGuide.class.getResource(rightFileName);
				right.setPage("jar:" + url.getPath()); //$NON-NLS-1$
				right.setEditable(false);
				HyperlinkListener hyperlinkListener = new ActivatedHyperlinkListener(right, right);
				right.addHyperlinkListener(hyperlinkListener);

				url = UserGuide.class.getResource(leftFileName);
				left.setPage("jar:" + url.getPath()); //$NON-NLS-1$
				left.setEditable(false);
				hyperlinkListener = new ActivatedHyperlinkListener(left, right);
				left.addHyperlinkListener(hyperlinkListener);
			} catch (IOException e) {
				throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("Helper.3"), e); //$NON-NLS-1$
			}
			JScrollPane index = new JScrollPane(left);
			index.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			index.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			Dimension minimumSize = new Dimension(MIN_WIDTH, MIN_HEIGHT);
			index.setMinimumSize(minimumSize);

			JScrollPane content = new JScrollPane(right);
			content.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			content.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			minimumSize = new Dimension(MIN_WIDTH * 3, MIN_HEIGHT);
			content.setMinimumSize(minimumSize);

			JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, index, content);
			splitPane.setOneTouchExpandable(true);
			splitPane.setPreferredSize(new Dimension(width, height));
			splitPane.setMinimumSize(new Dimension(width / 2, height / 2));
			splitPane.setDividerLocation(width / 4);
			dialog.setContentPane(splitPane);
			dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					dialog.dispose();
					if (endProcessMethod != null) {
						try {
							@SuppressWarnings("unchecked")
							Vector<Object[]> param = new Vector<Object[]>((Vector<Object[]>) endProcessMethod[2]);
							// As in show, the title goes on a copy, so the stored argument vector
							// stays unchanged between closes.
							param.add(new Object[] {String.class, title});
							ReflexionToolBox.execMethod((String) endProcessMethod[0],
									(String) endProcessMethod[1], param); //$NON-NLS-1$
						} catch (ApplicationException e) {
							ExceptionNotification.getInstance().go(e);
						}
					}
				}
			});
			dialog.setLocation(200, 200);
			dialog.pack();
			dialog.setVisible(true);
		} else {
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("Helper.1")); //$NON-NLS-1$
		}
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Only read while a window is being built, so changing it afterwards does not resize a dialog
	 * already shown.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
