/*
 * Builds, once per run, a Swing view of every preposition. Each preposition becomes a row with a
 * bold caption and one draggable hieroglyph button per dash-separated sign in its key. The
 * constructor counts those signs, pre-creates that many buttons, collects each sign's id and first
 * transliteration into cles, then configures the buttons from cles and lays them out row by row.
 * Every pass walks Preposition.getSeek() in its own iteration order, and rows take buttons in
 * sequence, so the map must not change between passes. The finished row list is stored in view
 * under key 6.
 */
package org.evlelin.ihm.dataview;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.actions.DragButton;
import org.evlelin.ihm.actions.DragButtonInformation;
import org.evlelin.impl.grammar.model.Preposition;
import org.evlelin.impl.grammar.model.Sign;
import org.evlelin.messages.Messages;

/**
 * 
 * This class handles prepositions view.
 * 
 */
public class PrepositionsView implements IGlobals, I_IHM {

    /** The log. */
    final static Logger log = Logger.getLogger(PrepositionsView.class);

    /** The instance. */
    private static PrepositionsView instance = null;

    /** The hieroglyph list. */
    private Object[] signList;

    /** The view. */
    private HashMap view;

    /** The cles. */
    private Object[] cles;

    /** The cpt bt. */
    private int cptBt;

    /** The bt list. */
    private DragButton[] btList;

    /** The size tot. */
    private int sizeTot;

    /**
     * Gets the single instance of prepositions view.
     * 
     * @return single instance of prepositions view
     * @throws ApplicationException
     */
    public static PrepositionsView getInstance() throws ApplicationException {
        // Lazily creates the view on the first call and returns the same object afterwards, so its
        // rows reflect the preposition data present at that first call.
        if (null == instance) {
            instance = new PrepositionsView();
        }
        return instance;
    }

    /**
     * Gets the view.
     * 
     * @return the view
     */
    public HashMap getView() {
        return view;
    }

    /**
     * Gets the nb of hieroglyphs.
     * 
     * @return the nb of hieroglyphs
     */
    private int getNbOfHieroglyphs() {
        // Sums the dash-separated parts over all keys, e.g. keys "A-B" and "C" give 3; a key with
        // no dash still counts as one part. The total sizes both btList and cles.
        int nb = 0;
        for (Map.Entry<String, Preposition> e : Preposition.getSeek().entrySet()) {
            String[] part = e.getKey().split("\\-");
            nb += part.length;
        }
        return nb;
    }

    /**
     * Instantiates a new prepositions view.
     * 
     * @throws ApplicationException
     */
    private PrepositionsView() throws ApplicationException {
        sizeTot = getNbOfHieroglyphs();
        log.info("prepositions TOT = " + Preposition.getSeek().size() + " (" + sizeTot + ")");

        // There is one button per sign, not per preposition; each starts with the placeholder icon
        // and gets its real name, icon and data in getPrepositionInformations.
        btList = new DragButton[sizeTot];
        for (int i = 0; i < sizeTot; i++) {
            try {
                btList[i] = new DragButton("", new ImageIcon(pathForEvlelinData + "hieroglyphs/hiero_A1.png"),
                        new DragButtonInformation(), GlobalApp.getInstance());
                // Hovering shows a 2-pixel dark red border and leaving clears it; the listener
                // acts on the event source, so the same behaviour serves every button.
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
                // Any failure to build a button ends the process through error.
                error(e);
            }
        }
        // cptBt is the cursor that getPrepositionInformations advances through btList, so it must
        // be 0 before that single pass.
        cptBt = 0;

        view = new HashMap();

        // Order matters: loadPrepositions fills cles, which putPrepositionsToPanels reads through
        // getPrepositionInformations.
        loadPrepositions();
        view.put(6, putPrepositionsToPanels());

    }

    /**
     * Load prepositions.
     */
    private void loadPrepositions() {
        // Stores one {signId, transliteration} pair per part, in the same key order the count
        // used, so entry i here is applied to button i later.
        cles = new Object[sizeTot];
        int i = 0;

        for (Map.Entry<String, Preposition> e : Preposition.getSeek().entrySet()) {

            String[] part = e.getKey().split("\\-");

            for (int j = 0; j < part.length; j++) {
                Sign sign = Sign.getSeek().get(part[j]);
                String value = "";
                if (sign.getTransliteration() != null) {
                    // Only the sign's first transliteration value is kept; a sign without
                    // transliteration keeps the empty string.
                    value = sign.getTransliteration().getValue()[0];
                }

                cles[i++] = new String[] { part[j], value };
            }
        }
    }

    /**
     * Put prepositions to panels.
     * 
     * @return the list
     */
    private List<JPanel> putPrepositionsToPanels() {
        List<JPanel> tb = new ArrayList<JPanel>();
        JPanel line = null;

        try {
            // Configures every button first; signList then holds them in cles order.
            signList = getPrepositionInformations();
            String[] part = null;
            int prepositionIndex = 0;
            // Walks the map in the same order loadPrepositions did, so each row takes the next
            // part.length entries of signList. Example: keys "A-B" then "C" give one row with
            // buttons 0 and 1 and a second row with button 2.
            for (Map.Entry<String, Preposition> e : Preposition.getSeek().entrySet()) {
                part = e.getKey().split("\\-");
                line = new JPanel();
                line.setBackground(BACKGROUND_COLOR1);
                line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
                line.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                line.setOpaque(true);

                int breakLine = 0;

                JLabel label = new JLabel();
                label.setForeground(Color.darkGray);
                // The caption is a localized prefix from Messages, underlined, followed by the
                // preposition's own value, all in bold HTML.
                label.setText("<html><b><u>" + Messages.getString("PrepositionsView.1") + "</u> "
                        + e.getValue().getValue() + "</b></html>");
                line.add(label);

                // prepositionIndex persists across rows, so this loop resumes where the previous
                // row stopped; each button is followed by a 15x40 spacer.
                for (int k = prepositionIndex; k < signList.length; k++) {

                    line.add((DragButton) signList[k]);
                    line.add(Box.createRigidArea(new Dimension(15, 40)));
                    prepositionIndex++;
                    breakLine++;

                    // Stops once this row holds as many buttons as its key has parts.
                    if (breakLine >= part.length) {
                        break;
                    }
                }
                tb.add(line);
            }
        } catch (Exception e) {
            // Any exception while building rows ends the process instead of returning a partial
            // list.
            error(e);
        }

        return tb;
    }

    /**
     * Gets the hieroglyphs informations.
     * 
     * @return the preposition information
     */
    private Object[] getPrepositionInformations() {
        // Copies each cles pair onto the next button: name from the sign id, tooltip "id [value]",
        // and a DragButtonInformation holding the value. cptBt carries on from where it stopped,
        // so this pass runs once per instance.
        int index = 0;
        Object[] obj = new Object[sizeTot];
        for (int i = 0; i < cles.length; i++) {
            String[] prepo = (String[]) cles[i];
            String key = prepo[0];
            String value = prepo[1];

            btList[cptBt].setName(key);
            btList[cptBt].setToolTip(key + " [" + value + "]");
            // The icon file is chosen by sign id, e.g. id A1 loads hieroglyphs/hiero_A1.png under
            // pathForEvlelinData.
            btList[cptBt].setIcon(new ImageIcon(pathForEvlelinData + "hieroglyphs/hiero_" + key + ".png"));
            DragButtonInformation data = new DragButtonInformation();
            data.addData(value);
            btList[cptBt].setData(data);

            obj[index++] = btList[cptBt++];
        }
        return obj;
    }

    /**
     * Error.
     * 
     * @param e
     *            the e
     */
    private void error(Exception e) {
        // A null message is logged through ApplicationException; otherwise the message is shown
        // through EvlelinLFException. In both cases the process then exits with status 1.
        if (e.getMessage() == null) {
            ApplicationException.logExceptionWithoutExit(e);
        } else {
            EvlelinLFException.showMessage(e.getMessage());
        }
        System.exit(1);
    }
}
