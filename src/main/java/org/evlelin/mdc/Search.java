package org.evlelin.mdc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class Search {

	/** {org.apache.log4j.Logger} logging the application events. */
	static Logger log = Logger.getLogger(Search.class);

	/**
	 * Shared static matcher holding the last call's state; calls from several threads overwrite
	 * each other's result.
	 */
	private static Matcher match;
	
	/**
	 * Verify if all values of s are in s2.
	 * 
	 * @param s
	 * @param s2
	 * @return Boolean <code>true</code> if this is the case.
	 */
	public static boolean valueExist(String[] s, String[] s2)
	{
		int nbCorrect = 0;

		// Each value of s counts once, however often s2 holds it; empty s always returns true.
		for (int i = 0; i < s.length; i++)
		{
			for (int j = 0; j < s2.length; j++) {
				if (s[i].equals(s2[j])) {
					nbCorrect++;
					break;
				}
			}
		}

		if (nbCorrect == s.length)
			return true;

		return false;
	}

	/**
	 * Verify if the string s exist in the array
	 * 
	 * @param s
	 * @param s2
	 * @return true if yes else false
	 */
	public static boolean valueExist(String s, String[] s2)
	{
		boolean found = false;

		for (int j = 0; j < s2.length; j++) {
			if (s.equals(s2[j])) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Verifies if the <code>str</code> contains caracters which are neither alphanumeric nor MdC caracters.
	 * @param str String to evaluate
	 * @return <code>true</code> if the <code>str</code> string contains such a caracter.
	 */
	public static boolean isContainsNoAlphaNumericCaracters(String str)
	{
		// True when the text has any character outside word characters and the MdC separators,
		// e.g. a space or '.'.
		Pattern p = Pattern.compile("[^\\w:!\\*\\-\\(\\)]"); //$NON-NLS-1$

		match = p.matcher(str);

		return match.find();
	}

	/**
	 * Compute the number of occurences of a sequence inside a string.
	 * Attention: Single caracter only.
	 * @param s The sequence to test like a single caracter
	 * @param str String to look for
	 * @return Number of occurences of the seq in the str string
	 */
	public static int countSequence(String s, String str)
	{
		int nbS = 0;

		// The backslash makes s a literal, so it must be exactly one character; countSequence("*",
		// "A*B*") returns 2.
		Pattern p = Pattern.compile("\\" + s); //$NON-NLS-1$

		match = p.matcher(str);

		while (match.find())
		{
			nbS++;
		}

		return nbS;
	}

	/**
	 * @return match Returns the match.
	 */
	public static Matcher getMatch() {
		return match;
	}
}
