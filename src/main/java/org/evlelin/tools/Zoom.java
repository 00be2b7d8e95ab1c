package org.evlelin.tools;

import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.ihm.ResourceLoader;

/**
 * It keeps a static registry of zoom windows keyed by name, so isAlreadyVisible can prevent
 * duplicates.
 */
public class Zoom {

	/** The Constant log. */
	static final Logger log = Logger.getLogger(Zoom.class);
	
	private int posX;
	private int posY;
	private String title;
	private ImageIcon iconDialog;
	private JPanel content;
	private static ArrayList<Zoom> instance = new ArrayList<Zoom>();
	private String name;
	
	public Zoom (String name, String title, JPanel content) {
		if (title != null && !title.equals("")) {
			this.title = title;
		} else this.title = "";
		this.content = content;
		this.name = name;
		posX = 150;
		posY = 150;
		iconDialog = ResourceLoader.getListIcons().get("icnzoom");
		
		// Registration happens on construction, not on show, so a Zoom that is never shown still
		// counts as visible.
		instance.add(this);
	}
	
	/*
     * Show the zoom dialog.
     */
    public void show() {
        // Each dialog gets its own hidden owner frame, so DOCUMENT_MODAL blocks only that frame
        // and not the main window. The frame is disposed with the dialog.
        final JFrame parent = new JFrame("");
        final JDialog dialog = new JDialog(parent, "[" + title + "]", Dialog.ModalityType.DOCUMENT_MODAL);
        dialog.setIconImage(iconDialog.getImage());
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.setLocation(posX, posY);
        dialog.setName(name);
        // Without components, the dialog keeps its default empty content pane.
        if (content != null && content.getComponents().length > 0) dialog.setContentPane(content);
        
        // On close, forget the registered Zoom carrying the dialog's name.
        dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				for (int i = 0; i < instance.size(); i++) {
					Zoom zoom = instance.get(i);
					// The dialog name comes from name, so only the first Zoom with that name is
					// removed. A null name throws here.
					if (zoom.getName().equals(we.getComponent().getName())) {
						instance.remove(i);
						break;
					}
				}
				dialog.dispose();
				parent.dispose();
			}
		});
        dialog.pack();
        dialog.setVisible(true);
    }
	
	public static boolean isAlreadyVisible(String name) {
		boolean rep = false;
		
		for (int i = 0; i < instance.size(); i++) {
			Zoom zoom = instance.get(i);
			if (zoom.getName().equals(name)) {
				rep = true;
				break;
			}
		}
		return rep;
	}
	
	/**
	 * @return the posX
	 */
	public int getPosX() {
		return posX;
	}

	/**
	 * @param posX the posX to set
	 */
	public void setPosX(int posX) {
		this.posX = posX;
	}

	/**
	 * @return the posY
	 */
	public int getPosY() {
		return posY;
	}

	/**
	 * @param posY the posY to set
	 */
	public void setPosY(int posY) {
		this.posY = posY;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
}
