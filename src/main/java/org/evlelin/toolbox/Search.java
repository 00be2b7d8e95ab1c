package org.evlelin.toolbox;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Search of org.evlelin.mdc, but finding every non-word caracter, the MdC operators included,
 * so that LocationManager can extract them. Its matcher is its own.
 */
public class Search extends org.evlelin.mdc.Search {

	/**
	 * Shared static matcher holding the last call's state.
	 */
	private static Matcher match;

	/**
	 * Verifies if <code>str</code> contains a caracter which is not alphanumeric (MdC operators included).
	 * The marks of the letters h. and s^ (GrammarManager's keys) belong to their letters.
	 * @param str String to evaluate
	 * @return <code>true</code> if such a caracter is found; getMatch() is then on the first one.
	 */
	public static boolean isContainsNoAlphaNumericCaracters(String str) {
		// [^\\w.^] takes any other non-word caracter; a dot or caret counts only when not after h
		// or s. Example: "h.a" gives false, "a.b" gives true with the match at index 1.
		match = Pattern.compile("[^\\w.^]|(?<!h)\\.|(?<!s)\\^").matcher(str); //$NON-NLS-1$
		return match.find();
	}

	/**
	 * @return match Returns the match.
	 */
	public static Matcher getMatch() {
		// Null before the first call. After a false return the matcher holds no match, so start()
		// would throw IllegalStateException.
		return match;
	}
}
