/*
 * Abstract base for tool tabs that share five icon buttons: clear, zoom, print, PDF export and
 * sequence manager. installBt places four of them in a vertical column starting at the static
 * posBt. It attaches mouse listeners that swap each button's icon between its normal, _over and
 * _pressed variants and call the abstract hooks a subclass supplies. The indexTab argument decides
 * what the clear button resets in DATA and which tab's zoom flag GlobalApp toggles. installBt
 * reads insets, so a subclass has to assign it first, and installBt ends by calling
 * btSequenceManager and then selectBt(false).
 */
package org.evlelin.content.tab;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;


import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.basic.CJButton;
import org.evlelin.ihm.complex.CJPanel;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.messages.Messages;
import org.evlelin.worksheet.DATA;

public abstract class ToolsTab extends CJPanel implements I_IHM, IGlobals {

    /** Création des logs pour la classe. */
    static final Logger log = Logger.getLogger(ToolsTab.class);
	
    /**
     * Static, so one value is shared by every ToolsTab; a change through setPosBt moves the
     * buttons placed by any later installBt call. With the default 40, the buttons sit at y = 40,
     * 80, 160 and 200.
     */
    protected static int posBt=40;
    
    /**
     * Each instance builds its own buttons during field initialization, reading the icon list and
     * message strings before the constructor body runs.
     */
    protected final CJButton deleteAllBt = new CJButton(ResourceLoader.getListIcons().get("icnclear"), Messages.getString("CustomWindowContent.4"));
    protected final CJButton zoomBt = new CJButton(ResourceLoader.getListIcons().get("icnzoom"), Messages.getString("CustomWindowContent.6"));
    protected final CJButton printWorkBt = new CJButton(ResourceLoader.getListIcons().get("icnprintWork"), Messages.getString("CustomWindowContent.5"));   
    protected final CJButton pdfBt = new CJButton(ResourceLoader.getListIcons().get("icnpdf"), Messages.getString("CustomWindowContent.8"));
    protected final CJButton sequenceManager = new CJButton(ResourceLoader.getListIcons().get("icnsm"), Messages.getString("CustomWindowContent.30"));

    /**
     * Not assigned in this class; installBt dereferences it, so it stays null, and installBt
     * throws NullPointerException, until a subclass sets it.
     */
    protected Insets insets;
     
	public ToolsTab() throws EvlelinLFException {
        super();
        if(deleteAllBt == null || sequenceManager == null || zoomBt == null || printWorkBt == null || pdfBt == null) {
	    	throw new EvlelinLFException(ExceptionLevelEnum.FATAL, Messages.getString("HTTab.1"));
        }
	}

	/**
	 * @return the posBt
	 */
	public static int getPosBt() {
		return posBt;
	}

	/**
	 * @param posBt the posBt to set
	 */
	public static void setPosBt(int posBt) {
		ToolsTab.posBt = posBt;
	}

	/**
	 * @return the deleteAllBt
	 */
	public CJButton getDeleteAllBt() {
		return deleteAllBt;
	}

	/**
	 * @return the printWorkBt
	 */
	public CJButton getPrintWorkBt() {
		return printWorkBt;
	}

	/**
	 * @return the pdfBt
	 */
	public CJButton getPdfBt() {
		return pdfBt;
	}

	/**
	 * @return the zoomBt
	 */
	public CJButton getZoomBt() {
		return zoomBt;
	}

	/**
	 * @return the sequenceManager
	 */
	public CJButton getSequenceManager() {
		return sequenceManager;
	}
	
	/**
	 * Hooks called from installBt's listeners: clearAllAreas after the clear button resets DATA,
	 * printAreas from the print button and toPDFFile from the PDF button.
	 */
	public abstract void clearAllAreas() throws ApplicationException;
	public abstract void printAreas()  throws EvlelinLFException;
	public abstract void toPDFFile()  throws Exception;
	public abstract void selectBt(boolean enabled) throws ApplicationException;
	/**
	 * Called near the end of installBt, after the other four buttons have been placed and wired.
	 */
	public abstract void btSequenceManager();
	public abstract void install() throws Exception;
	
    /**
     * An indexTab of 0 empties DATA and 1 resets the transliteration to an empty string; any other
     * value only runs clearAllAreas. The same index is passed to GlobalApp for the zoom flag.
     */
    protected void installBt(final int indexTab) throws ApplicationException {
        // Bouton de nettoyage de la zone
        deleteAllBt.setBounds(3+insets.left,posBt+insets.top,deleteAllBt.getWidth(),deleteAllBt.getHeight());
        deleteAllBt.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                deleteAllBt.setIcon(ResourceLoader.getListIcons().get("icnclear_pressed"));
                // Selected is true only while this handler runs, which is why the entered and
                // exited handlers show the pressed icon only during that window.
                deleteAllBt.setSelected(true);
                try {
					if(indexTab == 0) DATA.getInstance().clear();
					if(indexTab == 1) DATA.setTransliteration("");
					
					/** Nettoie les différentes zones. */
					 clearAllAreas();
				} catch (ApplicationException ex) {
                    ExceptionNotification.getInstance().go(ex);
				}
                // Reached after the catch, so the normal icon and the unselected state come back
                // even when clearing throws an ApplicationException.
                deleteAllBt.setIcon(ResourceLoader.getListIcons().get("icnclear"));
                deleteAllBt.setSelected(false);
            }
            public void mouseEntered(MouseEvent e) {
                if(deleteAllBt.isSelected()) deleteAllBt.setIcon(ResourceLoader.getListIcons().get("icnclear_pressed"));
                else deleteAllBt.setIcon(ResourceLoader.getListIcons().get("icnclear_over"));
            }
            public void mouseExited(MouseEvent e) {
                if(deleteAllBt.isSelected()) deleteAllBt.setIcon(ResourceLoader.getListIcons().get("icnclear_pressed"));
                else deleteAllBt.setIcon(ResourceLoader.getListIcons().get("icnclear"));
            }
        });

        // Bouton de sélection du mode zoom
        zoomBt.setBounds(3+insets.left,posBt+40+insets.top,zoomBt.getWidth(),zoomBt.getHeight());
        zoomBt.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Each press flips the zoom state, updating the icon, the tooltip text and this
                // tab's zoom flag in GlobalApp together so they stay in step.
                if(!zoomBt.isSelected()) {
                    zoomBt.setIcon(ResourceLoader.getListIcons().get("icnzoom_pressed"));
                    zoomBt.setSelected(true);
                    zoomBt.setToolTipText(Messages.getString("CustomWindowContent.7"));
	                GlobalApp.setZoomSelected(true, indexTab);
                }
                else {
                    zoomBt.setIcon(ResourceLoader.getListIcons().get("icnzoom"));
                    zoomBt.setSelected(false);
                    zoomBt.setToolTipText(Messages.getString("CustomWindowContent.6"));
	                GlobalApp.setZoomSelected(false, indexTab);
                }
            }
            public void mouseEntered(MouseEvent e) {
                if(zoomBt.isSelected()) zoomBt.setIcon(ResourceLoader.getListIcons().get("icnzoom_pressed"));
                else zoomBt.setIcon(ResourceLoader.getListIcons().get("icnzoom_over"));
            }
            public void mouseExited(MouseEvent e) {
                if(zoomBt.isSelected())  zoomBt.setIcon(ResourceLoader.getListIcons().get("icnzoom_pressed"));
                else zoomBt.setIcon(ResourceLoader.getListIcons().get("icnzoom"));
            }
        });

        // Bouton d'impression
        printWorkBt.setBounds(3+insets.left,posBt+120+insets.top,printWorkBt.getWidth(),printWorkBt.getHeight());
        printWorkBt.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                printWorkBt.setIcon(ResourceLoader.getListIcons().get("icnprintWork_pressed"));
                printWorkBt.setSelected(true);
                try {
                    printAreas();
                } catch (Exception ex) {
                    // Print failures are only logged; unlike the other buttons, nothing is shown
                    // to the user.
                    ApplicationException.logExceptionWithoutExit(ex);
                }
                printWorkBt.setSelected(false);
                printWorkBt.setIcon(ResourceLoader.getListIcons().get("icnprintWork"));
            }
            public void mouseEntered(MouseEvent e) {
                if(printWorkBt.isSelected()) printWorkBt.setIcon(ResourceLoader.getListIcons().get("icnprintWork_pressed"));
                else printWorkBt.setIcon(ResourceLoader.getListIcons().get("icnprintWork_over"));
            }
            public void mouseExited(MouseEvent e) {
                if(printWorkBt.isSelected())  printWorkBt.setIcon(ResourceLoader.getListIcons().get("icnprintWork_pressed"));
                else printWorkBt.setIcon(ResourceLoader.getListIcons().get("icnprintWork"));
            }
        });

        //Bouton exportation en .pdf
        pdfBt.setBounds(3+insets.left,posBt+160+insets.top,pdfBt.getWidth(),pdfBt.getHeight());
        pdfBt.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pdfBt.setIcon(ResourceLoader.getListIcons().get("icnpdf_pressed"));
                pdfBt.setSelected(true);
                try {
                    toPDFFile();
                } catch (Exception ex) {
                    // The trace goes to standard error, and the exception is then passed to the
                    // notifier.
                    ex.printStackTrace();
                    ExceptionNotification.getInstance().go(ex);
                }
                // The icon is not reset here; the normal one returns on mouseExited, which sees
                // the cleared selection.
                pdfBt.setSelected(false);
            }
            public void mouseEntered(MouseEvent e) {
                if(pdfBt.isSelected()) pdfBt.setIcon(ResourceLoader.getListIcons().get("icnpdf_pressed"));
                else pdfBt.setIcon(ResourceLoader.getListIcons().get("icnpdf_over"));
            }
            public void mouseExited(MouseEvent e) {
                if(pdfBt.isSelected()) pdfBt.setIcon(ResourceLoader.getListIcons().get("icnpdf_pressed"));
                else pdfBt.setIcon(ResourceLoader.getListIcons().get("icnpdf"));
            }
        });

        // Placing and wiring the sequence manager button is left entirely to the subclass.
        btSequenceManager();

        // Runs last, once all listeners are attached, so the subclass sets the final enabled state
        // of the buttons.
        selectBt(false);
        
    }

	    
}
