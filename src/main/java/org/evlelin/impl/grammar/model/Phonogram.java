/*
 * Catalogs phonogram signs by type in static tables. Callers add sign ids with add, set the
 * hieroglyph and transliterationValues, and then call setTypePhonogram. That call copies those
 * fields into a display row and fills listPhonograms, listSortedPhonograms and the per-type
 * counters, so the setters must come first. getPhonogramsByType filters every instance created and
 * caches the result in extractedPhonograms, which isPhonogram then scans. None of the static
 * tables is cleared here.
 */
package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.impl.grammar.Messages;

public class Phonogram implements Serializable, IGlobals {

	static Logger log = Logger.getLogger(Phonogram.class);

	/**
	 * Holds the sign ids passed to add. isPhonogram casts each element to String, so only Strings
	 * should be added.
	 */
	private Vector signList = new Vector();

	private long typePhonogram;

	private String hieroglyph;

	private String transliterationValues;

	private static Vector phonogramInstances = new Vector();

	/**
	 * Holds the last result of getPhonogramsByType, shared by all callers. isPhonogram refreshes
	 * it before reading.
	 */
	private static Phonogram[] extractedPhonograms;

	/**
	 * Maps a sign id to its localized type label. A sign registered under several types keeps the
	 * label from the last setTypePhonogram call.
	 */
	private static HashMap<String, String> listPhonograms = new HashMap<String, String>();

	// key is "1_XX or 2_XX or 3_XX" where 1 is uniliteral etc
	// value is { translitValues, hieroImage }
	private static HashMap<String, Object[]> listSortedPhonograms = new HashMap<String, Object[]>();

	// index 0-> 1, 1-> 2, 2-> 3
	private static int[] numberOfPhonogramsByType = new int[NUMBER_OF_TYPE_OF_PHONOGRAMS];

	public Phonogram() {
		phonogramInstances.add(this);
	}

	/**
	 * 
	 * @param type
	 *            1 => uniliteral 2 => biliteral 3 => triliteral 4 => all
	 *            phonograms
	 * @return the phonograms of the requested type
	 */
	public static Phonogram[] getPhonogramsByType(int type) {
		Vector list = new Vector();
		for (int i = 0; i < phonogramInstances.size(); i++) {
			Phonogram phonogram = (Phonogram) phonogramInstances.get(i);

			// The type ALL matches every instance; any other type is compared with the stored
			// type.
			if (type == ALL || phonogram.typePhonogram == type) {
				list.add(phonogram);
			}
		}

		extractedPhonograms = new Phonogram[list.size()];
		list.toArray(extractedPhonograms);

		return extractedPhonograms;
	}

	public static TreeMap<String, Object[]> getAllSortedPhonograms() {
		// Returns a copy sorted by key, so entries group by their "1_", "2_" or "3_" prefix and
		// then by sign id. The row arrays are shared with the original map, not copied.
		return new TreeMap(listSortedPhonograms);
	}

	public static HashMap<String, String> getAllPhonograms() {
		return listPhonograms;
	}

	public static Sign getInformation(String transliteration) {
		return Sign.getSeek().get(transliteration);
	}

	/**
	 * Returns the stored type of the first phonogram, in creation order, whose sign list contains
	 * key, or -1 when none does. The type is narrowed from long to int.
	 */
	public static int isPhonogram(String key) {
		int type = -1;
		getPhonogramsByType(ALL);

		for (int i = 0; i < extractedPhonograms.length; i++) {
			Vector list = extractedPhonograms[i].getSignList();

			for (int tmp = 0; tmp < list.size(); tmp++) {
				if (((String) extractedPhonograms[i].getSignList().get(tmp))
						.equals(key)) {
					type = (int) extractedPhonograms[i].typePhonogram;
					break;
				}
			}
			if (type > -1) {
				return type;
			}
		}
		return type;
	}

	public Vector getSignList() {
		return signList;
	}

	public void setHieroglyph(String hieroglyph) {
		this.hieroglyph = hieroglyph;
	}

	public void setTransliterationValues(String transliterationValues) {
		this.transliterationValues = transliterationValues;
	}

	public void setTypePhonogram(long typePhonogram, String projectPath) {
		this.typePhonogram = typePhonogram;

		// This one row is shared by every sign of the phonogram. It holds the transliteration text
		// and an icon loaded from projectPath joined with the hieroglyph path, both of which must
		// be set beforehand.
		Object[] row = new Object[2];
		row[0] = transliterationValues;
		row[1] = new ImageIcon(projectPath + hieroglyph);

		for (int i = 0; i < signList.size(); i++) {
			// A type other than the three handled here is stored but registers nothing in the
			// static tables.
			if (typePhonogram == UNILITERAL) {
				listPhonograms.put(signList.get(i).toString(),
						(Messages.getString("UNILITERAL"))); //$NON-NLS-1$
				// The counter increases only for a new key, so repeating a sign with the same type
				// counts it once and keeps the first row. listPhonograms, by contrast, is
				// overwritten on every call.
				if (!listSortedPhonograms.containsKey("1_"
						+ signList.get(i).toString())) {
					numberOfPhonogramsByType[0] = numberOfPhonogramsByType[0] + 1;
					listSortedPhonograms.put("1_" + signList.get(i).toString(),
							row);
				}
			}

			if (typePhonogram == BILITERAL) {
				listPhonograms.put(signList.get(i).toString(),
						(Messages.getString("BILITERAL"))); //$NON-NLS-1$
				if (!listSortedPhonograms.containsKey("2_"
						+ signList.get(i).toString())) {
					numberOfPhonogramsByType[1] = numberOfPhonogramsByType[1] + 1;
					listSortedPhonograms.put("2_" + signList.get(i).toString(),
							row);
				}
			}

			if (typePhonogram == TRILITERAL) {
				listPhonograms.put(signList.get(i).toString(),
						(Messages.getString("TRILITERAL"))); //$NON-NLS-1$
				if (!listSortedPhonograms.containsKey("3_"
						+ signList.get(i).toString())) {
					numberOfPhonogramsByType[2] = numberOfPhonogramsByType[2] + 1;
					listSortedPhonograms.put("3_" + signList.get(i).toString(),
							row);
				}
			}
		}
	}

	public boolean add(Object o) {
		return signList.add(o);
	}

	public static int[] getNumberOfPhonogramsByType() {
		return numberOfPhonogramsByType;
	}
}
