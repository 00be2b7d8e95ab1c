/*
 * Exercises the grammar engine through TestEngine's shared GrammarManager: TransliterationManager
 * turns text into signs or word types, HieroglyphManager turns run-together sign codes into types
 * or transliteration, and the rule class is called directly for single conversions and phonetic
 * readings. The integer output argument selects what an analysis returns; these tests use 1 for
 * sign codes, 2 for transliteration, 3 for types and 6 for a phonetic reading. Several tests run
 * the same input through the older managers in org.evlelin.grammar.integration and expect
 * identical answers. TestEngine keeps only the last language's manager, so a test that switches to
 * French switches back in a finally block.
 */
package org.evlelin.impl.grammar;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

import org.evlelin.impl.grammar.integration.HieroglyphManager;
import org.evlelin.impl.grammar.integration.TransliterationManager;
import org.evlelin.impl.grammar.model.Determiner;
import org.evlelin.impl.grammar.model.Ideogram;
import org.evlelin.impl.grammar.model.Noun;
import org.evlelin.impl.grammar.model.Phonogram;
import org.evlelin.impl.grammar.model.Preposition;
import org.evlelin.impl.grammar.model.Pronoun;
import org.evlelin.impl.grammar.model.Sign;
import org.evlelin.impl.grammar.phonetic_complement.PhoneticComplement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GrammarEngineTest {

	/**
	 * Uses the full phonogram table as phonetic information, with no source to compare against.
	 */
	private String[] fromTransliteration(String text, int output) throws Exception {
		return fromTransliteration(text, null, Phonogram.getAllPhonograms(), output);
	}

	/**
	 * Codes are passed run together, as in M17G43I9G17O1Z1, and the result has one entry per item
	 * read, four for that string.
	 */
	private String[] fromSigns(String ids, int output) throws Exception {
		return new HieroglyphManager(ids, TestEngine.get(), Phonogram.getAllPhonograms(), output).analyze();
	}

	/** The older copy of the manager, in org.evlelin.grammar.integration. */
	private String[] fromSignsOld(String ids, int output) throws Exception {
		return new org.evlelin.grammar.integration.HieroglyphManager(ids, TestEngine.get(), Phonogram.getAllPhonograms(), output).analyze();
	}

	/** Each item of the older copy's result is { output, value }; the outputs are returned. */
	private String[] fromTransliterationOld(String text, String source, HashMap<String, String> phInfo, int output) throws Exception {
		org.evlelin.grammar.integration.TransliterationManager tm = new org.evlelin.grammar.integration.TransliterationManager(
				text, TestEngine.get(), phInfo, Phonogram.getAllSortedPhonograms(), output);
		// The source is set only when one is given, so null leaves the manager working from the
		// text alone.
		if (source != null) tm.setSourceToCompare(source);
		ArrayList<String> outputs = new ArrayList<String>();
		for (Object item : tm.analyze()) outputs.add(((String[]) item)[0]);
		return outputs.toArray(new String[0]);
	}

	/**
	 * Same as the short form, but with the caller's phonetic table and an optional source, which
	 * the comparison and missing-information tests need.
	 */
	private String[] fromTransliteration(String text, String source, HashMap<String, String> phInfo, int output) throws Exception {
		TransliterationManager tm = new TransliterationManager(text, TestEngine.get(), phInfo, Phonogram.getAllSortedPhonograms(), output);
		if (source != null) tm.setSourceToCompare(source);
		return tm.analyze();
	}

	@Test
	void transliterationGivesSignsAndTypes() throws Exception {
		assertArrayEquals(new String[] { "F35" }, fromTransliteration("nfr", 1));
		assertArrayEquals(new String[] { "triliteral" }, fromTransliteration("nfr", 3));
		// Sign output gives five groups here while type output gives four entries, one per word,
		// so the two arrays differ in length.
		assertArrayEquals(new String[] { "M17", "[G43;Z7]", "I9", "D2-D21", "O1-Z1" }, fromTransliteration("jw=f h.r pr", 1));
		assertArrayEquals(new String[] { "Indicator jw", "Suffix pronoun", "Preposition", "Noun" }, fromTransliteration("jw=f h.r pr", 3));
		assertArrayEquals(new String[] { "Indicator jw", "Suffix pronoun", "Demonstrative pronoun" }, fromTransliteration("jw=s pn", 3));
	}

	@Test
	void eachSignOfAWordIsRead() throws Exception {
		// the first window covers the whole word, yet both signs are read
		assertArrayEquals(new String[] { "D58", "N35" }, fromTransliteration("bn", 1));
		// The same holds for s^ms, read as N37 then F31.
		assertArrayEquals(new String[] { "N37", "F31" }, fromTransliteration("s^ms", 1));
	}

	@Test
	void signsGiveTypesAndTransliteration() throws Exception {
		// In sign input G17 reads as the preposition m, so this sentence returns the same four
		// types as the transliteration with h.r.
		assertArrayEquals(new String[] { "Indicator jw", "Suffix pronoun", "Preposition", "Noun" }, fromSigns("M17G43I9G17O1Z1", 3));
		assertArrayEquals(new String[] { "jw", "=f", "m", "pr" }, fromSigns("M17G43I9G17O1Z1", 2));
		// The sign after F35 comes back joined to the word as the ending .t, not as a separate
		// item.
		assertArrayEquals(new String[] { "nfr.t" }, fromSigns("F35X1", 2));
	}

	@Test
	void rulesClassAnswersForUnknownAndSilentSigns() throws Exception {
		// Null marks an unknown code, whereas an empty string marks a known code that reads as
		// nothing, so the two cases must be told apart.
		assertNull(TestEngine.get().toTransliteration(new String[] { "Q99" }, 0));
		assertEquals("", TestEngine.get().toTransliteration(new String[] { "A1" }, 0));
		assertEquals("y", TestEngine.get().toTransliteration(new String[] { "M17-M17" }, 0));
		assertEquals("Y5[O34;S29]", TestEngine.get().toHieroglyphs(new String[] { "mns" }));
		assertEquals("", TestEngine.get().toHieroglyphs(new String[] { "=" }));
	}

	@Test
	void phoneticReading() throws Exception {
		// The direct rule call vocalises n, f, r as nefer, while the analysis with output 6 on F35
		// gives nafir: the two paths produce different readings.
		assertEquals("nefer", TestEngine.get().toPhoneticRead(new String[] { "n", "f", "r" }, false));
		assertEquals("nafir", fromSigns("F35", 6)[0]);
		assertEquals("men", TestEngine.get().toPhoneticRead(new String[] { "mn" }, false));
		assertEquals("per", TestEngine.get().toPhoneticReadWithGlobalApproach(new String[] { "p", "r" }, false));
	}

	@Test
	void phoneticComplementIsFoundAgainstItsSource() throws Exception {
		TransliterationManager tm = new TransliterationManager("mnn", TestEngine.get(), Phonogram.getAllPhonograms(),
				Phonogram.getAllSortedPhonograms(), 3);
		// Against the source mn, the extra n of mnn is classed as a phonetic complement, PC, and
		// getValue gives the split mn then n.
		tm.setSourceToCompare("mn");
		assertArrayEquals(new String[] { "biliteral", "PC" }, tm.analyze());
		assertEquals(Arrays.asList("mn", "n"), tm.getValue());
	}

	@Test
	void signListsAreLoaded() throws Exception {
		// TestEngine.get is called first so the static registries are filled; the expected counts
		// are tied to the shipped data files.
		TestEngine.get();
		assertArrayEquals(new int[] { 26, 12, 5 }, Phonogram.getNumberOfPhonogramsByType());
		assertEquals(5, Ideogram.getIdeogramInstances().size());
		assertEquals(6, Determiner.getDeterminerInstances().size());
		assertEquals(4, Preposition.getSeek().size());
		assertEquals(7, Pronoun.getSeek().size());
		assertEquals(5, Noun.getSeek().size());
	}

	@Test
	void bothLanguagesLoad() throws Exception {
		// Sign.getSeek is static, so loading French replaces the English identifications; the
		// finally block reloads English for later tests, which the check after it confirms.
		try {
			GrammarManager fr = TestEngine.get("fr");
			assertEquals("chouette", Sign.getSeek().get("G17").getIdentification());
			assertEquals("iou", fr.toPhoneticRead(new String[] { "j", "w" }, false));
		} finally {
			TestEngine.get("en");
		}
		assertEquals("owl", Sign.getSeek().get("G17").getIdentification());
	}

	@Test
	void unknownCodesDoNotStopTheAnalysis() throws Exception {
		// The unknown Q99 adds nothing to the transliteration and does not abort it, in either
		// manager; in type output it appears as ?.
		assertArrayEquals(new String[] { "nfr" }, fromSigns("F35Q99", 2));
		assertArrayEquals(new String[] { "nfr" }, fromSignsOld("F35Q99", 2));
		assertArrayEquals(new String[] { "uniliteral", "?" }, fromSigns("M17Q99", 3));
	}

	@Test
	void aRunOfEqualSignsEndsAtTheFirstOtherSign() throws Exception {
		// The run N35N35 gives one n, G1 gives 3, and the run F35F35 is read once as nfr, so equal
		// neighbours collapse into one item up to the first different sign.
		assertArrayEquals(new String[] { "n", "3", "nfr" }, fromSigns("N35N35G1F35F35", 2));
		assertArrayEquals(new String[] { "n", "3", "nfr" }, fromSignsOld("N35N35G1F35F35", 2));
	}

	@Test
	void signsWithoutPhoneticInformationAreRead() throws Exception {
		// "w" gives [G43;Z7], neither of which is in this phonetic table
		assertArrayEquals(new String[] { "G43" }, fromTransliteration("w", null, new HashMap<String, String>(), 1));
		assertArrayEquals(new String[] { "G43" }, fromTransliterationOld("w", null, new HashMap<String, String>(), 1));
	}

	@Test
	void comparedWithItsSource() throws Exception {
		// a window starting at '='
		assertArrayEquals(new String[] { "Noun" }, fromTransliteration("pr=f", "pr+=f", Phonogram.getAllPhonograms(), 3));
		assertArrayEquals(new String[] { "Noun" }, fromTransliterationOld("pr=f", "pr+=f", Phonogram.getAllPhonograms(), 3));
		// the complement mark stays on its own sign
		assertArrayEquals(new String[] { "biliteral", "PC", "Noun" }, fromTransliteration("mnnpr", "mn+n+pr", Phonogram.getAllPhonograms(), 3));
		assertArrayEquals(new String[] { "biliteral", "PC", "Noun" }, fromTransliterationOld("mnnpr", "mn+n+pr", Phonogram.getAllPhonograms(), 3));
	}

	@Test
	void sortedPhonogramsHoldTheirValuesAndPictures() throws Exception {
		TestEngine.get();
		// Keys of the sorted table join a number and a sign code, here 1_N35, and element 0 holds
		// the transliteration value.
		assertEquals("n", Phonogram.getAllSortedPhonograms().get("1_N35")[0]);
	}

	@Test
	void phoneticComplements() throws Exception {
		GrammarManager gm = TestEngine.get();
		// an unknown last character shorter than the widest group
		assertArrayEquals(new String[] { "nfr" }, gm.toEpuratePhoneticComplementFromSequence(new String[] { "nfr?" }, 3, Phonogram.getAllPhonograms(), gm.getArgs()));
		// an unknown sign between two known ones
		Hashtable<String, String> signInfo = new Hashtable<String, String>();
		// w maps to three codes with the unknown Q99 in the middle; the first step still yields
		// uniliteral;uniliteral, one entry per known sign.
		signInfo.put("w", "G43;Q99;Z7");
		ArrayList groups = new PhoneticComplement(3, Phonogram.getAllPhonograms(), signInfo, gm.getArgs()).processTransliterationFirstStep("w");
		assertEquals("uniliteral;uniliteral", ((String[]) groups.get(0))[1]);
	}

	@Test
	void eachSequenceGetsItsOwnFormat(@TempDir Path dir) throws Exception {
		// The shared manager is built first so the sign registries are loaded before
		// SequenceFormatManager looks up Y5 and N35.
		TestEngine.get();
		Path procs = dir.resolve("procs.xml");
		// The temporary file is a one-item procedure collection giving a method only for biliteral
		// signs; its path reaches the manager under the SequenceFormatManager key of the context
		// map.
		Files.writeString(procs, "<ProcSFCollection><items><item name=\"biliteral\" package=\"org.evlelin.impl.grammar.associated.proc\""
				+ " className=\"SFBilitere\"><method><name>getSignsWithPartOfSequence</name></method></item></items></ProcSFCollection>");
		HashMap context = new HashMap();
		context.put("SequenceFormatManager", procs.toString());
		// only the biliteral Y5 has a method; the uniliteral N35 has none
		assertNull(new SequenceFormatManager(new String[] { "Y5", "N35" }, IGlobals.ANALYSE_FROM_SIGNS, context).getListSequenceFormat());
	}
}
