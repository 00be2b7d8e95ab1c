/*
 * Drives the first tab of the main window. Signs are dropped through the drop panel's transfer
 * handler, check boxes and buttons get synthetic presses, and the text areas of
 * TransliterationView are read back. Helpers find components by type and text, wait for dialogs
 * and answer file choosers, so PDF export and worksheet save and open run end to end in a
 * temporary folder. The tab is fetched from the shared GlobalApp before each test. The AfterEach
 * step unchecks both option boxes and clears the tab.
 */
package org.evlelin.content.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.evlelin.GlobalApp;
import org.evlelin.TestApp;
import org.evlelin.ihm.actions.DragButton;
import org.evlelin.ihm.dataview.PhonogramsView;
import org.evlelin.ihm.dataview.TransliterationView;
import org.evlelin.messages.Messages;
import org.evlelin.tools.Tools;
import org.evlelin.worksheet.Worksheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * The first tab (hieroglyphs to transliteration), driven through its buttons, check boxes and drop
 * area as the program wires them.
 */
class HieroglyphsToTransliterationTest {

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards.
	 */
	@TempDir
	File dir;

	private HTTab tab;

	@BeforeEach
	void start() throws Exception {
		TestApp.start();
		tab = GlobalApp.getInstance().getCurrentHTTab();
	}

	@AfterEach
	void clean() throws Exception {
		for (String box : new String[] { "CustomWindowContent.12", "CustomWindowContent.29" }) {
			JCheckBox check = (JCheckBox) find(tab.getPanel(), JCheckBox.class, Messages.getString(box));
			// Clicks only a checked box, so each box ends unchecked and its listeners run as they
			// would for a user click.
			SwingUtilities.invokeAndWait(() -> { if (check.isSelected()) check.doClick(); });
		}
		SwingUtilities.invokeAndWait(() -> press(tab.getDeleteAllBt()));
	}

	/** Drops the chart's signs into the drop area through its DropButton, as a drag ends. */
	private void drop(String... ids) throws Exception {
		JPanel area = tab.getView3().getDropPanel();
		for (String id : ids) {
			DragButton sign = null;
			for (int k = 1; k <= 3; k++) {
				// Entries 1 to 3 of the chart view each hold line panels of sign buttons, and a
				// later match replaces an earlier one.
				for (JPanel line : (List<JPanel>) PhonogramsView.getInstance().getView().get(k)) {
					for (Component c : line.getComponents()) {
						if (id.equals(c.getName())) sign = (DragButton) c;
					}
				}
			}
			DragButton dragged = sign;
			// importData must accept the sign, and it runs on the event thread as a real drop
			// would.
			SwingUtilities.invokeAndWait(() -> assertTrue(area.getTransferHandler().importData(area, dragged)));
		}
	}

	private static void press(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

	private static Component find(Container in, Class<?> type, String text) {
		for (Component c : in.getComponents()) {
			// A non-null text is compared with a check box's text or else with a label's tooltip,
			// so text may only be given with those two types.
			if (type.isInstance(c) && (text == null || text.equals(c instanceof JCheckBox ? ((JCheckBox) c).getText() : ((JLabel) c).getToolTipText()))) return c;
			Component found = c instanceof Container ? find((Container) c, type, text) : null;
			if (found != null) return found;
		}
		return null;
	}

	private static Component shown(Class<?> type, String title) throws Exception {
		// Polls up to 100 times, 100 ms apart, which is about ten seconds, before returning null.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && (title == null || title.equals(((JDialog) w).getTitle()))) {
					Component c = find(w, type, null);
					if (c != null) return c;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** Presses a component whose action opens a file chooser, and chooses that file in it. */
	private static void pressAndChoose(Component c, File file) throws Exception {
		AtomicBoolean done = new AtomicBoolean();
		// Uses invokeLater because the press opens a modal chooser that holds that event until the
		// chooser closes. invokeAndWait would block this thread before the chooser could be
		// answered.
		SwingUtilities.invokeLater(() -> { press(c); done.set(true); });
		JFileChooser chooser = (JFileChooser) shown(JFileChooser.class, null);
		SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
		// Waits about ten seconds at most for the press to return, then flushes the events it
		// queued.
		for (int i = 0; i < 100 && !done.get(); i++) Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static String text(int area) {
		return TransliterationView.getTr()[area].getText();
	}

	@Test
	void droppedSignsAreAddedWithTheirReadings() throws Exception {
		drop("N35", "I9", "D21", "G1");
		assertEquals(4, tab.getView3().getDropPanel().getComponentCount());
		assertEquals("n+f+r+3", GlobalApp.getTextAreaTr()[0]);
		assertEquals("n+f+r+\u021d", text(0));
	}

	@Test
	void phoneticReadingPlainAndExtended() throws Exception {
		drop("N35", "I9", "D21");
		assertEquals("nefer", text(1));
		JCheckBox extended = (JCheckBox) find(tab.getPanel(), JCheckBox.class, Messages.getString("CustomWindowContent.12"));
		// Checking the extended box changes the final sound, and unchecking it restores "nefer".
		SwingUtilities.invokeAndWait(extended::doClick);
		assertEquals("nefe\u027e", text(1));
		SwingUtilities.invokeAndWait(extended::doClick);
		assertEquals("nefer", text(1));
	}

	@Test
	void phoneticComplementsAreHiddenThenShownAgain() throws Exception {
		JCheckBox hide = (JCheckBox) find(tab.getPanel(), JCheckBox.class, Messages.getString("CustomWindowContent.29"));
		SwingUtilities.invokeAndWait(hide::doClick);
		// While complements are hidden, Y5 then N35 reads "mn". Showing them again after D21 gives
		// "mn+n+r".
		drop("Y5", "N35");
		assertEquals("mn", text(0));
		drop("D21");
		SwingUtilities.invokeAndWait(hide::doClick);
		assertEquals("mn+n+r", text(0));
	}

	@Test
	void sequenceAnalysisListsTheTypesInColour() throws Exception {
		drop("Y5", "N35");
		SwingUtilities.invokeAndWait(() -> press(tab.getSequenceManager()));
		JTextPane types = (JTextPane) shown(JTextPane.class, "[" + Messages.getString("SequenceManager.2") + "]");
		assertEquals("biliteral - PC", types.getText());
		// Offset 12 of "biliteral - PC" is the P of PC, so that letter must have a black
		// background.
		assertEquals(Color.BLACK, StyleConstants.getBackground(types.getStyledDocument().getCharacterElement(12).getAttributes()));
		Window dialog = SwingUtilities.getWindowAncestor(types);
		SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		// Closing the dialog must also deselect the toggle that opened it.
		assertTrue(!tab.getSequenceManager().isSelected());
	}

	@Test
	void clearEmptiesTheAreas() throws Exception {
		drop("Y5", "N35");
		SwingUtilities.invokeAndWait(() -> press(tab.getDeleteAllBt()));
		assertEquals(0, tab.getView3().getDropPanel().getComponentCount());
		// An empty concatenation means all three texts are empty, and the sizes below are summed
		// the same way.
		assertEquals("", text(0) + text(1) + GlobalApp.getCompleteTextAreaTr()[0]);
		assertEquals(0, GlobalApp.getInstance().getListDHieros().size() + GlobalApp.getIconList(0).size());
	}

	@Test
	void pdfHoldsHeaderSignsTextReadingAndTypes() throws Exception {
		drop("Y5", "N35");
		pressAndChoose(tab.getPdfBt(), new File(dir, "work"));
		PdfReader pdf = new PdfReader(new File(dir, "work.pdf").getPath());
		assertEquals(2, pdf.getNumberOfPages());
		assertTrue(new PdfTextExtractor(pdf).getTextFromPage(1).contains(Messages.getString("PrintHeader.1")));
		String page = new PdfTextExtractor(pdf).getTextFromPage(2).replaceAll("\\s+", " ");
		// Whitespace is collapsed first so that the page's line breaks do not matter. "mnn", then
		// "menn" and the analysis must each follow their titles in this order.
		assertTrue(page.contains(" mnn " + Messages.getString("DocumentPrint.3") + " menn " + Messages.getString("DocumentPrint.5") + " biliteral - PC"), page);
		// The resources of page 2 must list exactly two XObjects.
		assertEquals(2, pdf.getPageN(2).getAsDict(com.lowagie.text.pdf.PdfName.RESOURCES).getAsDict(com.lowagie.text.pdf.PdfName.XOBJECT).size());
	}

	@Test
	void printedReadingKeepsWithinThePage() throws Exception {
		// Forty copies of F35 make a reading long enough to need more than one printed line.
		String[] signs = new String[40];
		Arrays.fill(signs, "F35");
		drop(signs);
		TransliterationTabMdCTest.printedLinesFit(0, Messages.getString("DocumentPrint.3"), Messages.getString("DocumentPrint.5"));
	}

	@Test
	void worksheetIsSavedAndOpenedAgain() throws Exception {
		// The worksheet also holds the second tab, so that tab's area is filled through
		// updateHieroglyphs before saving.
		THTab second = GlobalApp.getInstance().getCurrentTHTab();
		drop("N35", "I9", "D21");
		SwingUtilities.invokeAndWait(() -> {
			TransliterationView.getTr()[2].setText("nfr");
			// Checked exceptions are rethrown unchecked so that invokeAndWait reports them.
			try {
				second.updateHieroglyphs(text(2), Tools.getCorrespondenceForEvlelinAPI(text(2)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		Container window = TestApp.mainWindow();
		File sheet = new File(dir, "sheet.kmt");
		pressAndChoose(find(window, JLabel.class, Messages.getString("EvlelinWindow.17")), sheet);
		// X1 is dropped after the save as. The next label writes it to the same file without a
		// chooser, as the four signs of the reopened sheet show.
		drop("X1");
		SwingUtilities.invokeAndWait(() -> press(find(window, JLabel.class, Messages.getString("EvlelinWindow.16"))));
		SwingUtilities.invokeAndWait(() -> { press(tab.getDeleteAllBt()); press(second.getDeleteAllBt()); });
		assertEquals("", text(0) + text(2));
		// Reopening must restore both tabs and the drop list in order, with X1 now read as t.
		pressAndChoose(find(window, JLabel.class, Messages.getString("EvlelinWindow.15")), sheet);
		assertEquals(4, tab.getView3().getDropPanel().getComponentCount());
		assertEquals("n+f+r+t", text(0));
		assertEquals("nfr", text(2));
		assertEquals(Arrays.asList("N35", "I9", "D21", "X1"), GlobalApp.getInstance().getListDHieros());
		// Clears the second tab, which the AfterEach step leaves alone.
		SwingUtilities.invokeAndWait(() -> press(second.getDeleteAllBt()));
	}

	@Test
	void worksheetSavedAsInAFolderWithADot() throws Exception {
		drop("N35");
		File folder = new File(dir, "my.sheets");
		folder.mkdir();
		// The chosen name has no extension and the folder name contains a dot, yet the saved file
		// must still be sheet.kmt.
		pressAndChoose(find(TestApp.mainWindow(), JLabel.class, Messages.getString("EvlelinWindow.17")), new File(folder, "sheet"));
		assertTrue(new File(folder, "sheet.kmt").isFile());
	}

	@Test
	void emptyWorksheetMessageWaitsWithoutSpinning() throws Exception {
		THTab second = GlobalApp.getInstance().getCurrentTHTab();
		SwingUtilities.invokeAndWait(() -> press(second.getDeleteAllBt()));
		// saveAs blocks on its message, so it runs on a daemon thread that cannot keep the JVM
		// alive.
		Thread saveAs = new Thread(() -> {
			try {
				new Worksheet().saveAs();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		saveAs.setDaemon(true);
		saveAs.start();
		JTextArea message = null;
		// The sleep sits in the update clause, so it follows each scan that finds nothing, for
		// about ten seconds at most.
		for (int i = 0; i < 100 && message == null; i++, Thread.sleep(100)) {
			for (Window w : Window.getWindows()) {
				Component text = w.isShowing() ? find(w, JTextArea.class, null) : null;
				if (text != null && Messages.getString("Worksheet.2").equals(((JTextArea) text).getText())) message = (JTextArea) text;
			}
		}
		assertTrue(message != null, Messages.getString("Worksheet.2"));
		JTextArea shown = message;
		// its OK would end the program: the dialog is closed without it, and the thread waits on
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(shown).dispose());
		saveAs.join(1000);
		// WAITING rather than RUNNABLE shows that the thread is parked, not looping, after its
		// dialog is gone.
		assertEquals(Thread.State.WAITING, saveAs.getState());
	}
}
