/*
 * Keeps the references, by id, to the signs of one phonogram, in the order they were added.
 */
package org.evlelin.orm.castor;

import java.util.ArrayList;
import java.util.List;

/**
 * Signes d'un phonogramme, chacun designe par son id.
 */
public class SignList implements java.io.Serializable {

	private List<SignListTypeItem> _items = new ArrayList<SignListTypeItem>();

	public void addSignListTypeItem(SignListTypeItem item) {
		this._items.add(item);
	}

	/**
	 * Copies the items into a new array, empty when none were added; the index getter throws
	 * IndexOutOfBoundsException outside 0 to count minus 1.
	 */
	public SignListTypeItem[] getSignListTypeItem() {
		return this._items.toArray(new SignListTypeItem[this._items.size()]);
	}

	public SignListTypeItem getSignListTypeItem(int index) {
		return this._items.get(index);
	}

	public int getSignListTypeItemCount() {
		return this._items.size();
	}
}
