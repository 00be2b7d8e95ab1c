package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Pronoun model. Unlike Noun and Preposition, a value here can map to several ids joined by ";".
 */
public class Pronoun implements Serializable {

	static final Logger log = Logger.getLogger(Pronoun.class);

	private String id;

	private String mode;

	private String person;

	private String value;

	private String replace;

	private boolean feminine;

	private boolean demonstrative;

	private static Vector signInstances = new Vector();

	private static HashMap<String, Pronoun> seek = new HashMap<String, Pronoun>();

	private static HashMap<String, String> seek2 = new HashMap<String, String>();

	public Pronoun() {
		feminine = false;
		demonstrative = false;
		replace = "";
		signInstances.add(this);
	}

	public static void clear() {
		signInstances.clear();
		seek.clear();
		seek2.clear();
	}

	public static HashMap<String, Pronoun> getSeek() {
		return seek;
	}

	/**
	 * Returns the ids stored for key. When several pronouns share the value, the stored string
	 * already contains ";", so it comes back wrapped, for example "[a;b]".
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
		// Appends rather than overwrites, so ids accumulate. Calling this twice on the same
		// pronoun records its id twice.
		if (seek2.containsKey(this.value)) {
			String existant = seek2.get(this.value);
			existant += (";" + id);
			seek2.put(this.value, existant);
		} else {
			seek2.put(this.value, id);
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
