/*
 * Castor-mapped lexicon entry holding an id, a name flag and two optional sequences, one for the
 * transliteration and one for the transcription.
 */
package org.evlelin.orm.castor;

/**
 * Mot du lexique : signes (id), translitteration et transcription.
 */
public class ItemType implements java.io.Serializable {

	private boolean _name;
	/**
	 * Tells whether name was set: setName raises this flag and deleteName clears it.
	 */
	private boolean _has_name;
	private String _id;
	private ItemTypeSequence _itemTypeSequence;
	private ItemTypeSequence2 _itemTypeSequence2;

	public boolean getName() {
		return this._name;
	}

	public boolean hasName() {
		return this._has_name;
	}

	public void setName(boolean name) {
		this._name = name;
		this._has_name = true;
	}

	/**
	 * deleteName leaves _name as it was, so getName still returns the last value set; check
	 * hasName first.
	 */
	public void deleteName() {
		this._has_name = false;
	}

	public String getId() {
		return this._id;
	}

	public void setId(String id) {
		this._id = id;
	}

	public ItemTypeSequence getItemTypeSequence() {
		return this._itemTypeSequence;
	}

	public void setItemTypeSequence(ItemTypeSequence itemTypeSequence) {
		this._itemTypeSequence = itemTypeSequence;
	}

	public ItemTypeSequence2 getItemTypeSequence2() {
		return this._itemTypeSequence2;
	}

	public void setItemTypeSequence2(ItemTypeSequence2 itemTypeSequence2) {
		this._itemTypeSequence2 = itemTypeSequence2;
	}
}
