package org.evlelin.content;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.basic.CJLabel;
import org.evlelin.ihm.dataview.HieroglyphsByCategoryView;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.impl.grammar.model.Determiner;
import org.evlelin.impl.grammar.model.Ideogram;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;

/**
 * This class defines the content of the CJLabel of the host panel "footer" of the window 
 * Display / available Hieroglyphs.
 * It contains the number of hieroglyphs present in the window.
 */
public class CustomToolBarFooter implements IGlobals, I_IHM {
	

	// Logger.
	static final Logger log = Logger.getLogger(CustomToolBarFooter.class);

	// ToolBar
	private ArrayList<JPanel> tb = new ArrayList<JPanel>();

	// CJLabel to display the number of hieroglyphs.
	private static CJLabel numberOfHieroglyphs;


	// combo box content : listing of letters : French
	private static final String [] listLetters_fr = {"Aucune", 
		"Hommes", // 1 
		"Femmes", // 2 
		"Divinités", // 3 
		"Parties du corps humain", // 4
		"Mammifères", // 5
		"Parties de mammifères", // 6
		"Oiseaux", // 7
		"Parties d'oiseaux", // 8
		"Amphibiens, sauriens, reptiles", // 9
		"Poissons et parties de poissons", // 10
		"Insectes", // 11
		"Végétaux", // 12
		"Ciel, Terre, Eau", // 13
		"Bâtiments et parties de bâtiments", //14
		"Bateaux et parties de bateaux", //15
		"Mobilier domestique et funéraire", // 16
		"Mobilier cultuel et emblèmes sacrés", // 17
		"Couronnes, parures, vêtements, cannes, sceptres", // 18
		"Guerre, chasse, boucherie", // 19
		"Agriculture, artisanat", // 20
		"Cordes, corbeilles, sacs", // 21
		"Vases", // 22
		"Pains et gâteaux", // 23
		"Ecriture, jeux, musique" , // 24
		"Signes géométriques", // 25
		"Signes non classés"}; // 26


	// combo box content : listing of letters : English
	private static final String [] listLetters_en =  {"No category",
		"Man", // 1
		"Woman", // 2
		"Anthropomorphic Deities", // 3
		"Parts of the Human Body", // 4
		"Mammals", // 5
		"Parts of Mammals", // 6
		"Birds", // 7
		"Parts of Birds", // 8
		"Amphibious Animals, Reptiles", // 9
		"Fish and parts of Fish", // 10
		"Invertebrates and lesser Animals", // 11
		"Trees and Plants", // 12
		"Sky, Earth, Water", // 13
		"Buildings, parts of Buildings", // 14
		"Ships and parts of Ships", // 15
		"Domestics and Funeray Furniture", // 16
		"Temple Furniture and Sacred Emblems", // 17
		"Crowns, Dress, Staves", // 18
		"Warfare, Hunting, Butchery", // 19
		"Agriculture, Crafts professions", // 20
		"Rope, Fiber, Baskets, Bags", // 21
		"Vessels of Stone and Earthenware", // 22
		"Loaves and Cakes", // 23
		"Writings, Games, Music" , // 24
		"Strokes, Geometrical Figures", // 25
		"Unclassified"}; // 26


	/**
	 * Constructor.
	 */
	public CustomToolBarFooter() throws ApplicationException {

		// add this object to be able to call dynamically methods
		GlobalApp.getInstance().addCustomToolbarFooter(this);
	}
	
	
	/**
	 * This method defines the initial content of the host cell. It plans to insert
	 * a CJLabel.
	 * @param frame. UI object to update: a Java swing JDialog.
	 * @see org.evlelin.ihm.toolbar.EvlelinToolBar
	 * @return List of panels initialized.
	 */
	public List<JPanel> init(JDialog frame) throws ApplicationException {

		
		log.info("CustomToolFooter for toolbar = " + frame.getName());

		// prepare panel
		JPanel panel = new JPanel();
		// Null layout: every child below is placed by setBounds with fixed offsets.
		panel.setOpaque(true);
		panel.setLayout(null);
		panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		
		// build its content
		updateFooterForPhonograms(panel);

		// add this panel to the global list
		tb.add(panel);
		
		// for helper: add this panel to be tracked
		GlobalApp.getInstance().setHelpPanel(panel, 0); // panel identifier plus level
		
		// Only the phonogram footer is built at first. The other updateFooterFor* methods are
		// called later on panels passed in by callers.
		return tb;
	}
	

	/**
	 * This method init the footer panel for ideograms.
	 * @param panel to init
	 * @throws ApplicationException
	 */
	public static void updateFooterForIdeograms(JPanel panel) throws ApplicationException {
		// get initial positions
		Insets insets = panel.getInsets();

		// number of hieroglyphs
		String label = " [" + getNb() + " " + Messages.getString("Main.11") + "] ";
		
		// The label width is measured with this exact font, so the font given to setFont must stay
		// the same or the text gets clipped.
		Font font = new Font(GlobalApp.getPoliceName(), Font.BOLD, 10);
		int widthText = FontTools.widthOfText(label, font);
		// Each call replaces the shared static label, so getNumberOfHieroglyphs returns the one
		// built last.
		numberOfHieroglyphs =  new CJLabel(label, widthText, 16,
				BorderFactory.createEmptyBorder(), Color.WHITE, Color.BLACK);
		numberOfHieroglyphs.setFont(font);

		// move the CJLabel into the panel
		numberOfHieroglyphs.setBounds(insets.left + 15, insets.top + 10,
				numberOfHieroglyphs.getWidth(), numberOfHieroglyphs.getHeight());
		panel.add(numberOfHieroglyphs);
	}

	
	/**
	 * This method init the footer panel for determiners.
	 * @param panel to init
	 * @throws ApplicationException
	 */
	public static void updateFooterForDeterminers(JPanel panel) throws ApplicationException {
		// get initial positions
		Insets insets = panel.getInsets();

		// number of hieroglyphs
		String label = " [" + getNb() + " " + Messages.getString("Main.12") + "] ";
		
		Font font = new Font(GlobalApp.getPoliceName(), Font.BOLD, 10);
		int widthText = FontTools.widthOfText(label, font);
		numberOfHieroglyphs =  new CJLabel(label, widthText, 16,
				BorderFactory.createEmptyBorder(), Color.WHITE, Color.BLACK);
		numberOfHieroglyphs.setFont(font);

		// move the CJLabel into the panel
		numberOfHieroglyphs.setBounds(insets.left + 15, insets.top + 10,
				numberOfHieroglyphs.getWidth(), numberOfHieroglyphs.getHeight());
		panel.add(numberOfHieroglyphs);
	}

	
	/**
	 * This method init the footer panel for hieroglyphs by category.
	 * @param panel to init
	 * @throws ApplicationException
	 */
	public static void updateFooterForHieroglyphs(JPanel panel, int sizeTot) throws ApplicationException {
		// get initial positions
		Insets insets = panel.getInsets();

		// number of hieroglyphs
		String label = " [" + sizeTot + " " + Messages.getString("Main.16") + "] ";
		
		Font font = new Font(GlobalApp.getPoliceName(), Font.BOLD, 10);
		int widthText = FontTools.widthOfText(label, font);
		numberOfHieroglyphs =  new CJLabel(label, widthText, 16,
				BorderFactory.createEmptyBorder(), Color.WHITE, Color.BLACK);
		numberOfHieroglyphs.setFont(font);

		// move the CJLabel into the panel
		numberOfHieroglyphs.setBounds(insets.left + 15, insets.top + 10,
				numberOfHieroglyphs.getWidth(), numberOfHieroglyphs.getHeight());
		// Index 0 puts the label first in the panel's child order, in front of any children
		// already there.
		panel.add(numberOfHieroglyphs, 0);
		
		// validates panel
		panel.validate();
		// The panel may already be on screen, so validate and repaint are needed to show the new
		// child.
		panel.repaint();
	}

	
	/**
	 * This method init the footer panel for all hieroglyphs.
	 * @param panel to init
	 * @throws ApplicationException
	 */
	public static void updateFooterForAllHieroglyphs(JPanel panel) throws ApplicationException {
		// get initial positions
		Insets insets = panel.getInsets();

		// number of hieroglyphs
		String label = " [" + getNb() + " " + Messages.getString("Main.16") + "] ";
		
		Font font = new Font(GlobalApp.getPoliceName(), Font.BOLD, 10);
		int widthText = FontTools.widthOfText(label, font);
		numberOfHieroglyphs =  new CJLabel(label, widthText, 16,
				BorderFactory.createEmptyBorder(), Color.WHITE, Color.BLACK);
		numberOfHieroglyphs.setFont(font);

		// move the CJLabel into the panel
		numberOfHieroglyphs.setBounds(insets.left + 15, insets.top + 10,
				numberOfHieroglyphs.getWidth(), numberOfHieroglyphs.getHeight());
		panel.add(numberOfHieroglyphs);
		
		// combo box: semantic categories for letters
		Font fontBold = new Font(GlobalApp.getPoliceName(), Font.BOLD, 10);
		// The selector caption is measured and built from the same bracketed string, so the width
		// fits the text.
		widthText = FontTools.widthOfText("[" + Messages.getString("Main.17") + "]", fontBold);
		CJLabel libSelector = new CJLabel("[" + Messages.getString("Main.17") + "]", widthText, 16,
				BorderFactory.createEmptyBorder(), Color.DARK_GRAY, new Color(243, 243, 243));
		libSelector.setFont(fontBold);
		// The caption starts at left+140, to the right of the count label at left+15.
		libSelector.setBounds(insets.left + 140, insets.top + 10, widthText, 10);
		panel.add(libSelector);
		
		// Combo indices line up with the category arrays: 0 is "no category" and 1 to 26 are the
		// numbered categories. The selected index is passed on as the category.
		final JComboBox combo = new JComboBox(getListLetters());
		combo.setOpaque(true);
		combo.setEnabled(true);
		// Index 0 is selected before the listener is added, so this first selection fires no
		// update.
		combo.setSelectedIndex(0);
		combo.setPreferredSize(new Dimension(190,25));
		combo.setEditable(false);
		combo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectedIndex = combo.getSelectedIndex();
				// The update runs on the event thread, so the wait cursor covers only the time
				// this call blocks.
				combo.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				try {
					updateListOfHieroglyphs(selectedIndex);
				} catch (Exception e1) {
					// The exception is reported and not thrown again, so the cursor reset below
					// always runs.
					ExceptionNotification.getInstance().go(e1);
				}

				combo.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		// These bounds ignore the insets, unlike the other children of the panel.
		combo.setBounds(220, 5, 190, 25);
		panel.add(combo);
		
		
		// validates panel
		panel.validate();
		panel.repaint();
	}

	
	
	/**
	 * This method init the footer panel for the CJLabel.
	 * @param panel to init
	 * @throws ApplicationException
	 */
	public static void updateFooterForPhonograms(JPanel panel) throws ApplicationException {

		// get initial positions
		Insets insets = panel.getInsets();

		// number of hieroglyphs
		String label = " [" + getNb() + " " + Messages.getString("Main.3") + "] ";
		
		Font font = new Font(GlobalApp.getPoliceName(), Font.BOLD, 10);
		int widthText = FontTools.widthOfText(label, font);
		numberOfHieroglyphs =  new CJLabel(label, widthText, 16,
				BorderFactory.createEmptyBorder(), Color.WHITE, Color.BLACK);
		numberOfHieroglyphs.setFont(font);

		// move the CJLabel into the panel
		numberOfHieroglyphs.setBounds(insets.left + 15, insets.top + 10,
				numberOfHieroglyphs.getWidth(), numberOfHieroglyphs.getHeight());
		panel.add(numberOfHieroglyphs);
		
	}

	
	/**
	 * Static call: get the CJLabel.
	 * @return the JLabel containing the number of hieroglyphs.
	 */
	public static CJLabel getNumberOfHieroglyphs() {
		return numberOfHieroglyphs;
	}
	
	
	/**
	 *  Get the number of hieroglyphs to display.
	 * @return number of hieroglyphs.
	 */
	public static int getNb() throws ApplicationException  {
		
		// number of hieroglyphs
		int nb = 0;
		
		// phonograms : uniliteral only
		if (GlobalApp.getInstance().getSelectorValue() == UNILITERE) {
			// Only one branch can match. A selector value outside 1-5 and 9 leaves the count at 0.
			nb = GlobalApp.getNumberOfUNILITERAL();
		}

		// phonograms : biliteral only
		if (GlobalApp.getInstance().getSelectorValue() == BILITERE) {
			nb = GlobalApp.getNumberOfBILITERAL();
		}

		// phonograms : triliteral only
		if (GlobalApp.getInstance().getSelectorValue() == TRILITERE) {
			nb = GlobalApp.getNumberOfTRILITERAL();
		}

		// ideograms
		if (GlobalApp.getInstance().getSelectorValue() == IDEOGRAM) {
			nb = Ideogram.getIdeogramInstances().size();
		}
		
		// determiners
		if (GlobalApp.getInstance().getSelectorValue() == DETERMINER) {
			nb = Determiner.getDeterminerInstances().size();
		}
		
		// all hieroglyphs
		if (GlobalApp.getInstance().getSelectorValue() == ALL_HIEROS) {
			nb = GlobalApp.getNumberOfHieroglyphs();
		}
		
		return nb;
	}
	
	
	/**
	 * This method updates the list of hieroglyphs with the selected semantic category.
	 * @param selectedIndex define the semantic category.
	 * @throws Exception 
	 */
	private static void updateListOfHieroglyphs(int selectedIndex) throws Exception {
		
		// from the name "1", get the suited window
		EvlelinToolBar toolbarToUpdate = null;
		
		// parse the list of opened windows
		for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++) {
			// The loop keeps the last item even when no name matches; the check below then
			// raises the error rather than update that toolbar.
			toolbarToUpdate = GlobalApp.getInstance().getToolBarList().get(i);
			
			// test if its the good name
			if (toolbarToUpdate.getCurrentJf().getName().equals("1")) {
				// Name "1" marks the hieroglyph display window that the category view replaces.
				break; // we got it
			}
		}
		
		if (toolbarToUpdate == null || !toolbarToUpdate.getCurrentJf().getName().equals("1")) {
			// With no window "1" there is nothing to update, so the error is raised as FATAL.
			throw new EvlelinLFException(ExceptionLevelEnum.FATAL, Messages.getString("CustomToolbarsSelector.4"));
		}
		
		
		// create a new instance of HieroglyphsByCategoryView for the selected category
		HieroglyphsByCategoryView panel = new HieroglyphsByCategoryView(selectedIndex);
		
		// get view and cast
		List<JPanel> panels = (List<JPanel>)panel.getView().get(ALL_HIEROS_CATEGORY);
		
		// update
		toolbarToUpdate.update(panels);
	}
	
	
	/**
	 * Get the list of categories
	 * @return the category labels in the default locale's language
	 */
	private static Object[] getListLetters() {
		// Only the language code is checked, and every language other than "fr" gets the English
		// list.
		String locale = Locale.getDefault().getLanguage();

		// french
		if (locale.equals("fr")) {
			// The French and English arrays must keep the same length and order, because the index
			// is used as the category in either language.
			return listLetters_fr;
		}
		else {
			return listLetters_en;
		}
	}
}
