/*
 * Castor-mapped wrapper holding a lexicon entry's transliteration element; its getter returns null
 * until the setter is called.
 */
package org.evlelin.orm.castor;

/**
 * Translitteration d'un mot du lexique.
 */
public class ItemTypeSequence implements java.io.Serializable {

	private Transliteration_ _transliteration_;

	public Transliteration_ getTransliteration_() {
		return this._transliteration_;
	}

	public void setTransliteration_(Transliteration_ transliteration_) {
		this._transliteration_ = transliteration_;
	}
}
