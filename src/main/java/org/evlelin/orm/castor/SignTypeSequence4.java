/*
 * Holds the one preposition of a sign as a plain property, null until set.
 */
package org.evlelin.orm.castor;

/**
 * Preposition d'un signe.
 */
public class SignTypeSequence4 implements java.io.Serializable {

	private Preposition _preposition;

	public Preposition getPreposition() {
		return this._preposition;
	}

	public void setPreposition(Preposition preposition) {
		this._preposition = preposition;
	}
}
