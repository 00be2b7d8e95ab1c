/*
 * Drives the sign charts of toolbar "1" and the grammatical forms of toolbar "3" by pressing
 * selector buttons, typing codes and choosing a category. It then reads back the sign buttons and
 * the footer counts. The find method collects components depth first, and the press, signs, search
 * and forms helpers build on it and on TestApp's toolbar lookup. The AfterEach step puts each
 * toolbar back on its first chart, which the next test's expected counts rely on.
 */
package org.evlelin.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.evlelin.GlobalApp;
import org.evlelin.TestApp;
import org.evlelin.ihm.actions.DragButton;
import org.evlelin.ihm.actions.DragButtonHandler;
import org.evlelin.ihm.basic.CJTextArea;
import org.evlelin.messages.Messages;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Sign charts (toolbar "1"), sign search and grammatical forms (toolbar "3"), driven through the
 * toolbars' own buttons, code field and category list.
 */
class SignChartsTest {

	@BeforeEach
	void start() throws Exception {
		TestApp.start();
	}

	@AfterEach
	void backToFirstCharts() throws Exception {
		press("1", "CustomToolbarsSelector.1");
		press("3", "CustomToolbarsSelector3.1");
	}

	/**
	 * Adds every match in child order and still descends into a matching container, so nested
	 * matches are listed too.
	 */
	private static <T> List<T> find(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				find((Container) child, type, found);
			}
		}
		return found;
	}

	/** Presses the selector button of that tooltip, as a click does. */
	private static void press(String name, String tooltipKey) throws Exception {
		for (JButton bt : find(TestApp.toolbar(name).getCurrentJf(), JButton.class, new ArrayList<JButton>())) {
			if (Messages.getString(tooltipKey).equals(bt.getToolTipText())) {
				// A raw MOUSE_PRESSED at (5, 5) with button 1 reaches the button's mouse
				// listeners, while doClick would only fire action events.
				SwingUtilities.invokeAndWait(() -> bt.dispatchEvent(new MouseEvent(bt, MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
				return;
			}
		}
		// Fails here when no button's tooltip matches the key.
		throw new AssertionError("no button " + tooltipKey);
	}

	/** @return the tooltips of the sign buttons the toolbar shows, sorted */
	private static List<String> signs(String name) throws Exception {
		List<String> tips = new ArrayList<String>();
		for (DragButton bt : find(TestApp.toolbar(name).getToolBarPanel(), DragButton.class, new ArrayList<DragButton>())) {
			tips.add(bt.getToolTipText());
		}
		// Sorting lets the tests compare against alphabetical lists rather than layout order.
		Collections.sort(tips);
		return tips;
	}

	private static String footer() {
		return CustomToolBarFooter.getNumberOfHieroglyphs().getText().trim();
	}

	@Test
	void chartsShowTheirSignsAndCounts() throws Exception {
		// Each row gives a selector key, the expected sign count, the footer word and one tooltip
		// that must appear. The first row expects 12 signs and the footer "[12 phonograms]", and
		// the last row returns to chart 1.
		Object[][] charts = { { "CustomToolbarsSelector.2", 12, "phonograms", "Y5 [mn]" },
				{ "CustomToolbarsSelector.3", 5, "phonograms", "F35 [nfr]" },
				{ "CustomToolbarsSelector.5", 5, "ideograms", "N5 [rc;hrw]" },
				{ "CustomToolbarsSelector.6", 6, "determinatives", "X1 []" },
				{ "CustomToolbarsSelector.7", 52, "hieroglyphs", "N5 [rc;hrw]" },
				{ "CustomToolbarsSelector.1", 26, "phonograms", "G17 [m]" } };
		for (Object[] chart : charts) {
			press("1", (String) chart[0]);
			List<String> tips = signs("1");
			// chart[1] is a boxed Integer, so it equals the autoboxed size only when the counts
			// match.
			assertEquals(chart[1], tips.size(), (String) chart[0]);
			assertEquals("[" + chart[1] + " " + chart[2] + "]", footer());
			assertTrue(tips.contains(chart[3]), chart[3] + " in " + tips);
		}
	}

	@Test
	void categoryListShowsTheSignsOfThatCategory() throws Exception {
		press("1", "CustomToolbarsSelector.7");
		// The first combo box of help panel 0 is the category list, and index 1 leaves only A1 and
		// A2 on chart 7.
		JComboBox combo = find(GlobalApp.getInstance().getHelpPanel(0), JComboBox.class, new ArrayList<JComboBox>()).get(0);
		SwingUtilities.invokeAndWait(() -> combo.setSelectedIndex(1));
		assertEquals(Arrays.asList("A1 []", "A2 [wnm]"), signs("1"));
		assertEquals("[2 hieroglyphs]", footer());
		// Leaving chart 7 and coming back must drop the category filter and show all 52 signs
		// again.
		press("1", "CustomToolbarsSelector.1");
		press("1", "CustomToolbarsSelector.7");
		assertEquals(52, signs("1").size());
		assertEquals("[52 hieroglyphs]", footer());
	}

	@Test
	void chartSwitchKeepsTheSelectorBelowTheHeader() throws Exception {
		press("1", "CustomToolbarsSelector.2");
		JDialog jd = TestApp.toolbar("1").getCurrentJf();
		JPanel header = TestApp.toolbar("1").getHeaderPanel();
		// The selector is taken as the parent of the first code field in the toolbar dialog.
		Container selector = TestApp.first(jd, CJTextArea.class).getParent();
		// Both points are converted to the dialog's coordinates, and the selector's top edge must
		// not lie above the header's bottom edge.
		int headerBottom = SwingUtilities.convertPoint(header, 0, header.getHeight(), jd).y;
		assertTrue(SwingUtilities.convertPoint(selector, 0, 0, jd).y >= headerBottom);
	}

	private static void search(String code) throws Exception {
		CJTextArea field = find(TestApp.toolbar("1").getCurrentJf(), CJTextArea.class, new ArrayList<CJTextArea>()).get(0);
		SwingUtilities.invokeAndWait(() -> {
			field.setText(code);
			// The ENTER event goes straight to each key listener inside one invokeAndWait, so the
			// results are in place when search returns.
			KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n');
			for (KeyListener l : field.getKeyListeners()) {
				l.keyPressed(enter);
			}
		});
	}

	@Test
	void codeSearchShowsTheMatchingSigns() throws Exception {
		// A trailing star matches every code that begins with D2, here D2, D2-D21, D21 and D28.
		// Each tooltip reads as the code followed by its readings in brackets.
		search("D2*");
		assertEquals(Arrays.asList("D2 [h.r]", "D2-D21 []", "D21 [r]", "D28 [k3]"), signs("1"));
		assertEquals("[4 hieroglyphs]", footer());
		search("N5");
		assertEquals(Arrays.asList("N5 [rc;hrw]"), signs("1"));
	}

	@Test
	void emptyOrUnknownCodeShowsNothing() throws Exception {
		// Component equality is identity, so the comparison requires the very same buttons to be
		// shown afterwards.
		List<Component> shown = Arrays.asList(TestApp.toolbar("1").getToolBarPanel().getComponents());
		int selector = GlobalApp.getInstance().getSelectorValue();
		// An empty code, a bare letter and a code with no sign must each leave both the panel and
		// the selector value unchanged.
		for (String code : new String[] { "", "D", "Q99" }) {
			search(code);
			assertEquals(shown, Arrays.asList(TestApp.toolbar("1").getToolBarPanel().getComponents()), code);
			assertEquals(selector, GlobalApp.getInstance().getSelectorValue(), code);
		}
	}

	/** @return each line of toolbar "3" as its label text then its sign ids, sorted */
	private static List<String> forms() throws Exception {
		List<String> lines = new ArrayList<String>();
		for (Component c : TestApp.toolbar("3").getToolBarPanel().getComponents()) {
			// HTML tags are stripped, so "Preposition h.nc V28 N35 D36" is the label's plain text
			// followed by each sign button's name.
			String line = find((JPanel) c, JLabel.class, new ArrayList<JLabel>()).get(0).getText()
					.replaceAll("<[^>]*>", "");
			for (DragButton bt : find((JPanel) c, DragButton.class, new ArrayList<DragButton>())) {
				line += " " + bt.getName();
			}
			lines.add(line);
		}
		Collections.sort(lines);
		return lines;
	}

	@Test
	void grammaticalFormsShowValueAndSigns() throws Exception {
		assertTrue(forms().contains("Preposition h.nc V28 N35 D36"), forms().toString());
		assertEquals(4, forms().size());
		assertEquals("[4 prepositions]", CustomToolBarFooter3.getNumberOfHieroglyphs().getText().trim());
		press("3", "CustomToolbarsSelector3.3");
		assertEquals(Arrays.asList("Pronoun pn Q3 N35", "Pronoun tn X1 N35"), forms());
		assertEquals("[2 demonstrative pronouns]", CustomToolBarFooter3.getNumberOfHieroglyphs().getText().trim());
		press("3", "CustomToolbarsSelector3.4");
		assertEquals(5, forms().size());
		assertTrue(forms().contains("Pronoun =f I9"), forms().toString());
		assertEquals("[5 suffix pronouns]", CustomToolBarFooter3.getNumberOfHieroglyphs().getText().trim());
	}

	@Test
	void draggingASignCarriesItsReadings() throws Exception {
		press("1", "CustomToolbarsSelector.5");
		DragButton n5 = null;
		for (DragButton bt : find(TestApp.toolbar("1").getToolBarPanel(), DragButton.class, new ArrayList<DragButton>())) {
			// Keeps the last button named N5.
			n5 = "N5".equals(bt.getName()) ? bt : n5;
		}
		DragButtonHandler handler = (DragButtonHandler) n5.getTransferHandler();
		// The handler offers only COPY, so dragging leaves the chart's sign in place.
		assertEquals(TransferHandler.COPY, handler.getSourceActions(n5));
		Transferable t = handler.createTransferable(n5);
		DragButton dragged = (DragButton) t.getTransferData(t.getTransferDataFlavors()[0]);
		assertEquals(Arrays.asList("rc;hrw"), dragged.getData().getData());
		// The dragged button carries the very data object of the chart sign.
		assertSame(n5.getData(), dragged.getData());
	}
}
