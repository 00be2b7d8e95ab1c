/*
 * Draws one printed page for one of two tabs, chosen by the index given to the constructor. print
 * draws a border and a title, then the tab's icons at 60% size with wrapping, then calls firstTab
 * when the index is 0 and secondTab for any other index. Both tab methods go on from the posX and
 * posY cursor and the Graphics2D that print sets, so they only work when called from print. Each
 * prints a transliteration text in rows, then the strings from a grammar analysis, seven to a row.
 * Errors in those sections go to ExceptionNotification.
 */
package org.evlelin.ihm.dataview;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.Icon;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.content.ICustomWindowContent;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.impl.grammar.integration.HieroglyphManager;
import org.evlelin.impl.grammar.integration.TransliterationManager;
import org.evlelin.mdc.MdCSequence;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.evlelin.tools.IHMTools;
import org.evlelin.tools.Tools;

public class DocumentPrint extends Component implements Printable, ICustomWindowContent, IGlobals
{
    static final Logger log = Logger.getLogger(DocumentPrint.class);
    
    /**
     * Tab number: it selects which icon list is printed and which section method runs.
     */
    private int index;
    /**
     * Drawing cursor shared by print and the tab methods; each section resets posX to 5 and moves
     * posY down.
     */
    private int posX, posY;
    private Graphics2D g2d;
    
    public DocumentPrint(int index)
    {
        this.index = index;
    }
    
    /**
     * Print datas.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException
    {
        // Reset on every call, so each rendering of the page starts again at the top left.
        posX = 5;
        posY = 30;
        g2d = (Graphics2D) g;
        g2d.setFont(titleFont);
        
        // Moves the origin to the printable area, so the border and all later coordinates are
        // relative to it.
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2d.setPaint(Color.black);
        g2d.setStroke(new BasicStroke(1.0f));
        
        // rectangle limits
        Rectangle2D.Double border = new Rectangle2D.Double(0, 0, pageFormat.getImageableWidth(), pageFormat.getImageableHeight());
        g2d.draw(border);
        
        // title
        g2d.drawString(Messages.getString("DocumentPrint.1"), posX, posY); 
        posY += 20;
        
        // typographic view
        Icon icn;
        Image image;
        for (int i = 0; i < GlobalApp.getIconList(index).size(); i++)
        {
            icn = GlobalApp.getIconList(index).get(i);
            image = IHMTools.iconToImage(icn);
            // Wraps when the unscaled icon width would pass 75% of the page width, moving down 40;
            // on a page 612 wide the limit is 459.
            if (posX + icn.getIconWidth() > (int)(pageFormat.getWidth() * 0.75))
            {
                posX = 5;
                posY += 40;
            }
            // Drawn at 60% size; posX then moves by the scaled width plus a 5-point gap.
            g2d.drawImage(image, posX, posY, (int) (icn.getIconWidth() * 0.6), (int) (icn.getIconHeight() * 0.6), this);
            posX += (int) (icn.getIconWidth() * 0.6) + 5;
        }
        
        try {
            if (index == 0)
                firstTab(pageFormat);
            else secondTab(pageFormat);
        }
        catch (Exception e)
        {
            // exception treatment
            ExceptionNotification.getInstance().go(e);
        }

        // Returned for any pageIndex, and also after an error was caught above.
        return PAGE_EXISTS;
    }

    /**
     * Print for the first tab.
     */
    private void firstTab(PageFormat pageFormat) throws Exception
    {
        // manual columns definition
        int margin = (int) (pageFormat.getWidth() * 0.75);
        
        // Wrap limit for the transliteration parts is 75% of the full page width.
        posX = 5;
        posY += 60;
        g2d.drawString(Messages.getString("DocumentPrint.2"), posX, posY);
        posY += 25;
        
        // hieroglyphs transliteration
        g2d.setFont(trFont);
        // The first transliteration text is split at '+' and the parts are drawn one after another
        // with nothing between them; a part that would pass the margin starts a new row 25 lower.
        String[] tr = GlobalApp.getTextAreaTr()[0].split("\\+");
        int width;
        for (int i = 0; i < tr.length; i++)
        {
            width = FontTools.widthOfText(tr[i], trFont);
            if ((posX + width) > margin)
            {
                posX = 5;
                posY += 25;
            }
            g2d.drawString(tr[i], posX, posY);
            posX += width;
        }
        
        posX = 5;
        posY += 50;
        g2d.setFont(titleFont);
        g2d.drawString(Messages.getString("DocumentPrint.3"), posX, posY);
        posY += 25;
        g2d.setFont(trFont);
        
        // CRAI results: hieroglyphs formation
        width = FontTools.widthOfText(TransliterationView.getTr()[1].getText(), trFont);
        // Rounded up: a text 1000 wide on a 600-wide page gives 1000 / 360 = 2.8, so 3 lines. The
        // minimum is 1.
        int nbLines = (int) Math.ceil(width / (pageFormat.getWidth() * 0.6));
        if (nbLines < 1)
            nbLines = 1;
        int beginIndex = 0;
        // Characters per row are the length divided by the row count, plus 1: 50 characters over 3
        // rows give 17, so the rows hold 17, 17 and 16.
        int lg = ((TransliterationView.getTr()[1].getText().length() / nbLines) + 1);
        int endIndex;
        
        String str;
        for (int i = 0; i < nbLines; i++)
        {
            endIndex = beginIndex + lg;
            // Clamps the end index so that the last row stops at the end of the text.
            if (endIndex >= TransliterationView.getTr()[1].getText().length())
                endIndex = TransliterationView.getTr()[1].getText().length();
            
            str = TransliterationView.getTr()[1].getText().substring(beginIndex, endIndex);
            g2d.drawString(str, posX, posY);
            posY += 25;
            beginIndex += lg;
        }
        
        posX = 5;
        posY += 30;
        g2d.setFont(titleFont);
        g2d.drawString(Messages.getString("DocumentPrint.5"), posX, posY);
        g2d.setFont(trFont);
        posY += 25;
        
        // analysis
        String[] type = null;
        String sequence = "";
        for (int i = 0; i < GlobalApp.getInstance().getListDHieros().size(); i++)
        {
            // The dropped hieroglyph codes are joined with no separator into one sequence for
            // HieroglyphManager.
            sequence += (String) GlobalApp.getInstance().getListDHieros().get(i);
        }
        HieroglyphManager hieroglyph = new HieroglyphManager(sequence, GlobalApp.getInstance().getGrammarManager(), GlobalApp.getInstance().getPhInfo(), 3);
        type = hieroglyph.analyze();
        // Nothing is printed when the analysis returns null or an empty array.
        if ((type != null) && (type.length > 0))
        {
            int group = 0;
            String start = "";
            for (int i = 0; i < type.length; i++)
            {
                // After seven strings the row wraps 25 lower; every string after the first gets
                // the prefix " - ", and posX moves by its measured width plus 2.
                if (group > 6)
                {
                    posY += 25;
                    posX = 5;
                    group = 0;
                }
                if (i > 0) 
                    start = " - ";
                g2d.drawString(start + type[i], posX, posY);
                group++;
                posX += (FontTools.widthOfText(start + type[i], trFont) + 2);
            }
        }
    }
    
    /**
     * Print for the second tab.
     */
    private void secondTab(PageFormat pageFormat) throws Exception
    {
        // Same layout as firstTab, but it reads the text area at index 2 and has no '+'-split
        // section.
        posX = 5;
        posY += 60;
        g2d.drawString(Messages.getString("DocumentPrint.4"), posX, posY);
        posY += 25;
        g2d.setFont(trFont);
        
        // CRAI results: hieroglyphs formation
        int width = FontTools.widthOfText(TransliterationView.getTr()[2].getText(), trFont);
        // Rows are sized against 60% of the page width and rounded up, with at least one row.
        int nbLines = (int) Math.ceil(width / (pageFormat.getWidth() * 0.6));
        if (nbLines < 1)
            nbLines = 1;
        int beginIndex = 0;
        int lg = ((TransliterationView.getTr()[2].getText().length() / nbLines) + 1);
        int endIndex;
        
        String str;
        for (int i = 0; i < nbLines; i++)
        {
            endIndex = beginIndex + lg;
            if (endIndex >= TransliterationView.getTr()[2].getText().length())
                endIndex = TransliterationView.getTr()[2].getText().length();
            
            str = TransliterationView.getTr()[2].getText().substring(beginIndex, endIndex);
            g2d.drawString(str, posX, posY);
            posY += 25;
            beginIndex += lg;
        }
        
        posX = 5;
        posY += 30;
        g2d.setFont(titleFont);
        g2d.drawString(Messages.getString("DocumentPrint.5"), posX, posY);
        g2d.setFont(trFont);
        posY += 25;
        
        // analysis
        String[] type = null;
        // MdC characters are removed from the text, and the result is passed through
        // Tools.getCorrespondenceForEvlelinAPI before TransliterationManager analyses it.
        TransliterationManager tr = new TransliterationManager(Tools.getCorrespondenceForEvlelinAPI(MdCSequence.removeAllMdCCaracters(TransliterationView.getTr()[2].getText())), GlobalApp.getInstance().getGrammarManager(), GlobalApp.getInstance().getPhInfo(), GlobalApp.getInstance().getSortedPhInfo(), 3);
        type = tr.analyze();
        if ((type != null) && (type.length > 0))
        {
            int group = 0;
            String start = "";
            for (int i = 0; i < type.length; i++)
            {
                if (group > 6)
                {
                    posY += 25;
                    posX = 5;
                    group = 0;
                }
                if (i > 0) 
                    start = " - ";
                g2d.drawString(start + type[i], posX, posY);
                group++;
                posX += (FontTools.widthOfText(start + type[i], trFont) + 2);
            }
        }
    }
}
