package org.evlelin.mdc;

import java.util.Vector;

/**
 * Positions of an input bracket and of its output bracket in an MdC text. Every new bean is
 * added to the shared instance list.
 */
public class BracketBean {

	/**
	 * All beans created since the last clear().
	 */
	private static Vector<BracketBean> instanceList = new Vector<BracketBean>();

	/**
	 * This is 0 until set.
	 */
	private int locationInputBracket;

	/**
	 * -1 until the bracket is closed.
	 */
	private int locationOutputBracket = -1;

	public BracketBean() {
		// Beans of earlier texts stay in the list until clear().
		instanceList.add(this);
	}

	public static void clear() {
		instanceList.clear();
	}

	public static Vector<BracketBean> getInstanceList() {
		// The shared list itself is returned, so callers see and may change every bean.
		return instanceList;
	}

	public int getLocationInputBracket() {
		return locationInputBracket;
	}

	public void setLocationInputBracket(int locationInputBracket) {
		this.locationInputBracket = locationInputBracket;
	}

	public int getLocationOutputBracket() {
		return locationOutputBracket;
	}

	public void setLocationOutputBracket(int locationOutputBracket) {
		this.locationOutputBracket = locationOutputBracket;
	}
}
