/*
 * Builds one grid of draggable buttons, one for each determiner, eight to a row, and stores it
 * under key 5 of a map. The constructor creates the buttons with a hover border and records each
 * determiner's id with an empty value. It then gives each button its id, icon and tooltip and lays
 * the buttons out in rows. Once an instance has been built, getInstance returns that same
 * instance. Any failure shows or logs the error and then ends the process.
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
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.actions.DragButton;
import org.evlelin.ihm.actions.DragButtonInformation;
import org.evlelin.impl.grammar.model.Determiner;

public class DeterminersView implements IGlobals, I_IHM
{
    static final Logger log = Logger.getLogger(DeterminersView.class);
    
    /**
     * Row width: 17 determiners give rows of 8, 8 and 1.
     */
    private static int SIGNS_BY_LINE = 8;
    private static DeterminersView instance;
    private Object signList[];
    // view hashmap
    private HashMap view;
    /**
     * One String[] {id, ""} per determiner, in list order.
     */
    private Object cles[];
    /**
     * Index of the next button to fill; it is reset to 0 before getDeterminerInformations walks
     * cles.
     */
    private int cptBt;
    // buttons
    private DragButton [] btList;
    // sizeTot = total number of determiners
    private int sizeTot;

    
    /**
     * Singleton.
     */
    public static DeterminersView getInstance() throws ApplicationException
    {
        if ((null == instance))
        {
            instance = new DeterminersView();
        }

        return instance;
    }
    
    /**
     * Get view
     */
    public HashMap getView()
    {
        return view;
    }
    
    /**
     * Init.
     */
    private DeterminersView() throws ApplicationException
    {
        // Every determiner is kept, with no filtering, so cles, btList and signList all have this
        // length.
        sizeTot = Determiner.getDeterminerInstances().size();
        
        log.info("determiners TOT = " + sizeTot);
        btList = new DragButton[sizeTot];

        for (int i = 0; i < sizeTot; i++)
        {
            try {
                // Placeholder icon and empty data until getDeterminerInformations fills each
                // button.
                btList[i] = new DragButton("", new ImageIcon(pathForEvlelinData + "hieroglyphs/hiero_A1.png"), new DragButtonInformation(), GlobalApp.getInstance());
                btList[i].addMouseListener(new MouseAdapter()
                {
                    public void mouseEntered(MouseEvent e)
                    {
                        JComponent c = (JComponent) e.getSource();
                        // Hovering draws a 2-pixel dark red border, and mouseExited clears it.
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
                // error ends the process, so a button that cannot be created stops the
                // application.
                error(e);
            }
        }

        cptBt = 0;
        view = new HashMap();
        loaddeterminers();
        // Callers get these rows through getView under key 5.
        view.put(5, putdeterminersToPanels(5)); // deteminer tab
    }
    
    /**
     * Get informations of determiners.
     */
    private void loaddeterminers()
    {
        cles = new Object[sizeTot];
        Determiner determiner;
        
        for (int i = 0; i < sizeTot; i++)
        {
            determiner = (Determiner) Determiner.getDeterminerInstances().get(i);
            // The second slot is always empty, so each tooltip reads "id []" and each button's
            // data holds an empty string.
            cles[i] = new String[] { determiner.getId(), "" };
        } 
    }
    
    /**
     * Put all determiners in formed blocks 
     */
    private List<JPanel> putdeterminersToPanels(int selector)
    {
        ArrayList<JPanel> tb = new ArrayList();
        JPanel line;
        
        try
        {
            // Must run after loaddeterminers, which fills cles.
            signList = getDeterminerInformations(selector);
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
                // j2 carries the position over from the row before; each button is followed by a
                // 15 by 45 spacer.
                for (j = j2; j < signList.length; j++)
                {
                    line.add((DragButton) signList[j]);
                    line.add(Box.createRigidArea(new Dimension(15, 45)));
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
     * Get informations for determiners.
     */
    private Object[] getDeterminerInformations(int typeDeterminer) throws ApplicationException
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
            
            btList[cptBt].setName(key);
            btList[cptBt].setToolTip(key + " [" + value + "]");
            // The icon file is named after the determiner id, as hiero_<id>.png.
            btList[cptBt].setIcon(new ImageIcon(pathForEvlelinData + "hieroglyphs/hiero_" + key + ".png"));
            data = new DragButtonInformation();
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
        // Integer division truncates first, so this returns length / 8 rounded down, plus 1 on the
        // next line for a partial last line.
        int nbLines = Math.round(signList.length / SIGNS_BY_LINE);
        return (signList.length % SIGNS_BY_LINE == 0) ? nbLines : nbLines + 1;
    }
    
    /**
     * Exception treatment
     */
    private void error(Exception e)
    {
        // An exception with no message is logged and any other is shown; either way the process
        // exits with status 1.
        if (e.getMessage() == null)
            ApplicationException.logExceptionWithoutExit(e);
        else EvlelinLFException.showMessage(e.getMessage());
        
        System.exit(1);
    }
}
