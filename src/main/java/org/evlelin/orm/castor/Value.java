/*
 * Holds the value of a suffix pronoun: its text and two enumerated attributes, mode and person.
 */
package org.evlelin.orm.castor;

import org.evlelin.orm.castor.types.ValueModeType;
import org.evlelin.orm.castor.types.ValuePersonType;

/**
 * Valeur d'un pronom suffixe : son texte, son nombre (mode) et sa personne.
 */
public class Value implements java.io.Serializable {

	/**
	 * Starts as an empty string, so getContent gives a non-null result until setContent is passed
	 * null; mode and person have no default and stay null until set.
	 */
	private String _content = "";
	private ValueModeType _mode;
	private ValuePersonType _person;

	public String getContent() {
		return this._content;
	}

	public void setContent(String content) {
		this._content = content;
	}

	public ValueModeType getMode() {
		return this._mode;
	}

	public void setMode(ValueModeType mode) {
		this._mode = mode;
	}

	public ValuePersonType getPerson() {
		return this._person;
	}

	public void setPerson(ValuePersonType person) {
		this._person = person;
	}
}
