/*
 * Castor-mapped list of lexicon entries, kept in the order addItem receives them.
 */
package org.evlelin.orm.castor;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste des mots du lexique.
 */
public class Items implements java.io.Serializable {

	private List<Item> _itemList = new ArrayList<Item>();

	public void addItem(Item item) {
		this._itemList.add(item);
	}

	public Item[] getItem() {
		// Returns a new array copy on each call, so changing that array leaves the list untouched.
		return this._itemList.toArray(new Item[this._itemList.size()]);
	}
}
