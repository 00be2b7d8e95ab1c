/*
 * Turns one database sign, signs[i], into in-memory model objects. Depending on the sign's flags
 * and on what the DAL returns, the constructor creates Determiner, Ideogram, Pronoun, Preposition
 * and Transliteration objects, and these register themselves in their classes' static tables. It
 * also adds to signInfo, a static table from transliteration to sign ids that is shared by all
 * instances and emptied only by clear. args must hold a String under "encoding", which is used for
 * every re-encoding.
 */
package org.evlelin.impl.grammar.model;

import java.util.HashMap;
import java.util.Hashtable;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.tools.StringToolbox;
import org.evlelin.orm.DAL;
import org.evlelin.orm.castor.DemonstrativePronoun;
import org.evlelin.orm.castor.Pronunciation;
import org.evlelin.orm.castor.SuffixPronoun;

public class ModelInitialization {

	static Logger log = Logger.getLogger(ModelInitialization.class);

	private Determiner determiner;

	private org.evlelin.orm.castor.Sign sign;

	private Ideogram ideogram;

	private SuffixPronoun[] suffixPronouns;

	private DemonstrativePronoun demonstrativePronoun;

	private org.evlelin.orm.castor.Preposition preposition;

	private Transliteration transliteration;

	private org.evlelin.orm.castor.Transliteration tr;
	
	private DAL dal;
	
	/**
	 * Maps each transliteration value to sign ids joined by ";" in the order the signs were
	 * processed.
	 */
	private static Hashtable<String, String> signInfo = new Hashtable<String, String>();

	private HashMap args;

    @SuppressWarnings("unchecked")
	public ModelInitialization(org.evlelin.orm.castor.Sign[] signs, int i,
			DAL db, HashMap args) throws EvlelinAPIException {

		sign = signs[i];
		dal = db;
		this.args = args;
		
		if(sign.isDeterminer()) {
			determiner = new Determiner();
			setDeterminer();	
		}
		
		if(sign.isIdeogram()) {
			ideogram =  new Ideogram();
			setIdeogram();	
		}
		
		
		suffixPronouns = db.getSuffixPronounFromSign(signs, i);
		demonstrativePronoun = db.getDemonstrativePronounFromSign(signs, i);
		
		if(suffixPronouns != null || demonstrativePronoun != null) {
			setPronouns();	
		}
		
		
		
		preposition = db.getPrepositionFromSign(signs, i);
		if(preposition != null) {
			setPreposition();	
		}

		
		// If the lookup itself throws, transliteration stays null. If it returns null,
		// setTransliteration fails on its first line and leaves an empty Transliteration object.
		try {
			tr = db.getTransliterationFromSign(signs, i);
			transliteration = new Transliteration();
			setTransliteration();
		} catch(NullPointerException npe) {			
		}
	}
	
	public static Hashtable<String, String> getSignInfo() {
		return signInfo;
	}
	
	public Transliteration getTransliteration() {
		return transliteration;
	}

	public static void clear() {		
		signInfo.clear();
		
	}
	
	/**
	 * setId registers the determiner in its class index before the sign's flags are copied in.
	 */
	private void setDeterminer() {
		determiner.setId(sign.getId());
		determiner.setSubstitute(sign.isSubstitute());
		determiner.setUsedForIdeogram(sign.isUsedForIdeogram());
		determiner.setFeminineGrammaticalKind(sign.isFeminineGrammaticalKind());
	}
	
	/**
	 * The id is set before the values, so seekByValue maps them to this sign. A sign without a
	 * sequence or transliteration is registered by id only.
	 */
	private void setIdeogram() {
		ideogram.setId(sign.getId());

		try {
			ideogram.setValue(sign.getSignTypeSequence().getTransliteration().getValue());
		} catch(NullPointerException npe) {	
		}
	}
	
	/**
	 * The object is not kept here; it stays reachable through Preposition's static tables once
	 * setId and setValue have run.
	 */
	private void setPreposition() {
		Preposition prepo = new Preposition();
		prepo.setId(sign.getId());
		prepo.setValue(preposition.getValue());
	}
	
	/**
	 * Creates one Pronoun per suffix entry and one marked demonstrative, all with the same sign
	 * id. In Pronoun.seek the last one created replaces the earlier ones, while Pronoun.setValue
	 * appends the id under each value.
	 */
	private void setPronouns() {
		if(suffixPronouns != null) {
			for(int j =0; j < suffixPronouns.length; j++) {
				
				Pronoun pron = new Pronoun();
				pron.setId(sign.getId());
				
				// When absent, replace keeps the "" set by the Pronoun constructor, and person
				// stays null.
				if(suffixPronouns[j].getReplace() != null) {
					pron.setReplace(suffixPronouns[j].getReplace());
				}
				pron.setFeminine(suffixPronouns[j].getFeminine());
				pron.setMode(suffixPronouns[j].getValue().getMode().toString());
				if(suffixPronouns[j].getValue().getPerson() != null) {
					pron.setPerson(suffixPronouns[j].getValue().getPerson().toString());
				}
				pron.setValue(suffixPronouns[j].getValue().getContent());
			}
		}	
		
		if(demonstrativePronoun != null) {
			Pronoun demo = new Pronoun();
			demo.setId(sign.getId());
			demo.setDemonstrative(true);
			demo.setValue(demonstrativePronoun.getValue());
		}
	}
	
	/**
	 * Appends the id to any existing entry; for example, "x" registered for A and then B becomes
	 * "A;B". A repeated id is appended again.
	 */
	private void addSignInfo(String transliteration, String id) {
		String ids = signInfo.get(transliteration);
		if(ids == null) {
			signInfo.put(transliteration, id);
		} else {
			ids = ids + ";" + id;
			signInfo.put(transliteration, ids);
		}
	}
	
	
	
	@SuppressWarnings("unchecked")
	private void setTransliteration() throws EvlelinAPIException {
		
		if(tr.getConventionnal_designation() != null) {
			transliteration.setConventionnalDesignation(
					StringToolbox.toSpecificEncoding(tr.getConventionnal_designation(), (String) args.get("encoding") ) );   
				
		}
		transliteration.setType(tr.getType());
		// Each value is copied into a new array and also recorded in signInfo under this sign's
		// id.
		String v[] = new String[tr.getValue().length];
		for(int j = 0; j < tr.getValue().length; j++) {
			v[j] = tr.getValue()[j];
			addSignInfo(v[j], sign.getId());
		}
		transliteration.setValue(v);
		
		// Each pair is {conventional value, phonetic value}. A NullPointerException, including one
		// from a null array, stops the loop and keeps the pairs already added.
		try {
			Pronunciation[] pronunciations = dal.getAllPronunciationFromTransliteration(tr);
			
			for(int j = 0; j < pronunciations.length; j++) {
				String[] pronun = new String[] {
	            		StringToolbox.toSpecificEncoding(pronunciations[j].getConventionnal_value(), (String) args.get("encoding")),
	            		StringToolbox.toSpecificEncoding(pronunciations[j].getPhonetic_value(), (String) args.get("encoding"))	};	
				transliteration.add(pronun);	
			}   
		} catch(NullPointerException npe) {	}
	}
	

}
