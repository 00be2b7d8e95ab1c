package org.evlelin.tools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;

/**
 * Static utility class for string object tools.
 * 
 *
 */
public class StringToolbox {

	/** The Constant log. */
	static final Logger log = Logger.getLogger(StringToolbox.class);

	/**
	 * Removes the last ocurrence of a specific sequence in a string object.
	 * 
	 * @param s
	 *            Object string.
	 * @param sequence
	 *            Sequence ro remove.
	 * @return String object with specific sequence removed.
	 */
	public static String removeLastIndexOf(String s, String sequence) {
		StringBuilder b = new StringBuilder(s);
		// The whole sequence is removed at its last occurrence. If sequence is absent, lastIndexOf
		// gives -1 and replace throws StringIndexOutOfBoundsException.
		b.replace(s.lastIndexOf(sequence), s.lastIndexOf(sequence) + sequence.length(), "");
		return b.toString();
	}

	/**
	 * Remove an occurence of a specific sequence in a string object from a index.
	 * 
	 * @param s
	 *            Object string.
	 * @param sequence
	 *            Sequence to remove.
	 * @param index
	 *            index from which the sequence is searched.
	 * @return String object in which the specific sequence removed.
	 */
	public static String removeIndexOf(String s, String sequence, int index) {
		StringBuilder b = new StringBuilder(s);
		// The whole sequence is removed at its first occurrence found at or after index. If none
		// is found, indexOf gives -1 and replace throws.
		b.replace(s.indexOf(sequence, index), s.indexOf(sequence, index) + sequence.length(), "");
		return b.toString();
	}

	/**
	 * Remove an occurrence of a specific sequence in a string object from a index.
	 * 
	 * @param s
	 *            Object string.
	 * @param sequence
	 *            sequence to remove.
	 * @param index
	 *            occurrence of sequence to remove.
	 * @return String object in which the specific sequence removed.
	 */
	public static String removeFromIndex(String s, char sequence, int index) {
		char cars[] = s.toCharArray();
		String rep = "";
		int number = 0;
		// The index is 1-based and counts only matching characters: removeFromIndex("a,b,c", ',',
		// 2) gives "a,bc". An index of 0, or one past the count, removes nothing.
		for (int i = 0; i < cars.length; i++) {
			if (cars[i] == sequence) {
				number++;
				if (number != index) rep += cars[i];
			} else
				rep += cars[i];
		}
		return rep;
	}

	/**
	 * Decode the bytes of the string (platform charset) with a specific encoding.
	 *
	 * @param s
	 *            String object.
	 * @param encoding
	 *            Encoding used to decode the string bytes.
	 * @return Decoded string.
	 */
	public static String toSpecificEncoding(String s, String encoding) throws EvlelinAPIException {
		String encodedString = null;
		
		try {
			// getBytes() encodes with the platform charset, and those bytes are then read back as
			// the given encoding. The result differs from s whenever the two charsets disagree.
			encodedString = new String (s.getBytes(), encoding);
		} catch (UnsupportedEncodingException e) {
			// An unknown encoding name is reported as a FATAL EvlelinAPIException, not as the
			// checked UnsupportedEncodingException.
			throw new EvlelinAPIException(ExceptionLevelEnum.FATAL, e);
		}
		return encodedString;
	}

	/**
	 * Convert a character to a string.
	 * 
	 * @param c
	 *            Character to convert.
	 * @return String representing the character.
	 */
	public static String charToString(char c) {
		return new String(new StringBuffer().append(c));
	}

	/**
	 * Get alphabetic part of an encoded string.
	 * 
	 * @param str
	 *            Encode string.
	 * @return Alphabetic string.
	 */
	public static String purifiedString(String str, String[] ep) {
		String eStr = str;
		for (int i = 0; i < ep.length; i++) {
			// The markers are removed in array order, so an earlier marker can change what a later
			// one matches.
			eStr = eStr.replace(ep[i], "");
		}
		return eStr;
	}

	/**
	 * Get alphabetic part of an encoded string list.
	 * 
	 * @param str
	 *            Encoded string list.
	 * @return Alphabetic string list.
	 */
	public static String[] purifiedString(String[] str, String[] ep) {
		String[] ret = null;
		
		// A null or empty input gives null, not an empty array.
		if (str != null && str.length > 0) {
			ret = new String[str.length];
			for (int i = 0; i < str.length; i++) {
				String eStr = str[i];
				for (int j = 0; j < ep.length; j++) {
					eStr = eStr.replace(ep[j], "");
				}
				ret [i] = eStr;
			}
		}
		return ret;
	}

	/**
	 * Get a no double string list.
	 * 
	 * @param str
	 *            List of string (that can contain doublon(s)).
	 * @return List of string without doublon(s).
	 */
	public static String[] stringListWithNoDouble(String[] str) {
		Set hs = null;
		
		if (str != null && str.length > 0) {
			// A HashSet keeps no order, so the returned array order may differ from the input
			// order. A null or empty input gives null.
			hs = new HashSet();
			for (int i = 0; i < str.length; i++) {
				hs.add(str[i]);
			}
		}
		if (hs == null) return null;
		return (String[]) hs.toArray(new String[hs.size()]);
	}

	/**
	 * Convert an ArrayList into an array string list.
	 *
	 * @param list
	 *            An ArrayList.
	 * @return An array string list.
	 */
	public static String[] convertToStringArray(ArrayList<String> list) {
		String[] array = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			array[i] = list.get(i);
		}
		return array;
	}

	/**
	 * Convert an ArrayList into an array string list.
	 *
	 * @param list
	 *            An ArrayList.
	 * @return An array string list.
	 */
	public static String[] convertToStringArrayExt(ArrayList<String[]> list, int index) {
		String[] array = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			String[] str = list.get(i);
			// Every element must hold at least index+1 entries, or ArrayIndexOutOfBoundsException
			// is thrown.
			array[i] = str[index];
		}
		return array;
	}

	/**
	 * Convert an ArrayList into a string.
	 * 
	 * @param list
	 *            ArrayList to convert.
	 * @return A string representing an ArrayList.
	 */
	public static String convertToString(ArrayList<String> list) {
		String convert = "";
		for (int i = 0; i < list.size(); i++) {
			convert += list.get(i);
		}
		return convert;
	}

	/**
	 * Convert an array string list to string.
	 * 
	 * @param list
	 *            Array string list.
	 * @param separator
	 *            Separator.
	 * @return String.
	 */
	public static String convertToString(String[] list, String separator) {
		String ret = "";
		
		// Brackets are added only when there are two or more elements: {"a"} gives "a", and
		// {"a","b"} with "," gives "[a,b]".
		if (list.length > 1) ret += "[";
		for (int i = 0; i < list.length; i++) {
			if (i > 0) ret += separator;
			ret += list[i];
		}
		if (list.length > 1) ret += "]";
		return ret;
	}
}
