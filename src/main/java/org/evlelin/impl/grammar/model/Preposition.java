package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Preposition model. seek maps id to preposition, and seek2 maps value to id.
 */
public class Preposition implements Serializable {

	private String id;

	private String value;

	private static Vector signInstances = new Vector();

	private static HashMap<String, Preposition> seek = new HashMap<String, Preposition>();

	private static HashMap<String, String> seek2 = new HashMap<String, String>();

	public Preposition() {
		signInstances.add(this);
	}

	public static HashMap<String, Preposition> getSeek() {
		return seek;
	}

	public static void clear() {
		signInstances.clear();
		seek.clear();
		seek2.clear();
	}

	/**
	 * Exact-match lookup of a value. Since each value maps to one id, at most a single id is
	 * returned, or "" if there is none.
	 */
	public static String isFoundByTransliteration(String key) {
		String itemTwo = "";

		if (key == null || key.equals("")) {
			return itemTwo;
		}

		Set<String> keys = seek2.keySet();
		for (Iterator<String> itr = keys.iterator(); itr.hasNext();) {
			String prepo = itr.next();
			String id = seek2.get(prepo);
			if (prepo.equals(key)) {

				if (!itemTwo.equals("")) {
					itemTwo += ";";
				}
				itemTwo += id;
			}
		}
		if (itemTwo.contains(";")) {
			itemTwo = "[" + itemTwo + "]";
		}

		return itemTwo;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		// Uses the current id, so setId must be called first. A value that is already present is
		// taken over by the new id.
		seek2.put(value, id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		seek.put(id, this);
	}
}
