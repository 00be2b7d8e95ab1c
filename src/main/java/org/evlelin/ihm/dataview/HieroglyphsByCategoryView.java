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
import org.evlelin.content.CustomToolBarFooter;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.actions.DragButton;
import org.evlelin.ihm.actions.DragButtonInformation;
import org.evlelin.impl.grammar.model.Sign;

/**
 * Hieroglyphs by group.
 */
public class HieroglyphsByCategoryView implements IGlobals, I_IHM {

	/** Logger */
	static final Logger log = Logger.getLogger(HieroglyphsByCategoryView.class);

	/** Lettres de l'alphabet pour classer les hieroglyphes en groupes. */
	private static final String[] listLettersValues = { "", "A", "B", "C", "D", "E", "F", "G", "H", "I", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "Aa" };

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
	private int sizeTot;

	/** Nombre de signes parcourus. */
	private int sizeSign;

	/** Nombre de hieroglyphes by ligne. */
	public static final int SIGNS_BY_LINE = 7;

	/**
	 * Obtention du hashmap de la vue.
	 * 
	 * @return hashmap
	 */
	public HashMap getView() {
		return this.view;
	}

	/**
	 * Creation d'un objet utilisé pour la récupération de tous les hieroglyphes de Evlelin.
	 * 
	 * @param selectedIndex
	 *            index du treeview
	 * @throws ApplicationException
	 *             exception de l'application
	 */
	public HieroglyphsByCategoryView(int selectedIndex) throws ApplicationException {
		super();

		// récupérer le nombre de hieroglyphes pour une lettre de la categorie choisie
		sizeTot = getNb(selectedIndex);
		log.info("category / hieroglyphs TOT = " + selectedIndex + " / " + sizeTot);
		GlobalApp.setNumberOfHieroglyphs(sizeTot);

		// DragButton et icones (hieroglyphes) associées
		btList = new DragButton[sizeTot];
		for (int i = 0; i < sizeTot; ++i) {
			try {
				// Each button starts with a placeholder icon; the real icon, name and data are set
				// later in getHieroglyphInformations.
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

		// définir les hieroglyphes
		loadHieroglyphs(selectedIndex);
		// les placer dans les layouts
		view.put(10, putHieroglyphsToPanels());

		// supprimer le premier composant du panel d'aide
		GlobalApp.getInstance().getHelpPanel(0).remove(0);
		// la panelList
		CustomToolBarFooter.updateFooterForHieroglyphs(GlobalApp.getInstance().getHelpPanel(0), sizeTot);
		GlobalApp.getInstance().getHelpPanel(0).repaint();
	}

	/**
	 * Retourne le nombre de hieroglyphes par groupe.
	 * 
	 * @param selectedIndex
	 *            index du treeview
	 * @return entier
	 */
	private int getNb(int selectedIndex) {
		int nb = 0;
		sizeSign = 0;
		// selectedIndex indexes listLettersValues; 0 gives the empty prefix, so every sign id
		// passes startsWith.
		final int prefixLength = listLettersValues[selectedIndex].length();
		for (int i = 0; i < Sign.getSignInstances().size(); ++i) {
			final Sign sign = (Sign) Sign.getSignInstances().get(i);
			// A sign is kept when it has a hieroglyph other than "---" or "", an id without "-",
			// the category prefix, and a next character that does not repeat the prefix in upper
			// case. With prefix "A", "A1" is kept and "Aa1" is not. An id equal to the prefix
			// alone makes substring throw.
			if (sign.getHieroglyph() != null && !sign.getHieroglyph().equals("---")
					&& !sign.getHieroglyph().equals("") && !sign.getId().contains("-")
					&& sign.getId().startsWith(listLettersValues[selectedIndex])
					&& !sign.getId().substring(prefixLength, prefixLength + 1).toUpperCase().equals(listLettersValues[selectedIndex])) {
				++nb;
			}
			// Counts every sign visited, so loadHieroglyphs scans exactly the same range.
			++sizeSign;
		}

		return nb;
	}

	/**
	 * Chargement des hieroglyphes.
	 * 
	 * @param selectedIndex
	 *            index du treeview
	 */
	private void loadHieroglyphs(int selectedIndex) {
		cles = new Object[sizeTot];
		int index = 0;
		final int prefixLength = listLettersValues[selectedIndex].length();
		// Must use the same filter as getNb; otherwise cles and btList, both sized by sizeTot, get
		// out of step and indexing overflows or leaves nulls.
		for (int i = 0; i < sizeSign; ++i) {
			final Sign sign = (Sign) Sign.getSignInstances().get(i);
			if (sign.getHieroglyph() != null && !sign.getHieroglyph().equals("---")
					&& !sign.getHieroglyph().equals("") && !sign.getId().contains("-")
					&& sign.getId().startsWith(listLettersValues[selectedIndex])
					&& !sign.getId().substring(prefixLength, prefixLength + 1).toUpperCase().equals(listLettersValues[selectedIndex])) {
				String tr = "";
				if (sign.getTransliteration() != null) {
					for (int j = 0; j < sign.getTransliteration().getValue().length; ++j) {
						if (j > 0) {
							// Transliterations are joined with ";", e.g. {"a","b"} gives "a;b".
							tr += ";";
						}
						tr += sign.getTransliteration().getValue()[j];
					}
				}
				cles[index++] = new String[] { sign.getId(), tr };
			}
		}
	}

	/**
	 * Placement des hieroglyphes dans les panels.
	 * 
	 * @return liste de panel
	 */
	private List<JPanel> putHieroglyphsToPanels() {
		ArrayList<JPanel> tb = new ArrayList();
		JPanel line;
		try {
			signList = getHieroglyphInformations();

			int nbLines = getNumberOfLines();
			int hieroglyphIndex = 0;
			int breakLine;
			for (int i = 0; i < nbLines; ++i) {
				line = new JPanel();
				line.setBackground(BACKGROUND_COLOR1);
				line.setLayout(new BoxLayout(line, BoxLayout.LINE_AXIS));
				line.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
				line.setOpaque(true);
				breakLine = 0;
				// Fills up to SIGNS_BY_LINE buttons per line, each followed by a 20 x 45 spacer,
				// resuming where the previous line stopped.
				for (int j = hieroglyphIndex; j < signList.length; ++j) {
					line.add((DragButton) signList[j]);
					line.add(Box.createRigidArea(new Dimension(20, 45)));
					++hieroglyphIndex;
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
	 * Obention des informations concernant les hieroglyphes.
	 * 
	 * @return objet
	 * @throws ApplicationException
	 *             exception de l'application
	 */
	private Object[] getHieroglyphInformations() throws ApplicationException {
		// DragButton et icones (hieroglyphes) associées
		int index = 0;
		Object[] obj = new Object[sizeTot];
		for (int i = 0; i < cles.length; ++i) {
			String[] entry = (String[]) cles[i];
			String key = entry[0];
			String value = entry[1];
			// cptBt is never reset, so this method can be called only once per instance.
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
		// Integer division happens before Math.round, so it truncates; the +1 then adds a line
		// for a partial last line only. With 7 per line, 15 signs give 3 lines and 14 give 2.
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
			// Every path ends in System.exit(1), so any failure building the view closes the
			// application.
			ApplicationException.logExceptionWithoutExit(e);
		} else {
			EvlelinLFException.showMessage(e.getMessage());
		}
		// Sortie en erreur
		System.exit(1);
	}
}
