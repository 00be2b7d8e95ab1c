/*
 * Provides steps that SequenceFormatManager finds by name and calls through reflection, passing
 * the previous step's ArrayList as an Object[]. Each step returns a new ArrayList with one entry
 * per input entry. getSignsWithPartOfSequence splits each String on underscores into a String[].
 * convertSignToTransliteredValue joins the transliteration of every sign in each String[] into one
 * String. epuratePhoneticComplementFromSequence runs each String through a phonetic-complement
 * process with the BILITERAL mode.
 */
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

public class SFBilitere
{
	final static Logger	log	= Logger.getLogger(SFBilitere.class);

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
			// For example "a_b" gives {"a","b"}, and a string with no underscore gives a
			// one-element array; an entry that is not a String throws ClassCastException.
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
				for (int k = 0; k < sequenceSigns.length; k++)
				{
					// Each sign is transliterated on its own with index 0, and the results are
					// concatenated with no separator, so {"a","b"} gives transliteration(a)
					// followed by transliteration(b).
					actualPart = actualPart + gm.toTransliteration(new String[]
					{ sequenceSigns[k] }, 0);
				}

				// add transliterated value to ret list
				ret.add(actualPart);
			}
		}
		catch (Exception e)
		{
			// A ClassCastException from an entry that is not a String[] is wrapped here too.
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

			// A new context is built for every entry, so no state carries from one entry to the
			// next.
			PhoneticComplementContext phc = new PhoneticComplementContext(dataContext);

			try
			{
				// Here i is the position within this call's parameters, not the manager's current
				// sequence index.
				sequenceResult = phc.process(sequenceFormatManager, i, sequenceTab, IGlobals.BILITERAL, Init.getInstance(dataContext).getPhInfo());
			}
			catch (Exception e)
			{
				throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e.getMessage(), e);
			}

			// When this is the last step, the manager casts the first entry to String[] and keeps
			// only its element 0.
			ret.add(sequenceResult);
		}

		return ret;
	}

}
