/*
 * Keeps every Sign in the order added; getSign copies them into a new array.
 */
package org.evlelin.orm.castor;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste des signes (elements Sign).
 */
public class Signs implements java.io.Serializable {

	private List<Sign> _signList = new ArrayList<Sign>();

	public void addSign(Sign sign) {
		this._signList.add(sign);
	}

	public Sign[] getSign() {
		return this._signList.toArray(new Sign[this._signList.size()]);
	}

	/**
	 * Empties the list so that it can be filled again; arrays already returned by getSign keep
	 * their contents.
	 */
	public void removeAllSign() {
		this._signList.clear();
	}
}
