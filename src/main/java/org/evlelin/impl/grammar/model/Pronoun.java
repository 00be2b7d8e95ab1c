/*
 * Keeps pronouns in static tables. The constructor sets the defaults (not feminine, not
 * demonstrative, replace "") and lists the instance. setId indexes it by id, and setValue appends
 * the id under the value, so setId must come first. isFoundByTransliteration returns the ids
 * recorded for a value.
 */
package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

public class Pronoun implements Serializable {

	static final Logger log = Logger.getLogger(Pronoun.class);

	private String id;

	private String mode;

	private String person;

	private String value;

	private String replace;

	private boolean feminine;

	private boolean demonstrative;

	private static Vector pronounInstances = new Vector();

	/**
	 * Keyed by id, so when several pronouns share an id only the last one given that id remains
	 * here.
	 */
	private static HashMap<String, Pronoun> seek = new HashMap<String, Pronoun>();

	/**
	 * Maps a value to every id registered for it, joined by ";".
	 */
	private static HashMap<String, String> seekByValue = new HashMap<String, String>();

	public Pronoun() {
		feminine = false;
		demonstrative = false;
		replace = "";
		pronounInstances.add(this);
	}

	public static void clear() {
		pronounInstances.clear();
		seek.clear();
		seekByValue.clear();
	}

	public static HashMap<String, Pronoun> getSeek() {
		return seek;
	}

	/**
	 * Only one key can equal the given key, so the result is that entry's id string. It is wrapped
	 * in brackets when it holds several ids; for example, "f" registered for A and B gives
	 * "[A;B]". A null, empty or unknown key gives "".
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

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		// Ids are appended without a duplicate check, so the same id set twice gives "A;A".
		// Calling setValue again with a different value leaves the id under both values.
		if (seekByValue.containsKey(this.value)) {
			String existant = seekByValue.get(this.value);
			existant += (";" + id);
			seekByValue.put(this.value, existant);
		} else {
			seekByValue.put(this.value, id);
		}
	}

	public String getReplace() {
		return replace;
	}

	public void setReplace(String replace) {
		this.replace = replace;
	}

	public boolean isFeminine() {
		return feminine;
	}

	public void setFeminine(boolean feminine) {
		this.feminine = feminine;
	}

	public boolean isDemonstrative() {
		return demonstrative;
	}

	public void setDemonstrative(boolean demonstrative) {
		this.demonstrative = demonstrative;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		seek.put(id, this);
	}

}
