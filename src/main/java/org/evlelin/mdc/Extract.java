package org.evlelin.mdc;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extraction of the MdC special caracters of a text.
 */
public class Extract {

	/**
	 * @param input MdC text
	 * @return the non-alphanumeric caracters of <code>input</code> in their order, or null if there is none.
	 */
	public static String[] extractedNoAlphaNumericCaracters(String input) {
		ArrayList<String> found = new ArrayList<String>();
		Matcher m = Pattern.compile("[^\\w]").matcher(input); //$NON-NLS-1$
		while (m.find())
			found.add(m.group());
		return found.isEmpty() ? null : found.toArray(new String[found.size()]);
	}
}
