package org.evlelin.impl.grammar.toolbox;

import java.util.ArrayList;

/**
 * Conversions de listes.
 */
public class ConversionToolbox
{
	/**
	 * @return le tableau des elements de la liste, null pour une liste null
	 */
	public static String[] arrayListToStringList(ArrayList list)
	{
		if(list == null) return null;
		String[] tab = new String[list.size()];
		// Every element must be a String, or the cast throws ClassCastException.
		for(int i = 0; i < list.size(); i++) tab[i] = (String) list.get(i);
		return tab;
	}
}
