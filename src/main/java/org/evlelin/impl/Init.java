/*
 * Loads the linguistic model once: the first getInstance call builds a GrammarManager over a fixed
 * grammar class with the given arguments, then reads the phonogram table; later calls return that
 * same instance and ignore their arguments.
 */
package org.evlelin.impl;

import java.util.HashMap;

import org.evlelin.impl.grammar.GrammarManager;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.model.Phonogram;

/**
 * Classe permettant de charger les informations du modèle linguistique
 */
public final class Init implements IGlobals
{
	private static Init instance;
	private GrammarManager gm;
	private HashMap<String, String> phInfo;

	private Init(HashMap mArgs) throws EvlelinAPIException
	{
		gm = new GrammarManager("org.evlelin.impl.grammar1.GrammarBusiness", mArgs);
		
		// Read only after the GrammarManager constructor has loaded signs and phonograms.
		phInfo = Phonogram.getAllPhonograms();
	}

	public static Init getInstance(HashMap mArgs) throws EvlelinAPIException
	{
		// If construction throws, instance stays null and the next call tries again.
		if(instance==null) instance = new Init(mArgs);
		
		return instance;
	}

	public GrammarManager getGm()
	{
		return gm;
	}

	public HashMap<String, String> getPhInfo()
	{
		return phInfo;
	}

}
