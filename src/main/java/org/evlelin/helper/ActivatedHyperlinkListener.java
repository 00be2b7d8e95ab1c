/*
 * Reacts to hyperlink events from a help pane. Entering a link only logs its URL at debug level.
 * Activating a link loads its target into the output pane, and a failed load is reported through
 * the application's notification instead of being thrown.
 */
package org.evlelin.helper;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.log4j.Logger;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.messages.Messages;

/**
 * Listener loading the activated hyperlinks into the output pane.
 */
public class ActivatedHyperlinkListener implements HyperlinkListener {

	static final Logger log = Logger.getLogger(ActivatedHyperlinkListener.class);

	private JEditorPane inPane, outPane;

	/**
	 * Constructor
	 * 
	 * @param inPane
	 *            the outcoming panel
	 * @param outPane
	 *            the right (ingoing) panel
	 */
	public ActivatedHyperlinkListener(JEditorPane inPane, JEditorPane outPane) {
		this.inPane = inPane;
		this.outPane = outPane;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.event.HyperlinkListener#hyperlinkUpdate(javax.swing.event.HyperlinkEvent)
	 */
	public void hyperlinkUpdate(HyperlinkEvent hyperlinkEvent) {
		HyperlinkEvent.EventType type = hyperlinkEvent.getEventType();
		URL url = hyperlinkEvent.getURL();
		// EXITED events match neither branch and are ignored.
		if (type == HyperlinkEvent.EventType.ENTERED) {
			log.debug("URL : " + url);
		} else if (type == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				// setPage replaces the output pane's document with the activated link's target.
				outPane.setPage(url);
			} catch (IOException ioException) {
				ExceptionNotification.notifyEvlelinLFException(Messages.getString("Helper.2")); //$NON-NLS-1$
			}
		}
	}
}
