package org.evlelin.impl.grammar.integration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.GrammarManager;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.impl.grammar.Messages;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.model.Ideogram;
import org.evlelin.impl.grammar.model.Noun;
import org.evlelin.impl.grammar.model.Preposition;
import org.evlelin.impl.grammar.model.Pronoun;
import org.evlelin.tools.StringToolbox;

/**
 * This class is used for the processing of Egyptian transliteration.
 * It will decide if we have a noun, a pronoun etc. and will return the result.
 *
 */
public class TransliterationManager implements IGlobals {

	final static Logger log = Logger.getLogger(TransliterationManager.class);

	// Instance variables

	private ArrayList<String> output;
	private ArrayList<String> values;

	// used in the main loop
	private int start;
	private int end;
	private int endSpecialCaracter;
	private int step;

	// store the previous value and the type of this value
	private String previousType;
	private String previousValue;

	// the initial String without epuration
	private String transliteration;

	// index used for selected the correct hieroglyph
	private int index;
	// ids of the hieroglyphs found for the current substring
	private String[] hiero;
	// different type depending of the hierogyph
	private String typeCompute;
	// store the object for the output
	private String typeObject;
	// grammar manager used for the conversions
	private GrammarManager gm;
	// phonetic information by hieroglyph id
	private HashMap<String, String> phInfo;
	// sorted phonetic information
	private TreeMap<String, Object[]> sortedPhInfo;

	/**
	 * this variable is used for the transliteration compute
	 * if set true, the type in the output is unilitteral
	 */
	private boolean setUnilitere;

	/**
	 * to indicate if actual substring value has a special caracter
	 * true if there is on
	 */
	private boolean specialCharacter;

	/**
	 * indicate the type of output
	 */
	private int typeOutput;

	// used in setSourceToCompare

	/**
	 * string splitted with '+' as separator
	 */
	private String[] source;
	/**
	 * the source with its parts separated by '+'
	 */
	private String sourceToCompare;
	/**
	 * index of source
	 */
	private int indexSource;

	/**
	 * true if the transliteration starts with the 'jw' indicator
	 */
	private boolean ppa;

	/**
	 * transliteration of a sign that has been forced to uniliteral
	 */
	private String newValue;

	/**
	 * constructor
	 *
	 * @param transliteration
	 * @param gm
	 * @param phInfo
	 * @param sortedPhInfo
	 * @param typeOutput
	 */
	public TransliterationManager(String transliteration, GrammarManager gm, HashMap<String, String> phInfo,
		TreeMap<String, Object[]> sortedPhInfo, int typeOutput) {
		this.transliteration = transliteration;
		this.gm = gm;
		this.phInfo = phInfo;
		this.sortedPhInfo = sortedPhInfo;
		output = new ArrayList<String>();
		values = new ArrayList<String>();
		start = 0;
		end = 0;
		step = 3;
		this.previousType = "";
		this.previousValue = "";
		this.typeOutput = typeOutput;
		sourceToCompare = null;
	}

	/**
	 * This method is used to cut the Egyptian transliteration in parts.
	 *
	 * to use this method, constructor needs to be called before.
	 *
	 * @return the String array that contains the type or the value
	 * depending of typeOutput
	 * @throws EvlelinAPIException
	 *
	 */
	public String[] analyze() throws EvlelinAPIException {
		log.info("** analyze for " + transliteration);

		epurateString();

		// source parts are read in order from the first one on every analyze call.
		indexSource = 0;

		if ((transliteration != null) && !transliteration.equals("")) {
			process(typeOutput);
		}

		// values must be at least as long as output here; for output type 1 with "jw" the two
		// lists grow by two entries together.
		for (int i = 0; i < output.size(); i++) {
			log.info("output = " + output.get(i));
			log.info("values = " + values.get(i));
		}
		log.info("**end - analyze");
		return StringToolbox.convertToStringArray(output);
	}

	/**
	 * check if the string ends with a special caracter (see isSpecialCaracter())
	 *
	 * @param substring
	 * @return the boolean
	 */
	public static boolean isSpecialCaracterAtEnd(String substring){
		if ((substring == null) || (substring.equals(""))){
			return false;
		} else {
			return substring.endsWith(".") || substring.endsWith(")") || substring.endsWith("_")
				|| substring.endsWith("^");
		}
	}

	/**
	 * Here's the special caracter used for TransliterationManager class:
	 * .  )  _  ^
	 *
	 * @param substring
	 * @return the boolean
	 */
	public static boolean isSpecialCaracter(String substring){
		if (substring==null || substring.equals("")){
			return false;
		} else {
			return substring.contains(".") || substring.contains(")") ||
				substring.contains("_")	 || substring.contains("^");
		}
	}

	/**
	 * different special caracter: ? [ ;
	 *
	 * @param substring
	 * @return true if this type of caracter exists
	 */
	public static boolean isOtherCaracter(String substring){
		if (substring==null || substring.equals("")){
			return false;
		} else {
			return substring.contains("?") || substring.contains("[") || substring.contains(";");
		}
	}

	/**
	 * just return the actuel values list
	 *
	 * @return the values list
	 */
	public ArrayList<String> getValue (){
		return values;
	}

	/**
	 * set the actual source, this source will be splitted with + separator
	 *
	 * @param newSource
	 */
	public void setSourceToCompare (String newSource){
		sourceToCompare = newSource;
		log.info("sourceToCompare = " + sourceToCompare);
		// Must be called before analyze; epurateString and the source comparison read source.
		source = sourceToCompare.split("\\+");
		for (int i=0; i<source.length; i++){
			log.info("setSourceToCompare = " + source[i]);
		}
	}

	// ---- private methods ----
	/**
	 * main loop: cut the transliteration in entities (noun, preposition,
	 * pronoun, ideogram) or in hieroglyphs and store the output.
	 *
	 * @param typeOutput the type of output
	 *
	 * @throws EvlelinAPIException
	 */
	private void process(int typeOutput) throws EvlelinAPIException {

		boolean isEntity;
		String subString;
		String toHieroglyphs;
		// number of parts of hieroglyphs
		int nbrFragment = Ideogram.getNumberOfParts();

		// ---- enlever tous les caracteres speciaux dans la string ? ----
		clearTransliteration();

		// verifier s'il y a le [jw] indicator ancient
		ppa = indicatorPPAEntity();

		// Entity lookups run in a fixed order: noun first, then preposition, pronoun, ideogram.
		// Each success advances start and restarts the loop, so a longer noun wins over a shorter
		// preposition with the same prefix.
		while (true) {
			isEntity = nounEntity();
			if (isEntity) {
				continue;
			}

			isEntity = prepositionEntity();
			if (isEntity) {
				continue;
			}

			isEntity = pronounEntity();
			if (isEntity) {
				continue;
			}

			isEntity = ideogramEntity(nbrFragment);
			if (isEntity) {
				continue;
			}

			// Only reached when no entity matched at start; false means start has reached the end
			// of the transliteration.
			if (!initSubString()) {
				break;
			}
			subString = getSubString();
			if (subString.equals("")) {
				break;
			}

			// ---- end of search process ---

			toHieroglyphs = "";
			try {
				toHieroglyphs = gm.toHieroglyphs(new String[] { subString });
			} catch (EvlelinAPIException e) {
				e.printStackTrace();
				log.info(Messages.getString("TransliterationToolbox.1") + " " + subString);
			}
			log.info("toHieroglyphs = " + toHieroglyphs);

			typeCompute = null;

			// When conversion fails or yields nothing, no output is stored for this substring, and
			// the loop just advances start through setStart.
			if (!toHieroglyphs.equals("")) {

				hiero = getArrayOfId(toHieroglyphs);
				index = 0;
				setUnilitere = false;

				for (int i = 0; i < hiero.length; i++) {

					log.info("hiero(i) = " + hiero[i]);
					// Two identical ids in a row may form a compound sign keyed "id-id" in phInfo;
					// if it exists the second id is consumed with the first.
					if ((i + 1) < hiero.length && hiero[i].equals(hiero[i + 1])) {
						typeCompute = phInfo.get(hiero[i] + "-" + hiero[i + 1]);
						if (typeCompute != null) {
							i++;
						}
					}

					// Only the first id is tested; when it is (or is forced to be) uniliteral,
					// index is set to 0 and the search stops.
					if ((i==0) && (verificationForUniliteral(i)==1)){
						break;
					}
				} // end for

				setPhoneticComplement(subString);

				storeTemporaryDATA(subString);

				// hiero[index] must be the id chosen by setPhoneticComplement; storeTemporaryDATA
				// relies on the same index.
				storeTheOutput(typeOutput, new String[] { hiero[index] });

				values.add(previousValue);

				// ---- se mettre a jour ----
			} // end if

			// Stops when one substring covers a whole input without ".t", or when setStart moves
			// past the end.
			if ((!transliteration.contains(".t") && previousValue.equals(transliteration)) || !setStart()) {
				break;
			}
		} // end while
	}

	/**
	 * indicator PPA
	 * If transliteration starts with 'jw', extract the 'jw' value and
	 * move the start after it.
	 *
	 * For the output type 1, the values list gets 2 information ('j' and 'w').
	 * In other situations, the entirely 'jw' is added.
	 *
	 * @return true if entity ppa present
	 * @throws EvlelinAPIException
	 */
	private boolean indicatorPPAEntity() throws EvlelinAPIException {
		boolean ok = false;

		// Only runs once, with start still 0, so "jw" is detected only as a prefix.
		if ((start+2) <= transliteration.length()){
			if (transliteration.substring(start, start+2).equals("jw")){
				previousValue = "jw";
				previousType = Messages.getString("INDICATOR_PPA");
				// Both hieroglyphs go into output for type 1, while values gets "j" and "w"
				// separately so the two lists keep the same length.
				storeTheOutput(typeOutput, new String[]{gm.toHieroglyphs(new String[]{"j"}),
					gm.toHieroglyphs(new String[]{"w"})});
				if (typeOutput != TO_HIEROGLYPHS){
					values.add("jw");
				} else {
					values.add("j");
					values.add("w");
				}
				start = start + previousValue.length();
				ok = true;
			}
		}

		return ok;
	}

	/**
	 * search a preposition name
	 *
	 * @return boolean if a preposition is found
	 * @throws EvlelinAPIException
	 */
	private boolean prepositionEntity() throws EvlelinAPIException {
		boolean ok = false;
		step = MAX_PART_OF_PREPOSITION;
		boolean isEntity = true;
		boolean isSeek = false;
		String entity = null;
		String tmp = "";
		while (isEntity) {
			tmp = getPotentialSign();
			entity = Preposition.isFoundByTransliteration(tmp);
			// Preposition.isFoundByTransliteration is expected to return "" rather than null when
			// nothing matches; a null here would throw.
			if (!entity.equals("")) {
				isSeek = true;
				break;
			}
			if (step <= 1){
				break;
			}
			step--;
		}

		// A candidate that is also a pronoun key is rejected as a preposition so that
		// pronounEntity can take it on the next pass.
		if ((isSeek) && (Pronoun.getSeek().containsKey(tmp))){
			isSeek = false;
		}

		if (isSeek) {
			previousType = Messages.getString("PREPOSITION");
			previousValue = tmp;

			storeTheOutput(typeOutput, new String[] { entity });

			values.add(previousValue);

			start = start + previousValue.length();

			ok = true;
		}
		return ok;
	}

	/**
	 * search a pronoun name
	 *
	 * @return boolean if a pronoun is found
	 * @throws EvlelinAPIException
	 */
	private boolean pronounEntity() throws EvlelinAPIException {
		boolean ok = false;

		// check for 'PPA'
		if (ppa){
			// Pronouns are searched only after a leading "jw" indicator was found.
			if ((start + 1) <= transliteration.length()){
				step = MAX_PART_OF_PRONOUNS;
				boolean isEntity = true;
				boolean isSeek = false;
				String entity = null;
				String tmp = "";
				while (isEntity) {
					tmp = getPotentialSign();
					if (tmp.equals("")) {
						break;
					}
					entity = Pronoun.isFoundByTransliteration(tmp);
					if (!entity.equals("")) {
						isSeek = true;
						break;
					}
					if (step <= 1){
						break;
					}
					step--;
				}

				if (isSeek) {
					if (tmp.contains("=")){
						previousType = Messages.getString("SUFFIX_PRONOUN");
					} else {
						previousType = Messages.getString("DEMONSTRATIVE_PRONOUN");
					}
					previousValue = tmp;

					storeTheOutput(typeOutput, new String[] { entity });

					values.add(previousValue);
					start = start + previousValue.length();
					ok = true;
				}
			}
		}
		return ok;
	}

	/**
	 * methods used to compute the entity 'Noun'
	 * step=4 => search a noun name
	 * typeOutput impact on the storeTheOutput type.
	 *
	 * @return boolean if a noun is found
	 * @throws EvlelinAPIException
	 */
	private boolean nounEntity() throws EvlelinAPIException {
		boolean ok = false;
		// Nouns are tried with windows of 5 characters down to 2 (step 4 to 1); the longest match
		// wins.
		step = MAX_PART_OF_NOUN;
		boolean isEntity = true;
		boolean isSeek = false;
		String tmp = "";
		String entityNoun = null;
		while (isEntity) {
			tmp = getPotentialSign();
			if (tmp.equals("")) {
				break;
			}
			entityNoun = Noun.isFoundByTransliteration(tmp);
			if (!entityNoun.equals("")) {
				isSeek = true;
				break;
			}
			if (step <= 1){
				break;
			}
			step--;
		}

		// if found
		if (isSeek) {
			previousType = Messages.getString("NOUN");
			previousValue = tmp;

			storeTheOutput(typeOutput, new String[] { entityNoun });
			values.add(previousValue);
			start = start + previousValue.length();
			ok = true;
		}
		return ok;
	}

	/**
	 * search for an ideogram entity
	 *
	 * @param nbrFragment
	 * @return boolean if an ideogram entity has been found
	 * @throws EvlelinAPIException
	 */
	private boolean ideogramEntity(int nbrFragment) throws EvlelinAPIException {
		boolean ok = false;
		// An ideogram is skipped when its id has phonetic information, so that sign is handled by
		// the phonetic path instead.
		String[] list = Ideogram.isFoundByTransliteration(transliteration, start, nbrFragment);

		// if found
		if ((list != null) && (!(phInfo.containsKey(list[1])))) {
			previousValue = list[0];
			previousType = Messages.getString("IDEOGRAM");
			// pour l'affichage de l'output
			storeTheOutput(typeOutput, new String[] { list[1] });
			values.add(previousValue);
			start = start + list[0].length();
			ok = true;
		}
		return ok;
	}

	/**
	 * init the substring to 3 caracter (if possible)
	 *
	 * @return the boolean
	 */
	private boolean initSubString (){
		boolean ok = true;
		end = start + 3;
        // The whole transliteration is tested, not the window, so any special character anywhere
        // widens every window to 4 characters.
        if (isSpecialCaracter(transliteration)){
        	end = end + 1;
        }
		if (end > transliteration.length()) {
			end = transliteration.length();
		}
		// One character more than end, clamped to the length, so getSubString can see whether a
		// special character follows the window.
		endSpecialCaracter = end + 1;
		if (endSpecialCaracter > transliteration.length()) {
			endSpecialCaracter = transliteration.length();
		}
		if (start == end){
			ok = false;
		}
		return ok;
	}

	/**
	 * move the end back if a .t starts at the last caracter of the substring
	 */
	private void dotT(){
		// If end sits between '.' and 't', end is pulled back by one so ".t" is not split; e.g.
		// "nb.t" at start 0 with end 3 gives "nb".
		if ((end + 1) <= transliteration.length() && transliteration.substring(end - 1, end + 1).equals(".t")) {
			end--;
		}
	}

	/**
	 * return a substring related to transliteration
	 *
	 * @return a string composed of 3 or 4 caracter if there is a special caracter
	 */
	private String getSubString() {
		specialCharacter = false;
		String substring = "";
		// check if the last caracters of the substring are not special characters
		if (!(isSpecialCaracterAtEnd(transliteration.substring(start, endSpecialCaracter)))) {

			// A lone ".t" window is returned as is and later tagged feminine by
			// storeTemporaryDATA.
			if (transliteration.substring(start, endSpecialCaracter).equals(".t")) {
				substring = transliteration.substring(start, endSpecialCaracter);
				log.info("substring (start, endSpecialCaracter) = " + substring + "(" + start + "," + endSpecialCaracter
						+ ")");
				return substring;
			}

			dotT();

			substring = transliteration.substring(start, end);

			// Windows that contain ? [ or ; are moved right one character at a time until clean or
			// until end reaches the length.
			while (isOtherCaracter(substring)) {
				start++;
				end++;
				if (end > transliteration.length()) {
					end = transliteration.length();
				}
				substring = transliteration.substring(start, end);
				if (end == transliteration.length()){
					break;
				}
			}
		} else {
			specialCharacter = true;
			end = endSpecialCaracter;
			dotT();
			substring = transliteration.substring(start, end);
		}

		// remove = character
		if (substring.contains("=")) {
			int index = substring.indexOf("=");
			int endTmp = substring.length();
			substring = substring.substring(0, index);
			end = end - (endTmp - index);
		}

		log.info("substring (start, end) = " + substring + "(" + start + "," + end + ")");

		return sourceToCompareNotNul(substring);
	}

	/**
	 * used in getSubString(), only if source is set
	 *
	 * @param tmp
	 * @return the substring, replaced by the matching source part if any
	 */
	private String sourceToCompareNotNul (String tmp){
		// Each call uses up one source part through indexSource, even when no part matches.
		if (sourceToCompare != null) {
			log.debug("---sourceToCompareNotNul---");
			int index = compareWithSource(tmp);
			if (index >= 0) {
				tmp = source[index];
				end = start + tmp.length();
				log.info("new substring (start, end) = " + tmp + "(" + start + "," + end + ")");
				if (isSpecialCaracter(tmp)) {
					specialCharacter = true;
				}
			} else {
				// Once every source part is used, the rest of the transliteration is taken as one
				// substring.
				if (indexSource == source.length) {
					// store the rest of transliteration
					tmp = transliteration.substring(start, transliteration.length());
					log.info("new substring = " + tmp);
				}
			}
			indexSource++;
		}
		return tmp;
	}

	/**
	 * index for hiero - phoneticComplement
	 *
	 * @param substring
	 */
	private void setPhoneticComplement (String substring){
    	typeObject = "";
		int i = 0;
		int newIndex = 0;

		boolean isFound = false;
		// check the first information in the hieroglypsh list
		// to avoid a special type (monogram for example)
		for (i = 0; i < hiero.length; i++) {
			if (phInfo.containsKey(hiero[i])) {
				isFound = true;
				break;
			}
		}

		// The phonetic-complement check runs only when a uniliteral sign follows a non-uniliteral
		// one. If the previous value already holds this value, the sign is marked PC and index is
		// left unchanged.
		if (isFound && (previousType != null) && (phInfo.get(hiero[i]).contains(Messages.getString("UNILITERAL"))
				|| setUnilitere) && (!(previousType.contains(Messages.getString("UNILITERAL"))))) {

			String value = substring;

			newIndex = i;

			if (newValue != null){
				value = newValue;
			}

			if (!(previousValue.contains(value))) {
				if (hiero.length > 1) {
					index = newIndex;
				} else {
					index = 0;
				}
			} else {
				log.info(Messages.getString("TransliterationToolbox.2"));
				typeObject = Messages.getString("PC");
			}
		} else {
			// Without any id in phInfo, i is hiero.length and the first id is kept.
			if (hiero.length > 1 && isFound) {
				index = i;
			} else {
				index = 0;
			}
		}
    	log.info("--- selected index = " + index);

	}

	/**
	 * compare substring with source values
	 *
	 * @param subString
	 * @return index of source match! else -1
	 */
	private int compareWithSource (String subString){
		int index = -1;
		int n = 1;
		// n is the prefix length compared: 1 for single-character substrings, otherwise 2.
		if (subString.length()>1){
			n++;
		}
		// Parts before indexSource are never matched again, so the source parts are consumed in
		// order.
		for (int j=indexSource; j<source.length; j++){
			log.debug("source, tmp = " + source[j]+ " " + subString);
			if (source[j].equals(subString)){
				index = j;
				break;
			}
			// An empty substring (the window started at '=') matches no part.
			if (subString.length() > 0 && source[j].startsWith(subString.substring(0, n))){
				index = j;
				break;
			}
			if (subString.startsWith(source[j])){
				index = j;
				break;
			}
			if ((subString.length()>1)&&(source[j].length()>subString.length()) && (source[j].startsWith(subString.substring(0, n-1)))){
				index = j;
				n--;
				break;
			}
		}
		return index;
	}

	/**
	 * increase the start value
	 *
	 * @return false if start is beyond the end of transliteration
	 */
	private boolean setStart() {
		boolean ok = true;

		// if previousValue is .t, add more!
		if ((previousValue != null) && ((previousValue.equals(".t")))) {
			start = start + 2;
		}

		// Start is moved on by the number of sounds the last sign covered: biliteral 2, triliteral
		// 3, but never more than the length of its value.
		if ((previousType != null) && (previousType.contains(Messages.getString("BILITERAL")))) {
			if ((previousValue != null) && (previousValue.length() == 1)) {
				start++;
			} else {
				start = start + 2;
			}
		} else if ((previousType != null) && (previousType.contains(Messages.getString("TRILITERAL")))) {
			if ((previousValue != null) && (previousValue.length() == 2)) {
				start = start + 2;
			} else if ((previousValue != null) && (previousValue.length() == 1)) {
				start++;
			} else {
				start = start + 3;
			}
		} else {
			start++;
		}

		// A special character inside the previous value takes one more input character, so start
		// is shifted to stay in step with it.
		specialCharacter = getNumberOfSpecialCharacters() > 0;

		if (specialCharacter) {
			if (isSpecialCaracterAtEnd(previousValue)) {
				start = start + 1;
			}
			if (sourceToCompare == null && !isSpecialCaracterAtEnd(previousValue)) {
				start = start + 1;
			}
		}

		if (sourceToCompare != null && specialCharacter && !isSpecialCaracterAtEnd(previousValue)
				&& isSpecialCaracter(previousValue)) {
			start++;
		}

		// start equal to the length is still accepted; initSubString then returns false and the
		// loop ends.
		if (start > transliteration.length()) {
			ok = false;
		}
		return ok;
	}

	/**
	 * just get the number of special characters in the previous value
	 * (see isSpecialCaracter())
	 *
	 * @return int, the number of special caracter
	 */
	private int getNumberOfSpecialCharacters() {

		int n = 0;
		char[] tmp = previousValue.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			if (TransliterationManager.isSpecialCaracter("" + tmp[i])) {
				n++;
			}
		}
		return n;
	}

	/**
	 * assign the hegyphs string in array
	 *
	 * @param hieroglyphs
	 * @return the hiero string converted in array
	 */
	private String[] getArrayOfId(String hieroglyphs) {
		String[] tmp = null;
		// "[a;b]" lists alternatives; with text after ']' only the bracketed part is kept.
		if (hieroglyphs.startsWith("[") && hieroglyphs.endsWith("]") && hieroglyphs.contains(";")) {
			log.info("getArrayOfId plan 1");
			tmp = HieroglyphManager.getListOfHieroglyphs(hieroglyphs);
		} else if (hieroglyphs.startsWith("[") && hieroglyphs.contains("]") && !hieroglyphs.endsWith("]") && hieroglyphs.contains(";")) {
			log.info("getArrayOfId plan 2");
			tmp = HieroglyphManager.getListOfHieroglyphs(hieroglyphs.substring(0, hieroglyphs.indexOf("]")+1));
		} else {
			log.info("getArrayOfId plan 3");
			tmp = StringToolbox.convertToStringArray(HieroglyphManager.splitListOfHieroglyphs(hieroglyphs));
		}
		return tmp;
	}

	/**
	 * epurate string if ';' is found
	 *
	 */
	private void epurateString() {
		if (transliteration == null) {
			return;
		}
		if (sourceToCompare == null) {
			// Without a source every ';' is just removed; with a source, each part keeps only what
			// comes before its first ';', both in the part and in the transliteration.
			transliteration = transliteration.replace(";", "");
		} else {
			for (int i = 0; i < source.length; i++) {
				if (source[i].contains(";")) {
					String[] tmpArray = source[i].split("\\;");
					transliteration = transliteration.replace(source[i], tmpArray[0]);
					source[i] = tmpArray[0];
					log.info("new transliteration = " + transliteration);
				}
			}
		}
	}

	/**
	 * store the output
	 *
	 * @param typeOutput
	 * @param str
	 * @throws EvlelinAPIException
	 */
	private void storeTheOutput(int typeOutput, String[] str) throws EvlelinAPIException {
		// 1: list of hieroglyphs
		if (typeOutput == TO_HIEROGLYPHS) {
			for (int k = 0; k < str.length; k++) {
				output.add(str[k]);
			}
		}
		// 2: list of values
		if (typeOutput == TO_TRANSLITERATION) {
			output.add(previousValue);
		}
		// 3: list of types
		if (typeOutput == TO_TYPE) {
			// With a PC mark the type output is "PC"; any other non-empty typeObject is replaced
			// by the previous type, or by uniliteral if forced.
			if ((typeObject != null) && (!typeObject.equals(""))) {
				if (!typeObject.equals(Messages.getString("PC"))) {
					typeObject = previousType;
					if (setUnilitere){
						typeObject = Messages.getString("UNILITERAL");
					}
				}
				output.add(typeObject);
				// The mark belongs to this sign only, not to the entities stored after it.
				typeObject = "";
			} else {
				output.add(previousType);
			}
		}
	}

	/**
	 * store DATA type and previousvalue
	 *
	 * @param substring
	 * @throws EvlelinAPIException
	 */
	private void storeTemporaryDATA(String substring) throws EvlelinAPIException {
		// change the type depending on the typeCompute
		if (typeCompute == null && phInfo.containsKey(hiero[index])){
			previousType = phInfo.get(hiero[index]);
		} else {
			previousType = typeCompute;
			if (previousType != null){
				log.info("new type = " + previousType);
			}
		}

		if (setUnilitere){
			previousType = Messages.getString("UNILITERAL");
		}

		// After a multi-consonant sign step is 1, otherwise 3; this only changes the window size
		// used by the next lookup.
		if ((previousType != null) && (!previousType.contains(Messages.getString("UNILITERAL"))) && !(setUnilitere)){
			step = 1;
		} else {
			step = 3;
		}

		if (typeCompute == null) {
			previousValue = gm.toTransliteration(new String[]{ hiero[index] }, 0);
		} else {
			previousValue = gm.toTransliteration(new String[] { hiero[index] + "-" + hiero[index + 1] }, 0);
			log.info("new value = " + previousValue);
		}

		if (substring.equals(".t")) {
			previousValue = "." + previousValue;
			previousType = Messages.getString("FEMININE_GRAMMATICAL_KIND");
		}
	}

	/**
	 * check if the hieroglyph at this index has a uniliteral type;
	 * a "1_" entry in sortedPhInfo forces the hieroglyph to be uniliteral.
	 *
	 * @param index
	 * @throws EvlelinAPIException
	 * @return 1 if the type is uniliteral, else 0
	 */
	private int verificationForUniliteral(int index) throws EvlelinAPIException {
		int ok = 0;
		String type = phInfo.get(hiero[index]);
		newValue = null;


		// Here type is never null, and it is not plain uniliteral; a "1_" key in sortedPhInfo
		// forces the sign to be uniliteral and stores its own transliteration in newValue for the
		// phonetic-complement test.
		if ((type != null) && (!(type.equals(Messages.getString("UNILITERAL"))))) {
			// some hieroglyphs need to be uniliteral
			if (sortedPhInfo.containsKey("1_" + hiero[index])) {
				type = Messages.getString("UNILITERAL");
				setUnilitere = true;
				newValue = gm.toTransliteration(new String[]{ hiero[index] }, 0);
				log.info(type);
			}

			if(type.contains(Messages.getString("UNILITERAL"))){
				this.index = index;
				ok = 1;
			}
		}

		return ok;
	}

	/**
	 * replace all caracter except alphabet caracter and special caracter
	 * special caracter for TransliterationManager class: . _ ^)=
	 */
	private void clearTransliteration (){
		String str = "";
		Pattern p = Pattern.compile(patternForTransliteration);
		Matcher mat = p.matcher(transliteration);
		while (mat.find()) {
			str = str + mat.group();
		}

		// Zeros are filtered out by the pattern above, so this branch never finds "jw0" and the
		// replace has no effect.
		if ((str.length()>=3) && (str.substring(0, 3).equals("jw0"))){
			str = str.replace("0", "");
		}
		transliteration = str;
	}

    /**
     *
     * @return the potential sign at position of start
     */
    private String getPotentialSign() {
    	if (start >= transliteration.length()) {
    		return "";
    	} else {
	    	// Narrows the window so start+step+1 never passes the end; e.g. length 5, start 3,
	    	// step 4 gives step 1 and the substring "xx" of the last two characters.
	    	if (start+step+1 > transliteration.length()) {
	    		step = transliteration.length() - start - 1;
	    		if (step < 0) {
	    			step = 0;
	    		}
	    	}
			return transliteration.substring(start, start+step + 1);
    	}
	}

}
