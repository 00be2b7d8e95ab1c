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
import org.evlelin.enum_.ECadratType;
import org.evlelin.exception.ApplicationException;
import org.evlelin.grammar.integration.HieroglyphManager;
import org.evlelin.ihm.complex.ScrollableArea;
import org.evlelin.impl.grammar.model.Phonogram;
import org.evlelin.impl.grammar.model.Sign;
import org.evlelin.mdc.Cadrat;
import org.evlelin.mdc.Line;
import org.evlelin.mdc.LocationManager;

/**
 * Lays out signs by cadrat, line by line, using the shared ScrollableArea cursor; upHalf and
 * downHalf cadrats are stacked vertically.
 */
public class MdCDisplay implements IDisplay,IGlobals{

	static final Logger log = Logger.getLogger(MdCDisplay.class);

	private Icon icon;
	private Insets panelInsets;

	private Cadrat cadrat  ;
	private int upHalfY ;
	private int upHalfX ;
	private int upHalfWidth;

	private Cadrat previousCadrat ;
	private Line currentLine;
	/** Lowest point drawn in the current line. */
	private int lineBottom;

	/**
	 * Draw 
	 * @throws ApplicationException 
	 */
	public void draw(String sequence, ArrayList result,String list,String newSequence) throws Exception {

		log.info("MdCDisplay"); //$NON-NLS-1$		

		initLocate();
		locateBt(newSequence);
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

	/**
	 * Saves the cursor for an upHalf cadrat so that the next downHalf goes under it; downHalf
	 * needs previousCadrat to be set already.
	 */
	private void placeHalfCadrat(int j) {
		log.info("** cadrat = "+j+" type = "+cadrat.getType()+" width/height = "+cadrat.getWidth()+" "+cadrat.getHeight()+" root = "+cadrat.getRoot());
		if (cadrat.getType() == ECadratType.upHalf.getValue()){
			upHalfY = ScrollableArea.getPosY();
			upHalfX = ScrollableArea.getPosX();
			upHalfWidth = cadrat.getWidth();
			log.info("cadrat position x,y = "+upHalfX+" "+upHalfY);			
		}
		if (cadrat.getType() == ECadratType.downHalf.getValue()){				
			ScrollableArea.setPosX(upHalfX);
			log.info("Y avant, previousCadrat.height = "+ScrollableArea.getPosY()+" "+previousCadrat.getHeight());
			// The y advance is the previous cadrat's height plus the cadrat gap, measured from the
			// current y.
			ScrollableArea.setPosY(ScrollableArea.getPosY()+previousCadrat.getHeight()+ScrollableArea.getvGapForCadrat());
			log.info("DOWN x,y = "+ScrollableArea.getPosX()+" "+ScrollableArea.getPosY()+" ("+previousCadrat.getHeight()+")");
		}
	}

	/**
	 * Espace entre le cadrat precedent et le cadrat actuel, retour a la ligne si depassement
	 * @param j l'idcadrat
	 */
	private void spaceBetweenCadrats(int j) {

		// Only cadrats after the first in a line are spaced; the first keeps the cursor set by the
		// line reset.
		if ((previousCadrat!= null) && (j > 0)){				
			int propX = ScrollableArea.getPosX()+ScrollableArea.gethGapForCadrat()+cadrat.getWidth();

			// positionner nouveau posX+posY increment si rebouclage laigne		
			if (propX > THTab.getView2().getPanel().getWidth()){					
				ScrollableArea.setPosX(20);
				ScrollableArea.setPosY(ScrollableArea.getPosY() +currentLine.getHeight()+ ScrollableArea.getvGapForCadrat());										
			} else {
				// Empty cadrats get no gap on either side.
				if ((cadrat.size()>0) && (previousCadrat.size()>0)){
					ScrollableArea.setPosX(ScrollableArea.getPosX()+ScrollableArea.gethGapForCadrat());	
				}
			}
		}
	}

	private void locateBt(String sequence) throws ApplicationException{
		//--- re-initialiser la liste est necessaire avec MdC a la suite de DB
		LocationManager ra = new LocationManager();
		ra.getInformationLocation(sequence);

		GlobalApp.getInstance().getHieroglyphsZoom(1).initHieroglyphsWithMdC();

		// Resets the stacking state, because these fields survive from an earlier draw.
		upHalfY = 0; previousCadrat=null;
		// get ALL cadrats
		log.info("NB LINES = "+Line.size());
		for (int i=0 ; i < Line.size() ; i++) {				
			currentLine = Line.get(i);
			lineBottom = ScrollableArea.getPosY();
			log.info("* line / nb of cadrats = "+i+" "+currentLine.getCadratList().size());
			for(int j=0 ; j < currentLine.getCadratList().size() ; j++){
				cadrat = currentLine.getCadratList().get(j);						

				spaceBetweenCadrats(j);

				// calcul du posX PuisdPosy down 
				// si pas dans 1/4 alors que cadrat precedent en downHalf et que cadrat actuel pas en downHalf (vide compris)
				if ((cadrat.getType() != ECadratType.leftquarter.getValue())
						&& (cadrat.getType() != ECadratType.rightquarter.getValue())){
					if ((previousCadrat!= null) && currentLine.getCadratList().contains(previousCadrat)){
						if ((previousCadrat.getType() == ECadratType.downHalf.getValue()) && (previousCadrat.size() >0)){
							log.info("**** previous posY down / previous height  = "+ScrollableArea.getPosY()+" "+previousCadrat.getHeight());																							
							if (cadrat.getType() != ECadratType.downHalf.getValue()){									
								ScrollableArea.setPosY(upHalfY);
								ScrollableArea.setPosX(upHalfX+upHalfWidth+ScrollableArea.gethGapForCadrat());
							}																			
						}
					}	
				}				
				
				log.info("**************** CADRAT.TYPE = "+cadrat.getType());
				if ((cadrat.getType() != ECadratType.leftquarter.getValue()) 
						&& (cadrat.getType() != ECadratType.rightquarter.getValue())){
					placeHalfCadrat(j);														
					for(int k=0 ; k <cadrat.size() ; k++){										
						log.info(cadrat.getSign(k)+" "+cadrat.getObject(k).toString());
						addSignButtons(k);
					}		
					previousCadrat = cadrat;
				}
			}	

			// RAZ en X et increment en Y en debut de laigne hiero HORS cadrat suivant
			ScrollableArea.setPosX(20);
			// The next line starts under the lowest sign of this one, stacked or gone back up.
			ScrollableArea.setPosY(lineBottom +ScrollableArea.getvGapForCadrat());			
		}
		GlobalApp.getInstance().getHieroglyphsZoom(1).repaintHieroglyphsWithMdC();
	}		

	/**
	 * Constuire les bt a afficher 
	 * @param k num du signe dans le cadrat actuel
	 * @throws ApplicationException 
	 */
	private void addSignButtons(int k) throws ApplicationException{
		JButton bt;
		if ((previousCadrat!= null) && (k == 0)){
			// The first sign below an upHalf cadrat is centred under it horizontally.
			if (previousCadrat.getType() == ECadratType.upHalf.getValue()){
				// si previous cadrat = upHalf alors centrer bt
				int loc = getLocationstartX();
				log.info("upHalfX, loc = "+upHalfX+" "+loc);
				ScrollableArea.setPosX(loc);
			}
		}
		// y a t'il une concatenation de hiero ds chaine Mdc ? 
		ArrayList<String> hieros = HieroglyphManager.splitListOfHieroglyphs(cadrat.getSign(k));				
		for(int i=0;i < hieros.size();i++){				
			bt = new JButton();			
			bt.setName(hieros.get(i));				
			icon = new ImageIcon(pathForEvlelinData+"hieroglyphs/hiero_"+hieros.get(i)+".png"); //$NON-NLS-1$ //$NON-NLS-2$
			bt.setIcon(icon);
			Sign sign = Phonogram.getInformation(hieros.get(i));
			String value="";
			if ((sign!=null) && (sign.getTransliteration()!=null)){
				for(int l=0;l<sign.getTransliteration().getValue().length;l++){
					if (l>0) value=value+';';
					value=value+sign.getTransliteration().getValue()[l]; 
				}
			}
			bt.setToolTipText(hieros.get(i)+" ["+value+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			bt.setContentAreaFilled(false);
			bt.setBorderPainted(false);				
			
			// necessaire de garder les vides 
			if (ScrollableArea.getPosX()+icon.getIconWidth()+25>=THTab.getView2().getPanel().getWidth()){			
					ScrollableArea.setPosX(20);									
				ScrollableArea.setPosY(ScrollableArea.getPosY() +currentLine.getHeight()+ ScrollableArea.getvGapForCadrat());			
			}			

			// redimensionner panel si dernier cadrat
			if ((ScrollableArea.getPosY()+icon.getIconHeight()) >= THTab.getHieroArea().getHeight()){
				if ((ScrollableArea.getPosX()== 20)){	
					THTab.getView2().getPanel().setPreferredSize(new Dimension(THTab.getView2().getPanel().getWidth(),ScrollableArea.getPosY()+ScrollableArea.getVGap()));
				}
			}				
			bt.setBounds(panelInsets.left+ScrollableArea.getPosX(),panelInsets.top+ScrollableArea.getPosY(),icon.getIconWidth(),icon.getIconHeight());
			lineBottom = Math.max(lineBottom, ScrollableArea.getPosY()+icon.getIconHeight());

			ScrollableArea.setPosX(ScrollableArea.getPosX()+icon.getIconWidth()+ScrollableArea.getHGap());									
			THTab.getView2().getPanel().add(bt);			
			GlobalApp.addIcon(icon,1);
			GlobalApp.getInstance().getHieroglyphsZoom(1).putHieroglyph(bt);
		}
	}		

	/**
	 * Centres on the upHalf: x 100, widths 60 and 20 give 100 + 20 = 120.
	 */
	private int getLocationstartX() {
		return upHalfX + (previousCadrat.getWidth()-cadrat.getWidth())/2;
	}

}
