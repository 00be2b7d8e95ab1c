/*
 * Holds the transliteration of a sign: its values and pronunciations as ordered lists that only
 * grow, an optional integer type and a conventional designation. The list getters return new
 * arrays, empty when nothing was added, so the only way to change a list is through the add
 * methods.
 */
package org.evlelin.orm.castor;

import java.util.ArrayList;
import java.util.List;

/**
 * Valeurs translitterees d'un signe, son type, sa designation conventionnelle et ses
 * prononciations.
 */
public class TransliterationType implements java.io.Serializable {

	private List<String> _valueList = new ArrayList<String>();
	/**
	 * Meaningful only while _has_type is true; 0 is both the default and a possible real type.
	 */
	private int _type;
	/**
	 * setType raises this flag and deleteType lowers it without resetting _type, so after
	 * setType(3) and deleteType() getType still returns 3 while hasType returns false.
	 */
	private boolean _has_type;
	private String _conventionnal_designation;
	private List<Pronunciation> _pronunciationList = new ArrayList<Pronunciation>();

	public void addValue(String value) {
		this._valueList.add(value);
	}

	/**
	 * The array is a copy in insertion order; values added later do not appear in it.
	 */
	public String[] getValue() {
		return this._valueList.toArray(new String[this._valueList.size()]);
	}


	public int getType() {
		return this._type;
	}

	public boolean hasType() {
		return this._has_type;
	}

	public void setType(int type) {
		this._type = type;
		this._has_type = true;
	}

	public void deleteType() {
		this._has_type = false;
	}

	public String getConventionnal_designation() {
		return this._conventionnal_designation;
	}

	public void setConventionnal_designation(String conventionnal_designation) {
		this._conventionnal_designation = conventionnal_designation;
	}

	public void addPronunciation(Pronunciation pronunciation) {
		this._pronunciationList.add(pronunciation);
	}

	public Pronunciation[] getPronunciation() {
		return this._pronunciationList.toArray(new Pronunciation[this._pronunciationList.size()]);
	}
}
