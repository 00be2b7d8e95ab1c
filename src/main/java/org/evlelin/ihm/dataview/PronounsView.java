/*
 * Builds Swing views of pronouns, with one cached instance for demonstrative pronouns (type 7) and
 * one for the others (type 8). Each view is a list of rows, each with a bold caption and one
 * draggable hieroglyph button per dash-separated sign in the pronoun's key. The constructor counts
 * the matching signs, pre-creates that many buttons, collects each sign's id and first
 * transliteration into cles, then configures the buttons and lays them out row by row. Every pass
 * walks Pronoun.getSeek() in its iteration order with the same type filter, and rows take buttons
 * in sequence, so the map must not change meanwhile. The rows are stored in view under the type
 * number.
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
import org.evlelin.impl.grammar.model.Pronoun;
import org.evlelin.impl.grammar.model.Sign;
import org.evlelin.messages.Messages;

/**
 * 
 * This class handles pronouns view.
 * 
 */
public class PronounsView implements IGlobals, I_IHM {

    /** The log. */
    final static Logger log = Logger.getLogger(PronounsView.class);

    /** The instances: demonstrative (type 7) and personal (type 8). */
    private static PronounsView[] instance = { null, null };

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
     * Gets the single instance of pronouns view.
     * 
     * @param type
     *            the type
     * @return single instance of pronouns view
     * @throws ApplicationException
     */
    public static PronounsView getInstance(int type) throws ApplicationException {
        // Slot 0 caches type 7 and slot 1 caches type 8, each built on its first request. Any
        // other type builds nothing and falls through to return slot 1, which is null until type 8
        // has been requested.
        if (type == 7) {
            if (null != instance[0]) {
                return instance[0];
            } else {
                instance[0] = new PronounsView(type);
            }
        }
        if (type == 8) {
            if (null != instance[1]) {
                return instance[1];
            } else {
                instance[1] = new PronounsView(type);
            }
        }
        return (type == 7) ? instance[0] : instance[1];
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
     * @param type
     *            the type
     * @return the nb of hieroglyphs
     */
    private int getNbOfHieroglyphs(int type) {
        // Counts dash-separated parts only for keys passing the type filter, e.g. a demonstrative
        // keyed "A-B" adds 2 for type 7 and nothing for type 8. The non-short-circuit & still
        // calls isDemonstrative for every entry, giving the same result as &&.
        int nb = 0;
        for (Map.Entry<String, Pronoun> e : Pronoun.getSeek().entrySet()) {
            String[] part = e.getKey().split("\\-");
            if (type == 7 & e.getValue().isDemonstrative()) {
                nb += part.length;
            }
            if (type == 8 & !e.getValue().isDemonstrative()) {
                nb += part.length;
            }
        }
        return nb;
    }

    /**
     * Gets the nb of pronouns.
     * 
     * @param type
     *            the type
     * @return the nb of pronouns
     */
    private int getNbOfPronouns(int type) {
        // Counts matching pronouns rather than signs; the constructor uses this only in its log
        // line.
        int nb = 0;
        for (Map.Entry<String, Pronoun> e : Pronoun.getSeek().entrySet()) {
            if (type == 7 & e.getValue().isDemonstrative()) {
                nb++;
            }
            if (type == 8 & !e.getValue().isDemonstrative()) {
                nb++;
            }
        }
        return nb;
    }

    /**
     * Instantiates a new pronouns view.
     * 
     * @param type
     *            the type
     * @throws ApplicationException
     */
    private PronounsView(int type) throws ApplicationException {
        // This sign count sizes btList here and cles in loadPronouns, so the two arrays have the
        // same length.
        this.sizeTot = getNbOfHieroglyphs(type);
        log.info("pronouns TOT = " + getNbOfPronouns(type) + " (" + sizeTot + ")");

        // There is one button per sign, not per pronoun; each starts with the placeholder icon and
        // gets its real name, icon and data in getPronounInformations.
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
        // cptBt is the cursor that getPronounInformations advances through btList, so it must be 0
        // before that single pass.
        cptBt = 0;

        view = new HashMap();

        // Order matters: loadPronouns fills cles, which putPronounsToPanels reads through
        // getPronounInformations, and the rows are keyed by the same type.
        loadPronouns(type);
        view.put(type, putPronounsToPanels(type));

    }

    /**
     * Load pronouns.
     * 
     * @param type
     *            the type
     */
    private void loadPronouns(int type) {
        // Stores one {signId, transliteration} pair per part of each matching key, in map order,
        // so entry i here is applied to button i later.
        cles = new Object[sizeTot];
        int i = 0;

        for (Map.Entry<String, Pronoun> e : Pronoun.getSeek().entrySet()) {

            String[] part = e.getKey().split("\\-");

            // This filter must match getNbOfHieroglyphs, because that count sized cles and btList.
            if ((type == 7 && e.getValue().isDemonstrative())
                    || (type == 8 && !e.getValue().isDemonstrative())) {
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
    }

    /**
     * Put pronouns to panels.
     * 
     * @param type
     *            the type
     * @return the list
     */
    private List<JPanel> putPronounsToPanels(int type) {
        List<JPanel> tb = new ArrayList<JPanel>();
        JPanel line = null;

        try {
            // Configures every button first; signList then holds them in cles order.
            signList = getPronounInformations();
            String[] part = null;
            int pronounIndex = 0;
            for (Map.Entry<String, Pronoun> e : Pronoun.getSeek().entrySet()) {
                part = e.getKey().split("\\-");

                // Only pronouns of the requested type get a row, and they are visited in the same
                // order loadPronouns used, so each row takes the next part.length buttons.
                if ((type == 7 && e.getValue().isDemonstrative())
                        || (type == 8 && !e.getValue().isDemonstrative())) {

                    line = new JPanel();
                    line.setBackground(BACKGROUND_COLOR1);
                    line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
                    line.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                    line.setOpaque(true);

                    int breakLine = 0;

                    JLabel label = new JLabel();
                    label.setForeground(Color.darkGray);
                    // The caption is a localized prefix from Messages, underlined, followed by the
                    // pronoun's own value, all in bold HTML.
                    label.setText("<html><b><u>" + Messages.getString("PronounsView.1") + "</u> "
                            + e.getValue().getValue() + "</b></html>");
                    line.add(label);

                    // pronounIndex persists across rows, so this loop resumes where the previous
                    // row stopped; each button is followed by a 15x40 spacer.
                    for (int k = pronounIndex; k < signList.length; k++) {

                        line.add((DragButton) signList[k]);
                        line.add(Box.createRigidArea(new Dimension(15, 40)));
                        pronounIndex++;
                        breakLine++;

                        // Stops once this row holds as many buttons as its key has parts, e.g. a
                        // key "A-B-C" gives three buttons.
                        if (breakLine >= part.length) {
                            break;
                        }
                    }
                    tb.add(line);
                }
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
     * @return the pronoun information
     */
    private Object[] getPronounInformations() {
        // Copies each cles pair onto the next button: name from the sign id, tooltip "id [value]",
        // and a DragButtonInformation holding the value. cptBt carries on from where it stopped,
        // so this pass runs once per instance.
        int index = 0;
        Object[] obj = new Object[sizeTot];
        for (int i = 0; i < cles.length; i++) {
            String[] entry = (String[]) cles[i];
            String key = entry[0];
            String value = entry[1];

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
