/*
 * Keeps ideograms in static tables. Each new instance is listed, setId indexes it by id, and
 * setValue maps each of its values to the current id, so setId must run first.
 * isFoundByTransliteration finds the longest registered value at a position in a key.
 * getNumberOfParts reports the longest value held by any ideogram. clear resets all three tables.
 */
package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.IGlobals;

/**
 * Ideogram sign model. seek maps id to instance, and seekByValue maps each transliteration value to the
 * ideogram id.
 */
public class Ideogram implements Serializable, IGlobals {

	static Logger log = Logger.getLogger(Ideogram.class);

	private static Vector ideogramInstances = new Vector();

	private String id;

	private String[] values;

	private static HashMap<String, Ideogram> seek = new HashMap<String, Ideogram>();

	private static HashMap<String, String> seekByValue = new HashMap<String, String>();

	public Ideogram() {
		ideogramInstances.add(this);
	}

	public static boolean isFoundById(String id) {
		return seek.containsKey(id);
	}

	/**
	 * Takes up to limit characters of key, starting at offset, and drops characters from the right
	 * until seekByValue holds the string, stopping at one character. For example, key "abcd",
	 * offset 1 and limit 2 try "bc" and then "b". The result is {matched value, ideogram id}, or
	 * null when the key is empty or nothing matches.
	 */
	public static String[] isFoundByTransliteration(String key, int offset,
			int limit) {
		String[] list = null;
		if (key == null || key.equals("")) {
			return list;
		}

		// The window end is clipped to the key length, so near the end of the key the window is
		// shorter than limit.
		int length = (offset + limit);
		if ((offset + limit) > key.length()) {
			length = key.length();
		}

		boolean isFound = false;
		String value = key.substring(offset, length);

		int max = value.length() - 1;
		while (!isFound) {
			if (seekByValue.containsKey(value)) {
				isFound = true;
				break;
			}

			if (max < 1) {
				break;
			}
			value = value.substring(0, max);
			max--;
		}

		if (isFound) {
			list = new String[] { value, seekByValue.get(value) };
		}

		return list;
	}

	public static int getNumberOfParts() {
		int max = 0;
		for (int j = 0; j < ideogramInstances.size(); j++) {
			Ideogram ideo = (Ideogram) ideogramInstances.get(j);

			// Ideograms whose values were never set are skipped by catching NullPointerException.
			try {
				for (int i = 0; i < ideo.getValue().length; i++) {
					if (ideo.getValue()[i].length() > max) {
						max = ideo.getValue()[i].length();
					}
				}
			} catch (NullPointerException npe) {
			}
		}
		return max;
	}

	public static Vector getIdeogramInstances() {
		return ideogramInstances;
	}

	public static void clear() {
		ideogramInstances.clear();
		seek.clear();
		seekByValue.clear();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		seek.put(id, this);
	}

	public String[] getValue() {
		return values;
	}

	public void setValue(String[] values) {
		this.values = values;
		for (int i = 0; i < values.length; i++) {
			// A value shared with another ideogram is taken over by the most recent call. If the
			// id is not set yet, the value maps to null.
			seekByValue.put(values[i], id);
		}
	}
}
