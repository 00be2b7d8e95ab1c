/*
 * Describes the sign at position loc in a list of sign ids. The constructor looks that id up in
 * the Determiner and Ideogram registries and in phInfo to fill the flags and the type, so those
 * registries must be filled before construction. getTypeForSpecialCase widens the lookup to a
 * group of following signs, and getDeterminer turns a determiner's flags into a label.
 */
package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.impl.grammar.Messages;

public class Hieroglyph implements Serializable, IGlobals {

	static Logger log = Logger.getLogger(Hieroglyph.class);

	private boolean determiner;

	private boolean ideogram;

	private String type;

	private ArrayList<String> hiero;

	private HashMap<String, String> phInfo;

	private Determiner determinerObj;

	public Hieroglyph(ArrayList<String> hiero, int loc,
			HashMap<String, String> phInfo) {
		// A null or empty id only logs a message. Both flags stay false and hiero, phInfo and type
		// stay null.
		if (hiero.get(loc) == null || hiero.get(loc).equals("")) {
			log.info(Messages.getString("Hieroglyph.1"));
		} else {
			this.hiero = hiero;
			this.phInfo = phInfo;

			determiner = Determiner.isContains(hiero.get(loc));
			if (determiner) {
				determinerObj = Determiner.getSeek(hiero.get(loc));
			}
			ideogram = Ideogram.isFoundById(hiero.get(loc));

			// The type is null when phInfo has no entry for this single sign.
			type = phInfo.get(hiero.get(loc));
		}
	}

	/**
	 * Tries three keys in order and keeps the first one that phInfo maps: the signs loc through
	 * loc+end joined by dashes, then the same signs joined with nothing, then the sign at loc
	 * alone. For example, with "A","B" and end 1 it tries "A-B", then "AB", then "A". The stored
	 * type is overwritten each time, so it can end up null. loc+end must be a valid index into
	 * hiero.
	 */
	public String getTypeForSpecialCase(int end, int loc) {

		String dashedKey = hiero.get(loc);
		for (int i = 1; i <= end; i++) {
			dashedKey += ("-" + hiero.get(loc + i)); //$NON-NLS-1$
		}

		setType(phInfo.get(dashedKey));

		if (getType() == null) {
			String joinedKey = hiero.get(loc);
			for (int i = 1; i <= end; i++) {
				joinedKey += hiero.get(loc + i);
			}

			setType(phInfo.get(joinedKey));
		}

		if (getType() == null) {
			setType(phInfo.get(hiero.get(loc)));
		}

		return getType();
	}

	/**
	 * Starts from the DETERMINER label. The ideogram flag replaces it, and the feminine flag is
	 * checked last, so it wins when both are set. The sign at loc must be a registered determiner,
	 * because the lookup result is used without a null check.
	 */
	public String getDeterminer(int loc) {
		String determinerType = Messages.getString("DETERMINER");

		Determiner det = Determiner.getSeek(hiero.get(loc));

		if (det.isUsedForIdeogram()) {
			determinerType = Messages.getString("IDEOGRAM");
		}

		if (det.isFeminineGrammaticalKind()) {
			determinerType = Messages.getString("FEMININE_GRAMMATICAL_KIND");
		}
		return determinerType;
	}

	public boolean isDeterminer() {
		return determiner;
	}

	public void setDeterminer(boolean determiner) {
		this.determiner = determiner;
	}

	public boolean isIdeogram() {
		return ideogram;
	}

	public void setIdeogram(boolean ideogram) {
		this.ideogram = ideogram;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Determiner getDeterminerObj() {
		return determinerObj;
	}

	public void setDeterminerObj(Determiner determinerObj) {
		this.determinerObj = determinerObj;
	}
}
