/*
 * Builds and drives a Swing tab that turns typed transliteration into hieroglyphs. install places
 * the character pickers, the editable transliteration view, the hieroglyph area and the help and
 * action buttons on the panel. After that, the add and check handlers and any other caller pass
 * text to updateHieroglyphs. It runs initUpdate to detect MdC characters, picks tr0, tr1 or tr2 to
 * analyze the text through TransliterationManager, and hands the String[] rows to DisplayContext
 * for drawing. The text area from TransliterationView.getTr()[2], the footer label and several
 * static fields are shared by the handlers, clearing, printing and PDF export. setCentralPanel
 * must be called before install, and install before anything that uses the views or buttons.
 */
package org.evlelin.content.tab;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.content.ICustomWindowContent;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.grammar.integration.TransliterationManager;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.basic.CJButton;
import org.evlelin.ihm.basic.CJLabel;
import org.evlelin.ihm.basic.CJTextArea;
import org.evlelin.ihm.complex.ScrollableArea;
import org.evlelin.ihm.dataview.DocumentPrint;
import org.evlelin.ihm.dataview.HieroglyphsAreaView;
import org.evlelin.ihm.dataview.TransliterationView;
import org.evlelin.ihm.dataview.zoom.HieroglyphsZoom;
import org.evlelin.ihm.dataview.zoom.TransliterationZoom;
import org.evlelin.ihm.dialog.SequenceManager;
import org.evlelin.ihm.display.DisplayContext;
import org.evlelin.ihm.print.PrintWork;
import org.evlelin.mdc.LocationManager;
import org.evlelin.mdc.MdCSequence;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.evlelin.tools.IHMTools;
import org.evlelin.tools.PDFTools;
import org.evlelin.tools.StringToolbox;
import org.evlelin.tools.Tools;
import org.evlelin.worksheet.DATA;

/**
 * Transliteration to Hieroglyphs tab. This tab enables to manage transliteration and
 * hieroglyphs actions.
 * 
 */
public class THTab extends ToolsTab implements ICustomWindowContent, IGlobals,
		org.evlelin.impl.grammar.IGlobals {

	static final Logger log = Logger.getLogger(THTab.class);

	/** The view of the transliteration area */
	 private TransliterationView view1;

	/** The view of the hieroglyphs area */
	 private static HieroglyphsAreaView view2;

	/** The hieroglyphs area */
	 private static ScrollableArea hieroArea;

	/**
	 * Size of the enclosing central area. install reads its height and width to size both views,
	 * so it must be set through setCentralPanel first; otherwise it is still null there and
	 * install fails with a NullPointerException.
	 */
	private Dimension centralPanel;

	/**
	 * Help button of the transliteration area, created by installInfo1. It is static, so the
	 * latest call of installInfo1 replaces it for every instance.
	 */
	private static JButton info1;

	/**
	 * Help button of the hieroglyph area, created by installInfo2. It is static and replaced by
	 * each call of installInfo2.
	 */
	private static JButton info2;

	/**
	 * Concatenation of the first cells of the last drawn result. updateHieroglyphs skips drawing
	 * when the current text equals it, and clearAllAreas resets it to an empty string. It is
	 * static, so all instances share it.
	 */
	private static String lastTransliteration;

	/** Combo box for the transliteration caracters */
	private final JComboBox comboSpC = new JComboBox(transliterationCaracters);

	/** Transliteration caracters label */
	private CJLabel libSpC;

	/** Combo box for the MdC caracters */
	private final JComboBox comboMdC = new JComboBox(mdcCaracters);

	/** MdC caracters label */
	private CJLabel libMdC;

	/** Add transliteration caracter label */
	private JLabel addSpC = new JLabel();

	/** Add MdC label */
	private JLabel addMdC = new JLabel();

	/** Arrow for the checking of MdC */
	private static JLabel checkMdC = new JLabel();

	/**
	 * Constructor
	 * 
	 * @throws EvlelinLFException
	 */
	public THTab() throws EvlelinLFException {
		super();
		// The four action buttons must be non-null once the superclass has been built; if any is
		// missing, construction stops with a FATAL exception.
		if (deleteAllBt == null || zoomBt == null || printWorkBt == null || pdfBt == null) {
			throw new EvlelinLFException(ExceptionLevelEnum.FATAL, Messages
					.getString("HTTab.1"));
		}
	}

	/**
	 * Ste the dimensions for the central panel
	 * 
	 * @param d
	 *            the new dimensions
	 */
	public void setCentralPanel(Dimension d) {
		// The value is only stored here; it is read when install builds the transliteration and
		// hieroglyph areas.
		this.centralPanel = d;
	}

	/**
	 * Install the different items of the tabItem
	 * 
	 * @throws Exception
	 */
	public void install() throws Exception {
		// This tab is registered first because selectBt, unselectSM and the handlers reach the
		// buttons through GlobalApp's current tab rather than through this.
		GlobalApp.getInstance().setCurrentTHTab(this);
		// Insets are read before any installer runs, since every setBounds call below offsets by
		// them.
		insets = getPanel().getInsets();
		ToolsTab.setPosBt(80);
		this.installSpC();
		this.installMdC();
		this.installBt(1);
		this.installTransliterationArea();
		// installHieroglyphsArea also creates view2 and info2, which the component list below
		// needs; the area it returns is kept in the static hieroArea for getHieroArea.
		hieroArea = this.installHieroglyphsArea();
		// All widgets are added in one call. view1, view2, info1 and info2 are only non-null after
		// the installers above, so this step must stay last.
		IHMTools.addListOfComponentsToPanel(this.getPanel(), new Component[] {
				deleteAllBt, zoomBt, printWorkBt, pdfBt, sequenceManager,
				view1.getLibTr(), view1.getJsTr(), view2.getLibArea(), hieroArea.getJs(), libSpC, comboSpC, addSpC, libMdC,
				comboMdC, addMdC, checkMdC, info1, info2});
	}

/**
 * Process the transliteration and display the corresponding hieroglyphs.
 * 
 * @param currentText
 *            the current text of the transliteration
 * @param transliteration
 *            the transliteration converted for the Evlelin API
 * @throws Exception
 */
public void updateHieroglyphs(String currentText, String transliteration) throws Exception {
	ArrayList result;
	
	// An empty API form clears every area and stops before any analysis or footer update.
	if (transliteration.equals("")) {
		this.clearAllAreas();
		return;
	}
	// initUpdate also sets the footer warning and the check arrow. The returned array holds, in
	// order, the MdC-free text, whether MdC characters were found, and whether unusual ones were.
	Object[] objs = this.initUpdate(currentText, transliteration);
	String transliterationLight = (String) objs[0];
	Boolean hasMdC = (Boolean) objs[1];
	Boolean unusual = (Boolean) objs[2];
	
	// The zoom copy in slot 2 is refreshed before the unusual check, so it shows the text even
	// when nothing is drawn.
	TransliterationZoom.setTransliteration(currentText, 2);
	// Unusual MdC characters stop processing here. The previous drawing and the red footer warning
	// are left in place.
	if (transliteration.equals("") || unusual) {
		return;
	} else {
		result = null;
		// Without MdC characters, the whole MdC-free text is analyzed at once. With them, a
		// new-line sequence goes to tr2. Otherwise hasSameCaracter selects tr1,
		// hasGroupsWithSameCaracter selects tr2, and text matching neither falls back to tr0.
		if (!hasMdC) {
			result = tr0(transliterationLight);
		} else {
			if (MdCSequence.isNewLine(transliteration)) {
				// On the new-line branch, TR2 receives the full sequence, split there by its
				// MdC caracters.
				result = tr2(transliteration);
			} else {
				// tr1 and tr2 receive the full text with its MdC characters and split it
				// themselves, while tr0 only gets the MdC-free form.
				if (TransliterationManager.hasSameCaracter(transliterationLight)) {
					result = tr1(transliteration);
				} else {
					if (TransliterationManager.hasGroupsWithSameCaracter(transliterationLight)) {
						result = tr2(transliteration);
					} else {
						result = tr0(transliterationLight);
					}
				}
			}
		}

		// An empty result disables the five action buttons and returns before DATA or the display
		// are touched, so the previous drawing stays.
		if (result.size() == 0) {
			log.info("___ no hieroglyphs for the current transliteration ___");
			this.selectBt(false);
			return;
		} else {
			this.selectBt(true);
		}
		// This is reached only with a non-empty result, so DATA holds the last transliteration
		// that produced hieroglyphs.
		DATA.setTransliteration(transliteration);

		// Process the new Sequence
		String newSequence = "";
		// The rewritten MdC sequence is built only when MdC characters were present; otherwise
		// DisplayContext receives an empty string.
		if (hasMdC) {
			newSequence = this.processNewSequence(transliteration, result);
			log.info("nS = " + newSequence);
		}

		// Transform the result in a string extraction
		String list = "";
		// Each result row is a String[] whose first cell is appended; for rows {"A","x"} and
		// {"B","y"} the list becomes "AB".
		for (int i = 0; i < result.size(); i++) {
			String[] item = (String[]) result.get(i);
			list += item[0];
		}
		// Drawing happens only when the text differs from lastTransliteration. The field then
		// receives the list of first cells rather than the text itself.
		if (!currentText.equals(THTab.lastTransliteration)) {
			DisplayContext display = new DisplayContext(transliteration, result,
					list, newSequence);
			display.process();
			THTab.lastTransliteration = list;
		}
	}
}

	/**
	 * Get the view2 and manage the hieroglyphs library
	 * 
	 * @return the view
	 */
	public static HieroglyphsAreaView getView2() {
		return view2;
	}

	/**
	 * Get the hieroglyphs area
	 * 
	 * @return the hieroglyphs area
	 */
	public static ScrollableArea getHieroArea() {
		return THTab.hieroArea;
	}

	/** {@inheritDoc} */
	@Override
	public void clearAllAreas() throws ApplicationException {
		// Empties the shared transliteration area, the hieroglyph view and both zooms, and calls
		// GlobalApp.clear for slot 1.
		TransliterationView.getTr()[2].setText("");
		view2.clearArea();
		GlobalApp.clear(1);
		GlobalApp.getInstance().getHieroglyphsZoom(1).initHieroglyphs(1);
		TransliterationZoom.setTransliteration("", 2);
		// Resetting the field lets the next non-empty text be drawn, even if it matches what was
		// drawn before.
		THTab.lastTransliteration = "";
		JPanel footer = GlobalApp.getInstance().getCurrentKemetwindow()
				.getFooterPanel();
		// The footer's first component must be a JLabel, or the cast fails. initUpdate writes its
		// MdC warning to this same label, which is erased here.
		JLabel component = (JLabel) footer.getComponent(0);
		THTab.checkMdC.setVisible(false);

		component.setText("");

	}

	/**
	 * Unselect the sequence manager button and restore its icon
	 * 
	 * @throws ApplicationException
	 */
	public void unselectSM() throws ApplicationException {
		// The button is reached through GlobalApp's current tab, not through this.
		// btSequenceManager passes this class and method name, with an empty parameter vector, to
		// SequenceManager. Clearing the selected flag lets the next press open the dialog again.
		GlobalApp.getInstance().getCurrentTHTab().getSequenceManager().setSelected(false);
		GlobalApp.getInstance().getCurrentTHTab().getSequenceManager().setIcon(
				ResourceLoader.getListIcons().get("icnsm"));
	}

	/**
	 * Get the sequence manager button
	 * 
	 * @return the button
	 */
	@Override
	public CJButton getSequenceManager() {
		return sequenceManager;
	}

	/**
	 * Get the zoom button
	 * 
	 * @return the button
	 */
	@Override
	public CJButton getZoomBt() {
		return zoomBt;
	}

	/**
	 * Get the delete all button
	 * 
	 * @return the button
	 */
	@Override
	public CJButton getDeleteAllBt() {
		return deleteAllBt;
	}

	/**
	 * Get the print button
	 * 
	 * @return the button
	 */
	@Override
	public CJButton getPrintWorkBt() {
		return printWorkBt;
	}

	/**
	 * Get the pdf export button
	 * 
	 * @return the button
	 */
	@Override
	public CJButton getPdfBt() {
		return pdfBt;
	}

	/**
	 * Install info (help) button for the top transliteration area
	 * 
	 * @param panel
	 *            the panel to add the button
	 * @param x
	 *            the X coordinate
	 * @param y
	 *            the Y coordinate
	 * @return the button
	 */
	public static JButton installInfo1(JPanel panel, int x, int y) {
		// Each entry of param pairs a type with a value: the localized title, a help page name
		// built from the default language (transliteration2_fr.html for a French locale), and two
		// Integer values. These go to IHMTools.initButton together with the helper class name and
		// the method name initMinHelp.
		Insets insets = panel.getInsets();
		Vector<Object[]> param = new Vector<Object[]>();
		param.add(new Object[] { String.class,
				Messages.getString("CustomWindowContent.32") });
		param
				.add(new Object[] {
						String.class,
						"transliteration2_"
								+ Locale.getDefault()
										.getLanguage() + ".html" });
		param.add(new Object[] { Integer.class, Integer.valueOf(400) });
		param.add(new Object[] { Integer.class, Integer.valueOf(140) });
		THTab.info1 = IHMTools.initButton("info.png",
				"info_over.png", "info_pressed.png", Messages
						.getString("CustomWindowContent.32"), new Object[] {
						GlobalApp.getHelperClassName(), "initMinHelp", param });
		THTab.info1.setName("info4");
		// Bounds are offset by the panel insets. With x 10, y 33 and insets of 5 on every side,
		// the 40 by 44 button sits at 15, 38.
		THTab.info1.setBounds(x + insets.left, y + insets.top, 40, 44);

		return THTab.info1;
	}

	/**
	 * Install info (help) button for the hieroglyphs area
	 * 
	 * @param panel
	 *            the panel to add the button
	 * @param x
	 *            the X coordinate
	 * @param y
	 *            the Y coordinate
	 * @return the button
	 */
	public static JButton installInfo2(JPanel panel, int x, int y) {
		// Follows the pattern of installInfo1, with the title CustomWindowContent.31, the page
		// hieroglyph_ plus the language plus .html, and the Integer values 470 and 80. The button
		// is kept in the static info2 and named info5.
		Insets insets = panel.getInsets();
		Vector<Object[]> param = new Vector<Object[]>();
		param.add(new Object[] { String.class,
				Messages.getString("CustomWindowContent.31") });
		param.add(new Object[] { String.class, "hieroglyph_"
				+ Locale.getDefault().getLanguage() + ".html" });
		param.add(new Object[] { Integer.class, Integer.valueOf(470) });
		param.add(new Object[] { Integer.class, Integer.valueOf(80) });
		THTab.info2 = IHMTools.initButton("info.png",
				"info_over.png", "info_pressed.png", Messages
						.getString("CustomWindowContent.31"), new Object[] {
						GlobalApp.getHelperClassName(), "initMinHelp", param });
		THTab.info2.setName("info5");
		THTab.info2.setBounds(x + insets.left, y + insets.top, 40, 44);

		return THTab.info2;
	}

	/** {@inheritDoc} */
	@Override
	public void selectBt(boolean value) throws ApplicationException {
		// All five action buttons are switched together. updateHieroglyphs enables them after a
		// non-empty result and disables them after an empty one.
		GlobalApp.getInstance().getCurrentTHTab().getDeleteAllBt().setEnabled(value);
		GlobalApp.getInstance().getCurrentTHTab().getZoomBt().setEnabled(value);
		GlobalApp.getInstance().getCurrentTHTab().getPrintWorkBt().setEnabled(value);
		GlobalApp.getInstance().getCurrentTHTab().getPdfBt().setEnabled(value);
		GlobalApp.getInstance().getCurrentTHTab().getSequenceManager().setEnabled(value);
	}

	/**
	 * Install the sequence manager button
	 * 
	 */
	@Override
	public void btSequenceManager() {
		// Places the button 3 pixels from the left inset and 80 pixels below posBt, keeping its
		// current size.
		this.sequenceManager.setBounds(3 + insets.left, posBt + 80
				+ insets.top, this.sequenceManager.getWidth(), this.sequenceManager
				.getHeight());
		this.sequenceManager.addMouseListener(new MouseAdapter() {
			/** {@inheritDoc} */
			@Override
			public void mousePressed(MouseEvent e) {
				// A press only acts while the button is unselected, so the dialog is not opened
				// again until unselectSM clears the flag.
				if (!THTab.this.sequenceManager.isSelected()) {
					THTab.this.sequenceManager.setIcon(ResourceLoader.getListIcons().get(
							"icnsm_pressed"));
					THTab.this.sequenceManager.setSelected(true);
					try {
						// The dialog's list comes from the MdC-free API form of the text, analyzed
						// with TO_TYPE. The first cell of each result row becomes one entry.
						String transliteration = MdCSequence
								.removeAllMdCCaracters(TransliterationView.getTr()[2].getText());
						String transliterationLight = Tools
								.getCorrespondenceForEvlelinAPI(transliteration);
						Vector<Object[]> param = new Vector<Object[]>();
						String[] type = null;
						TransliterationManager tr = new TransliterationManager(
								transliterationLight,
								GlobalApp.getInstance().getGrammarManager(), GlobalApp
										.getInstance().getPhInfo(), GlobalApp.getInstance()
										.getSortedPhInfo(), TO_TYPE);
						ArrayList result = tr.analyze();
						type = StringToolbox.convertToStringArrayExt(result, 0);
						SequenceManager sm = new SequenceManager(GlobalApp.getInstance()
								.getRootFrame(), type, new Object[] {
								"org.evlelin.content.tab.THTab", "unselectSM", param });
						sm.show();
					} catch (Exception e1) {
						// Errors from the analysis or the dialog are only logged; nothing is shown
						// to the user.
						ApplicationException.logException(e1);
					}

				}
			}

			/** {@inheritDoc} */
			@Override
			public void mouseEntered(MouseEvent e) {
				// While the button is selected, hovering and leaving both keep the pressed icon.
				// Otherwise hovering shows the over icon and leaving restores the plain one.
				if (THTab.this.sequenceManager.isSelected()) {
					THTab.this.sequenceManager.setIcon(ResourceLoader.getListIcons().get(
							"icnsm_pressed"));
				} else {
					THTab.this.sequenceManager.setIcon(ResourceLoader.getListIcons().get(
							"icnsm_over"));
				}
			}

			/** {@inheritDoc} */
			@Override
			public void mouseExited(MouseEvent e) {
				if (THTab.this.sequenceManager.isSelected()) {
					THTab.this.sequenceManager.setIcon(ResourceLoader.getListIcons().get(
							"icnsm_pressed"));
				} else {
					THTab.this.sequenceManager.setIcon(ResourceLoader.getListIcons().get(
							"icnsm"));
				}
			}

		});
	}

	/** {@inheritDoc} */
	@Override
	public void printAreas() throws EvlelinLFException {
		// Printing needs at least one icon in the list of slot 1; an empty list shows a message
		// instead.
		if (GlobalApp.getIconList(1).size() > 0) {
			new PrintWork(new DocumentPrint(1));
		} else {
			EvlelinLFException.showMessage(Messages.getString("CustomWindowContent.25"));
		}
	}

	/** {@inheritDoc} */
	@Override
	public void toPDFFile() throws Exception {
		Icon icn;
		String fileName;

		// Only EvlelinLFException is caught and shown as a message. Any other exception from the
		// chooser, PDFTools or the analyzer propagates to the caller.
		try {
			// Export needs at least one icon in slot 1, as printing does.
			if (GlobalApp.getIconList(1).size() > 0) {
				fileName = IHMTools.fileSaveChooser(JFileChooser.FILES_AND_DIRECTORIES);
				// A cancelled or empty choice ends the export before any PDFTools object is
				// created.
				if (fileName == null || fileName.equals("")) {
					return;
				}
				pdfBt.setIcon(ResourceLoader.getListIcons().get("icnpdf"));
				// The extension is added only when .pdf appears nowhere in the name: "notes"
				// becomes "notes.pdf", while "notes.pdf.txt" is kept unchanged.
				if (!fileName.contains(".pdf")) {
					fileName += ".pdf";
				}
				PDFTools pdfFile = new PDFTools(fileName);
				float posX = 5f;
				boolean newLine = false;

				pdfFile.addParagraph(Messages.getString("PrintHeader.1"), 18, 1,
						Color.BLACK);
				// The date is day first for a French default locale and year first for every other
				// locale. It is followed by the user.name system property.
				DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				Locale currentLoc = Locale.getDefault();
				if (!currentLoc.getLanguage().equals("fr")) {
					format = new SimpleDateFormat("yyyy/MM/dd");
				}
				pdfFile.newLine();
				pdfFile.newLine();
				pdfFile.addParagraph(format.format(new Date()) + " - "
						+ System.getProperty("user.name"), 14,
						1,
						Color.BLACK);
				// The title and date form a cover page; the icons, text and type list start on the
				// next page.
				pdfFile.newPage();
				pdfFile.addParagraph(Messages.getString("DocumentPrint.1"), 12, 1,
						Color.BLACK);
				pdfFile.newLine();
				// Icons are laid out in rows of 500 units, with posX tracking the right edge plus
				// a 5-unit gap. With widths 200, 200 and 200, posX goes 5, 210, 415. The third
				// icon would end at 615, so it starts a new line and posX becomes 210.
				for (int i = 0; i < GlobalApp.getIconList(1).size(); i++) {
					icn = GlobalApp.getIconList(1).get(i);
					Image image = IHMTools.iconToImage(icn); 
					if ((posX + icn.getIconWidth()) > 500) {
						posX = 5f;
						newLine = true;
					} else {
						newLine = false;
					}
					pdfFile.addImage(image, newLine);
					posX += (icn.getIconWidth() + 5);
				}
				pdfFile.newLine();
				pdfFile.addParagraph(Messages.getString("DocumentPrint.4"), 12, 1,
						Color.BLACK);
				pdfFile.newLine();
				// The text width in trFont sets the number of lines. width / 500 is integer
				// division, so a width of 1200 gives 2, and any width under 500 gives 0, which is
				// raised to 1.
				int width = FontTools
						.widthOfText(TransliterationView.getTr()[2].getText(), trFont);
				int nbLines = Math.round(width / 500);
				if (nbLines < 1) {
					nbLines = 1;
				}
				int beginIndex = 0;
				// Each line takes lg characters, one more than an even share. With 30 characters
				// and 2 lines, lg is 16, giving the slices 0 to 16 and 16 to 30, with the last end
				// clamped to the length.
				int lg = (TransliterationView.getTr()[2].getText().length() / nbLines) + 1;
				String str;
				for (int i = 0; i < nbLines; i++) {
					int endIndex = beginIndex + lg;
					if (endIndex >= TransliterationView.getTr()[2].getText().length()) {
						endIndex = TransliterationView.getTr()[2].getText().length();
					}
					str = TransliterationView.getTr()[2].getText().substring(beginIndex, endIndex);
					pdfFile.addPhrase(str + "\n", 10, 0,
							Color.BLACK);
					beginIndex += lg;
				}
				pdfFile.newLine();
				pdfFile.addParagraph(Messages.getString("DocumentPrint.5"), 12, 1,
						Color.BLACK);
				pdfFile.newLine();
				String[] type = null;
				// The text is analysed again in mode 3, and the first cell of each result is listed
				// in the PDF.
				TransliterationManager tr = new TransliterationManager(Tools.getCorrespondenceForEvlelinAPI(
						MdCSequence.removeAllMdCCaracters(TransliterationView.getTr()[2].getText())), GlobalApp.getInstance()
								.getGrammarManager(), GlobalApp.getInstance().getPhInfo(),
						GlobalApp.getInstance().getSortedPhInfo(),
						TO_TYPE);
				ArrayList result = tr.analyze();
				type = StringToolbox.convertToStringArrayExt(result, 0);
				// Types are written separated by " - ". group counts phrases on the current line;
				// after seven, a new line begins before the eighth.
				if (type != null && type.length > 0) {
					int group = 0;
					String start = "";
					for (int i = 0; i < type.length; i++) {
						if (group > 6) {
							pdfFile.newLine();
							group = 0;
						}
						if (i > 0) {
							start = " - ";
						}
						pdfFile.addPhrase(start + type[i], 10, 0,
								Color.BLACK);
						group++;
					}
				}
				pdfFile.close();
			} else {
				EvlelinLFException.showMessage(Messages.getString("CustomWindowContent.25"));
			}
		} catch (EvlelinLFException e) {
			EvlelinLFException.showMessageOfException(e);
		}
	}

	/**
	 * Init the data transfers for the next treatments
	 * 
	 * @param currentText
	 *            the current text
	 * @param transliteration
	 *            the transliteration
	 * @return an array containing the transfers
	 * @throws ApplicationException
	 */
	private Object[] initUpdate(String currentText, String transliteration)
			throws ApplicationException {
		log.info("initUpdate = " + currentText + " " + transliteration);
		// The light form starts as a copy of the API text and is replaced only when MdC characters
		// are found.
		String transliterationLight = new String(transliteration);
		boolean hasMdC;
		boolean unusual = false;

		if (currentText.equals("")) {
			THTab.checkMdC.setVisible(false);
		}
		// One or more of the characters :, !, *, -, ( or ) in the raw text marks it as containing
		// MdC; the API text is not examined.
		Pattern p = Pattern.compile("[:!\\*\\-\\(\\)]+");
		Matcher m = p.matcher(currentText);
		JPanel footer = GlobalApp.getInstance().getCurrentKemetwindow()
				.getFooterPanel();
		// This is the same footer label that clearAllAreas empties, so it must be a JLabel.
		JLabel component = (JLabel) footer.getComponent(0);
		hasMdC = m.find();
		if (hasMdC) {
			THTab.checkMdC.setVisible(true);
			try {
				// When unusual characters are found, the red warning is set and the arrow stays
				// visible. Otherwise a LocationManager is built over the API text, its result is
				// discarded, and the footer and arrow are cleared. Any exception in this block
				// shows the same warning and counts as unusual.
				unusual = MdCSequence.areThereUnusualMdCCaracters(currentText);
				if (unusual) {
					component.setText("<html><p style='color:red; font-size:8px;'><b>"
							+ Messages.getString("THTab.1") + "</b></p></html>");
				} else {
					new LocationManager(
							transliteration, Messages.getString("LocationManager.4"));
					component.setText("");
					THTab.checkMdC.setVisible(false);
				}
			} catch (Exception e1) {
				component.setText("<html><p style='color:red; font-size:8px;'><b>"
						+ Messages.getString("THTab.1") + "</b></p></html>");
				unusual = true;
			}
			// With MdC present, the light form is recomputed from the raw text: every MdC
			// character is removed and the rest is converted to the API form.
			transliterationLight = Tools.getCorrespondenceForEvlelinAPI(MdCSequence.removeAllMdCCaracters(currentText));
		} else {
			THTab.checkMdC.setVisible(false);
			component.setText("");
		}
		// The casts in updateHieroglyphs rely on the order of this array.
		return new Object[] { transliterationLight, hasMdC, unusual };
	}

	/**
	 * TR0 ALGORITHM. <br>
	 * 0 - Remove all the MdC caracters & keep the transliteration caracters sequence <br>
	 * 1 - The algorithm which process the transliteration
	 * 
	 * @param transliterationLight
	 *            the MdC free transliteration
	 * @return the result of the ALGORITHM
	 * @see IGlobals
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private ArrayList tr0(String transliterationLight) throws Exception {
		log.info("TR0 " + transliterationLight);
		// A single analyzer runs over the whole text in TO_HIEROGLYPHS mode, and its result is
		// returned unchanged.
		TransliterationManager tr = new TransliterationManager(transliterationLight,
				GlobalApp.getInstance().getGrammarManager(), GlobalApp.getInstance()
						.getPhInfo(), GlobalApp.getInstance().getSortedPhInfo(),
				TO_HIEROGLYPHS);
		return tr.analyze();
	}

	/**
	 * TR1 ALGORITHM. <br>
	 * 0 - Split the sequence <br>
	 * 1 - for each part which it's necessary to compute, process the transliteration <br>
	 * 2 - Add all the values to the sum result before to return it at the end of the
	 * treatment
	 * 
	 * @see IGlobals
	 * @param transliteration
	 *            the current transliteration containing all the MdC caracters.
	 * @return the ArrayList which contains all the values corresponding to the transliteration.
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private ArrayList tr1(String transliteration) throws Exception {
		Object[] node;
		String[] items;
		ArrayList result;
		// splitSequence yields Object[] nodes whose first cell is the segment text and whose
		// second is a Boolean. Only nodes whose Boolean is false are analyzed, and their rows are
		// appended in segment order; nodes marked true add nothing.
		ArrayList segments = MdCSequence.splitSequence(transliteration);
		ArrayList sumResult = new ArrayList();
		log.info("TR1");
		for (int i = 0; i < segments.size(); i++) {
			node = (Object[]) segments.get(i);
			if (!((Boolean) node[1]).booleanValue()) {
				String transliterationLight = MdCSequence
						.removeAllMdCCaracters((String) node[0]);
				TransliterationManager tr = new TransliterationManager(transliterationLight,
						GlobalApp.getInstance().getGrammarManager(), GlobalApp.getInstance()
								.getPhInfo(), GlobalApp.getInstance().getSortedPhInfo(),
						TO_HIEROGLYPHS);
				// This uses analyze; tr2 follows the same steps but calls analyzeWithAllValues.
				result = tr.analyze();
				for (int j = 0; j < result.size(); j++) {
					items = (String[]) result.get(j);
					sumResult.add(items);
				}
			}
		}
		return sumResult;
	}

	/**
	 * TR2 ALGORITHM. <br>
	 * 0 - Split the sequence <br>
	 * 1 - for each part which it's necessary to compute, process the transliteration with all
	 * the values <br>
	 * 2 - Add all the values to the sum result before to return it at the end of the
	 * treatment
	 * 
	 * @see IGlobals
	 * @param transliteration
	 *            the current transliteration containing all the MdC caracters.
	 * @return the ArrayList which contains all the values corresponding to the transliteration.
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private ArrayList tr2(String transliteration) throws Exception {
		Object[] node;
		String[] items;
		ArrayList result;
		// Splitting and filtering work as in tr1.
		ArrayList segments = MdCSequence.splitSequence(transliteration);
		ArrayList sumResult = new ArrayList();
		log.info("TR2");
		for (int i = 0; i < segments.size(); i++) {
			node = (Object[]) segments.get(i);
			if (!((Boolean) node[1]).booleanValue()) {
				String transliterationLight = MdCSequence
						.removeAllMdCCaracters((String) node[0]);
				TransliterationManager tr = new TransliterationManager(transliterationLight,
						GlobalApp.getInstance().getGrammarManager(), GlobalApp.getInstance()
								.getPhInfo(), GlobalApp.getInstance().getSortedPhInfo(),
						TO_HIEROGLYPHS);
				// analyzeWithAllValues replaces analyze here; its rows are still appended in
				// segment order.
				result = tr.analyzeWithAllValues();
				for (int j = 0; j < result.size(); j++) {
					items = (String[]) result.get(j);
					sumResult.add(items);
				}
			}
		}
		return sumResult;
	}

	/**
	 * Process the new sequence & return it.
	 * 
	 * @param sequence
	 *            the MdC sequence
	 * @param result
	 *            the arrayList of the results
	 * @return the corrected sequence
	 */
	private String processNewSequence(String sequence, ArrayList result) {
		// MdCSequence.newSequence builds text from the sequence and the result. That text is
		// wrapped in a CJTextArea because the MdCSequence constructor takes a text area, and the
		// processed current text is returned.
		CJTextArea area = new CJTextArea(MdCSequence.newSequence(sequence, result));
		MdCSequence seq = new MdCSequence(area); // - Process the new Sequence
		return seq.getCurrentText();
	}

	/**
	 * Install the MdC caracters label, combo box, add button and check arrow
	 * 
	 */
	private void installMdC() {
		// The label width is measured in fontBold, the same font the label is given below.
		int widthText = FontTools.widthOfText(
				"[" + Messages.getString("Main.19") + "]", fontBold);
		THTab.this.libMdC = new CJLabel("[" + Messages.getString("Main.19") + "]",
				widthText, 16, BorderFactory.createEmptyBorder(), Color.DARK_GRAY,
				new Color(243, 243, 243));
	THTab.this.libMdC.setFont(fontBold);
		THTab.this.libMdC
				.setBounds(THTab.this.insets.left + 270, THTab.this.insets.top + 10, widthText, 10);

	THTab.this.comboMdC.setOpaque(true);
		THTab.this.comboMdC.setEnabled(true);
		THTab.this.comboMdC.setSelectedIndex(0);
		THTab.this.comboMdC.setPreferredSize(new Dimension(60, 22));
		THTab.this.comboMdC.setEditable(false);
		// This row sits at the top of the panel: label at 270, combo at 430, add button at 495 and
		// check arrow at 520, all offset by the insets.
		THTab.this.comboMdC.setBounds(THTab.this.insets.left + 430, THTab.this.insets.top + 8,
				60, 22);

		THTab.this.addMdC.setIcon(ResourceLoader.getListIcons().get("add"));
	THTab.this.addMdC.setCursor(HandCursor);
		THTab.this.addMdC.setAlignmentY(JLabel.RIGHT_ALIGNMENT);
	THTab.this.addMdC.setToolTipText(Messages.getString("Main.21"));
	THTab.this.addMdC.addMouseListener(new MouseAdapter() {
			/** {@inheritDoc} */
			@Override
			public void mouseEntered(MouseEvent e) {
				THTab.this.addMdC.setIcon(ResourceLoader.getListIcons().get(
						"add_over"));
			}

			/** {@inheritDoc} */
			@Override
			public void mouseExited(MouseEvent e) {
				THTab.this.addMdC.setIcon(ResourceLoader.getListIcons().get("add"));
			}

			/** {@inheritDoc} */
			@Override
			public void mousePressed(MouseEvent e) {
				// The combo index selects from IGlobals.mdcCaracters, so the combo contents must
				// keep the same order as that array.
				int selectedIndex = THTab.this.comboMdC.getSelectedIndex();
				// The wait cursor is reset after the try block, so it is restored even when the
				// update fails.
				THTab.this.comboMdC.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					// The chosen character is appended to the shared text area, and the whole text
					// is then redrawn.
					TransliterationView.getTr()[2].setText(TransliterationView.getTr()[2]
							.getText()
							+ IGlobals.mdcCaracters[selectedIndex]);
					String transliteration = Tools
							.getCorrespondenceForEvlelinAPI(TransliterationView.getTr()[2].getText());
					THTab.this.updateHieroglyphs(TransliterationView.getTr()[2].getText(),
							transliteration);
					// The arrow is shown after the update, so it stays visible even where
					// initUpdate hid it.
					THTab.checkMdC.setVisible(true);
				} catch (Exception e1) {
					ExceptionNotification.getInstance().go(e1);
				}
				THTab.this.comboMdC.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		THTab.this.addMdC.setBounds(
				THTab.this.insets.left + 495,
				THTab.this.insets.top + 10,
				ResourceLoader.getListIcons().get("add").getIconWidth(),
				ResourceLoader.getListIcons().get("add").getIconHeight());

		// The arrow starts hidden and is shown by initUpdate or the MdC add button.
		THTab.checkMdC.setIcon(ResourceLoader.getListIcons().get("y1"));
		THTab.checkMdC.setCursor(HandCursor);
		THTab.checkMdC.setAlignmentY(JLabel.RIGHT_ALIGNMENT);
		THTab.checkMdC.setToolTipText(Messages.getString("Main.22"));
		THTab.checkMdC.setVisible(false);
		THTab.checkMdC.addMouseListener(new MouseAdapter() {
			/** {@inheritDoc} */
			@Override
			public void mouseEntered(MouseEvent e) {
				THTab.checkMdC.setIcon(ResourceLoader.getListIcons().get(
						"y1_over"));
			}

			/** {@inheritDoc} */
			@Override
			public void mouseExited(MouseEvent e) {
				THTab.checkMdC.setIcon(ResourceLoader.getListIcons().get("y1"));
			}

			/** {@inheritDoc} */
			@Override
			public void mousePressed(MouseEvent e) {
				THTab.this.comboMdC.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// The text area's content is reprocessed through MdCSequence and written back
				// before redrawing from it.
				MdCSequence seq = new MdCSequence(TransliterationView.getTr()[2]); // - Process
																	// the new
																	// Sequence
				TransliterationView.getTr()[2].setText(seq.getCurrentText());
				try {
					JPanel footer = GlobalApp.getInstance().getCurrentKemetwindow()
							.getFooterPanel();
					JLabel component = (JLabel) footer.getComponent(0);
					// The footer warning is cleared first; initUpdate sets it again if the new
					// text still has unusual characters.
					component.setText("");
					THTab.this.updateHieroglyphs(seq.getCurrentText(), Tools.getCorrespondenceForEvlelinAPI(seq.getCurrentText()));
				} catch (Exception e1) {
					ExceptionNotification.getInstance().go(e1);
				}
				THTab.this.comboMdC.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		THTab.checkMdC
				.setBounds(
						THTab.this.insets.left + 520,
						THTab.this.insets.top + 12,
						ResourceLoader.getListIcons().get("y1").getIconWidth(),
						ResourceLoader.getListIcons().get("y1").getIconHeight());
	}

	/**
	 * Install the transliteration caracters label, combo box and add button
	 * 
	 */
	private void installSpC() {
		int widthText = FontTools.widthOfText("["
				+ Messages.getString("Main.20") + "]", fontBold);
		THTab.this.libSpC = new CJLabel("[" + Messages.getString("Main.20") + "]",
				widthText, 16, BorderFactory.createEmptyBorder(), Color.DARK_GRAY,
				new Color(243, 243, 243));
	THTab.this.libSpC.setFont(fontBold);
		THTab.this.libSpC
				.setBounds(THTab.this.insets.left + 10, THTab.this.insets.top + 10, widthText, 10);

	THTab.this.comboSpC.setOpaque(true);
		THTab.this.comboSpC.setEnabled(true);
		THTab.this.comboSpC.setSelectedIndex(0);
		THTab.this.comboSpC.setPreferredSize(new Dimension(60, 22));
		THTab.this.comboSpC.setEditable(false);
		// Left row: label at 10, combo at 135 and add button at 200, offset by the insets.
		THTab.this.comboSpC.setBounds(THTab.this.insets.left + 135, THTab.this.insets.top + 8,
				60, 22);

		THTab.this.addSpC.setIcon(ResourceLoader.getListIcons().get("add"));
	THTab.this.addSpC.setCursor(HandCursor);
		THTab.this.addSpC.setAlignmentY(JLabel.RIGHT_ALIGNMENT);
	THTab.this.addSpC.setToolTipText(Messages.getString("Main.21"));
	THTab.this.addSpC.addMouseListener(new MouseAdapter() {
		/** {@inheritDoc} */
		@Override
		public void mouseEntered(MouseEvent e) {
			THTab.this.addSpC.setIcon(ResourceLoader.getListIcons().get(
					"add_over"));
		}

		/** {@inheritDoc} */
		@Override
		public void mouseExited(MouseEvent e) {
			THTab.this.addSpC.setIcon(ResourceLoader.getListIcons().get("add"));
		}

		/** {@inheritDoc} */
		@Override
		public void mousePressed(MouseEvent e) {
			// The index reads IGlobals.transliterationCaracters. Unlike the MdC add button, this
			// handler leaves the check arrow to initUpdate.
			int selectedIndex = THTab.this.comboSpC.getSelectedIndex();
			THTab.this.comboSpC.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			try {
				TransliterationView.getTr()[2].setText(TransliterationView.getTr()[2]
						.getText()
						+ IGlobals.transliterationCaracters[selectedIndex]);
				String transliteration = Tools
						.getCorrespondenceForEvlelinAPI(TransliterationView.getTr()[2].getText());
				THTab.this.updateHieroglyphs(TransliterationView.getTr()[2].getText(),
						transliteration);
			} catch (Exception e1) {
				ExceptionNotification.getInstance().go(e1);
			}
			THTab.this.comboSpC.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	});
	THTab.this.addSpC.setBounds(
			THTab.this.insets.left + 200,
			THTab.this.insets.top + 10,
			ResourceLoader.getListIcons().get("add").getIconWidth(),
			ResourceLoader.getListIcons().get("add").getIconHeight());
	}

	/**
	 * Install the hieroglyphs area and its help button
	 * 
	 * @return the hieroglyphs area
	 * @throws Exception
	 */
	private ScrollableArea installHieroglyphsArea() throws Exception {
		// info2 must exist before it is registered in the help buttons list under key 3, the same
		// key used for info1.
		installInfo2(this.getPanel(), 510, 32);
		GlobalApp.getInstance().addSelectedHelpButtonsList(3, info2, "info.png",
				Messages.getString("CustomWindowContent.31"), this.getPanel());

		// The view is placed at 360, 50 with width 250 and a height 123 less than the central
		// panel's; a 600-high panel gives 477.
		view2 = new HieroglyphsAreaView(this.getPanel(), "CustomWindowContent.28", 360, 50);
		view2.setWidth(250);
		view2.setHeight((int) (this.centralPanel.getHeight() - 123));
		// The zoom is registered in GlobalApp under slot 1, the slot clearAllAreas reads, and is
		// also set as the view's content zoom.
		HieroglyphsZoom zoom = new HieroglyphsZoom("CustomWindowContent.13");
		GlobalApp.getInstance().setHieroglyphsZoom(zoom, 1);
		HieroglyphsAreaView.setContentZoom(zoom);
		// init builds the scrollable area that install keeps in hieroArea.
		return view2.init();
	}

	/**
	 * Install the transliteration area
	 * 
	 * @throws ApplicationException
	 */
	private void installTransliterationArea() throws ApplicationException {
		// The transliteration view is placed at 45, 45. Its height is the central panel's less 120
		// and its width half the panel's less 20, so an 800 by 600 panel gives 380 by 480.
		THTab.this.view1 = new TransliterationView(this.getPanel(), 0,
				"CustomWindowContent.27", 45, 45);
		THTab.this.view1.setHeightView((int) (this.centralPanel.getHeight() - 120));
		THTab.this.view1.setWidthView((int) this.centralPanel.getWidth() / 2 - 20);
		THTab.this.view1.setEditable(true);
		// The transliteration zoom goes in slot 2, the slot that updateHieroglyphs and
		// clearAllAreas write to.
		TransliterationView.setContentZoom(2, new TransliterationZoom(2, "CustomWindowContent.33"));
		THTab.this.view1.init(1);
		// info1 is created after the view and registered under help key 3 with its title.
		THTab.installInfo1(this.getPanel(), 10, 33);
		GlobalApp.getInstance().addSelectedHelpButtonsList(3, info1, "info.png",
				Messages.getString("CustomWindowContent.32"), this.getPanel());
	}
}
