/*
 * Lays out the hieroglyph codes in list as a flat run of borderless icon buttons in the view2
 * panel. The layout uses the shared ScrollableArea cursor. draw clears the panel and zoom slot 1
 * once, then builds each button with its image and tooltip. locateBt places the button and
 * advances the cursor, wrapping at the panel's right edge.
 */
package org.evlelin.ihm.display;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.content.tab.THTab;
import org.evlelin.grammar.integration.HieroglyphManager;
import org.evlelin.ihm.complex.ScrollableArea;
import org.evlelin.impl.grammar.model.Phonogram;
import org.evlelin.impl.grammar.model.Sign;

public class DefaultDisplay implements IDisplay,IGlobals{

	static final Logger log = Logger.getLogger(DefaultDisplay.class);

	/**
	 * bt and icon hold the current item; locateBt reads both, so they must be set before it is
	 * called.
	 */
	private JButton bt;
	private Icon icon; 
	private Insets panelInsets;

	/**
	 * Draw 
	 */
	public void draw(String sequence, ArrayList result,String list,String newSequence) throws Exception {
		log.info("DefaultDisplay"); //$NON-NLS-1$
		// list holds the hieroglyph codes; sequence, result and newSequence are not used by this layout.
		ArrayList<String> hieros = HieroglyphManager.splitListOfHieroglyphs(list);
		// Runs once before the loop, so the insets used by locateBt are read after the panel is
		// cleared.
		initLocate();		
		// dessin des icons
		for(int i=0;i < hieros.size();i++){				
			bt = new JButton();			
			bt.setName(hieros.get(i));				
			icon = new ImageIcon(pathForEvlelinData+"hieroglyphs/hiero_"+hieros.get(i)+".png"); //$NON-NLS-1$ //$NON-NLS-2$
			bt.setIcon(icon);
			Sign sign = Phonogram.getInformation(hieros.get(i));
			String value="";
			// A code with no sign information gets its button with an empty value, as in MdCDisplay.
			if ((sign!=null) && (sign.getTransliteration()!=null)){
				for(int j=0;j<sign.getTransliteration().getValue().length;j++){
					// Transliterations {a, b} give "a;b", so the tooltip reads "code [a;b]".
					if (j>0) value=value+';';
					value=value+sign.getTransliteration().getValue()[j];
				}
			}
			bt.setToolTipText(hieros.get(i)+" ["+value+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			bt.setContentAreaFilled(false);
			bt.setBorderPainted(false);				
			locateBt();
			THTab.getView2().getPanel().add(bt);
			GlobalApp.addIcon(icon,1);
			GlobalApp.getInstance().getHieroglyphsZoom(1).initHieroglyphs(1);			
		}
		THTab.getView2().getPanel().revalidate();
	    THTab.getView2().getPanel().repaint();
	}	
	
	private void initLocate() {
		// pas de selection de bt
		THTab.getView2().clearArea();			
		//--- zone de dessin sans les bords du panel
		panelInsets = THTab.getView2().getPanel().getInsets();	
		GlobalApp.clear(1);
	}
		
	private void locateBt(){	

		// The row wraps when the icon plus a 25-pixel margin reaches the panel width: x goes back
		// to 20 and y moves down by VGap.
		if (ScrollableArea.getPosX()+icon.getIconWidth()+25>=THTab.getView2().getPanel().getWidth()){			
				ScrollableArea.setPosX(20);					
			ScrollableArea.setPosY(ScrollableArea.getPosY()+ScrollableArea.getVGap());									
		}			

		// The preferred height grows, only at the start of a row, once rows pass the hiero area,
		// so the scroll pane can reach them.
		if ((ScrollableArea.getPosY()+icon.getIconHeight()) >= THTab.getHieroArea().getHeight()){
			if ((ScrollableArea.getPosX()== 20)){	
				THTab.getView2().getPanel().setPreferredSize(new Dimension(THTab.getView2().getPanel().getWidth(),ScrollableArea.getPosY()+ScrollableArea.getVGap()));
			}
		}
		bt.setBounds(panelInsets.left+ScrollableArea.getPosX(),panelInsets.top+ScrollableArea.getPosY(),icon.getIconWidth(),icon.getIconHeight());

		// The cursor moves right by the icon width plus HGap, ready for the next button.
		ScrollableArea.setPosX(ScrollableArea.getPosX()+icon.getIconWidth()+ScrollableArea.getHGap());
	}
	
}
