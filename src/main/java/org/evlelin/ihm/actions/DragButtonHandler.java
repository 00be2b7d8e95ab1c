/*
 * Transfer handler bound to one DragButton. It allows only copying and returns that button as the
 * transferable, whatever component it is asked about, so the button supplies its own drag data.
 */
package org.evlelin.ihm.actions;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.apache.log4j.Logger;
import org.evlelin.messages.Messages;

public class DragButtonHandler extends TransferHandler {


	final static Logger log = Logger.getLogger(DragButtonHandler.class);

	
	public DragButton myBtDraggable;

	public DragButtonHandler(DragButton jb) {
		super();
		myBtDraggable = jb;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return TransferHandler.COPY;
	}

	@Override
	public Transferable createTransferable(JComponent component) {
		log.info(Messages.getString("DragButtonHandler.1"));
		return this.myBtDraggable;
	}
}
