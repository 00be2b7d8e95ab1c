package org.evlelin.impl.grammar.model;

import java.util.ArrayList;

import org.evlelin.impl.grammar.IGlobals;

/**
 * Decoupe un mot translittere en sons et y place la voyelle exceptionnelle (exceptionnalVo) entre
 * deux consonnes ; une semi-consonne (3, j, y, c, w) ou une voyelle deja determinee (vo) porte
 * elle-meme la voyelle.
 */
public class Syllable implements IGlobals
{
	private ArrayList<String> units = new ArrayList<String>();
	private ArrayList<Integer> types = new ArrayList<Integer>();

	public Syllable(String word)
	{
		int i = 0;
		while(i < word.length())
		{
			// a lettre suivie de . ) _ ^ forme un seul son, par exemple "s^" ou "h."
			int end = (i + 1 < word.length() && ".)_^".indexOf(word.charAt(i + 1)) >= 0) ? i + 2 : i + 1;
			String unit = word.substring(i, end);
			// Entries of vo are bracketed, as getType shows, and the brackets are dropped before
			// matching; the last matching entry wins.
			for(String v : vo)
			{
				String vowel = v.substring(1, v.length() - 1);
				if(word.startsWith(vowel, i)) unit = vowel;
			}
			units.add(unit);
			types.add(getType(unit));
			// Advancing by the unit's length consumes a vowel of several caracters in one step.
			i += unit.length();
		}
	}

	/**
	 * @return les positions des sons apres lesquels placer la voyelle
	 */
	public int[] getVowelsToInsert()
	{
		ArrayList<Integer> positions = new ArrayList<Integer>();
		for(int i = 0; i + 1 < units.size(); i++)
		{
			// Only two consonants in a row get a vowel. With units s, d, m, the positions are 0
			// and 1.
			if(types.get(i) == CONSONAT && types.get(i + 1) == CONSONAT) positions.add(i);
		}
		int[] tab = new int[positions.size()];
		for(int i = 0; i < tab.length; i++) tab[i] = positions.get(i);
		return tab;
	}

	/**
	 * @return le mot avec exceptionnalVo place apres chacune des positions
	 */
	public String insertVowels(int[] positions)
	{
		StringBuffer sb = new StringBuffer();
		int p = 0;
		for(int i = 0; i < units.size(); i++)
		{
			sb.append(units.get(i));
			// Positions must be ascending, as getVowelsToInsert gives them; otherwise the later
			// ones are never reached.
			if(p < positions.length && positions[p] == i)
			{
				sb.append(exceptionnalVo);
				p++;
			}
		}
		return sb.toString();
	}

	private int getType(String unit)
	{
		if("3jycw".contains(unit)) return SEMI_CONSONAT;
		for(String v : vo)
		{
			if(v.equals("[" + unit + "]")) return 0;
		}
		// Anything else that starts with a letter is a consonant; a vowel, a digit or a mark gets
		// 0.
		return Character.isLetter(unit.charAt(0)) ? CONSONAT : 0;
	}
}
