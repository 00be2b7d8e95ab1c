/*
 * Keeps a static registry of determiner signs. Each new instance is appended to a shared list, and
 * setId also indexes it by id, which is what isContains and getSeek query. A determiner cannot be
 * found by id until setId has been called. The three flags are plain settings;
 * Hieroglyph.getDeterminer reads two of them to choose a label. clear empties both the list and
 * the index.
 */
package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.IGlobals;

public class Determiner implements Serializable, IGlobals {

	static Logger log = Logger.getLogger(Determiner.class);

	/**
	 * Every constructed determiner is added here, whether or not it is ever given an id.
	 */
	private static Vector determinerInstances = new Vector();

	private String id;

	private boolean substitute;

	private boolean usedForIdeogram;

	private boolean feminineGrammaticalKind;

	/**
	 * Maps an id to the last determiner given that id; setting the same id again replaces the
	 * earlier entry.
	 */
	private static HashMap<String, Determiner> seek = new HashMap<String, Determiner>();

	public Determiner() {
		determinerInstances.add(this);
	}

	public static boolean isContains(String id) {
		return seek.containsKey(id);
	}

	public static Determiner getSeek(String id) {
		return seek.get(id);
	}

	public static Vector getDeterminerInstances() {
		return determinerInstances;
	}

	public static void clear() {
		determinerInstances.clear();
		seek.clear();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		// Registration is a side effect of setting the id.
		seek.put(id, this);
	}

	public boolean isSubstitute() {
		return substitute;
	}

	public void setSubstitute(boolean substitute) {
		this.substitute = substitute;
	}

	public boolean isUsedForIdeogram() {
		return usedForIdeogram;
	}

	public void setUsedForIdeogram(boolean usedForIdeogram) {
		this.usedForIdeogram = usedForIdeogram;
	}

	public boolean isFeminineGrammaticalKind() {
		return feminineGrammaticalKind;
	}

	public void setFeminineGrammaticalKind(boolean feminineGrammaticalKind) {
		this.feminineGrammaticalKind = feminineGrammaticalKind;
	}
}
