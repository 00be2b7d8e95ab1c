/*
 * Collects the transliterated values of a lexicon word in the order they were added; getValue
 * returns them as a new array, empty when none were added.
 */
package org.evlelin.orm.castor;

import java.util.ArrayList;
import java.util.List;

/**
 * Valeurs translitterees d'un mot du lexique.
 */
public class Transliteration_ implements java.io.Serializable {

	private List<String> _valueList = new ArrayList<String>();

	public void addValue(String value) {
		this._valueList.add(value);
	}

	public String[] getValue() {
		return this._valueList.toArray(new String[this._valueList.size()]);
	}
}
