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
import javax.swing.Icon;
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
import org.evlelin.messages.Messages;

/**
 * Phonograms.
 */
public class PhonogramsView implements IGlobals, I_IHM {

	/** Logger */
	static final Logger log = Logger.getLogger(PhonogramsView.class);

	/** Instance. */
	private static PhonogramsView instance;

	/** Objets. */
	private Object[] signList;

	/** Objets. */
	private HashMap view;

	/** Objets. */
	private Object[] cles;

	/** Index de départ dans les clés. */
	private int startIndex;

	/** Compteur de boutons. */
	private int cptBt;

	/** Boutons. */
	private DragButton[] btList;

	/** Nombre de hieroglyphes. */
	private int[] numberOfH = new int[3];

	/**
	 * Obtention unique de l'objet.
	 * 
	 * @return objet
	 * @throws ApplicationException
	 *             exception de l'application
	 */
	public static PhonogramsView getInstance() throws ApplicationException {
		if (null == instance) {
			instance = new PhonogramsView();
		}
		return PhonogramsView.instance;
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
	 * Creation d'un objet utilisé pour la récupération de tous les phonogrammes de Evlelin.
	 * 
	 * @throws ApplicationException
	 *             exception de l'application
	 */
	private PhonogramsView() throws ApplicationException {
		super();

		// Les clés de SortedPhInfo commencent par le type:
		// Uniliterals=1, Biliterals=2, Triliterals=3

		cles = GlobalApp.getInstance().getSortedPhInfo().keySet().toArray();
		int sizeTot = 0;
		for (int i = 0; i < cles.length; ++i) {
			Object[] infos = GlobalApp.getInstance().getSortedPhInfo().get(cles[i]);
			String value = ((String) cles[i]).substring(0, 1);
			// Entries whose icon text contains "---" are left out of both the total and the
			// per-type counts.
			if (!infos[1].toString().contains("---")) {
				++sizeTot;
				if (value.equals("1")) {
					++numberOfH[0];
				}
				if (value.equals("2")) {
					++numberOfH[1];
				}
				if (value.equals("3")) {
					++numberOfH[2];
				}
			}
		}

		log.info("single phonograms TOT = " + sizeTot);
		log.info("nb UNILITERALS\t= " + numberOfH[0]);
		log.info("nb BILITERALS\t\t= " + numberOfH[1]);
		log.info("nb TRILITERALS\t= " + numberOfH[2]);
		GlobalApp.setNumberOfUNILITERAL(numberOfH[0]);
		GlobalApp.setNumberOfBILITERAL(numberOfH[1]);
		GlobalApp.setNumberOfTRILITERAL(numberOfH[2]);

		// DragButton et icones (Phonogrammes) associées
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
		startIndex = 0;
		view = new HashMap();
		// Order matters: each call continues from startIndex and cptBt left by the previous type,
		// so types must be built as 1, 2, 3.
		view.put(1, putPhonogramsToPanels(1));
		view.put(2, putPhonogramsToPanels(2));
		view.put(3, putPhonogramsToPanels(3));
	}

	/**
	 * Placement des phonogrammes dans les panels.
	 * 
	 * @param selector
	 *            sélecteur (fonction du treeview)
	 * @return liste de panel
	 */
	private List<JPanel> putPhonogramsToPanels(int selector) {
		ArrayList<JPanel> tb = new ArrayList();
		JPanel line;
		try {
			signList = getPhonogramInformations(selector);

			int nbLines = getNumberOfLines();
			int phonogramIndex = 0;
			int breakLine;
			for (int i = 0; i < nbLines; ++i) {
				line = new JPanel();
				line.setBackground(BACKGROUND_COLOR1);
				line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
				line.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
				line.setOpaque(true);
				breakLine = 0;
				for (int j = phonogramIndex; j < signList.length; ++j) {
					line.add((DragButton) signList[j]);
					line.add(Box.createRigidArea(new Dimension(15, 40)));
					++phonogramIndex;
					// Lines hold 9 phonograms, matching the divisor in getNumberOfLines, each
					// followed by a 15 x 40 spacer.
					if (++breakLine == SIGNS_BY_LINE) {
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
	 * Obention des informations concernant les phonogrammes.
	 * 
	 * @param typePhonogram
	 *            type de phonogramme
	 * @return objet
	 * @throws ApplicationException
	 *             exception de l'application
	 */
	private Object[] getPhonogramInformations(int typePhonogram) throws ApplicationException {
		// Les clés sont triées par type; le parcours reprend là où le type précédent s'est arrêté
		String key, value, typeS = "1";
		// Any type other than 2 or 3 falls back to type 1.
		int size = numberOfH[0];
		int index = 0;
		if (typePhonogram == 2) {
			typeS = "2";
			size = numberOfH[1];
		}
		if (typePhonogram == 3) {
			typeS = "3";
			size = numberOfH[2];
		}
		Object[] obj = new Object[size];
		// The scan stops at the first key of another type and records its position; if every
		// remaining key matches, startIndex is not moved.
		for (int i = startIndex; i < cles.length; ++i) {
			key = ((String) cles[i]).substring(2);
			value = ((String) cles[i]).substring(0, 1);
			if (value.equals(typeS)) {
				Object[] infos = GlobalApp.getInstance().getSortedPhInfo().get(cles[i]);
				if (!infos[1].toString().contains("---")) {
					btList[cptBt].setName(key);
					btList[cptBt].setToolTip(key + " [" + infos[0] + "]");
					// The stored icon is used directly here, unlike the other views, which load an
					// image file by id.
					btList[cptBt].setIcon((Icon) infos[1]);
					final DragButtonInformation data = new DragButtonInformation();
					data.addData(infos[0]);
					btList[cptBt].setData(data);
					obj[index++] = btList[cptBt++];
				}
			} else {
				startIndex = i;
				break;
			}
		}

		return obj;
	}

	/**
	 * Retour du nombre de lignes du layout.
	 * 
	 * @return entier
	 */
	private int getNumberOfLines() {
		// Truncating division plus one line for a partial last line: 19 phonograms give
		// 19/9 = 2, plus 1 gives 3 lines; 18 give 2.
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
		if (e.getMessage() != null) {
			ApplicationException.logExceptionWithoutExit(e);
		} else {
			// With no exception message a fixed text is shown instead; either way the application
			// exits.
			EvlelinLFException.showMessage(Messages.getString("PhonogramsView.1"));
		}
		// Sortie en erreur
		System.exit(1);
	}
}
