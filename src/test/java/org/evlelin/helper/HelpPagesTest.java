package org.evlelin.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseListener;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;

import org.evlelin.GlobalApp;
import org.evlelin.TestApp;
import org.evlelin.doc.html.Doc;
import org.junit.jupiter.api.Test;

/**
 * The help buttons (toolbar "2" and the "i" buttons): the pages each one opens exist, in English
 * and French, on the subject its title names, and an index page links into its content page.
 */
class HelpPagesTest {

	/**
	 * The resource is decoded as US-ASCII. A missing page fails here rather than returning null.
	 */
	private static String page(String name) throws Exception {
		try (InputStream in = Doc.class.getResourceAsStream(name)) {
			assertNotNull(in, name);
			return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
		}
	}

	/** The { class, method, parameters } the button runs when pressed (IHMTools.initButton). */
	private static Object[] action(JButton button) throws Exception {
		for (MouseListener listener : button.getMouseListeners()) {
			for (Field field : listener.getClass().getDeclaredFields()) {
				// Reads the listener's private field of this name. If it is renamed, null is
				// returned and the test fails at action[0].
				if (field.getName().equals("val$mouseEventMethod")) {
					field.setAccessible(true);
					return (Object[]) field.get(listener);
				}
			}
		}
		// No listener holds the field. The caller then fails on the null.
		return null;
	}

	@Test
	void eachHelpButtonOpensItsPages() throws Exception {
		TestApp.start();
		Set<String> helpers = new HashSet<String>(), simpleHelpers = new HashSet<String>();
		for (Object entry : GlobalApp.getInstance().getSelectedHelpButtonsList()) {
			Object[] button = (Object[]) entry;
			Object[] action = action((JButton) button[0]);
			assertEquals(GlobalApp.getHelperClassName(), action[0]);
			String subject = ((String) button[2]).replace("Help: ", "");
			(action[1].equals("initHelp") ? helpers : simpleHelpers).add(subject);
			List<String> pages = new ArrayList<String>();
			for (Object param : (Vector<?>) action[2]) {
				Object value = ((Object[]) param)[1];
				// Only English pages are collected. The French name is derived from each one
				// below, so every English page needs a French twin.
				if (value instanceof String && ((String) value).endsWith("_en.html")) {
					pages.add((String) value);
				}
			}
			// initHelp: index then content; initMinHelp: one page
			assertEquals(action[1].equals("initHelp") ? 2 : 1, pages.size(), subject);
			for (String name : pages) {
				String html = page(name);
				assertTrue(html.toLowerCase().contains("<title>" + subject.toLowerCase() + "</title>"), name);
				page(name.replace("_en.html", "_fr.html"));
			}
			if (pages.size() == 2) {
				// Every link carrying an anchor must point into the content page. Links without
				// '#' are not checked.
				Matcher link = Pattern.compile("href=\"([^\"#]*)#").matcher(page(pages.get(0)));
				assertTrue(link.find(), pages.get(0));
				do {
					assertEquals(pages.get(1), link.group(1));
				} while (link.find());
			}
		}
		// the four buttons of toolbar "2"; the "i" buttons of the two tabs and of the chart selector
		assertEquals(4, helpers.size());
		// The sets hold distinct subjects, so two buttons on one subject count once.
		assertEquals(6, simpleHelpers.size());
	}
}
