package org.evlelin.impl.grammar.associated.proc;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.evlelin.impl.Init;
import org.evlelin.impl.grammar.GrammarManager;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.impl.grammar.SequenceFormatManager;
import org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.phonetic_complement.PhoneticComplementContext;

/**
 * Mirrors SFBilitere with TRILITERAL processing. The static signatures (Object[],
 * SequenceFormatManager, HashMap) returning ArrayList are required for the reflective lookup.
 */
public class SFTrilitere
{
	final static Logger	log	= Logger.getLogger(SFTrilitere.class);

	//**************************************************************************************************
	public static ArrayList getSignsWithPartOfSequence(Object[] parameters, SequenceFormatManager sequenceFormatManager, HashMap dataContext)
	{
		String[] sequenceSigns;

		ArrayList ret = new ArrayList();

		// --------------------------------------------
		// get the list of sequence in one Egyptian SF
		// --------------------------------------------
		for (int i = 0; i < parameters.length; i++)
		{
			// A non-String parameter throws ClassCastException, which is not wrapped here. Each
			// entry becomes the String[] of its "_"-separated signs.
			sequenceSigns = ((String) parameters[i]).split("\\_");

			ret.add(sequenceSigns);
		}

		return ret;
	}

	//**************************************************************************************************
	public static ArrayList convertSignToTransliteredValue(Object[] parameters, SequenceFormatManager sequenceFormatManager,
			HashMap dataContext) throws EvlelinAPIException
	{
		GrammarManager gm;

		String[] sequenceSigns;
		String actualPart;
		ArrayList ret = new ArrayList();

		try
		{
			// ----------------------------------------------------
			// get the grammarManager to perform transliteration
			// ----------------------------------------------------
			gm = Init.getInstance(dataContext).getGm();

			// --------------------------------------------
			// get the list of sequence in one Egyptian SF
			// --------------------------------------------
			for (int i = 0; i < parameters.length; i++)
			{
				// get SF definition
				sequenceSigns = (String[]) parameters[i];

				// get transliterated value for this SF
				actualPart = "";
				// Signs are transliterated one at a time and concatenated, so {"X","Y"} gives the
				// transliteration of X followed by that of Y. These String entries would fail the
				// String[] cast if this ended a chain.
				for (int k = 0; k < sequenceSigns.length; k++)
				{
					actualPart = actualPart + gm.toTransliteration(new String[]
					{ sequenceSigns[k] }, 0);
				}

				// add transliterated value to ret list
				ret.add(actualPart);
			}
		}
		catch (Exception e)
		{
			throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
		}

		return ret;
	}

	//**************************************************************************************************
	public static ArrayList epuratePhoneticComplementFromSequence(Object[] parameters, SequenceFormatManager sequenceFormatManager, HashMap dataContext)
			throws EvlelinAPIException
	{
		String[] sequenceResult;
		String[] sequenceTab;

		ArrayList ret = new ArrayList();

		// --------------------------------------------
		// get the list of sequence in one Egyptian SF
		// --------------------------------------------
		for (int i = 0; i < parameters.length; i++)
		{
			sequenceTab = new String[]
			{ (String) parameters[i] };

			PhoneticComplementContext phc = new PhoneticComplementContext(dataContext);
			try
			{
				// A fresh context is created for each entry, and i counts within parameters only.
				// Failures keep the original message inside EvlelinAPIException.
				sequenceResult = phc.process(sequenceFormatManager, i, sequenceTab, IGlobals.TRILITERAL, Init.getInstance(dataContext).getPhInfo());
			}
			catch (Exception e)
			{
				throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e.getMessage(), e);
			}

			ret.add(sequenceResult);
		}

		return ret;
	}

}
