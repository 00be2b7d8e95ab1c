package org.evlelin.impl.grammar;

/**
 * Constants shared by every implementing class. The four method names are read through Messages
 * once, when this interface is first initialized, so a later locale change does not alter them.
 */
public interface IGlobals
{
	// ----------------------------
	// constants for global process
	// ----------------------------

	// main grammar class name
	public final String grammarMainClassName						= "GrammarBusiness";

	// selected grammar
	public final String selectedGrammar								= "org.evlelin.impl.grammar1"; //$NON-NLS-1$

	// default main method for transliteration from
	// GrammarBusiness class
	public final String methodNameToManageTransliteration			= Messages.getString("GrammarManager.6"); //$NON-NLS-1$

	// default main method for hieroglyphs from
	// GrammarBusiness class
	public final String methodNameToManageHieroglyphs				= Messages.getString("GrammarManager.14"); //$NON-NLS-1$

	/**
	 * Like the two names above, this holds "!key!" when the label is missing from both bundles.
	 */
	public final String methodNameToPhoneticRead					= Messages.getString("GrammarManager.15"); //$NON-NLS-1$

	public final String methodNameToPhoneticReadWithGlobalApproach	= Messages.getString("GrammarManager.16"); //$NON-NLS-1$

	// constants for sub-sequences marks
	public final int CONSONAT									= 1;
	/**
	 * CONSONAT shares the value 1 with UNILITERAL and ANALYSE_FROM_SIGNS, so these marks can't be
	 * told apart by value alone.
	 */
	public final int SEMI_CONSONAT								= 2;

	public final int UNILITERAL									= 1;
	public final int BILITERAL									= 2;
	/**
	 * BILITERAL and TRILITERAL are the modes SFBilitere and SFTrilitere pass to the phonetic
	 * complement processing.
	 */
	public final int TRILITERAL									= 3;
	public final int ALL										= 4;

	// number of type of phonograms
	public final int NUMBER_OF_TYPE_OF_PHONOGRAMS				= 3;

	// determined exceptionnal vocal
	public final String[] vo									= { "[é]", //$NON-NLS-1$
			"[è]", //$NON-NLS-1$
			"[a]", //$NON-NLS-1$
			"[i]", //$NON-NLS-1$
			"[ou]" }; //$NON-NLS-1$

	// exceptionnal vocal if for E(N) short sequence
	// means e(n|m)...
	public final String exceptionnalVo							= "e"; //$NON-NLS-1$

	/**
	 * This is the only analysis id that SequenceFormatManager acts on. Any other id keeps the raw
	 * formats unchanged.
	 */
	public final int ANALYSE_FROM_SIGNS							= 1;

	// minimum java version for run the application
	public final int minVersionJRE								= 16;

	// different kind of basic grammar analyzes
	public final int TO_HIEROGLYPHS								= 1;
	public final int TO_TRANSLITERATION							= 2;
	public final int TO_TYPE									= 3;
	public final int TO_READ									= 4;
	public final int TO_FORMAT									= 5;															// to
																																// format
																																// sequence
																																// from
																																// transliterated
																																// words
	public final int TO_READ_COMPLETE							= 6;															// to
																																// read
																																// complete

	// maximum number of different items for pronouns part
	public final int MAX_PART_OF_PRONOUNS						= 3;

	// maximum number of different items for preposition part
	public final int MAX_PART_OF_PREPOSITION					= 3;

	// maximum number of different items for noun part
	public final int MAX_PART_OF_NOUN							= 4;

	public final int PROPOSITION_TYPE_PPA						= 1;

	// pattern to control
	// sign literal reading mode 	============================================
	public final String patternForHieroglyph					= "[A-Za-z]{1,2}[0-9]{1,2}[a-z]{0,2}"; 							//$NON-NLS-1$

	// pattern to control transliterated source mode 	========================
	public final String patternForTransliteration				= "[A-Za-z3^)._=]";												//$NON-NLS-1$
}
