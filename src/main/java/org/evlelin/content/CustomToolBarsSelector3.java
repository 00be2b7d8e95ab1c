/*
 * Builds a strip of three mutually exclusive icon buttons (preposition, pronoun_d, pronoun_s). A
 * press on one switches the stored selector value and rebuilds the hieroglyph display. init lays
 * out the buttons and marks preposition as pressed, and insertButton wires each button's mouse
 * listener. On a press, the listener clears every button, records the choice as GlobalApp's
 * selector value 3, shows the pressed icon and calls updateListOfHieroglyphs. That method refills
 * help panel 2 through CustomToolBarFooter3 and pushes the panels from CustomToolBar3 into the
 * toolbar whose frame is named "3"; any exception on that path is reported as a notification and
 * the cursor is reset.
 */
package org.evlelin.content;

import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.messages.Messages;

public class CustomToolBarsSelector3 implements IGlobals, I_IHM {
    static final Logger log = Logger.getLogger(CustomToolBarsSelector3.class);
    /**
     * init returns this list as is, so each call to init appends one more panel to the same list.
     */
    private ArrayList<JPanel> tb = new ArrayList<JPanel>();
    private JButton preposition;
    private JButton pronoun_d;
    private JButton pronoun_s;

    public List<JPanel> init(JDialog frame) {
        log.info("CustomToolBarSelector3 for toolbar = " + frame.getName());
        JPanel panel = new JPanel();
        // With a null layout the buttons are placed only by the setBounds calls below: each is 48
        // by 38 pixels, at 3, 54 and 105 pixels from the left inset, so 51 pixels apart with a 3
        // pixel gap.
        panel.setLayout(null);
        panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        panel.setBackground(BACKGROUND_COLOR4);

        //create buttons
        Insets insets = panel.getInsets();
        preposition =
                insertButton("preposition.png",
                        "preposition_over.png",
                        "preposition_pressed.png",
                        Messages.getString("CustomToolbarsSelector3.1"),
                        PREPOSITION);
        preposition.setBounds(insets.left + 3, insets.top, 48, 38);

        pronoun_d =
                insertButton("pronoun_d.png",
                        "pronoun_d_over.png",
                        "pronoun_d_pressed.png",
                        Messages.getString("CustomToolbarsSelector3.3"),
                        PRONOUN_D);
        pronoun_d.setBounds(insets.left + 54, insets.top, 48, 38);

        pronoun_s =
                insertButton("pronoun_s.png",
                        "pronoun_s_over.png",
                        "pronoun_s_pressed.png",
                        Messages.getString("CustomToolbarsSelector3.4"),
                        PRONOUN_S);
        pronoun_s.setBounds(insets.left + 105, insets.top, 48, 38);

        //state as pressed for preposition
        preposition.setIcon(ResourceLoader.getListIcons().get("icnPreposition_pressed"));
        preposition.setSelected(true);

        panel.add(preposition);
        panel.add(pronoun_d);
        panel.add(pronoun_s);

        tb.add(panel);

        return (tb);
    }

    private JButton insertButton(String icon, String icon_over, String icon_pressed, String toolTip,
                                 final int typeHieroglyph) {
        // The normal, over and pressed icons are loaded by file name from resources next to
        // EvlelinApplication, while clearAllButtons and mouseExited take theirs from
        // ResourceLoader's icon map by key.
        final JButton bt = new JButton(new ImageIcon(EvlelinApplication.class.getResource("resources/" + icon)));
        bt.setContentAreaFilled(false);
        bt.setBorderPainted(false);
        bt.setToolTipText(toolTip);
        bt.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                try {
                    // A press on the type already stored in GlobalApp does nothing, so pressing
                    // the current button again neither clears nor reloads anything.
                    if (GlobalApp.getInstance().getSelectorValue3() != typeHieroglyph) {
                        //clear all buttons
                        clearAllButtons();
                        // The wait cursor covers the store and the hieroglyph rebuild, which both
                        // run inside this handler on the Swing event thread.
                        bt.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        storeSelectedButton(typeHieroglyph);
                        bt.setIcon(new ImageIcon(EvlelinApplication.class.getResource("resources/" + icon_pressed)));
                        bt.setSelected(true);
                        updateListOfHieroglyphs(typeHieroglyph);
                        // Skipped when an exception is thrown; the catch below resets it then.
                        bt.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                } catch (Exception e1) {
                    bt.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    ExceptionNotification.notifyEvlelinLFException(Messages.getString("CustomToolbarsSelector3.2"));
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                // Shows the hover icon even on the selected button; mouseExited restores the
                // pressed icon afterwards.
                bt.setIcon(new ImageIcon(EvlelinApplication.class.getResource("resources/" + icon_over)));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                // Resets this button to its normal icon, then re-applies the pressed icon to
                // whichever button is selected, so leaving the selected button keeps it looking
                // pressed.
                bt.setIcon(new ImageIcon(EvlelinApplication.class.getResource("resources/" + icon)));
                if (preposition.isSelected()) {
                    preposition.setIcon(
                            ResourceLoader.getListIcons().get("icnPreposition_pressed"));
                }
                if (pronoun_d.isSelected()) {
                    pronoun_d.setIcon(
                            ResourceLoader.getListIcons().get("icnPronoun_d_pressed"));
                }
                if (pronoun_s.isSelected()) {
                    pronoun_s.setIcon(
                            ResourceLoader.getListIcons().get("icnPronoun_s_pressed"));
                }
            }
        });
        return (bt);
    }

    /**
     * Puts all three buttons back to their normal icon and unselected; mousePressed then selects
     * only the pressed one.
     */
    private void clearAllButtons() {
        preposition.setIcon(ResourceLoader.getListIcons().get("icnPreposition"));
        preposition.setSelected(false);
        pronoun_d.setIcon(ResourceLoader.getListIcons().get("icnPronoun_d"));
        pronoun_d.setSelected(false);
        pronoun_s.setIcon(ResourceLoader.getListIcons().get("icnPronoun_s"));
        pronoun_s.setSelected(false);
    }

    /**
     * Only the three known types are written to selector value 3; any other value leaves it
     * unchanged.
     */
    private void storeSelectedButton(final int typeHieroglyph) throws ApplicationException {
        if (typeHieroglyph == PREPOSITION) {
            GlobalApp.getInstance().setSelectorValue3(PREPOSITION);
        }
        if (typeHieroglyph == PRONOUN_D) {
            GlobalApp.getInstance().setSelectorValue3(PRONOUN_D);
        }
        if (typeHieroglyph == PRONOUN_S) {
            GlobalApp.getInstance().setSelectorValue3(PRONOUN_S);
        }
    }

    private void updateListOfHieroglyphs(final int typeHieroglyph) throws Exception {
        EvlelinToolBar toolbarToUpdate = null;

        for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++) {
            toolbarToUpdate = GlobalApp.getInstance().getToolBarList().get(i);
            // Stops at the first toolbar whose frame name is "3"; if none matches, the loop leaves
            // the last toolbar of the list in the variable, which the check below refuses.
            if (toolbarToUpdate.getCurrentJf().getName().equals("3")) {
                break;
            }
        }

        // No toolbar "3" (an empty list, or none of that name) is an error.
        if (toolbarToUpdate == null || !toolbarToUpdate.getCurrentJf().getName().equals("3")) {
            throw new EvlelinLFException(ExceptionLevelEnum.FATAL,
                    Messages.getString("CustomToolbarsSelector3.2"));
        }

        // Help panel 2 is emptied first so the footer for the new type replaces the old one rather
        // than adding to it; for example, PRONOUN_D calls updateFooterForPronoun with true and
        // PRONOUN_S with false.
        GlobalApp.getInstance().getHelpPanel(2).removeAll();
        if (typeHieroglyph == PREPOSITION) { // prepositions
            CustomToolBarFooter3.updateFooterForPreposition(GlobalApp.getInstance().getHelpPanel(2));
        }
        if (typeHieroglyph == PRONOUN_D) { // pronoun_d
            CustomToolBarFooter3.updateFooterForPronoun(GlobalApp.getInstance().getHelpPanel(2), true);
        }
        if (typeHieroglyph == PRONOUN_S) { // pronoun_s
            CustomToolBarFooter3.updateFooterForPronoun(GlobalApp.getInstance().getHelpPanel(2), false);
        }
        GlobalApp.getInstance().getHelpPanel(2).repaint();

        // Element 1 of the custom toolbar list is cast to CustomToolBar3; a ClassCastException
        // here, like any other failure, reaches the catch in mousePressed.
        CustomToolBar3 customToolBar = (CustomToolBar3) GlobalApp.getInstance().getCustomToolbarList().get(1);
        List<JPanel> panels = customToolBar.updateHieroglyphs();
        // The rebuilt panels go to the toolbar found above, whose frame is named "3".
        toolbarToUpdate.update(panels);
    }
}
