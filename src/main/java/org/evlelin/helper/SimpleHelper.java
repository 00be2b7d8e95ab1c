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
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkListener;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.doc.html.Doc;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.messages.Messages;
import org.evlelin.tools.ReflexionToolBox;

/**
 * Help window with a single content pane.
 */
public class SimpleHelper {

	static final Logger log = Logger.getLogger(SimpleHelper.class);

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
	 * the name of the file to use.
	 */
	private String fileName;

	/**
	 * the dimensions of the panel
	 */
	private int width;

	private int height;

	/**
	 * the method to call when the help window is closed, as { className, methodName, Vector<Object[]> param }:<br />
	 * className -> the class that contains the method to call (called by Java Reflexion).<br />
	 * methodName -> the method's name.<br />
	 * param -> the parameters of the method; the window title is appended before the call.<br />
	 */
	private Object[] endProcessMethod;

	public SimpleHelper(String title, String fileName, Object[] method) {
		this.title = title;
		this.iconDialog = ResourceLoader.getListIcons().get("icnhelper");
		this.fileName = fileName;
		this.width = 640;
		this.height = 480;
		this.endProcessMethod = method; // must be ready for use !
	}

	/**
	 * Method which shows the simple help interface.
	 * @throws Exception 
	 */
	public void show() throws Exception {
		// Unlike Helper, this window refuses to open without a close callback, since windowClosing
		// reads endProcessMethod without a null check.
		if ((title != null) && (iconDialog != null & fileName != null) && (endProcessMethod != null)
				&& (endProcessMethod.length != 0)) {
			final JDialog dialog = new JDialog(GlobalApp.getInstance().getRootFrame(), "[" + title + "]", false);
			dialog.setIconImage(iconDialog.getImage());
			JEditorPane left = new JEditorPane();
			left.setEditable(false);
			left.setBackground(new Color(242, 239, 220));

			// getting the resources of the files
			try {
				URL url = Doc.class.getResource(fileName);
				left.setPage("jar:" + url.getPath()); //$NON-NLS-1$
				left.setEditable(false);
				HyperlinkListener hyperlinkListener = new ActivatedHyperlinkListener(left, left);

				// Only this second listener is registered; links open in the same single pane.
				hyperlinkListener = new ActivatedHyperlinkListener(left, left);
				left.addHyperlinkListener(hyperlinkListener);
			} catch (IOException e) {
				throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("Helper.3"), e); //$NON-NLS-1$

			}
			JScrollPane content = new JScrollPane(left);
			content.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			content.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			Dimension minimumSize = new Dimension(MIN_WIDTH, MIN_HEIGHT);
			// Only the 480x480 value is applied; the 160x480 one is replaced before use.
			minimumSize = new Dimension(MIN_WIDTH * 3, MIN_HEIGHT);

			// Unlike Helper, the preferred size goes on the scroll pane directly, as there is no
			// split pane.
			content.setPreferredSize(new Dimension(width, height));
			content.setMinimumSize(minimumSize);
			dialog.setContentPane(content);
			dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					dialog.dispose();

					try {
						@SuppressWarnings("unchecked")
						Vector<Object[]> param = new Vector<Object[]>((Vector<Object[]>)endProcessMethod[2]);
						param.add(new Object[] {String.class, title});
						ReflexionToolBox.execMethod((String) endProcessMethod[0],
								(String) endProcessMethod[1], param); //$NON-NLS-1$
					} catch (ApplicationException e) {
						ExceptionNotification.getInstance().go(e);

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
