/*
 * Holds one suffix pronoun: the form it replaces, an optional feminine flag and its Value.
 */
package org.evlelin.orm.castor;

/**
 * Pronom suffixe : forme remplacee, genre et valeur.
 */
public class SuffixPronounType implements java.io.Serializable {

	private String _replace;
	private boolean _feminine;
	/**
	 * Tells whether the feminine flag was given. setFeminine raises it and deleteFeminine only
	 * lowers it, leaving _feminine as it was, so getFeminine can still return true after deletion;
	 * check hasFeminine first.
	 */
	private boolean _has_feminine;
	private Value _value;

	public String getReplace() {
		return this._replace;
	}

	public void setReplace(String replace) {
		this._replace = replace;
	}

	public boolean getFeminine() {
		return this._feminine;
	}

	public boolean hasFeminine() {
		return this._has_feminine;
	}

	public void setFeminine(boolean feminine) {
		this._feminine = feminine;
		this._has_feminine = true;
	}

	public void deleteFeminine() {
		this._has_feminine = false;
	}

	public Value getValue() {
		return this._value;
	}

	public void setValue(Value value) {
		this._value = value;
	}
}
