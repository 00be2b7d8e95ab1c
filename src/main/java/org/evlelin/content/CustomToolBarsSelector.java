package org.evlelin.content;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.basic.CJLabel;
import org.evlelin.ihm.basic.CJTextArea;
import org.evlelin.ihm.dataview.SignView;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.impl.grammar.model.Sign;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.evlelin.tools.IHMTools;

/**
 * implementation of CustomToolbar: 2nd toolbar
 * 
 * here add Selector Toolbar
 */

@SuppressWarnings("serial")
public class CustomToolBarsSelector implements IGlobals, I_IHM {

	// log
	final static Logger log = Logger.getLogger(CustomToolBarsSelector.class);

	// list of toolbars
	private ArrayList<JPanel> tb = new ArrayList<JPanel>();

	/**
	 * This is set by installInfo, and each call replaces it with a new button.
	 */
	private static JButton   info6;

    // pattern for sign validation
    private static Pattern inputValidation = Pattern.compile("^[A-Z*]{1}[a-z*]{0,1}[0-9]{1,3}[a-zA-Z*]{0,2}$", Pattern.CASE_INSENSITIVE);

	// buttons
	private JButton unilitere;
	private JButton bilitere;
	private JButton trilitere;
	private JButton ideogram;
	private JButton determiner;
	private JButton allHieros;

	public List<JPanel> init(JDialog frame) {

	    log.info("CustomToolBarSelector for toolbar = "+frame.getName());

		// create panel to add to CustomToolbar
		JPanel panel = new JPanel();
		panel.setLayout(null);
		panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		panel.setBackground(BACKGROUND_COLOR4);

		// Insets are used to make the layout independent of screen border
		Insets insets = panel.getInsets();
		
		// images
		// identification of toolbars
		unilitere = insertButton("UNILITERE.png", "UNILITERE_over.png", "UNILITERE_pressed.png", Messages
				.getString("CustomToolbarsSelector.1"), UNILITERE);
		// The buttons are 48px wide on a 51px step, leaving a 3px gap: x = 3, 54, 105, 156, 207,
		// 258.
		unilitere.setBounds(insets.left + 3, insets.top, 48, 38);
		// The unilitere button starts out shown and flagged as selected.
		unilitere.setIcon(ResourceLoader.getListIcons().get("icnUNILITERE_pressed"));
		unilitere.setSelected(true);

		bilitere = insertButton("BILITERE.png", "BILITERE_over.png", "BILITERE_pressed.png", Messages
				.getString("CustomToolbarsSelector.2"), BILITERE);
		bilitere.setBounds(insets.left + 54, insets.top, 48, 38);

		trilitere = insertButton("TRILITERE.png", "TRILITERE_over.png", "TRILITERE_pressed.png", Messages
				.getString("CustomToolbarsSelector.3"), TRILITERE);
		trilitere.setBounds(insets.left + 105, insets.top, 48, 38);

		ideogram = insertButton("ideogram.png", "ideogram_over.png", "ideogram_pressed.png", Messages
				.getString("CustomToolbarsSelector.5"), IDEOGRAM);
		ideogram.setBounds(insets.left + 156, insets.top, 48, 38);

		determiner = insertButton("determiner.png", "determiner_over.png", "determiner_pressed.png", Messages
				.getString("CustomToolbarsSelector.6"), DETERMINER);
		determiner.setBounds(insets.left + 207, insets.top, 48, 38);

		// The all-hieroglyphs button uses type 9, which storeSelectedButton stores as selector
		// value 9.
		allHieros = insertButton("all_hieros.png", "all_hieros_over.png", "all_hieros_pressed.png", Messages
				.getString("CustomToolbarsSelector.7"), ALL_HIEROS);
		allHieros.setBounds(insets.left + 258, insets.top, 48, 38);

		panel.add(unilitere);
		panel.add(bilitere);
		panel.add(trilitere);
		panel.add(ideogram);
		panel.add(determiner);
		panel.add(allHieros);

		// allow to enter directly a sign
        Font fontBold = new Font(GlobalApp.getPoliceName(), Font.BOLD, 10);
        int widthText = FontTools.widthOfText(Messages.getString("Main.18"),fontBold);
        CJLabel libSelector = new CJLabel(Messages.getString("Main.18"), widthText, 16, BorderFactory.createEmptyBorder(), Color.BLUE,
                BACKGROUND_COLOR4);
		// The underline is applied through a derived font, because Font has no setter for it.
		Map map = fontBold.getAttributes();
		map.put(TextAttribute.UNDERLINE,TextAttribute.UNDERLINE_ON);
		Font df = fontBold.deriveFont(map);
		libSelector.setFont(df);
		// The label is 10px high, 15px below the top, with its width matching the measured text.
		libSelector.setBounds(insets.left + 315, insets.top+15, widthText, 10);
		panel.add(libSelector);

        final CJTextArea editArea = new CJTextArea("", true);
        Font fontPlain = new Font(GlobalApp.getPoliceName(), Font.PLAIN, 12);
        editArea.setFont(fontPlain);
        editArea.setBorder(BorderFactory.createLoweredBevelBorder());
        editArea.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent e) {

                // key enter
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Enter is handled only for texts of at least two characters. Shorter input is
                    // ignored.
                    if (!editArea.getText().equals("") && editArea.getText().length() > 1) {
                        
                        // check
                        boolean ok = false;
                        // A text containing '*' only needs to match the pattern. Text without '*'
                        // must also be a key of the sign table.
                        boolean signE = Sign.getSeek().containsKey(editArea.getText());
                        Matcher match = inputValidation.matcher(editArea.getText());
                        if (match.matches()) {
                            if (editArea.getText().contains("*"))
                                ok = true;
                            else {
                                if (signE)
                                    ok = true;
                            }
                        }

                        // test validity
                        if (ok) {
                            
                            // update button style
                            clearAllButtons();
                            
                            // wait cursor during update
                            editArea.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                            // Setting the selector to 0 makes every type button differ from the
                            // current value afterwards. A later click on any of them then triggers
                            // a refresh.
                            try {
                                
                                // force update of selector value to 0
                                GlobalApp.getInstance().setSelectorValue(0);
                                
                                // update toolbars with signs
                                updateListOfHieroglyphs(editArea.getText());

                            } catch (Exception e1) {
                                ExceptionNotification.getInstance().go(e1);
                            }
                            
                            // reset cursor
                            editArea.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        }
                    }
                }
            }
            
            // Input of up to two characters is not checked, so partial codes such as "A" or "A1"
            // can be typed. From three characters on, a text that fails the pattern is wiped, for
            // example "ABC".
            public void keyReleased(KeyEvent e) {
                // fine tuning : only 6 letters max, checked once the typed letter is in the text
                if (editArea.getText().length()>6) editArea.setText(editArea.getText().substring(0,6));
                
                // fine tuning pattern
                // control : only a pattern , + two keys for transliteration
                if (editArea.getText().length()>2){
                    Matcher match = inputValidation.matcher(editArea.getText());
                    if (!match.matches()) {
                        editArea.setText("");
                    }
                }
            }
        });
        // The entry field starts at x 350, to the right of the label that starts at 315. It is
        // 60px wide, enough for the six-character cap.
        editArea.setBounds(insets.left + 350, insets.top+12, 60, 20);
        panel.add(editArea);

        // A failure while adding the info button is reported, and the panel is still returned
        // without it.
        try{
            // init info button
            installInfo(panel, 420, 7);
            
            // observer loading
            GlobalApp.getInstance().addSelectedHelpButtonsList(4, info6, "info.png",
                Messages.getString("CustomToolbarsSelector.8"), panel);
    	    panel.add(info6);
        }
        catch (Exception e1){
            ExceptionNotification.getInstance().go(e1);
        }


		tb.add(panel);

		return tb;
	}

	/**************************************************************
	 * initialize info button
	 * 
	 * @param panel
	 * @param posX
	 * @param posY
	 * @return the info button
	 */
	public static JButton installInfo(JPanel panel, int posX, int posY) {

		// Insets are used to make the layout independent of screen border
		Insets insets = panel.getInsets();
		
        // The parameters are type/value pairs passed with the class name and method name
        // "initMinHelp" to the button's action.
        Vector<Object[]> param = new Vector<Object[]>();
        param.add(new Object[] {String.class, Messages.getString("CustomToolbarsSelector.8")});
        // The help page name follows the default locale's language, so a French locale gives
        // writingSign_fr.html.
        param.add(new Object[] {String.class, "writingSign_"+Locale.getDefault().getLanguage()+".html"});
        param.add(new Object[] {Integer.class,450});
        param.add(new Object[] {Integer.class,170});
        
        info6 = IHMTools.initButton("info.png", "info_over.png", "info_pressed.png",
        Messages.getString("CustomToolbarsSelector.8"), new Object[] {GlobalApp.getHelperClassName(),
                "initMinHelp", param});   
        
	    info6.setName("info6");
		// The info button is 40x44 px and is placed relative to the panel insets.
		info6.setBounds(posX + insets.left, posY + insets.top, 40, 44);

		return info6;
	}

	/************************************************************************
	 * This method update the toolbar with all hieroglyphs that match search.
	 * 
	 * @throws Exception
	 *******************************************************************************/
	private void updateListOfHieroglyphs(String sign) throws Exception {

		// find good toolbar
		EvlelinToolBar toolbarToUpdate = null;
		// The loop stops at the first toolbar whose frame is named "1". If none matches, the
		// variable keeps the last element, which the check below turns into the error.
		for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++) {
			toolbarToUpdate = GlobalApp.getInstance().getToolBarList().get(i);
			if (toolbarToUpdate.getCurrentJf().getName().equals("1"))
				break;
		}

		// Reaching this point without toolbar "1" is reported at FATAL level.
		if (toolbarToUpdate == null || !toolbarToUpdate.getCurrentJf().getName().equals("1")) { throw new EvlelinLFException(ExceptionLevelEnum.FATAL,
				Messages.getString("CustomToolbarsSelector.4")); }

		// view the sign
		SignView panel = new SignView(sign);
		// The sign view returns its toolbar panels at index 11 of its view list.
		List<JPanel> panels = (List<JPanel>) panel.getView().get(WRITING_SIGN);

		// update good toolbar
		toolbarToUpdate.update(panels);

	}

	/**************************************************************
	 * This method set buttons for Unilitere representation.
	 * 
	 * @param icon
	 *            icon image
	 * @param icon_over
	 *            icon image when cursor is over button
	 * @param icon_pressed
	 *            icon image when button is pressed
	 * @param toolTip
	 *            tooltip text
	 * @param typeHieroglyph
	 *            type of hieroglyph (see CustomToolBar for definition)
	 *************************************************************/
	private JButton insertButton(final String icon, final String icon_over, final String icon_pressed,
			final String toolTip, final int typeHieroglyph) {

		// Images are looked up in the resources folder relative to EvlelinApplication.
		final JButton bt = new JButton(new ImageIcon(EvlelinApplication.class.getResource("resources/" + icon)));
		bt.setContentAreaFilled(false);
		bt.setBorderPainted(false);
		bt.setToolTipText(toolTip);

		bt.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent e) {

				// regenerate view
				try {
					// Clicking the button that matches the current selector value does nothing.
					// This avoids rebuilding the toolbar for the same type.
					if (GlobalApp.getInstance().getSelectorValue() != typeHieroglyph) {

						// cursor update
						bt.setCursor(new Cursor(Cursor.WAIT_CURSOR));

						// clear all buttons
						clearAllButtons();

						// init search value
						storeSelectedButton(typeHieroglyph);

						// choose associated picture
						bt.setIcon(new ImageIcon(EvlelinApplication.class.getResource("resources/" + icon_pressed)));
						bt.setSelected(true);

						// update toolbars with signs
						updateListOfHieroglyphs(typeHieroglyph);

						// cursor update
						bt.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				} catch (Exception e1) {
					// The wait cursor is reset on failure too.
					bt.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					// Any failure during the refresh shows one fixed message; the caught exception
					// itself is not passed on.
					ExceptionNotification.notifyEvlelinLFException(Messages
							.getString("CustomToolbarsSelector.4"));
				}
			}

			public void mouseEntered(MouseEvent e) {
				// choose associated picture
				bt.setIcon(new ImageIcon(EvlelinApplication.class.getResource("resources/" + icon_over)));

			}

			// Leaving the button resets its normal icon. The pressed icon is then reapplied to
			// whichever button is selected, because hovering may have replaced it.
			public void mouseExited(MouseEvent e) {
				// choose associated picture
				bt.setIcon(new ImageIcon(EvlelinApplication.class.getResource("resources/" + icon)));
				if (unilitere.isSelected())
					unilitere.setIcon(ResourceLoader.getListIcons().get("icnUNILITERE_pressed"));
				if (bilitere.isSelected())
					bilitere.setIcon(ResourceLoader.getListIcons().get("icnBILITERE_pressed"));
				if (trilitere.isSelected())
					trilitere.setIcon(ResourceLoader.getListIcons().get("icnTRILITERE_pressed"));
				if (ideogram.isSelected())
					ideogram.setIcon(ResourceLoader.getListIcons().get("icnIDEOGRAM_pressed"));
				if (determiner.isSelected())
					determiner.setIcon(ResourceLoader.getListIcons().get("icnDETERMINER_pressed"));
				if (allHieros.isSelected())
					allHieros.setIcon(ResourceLoader.getListIcons().get("icnAll_hieros_pressed"));
			}
		});

		return bt;

	}

	/**********************************************************************
	 * clear all buttons for Unilitere representation.
	 ********************************************************************/
	private void clearAllButtons() {

		unilitere.setIcon(ResourceLoader.getListIcons().get("icnUNILITERE"));
		unilitere.setSelected(false);

		bilitere.setIcon(ResourceLoader.getListIcons().get("icnBILITERE"));
		bilitere.setSelected(false);

		trilitere.setIcon(ResourceLoader.getListIcons().get("icnTRILITERE"));
		trilitere.setSelected(false);

		ideogram.setIcon(ResourceLoader.getListIcons().get("icnIDEOGRAM"));
		ideogram.setSelected(false);

		determiner.setIcon(ResourceLoader.getListIcons().get("icnDETERMINER"));
		determiner.setSelected(false);

		allHieros.setIcon(ResourceLoader.getListIcons().get("icnAll_hieros"));
		allHieros.setSelected(false);

	}

	/************************************************************
	 * This method initialize the selector for the kind of hieroglyph.
	 * 
	 * @param typeHieroglyph
	 * @throws ApplicationException
	 ***********************************************************/
	private void storeSelectedButton(int typeHieroglyph) throws ApplicationException {

		// Each accepted type becomes the selector value unchanged. Any other type leaves the
		// selector as it was.
		if (typeHieroglyph == UNILITERE)
			GlobalApp.getInstance().setSelectorValue(UNILITERE);
		if (typeHieroglyph == BILITERE)
			GlobalApp.getInstance().setSelectorValue(BILITERE);
		if (typeHieroglyph == TRILITERE)
			GlobalApp.getInstance().setSelectorValue(TRILITERE);
		if (typeHieroglyph == IDEOGRAM)
			GlobalApp.getInstance().setSelectorValue(IDEOGRAM);
		if (typeHieroglyph == DETERMINER)
			GlobalApp.getInstance().setSelectorValue(DETERMINER);
		if (typeHieroglyph == ALL_HIEROS)
			GlobalApp.getInstance().setSelectorValue(ALL_HIEROS);

	}

	/************************************************************************
	 * This method update the toolbar with all hieroglyphs that match search.
	 * It update hiero toolbar design and message in footer
	 * 
	 * @throws Exception
	 *******************************************************************************/
	private void updateListOfHieroglyphs(int typeHieroglyph) throws Exception {

		// find good toolbar
		EvlelinToolBar toolbarToUpdate = null;
		for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++) {
			toolbarToUpdate = GlobalApp.getInstance().getToolBarList().get(i);
			if (toolbarToUpdate.getCurrentJf().getName().equals("1"))
				break;
		}

		if (toolbarToUpdate == null || !toolbarToUpdate.getCurrentJf().getName().equals("1")) { throw new EvlelinLFException(ExceptionLevelEnum.FATAL,
				Messages.getString("CustomToolbarsSelector.4")); }

		// update custom footer
		GlobalApp.getInstance().getHelpPanel(0).removeAll();
		if ((typeHieroglyph == UNILITERE) || (typeHieroglyph == BILITERE) || (typeHieroglyph == TRILITERE))
			CustomToolBarFooter.updateFooterForPhonograms(GlobalApp.getInstance().getHelpPanel(0));
		if (typeHieroglyph == IDEOGRAM)
			CustomToolBarFooter.updateFooterForIdeograms(GlobalApp.getInstance().getHelpPanel(0));
		if (typeHieroglyph == DETERMINER)
			CustomToolBarFooter.updateFooterForDeterminers(GlobalApp.getInstance().getHelpPanel(0));
		if (typeHieroglyph == ALL_HIEROS)
			CustomToolBarFooter.updateFooterForAllHieroglyphs(GlobalApp.getInstance().getHelpPanel(0));
		GlobalApp.getInstance().getHelpPanel(0).repaint();

		// list of custom toolbar forced to toolbar0 here
		CustomToolBar customToolBar = (CustomToolBar) GlobalApp.getInstance().getCustomToolbarList().get(0);
		List<JPanel> panels = customToolBar.updateHieroglyphs();

		// update good toolbar
		toolbarToUpdate.update(panels);

	}

}
