package org.evlelin.ihm.dataview;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.actions.DragButton;
import org.evlelin.ihm.actions.DragButtonInformation;
import org.evlelin.impl.grammar.model.Ideogram;

/**
 * Ideograms.
 */
public class IdeogramsView implements IGlobals, I_IHM {

	/** Logger */
	static final Logger log = Logger.getLogger(IdeogramsView.class);

	/** Nombre de hieroglyphes by ligne. */
	private static int SIGNS_BY_LINE = 8;

	/** Instance. */
	private static IdeogramsView instance;

	/** Objets. */
	private Object[] signList;

	/** Objets. */
	private HashMap view;

	/** Objets. */
	private Object[] cles;

	/** Compteur de boutons. */
	private int cptBt;

	/** Boutons. */
	private DragButton[] btList;

	/** Taille totale. */
	private int sizeTot = Ideogram.getIdeogramInstances().size();

	/**
	 * Obtention unique de l'objet.
	 * 
	 * @return objet
	 * @throws ApplicationException
	 *             exception de l'application
	 */
	public static IdeogramsView getInstance() throws ApplicationException {
		// Lazy singleton with no synchronisation; it is built once from the ideogram list present
		// at first call.
		if (null == instance) {
			instance = new IdeogramsView();
		}
		return IdeogramsView.instance;
	}

	/**
	 * Obtention du hashmap de la vue.
	 * 
	 * @return hashmap
	 */
	public HashMap getView() {
		return this.view;
	}

	/**
	 * Creation d'un objet utilisé pour la récupération de tous les ideogrammes de Evlelin.
	 * 
	 * @throws ApplicationException
	 *             exception de l'application
	 */
	private IdeogramsView() throws ApplicationException {
		super();

		log.info("ideograms TOT = " + sizeTot);

		// DragButton et icones (ideogrammes) associées
		btList = new DragButton[sizeTot];
		for (int i = 0; i < sizeTot; ++i) {
			try {
				btList[i] = new DragButton("", new ImageIcon(pathForEvlelinData + "hieroglyphs/hiero_A1.png"),
						new DragButtonInformation(), GlobalApp.getInstance());
				btList[i].addMouseListener(new MouseAdapter() {
					public void mouseEntered(MouseEvent e) {
						JComponent c = (JComponent) e.getSource();
						c.setBorder(BorderFactory.createLineBorder(new Color(127, 0, 0), 2));
					}

					public void mouseExited(MouseEvent e) {
						JComponent c = (JComponent) e.getSource();
						c.setBorder(BorderFactory.createEmptyBorder());
					}
				});
			} catch (EvlelinLFException e) {
				this.error(e);
			}
		}

		cptBt = 0;

		view = new HashMap();

		// définir les ideogrammes
		loadIdeograms();

		// les placer dans les layouts (type=4)
		view.put(4, putideogramsToPanels(4));
	}

	/**
	 * Chargement des ideogrammes.
	 */
	private void loadIdeograms() {
		cles = new Object[sizeTot];
		for (int i = 0; i < sizeTot; ++i) {
			final Ideogram ideogram = (Ideogram) Ideogram.getIdeogramInstances().get(i);
			String values = "";
			if (ideogram.getValue() != null) {
				for (int j = 0; j < ideogram.getValue().length; ++j) {
					// Values are joined with ";", as for hieroglyph transliterations.
					if (j > 0) {
						values += ";";
					}
					values += ideogram.getValue()[j];
				}
			}
			cles[i] = new String[] { ideogram.getId(), values };
		}
	}

	/**
	 * Placement des ideogrammes dans les panels.
	 * 
	 * @param selector
	 *            sélecteur (fonction du treeview)
	 * @return liste de panel
	 */
	private List<JPanel> putideogramsToPanels(int selector) {
		ArrayList<JPanel> tb = new ArrayList();
		JPanel line;
		try {
			signList = getIdeogramInformations(selector);

			int nbLines = getNumberOfLines();
			int ideogramIndex = 0;
			int breakLine;
			for (int i = 0; i < nbLines; ++i) {
				line = new JPanel();
				line.setBackground(BACKGROUND_COLOR1);
				line.setLayout(new BoxLayout(line, BoxLayout.LINE_AXIS));
				line.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
				line.setOpaque(true);
				breakLine = 0;
				for (int j = ideogramIndex; j < signList.length; ++j) {
					line.add((DragButton) signList[j]);
					line.add(Box.createRigidArea(new Dimension(20, 45)));
					++ideogramIndex;
					if (++breakLine >= SIGNS_BY_LINE) {
						break;
					}
				}
				tb.add(line);
			}

		} catch (Exception e) {
			this.error(e);
		}

		return tb;
	}

	/**
	 * Obention des informations concernant les ideograms.
	 * 
	 * @param typeIdeogram
	 *            type d'ideogramme
	 * @return objet
	 * @throws ApplicationException
	 *             exception de l'application
	 */
	private Object[] getIdeogramInformations(int typeIdeogram) throws ApplicationException {
		// DragButton et icones (ideogrammes) associées
		int index = 0;
		// Sized by sizeTot, which equals the ideogram count read when the field was initialised;
		// cles, btList and obj all share it.
		Object[] obj = new Object[sizeTot];
		for (int i = 0; i < cles.length; ++i) {
			String[] ideo = (String[]) cles[i];
			String key = ideo[0];
			String value = ideo[1];
			btList[cptBt].setName(key);
			btList[cptBt].setToolTip(key + " [" + value + "]");
			btList[cptBt].setIcon(new ImageIcon(pathForEvlelinData + "hieroglyphs/hiero_" + key + ".png"));
			final DragButtonInformation data = new DragButtonInformation();
			data.addData(value);
			btList[cptBt].setData(data);
			obj[index++] = btList[cptBt++];
		}
		return obj;
	}

	/**
	 * Retour du nombre de lignes du layout.
	 * 
	 * @return entier
	 */
	private int getNumberOfLines() {
		// Truncating division plus one line for a partial last line: 17 ideograms at 8 per line
		// give 17/8 = 2, plus 1 gives 3 lines; 16 give 2.
		int nbLines = Math.round(signList.length / SIGNS_BY_LINE);

		return (signList.length % SIGNS_BY_LINE == 0) ? nbLines : nbLines + 1;
	}

	/**
	 * Gestion des erreurs.
	 * 
	 * @param e
	 *            exception
	 */
	private void error(Exception e) {
		// Alerte
		if (e.getMessage() == null) {
			ApplicationException.logExceptionWithoutExit(e);
		} else {
			EvlelinLFException.showMessage(e.getMessage());
		}
		// Sortie en erreur
		System.exit(1);
	}
}
