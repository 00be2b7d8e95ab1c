/*
 * Analyses a sequence of hieroglyph codes. The constructor cleans the input string and splits it
 * into one code per capital letter. Depending on the output mode, analyze then lists each sign's
 * grammatical type, its transliteration, a phonetic reading, or subject and predicate labels. Both
 * the type pass and the transliteration pass walk the codes left to right, first checking whether
 * the sequence opens with two PPA indicator signs, then trying longest-match noun, preposition and
 * pronoun lookups. The matchers share instance fields: step tells the loop how many codes a match
 * consumed, value and hieroglyph carry the current sign, and previousValue, previousType and
 * preposition feed the subject and predicate detection recorded in proposition.
 */
package org.evlelin.grammar.integration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.GrammarManager;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.impl.grammar.Messages;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.model.Hieroglyph;
import org.evlelin.impl.grammar.model.Noun;
import org.evlelin.impl.grammar.model.Preposition;
import org.evlelin.impl.grammar.model.Pronoun;
import org.evlelin.impl.grammar.model.Proposition;
import org.evlelin.impl.grammar.model.Sign;
import org.evlelin.tools.StringToolbox;

/**
 * Implements IGlobals to use the output-mode constants, the match limits and patternForHieroglyph
 * without qualification.
 */
public class HieroglyphManager implements IGlobals {

	/** Logger */
	static final Logger log = Logger.getLogger(HieroglyphManager.class);


	/**
	 * Results of the last pass, usually one entry per sign or match; analyze converts it to the
	 * returned array.
	 */
	private ArrayList<String> output;
	
    /**
     * Codes after cleaning and splitting, each starting with its capital letter; stays null when
     * the constructor gets null or an empty string.
     */
    private ArrayList<String> listHieros;
    
    private GrammarManager gm;
    
    private HashMap<String, String> phInfo;
    
    private int typeOutput;
    
    /**
     * Transliteration of the current sign; the transliteration matchers, pcEntity and
     * getValueForSpecialCase all write it, and the loop reads it after them.
     */
    private String value;
    
    /**
     * Value of the preceding sign. The transliteration pass compares it with "jw" to detect the
     * subject, and the type pass stores only multi-character values here for getPC.
     */
    private String previousValue;
    
    /**
     * Type label of the preceding sign; a noun or pronoun counts as subject only when this equals
     * the INDICATOR_PPA label.
     */
    private String previousType;
    
    private Hieroglyph hieroglyph;
    
    /**
     * Set when the first two codes are both PPA indicator signs; pronoun matching runs only then.
     */
    private boolean ppa;
    
    /**
     * Number of codes consumed by the last matcher that ran, or 0 when it found nothing or matched
     * a single code; the passes add step-1 to their index so that the loop increment lands just
     * past the match.
     */
    private int step;
    
    /**
     * Index of the last code of the most recent preposition match, -1 before any; a noun at this
     * index + 1 becomes the predicate.
     */
    private int preposition;
    
    private Proposition proposition;

	/**
	 * Leaves listHieros null for null or empty input, in which case analyze returns an empty array
	 * and propositionIsCorrect returns false.
	 */
	public HieroglyphManager(String listHieros, 
    						 GrammarManager gm, 
    						 HashMap<String, String> phInfo, 
    						 int typeOutput) {
		
		if(listHieros != null && 
		   !listHieros.equals("")) {
		
			String newStr = epurateListHieros(listHieros);
			this.listHieros = splitListOfHieroglyphs(newStr);
		}
		
		this.gm = gm;
    	this.phInfo = phInfo; 
    	
    	output = new ArrayList<String>();
    	this.typeOutput = typeOutput;
    	proposition = new Proposition();
    	
    	previousType = "";
      	previousValue = "";
      	value = "";
      	preposition = -1;
	}
	
	/**
	 * Leaves typeOutput at 0 and previousType null; propositionIsCorrect only takes the
	 * transliteration path, which reads previousValue instead.
	 */
	public HieroglyphManager(String listHieros, 
			 				 GrammarManager gm, 
			 				 HashMap<String, String> phInfo) {

		if(listHieros != null && 
		   !listHieros.equals("")) {

			String newStr = epurateListHieros(listHieros);
			this.listHieros = splitListOfHieroglyphs(newStr);
		}

		this.gm = gm;
		this.phInfo = phInfo; 

		output = new ArrayList<String>();
		proposition = new Proposition();

		previousValue = "";
		value = "";
		preposition = -1;
	}

	/**
	 * Runs the pass chosen by typeOutput. The reading modes return their single string directly;
	 * the others return whatever output holds, so an unmatched mode gives an empty array. Fields
	 * such as output, ppa and proposition are not reset, so a second call continues from the state
	 * left by the first.
	 */
	public String[] analyze() throws EvlelinAPIException {
		
		log.info("** analyze for " + listHieros);
		
		if (listHieros!=null && 
			!listHieros.equals("")) {		
			
			
			if (typeOutput == TO_TYPE) {
			
				toType();
			}
			if (typeOutput == TO_TRANSLITERATION) {
			
				toTransliteration();
			}
			
			if (typeOutput == TO_READ) {
			
				return new String[] {toRead(false) };
			}
			
			if(typeOutput == TO_READ_COMPLETE) {
				
				return new String[] {toRead(true) };
			}
			
			if(typeOutput == TO_FORMAT) {
				
				toFormat();
			}
		}
		
		log.info("**end - analyze");
		
		return StringToolbox.convertToStringArray(output);
	}
	
	/**
	 * Splits on ';' after dropping every square bracket, e.g. "[A1;B2]" gives A1 and B2.
	 */
	public static String[] getListOfHieroglyphs(String list) {
		
		list = list.replace("[", "");
		list = list.replace("]", "");
		
		return list.split("\\;");
	}
	
	/**
	 * Drops '[' and '-' and removes ';'-delimited letter-and-digit segments. It then starts a new
	 * token at every capital A to Z, so "A1G17" gives A1 and G17, while a lower-case letter such
	 * as the a in Aa1 stays inside its token. An empty input still yields one empty token.
	 */
	public static ArrayList<String> splitListOfHieroglyphs(String list) {
		
		list = list.replace("[", "");
		list = list.replace("-", "");	
		
		// Each replacement turns a whole segment such as ";ab12;" into one ';', keeping a
		// separator for the next match; the ']' forms drop the segment entirely.
		String expr = Pattern.quote(";")+"(\\D{1,2})(\\d{1,2})"+Pattern.quote(";");
		list = list.replaceAll(expr, ";");
		
		expr = Pattern.quote(";")+"(\\D{1,2})(\\d{1,2})(\\D{1,2})(\\d{1,2})"+Pattern.quote(";");
		list = list.replaceAll(expr, ";");
		
		expr = Pattern.quote(";")+"(\\D{1,2})(\\d{1,2})"+Pattern.quote("]");
		list = list.replaceAll(expr, "");
		
		expr = Pattern.quote(";")+"(\\D{1,2})(\\d{1,2})(\\D{1})"+Pattern.quote("]");
		list = list.replaceAll(expr, "");
		
		char[] cars = list.toCharArray();
		String tmp = "";
		ArrayList<String> split = new ArrayList<String>();
		for(int i=0; i<cars.length;i++) {
						
			if(!tmp.equals("") && 
			   (cars[i] >= 'A' && cars[i] <= 'Z') ) {
				
				split.add(tmp);
				tmp = ""; 
			}
			
			tmp += cars[i]; 
		}
		
		// Adds the last token, which the loop never flushes.
		split.add(tmp);
		
		for(int i=0;i<split.size();i++) {
			
			log.info("splitListOfHieroglyphs = " + split.get(i));
		}
		
		return split;
	}
	
	/**
	 * Runs the format pass and accepts the sequence when it found a subject or a predicate and the
	 * subject's location does not come after the predicate's.
	 */
	public boolean propositionIsCorrect(int type) throws EvlelinAPIException {
		
		if(listHieros == null) {
			
			return false;
		}
		
		toFormat();
		
		if(proposition == null) {
			
			return false;
		}
		
		if (!proposition.isSubject() &&
			!proposition.isPredicate()) {
			
			return false;
		}
		
		if(proposition.getLocationSubject()>proposition.getLocationPredicate()) {
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * Removes each annotation running from a ';' up to the next ']', then keeps only the
	 * concatenated matches of patternForHieroglyph. Every ';' needs a later ']'; otherwise indexOf
	 * gives -1 and substring throws StringIndexOutOfBoundsException.
	 */
	private String epurateListHieros(String sequence) {
		
		String ret = "";
		int index = 0;
		while(sequence.indexOf(";")>=0) {
			
			if(index>0) {
				
				// From the second round on, the ']' left by the previous removal is deleted first,
				// so it cannot close the next annotation.
				sequence = sequence.replaceFirst("\\]", "");				
			}
			
			int pos1 = sequence.indexOf(";");
			int pos2 = sequence.indexOf("]", pos1);
			
			// String.replace removes every occurrence of the segment, so identical annotations
			// vanish in one round; e.g. "[A1;x]" becomes "[A1]".
			sequence = sequence.replace(sequence.substring(pos1,pos2), "");			
			
			index++;
		}
		
		// now define the code to isolate the hieroglyph code
		Pattern pattern = Pattern.compile(patternForHieroglyph);
		
		Matcher matcher = pattern.matcher(sequence);
	    
		// Text between matches is dropped.
		while(matcher.find()) {
			
			ret += matcher.group();
	    	
		}
	    
	    return ret;
	}

	
	// private methods
	private void toFormat() throws EvlelinAPIException {

		// Gives "?" unless the sequence opens with the two PPA indicator signs. This check adds
		// "jw" to output and sets ppa; toTransliteration repeats it and runs only for its effect
		// on proposition, and the clear below discards its entries before the SUBJECT and
		// PREDICATE labels are added.
		if (isIndicatorPPA_transliteration() == 0) {
			
			output.add("?");
		}
		else {
			toTransliteration();
			output.clear();
			
			if(proposition.isSubject()) {
				
				output.add(Messages.getString("SUBJECT"));
			}
			
			if(proposition.isPredicate()) {
				
				output.add(Messages.getString("PREDICATE"));
			}
			
			
			
		}
		
	}
	
	private void toTransliteration() throws EvlelinAPIException {
			
		// Starts at 2 to skip the indicator pair when present, else 0. The && chain below tries
		// noun, then preposition, then pronoun, and stops at the first success, so that matcher's
		// step and value stand.
		for (int i=isIndicatorPPA_transliteration(); i<listHieros.size(); i++) {
								
			hieroglyph = new Hieroglyph(listHieros, i, phInfo);					
			
			// Single-sign transliteration, kept when no matcher overwrites value.
			value = gm.toTransliteration(new String[] {listHieros.get(i)}, 0);
			
			if (!nounTransliteration(i) && 
				!prepositionTransliteration(i) &&
				!pronounTransliteration(i)) {
				
				// special case
				if ( (i+1) < listHieros.size() &&
					 listHieros.get(i).equals(listHieros.get(i+1)) ) {
					
					// A run of an identical code is read together, e.g. A,A,A at i gives 2 and the
					// index skips both repeats. This local step shadows the field, which is 0 here
					// because every matcher failed.
					int step = getNextValues(i);
					
					value = getValueForSpecialCase(step, i);
					
					i += step;
				}
				else {
					
					// determinative
					determinerTransliteration(i);
				}
				
			}
			
			// A code that is not in the sign table has no value and adds nothing.
			if (value == null) {
				
				value = "";
			}
			
			if (!value.equals("")) {
			
				output.add(value);
			}
			
			// e.g. a three-code noun at i=4 leaves step 3, so i becomes 6 and the loop increment
			// continues at 7.
			if (this.step > 0) {
		
				i += this.step-1;
			}
			
			// Read by the next sign's subject check, which looks for "jw".
			previousValue = value;					
		}
		
		// When the indicator is present but no subject was found, a "0" goes right after the
		// leading "jw".
		if (ppa && !proposition.isSubject()) {
		
			output.add(1,"0");
		}
	}

	private void toType() throws EvlelinAPIException {
		
		// Same walk as toTransliteration but records a type label per sign; the ideogram and
		// determinative checks run first, and the noun, preposition and pronoun matchers may
		// overwrite their label.
		for (int i=isIndicatorPPA_hieroglyph(); i<listHieros.size(); i++) {
			
			hieroglyph = new Hieroglyph(listHieros, i, phInfo);
			
			ideogramEntity(i);
			
			determinerEntity(i);
			
			if (!nounEntity(i) && 
				!prepositionEntity(i) &&
				!pronounEntity(i)) {
				
				// special case
				if ( (i+1) < listHieros.size() &&
					 listHieros.get(i).equals(listHieros.get(i+1)) ) {
					
					int step = getNextValues(i);
					
					hieroglyph.setType(hieroglyph.getTypeForSpecialCase(step, i));					
										
					i += step;
				}
				else {
					
					// check if PC
					pcEntity(i);					
				}
				
			}
			
			
			String tr = gm.toTransliteration(new String[] {listHieros.get(i)}, 0);
			if(tr != null &&
			   tr.length()>1) {
							
				// Only multi-character transliterations become previousValue, so getPC compares a
				// one-letter sign with the last longer value.
				previousValue = gm.toTransliteration(new String[] {listHieros.get(i)}, 0);
			}
			
			if (hieroglyph.getType() != null) {
			
				output.add(hieroglyph.getType());
			}
			else {
				output.add("?");
			}

			if (this.step > 0) {
		
				i += this.step-1;
			}
			
			previousType = hieroglyph.getType();
		}
		
		// Inserts the label right after the leading indicator entry, as the "0" is inserted in the
		// transliteration pass.
		if (ppa && 
			!proposition.isSubject()) {
			
			output.add(1, Messages.getString("DEMONSTRATIVE_PRONOUN"));
		}
	}
	
	private String toRead(boolean complete) throws EvlelinAPIException {

		// Joins the transliteration and turns ".t" into plain "t". It then asks the grammar
		// manager for the phonetic reading and strips space-preceded parenthesised groups of 1 to
		// 20 non-digit characters.
		toTransliteration();
		
		String tr = StringToolbox.convertToString(output); 
		
		tr = tr.replace(".t", "t");
		
		String res = gm.toPhoneticRead(new String[] {tr}, complete );
		
		if (res.contains("(")) {
		
			String expr = Pattern.quote(" (")+"(\\D{1,20})"+Pattern.quote(")");
			res = res.replaceAll(expr, "");
		}
		
		return res;
	}
	
	/**
	 * An ideogram determinative takes over the previous sign, whose label is removed from output
	 * unless it is the feminine label. A sign that is itself an ideogram is labelled IDEOGRAM only
	 * when it has no type yet and is not a determinative; otherwise it is labelled SEVERAL_TYPES.
	 */
	private void ideogramEntity(int i) {
		
		// check for ideogram through determinative
		if(hieroglyph.isDeterminer() &&
		   hieroglyph.getDeterminerObj().isUsedForIdeogram()) {
			
			hieroglyph.setType(Messages.getString("IDEOGRAM"));
			
			if(output.size() > 0) {
				
				int index = output.size()-1;
				
				if(!output.get(index).equals(Messages.getString("FEMININE_GRAMMATICAL_KIND"))) {
				
					output.remove(index);
				}
			}

		}
		else {

			// check for ideogram through sign
			if(hieroglyph.isIdeogram()) {
				
				if(hieroglyph.getType()==null && !hieroglyph.isDeterminer()) {
					
					hieroglyph.setType(Messages.getString("IDEOGRAM"));
				}
				else {
					
					hieroglyph.setType(Messages.getString("SEVERAL_TYPES"));
				}

			}			
		}

	}
	
	/**
	 * For a determinative not used as an ideogram: the feminine kind gives the feminine label, an
	 * untyped sign takes the label from getDeterminer, and an already typed one becomes
	 * SEVERAL_TYPES.
	 */
	private void determinerEntity(int i) {
		
		if(hieroglyph.isDeterminer() &&
		   !hieroglyph.getDeterminerObj().isUsedForIdeogram()) {
			
			if(hieroglyph.getDeterminerObj().isFeminineGrammaticalKind()) {
				
				hieroglyph.setType(Messages.getString("FEMININE_GRAMMATICAL_KIND"));
			}
			else {
			
				if(hieroglyph.getType()==null) {
					
					hieroglyph.setType(hieroglyph.getDeterminer(i));
				}
				else {
					
					hieroglyph.setType(Messages.getString("SEVERAL_TYPES"));
				}
			}
		}
		
	}
	
	private boolean prepositionEntity(int i) {
		
		// Longest match first: joins step codes with '-' and shrinks to a single code, e.g. step 3
		// at i=2 tries c2-c3-c4, then c2-c3, then c2.
		boolean prep = false;
		
		step = MAX_PART_OF_PREPOSITION;
		
		boolean go = true;
		boolean found = false;
		Preposition preposition = null;
		String key = "";
		
		while(go) {
			
			key = getPotentialSign(i);
			
			preposition = Preposition.getSeek().get(key);
			
			if(preposition != null) {
				
				found = true;
				break;
			}
			
			if(step==1) {
				
				break;
			}
			
			step--;
			
		}
		
		// A key that is also in the pronoun table is not taken as a preposition.
		if(found &&
		   Pronoun.getSeek().containsKey(key)) {
			
			found = false;
		}
		
		if(found) {
			
			hieroglyph.setType(Messages.getString("PREPOSITION"));
			
			prep = true;
			
			// Index of the last matched code, e.g. step 2 at i=5 gives 6.
			this.preposition = i + (step - 1);
			
			// A one-code match reports 0 so that the caller's index += step-1 is skipped.
			if(step==1) {
				
				step = 0;
			}
			
		}
		else {
			
			step = 0;
		}
		
		return prep;
	}
	
	
	private boolean nounEntity(int i) {
		
		// Same longest-match search over the noun table; labels the sign NOUN and updates
		// proposition.
		boolean nounFound = false;
		
		step = MAX_PART_OF_NOUN;
		
		boolean go = true;
		boolean found = false;
		Noun noun = null;
		
		while(go) {
			
			String cs = getPotentialSign(i);
			
			noun = Noun.getSeek().get(cs);
			
			if(noun != null) {
				
				found = true;
				break;
			}
			
			if(step==1) {
				
				break;
			}
			
			step--;
			
		}
		
		if(found) {
			
			hieroglyph.setType(Messages.getString("NOUN"));
			
			nounFound = true;
			
			if(step==1) {
				
				step = 0;
			}
			
			// begin proposition functionality
			// find subject
			if(!proposition.isSubject() &&
			   i>0 &&
			   !hieroglyph.getType().equals(Messages.getString("FEMININE_GRAMMATICAL_KIND"))) {
				
				// The subject flag becomes true only when the previous sign was labelled as the
				// PPA indicator; until then, the location moves to each new noun.
				proposition.setSubject(previousType.equals(Messages.getString("INDICATOR_PPA")));
				proposition.setLocationSubject(i);
			}
			
			// find predicate
			if(!proposition.isPredicate() &&
				i>0 &&
				proposition.isSubject() &&
				preposition == i-1) {
				
				// Once a subject exists, a noun directly after the last preposition's final code
				// is the predicate.
				proposition.setPredicate(true);
				proposition.setLocationPredicate(i);
			}
					
		}		
		else {
			
			step = 0;
		}
		
		return nounFound;
	}
	
	private boolean pronounEntity(int i) {
		
		// Runs only after the indicator pair, and only when the sign already has a non-ideogram
		// type. A feminine determinative overrides the match and counts as no pronoun, letting the
		// caller fall back to the repeat or PC checks.
		boolean pro = false;
		
		if(hieroglyph.getType()!=null &&
		   !hieroglyph.getType().equals(Messages.getString("IDEOGRAM")) &&
		   ppa) {
			
			step = MAX_PART_OF_PRONOUNS;
			
			boolean go = true;
			boolean found = false;
			Pronoun pronoun = null;
			
			String potential = "";
			
			while(go) {
				
				potential = getPotentialSign(i);
				
				pronoun = Pronoun.getSeek().get(potential);
				
				if(pronoun != null) {
					
					found = true;
					
					break;
				}
				
				if(step==1) {
					
					break;
				}
				
				step--;
			}
			
			if(found) {
				
				pro = true;
				
				if(!pronoun.isDemonstrative()) {
				
					hieroglyph.setType(Messages.getString("SUFFIX_PRONOUN"));
				}
				else {
					
					hieroglyph.setType(Messages.getString("DEMONSTRATIVE_PRONOUN"));
				}
				
				
				// exception with feminin grammatical kind
				if(hieroglyph.isDeterminer() && 
				   hieroglyph.getDeterminerObj().isFeminineGrammaticalKind()) {
				
					hieroglyph.setType(Messages.getString("FEMININE_GRAMMATICAL_KIND"));
					
					step = 0;
					
					pro = false;
				}
				
				if(step==1) {
					
					step = 0;
				}
				
				// begin proposition functionality
				// find subject
				if(!proposition.isSubject() &&
				   i>0 &&
				   !hieroglyph.getType().equals(Messages.getString("FEMININE_GRAMMATICAL_KIND"))) {
					
					proposition.setSubject(previousType.equals(Messages.getString("INDICATOR_PPA")));
					proposition.setLocationSubject(i);
				}
				
			}
			else {
				
				step = 0;
			}
			
		}
		
		return pro;
	}
	
	private boolean indicatorPPAEntity(int i) throws EvlelinAPIException {
		
		// True when the codes at i and i+1 are both in the sign table and both PPA indicators;
		// also labels the current hieroglyph. The local ppa leaves the field untouched.
		boolean ppa = false;
		
		Sign sign = Sign.getSeek().get(listHieros.get(i));
		
		if(sign!=null) {
			
			if(sign.isIndicatorPPA()) {
				
				if(i+1 < listHieros.size()) {
					
					Sign next = Sign.getSeek().get(listHieros.get(i+1));
					
					if(next != null && next.isIndicatorPPA()) {
						
						hieroglyph.setType(Messages.getString("INDICATOR_PPA"));
						
						ppa = true;
					}
				}
			}
		}
		
		return ppa;
	}
	
	private void pcEntity(int i) throws EvlelinAPIException {
		
		// A determinative uses "0" in place of a transliteration. From the second sign on, an
		// already typed sign whose value is one character long is marked PC when previousValue
		// contains it.
		value = "0";
		
		if(!hieroglyph.isDeterminer()) {
			
			value = gm.toTransliteration(new String[] {listHieros.get(i)}, 0);
		}
			
		if(hieroglyph.getType() != null) {
					
			if(i > 0 && value != null && getLength(value) == 1) {
				
				hieroglyph.setType(getPC(value, i));
			}
		}
	}
	
	
	private boolean nounTransliteration(int i) {
		
		// Noun match for the transliteration pass: value becomes the noun's values joined with
		// ';', and subject and predicate are detected from previousValue, where "jw" marks the
		// indicator pair.
		boolean nameFound = false;
		
		step = MAX_PART_OF_NOUN;
		
		boolean go = true;
		boolean found = false;
		Noun name = null;
		
		while(go) {
			
			String cs = getPotentialSign(i);
			
			name = Noun.getSeek().get(cs);
			
			if(name != null) {
				
				found = true;
				break;
			}
			
			if(step==1) {
				
				break;
			}
			
			step--;
		}
		
		if(found) {
			
			value = StringToolbox.convertToString(name.getValue(), ";");
			
			nameFound = true;
			
			if(step==1) {
				
				step = 0;
			}
			
			// begin proposition functionality
			// find subject
			if(!proposition.isSubject() &&
			   i>0 &&
			   !value.equals(".t")) {
				
				proposition.setSubject(previousValue.equals("jw"));
				proposition.setLocationSubject(i);
			}
			
			// find predicate
			if(!proposition.isPredicate() &&
				i>0 &&
				proposition.isSubject() &&
				preposition == i-1) {
				
				proposition.setPredicate(true);
				proposition.setLocationPredicate(i);
			}
					
		}		
		else {
			
			step = 0;
		}
				
		return nameFound;
	}
	
	private boolean prepositionTransliteration(int i) {
		
		boolean prep = false;
		
		step = MAX_PART_OF_PREPOSITION;
		
		boolean go = true;
		boolean found = false;
		Preposition preposition = null;
		String key = "";
		
		while(go) {
			key = getPotentialSign(i);
			
			preposition = Preposition.getSeek().get(key);
			
			if(preposition != null) {
				
				found = true;
				break;
			}
			
			if(step==1) {
				
				break;
			}
			
			step--;
			
		}
		
		if(found &&
		   Pronoun.getSeek().containsKey(key)) {
			
			found = false;
		}
		
		if(found) {
			
			// As in prepositionEntity, the position of the last matched code is recorded for the
			// predicate check.
			value = preposition.getValue();
			
			prep = true;
			
			this.preposition = i + (step - 1);
			
			if(step==1) {
				
				step = 0;
			}
			
		}
		else {
			
			step = 0;
		}
		
		return prep;
		
	}
	
	private boolean pronounTransliteration(int i) {
		
		boolean pro = false;
		
		if(ppa) {
			
			step = MAX_PART_OF_PRONOUNS;
						
			boolean go = true;
			boolean found = false;
			Pronoun pronoun = null;
			
			while(go) {
				
				pronoun = Pronoun.getSeek().get(getPotentialSign(i));
				
				if(pronoun != null) {
					
					found = true;
					
					break;
				}
				
				if(step==1) {
					
					break;
				}
				
				step--;
			}
			
			if(found) {
				
				value = pronoun.getValue();
				
				pro = true;
				
				// exception with feminin grammatical kind
				if(hieroglyph.isDeterminer() && 
				   hieroglyph.getDeterminerObj().isFeminineGrammaticalKind()) {
				
					// Feminine determinative override: the sign reads as the ".t" ending and
					// counts as no pronoun.
					value = ".t";
					
					step = 0;
					
					pro = false;
				}
				
				if(step==1) {
					
					step = 0;
				}
				
				// begin proposition functionality
				// find subject
				if(!proposition.isSubject() &&
				   i>0 &&
				   !value.equals(".t")) {
					
					proposition.setSubject(previousValue.equals("jw"));
					proposition.setLocationSubject(i);
				}
			
				// find predicate
				if(!proposition.isPredicate() &&
					i>0 &&
					proposition.isSubject() &&
					!previousValue.equals("jw")) {
					
					// Here the predicate is any pronoun after the subject that does not directly
					// follow "jw".
					proposition.setPredicate(true);
					proposition.setLocationPredicate(i);
				}
				
			}
			else {
				
				step = 0;
			}
			
		}
		
		return pro;
	}
	
	private void determinerTransliteration(int i) {
		
		// Otherwise value keeps the single-sign transliteration set by the loop.
		if(hieroglyph.isDeterminer() && 
		   hieroglyph.getDeterminerObj().isFeminineGrammaticalKind()) {
		
			value = ".t";
		} 
		
	}
	
	private int isIndicatorPPA_transliteration() throws EvlelinAPIException {
		
		// Returns 2, the length of "jw", which equals the two indicator codes to skip; returns 0
		// when they are absent.
		int start = 0;
		
		hieroglyph = new Hieroglyph(listHieros, 0, phInfo);
		if(indicatorPPAEntity(0)) {
			
			previousValue = "jw";
			value = "jw";
			output.add(value);
			ppa = true;
			start+=value.length();
		}
		
		return start;
	}
	
	private int isIndicatorPPA_hieroglyph() throws EvlelinAPIException {
		
		// Returns 2 to skip both indicator codes, 0 otherwise.
		int start = 0;
		
		hieroglyph = new Hieroglyph(listHieros, 0, phInfo);
		if(indicatorPPAEntity(0)) {
			
			previousType = Messages.getString("INDICATOR_PPA");
			output.add(previousType);
			ppa = true;
			start+=2;
		}
		
		return start;
	}
	
	private int getLength(String value) {
		
		// Length with '.', ')', '_' and '^' ignored, e.g. ".t" counts as 1.
		value = value.replace(".", "");
		value = value.replace(")", "");
		value = value.replace("_", "");
		value = value.replace("^", "");
		
		return value.length();
	}

	/**
	 * Counts the repeats of the code at currentIndex that directly follow it; e.g. A,A,B,B gives 1
	 * for index 0.
	 */
	private int getNextValues(int currentIndex) {
		
		int step = 0;
		
		for(int i=currentIndex+1;i<listHieros.size();i++) {
			
			if(listHieros.get(i).equals(listHieros.get(i-1))) {
				
				step++;
			}
			else {
				
				break;
			}
		}
		
		return step;
	}
	
	private String getValueForSpecialCase(int step, int i) throws EvlelinAPIException {
		
		// Tries the whole run joined by '-' (A,A,A gives A-A-A), then the step repeats after i
		// concatenated (AA), then the single code; the result is also stored in value.
		String id = listHieros.get(i);
		
		for(int j=1; j<=step; j++) {
			
			id += "-" + listHieros.get(i+j);
		}

		value = gm.toTransliteration(new String[] {id}, 0);
		
		if(value == null) {
			
			id = "";
			
			for(int j=1; j<=step; j++) {
				
				id += listHieros.get(i+j);
			}

			value = gm.toTransliteration(new String[] {id}, 0);
		}
		
		if(value == null) {
		
			value = gm.toTransliteration(new String[] {listHieros.get(i)}, 0);
		}
		
		return value;
	}
	
	private String getPC(String value, int i) throws EvlelinAPIException {
		
		// Returns the hieroglyph's type, changed to PC only on a match.
		if(previousValue != null) {
			
			if(previousValue.contains(value)) {
				
				hieroglyph.setType(Messages.getString("PC"));						
			}
		}
		
		return hieroglyph.getType();
	}

	private String getPotentialSign(int i) {
		
		// When fewer than step codes remain, step is cut to the remaining count, and the caller
		// sees this change; e.g. with 5 codes, i=3 and step 4, step becomes 2 and the key is
		// c3-c4.
		if(i+step>listHieros.size()) {
			
			step = listHieros.size()-i;
		}
		
		String id = "";
		
		for(int j=i; j<i+step; j++) {
			
			if(j>i) {
				
				id += "-";
			}
			
			id += listHieros.get(j);
			
		}
		
		return id;
	}
}
