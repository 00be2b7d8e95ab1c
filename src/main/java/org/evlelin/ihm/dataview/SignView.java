/*
 * Builds a grid of draggable hieroglyph buttons for the signs whose id equals a given string or,
 * when the string contains '*', matches it as a wildcard pattern. The constructor counts matches
 * over Sign.getSignInstances(), publishes the count to GlobalApp, pre-creates that many buttons,
 * collects each match's id and joined transliterations into cles, then configures the buttons and
 * packs them seven per row into view under key 11. Finally it rebuilds help panel 0 with a footer
 * showing the count. Unlike the other data views it is not cached: each construction repeats the
 * scan and builds new buttons.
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
import java.util.regex.Pattern;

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
 * 
 * This class handles signs view.
 * 
 */
public class SignView implements IGlobals, I_IHM {

    /** The log. */
    final static Logger log = Logger.getLogger(SignView.class);

    /** The signs by line. */
    public static final int SIGNS_BY_LINE = 7;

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

    /** The number of sign instances scanned. */
    private int sizeSign;

    /**
     * Gets the view.
     * 
     * @return the view
     */
    public HashMap getView() {
        return view;
    }

    /**
     * Instantiates a new sign view.
     * 
     * @param sign
     *            the sign
     * @throws ApplicationException
     */
    public SignView(String sign) throws ApplicationException {
        // getNb returns the match count and also sets sizeSign, the number of instances scanned,
        // which loadHieroglyphs reuses as its loop bound.
        this.sizeTot = getNb(sign);
        log.info("hieroglyphs TOT = " + sizeTot);

        // The match count is published globally before any button exists.
        GlobalApp.setNumberOfHieroglyphs(sizeTot);

        btList = new DragButton[sizeTot];
        // There is one button per matching sign; each starts with the placeholder icon and gets
        // its real name, icon and data in getHieroglyphInformations.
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
                error(e);
            }
        }
        // cptBt is the cursor that getHieroglyphInformations advances through btList, so it must
        // be 0 before that single pass.
        cptBt = 0;

        view = new HashMap();

        // Order matters: loadHieroglyphs fills cles, which putHieroglyphsToPanels reads through
        // getHieroglyphInformations.
        loadHieroglyphs(sign);
        view.put(11, putHieroglyphsToPanels());

        // The help panel is cleared, refilled with the footer for the new count, and repainted so
        // the change shows.
        GlobalApp.getInstance().getHelpPanel(0).removeAll();
        CustomToolBarFooter.updateFooterForHieroglyphs(GlobalApp.getInstance().getHelpPanel(0), sizeTot);
        GlobalApp.getInstance().getHelpPanel(0).repaint();
    }

    /**
     * Wildcard to regex.
     * 
     * @param wildcard
     *            the wildcard
     * @return the string
     */
    private String wildcardToRegex(String wildcard) {
        // Anchors the pattern with ^ and $ so the whole id must match; '*' becomes .*, '?' becomes
        // a single dot, the listed metacharacters are escaped, and other characters pass through.
        // Example: "A*" gives "^A.*$", which matches "A1" and "A12" but not "BA1".
        StringBuffer s = new StringBuffer(wildcard.length());
        s.append('^');
        for (int i = 0, is = wildcard.length(); i < is; i++) {
            char c = wildcard.charAt(i);
            switch (c) {
                case '*':
                    s.append(".*");
                    break;
                case '?':
                    s.append(".");
                    break;
                // escape special regexp-characters
                case '(':
                case ')':
                case '[':
                case ']':
                case '$':
                case '^':
                case '.':
                case '{':
                case '}':
                case '|':
                case '\\':
                    s.append("\\");
                    s.append(c);
                    break;
                default:
                    s.append(c);
                    break;
            }
        }
        s.append('$');
        return (s.toString());
    }

    /**
     * Gets the nb of hieroglyphs.
     * 
     * @return the nb of hieroglyphs
     */
    private int getNb(String sign) {
        // Only signs with a hieroglyph can match. The wildcard path is taken only when the string
        // contains '*', so "A?" with no '*' is compared literally with equals. sizeSign counts
        // every instance scanned, matched or not.
        this.sizeSign = 0;
        int nb = 0;
        boolean wildcard = false;
        if (sign.contains("*")) {
            wildcard = true;
        }
        for (int i = 0; i < Sign.getSignInstances().size(); i++) {
            Sign currentSign = (Sign) Sign.getSignInstances().get(i);
            if (currentSign.getHieroglyph() != null) {
                if (!wildcard) {
                    if (currentSign.getId().equals(sign)) {
                        nb++;
                    }
                } else if (Pattern.matches(this.wildcardToRegex(sign), currentSign.getId())) {
                    nb++;
                }
            }
            sizeSign++;
        }

        return nb;
    }

    /**
     * Load hieroglyphs.
     */
    private void loadHieroglyphs(String sign) {
        // Repeats getNb's test over the first sizeSign instances, so matches land in cles in the
        // same number and order that sized the array.
        cles = new Object[sizeTot];
        int index = 0;
        boolean wildcard = false;
        if (sign.contains("*")) {
            wildcard = true;
        }
        for (int i = 0; i < sizeSign; i++) {
            Sign currentSign = (Sign) Sign.getSignInstances().get(i);
            boolean ok = false;
            if (currentSign.getHieroglyph() != null) {
                if (!wildcard) {
                    if (currentSign.getId().equals(sign)) {
                        ok = true;
                    }
                } else if (Pattern.matches(this.wildcardToRegex(sign), currentSign.getId())) {
                    ok = true;
                }
            }
            if (ok) {
                String tr = "";
                if (currentSign.getTransliteration() != null) {
                    // All transliteration values are joined with ';', e.g. values a and b give
                    // "a;b"; a sign without transliteration gets an empty string.
                    for (int j = 0; j < currentSign.getTransliteration().getValue().length; j++) {
                        if (j > 0) {
                            tr += ";";
                        }
                        tr += currentSign.getTransliteration().getValue()[j];
                    }
                }
                // Each entry pairs the sign id with the joined transliterations; index only
                // advances on a match, so cles is filled without gaps.
                cles[index++] = new String[] { currentSign.getId(), tr };
            }
        }
    }

    /**
     * Put hieroglyphs to panels.
     * 
     * @return the list
     */
    private List<JPanel> putHieroglyphsToPanels() {
        List<JPanel> tb = new ArrayList<JPanel>();
        JPanel line = null;

        try {
            // Configures every button first; signList then holds them in cles order.
            signList = getHieroglyphInformations();
            // Every row holds SIGNS_BY_LINE buttons except possibly the last, e.g. 15 matches give
            // rows of 7, 7 and 1.
            int nbLines = getNumberOfLines();
            int hieroglyphIndex = 0;
            for (int i = 0; i < nbLines; i++) {
                line = new JPanel();
                line.setBackground(BACKGROUND_COLOR1);
                line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
                line.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                line.setOpaque(true);

                int breakLine = 0;
                // hieroglyphIndex carries over between rows, so each row resumes where the
                // previous one stopped; each button is followed by a 20x45 spacer.
                for (int k = hieroglyphIndex; k < signList.length; k++) {

                    line.add((DragButton) signList[k]);
                    line.add(Box.createRigidArea(new Dimension(20, 45)));
                    hieroglyphIndex++;
                    breakLine++;

                    // Ends the row after seven buttons, or earlier when signList runs out on the
                    // last row.
                    if (breakLine >= SIGNS_BY_LINE) {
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
     * @return the hieroglyphs information
     * @throws ApplicationException
     */
    private Object[] getHieroglyphInformations() throws ApplicationException {
        // Copies each cles pair onto the next button: name from the sign id, tooltip "id [joined
        // values]", and a DragButtonInformation holding the joined values. cptBt carries on from
        // where it stopped, so this pass runs once per instance.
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
     * Gets the number of lines.
     * 
     * @return the number of lines
     */
    private int getNumberOfLines() {
        int nbLines;

        // Integer division happens before Math.round, so this is floor plus one for a partial
        // last line: 15 signs give 3 lines, 14 give 2, 0 give none.
        nbLines = Math.round(signList.length / SIGNS_BY_LINE);
        return (signList.length % SIGNS_BY_LINE == 0) ? nbLines : nbLines + 1;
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
