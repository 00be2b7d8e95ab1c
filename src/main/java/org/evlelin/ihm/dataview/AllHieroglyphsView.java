/*
 * Builds one grid of draggable sign buttons and stores its rows under key 9 of a map. Only signs
 * with a usable hieroglyph and an id without a dash are kept. The constructor counts the kept
 * signs, creates that many buttons with a hover border and collects an id and transliteration pair
 * for each sign. It then gives each button its name, icon and data, and lays the buttons out seven
 * to a row. It also stores the count in GlobalApp, which getInstance compares to decide whether to
 * rebuild, and redraws the help footer.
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

public class AllHieroglyphsView implements IGlobals, I_IHM
{
    static final Logger log = Logger.getLogger(AllHieroglyphsView.class);
    
    /**
     * Row width used by putHieroglyphsToPanels and getNumberOfLines: 15 signs give rows of 7, 7
     * and 1.
     */
    private static int SIGNS_BY_LINE = 7;
    private static AllHieroglyphsView instance;
    /**
     * Buttons in display order, filled by getHieroglyphInformations; its length sets the number of
     * rows.
     */
    private Object signList[];
    // all tab content with buttons
    private HashMap view;
    /**
     * One String[] {id, transliterations joined by ';'} per kept sign, in the order of the sign
     * list, so it is as long as btList.
     */
    private Object cles[];
    /**
     * Index of the next button to fill; it is reset to 0 in the constructor and advanced once per
     * entry of cles, so each button is filled once per instance.
     */
    private int cptBt;
    /**
     * Buttons created up front in the constructor, sizeTot of them, all with a placeholder icon
     * until getHieroglyphInformations fills them.
     */
    private DragButton [] btList;
    // sizeTot = number of signs kept for display
    private int sizeTot;
    // sizeSign = total number of signs, even not taken in account
    private int sizeSign;

    
    /**
     * Singleton.
     */
    public static AllHieroglyphsView getInstance() throws ApplicationException
    {
        // Rebuilt when another view (category, search) has changed the count the footer shows.
        if ((null == instance) || (GlobalApp.getNumberOfHieroglyphs() != instance.sizeTot))
        {
            // A new instance recounts the signs and stores the count in GlobalApp, so later calls
            // return this same instance until that global count changes.
            instance = new AllHieroglyphsView();
        }

        return instance;
    }
    
    /**
     * Get the view hashmap.
     * For each key, the list of JPanel lines
     */
    public HashMap getView()
    {
        return view;
    }

    /**
     * Determine the correct number of signs
     * (only signs with a hieroglyph and an id without '-')
     */
    private int getNb()
    {
        // sizeSign is reset here because loadHieroglyphs walks sizeSign entries, so getNb must run
        // before it.
        int nb = 0;
        sizeSign = 0;
        Sign sign;
        
        for (int i = 0; i < Sign.getSignInstances().size(); i++)
        {
            sign = (Sign)Sign.getSignInstances().get(i);
            
            // The same test appears in loadHieroglyphs; the two must match, or cles, sized from
            // this count, gets too many entries or keeps null slots.
            if ((sign.getHieroglyph() != null) && (!sign.getHieroglyph().equals("---")) && (!sign.getHieroglyph().equals("")) && (!sign.getId().contains("-")))
                nb++;
            // Counts every sign, kept or not, so that loadHieroglyphs can walk the whole list.
            sizeSign++;
        }
        
        return nb;
    }
    
    /**
     * Init.
     */
    private AllHieroglyphsView() throws ApplicationException
    {
        sizeTot = getNb();
        
        log.info("hieroglyphs TOT = " + sizeTot);
        // Storing the count is what lets the next getInstance call find a match and return this
        // instance.
        GlobalApp.setNumberOfHieroglyphs(sizeTot);
        btList = new DragButton[sizeTot];

        for (int i = 0; i < sizeTot; i++)
        {
            try {
                // Every button starts with the same placeholder icon and empty data; its real
                // name, icon and data come later from getHieroglyphInformations.
                btList[i] = new DragButton("", new ImageIcon(pathForEvlelinData + "hieroglyphs/hiero_A1.png"), new DragButtonInformation(), GlobalApp.getInstance());
                btList[i].addMouseListener(new MouseAdapter()
                {
                    public void mouseEntered(MouseEvent e)
                    {
                        JComponent c = (JComponent) e.getSource();
                        // Hovering draws a 2-pixel dark red border, and mouseExited swaps it for
                        // an empty border.
                        c.setBorder(BorderFactory.createLineBorder(new Color(127, 0, 0), 2));
                    }

                    public void mouseExited(MouseEvent e)
                    {
                        JComponent c = (JComponent) e.getSource();
                        c.setBorder(BorderFactory.createEmptyBorder());
                    }
                });
            }
            catch (EvlelinLFException e)
            {
                // error ends the process, so a button that cannot be created stops the whole
                // application.
                error(e);
            }
        }

        cptBt = 0;
        view = new HashMap();
        // cles must be filled before putHieroglyphsToPanels reads it.
        loadHieroglyphs();
        // Callers get these rows through getView under key 9.
        view.put(9, putHieroglyphsToPanels()); // all
        // Help panel 0 is emptied, refilled with the footer for this view, then repainted so that
        // the new footer shows.
        GlobalApp.getInstance().getHelpPanel(0).removeAll();
        CustomToolBarFooter.updateFooterForAllHieroglyphs(GlobalApp.getInstance().getHelpPanel(0));
        GlobalApp.getInstance().getHelpPanel(0).repaint();
    }

    
    /**
     * Get informations of signs graphemes/transliterations.
     */
    private void loadHieroglyphs()
    {
        cles = new Object[sizeTot];
        String tr;
        int index = 0;
        Sign sign;
        
        for (int i = 0; i < sizeSign; i++)
        {
            sign = (Sign) Sign.getSignInstances().get(i);
            
            if ((sign.getHieroglyph() != null) && (!sign.getHieroglyph().equals("---")) && (!sign.getHieroglyph().equals("")) && (!sign.getId().contains("-")))
            {
                // Transliteration values are joined with ';': the values a and b give "a;b", and a
                // sign with no transliteration gets "".
                tr = "";
                if (sign.getTransliteration() != null)
                    for (int j = 0; j < sign.getTransliteration().getValue().length; j++)
                    {
                        if (j > 0) 
                            tr += ";";
                        
                        tr += sign.getTransliteration().getValue()[j];
                    }
                
                // index moves only for kept signs, so cles has no gaps.
                cles[index++] = new String[] { sign.getId(), tr };
            } 
        }
    }
    
    /**
     * Put all signs in formed blocks 
     */
    private List<JPanel> putHieroglyphsToPanels()
    {
        ArrayList<JPanel> tb = new ArrayList();
        JPanel line;
        
        try
        {
            // Fills signList and sets each button's name, icon, tooltip and data before layout.
            signList = getHieroglyphInformations();
            int breakLine;
            int nbLines = getNumberOfLines();
            int i, j, j2 = 0;
            for (i = 0; i < nbLines; i++)
            {
                line = new JPanel();
                line.setBackground(BACKGROUND_COLOR1);
                line.setLayout(new BoxLayout(line, BoxLayout.LINE_AXIS));
                line.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                line.setOpaque(true);
                breakLine = 0;
                // j2 carries the position over from the row before; each row takes up to
                // SIGNS_BY_LINE buttons, each one followed by a 20 by 45 spacer.
                for (j = j2; j < signList.length; j++)
                {
                    line.add((DragButton) signList[j]);
                    line.add(Box.createRigidArea(new Dimension(20, 45)));
                    j2++;
                    breakLine++;
                    if (breakLine >= SIGNS_BY_LINE)
                        break;
                }
                tb.add(line);
            }
        }
        catch (Exception e)
        {
            // error exits the process, so on failure no partial list is returned.
            error(e);
        }

        return tb;
    }
    
    /**
     * Get informations for hieroglyphs.
     */
    private Object[] getHieroglyphInformations() throws ApplicationException
    {
        String key, value;
        DragButtonInformation data;
        int index = 0;
        Object obj[] = new Object[sizeTot];

        for (int i = 0; i < cles.length; i++)
        {
            String[] entry = (String[]) cles[i];
            key = entry[0];
            value = entry[1];
            // The button name is the sign id, the tooltip reads "id [values]" and the icon file is
            // hiero_<id>.png in the hieroglyphs folder.
            btList[cptBt].setName(key);
            btList[cptBt].setToolTip(key + " [" + value + "]");
            btList[cptBt].setIcon(new ImageIcon(pathForEvlelinData + "hieroglyphs/hiero_" + key + ".png"));
            data = new DragButtonInformation();
            // The joined transliteration string becomes the button's drag data.
            data.addData(value);
            btList[cptBt].setData(data);
            
            obj[index++] = btList[cptBt++];
        }

        return obj;
    }

    /**
     * Determine the right number of lines to print
     * 
     * @return The total number of lines
     */
    private int getNumberOfLines()
    {
        int nbLines = Math.round(signList.length / SIGNS_BY_LINE);
        // A last, partial line is added: 15 signs at 7 per line give 2 + 1 = 3 lines, 14 give 2.
        return (signList.length % SIGNS_BY_LINE == 0) ? nbLines : nbLines + 1;
    }
    
    /**
     * Exception treatment
     */
    private void error(Exception e)
    {
        // An exception with no message is logged and any other is shown as a message; either way
        // the process then exits with status 1.
        if (e.getMessage() == null)
            ApplicationException.logExceptionWithoutExit(e);
        else EvlelinLFException.showMessage(e.getMessage());
        
        System.exit(1);
    }
}
