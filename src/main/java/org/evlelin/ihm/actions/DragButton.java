/*
 * A button that is its own drag payload. Pressing it starts a COPY drag through DragButtonHandler,
 * which offers this button as the Transferable, and the drop side receives a clone of it. Each
 * instance builds its own DataFlavor and registers it with GlobalApp. Flavors are matched by
 * object identity, so a drop target must hold that exact flavor object to accept this button.
 */
package org.evlelin.ihm.actions;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.event.MouseInputAdapter;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.messages.Messages;

public class DragButton extends JButton implements Transferable,
		Cloneable, Serializable {

	final static Logger log = Logger.getLogger(DragButton.class);

	private DataFlavor BtDraggableFlavor;

	private String toolTip;
	private ImageIcon icn;
	private DragButtonInformation data;

	public DragButton(String toolTip, final ImageIcon icn,
			DragButtonInformation data, GlobalApp application)
			throws EvlelinLFException {
		super(icn);
		try{
		this.toolTip = toolTip;
		this.icn = icn;
		this.data = data;
		this.setToolTipText(toolTip);
		this.setContentAreaFilled(false);
		this.setBorderPainted(true);
		this.setBorder(BorderFactory.createEmptyBorder());
		setTransferHandler(new DragButtonHandler(this));
		DeplacementAdapter listener = new DeplacementAdapter();
		this.addMouseListener(listener);

		// Marks the data as a reference to a local DragButton object, so it can only be passed
		// within the same JVM.
		String MIME = "application/x-java-jvm-local-objectref;class="
				+ DragButton.class.getName();
		BtDraggableFlavor = new DataFlavor(MIME);
		application.addBtDraggableFlavor(BtDraggableFlavor);
		}catch(Exception e){
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("DragButton.3"), e);
		}
	}

	@Override
	public Object getTransferData(DataFlavor flavor) {
		JButton bd;
		try {
			// A shallow clone: the copy shares toolTip, icn and data with this button.
			bd = (JButton) this.clone();
			// Any other flavor, even an equal one from another button, yields null.
			return ((flavor == BtDraggableFlavor) ? bd : null);
		} catch (CloneNotSupportedException e) {
			ExceptionNotification.notifyEvlelinLFException(Messages.getString("DragButton.1"));
		}
		return null;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return (flavor == BtDraggableFlavor);
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		DataFlavor dataFlavor[] = new DataFlavor[1];
		dataFlavor[0] = BtDraggableFlavor;
		return dataFlavor;
	}

	public class DeplacementAdapter extends MouseInputAdapter {

		@Override
		public void mousePressed(MouseEvent e) {
			// The border is cleared before exportAsDrag hands the press to the transfer handler
			// with COPY as the action.
			JComponent c = (JComponent) e.getSource();
			c.setBorder(BorderFactory.createEmptyBorder());
			TransferHandler th = c.getTransferHandler();

			th.exportAsDrag(c, e, TransferHandler.COPY);
			log.info(Messages.getString("DragButton.2"));
			e.consume();
		}
	};

	public String getToolTip() {
		return toolTip;
	}

	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
		this.setToolTipText(toolTip);
	}

	public ImageIcon getIcn() {
		return icn;
	}

	/**
	 * Only the stored field changes; the button keeps painting the icon passed to the constructor.
	 */
	public void setIcn(ImageIcon icn) {
		this.icn = icn;
	}

	public DragButtonInformation getData() {
		return data;
	}

	public void setData(DragButtonInformation data) {
		this.data = data;
	}
}
