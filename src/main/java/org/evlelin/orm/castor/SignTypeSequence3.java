/*
 * Holds the one demonstrative pronoun of a sign as a plain property, null until
 * setDemonstrativePronoun is called.
 */
package org.evlelin.orm.castor;

/**
 * Pronom demonstratif d'un signe.
 */
public class SignTypeSequence3 implements java.io.Serializable {

	private DemonstrativePronoun _demonstrativePronoun;

	public DemonstrativePronoun getDemonstrativePronoun() {
		return this._demonstrativePronoun;
	}

	public void setDemonstrativePronoun(DemonstrativePronoun demonstrativePronoun) {
		this._demonstrativePronoun = demonstrativePronoun;
	}
}
