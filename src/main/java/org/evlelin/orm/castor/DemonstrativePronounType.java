/*
 * Castor-mapped holder of a demonstrative pronoun's single string value, null until set.
 */
package org.evlelin.orm.castor;

/**
 * Pronom demonstratif : sa valeur.
 */
public class DemonstrativePronounType implements java.io.Serializable {

	private String _value;

	public String getValue() {
		return this._value;
	}

	public void setValue(String value) {
		this._value = value;
	}
}
