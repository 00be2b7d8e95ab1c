/*
 * Stores each new instance in a list, indexes it by id in setId, and maps its value to that id in
 * setValue, so setId must come first. isFoundByTransliteration scans the value map for an exact
 * match, and clear empties all three tables.
 */
package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Preposition model. seek maps id to preposition, and seekByValue maps value to id.
 */
public class Preposition implements Serializable {

	private String id;

	private String value;

	private static Vector prepositionInstances = new Vector();

	private static HashMap<String, Preposition> seek = new HashMap<String, Preposition>();

	private static HashMap<String, String> seekByValue = new HashMap<String, String>();

	public Preposition() {
		prepositionInstances.add(this);
	}

	public static HashMap<String, Preposition> getSeek() {
		return seek;
	}

	public static void clear() {
		prepositionInstances.clear();
		seek.clear();
		seekByValue.clear();
	}

	/**
	 * Each value holds one id, so at most one key can match. The result is "" for a null, empty or
	 * unknown key, and otherwise the stored id.
	 */
	public static String isFoundByTransliteration(String key) {
		String ids = "";

		if (key == null || key.equals("")) {
			return ids;
		}

		Set<String> keys = seekByValue.keySet();
		for (Iterator<String> itr = keys.iterator(); itr.hasNext();) {
			String transliteration = itr.next();
			String id = seekByValue.get(transliteration);
			if (transliteration.equals(key)) {

				if (!ids.equals("")) {
					ids += ";";
				}
				ids += id;
			}
		}
		if (ids.contains(";")) {
			ids = "[" + ids + "]";
		}

		return ids;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		// A value already mapped to another preposition is reassigned to this id.
		seekByValue.put(value, id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		seek.put(id, this);
	}
}
