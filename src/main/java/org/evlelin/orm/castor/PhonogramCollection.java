/*
 * Root of the phonogram file, holding its phonograms in the order addPhonogram receives them.
 */
package org.evlelin.orm.castor;

import java.util.ArrayList;
import java.util.List;

/**
 * Racine du fichier des phonogrammes.
 */
public class PhonogramCollection implements java.io.Serializable {

	private List<Phonogram> _phonogramList = new ArrayList<Phonogram>();

	public void addPhonogram(Phonogram phonogram) {
		this._phonogramList.add(phonogram);
	}

	public Phonogram[] getPhonogram() {
		// Each call copies the list into a fresh array, and an empty collection gives a
		// zero-length array.
		return this._phonogramList.toArray(new Phonogram[this._phonogramList.size()]);
	}
}
