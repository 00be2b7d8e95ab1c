/*
 * Loads three XML files with Castor into object trees when constructed: phonograms first, then
 * hieroglyph signs, then the lexicon. It exposes their contents as arrays or as a list. The
 * per-sign getters read a sequence off a Sign array by index and return null where that sequence
 * is absent. The transliteration getter is the exception and does not check for null.
 */
package org.evlelin.orm;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

import org.evlelin.impl.grammar.exceptions.DALException;
import org.evlelin.orm.castor.DemonstrativePronoun;
import org.evlelin.orm.castor.HieroCollection;
import org.evlelin.orm.castor.ItemCollection;
import org.evlelin.orm.castor.Phonogram;
import org.evlelin.orm.castor.PhonogramCollection;
import org.evlelin.orm.castor.Preposition;
import org.evlelin.orm.castor.Pronunciation;
import org.evlelin.orm.castor.Sign;
import org.evlelin.orm.castor.SuffixPronoun;
import org.evlelin.orm.castor.Transliteration;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Couche d'acces aux donnees : lit par Castor les fichiers des phonogrammes, des hieroglyphes et
 * du lexique, dans cet ordre.
 */
public class DAL {

	private PhonogramCollection phonograms;

	private HieroCollection hieroglyphs;

	private ItemCollection lexicon;

	/**
	 * @param xmlPath le dossier des fichiers
	 * @param files les trois fichiers, relatifs a xmlPath ou commencant deja par lui
	 */
	public DAL(String xmlPath, String[] files) throws DALException {
		// files must hold at least three entries, and the first load that fails stops construction
		// with a DALException naming that path.
		phonograms = (PhonogramCollection) load(xmlPath, files[0], PhonogramCollection.class);
		hieroglyphs = (HieroCollection) load(xmlPath, files[1], HieroCollection.class);
		lexicon = (ItemCollection) load(xmlPath, files[2], ItemCollection.class);
	}

	private Object load(String xmlPath, String file, Class<?> root) throws DALException {
		// A file already starting with xmlPath is used as is. For example, xmlPath "data/" with
		// "signs.xml" gives "data/signs.xml", and "data/signs.xml" stays unchanged.
		String path = file.startsWith(xmlPath) ? file : xmlPath + file;
		// Reads the file as UTF-8 and closes the reader whether unmarshalling succeeds or fails.
		try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
			return Unmarshaller.unmarshal(root, reader);
		} catch (Exception e) {
			throw new DALException(path, e);
		}
	}

	public Sign[] getHieroglyphs() {
		return hieroglyphs.getSigns().getSign();
	}

	public Phonogram[] getPhonograms() {
		return phonograms.getPhonogram();
	}

	public List getLexicographicalItems() {
		// Arrays.asList gives a fixed-size list backed by the array that getItem returns.
		return Arrays.asList(lexicon.getItems().getItem());
	}

	public SuffixPronoun[] getSuffixPronounFromSign(Sign[] signs, int i) {
		// Each sign getter throws ArrayIndexOutOfBoundsException when i lies outside signs.
		return signs[i].getSignTypeSequence2() == null ? null : signs[i].getSignTypeSequence2().getSuffixPronoun();
	}

	public DemonstrativePronoun getDemonstrativePronounFromSign(Sign[] signs, int i) {
		return signs[i].getSignTypeSequence3() == null ? null : signs[i].getSignTypeSequence3().getDemonstrativePronoun();
	}

	public Preposition getPrepositionFromSign(Sign[] signs, int i) {
		return signs[i].getSignTypeSequence4() == null ? null : signs[i].getSignTypeSequence4().getPreposition();
	}

	/**
	 * Un signe sans translitteration se termine en NullPointerException, que ModelInitialization
	 * attend.
	 */
	public Transliteration getTransliterationFromSign(Sign[] signs, int i) {
		return signs[i].getSignTypeSequence().getTransliteration();
	}

	public Pronunciation[] getAllPronunciationFromTransliteration(Transliteration transliteration) {
		return transliteration.getPronunciation();
	}
}
