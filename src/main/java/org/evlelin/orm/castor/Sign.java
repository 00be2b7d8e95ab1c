/*
 * Holds one sign as plain properties with no checks: its id, glyph and identification text, six
 * boolean flags, and four optional child groups for its transliteration, suffix pronouns,
 * demonstrative pronoun and preposition. The flags default to false, so a flag never set reads the
 * same as an explicit false. The four group fields stay null until their setters are called, so
 * callers must test for null before going further, for example before
 * getSignTypeSequence().getTransliteration().
 */
package org.evlelin.orm.castor;

/**
 * Un signe du fichier des hieroglyphes : ses attributs, puis sa translitteration (SignTypeSequence),
 * ses pronoms suffixes (SignTypeSequence2), son pronom demonstratif (SignTypeSequence3) et sa
 * preposition (SignTypeSequence4).
 */
public class Sign implements java.io.Serializable {

	private String _id;
	private String _hieroglyph;
	private String _identification;
	/**
	 * Its getter is named getIndicator_ppa, not isIndicator_ppa as for the other flags, so code
	 * looking it up by name must use that form.
	 */
	private boolean _indicator_ppa;
	private boolean _determiner;
	private boolean _ideogram;
	private boolean _substitute;
	private boolean _usedForIdeogram;
	private boolean _feminineGrammaticalKind;
	/**
	 * Each of the four groups is a separate object, null when the sign has none, rather than an
	 * empty instance.
	 */
	private SignTypeSequence _signTypeSequence;
	private SignTypeSequence2 _signTypeSequence2;
	private SignTypeSequence3 _signTypeSequence3;
	private SignTypeSequence4 _signTypeSequence4;

	public String getId() {
		return this._id;
	}

	public void setId(String id) {
		this._id = id;
	}

	public String getHieroglyph() {
		return this._hieroglyph;
	}

	public void setHieroglyph(String hieroglyph) {
		this._hieroglyph = hieroglyph;
	}

	public String getIdentification() {
		return this._identification;
	}

	public void setIdentification(String identification) {
		this._identification = identification;
	}

	public boolean getIndicator_ppa() {
		return this._indicator_ppa;
	}

	public void setIndicator_ppa(boolean indicator_ppa) {
		this._indicator_ppa = indicator_ppa;
	}

	public boolean isDeterminer() {
		return this._determiner;
	}

	public void setDeterminer(boolean determiner) {
		this._determiner = determiner;
	}

	public boolean isIdeogram() {
		return this._ideogram;
	}

	public void setIdeogram(boolean ideogram) {
		this._ideogram = ideogram;
	}

	public boolean isSubstitute() {
		return this._substitute;
	}

	public void setSubstitute(boolean substitute) {
		this._substitute = substitute;
	}

	public boolean isUsedForIdeogram() {
		return this._usedForIdeogram;
	}

	public void setUsedForIdeogram(boolean usedForIdeogram) {
		this._usedForIdeogram = usedForIdeogram;
	}

	public boolean isFeminineGrammaticalKind() {
		return this._feminineGrammaticalKind;
	}

	public void setFeminineGrammaticalKind(boolean feminineGrammaticalKind) {
		this._feminineGrammaticalKind = feminineGrammaticalKind;
	}

	/**
	 * Returns null when no transliteration group was set; the values are reached through
	 * getTransliteration().getValue() on the result.
	 */
	public SignTypeSequence getSignTypeSequence() {
		return this._signTypeSequence;
	}

	public void setSignTypeSequence(SignTypeSequence signTypeSequence) {
		this._signTypeSequence = signTypeSequence;
	}

	public SignTypeSequence2 getSignTypeSequence2() {
		return this._signTypeSequence2;
	}

	public void setSignTypeSequence2(SignTypeSequence2 signTypeSequence2) {
		this._signTypeSequence2 = signTypeSequence2;
	}

	public SignTypeSequence3 getSignTypeSequence3() {
		return this._signTypeSequence3;
	}

	public void setSignTypeSequence3(SignTypeSequence3 signTypeSequence3) {
		this._signTypeSequence3 = signTypeSequence3;
	}

	public SignTypeSequence4 getSignTypeSequence4() {
		return this._signTypeSequence4;
	}

	public void setSignTypeSequence4(SignTypeSequence4 signTypeSequence4) {
		this._signTypeSequence4 = signTypeSequence4;
	}
}
