package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Noun model with static registries: seek maps id to noun, and seekByValue maps each value to an id.
 */
public class Noun implements Serializable {

	static Logger log = Logger.getLogger(Noun.class);

	private static Vector nounInstances = new Vector();

	private String id;

	private String[] value;

	private String transcription;

	private static HashMap<String, Noun> seek = new HashMap<String, Noun>();

	private static HashMap<String, String> seekByValue = new HashMap<String, String>();

	public Noun() {
		nounInstances.add(this);
	}

	public static HashMap<String, Noun> getSeek() {
		return seek;
	}

	public static void clear() {
		nounInstances.clear();
		seek.clear();
		seekByValue.clear();
	}
	
	/**
	 * Returns the id whose value equals key, or "" if none. The key is unique in seekByValue, so at most
	 * one id can match, and the bracketed multi-id form never results here.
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		seek.put(id, this);
	}

	public String[] getValue() {
		return value;
	}

	public void setValue(String[] value) {
		this.value = value;
		for (int i = 0; i < value.length; i++) {
			// seekByValue is keyed by value, so a value shared with another noun is taken over by the
			// most recent setValue call. setId must be called first.
			seekByValue.put(value[i], id);
		}
	}

	public String getTranscription() {
		return transcription;
	}

	public void setTranscription(String transcription) {
		this.transcription = transcription;
	}
}
