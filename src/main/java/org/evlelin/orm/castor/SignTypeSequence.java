/*
 * Wraps the one Transliteration of a sign, which stays null until setTransliteration is called.
 */
package org.evlelin.orm.castor;

/**
 * Translitteration d'un signe.
 */
public class SignTypeSequence implements java.io.Serializable {

	private Transliteration _transliteration;

	public Transliteration getTransliteration() {
		return this._transliteration;
	}

	public void setTransliteration(Transliteration transliteration) {
		this._transliteration = transliteration;
	}
}
