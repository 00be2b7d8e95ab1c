/*
 * Builds a labelled, scrollable drop area placed at a given position inside a parent panel, and
 * passes CScrollableDropArea a class and method name to call back. The constructor keeps the
 * parent's insets, the size used to scale the area and the label text. init creates the label and
 * the area and adds mouse handling that opens a zoom window when zoom is selected for tab 0.
 * clearArea empties the panel under the scroll pane and resets the static drop position.
 * setContentZoom sets the panel the zoom window shows, which all instances share.
 */
package org.evlelin.ihm.dataview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.content.ICustomWindowContent;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.basic.CJLabel;
import org.evlelin.ihm.complex.CScrollableDropArea;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.evlelin.tools.MethodInfo;
import org.evlelin.tools.Zoom;

public class DropHieroglyphsAreaView implements I_IHM, ICustomWindowContent
{
    static final Logger log = Logger.getLogger(DropHieroglyphsAreaView.class);
    
    private String lib ;
    private CJLabel libDropScrollableArea; //label of the drop area
    private Insets insets;
    private Dimension centralPanelSize;
    private int posX, posY;
    /**
     * Static, so every instance shares one zoom panel; setContentZoom replaces it.
     */
    private static JPanel contentZoom = new JPanel();
    private JPanel dropPanel;
	
    /**
     * Creates a new DropHieroglyphsAreaView.
     */
    public DropHieroglyphsAreaView(JPanel panel, String message, Dimension centralPanelSize, int posX, int posY)
    {
        // Insets are read at construction, so init places its parts using the parent's border as
        // it was then.
        insets = panel.getInsets();
        this.centralPanelSize = centralPanelSize;
        
        // message is a key into Messages, and its text is padded with one space on each side; a
        // null or empty key gives a single-space label and logs the "Main.8" message.
        if(message != null && !message.equals(""))
            lib = " " + Messages.getString(message) + " ";
        else {
            lib = " ";
            log.info(Messages.getString("Main.8"));
        }
	    
        this.posX = posX;
        this.posY= posY;
    }
    
    public CScrollableDropArea init() throws Exception
    {	
        // The label is as wide as its measured text in the font and 14 high.
        libDropScrollableArea = new CJLabel(lib, FontTools.widthOfText(lib, font), 14, BorderFactory.createEmptyBorder(), Color.WHITE, Color.BLACK);
        // The label sits 5 above the given y, and the scroll pane is placed 15 below it; both are
        // shifted by the parent's insets.
        libDropScrollableArea.setBounds(posX + insets.left, posY + insets.top - 5, libDropScrollableArea.getWidth(), libDropScrollableArea.getHeight());
    			
        // method called back by the drop area
        MethodInfo info = new MethodInfo();
        info.setName("org.evlelin.content.tab.HTTab");
        info.setMethod("updateTransliteration");
    			
        //creation of the base drop area with the right class name and the parameter to 
        //be send to the updateTransliteration method.
        final CScrollableDropArea dropArea = new CScrollableDropArea((int)(centralPanelSize.getWidth()/2), (int)(centralPanelSize.getHeight() - 90), info);
        dropPanel = dropArea.getPanel(); // panel below drop area scroll panel
        dropArea.getJs().setBounds(posX + insets.left, posY + 15 + insets.top, dropArea.getWidth(),dropArea.getHeight());
        dropArea.getJs().setName("dropArea");
        // The listener is on the scroll pane named "dropArea"; Zoom.isAlreadyVisible checks that
        // name so a second zoom window for it is not opened.
        dropArea.getJs().addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent mouseEvent)
            {
                if ((GlobalApp.isZoomSelected(0)) && (!Zoom.isAlreadyVisible(mouseEvent.getComponent().getName())) && (contentZoom != null))
                {
                    Zoom content = new Zoom(mouseEvent.getComponent().getName(), Messages.getString("ScrollableDropAreaView.1"), contentZoom);
                    content.show();
                }
            }
            public void mouseEntered(MouseEvent mouseEvent)
            {
                // The highlight and hand cursor appear only when zoom is on, but mouseExited
                // always clears the border.
                if (GlobalApp.isZoomSelected(0))
                {
                    Border one = BorderFactory.createEtchedBorder();
                    Border two = BorderFactory.createMatteBorder(2, 2, 2, 2, Color.blue);
                    dropArea.getPanel().setBorder(BorderFactory.createCompoundBorder(one, two));
                    dropArea.getPanel().setCursor(HandCursor);
                }
            }
				
            public void mouseExited(MouseEvent e)
            {
                dropArea.getPanel().setBorder(BorderFactory.createEmptyBorder());
            }
        });
			        	
        return dropArea;
    }
	 
    public JPanel getDropPanel()
    {
        return dropPanel;
    }
	 
    public CJLabel getLibDropScrollableArea()
    {
        return libDropScrollableArea;
    }
	 
    public void clearArea()
    {
        // dropPanel is set in init, so init must run before clearArea.
        dropPanel.removeAll();
        dropPanel.revalidate();
        dropPanel.repaint();
        // Resets the next drop position, held by static setters on CScrollableDropArea, to 20 and
        // 10.
        CScrollableDropArea.setPosX(20);
    	CScrollableDropArea.setPosY(10);
    	
    }

    public static void setContentZoom(JPanel contentZoom)
    {
        DropHieroglyphsAreaView.contentZoom = contentZoom;
    }
}
