/*
 * Keeps the current page in a static shared list: each DATA joins it holding one DragButton, and
 * clear() empties the list and resets the shared transliteration text to an empty string.
 */
package org.evlelin.worksheet;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.evlelin.ihm.actions.DragButton;

public class DATA
{
	static final Logger log = Logger.getLogger(DATA.class);
	
	/**
	 * list containing all elements constituting a page.
	 */
	private static ArrayList<DATA> instance = new ArrayList<DATA>();
	private DragButton bt;
	
	private static String transliteration = "";

	public DATA (DragButton bt)
	{
		// Registration happens here, so creating an instance is enough to put it on the page.
		DATA.instance.add(this);
		this.bt = bt;
	}
	
	public DragButton getBt() { return bt; }
	
	public static ArrayList<DATA> getInstance() { return instance; }
	
	public static void clear()
	{
		instance.clear();
		setTransliteration("");
	}
	
	public static String getTransliteration() { return transliteration; } 
	
	public static void setTransliteration(String transliteration) { DATA.transliteration = transliteration; } 
}
