package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Noun model with static registries: seek maps id to noun, and seek2 maps each value to an id.
 */
public class Noun implements Serializable {

	static Logger log = Logger.getLogger(Noun.class);

	private static Vector nameInstances = new Vector();

	private String id;

	private String[] value;

	private String transcription;

	private static HashMap<String, Noun> seek = new HashMap<String, Noun>();

	private static HashMap<String, String> seek2 = new HashMap<String, String>();

	public Noun() {
		nameInstances.add(this);
	}

	public static HashMap<String, Noun> getSeek() {
		return seek;
	}

	public static void clear() {
		nameInstances.clear();
		seek.clear();
		seek2.clear();
	}
	
	/**
	 * Returns the id whose value equals key, or "" if none. The key is unique in seek2, so at most
	 * one id can match, and the bracketed multi-id form never results here.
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
			// seek2 is keyed by value, so a value shared with another noun is taken over by the
			// most recent setValue call. setId must be called first.
			seek2.put(value[i], id);
		}
	}

	public String getTranscription() {
		return transcription;
	}

	public void setTranscription(String transcription) {
		this.transcription = transcription;
	}
}
