package org.evlelin.ihm.dataview;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.content.ICustomWindowContent;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.basic.CJLabel;
import org.evlelin.ihm.complex.ScrollableArea;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.evlelin.tools.Zoom;

/**
 * Zone scrollable d'affichage des hieroglyphes avec un libellé de titre.
 */
public class HieroglyphsAreaView implements ICustomWindowContent, I_IHM {

	/** Logger */
	static final Logger log = Logger.getLogger(HieroglyphsAreaView.class);

	/** Titre de la zone (obtenu à partir du fichier properties). */
	private String lib;

	/** JLabel de titre. */
	private CJLabel libArea;

	/** Bords du panel. */
	private Insets insets;

	/** Position en X de la zone. */
	private int posX;

	/** Position en Y de la zone. */
	private int posY;

	/** Largeur de la zone. */
	private int width;

	/** Hauteur de la zone. */
	private int height;

	/** Contenu en cas de zoom. */
	private static JPanel contentZoom = new JPanel();

	/** Panel de base. */
	private JPanel panel;

	/**
	 * Creation d'un panel scrollable permettant de dropper des boutons. Creation d'un JLabel de
	 * titre.
	 * 
	 * @param panel
	 *            panel parent
	 * @param message
	 *            clé du libellé
	 * @param posX
	 *            position x de l'objet
	 * @param posY
	 *            position y de l'objet
	 */
	public HieroglyphsAreaView(JPanel panel, String message, int posX, int posY) {
		super();

		// Insets are read once here, so later changes to the parent panel's border do not move the
		// label or the scroll area.
		insets = panel.getInsets();
		// A null or empty key skips the message lookup; the title becomes a single space and the
		// fallback message is only logged.
		if (message != null && !message.equals("")) {
			// The padding spaces are part of the text whose width sizes the label in init().
			this.lib = " " + Messages.getString(message) + " ";
		} else {
			this.lib = " ";
			log.info(Messages.getString("Main.8"));
		}

		this.posX = posX;
		this.posY = posY;

		// Fixed 300 x 300 default; setWidth/setHeight only take effect if called before init(),
		// which reads them once.
		this.width = 300;
		this.height = 300;
	}

	/**
	 * Initialisation du panel.
	 * 
	 * @return objet scrollable
	 * @throws EvlelinLFException
	 *             exception de l'application
	 */
	public ScrollableArea init() throws EvlelinLFException {
		// Label width comes from the padded title measured in the shared font; height is fixed at
		// 14.
		libArea = new CJLabel(this.lib, FontTools.widthOfText(lib, font), 14, BorderFactory.createEmptyBorder(),
				Color.WHITE, Color.BLACK);
		// The label sits 5 pixels above posY and the scroll area starts 15 below it, so the title
		// overlaps the top of the area by design of these offsets.
		libArea.setBounds(posX + insets.left, posY - 5 + insets.top, libArea.getWidth(), libArea.getHeight());
		libArea.setName("libArea");

		final ScrollableArea area = new ScrollableArea(width, height);
		panel = area.getPanel();

		// The component name set next is what the zoom listener passes to Zoom, so renaming it
		// changes which zoom window counts as already open.
		area.getJs().setBounds(posX + insets.left, posY + 15 + insets.top, area.getWidth(), area.getHeight());
		area.getJs().setName("area");

		area.getJs().addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(final MouseEvent e) {
				// Opens at most one zoom window per component name, and only while zoom mode 1 is
				// selected.
				if (GlobalApp.isZoomSelected(1) && !Zoom.isAlreadyVisible(e.getComponent().getName())
						&& contentZoom != null) {
					final Zoom content = new Zoom(e.getComponent().getName(), Messages
							.getString("ScrollableDropAreaView.1"), contentZoom);
					content.show();
				}
			}

			@Override
			public void mouseEntered(final MouseEvent e) {
				if (GlobalApp.isZoomSelected(1)) {
					final Border one = BorderFactory.createEtchedBorder();
					final Border two = BorderFactory.createMatteBorder(2, 2, 2, 2, Color.blue);
					area.getPanel().setBorder(BorderFactory.createCompoundBorder(one, two));
					area.getPanel().setCursor(HandCursor);
				}
			}

			@Override
			public void mouseExited(final MouseEvent e) {
				// The border is reset on exit even when zoom is off, so a highlight left from an
				// earlier zoom session is always cleared.
				area.getPanel().setBorder(BorderFactory.createEmptyBorder());
			}
		});

		return area;
	}

	/**
	 * Obtention de la zone de libellé.
	 * 
	 * @return objet
	 */
	public CJLabel getLibArea() {
		return this.libArea;
	}

	/** Effacement de la zone en cours. */
	public void clearArea() {
		// Requires init() to have run; before that panel is null.
		this.panel.removeAll();
		this.panel.revalidate();
		this.panel.repaint();
		// remettre la position initiale du scrollable
		ScrollableArea.setPosX(20);
		ScrollableArea.setPosY(10);
	}

	/** Modification du contenu en cas de zoom. */
	public static void setContentZoom(JPanel contentZoom) {
		// Static: one zoom content is shared by all instances of this view.
		HieroglyphsAreaView.contentZoom = contentZoom;
	}

	/**
	 * Retour de la largeur du panel.
	 * 
	 * @return largeur en entier
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Modification de la largeur du panel.
	 * 
	 * @param width
	 *            largeur en entier
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Retour de la hauteur du panel.
	 * 
	 * @return hauteur en entier
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Modification de la hauteur du panel.
	 * 
	 * @param height
	 *            hauteur en entier
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Retour du panel.
	 * 
	 * @return panel
	 */
	public JPanel getPanel() {
		return panel;
	}
}
