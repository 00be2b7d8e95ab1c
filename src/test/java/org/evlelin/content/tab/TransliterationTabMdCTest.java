/*
 * Drives the second tab by putting text into its CJTextArea and handing it to the area's key
 * listeners, then reads back the drawn signs by name and position. The edt helper runs each step
 * on the event thread and rethrows its failure on the test thread. The lookups find the tab's
 * combo boxes, add labels and check arrow among the panel's direct children. Some tests call the
 * layout, correction, search and display classes directly on MdC strings. The AfterEach step
 * clears all areas and resets both combo boxes.
 */
package org.evlelin.content.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.TestApp;
import org.evlelin.content.ICustomWindowContent;
import org.evlelin.ihm.basic.CJTextArea;
import org.evlelin.ihm.dataview.DocumentPrint;
import org.evlelin.ihm.dataview.TransliterationView;
import org.evlelin.ihm.display.DefaultDisplay;
import org.evlelin.ihm.display.MdCDisplay;
import org.evlelin.mdc.Cadrat;
import org.evlelin.mdc.Line;
import org.evlelin.mdc.LocationManager;
import org.evlelin.mdc.LocationRules;
import org.evlelin.mdc.MdCSequence;
import org.evlelin.mdc.Search;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Second tab: transliteration typed in the text area, laid out by the Manuel de Codage.
 */
class TransliterationTabMdCTest {

	/**
	 * Works like Runnable but may throw checked exceptions.
	 */
	interface Job {
		void run() throws Exception;
	}

	private static void edt(Job job) throws Exception {
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				job.run();
			} catch (Exception e) {
				// Exceptions are kept and rethrown on the test thread. An AssertionError is not an
				// Exception, so it reaches invokeAndWait, which reports it wrapped in an
				// InvocationTargetException.
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	private static THTab tab() throws Exception {
		return GlobalApp.getInstance().getCurrentTHTab();
	}

	private static CJTextArea area() {
		return TransliterationView.getTr()[2];
	}

	/** Types the text as the last key of the user: the area's key listener analyses it. */
	private static void type(String text) throws Exception {
		edt(() -> {
			area().setText(text);
			// The key char is the text's last character, so the text must not be empty.
			KeyEvent key = new KeyEvent(area(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1));
			for (KeyListener listener : area().getKeyListeners()) {
				listener.keyReleased(key);
			}
		});
	}

	private static void press(Component c) throws Exception {
		// This constructor leaves the button as NOBUTTON.
		edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
	}

	private static Component find(Predicate<Component> test) throws Exception {
		// Searches only the panel's direct children, so nested components are never found.
		for (Component c : tab().getPanel().getComponents()) {
			if (test.test(c)) {
				return c;
			}
		}
		return null;
	}

	/** The add label right of the combo box whose first item is first. */
	private static JLabel add(String first) throws Exception {
		JComboBox<?> combo = combo(first);
		// Among the labels with the Main.21 tooltip, the one whose x lies strictly within 100
		// pixels right of the combo's x belongs to that combo.
		return (JLabel) find(c -> c instanceof JLabel && Messages.getString("Main.21").equals(((JLabel) c).getToolTipText())
				&& c.getX() > combo.getX() && c.getX() < combo.getX() + 100);
	}

	private static JComboBox<?> combo(String first) throws Exception {
		return (JComboBox<?>) find(c -> c instanceof JComboBox && first.equals(((JComboBox<?>) c).getItemAt(0)));
	}

	private static JLabel checkArrow() throws Exception {
		return (JLabel) find(c -> c instanceof JLabel && Messages.getString("Main.22").equals(((JLabel) c).getToolTipText()));
	}

	private static String footer() throws Exception {
		return ((JLabel) GlobalApp.getInstance().getCurrentKemetwindow().getFooterPanel().getComponent(0)).getText();
	}

	/** The signs drawn in the hieroglyphs area, in order. */
	private static List<JButton> signs() {
		List<JButton> signs = new ArrayList<JButton>();
		for (Component c : THTab.getView2().getPanel().getComponents()) {
			// Casts every child of the panel to JButton, and the tests compare names in this panel
			// order.
			signs.add((JButton) c);
		}
		return signs;
	}

	private static List<String> names() {
		List<String> names = new ArrayList<String>();
		for (JButton b : signs()) {
			names.add(b.getName());
		}
		return names;
	}

	private static Rectangle at(String name) {
		for (JButton b : signs()) {
			if (b.getName().equals(name)) {
				return b.getBounds();
			}
		}
		return null;
	}

	@BeforeEach
	void start() throws Exception {
		TestApp.start();
	}

	@AfterEach
	void clear() throws Exception {
		edt(() -> {
			tab().clearAllAreas();
			// Sets both character lists back to index 0, since the add steps change the selection.
			combo(IGlobals.transliterationCaracters[0]).setSelectedIndex(0);
			combo(IGlobals.mdcCaracters[0]).setSelectedIndex(0);
		});
	}

	@Test
	void typedTransliterationShowsItsSigns() throws Exception {
		type("jw=f m pr");
		// "jw=f m pr" gives six signs, compared in panel order.
		assertEquals(List.of("M17", "G43", "I9", "G17", "O1", "Z1"), names());
		edt(() -> {
			tab().clearAllAreas();
			combo(IGlobals.transliterationCaracters[0]).setSelectedItem("\u1e25");
		});
		press(add(IGlobals.transliterationCaracters[0]));
		type(area().getText() + "r");
		assertEquals("\u1e25r", area().getText());
		assertEquals(List.of("D2", "D21"), names());
	}

	@Test
	void mdcOperatorsLayOutSignsByCadratAndLine() throws Exception {
		// the layout as MdCDisplay asks it for the codes the tab rebuilds from the text
		new LocationManager().getInformationLocation("(N35:X1)D21-Q3*X1!D21");
		// "!" ends the first line, so the layout has two lines. The bracketed pair yields the 3[]
		// and 4[] cadrats around 1[N35] and 2[X1], and Q3*X1 share one cadrat.
		assertEquals(2, Line.size());
		assertEquals("3[] 1[N35] 2[X1] 4[] 0[D21] 0[Q3X1]", cadrats(Line.get(0)));
		assertEquals("0[D21]", cadrats(Line.get(1)));

		type("n:t");
		edt(() -> combo(IGlobals.mdcCaracters[0]).setSelectedItem("-"));
		press(add(IGlobals.mdcCaracters[0]));
		type(area().getText() + "r");
		assertEquals("n:t-r", area().getText());
		Rectangle n = at("N35"), t = at("X1"), r = at("D21");
		assertEquals(List.of("N35", "X1", "D21"), names());
		// With the same x and a greater y, t sits under n, and r returns to n's height to the
		// right of t.
		assertTrue(n.x == t.x && t.y > n.y, "t under n");
		assertTrue(r.y == n.y && r.x > t.x, "r back up, after the pair");
		assertEquals(3, GlobalApp.getIconList(1).size());

		type("n:p*t-r!f");
		n = at("N35");
		Rectangle p = at("Q3"), f = at("I9");
		t = at("X1");
		assertEquals(List.of("N35", "Q3", "X1", "D21", "I9"), names());
		// t starts past p's middle, so the two sit side by side, and f drops below t's bottom edge
		// back at n's x.
		assertTrue(p.y == t.y && t.x > p.x + p.width / 2, "p and t side by side under n");
		assertTrue(f.y > t.y + t.height && f.x == n.x, "f on the next line");

		type("p:t-r:f");
		p = at("Q3");
		t = at("X1");
		r = at("D21");
		assertTrue(r.y == p.y && r.x > t.x, "the second stack back up, beside the first");
		assertTrue(at("I9").y == t.y, "f under r");

		// the keys of \u1e25 and \u0161 (h. and s^) are letters, not MdC operators
		type("nfr-\u1e25tp*p");
		// Three signs and an empty footer mean no MdC error is reported for these letters.
		assertEquals(List.of("F35", "R4", "Q3"), names());
		assertEquals("", footer());
		assertTrue(at("Q3").y == at("R4").y && at("Q3").x > at("R4").x, "p beside \u1e25tp");
	}

	private static String cadrats(Line line) {
		String s = "";
		// Each cadrat prints as its type followed by its signs run together in brackets, for
		// example 0[Q3X1].
		for (Cadrat c : line.getCadratList()) {
			s += (s.isEmpty() ? "" : " ") + c.getType() + "[";
			for (int k = 0; k < c.size(); k++) {
				s += c.getSign(k);
			}
			s += "]";
		}
		return s;
	}

	private static String corrected(String text) {
		// Corrects the text held in a fresh CJTextArea and returns the result.
		return new MdCSequence(new CJTextArea(text)).getCurrentText();
	}

	@Test
	void wrongMdCIsCorrected() throws Exception {
		// The preemptive timeout runs the block in another thread and fails it after 30 seconds,
		// so a correction that loops cannot hang the run.
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			// A doubled ":" collapses, an unmatched bracket on either side is dropped, and an
			// empty "()" goes together with its "-".
			assertEquals("n:t", corrected("n::t"));
			assertEquals("n:t-r", corrected("(n:t-r"));
			assertEquals("n:t-r", corrected("n:t)-r"));
			assertEquals("n", corrected("n-()"));
		});

		type("n::t-r");
		// Wrong MdC brings up the THTab.1 message and the check arrow. Pressing the arrow applies
		// the correction, redraws the signs and hides both again.
		assertTrue(footer().contains(Messages.getString("THTab.1")));
		assertTrue(checkArrow().isVisible());
		press(checkArrow());
		assertEquals("n:t-r", area().getText());
		assertEquals(List.of("N35", "X1", "D21"), names());
		assertEquals("", footer());
		assertFalse(checkArrow().isVisible());
	}

	@Test
	void strayClosingBracketKeepsTheLaterPair() throws Exception {
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> assertEquals("n-(t:r)", corrected("n)-(t:r)")));
	}

	@Test
	void eachValueIsLookedForAndTheOldLayoutReadsItsCadrats() throws Exception {
		// a value twice in s2 stands for no other value of s
		assertFalse(Search.valueExist(new String[] { "-", ":" }, new String[] { "-", "-" }));
		// The old layout puts N35 and X1 in cadrats of type 1 and type 2 on the first line.
		new LocationRules().getInformationAboutLocation_old("N35:X1");
		assertEquals("1[N35] 2[X1]", cadrats(Line.get(0)));
	}

	@Test
	void signWithoutInformationIsDrawnWithTheOthers() throws Exception {
		// A40 (seated god) has no entry in the signs of data/
		edt(() -> new DefaultDisplay().draw("", null, "N35A40X1", ""));
		assertEquals(List.of("N35", "A40", "X1"), names());
	}

	@Test
	void firstLineWithoutCadratIsDrawn() throws Exception {
		// the sequence starts with a line break, so its first line holds no cadrat
		edt(() -> new MdCDisplay().draw("", null, "", "!N35"));
		assertEquals(List.of("N35"), names());
	}

	/**
	 * Prints the tab's page as the print job's Book asks it (index 1) into a PDF, and checks that
	 * the lines read back between the two titles are more than one and fit the printable width.
	 */
	static void printedLinesFit(int tab, String from, String to) throws Exception {
		PageFormat format = new PageFormat();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The PDF page takes the size of the default PageFormat, so the printed and measured
		// widths share one scale.
		Document pdf = new Document(new com.lowagie.text.Rectangle((float) format.getWidth(), (float) format.getHeight()));
		PdfWriter writer = PdfWriter.getInstance(pdf, out);
		pdf.open();
		Graphics2D g = writer.getDirectContent().createGraphics((float) format.getWidth(), (float) format.getHeight());
		assertEquals(Printable.PAGE_EXISTS, new DocumentPrint(tab).print(g, format, 1));
		g.dispose();
		pdf.close();
		// The page text is split into trimmed lines, and the section runs between the lines equal
		// to from and to. If to is missing, indexOf gives -1 and subList throws.
		List<String> lines = List.of(new PdfTextExtractor(new PdfReader(out.toByteArray())).getTextFromPage(1).trim().split("\\s*\n\\s*"));
		List<String> section = lines.subList(lines.indexOf(from) + 1, lines.indexOf(to));
		assertTrue(section.size() > 1, lines.toString());
		for (String line : section) {
			// Each line, measured in trFont, must leave 5 units of the imageable width free.
			assertTrue(FontTools.widthOfText(line, ICustomWindowContent.trFont) <= format.getImageableWidth() - 5, line);
		}
	}

	@Test
	void printedTransliterationKeepsWithinThePage() throws Exception {
		// Fourteen copies joined by spaces, with the trailing space trimmed, make text long enough
		// to wrap.
		type("jw=f m pr n nfr ".repeat(14).trim());
		printedLinesFit(1, Messages.getString("DocumentPrint.4"), Messages.getString("DocumentPrint.5"));
	}

	@Test
	void sequenceManagerListsTheTypes() throws Exception {
		assertEquals("Indicator jw - Suffix pronoun - Preposition - Noun", analysis("jw=f \u1e25r pr"));
		// the ) of \u1e2b's key (h)) is not taken for an MdC bracket
		assertEquals("triliteral - triliteral - triliteral", analysis("nfr \u1e25tp \u02c1n\u1e2b"));
	}

	private static String analysis(String text) throws Exception {
		type(text);
		press(tab().getSequenceManager());
		JDialog dialog = null;
		for (Window w : Window.getWindows()) {
			// Among the showing dialogs with the SequenceManager.2 title, the last one found is
			// used.
			if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().equals("[" + Messages.getString("SequenceManager.2") + "]")) {
				dialog = (JDialog) w;
			}
		}
		// The types pane is the view of the scroll pane at index 1 of the content pane. Its text
		// is read after closing, through the kept reference.
		JTextPane types = (JTextPane) ((javax.swing.JScrollPane) dialog.getContentPane().getComponent(1)).getViewport().getView();
		JDialog shown = dialog;
		edt(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
		assertFalse(tab().getSequenceManager().isSelected());
		return types.getText();
	}

	@Test
	void pdfExportHoldsSignsTextAndAnalysis() throws Exception {
		File pdf = new File("target/tab2.pdf");
		// Deleting the file first stops a file left by an earlier run from passing the test.
		pdf.delete();
		type("pr-n\u1e6fr");
		assertEquals(List.of("O1", "Z1", "R8"), names());
		CountDownLatch done = new CountDownLatch(1);
		// Uses invokeLater because the modal chooser holds the event until it closes. The latch is
		// counted down even when toPDFFile fails, so await does not sit out its 60 seconds.
		SwingUtilities.invokeLater(() -> {
			try {
				tab().toPDFFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
			done.countDown();
		});
		JFileChooser chooser = null;
		// Polls every 100 ms, for about ten seconds at most, for a dialog whose first content
		// child is a file chooser.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
					chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
		}
		JFileChooser save = chooser;
		SwingUtilities.invokeLater(() -> {
			// The name is chosen without ".pdf", and the file is then read at the .pdf path.
			save.setSelectedFile(new File(pdf.getAbsolutePath().replace(".pdf", "")));
			save.approveSelection();
		});
		assertTrue(done.await(60, TimeUnit.SECONDS));
		PdfReader reader = new PdfReader(pdf.getPath());
		String page = new PdfTextExtractor(reader).getTextFromPage(2);
		reader.close();
		// Page 2 holds five lines: the DocumentPrint.1, .4 and .5 titles, with the typed text
		// after .4 and "Noun - Noun" after .5.
		assertEquals(List.of(Messages.getString("DocumentPrint.1"), Messages.getString("DocumentPrint.4"), "pr-n\u1e6fr",
				Messages.getString("DocumentPrint.5"), "Noun - Noun"), List.of(page.trim().split("\\s*\n\\s*")));

		// Delete must empty the area, the drawn signs and icon list 1.
		press(tab().getDeleteAllBt());
		assertEquals("", area().getText());
		assertEquals(0, signs().size() + GlobalApp.getIconList(1).size());
	}
}
