package org.evlelin.impl.grammar.toolbox;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Combinaisons et permutations des caracteres d'une chaine.
 */
public class Combinatorial
{
	/**
	 * Toutes les combinaisons de size caracteres de s, dans leur ordre dans s.
	 */
	public static Enumeration allCombinations(String s, int size)
	{
		Vector result = new Vector();
		// For "abc" with size 2, this gives ab, ac and bc. A size of 0 gives one empty string; a
		// size above s.length() gives none.
		combine(s, size, 0, "", result);
		return result.elements();
	}

	/**
	 * Toutes les permutations des caracteres de s.
	 */
	public static Enumeration allPermutations(String s)
	{
		Vector result = new Vector();
		// n caracters give n! results, and repeated caracters give repeated permutations. An empty
		// s gives one "".
		permute("", s, result);
		return result.elements();
	}

	private static void combine(String s, int size, int from, String prefix, Vector result)
	{
		if(prefix.length() == size)
		{
			result.add(prefix);
			return;
		}
		for(int i = from; i < s.length(); i++) combine(s, size, i + 1, prefix + s.charAt(i), result);
	}

	private static void permute(String prefix, String rest, Vector result)
	{
		// No return is needed here, since the loop below does not run when rest is empty.
		if(rest.length() == 0) result.add(prefix);
		for(int i = 0; i < rest.length(); i++) permute(prefix + rest.charAt(i), rest.substring(0, i) + rest.substring(i + 1), result);
	}
}
