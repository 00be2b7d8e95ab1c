/*
 * Castor-mapped preposition carried by a sign, holding a single string value.
 */
package org.evlelin.orm.castor;

/**
 * Preposition portee par un signe.
 */
public class Preposition implements java.io.Serializable {

	private String _value;

	public String getValue() {
		return this._value;
	}

	public void setValue(String value) {
		this._value = value;
	}
}
