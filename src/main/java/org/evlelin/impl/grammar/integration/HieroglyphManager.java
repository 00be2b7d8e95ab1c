/*
 * Analyses a sequence of hieroglyph sign codes and, depending on the chosen output kind, produces
 * grammatical type labels, transliterations, a phonetic reading, or subject and predicate labels.
 * The constructors clean bracketed category notes out of the input string and split it into sign
 * codes at each uppercase letter. Each pass then walks those codes, trying at each position the
 * longest multi-sign noun, preposition and pronoun in the lookup tables, then runs of repeated
 * signs, then single-sign rules. The search methods share the step field with the walking loop so
 * it can skip matched signs, and they record subject and predicate positions in a Proposition as
 * the walk goes. A leading pair of PPA indicator signs turns on pronoun matching, and results
 * build up in output, which only toFormat clears.
 */
package org.evlelin.impl.grammar.integration;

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

public class HieroglyphManager implements IGlobals{
	
	static final Logger log = Logger.getLogger(HieroglyphManager.class);
	
    /**
     * Each pass appends to this and only toFormat clears it, so calling analyze or
     * propositionIsCorrect twice on one instance repeats entries.
     */
    private ArrayList<String> output;
    /**
     * Sign codes split from the input, such as A1 and G17; this stays null when the input is null
     * or empty, and analyze then runs no pass.
     */
    private ArrayList<String> listHieros;
    private GrammarManager gm;
    private HashMap<String, String> phInfo;
    private int typeOutput;
    /**
     * Result for the current sign in transliteration passes; the search methods overwrite it, and
     * toTransliteration appends it when it is non-empty.
     */
    private String value;
    /**
     * Value and type of the previous sign; subject detection checks them for the PPA indicator, jw
     * or the INDICATOR_PPA label.
     */
    private String previousValue;
    private String previousType;
    private Hieroglyph hieroglyph;
    /**
     * Set once a leading PPA indicator pair is found and never reset; the pronoun searches run
     * only while it is true.
     */
    private boolean ppa;
    /**
     * Each search sets this to its match length (clamped by getPotentialSign) and zeroes it for
     * single-sign or failed matches, so the walking loop skips step-1 extra signs only after
     * multi-sign matches.
     */
    private int step; //nombre de signes examines ensemble
    /**
     * Index of the last sign of the latest preposition, or -1 before any; a noun at the next index
     * becomes the predicate.
     */
    private int preposition;  //pour la gestion de la localisation de la preposition
    private Proposition proposition;

	/**
	 * Splits the input only when it is non-empty; typeOutput selects the pass that analyze runs,
	 * and preposition starts at -1 so that no noun at index 0 can count as following one.
	 */
	public HieroglyphManager(String hieros, GrammarManager gm,
			HashMap<String, String> phInfo, int typeOutput) {
		
		if (hieros != null && !hieros.equals("")){
			listHieros = HieroglyphManager.splitListOfHieroglyphs(epurateListHieros(hieros));
		}
		this.gm = gm;
		this.phInfo = phInfo;		
		output = new ArrayList<String>();
		this.typeOutput = typeOutput;
		proposition = new Proposition();
		previousType = "";
		previousValue = "";
		value ="";
		this.preposition = -1;
		
	}

	/**
	 * Same as the other constructor, except that typeOutput stays 0 and previousType stays null.
	 */
	public HieroglyphManager(String hieros, GrammarManager gm,
			HashMap<String, String> phInfo) {
		if (hieros != null && !hieros.equals("")){
			listHieros = HieroglyphManager.splitListOfHieroglyphs(epurateListHieros(hieros));
		}
		this.gm = gm;
		this.phInfo = phInfo;		
		output = new ArrayList<String>();		
		proposition = new Proposition();
		previousValue = "";
		value ="";
		this.preposition = -1;
	}

	/**
	 * Runs the pass chosen by typeOutput; the two reading kinds return their single string at
	 * once, while the others fill output, which is then converted into the returned array.
	 */
	public String[] analyze() throws EvlelinAPIException{
		log.info("** analyze for " + listHieros);
		if (listHieros != null && !listHieros.equals("")){
			if (typeOutput == TO_TYPE){
				this.toType();
			}
			if (typeOutput == TO_TRANSLITERATION){
				this.toTransliteration();
			}
			if (typeOutput == TO_READ){
				return new String[] {this.toRead(false)};
			}
			if (typeOutput == TO_READ_COMPLETE){
				return new String[] {this.toRead(true)};
			}
			if (typeOutput == TO_FORMAT){
				this.toFormat();
			}
		}		
		log.info("**end - analyze");
		return StringToolbox.convertToStringArray(output);
	}
	
	/**
	 * Strips the brackets and splits on semicolons; for example, [A1;G17] gives A1 and G17.
	 */
	public static String [] getListOfHieroglyphs(String str){
		str = str.replace("[", "");
		str = str.replace("]", "");
		return str.split(";");
	}
	
	/**
	 * Removes [ and -, collapses semicolon-delimited code groups, then starts a new entry at each
	 * uppercase letter; for example, A1Aa1G17 gives A1, Aa1 and G17, because lowercase letters do
	 * not split.
	 */
	public static ArrayList<String> splitListOfHieroglyphs(String str){
		str = str.replace("[", "");
		str = str.replace("-", "");
		str = str.replaceAll(Pattern.quote(";") + "(\\D{1,2})(\\d{1,2})" + Pattern.quote(";"), ";");
		str = str.replaceAll(Pattern.quote(";") + "(\\D{1,2})(\\d{1,2})(\\D{1,2})(\\d{1,2})" + Pattern.quote(";"), ";");
		//on change le dernier
		str = str.replaceAll(Pattern.quote(";") + "(\\D{1,2})(\\d{1,2})" + Pattern.quote("]"), "");
		//on change le dernier cas particulier
		str = str.replaceAll(Pattern.quote(";") + "(\\D{1,2})(\\d{1,2})(\\D{1})" + Pattern.quote("]"), "");
		char [] hieros = str.toCharArray();
		String result = "";
		ArrayList<String> listResult  = new ArrayList<String>();
		for (int i = 0; i < hieros.length; i++){
			if (!result.equals("")){
				// Codes 65 to 90 are ASCII A to Z; testing for a non-empty result first keeps the
				// first letter from producing an empty entry.
				if (hieros[i] >= 65 && hieros[i] <= 90){
					listResult.add(result);
					result = "";
				}	
			}
			result = result + hieros[i];
		}
		// Adds the last code; an empty string still yields one empty entry.
		listResult.add(result);
		for (int i = 0; i<listResult.size(); i++){
			log.info("splitListOfHieroglyphs = " + listResult.get(i));
		}
		return listResult;
	}
	
	/*
	 * Propostion correcte si :
	 * 	sujet ou predicat trouvé
	 * 	sujet avant prédicat
	 */
	public boolean propositionIsCorrect(int size) throws EvlelinAPIException{
		// Runs toFormat, which walks the signs and fills the proposition only when a PPA indicator
		// pair leads the list.
		if (listHieros == null){
			return false;
		}
		this.toFormat();
		if (proposition == null){
			return false;
		}
		if (!proposition.isSubject() && !proposition.isPredicate()){
			return false;  
		}
		// Subject and predicate must come in order: a subject at 2 with a predicate at 4 passes,
		// while a subject at 5 with a predicate at 4 fails.
		if (proposition.getLocationSubject() > proposition.getLocationPredicate()){
			return false;
		}
		return true;
	}
	
	/**
	 * Removes each category note, from a semicolon up to the next ], and then keeps only the text
	 * matching patternForHieroglyph. From the second note on, the first remaining ] is also
	 * dropped, so A1;x]G17;y] becomes A1G17] before the pattern runs. A semicolon with no ] after
	 * it makes substring throw.
	 */
	private String epurateListHieros(String hieros){
		int compteur = 0;
		String result = "";
		//tant qu'on trouve le séparateur d'indication catégorie
		while(hieros.indexOf(";") >= 0){
			if (compteur > 0){
				hieros = hieros.replaceFirst("\\]", "");
			}			
			hieros = hieros.replace(hieros.substring(hieros.indexOf(";"), hieros.indexOf("]", hieros.indexOf(";"))), "");
			compteur++;
		}				
		Pattern p = Pattern.compile(patternForHieroglyph);		
		Matcher m = p.matcher(hieros);		
		while (m.find()){
			result = result + m.group();
		}
		return result;
	}

	/**
	 * Without a leading PPA indicator pair this outputs only ?. Otherwise it runs the
	 * transliteration walk for its effect on the proposition, clears output (dropping both jw
	 * entries and the transliteration), and lists the SUBJECT and PREDICATE labels that apply.
	 */
	private void toFormat() throws EvlelinAPIException {
		//test role of PPA
		if (this.isIndicatorPPA_transliteration() == 0 ){  //PPA not found a le role d'indicatif
			output.add("?");
		}else{
			this.toTransliteration();
			output.clear();
			if (proposition.isSubject()){
				output.add(Messages.getString("SUBJECT"));
			}
			if (proposition.isPredicate()){
				output.add(Messages.getString("PREDICATE"));
			}
		}		
	}

	/**
	 * Starts the walk after the indicator pair; at each sign, value begins as that sign's own
	 * transliteration and is replaced by the first of noun, preposition, pronoun, run of repeats
	 * or feminine determiner that applies.
	 */
	private void toTransliteration() throws EvlelinAPIException {
		//test first the PPA
		int i = this.isIndicatorPPA_transliteration();
		for (;i<listHieros.size(); i++){
			hieroglyph = new Hieroglyph(listHieros, i, phInfo);
			value = gm.toTransliteration(new String[] {listHieros.get(i)}, 0);
			if (!nounTransliteration(i)){
				if (!prepositionTransliteration(i)){				
					if (!pronounTransliteration(i)){
						if (i+1 < listHieros.size() && listHieros.get(i).equals(listHieros.get(i+1))){
							// A run of identical signs is read as one unit: for A, A, A at i,
							// count is 2 and i moves to the last A.
							int count = this.getNextValues(i);
							value = this.getValueForSpecialCase(count, i);
							//on décale l'indice
							i+=count;
						}else{
							determinerTransliteration(i);
						}
					}
				}
			}
			// A code that is not in the sign table has no value and adds nothing.
			if (value == null){
				value = "";
			}
			if (!value.equals("")){
				output.add(value);
			}
			// A 3-sign noun at i=2 adds 2 here, and the loop's increment then moves to 5;
			// single-sign and failed matches leave step at 0.
			if (step > 0){
				i+=step-1;
			}
			// Kept for the next sign's subject test, which looks for jw.
			previousValue = value;			
		}		
		// Inserts 0 at index 1, right after the jw added by the indicator test when output began
		// empty.
		if (ppa && !proposition.isSubject()){
			output.add(1, "0");
		}
	} 

	/**
	 * Same walk as toTransliteration but producing type labels: the ideogram and determiner checks
	 * set a first type, the searches may override it, and pcEntity handles the remaining single
	 * signs.
	 */
	private void toType() throws EvlelinAPIException {
		// test the PPA
		int i = this.isIndicatorPPA_hieroglyph();
		for (;i<listHieros.size(); i++){
			hieroglyph = new Hieroglyph(listHieros, i, phInfo);					
			ideogramEntity(i);
			determinerEntity(i);
			if (!nounEntity(i)){
				if (!prepositionEntity(i)){				
					if (!pronounEntity(i)){
						if (i+1 < listHieros.size() && listHieros.get(i).equals(listHieros.get(i+1))){
							int count = this.getNextValues(i);
							hieroglyph.setType(hieroglyph.getTypeForSpecialCase(count, i));
							i+=count;
						}else{
							pcEntity(i);
						}
					}
				}
			}
			// previousValue changes only for transliterations longer than one character, so getPC
			// compares a one-character value against the last longer one.
			String str = gm.toTransliteration(new String[] {listHieros.get(i)}, 0);
			if (str != null && str.length() > 1){
				previousValue = gm.toTransliteration(new String[] {listHieros.get(i)}, 0);
			}
			if (hieroglyph.getType() != null){
				output.add(hieroglyph.getType());
			}else{
				// ? marks a sign that no step gave a type.
				output.add("?");
			}
			if (step > 0){
				i+=step-1;
			}
			previousType = hieroglyph.getType();
		}		
		if (ppa && !proposition.isSubject()){
			output.add(1, Messages.getString("DEMONSTRATIVE_PRONOUN"));
		}
	}

	/*
	 * Etape 1 = avoir la transliteration
	 * Etape 2: Traitement du .t
	 * Etape 3: Appel phonetique
	 */
	private String toRead(boolean complete) throws EvlelinAPIException {
		// After transliteration the joined text has .t turned into t, then gm gives the phonetic
		// reading, and parenthesised notes of up to 20 non-digit characters are stripped; for
		// example, ab (cd) becomes ab.
		this.toTransliteration();
		String str = StringToolbox.convertToString(output);
		str = str.replace(".t", "t");
		str = gm.toPhoneticRead(new String[] {str}, complete);
		if (str.contains("(")){
			str = str.replaceAll(Pattern.quote(" (") + "(\\D{1,20})" + Pattern.quote(")"), "");
		}
		return str;
	}

	/**
	 * A determiner used as an ideogram becomes IDEOGRAM and removes the previous output entry
	 * unless that entry is the feminine label. A plain ideogram gets IDEOGRAM, or SEVERAL_TYPES
	 * when it already has a type or is also a determiner.
	 */
	private void ideogramEntity(int i) {
		if (hieroglyph.isDeterminer() && hieroglyph.getDeterminerObj().isUsedForIdeogram()){ //Determinant servant pour ideogramme
			hieroglyph.setType(Messages.getString("IDEOGRAM"));
			//on regarde de pas avoir de determinant detecte juste avant
			if (output.size() > 0){
				int last = output.size()-1;
				if (!output.get(last).equals(Messages.getString("FEMININE_GRAMMATICAL_KIND"))){
					output.remove(last);
				}				
			}			
		}else if (hieroglyph.isIdeogram()){
			if (hieroglyph.getType() == null && !hieroglyph.isDeterminer()){
				hieroglyph.setType(Messages.getString("IDEOGRAM"));
			}else{
				hieroglyph.setType(Messages.getString("SEVERAL_TYPES"));
			}		
		}
	}

	/**
	 * Runs after ideogramEntity, so a non-ideogram determiner on a sign that already has a type
	 * becomes SEVERAL_TYPES; feminine determiners get the feminine label.
	 */
	private void determinerEntity(int i) {
		if (hieroglyph.isDeterminer() && !hieroglyph.getDeterminerObj().isUsedForIdeogram()){
			if (hieroglyph.getDeterminerObj().isFeminineGrammaticalKind()){
				hieroglyph.setType(Messages.getString("FEMININE_GRAMMATICAL_KIND"));
			}else{
				if (hieroglyph.getType() == null){
					hieroglyph.setType(hieroglyph.getDeterminer(i));
				}else{
					hieroglyph.setType(Messages.getString("SEVERAL_TYPES"));
				}			
			}
		}
	}

	/**
	 * Tries keys of MAX_PART_OF_PREPOSITION signs down to one, joined by -, and stops at the
	 * longest key in the preposition table; the loop ends only by break.
	 */
	private boolean prepositionEntity(int i) {
		boolean ret = false;			
			//get list of potential hieros
			step = MAX_PART_OF_PREPOSITION;
			boolean loop = true;
			boolean found = false;
			Preposition pre = null;
			String s = "";
			while (loop){
				s = getPotentialSign(i);					
				pre = Preposition.getSeek().get(s);
				if (pre != null){
					found = true;
					break;
				}else{
					if (step == 1){
						break;
					}else{
						step--;
					}
				}
			}
			//on verifie pour le cas du mot appartenant à la fois aux prépositions et aux pronoms
			if (found && Pronoun.getSeek().containsKey(s)){
				found = false;
			}
			if (found){
				hieroglyph.setType(Messages.getString("PREPOSITION"));
				ret = true;
				//on stock l'information pour la grammaire
				preposition = i+(step-1);
				if (step == 1){
					step=0;
				}
			}else{
				step = 0;
			}			
		return ret;		
	}

	/**
	 * Uses the same longest-match search as prepositionEntity, over the noun table, and then
	 * updates the proposition.
	 */
	private boolean nounEntity(int i) {
		boolean ret = false;			
			//get list of potential hieros
			step = MAX_PART_OF_NOUN;
			boolean loop = true;
			boolean found = false;
			Noun noun = null;
			while (loop){
				String s = getPotentialSign(i);
				noun = Noun.getSeek().get(s);
				if (noun != null){
					found = true;
					break;
				}else{
					if (step == 1){
						break;
					}else{
						step--;
					}
				}					
			}
			if (found){
				hieroglyph.setType(Messages.getString("NOUN"));
				ret = true;
				if (step==1){
					step=0;
				}
				// Until a subject is found, each noun after the first sign records its index, and
				// the subject flag turns true only when the previous type is the indicator label.
				if (!proposition.isSubject() && 
						i>0 && 																//i est different de 0
						!hieroglyph.getType().equals(Messages.getString("FEMININE_GRAMMATICAL_KIND"))){ 	//le type est different de determinant
					proposition.setSubject(previousType.equals(Messages.getString("INDICATOR_PPA")));	
					proposition.setLocationSubject(i);
				}				
				// The predicate is the first noun directly after a preposition's last sign, once a
				// subject exists.
				if (!proposition.isPredicate() && 
					i > 0 && 
					proposition.isSubject() &&
					preposition == (i-1) 										
						){
					proposition.setPredicate(true);
					proposition.setLocationPredicate(i);
				}
			}else{
				step = 0;
			}		
		return ret;		
	}

	/**
	 * Skips signs with no type or with the IDEOGRAM type, and searches the pronoun table only
	 * after a PPA indicator pair.
	 */
	private boolean pronounEntity(int i) {
		boolean ret = false;
		//Traitement PPA
		if (hieroglyph.getType() == null ||
				hieroglyph.getType().equals(Messages.getString("IDEOGRAM"))){  //Prono suffixe n'ont pas de determinants
			return ret;
		}
		
		if (ppa){
			//get list of potential hieros
			step = MAX_PART_OF_PRONOUNS;
			boolean loop = true;
			boolean found = false;
			Pronoun pn = null;
			while (loop){
				String s = getPotentialSign(i);						
				pn = Pronoun.getSeek().get(s);						
				if (pn != null){
					found = true;
					break;
				}else{
					if (step == 1){
						break;
					}else{
						step--;
					}
				}					
			}
			if (found){
				ret = true;
				if (!pn.isDemonstrative()){
					hieroglyph.setType(Messages.getString("SUFFIX_PRONOUN"));
				}else{
					hieroglyph.setType(Messages.getString("DEMONSTRATIVE_PRONOUN"));
				}								
				// A match on a feminine determiner is relabelled, step is cleared and false is
				// returned, so the caller still tries repeats or pcEntity.
				if (hieroglyph.isDeterminer() && hieroglyph.getDeterminerObj().isFeminineGrammaticalKind()){	//si le prono est en fait un TP
					hieroglyph.setType(Messages.getString("FEMININE_GRAMMATICAL_KIND"));
					step=0;
					ret = false;
				}
				if (step==1){
					step=0;
				}
				if (!proposition.isSubject() && i>0 &&
						!hieroglyph.getType().equals(Messages.getString("FEMININE_GRAMMATICAL_KIND"))){
					proposition.setSubject(previousType.equals(Messages.getString("INDICATOR_PPA")));
					proposition.setLocationSubject(i);
				}
				return ret;
			}else{
				step = 0;
				return ret;
			}				
		}else{
			return ret;
		}
	}

	/**
	 * True only when the signs at i and i+1 are both PPA indicator signs in the sign table; an
	 * indicator in the last position returns false.
	 */
	private boolean indicatorPPAEntity(int i) throws EvlelinAPIException {
		boolean ret =false;
		//Traitement PPA
		Sign sign = Sign.getSeek().get(listHieros.get(i));
		if (sign != null && sign.isIndicatorPPA()){	
			if (i+1 < listHieros.size()){
				//sign already find, verif s
				Sign sign2 = Sign.getSeek().get(listHieros.get(i+1));
				 // Both i and i+1 must be indicator signs; an unknown code after an indicator is not
				 // one.
				 if (sign2 != null && sign2.isIndicatorPPA()){					
					 hieroglyph.setType(Messages.getString("INDICATOR_PPA"));
					 ret = true;
				 }
			}		
		}			
		return ret;
	}

	/**
	 * Determiners get value 0 and other signs their transliteration; a typed sign after the first,
	 * whose value is one character once ., ), _ and ^ are dropped, goes to getPC.
	 */
	private void pcEntity(int i) throws EvlelinAPIException {
		value = "0";
		if (!hieroglyph.isDeterminer()){
			value = gm.toTransliteration(new String[] {listHieros.get(i)}, 0);
		}			
		if (hieroglyph.getType() != null &&	i>0 && value != null &&
				getLength(value) == 1){  
			hieroglyph.setType(this.getPC(value, i));
		}
	}
	
	/**
	 * Same search as nounEntity; the value joins the noun's values with ;.
	 */
	private boolean nounTransliteration(int i) {
		boolean ret = false;			
			//get list of potential hieros
			step = MAX_PART_OF_NOUN;
			boolean loop = true;
			boolean found = false;
			Noun noun = null;
			while (loop){
				String s = getPotentialSign(i);
				noun = Noun.getSeek().get(s);
				if (noun != null){
					found = true;
					break;
				}else{
					if (step == 1){
						break;
					}else{
						step--;
					}
				}					
			}
			if (found){
				value = StringToolbox.convertToString(noun.getValue(), ";");
				ret = true;
				if (step==1){
					step=0;
				}
				// The subject flag is true only when the previous value is jw; until then, each
				// noun after the first sign, other than .t, moves the subject location.
				if (!proposition.isSubject() && 
						i > 0 && 																//i is different of 0
						!value.equals(".t")){ 	//value is not a feminine article
					proposition.setSubject(previousValue.equals("jw"));	
					proposition.setLocationSubject(i);
				}
				if (!proposition.isPredicate() && 
						i > 0 && 
						proposition.isSubject() &&
						preposition == (i-1)){
					proposition.setPredicate(true);
					proposition.setLocationPredicate(i);
				}
			}else{
				step = 0;
			}		
		return ret;		
	}

	/**
	 * Mirrors prepositionEntity but sets value to the preposition's value instead of a type.
	 */
	private boolean prepositionTransliteration(int i) {
		boolean ret = false;			
			//get list of potential hieros
			step = MAX_PART_OF_PREPOSITION;
			boolean loop = true;
			boolean found = false;
			Preposition pre = null;
			String s = "";
			while (loop){
				s = getPotentialSign(i);					
				pre = Preposition.getSeek().get(s);
				if (pre != null){
					found = true;
					break;
				}else{
					if (step == 1){
						break;
					}else{
						step--;
					}
				}
			}
			//on verifie pour le cas dun mot appartenant a la fois aux prpsitions et aux prounoms
			if (found && Pronoun.getSeek().containsKey(s)){
				found = false;
			}
			if (found){
				value = pre.getValue();
				ret = true;
				//on stock l'information pour la grammaire
				this.preposition = i+(step-1);
				if (step == 1){
					step=0;
				}
			}else{
				step = 0;
			}			
		return ret;		
	}

	/**
	 * Unlike pronounEntity, this has no type guard, so any sign after the indicator pair may match
	 * a pronoun.
	 */
	private boolean pronounTransliteration(int i) {
		boolean ret = false;
		//Traitement PPA		
		
		if (ppa){
			//get list of potential hieros
			step = MAX_PART_OF_PRONOUNS;
			boolean loop = true;
			boolean found = false;
			Pronoun pn = null;
			while (loop){
				String s = getPotentialSign(i);						
				pn = Pronoun.getSeek().get(s);						
				if (pn != null){
					found = true;
					break;
				}else{
					if (step == 1){
						break;
					}else{
						step--;
					}
				}					
			}
			if (found){
				value = pn.getValue();
				ret = true;
				if (hieroglyph.isDeterminer() && hieroglyph.getDeterminerObj().isFeminineGrammaticalKind()){	//si le prono est en fait un TP
					value = ".t";
					step=0;
					ret = false;
				}
				if (step==1){
					step=0;
				}
				if (!proposition.isSubject() && i>0 &&
						!value.equals(".t")){
					proposition.setSubject(previousValue.equals("jw"));
					proposition.setLocationSubject(i);
				}
				// A pronoun becomes the predicate once a subject exists and it does not follow jw,
				// so the pronoun that just set the subject after jw cannot also be the predicate.
				if (!proposition.isPredicate() && 
					i > 0 && 
					proposition.isSubject() &&
					!previousValue.equals("jw")								
					){  
					proposition.setPredicate(true);
					proposition.setLocationPredicate(i);
				}
				return ret;
			}else{
				step = 0;
				return ret;
			}				
		}else{
			return ret;
		}
	}

	/**
	 * Only feminine determiners change value; other signs keep the transliteration set at the
	 * start of the walk.
	 */
	private void determinerTransliteration(int i) {
		if (hieroglyph.isDeterminer() && hieroglyph.getDeterminerObj().isFeminineGrammaticalKind()){
			value =  ".t";
		}		
	}

	/**
	 * Tests signs 0 and 1; on a match it adds jw to output, sets ppa and returns 2 (the length of
	 * jw), so the walk starts at sign 2. Otherwise it returns 0.
	 */
	private int isIndicatorPPA_transliteration() throws EvlelinAPIException {
		int indice = 0;
		hieroglyph = new Hieroglyph(listHieros, 0, phInfo);
			if (indicatorPPAEntity(indice)){
				previousValue = "jw";
				value =  "jw";
				output.add(value);
				ppa = true;
				indice+=value.length();
			}
		return indice;
	}

	/**
	 * Same test for the type pass, adding the INDICATOR_PPA label and returning 2.
	 */
	private int isIndicatorPPA_hieroglyph() throws EvlelinAPIException {
		int indice = 0;
		hieroglyph = new Hieroglyph(listHieros, 0, phInfo);
			if (indicatorPPAEntity(indice)){
				previousType = Messages.getString("INDICATOR_PPA");
				output.add(previousType);
				ppa = true;
				indice+=2;
			}
		return indice;
	}

	/**
	 * Counts characters other than ., ), _ and ^: n.t gives 2 and .t gives 1.
	 */
	private int getLength(String value){
		value = value.replace(".", "");
		value = value.replace(")", "");
		value = value.replace("_", "");
		value = value.replace("^", "");
		return value.length();
	}

	/**
	 * Counts the repeats of the sign at indice that directly follow it; e.g. [A, A, B, B] from 0
	 * gives 1.
	 */
	private int getNextValues(int indice) {
		int count = 0;
		for (int i = indice+1; i < listHieros.size(); i++) {
			if (listHieros.get(i).equals(listHieros.get(i-1))){
				count++;
			}else{
				break;
			}
		}		
		return count;
	}

	/**
	 * Tries the whole run joined by -, such as A-A-A for count 2, then the repeats after the first
	 * concatenated (AA), then the single sign; the result is also stored in value.
	 */
	private String getValueForSpecialCase(int nbElements, int indice) throws EvlelinAPIException {
		String hiero = listHieros.get(indice);
		for (int i = 1; i <= nbElements; i++) {
			hiero = hiero + "-" + listHieros.get(indice+i);
		}
		value = gm.toTransliteration(new String[] {hiero}, 0); 
		if (value == null){
			hiero = "";
			for (int i = 1; i <= nbElements; i++) {
				hiero = hiero + listHieros.get(indice+i);
			}
			value = gm.toTransliteration(new String[] {hiero}, 0);
		}
		if (value == null){
			value = gm.toTransliteration(new String[] {listHieros.get(indice)}, 0);
		}
		return value; 
	}

	/**
	 * Sets PC when the last multi-character value contains this one, such as r within nfr;
	 * otherwise the type is returned unchanged.
	 */
	private String getPC(String value, int i) throws EvlelinAPIException {
		if (previousValue != null && previousValue.contains(value)){
			hieroglyph.setType(Messages.getString("PC"));
		}
		return hieroglyph.getType();
	}

	/**
	 * return the potential sign according to the step
	 */
	private String getPotentialSign(int i) {
		// Shrinks the shared step to the number of signs left (5 signs with i=3 and step 4 gives
		// step 2), then joins the codes with -, such as A1-G17.
		if (i+step > listHieros.size()){
			step = listHieros.size() - i;
		}
		String s = "";
		for (int j = i; j < i+step; j++){
			if (j>i){
				s+="-";
			}
			s+=listHieros.get(j);
		}
		return s;
	}
}
