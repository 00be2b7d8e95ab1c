package org.evlelin.orm.castor;

/**
 * Phonogramme : son type (1 unilitere, 2 bilitere, 3 trilitere) et la liste de ses signes.
 */
public class Phonogram implements java.io.Serializable {

	/**
	 * Only 1, 2 and 3 are described, but the setter takes any long.
	 */
	private long _phonogramType;
	private SignList _signList;

	public long getPhonogramType() {
		return this._phonogramType;
	}

	public void setPhonogramType(long phonogramType) {
		this._phonogramType = phonogramType;
	}

	public SignList getSignList() {
		return this._signList;
	}

	public void setSignList(SignList signList) {
		this._signList = signList;
	}
}
