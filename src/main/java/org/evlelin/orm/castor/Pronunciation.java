/*
 * Castor-mapped pair of strings for one pronunciation: a conventional value and a phonetic value,
 * each null until its setter runs.
 */
package org.evlelin.orm.castor;

/**
 * Prononciation d'une valeur : valeur conventionnelle et valeur phonetique.
 */
public class Pronunciation implements java.io.Serializable {

	private String _conventionnal_value;
	private String _phonetic_value;

	public String getConventionnal_value() {
		return this._conventionnal_value;
	}

	public void setConventionnal_value(String conventionnal_value) {
		this._conventionnal_value = conventionnal_value;
	}

	public String getPhonetic_value() {
		return this._phonetic_value;
	}

	public void setPhonetic_value(String phonetic_value) {
		this._phonetic_value = phonetic_value;
	}
}
