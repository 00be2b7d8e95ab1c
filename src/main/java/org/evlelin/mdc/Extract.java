package org.evlelin.mdc;

import java.util.ArrayList;

import org.evlelin.toolbox.Search;

/**
 * Extraction of the MdC special caracters of a text.
 */
public class Extract {

	/**
	 * @param input MdC text
	 * @return the non-alphanumeric caracters of <code>input</code> in their order, or null if there is none.
	 */
	public static String[] extractedNoAlphaNumericCaracters(String input) {
		if (!Search.isContainsNoAlphaNumericCaracters(input))
			return null;
		ArrayList<String> found = new ArrayList<String>();
		// The match found by isContainsNoAlphaNumericCaracters is taken first, then find() moves
		// on; this relies on Search keeping its last matcher.
		do
			found.add(Search.getMatch().group());
		while (Search.getMatch().find());
		return found.toArray(new String[found.size()]);
	}
}
