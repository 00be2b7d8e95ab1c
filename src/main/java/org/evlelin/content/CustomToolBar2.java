package org.evlelin.content;

import java.awt.ComponentOrientation;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.messages.Messages;
import org.evlelin.tools.IHMTools;

/**
 * This class defines the content of the tool bar in case of the main windows "Evlelin Language Framework"
 */
public class CustomToolBar2 implements IGlobals, I_IHM {

	// Logger.
	static final Logger log = Logger.getLogger(CustomToolBar2.class);

	// ToolBar
	private ArrayList<JPanel> tb = new ArrayList<JPanel>();
	
	// button to activate helper "enter first name"
	private static JButton firstNameHelper;

	// button to activate helper "using hieroglyphs"
	private static JButton hieroglyphUseHelper;

	// button to activate helper "using Gardiner's Signlist"
	private static JButton gfUseHelper;
	
	// button to activate helper "using sequences of hieroglyphs"
	private static JButton seqUseHelper;
	

	/**
	 * Constructor.
	 */
	public CustomToolBar2() {
	}
	
	
	/**
	 * This method defines the initial content and buttons of the tool bar.
	 * The UI ToolBar initialization will call this method.
	 * @param frame. UI object to update: a Java swing JDialog.
	 * @see org.evlelin.ihm.toolbar.EvlelinToolBar
	 * @return List of panels initialized.
	 */
	public List<JPanel> init(JDialog frame) throws ApplicationException {
		
		log.info("CustomToolBar2 for " + frame.getName());
		
		// prepare panel
		JPanel panel = new JPanel();
		// With a null layout, every button below is placed by setBounds. The panel also needs an
		// explicit size for them to show.
		panel.setLayout(null);
		panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		
		// BACKGROUND_COLOR1 comes from the implemented interfaces.
		panel.setBackground(BACKGROUND_COLOR1);

		// build its content
		updateToolBar(panel);

		// add this panel of ToolBar to the global list
		tb.add(panel);
		
		// for helper: add this panel to be tracked
		GlobalApp.getInstance().setHelpPanel(panel, 1); // panel identifier plus level
		
		// tb is an instance field, so repeated init calls on one object keep adding panels to the
		// returned list.
		return tb;
	}
	
	
	
	/**
	 * This method set the content of the toolBar (insertion of buttons).
	 *  @param panel to fill in.
	 *  @exception ApplicationException when problem in init objects and insertion.
	 */
	public static void updateToolBar(JPanel panel) throws ApplicationException {

		// get initial positions
		Insets insets = panel.getInsets();

		// Each entry is {type, value}. The order is title, index page, content page, width,
		// height, and it must match the parameter list of the helper's "initHelp" method.
		Vector<Object[]> param = new Vector<Object[]>();

		// prepare params to call method "initHelp" of the helper class
		param.add(new Object[] {String.class, Messages.getString("CustomToolBar2.1")}); // title
		// The page name follows the JVM default language. For example, language "fr" gives
		// "fnIndex_fr.html", so a page must exist for every language in use.
		param.add(new Object[] {String.class, "fnIndex_" + Locale.getDefault().getLanguage() + ".html"}); // index help page (left)
		param.add(new Object[] {String.class, "fnContent_" + Locale.getDefault().getLanguage() + ".html"}); // content help page (right)
		// Base width and height are passed as Integer objects to match the Integer.class type tag.
		param.add(new Object[] {Integer.class, 660}); // base width
		param.add(new Object[] {Integer.class, 240}); // base height
		
		// init button
		firstNameHelper = IHMTools.initButton("firstName_helper.png", "firstName_helper_over.png", "firstName_helper_pressed.png",
				Messages.getString("CustomToolBar2.1"),
				new Object[] {GlobalApp.getHelperClassName(), "initHelp", param});
		// The buttons sit in a 2x2 grid of 48x38 cells. Columns are at left+3 and left+54 (48 plus
		// a 3 px gap), and rows are at top and top+40.
		firstNameHelper.setBounds(insets.left + 3, insets.top, 48, 38);
		panel.add(firstNameHelper);

		// add to the list for tracking
		GlobalApp.getInstance().addSelectedHelpButtonsList(1, firstNameHelper, "firstName_helper.png", Messages.getString("CustomToolBar2.1"));


		
		// prepare params to call method "initHelp" of the helper class
		param = new Vector<Object[]>();

		param.add(new Object[] {String.class, Messages.getString("CustomToolBar2.2")}); // title
		param.add(new Object[] {String.class, "piIndex_" + Locale.getDefault().getLanguage() + ".html"}); // index help page (left)
		param.add(new Object[] {String.class, "piContent_" + Locale.getDefault().getLanguage() + ".html"}); // content help page (right)
		param.add(new Object[] {Integer.class, 650}); // base width
		param.add(new Object[] {Integer.class, 350}); // base height
		
		// init button
		hieroglyphUseHelper = IHMTools.initButton("hiero_info.png", "hiero_info_over.png", "hiero_info_pressed.png",
										Messages.getString("CustomToolBar2.2"),
										new Object[] {GlobalApp.getHelperClassName(), "initHelp", param});

		// This is the second column: 3 + 48 + 3 = 54.
		hieroglyphUseHelper.setBounds(insets.left + 54, insets.top, 48, 38);
		panel.add(hieroglyphUseHelper);
		
		// add to the list for tracking
		GlobalApp.getInstance().addSelectedHelpButtonsList(1, hieroglyphUseHelper, "hiero_info.png", Messages.getString("CustomToolBar2.2"));

		
		// prepare params to call method "initHelp" of the helper class
		param = new Vector<Object[]>();

		param.add(new Object[] {String.class, Messages.getString("CustomToolBar2.3")}); // title
		param.add(new Object[] {String.class, "usegf_piIndex_" + Locale.getDefault().getLanguage() + ".html"}); // index help page (left)
		param.add(new Object[] {String.class, "usegf_piContent_" + Locale.getDefault().getLanguage() + ".html"}); // content help page (right)
		param.add(new Object[] {Integer.class, 700});
		param.add(new Object[] {Integer.class, 320});
		
		// init button
		gfUseHelper = IHMTools.initButton("fg_helper.png", "fg_helper_over.png", "fg_helper_pressed.png",
									   Messages.getString("CustomToolBar2.3"),
									   new Object[] {GlobalApp.getHelperClassName(), "initHelp", param});
			
		// This is the second row: 38 px of height plus a 2 px gap gives top+40.
		gfUseHelper.setBounds(insets.left + 3, insets.top + 40, 48, 38);
		panel.add(gfUseHelper);

		// add to the list for tracking
		GlobalApp.getInstance().addSelectedHelpButtonsList(1, gfUseHelper, "fg_helper.png", Messages.getString("CustomToolBar2.3"));


		
		// prepare params to call method "initHelp" of the helper class
		param = new Vector<Object[]>();

		param.add(new Object[] {String.class, Messages.getString("CustomToolBar2.4")}); // title
		param.add(new Object[] {String.class, "seq_piIndex_" + Locale.getDefault().getLanguage() + ".html"}); // index help page (left)
		param.add(new Object[] {String.class, "seq_piContent_" + Locale.getDefault().getLanguage() + ".html"}); // content help page (right)
		param.add(new Object[] {Integer.class, 700});
		param.add(new Object[] {Integer.class, 450});
		
		// init button
		seqUseHelper = IHMTools.initButton("seq_helper.png", "seq_helper_over.png", "seq_helper_pressed.png",
									   Messages.getString("CustomToolBar2.4"),
									   new Object[] {GlobalApp.getHelperClassName(), "initHelp", param});
			
		// This is the bottom-right cell of the 2x2 grid.
		seqUseHelper.setBounds(insets.left + 54, insets.top + 40, 48, 38);
		panel.add(seqUseHelper);

		// add to the list for tracking
		GlobalApp.getInstance().addSelectedHelpButtonsList(1, seqUseHelper, "seq_helper.png", Messages.getString("CustomToolBar2.4"));

	}
	
}
