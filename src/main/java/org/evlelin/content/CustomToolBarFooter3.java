package org.evlelin.content;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.basic.CJLabel;
import org.evlelin.impl.grammar.model.Preposition;
import org.evlelin.impl.grammar.model.Pronoun;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;

/**
 * Implémentation of footers for addition of Prepositions / Pronouns
 */
@SuppressWarnings("serial")
public class CustomToolBarFooter3 implements IGlobals, I_IHM {
    // log
    final static Logger                  log               = Logger.getLogger(CustomToolBarFooter3.class);

    // list of toolbars
    private ArrayList<JPanel>    tb       = new ArrayList<JPanel>();

    // label containing hieroglyph number
    private static CJLabel                      numberOfHieroglyphs;

    // Police size
    private static final int     smallFontSize       = 11;
    
 
    /**
     * Constructing an instance registers it with GlobalApp as a custom toolbar footer, so each new
     * instance is registered again.
     */
    public CustomToolBarFooter3()
            throws ApplicationException {

        // add custom toolbar
        GlobalApp.getInstance().addCustomToolbarFooter(this);
    }

    /**
     * Initialisation of footer
     */
    public List<JPanel> init(JDialog frame) throws ApplicationException {

        log.info("CustomToolFooter3 for toolbar = " + frame.getName());

        // create panel to add to CustomToolbar
        JPanel panel = new JPanel();
        // A null layout is needed so the setBounds positions of the added components are used as
        // given.
        panel.setLayout(null);
        panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        panel.setBackground(BACKGROUND_COLOR1);

        // panel update from toolbar1
        updateFooterForPreposition(panel);

        // add panel to custom toolbar list
        tb.add(panel);

        // determine which help panel refers to customtoolbar index 2
        GlobalApp.getInstance().setHelpPanel(panel, 2);


        // The list returned holds every panel this instance has built so far, so a second init
        // call returns two panels.
        return tb;
    }
    
 
    /************************************************************
     * footer is updated according to search for Prepositions.
     * 
     * @param panel
     * @throws ApplicationException 
     **********************************************************/
    public static void updateFooterForPreposition(JPanel panel) throws ApplicationException {
        
        // Insets are used to make the layout independent of screen border
        Insets insets = panel.getInsets();

        // retrieve number of preposition and update label
        String label = " ["+getNb()+" "+Messages.getString("Main.13")+"] ";
                 
        // A new bold font at smallFontSize (11) is built on every call, using the current
        // application font name.
        Font font = new Font(GlobalApp.getPoliceName(),Font.BOLD,smallFontSize);
        int widthText = FontTools.widthOfText(label,font);
        // The label width is measured from the actual text and font so the bracketed count is
        // never clipped. The height is fixed at 16.
        numberOfHieroglyphs = new CJLabel(label, widthText, 16, BorderFactory.createEmptyBorder(), Color.WHITE, Color.BLACK);
        numberOfHieroglyphs.setFont(font);
        // The label sits 15px right of and 10px below the panel insets. This only takes effect
        // because the panel uses a null layout.
        numberOfHieroglyphs.setBounds(insets.left+15, insets.top+10, numberOfHieroglyphs.getWidth(),
                numberOfHieroglyphs.getHeight());

        // add components to panel
        panel.add(numberOfHieroglyphs);

        // A new label is added on each call and the static reference then points to it. Earlier
        // children stay on the panel unless the caller clears it first.
        return;
    }

    /************************************************************
     * footer is updated according to search for Pronouns.
     * 
     * @param panel
     * @param demonstrative 
     * @throws ApplicationException 
     **********************************************************/
    public static void updateFooterForPronoun(JPanel panel, boolean demonstrative) throws ApplicationException {
        
        // Insets are used to make the layout independent of screen border
        Insets insets = panel.getInsets();

        // retrieve number of pronouns and update label
        String msg = Messages.getString("Main.14");
        // Main.14 is the text for demonstrative pronouns and Main.15 is the text for the others.
        // The message must agree with the selector value that getNb counts.
        if (!demonstrative) {msg = Messages.getString("Main.15");}
        String label = " ["+getNb()+" "+msg+"] ";
        Font font = new Font(GlobalApp.getPoliceName(),Font.BOLD,smallFontSize);
        int widthText = FontTools.widthOfText(label,font);
        numberOfHieroglyphs = new CJLabel(label, widthText, 16, BorderFactory.createEmptyBorder(), Color.WHITE, Color.BLACK);
        numberOfHieroglyphs.setFont(font);
        numberOfHieroglyphs.setBounds(insets.left+15, insets.top+10, numberOfHieroglyphs.getWidth(),
                numberOfHieroglyphs.getHeight());

        // add components to panel
        panel.add(numberOfHieroglyphs);

        return;
    }
 
    /**
     * Returns the label from the most recent footer update, or null if no update has run yet.
     */
    public static CJLabel getNumberOfHieroglyphs() {
        return numberOfHieroglyphs;
    }

    /**
     * The count depends on selector value 3. For 6 it counts all prepositions. For 7 it counts
     * only demonstrative pronouns, and for 8 only non-demonstrative ones. Any other value gives 0.
     */
    public static int getNb() throws ApplicationException {

        // Init number of values
        int nb = 0;
        
        // update depends on search
        if (GlobalApp.getInstance().getSelectorValue3() == PREPOSITION){
            nb = Preposition.getSeek().size();
        }
        if (GlobalApp.getInstance().getSelectorValue3() == PRONOUN_D){
            for (Map.Entry<String, Pronoun> e : Pronoun.getSeek().entrySet()){
                if (e.getValue().isDemonstrative()) nb++;
            }
        }
        if (GlobalApp.getInstance().getSelectorValue3() == PRONOUN_S){
            for (Map.Entry<String, Pronoun> e : Pronoun.getSeek().entrySet()){
                if (!e.getValue().isDemonstrative()) nb++;
            }
        }
        
        return nb;    
    }
}
