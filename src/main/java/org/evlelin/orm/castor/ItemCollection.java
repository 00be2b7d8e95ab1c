/*
 * Root object of the unmarshalled lexicon file; its only child is the Items list.
 */
package org.evlelin.orm.castor;

/**
 * Racine du lexique : l'element Items.
 */
public class ItemCollection implements java.io.Serializable {

	private Items _items;

	public Items getItems() {
		return this._items;
	}

	public void setItems(Items items) {
		this._items = items;
	}
}
