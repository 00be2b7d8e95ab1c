/*
 * Accepts dropped DragButtons into a panel inside a scrollable drop area. importData finds the
 * first registered flavor the payload supports, fetches the button and records its name with
 * GlobalApp. It then places a copy in the panel through locateDropBt, enables the window's save-as
 * button and calls a method named by MethodInfo through reflection. Placement uses a position held
 * statically by CScrollableDropArea, so every drop advances one shared cursor.
 */
package org.evlelin.ihm.actions;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.ihm.complex.CScrollableDropArea;
import org.evlelin.messages.Messages;
import org.evlelin.tools.MethodInfo;
import org.evlelin.tools.ReflexionToolBox;
import org.evlelin.worksheet.DATA;

public class DropButton extends TransferHandler implements IGlobals {

	final static Logger log = Logger.getLogger(DropButton.class);

	public JPanel internalPanel;
	private CScrollableDropArea root;

	/**
	 * Flavors compared by identity against those the payload offers.
	 */
	private ArrayList<DataFlavor> BtsDraggableFlavor;

	private MethodInfo info;

	/**
	 * Set by importData and read by locateDropBt. bdCopy is null exactly when the dragBt branch
	 * ran; otherwise dragBt keeps its last value.
	 */
	private JButton bdCopy;
	private Insets insets;
	private DragButton bd;
	private DragButton dragBt;

	public DropButton(CScrollableDropArea root, JPanel ji,
			ArrayList<DataFlavor> BtsDraggableFlavor, MethodInfo info) {
		super();
		this.root = root;
		internalPanel = ji;
		internalPanel.setOpaque(false);
		this.BtsDraggableFlavor = BtsDraggableFlavor;
		this.info = info;
	}

	@Override
	public boolean canImport(JComponent comp, DataFlavor[] flavor) {
		// Only the first offered flavor is checked.
		return this.isEqual(flavor[0]);
	}

	@Override
	public boolean importData(JComponent component, Transferable transferable) {
		try {
			int index = this.isSupported(transferable);
			this.insets = internalPanel.getInsets();
			if (index >= 0) {
				bd = (DragButton) transferable
						.getTransferData(BtsDraggableFlavor.get(index));
				log.info("DROP : index bt = " + index + " key = "
						+ bd.getName());
				GlobalApp.getInstance().addListDHieros(bd.getName());
				for (int i = 0; i < bd.getData().getData().size(); i++) {
					log.info("infos(i) = " + bd.getData().getData().get(i));
				}

				new DATA(bd);

				bdCopy = null;
				// Depending on the GlobalApp flag, the panel gets either an inert JButton with the
				// same name, icon and tooltip, or a new DragButton that can be dragged again. The
				// new DragButton's image is loaded from the hieroglyphs folder by name; for
				// example, name Y1 gives pathForEvlelinData + hieroglyphs/hiero_Y1.png.
				if (!GlobalApp.getInstance().isCopyButtonFromButtonItself()) {
					bdCopy = new JButton();
					bdCopy.setName(bd.getName());
					bdCopy.setIcon(bd.getIcon());
					bdCopy.setToolTipText(bd.getToolTipText());
					bdCopy.setContentAreaFilled(false);
					bdCopy.setBorderPainted(false);
					internalPanel.add(bdCopy);
				} else {
					dragBt = new DragButton(bd.getToolTip(), new ImageIcon(
							pathForEvlelinData + "hieroglyphs/hiero_"+ bd.getName()+ ".png"),
							bd.getData(), GlobalApp.getInstance());
					dragBt.setName(bd.getName());

					internalPanel.add(dragBt);
				}
				this.locateDropBt();
				GlobalApp.getInstance().getCurrentKemetwindow().enableSaveAsButton();
				executeMethod(bd.getData().getData(), bd.getIcon());
				return true;
			}
		} catch (Exception e) {
			// A failure here is reported, then control falls through to the second notification
			// below, so two messages appear.
			ExceptionNotification.notifyEvlelinLFException(Messages.getString("DropButton.2"));
		}
		// Also reached when the payload supports none of the registered flavors.
		ExceptionNotification.notifyEvlelinLFException(Messages
				.getString("DropButton.1")
				+ " "
				+ Messages.getString("DropButton.4"));
		return false;
	}

	private void locateDropBt() {
		// Wraps to a new row when the button would overflow the panel width. With posX 500, width
		// 40 and panel width 520, 540 > 520, so posX returns to 20 and posY grows by the vertical
		// gap.
		if (CScrollableDropArea.getPosX() + bd.getWidth() > internalPanel
				.getWidth()) {
			CScrollableDropArea.setPosX(20);
			CScrollableDropArea
					.setPosY(CScrollableDropArea.getPosY() + CScrollableDropArea.getVGap());
		}
		// A new DragButton is sized from its icon, while the plain copy takes the dragged button's
		// size.
		if (bdCopy == null) {
			dragBt.setBounds(insets.left + CScrollableDropArea.getPosX(), insets.top
					+ CScrollableDropArea.getPosY(), dragBt.getIcon()
					.getIconWidth(), dragBt.getIcon().getIconHeight());
		} else {
			bdCopy.setBounds(insets.left + CScrollableDropArea.getPosX(),
					insets.top + CScrollableDropArea.getPosY(), bd.getWidth(),
					bd.getHeight());
		}
		final int count = internalPanel.getComponentCount();
		log.info("[sum of dropped components = " + count + "]");
		// When a row starting at x 20 extends past the drop area's height, the panel's preferred
		// height grows by one vertical gap so the scroll pane can reach that row.
		if (CScrollableDropArea.getPosY() + bd.getHeight() > root.getHeight() 
				&& CScrollableDropArea.getPosX() == 20) {
			internalPanel.setPreferredSize(new Dimension(internalPanel
					.getWidth(), internalPanel.getHeight()
					+ CScrollableDropArea.getVGap()));

		}
		// The cursor advances by the dragged button's width, even when the placed DragButton was
		// sized from its icon.
		CScrollableDropArea.setPosX(CScrollableDropArea.getPosX() + bd.getWidth()
				+ CScrollableDropArea.getHGap());
		internalPanel.revalidate();
		internalPanel.repaint();
	}

	/**
	 * Does nothing without MethodInfo. Otherwise it invokes info.getMethod() on the class named by
	 * info.getName(), passing the button's data list and icon, each paired with its declared type,
	 * and reports any reflection failure.
	 */
	private void executeMethod(ArrayList<Object> param, Icon icn) {
		if (info != null) {
			Vector<Object[]> args = new Vector<Object[]>();
			args.add(new Object[] { ArrayList.class, param });
			args.add(new Object[] { Icon.class, icn });
			try {
				ReflexionToolBox.execMethodWithNoReturn(
						Class.forName(info.getName()), info.getMethod(), args);
			} catch (Exception e) {
				ExceptionNotification.notifyEvlelinLFException(Messages
						.getString("DropButton.5"));
			}
		}
	}

	private boolean isEqual(DataFlavor flavor) {
		boolean eq = false;
		for (int i = 0; i < this.BtsDraggableFlavor.size(); i++) {
			if (BtsDraggableFlavor.get(i) == flavor) {
				eq = true;
				break;
			}
		}
		return eq;
	}

	/**
	 * Returns the index of the first registered flavor the payload supports, or -1 if there is
	 * none.
	 */
	private int isSupported(Transferable transferable) {
		int supported = -1;
		for (int i = 0; i < this. BtsDraggableFlavor.size(); i++) {
			if (transferable.isDataFlavorSupported(BtsDraggableFlavor.get(i))) {
				supported = i;
				break;
			}
		}
		return supported;
	}
}
