package org.evlelin;

import java.io.File;
import java.util.Locale;

import org.evlelin.messages.Messages;

/**
 * Specific interface for the core Global definitions.
 *
 */
public interface IGlobals{

    /**
     * special server - First server for updating from update Controller
     */
    static final String HighPriorityServer  //
	    = "http://updates.example/"; //$NON-NLS-1$
    /**
     * special server - Second server for updating from update Controller
     */
    static final String LowPriorityServer  //
	    = "http://mirror.example/";	 //$NON-NLS-1$

    // where are the resources bundle
    static final String PATH_MESSAGES	    // path to the messages
	    = "org.evlelin.messages.messages"; //$NON-NLS-1$

    /**
     * Compared against the digits of java.specification.version with the dot removed, so 16 stands
     * for "1.6".
     */
    static final int    minVersionJRE	    
	    = 16;

    static final String XMLPath	    // path for all xml files
	    = "data/"; //$NON-NLS-1$

    static final String phonograms	    // path for phonograms file
	    = XMLPath + Messages.getString("DAL.1"); //$NON-NLS-1$

    /**
     * The language of the default Locale is read once, when the interface is initialized, so
     * changing the locale later has no effect on these paths.
     */
    static final String hieros	    // hieroglyph file
	    = XMLPath + Locale.getDefault().getLanguage()+"/"+Messages.getString("DAL.2"); //$NON-NLS-1$ //$NON-NLS-2$

    static final String lexicographicalList	= XMLPath + Locale.getDefault().getLanguage()+"/"+Messages.getString("DAL.3"); //$NON-NLS-1$ //$NON-NLS-2$

    static final String supportedSequenceFormats	// mdc formats
	    = XMLPath + Messages.getString("DAL.4"); //$NON-NLS-1$

    /**
     * Resolved against the working directory at the time the interface is initialized, not the
     * install location.
     */
    static final String pathForEvlelinData    // use absolute path of the dir
	    = new File("").getAbsolutePath()+"/data/";	 //$NON-NLS-1$ //$NON-NLS-2$

    static final String grammarMainClassName	// default grammar name
	    = "GrammarBusiness"; //$NON-NLS-1$

    static final String selectedGrammar	    // selected grammar
	    = "org.evlelin.impl.grammar1"; //$NON-NLS-1$

 // values for the selected AllHieros options from the AllHierosPlugin
 // used into the comboBox of this plugin.
 
    static final int UNILITERE	      = 1;
    static final int BILITERE	      = 2;
    static final int TRILITERE	      = 3;
    static final int IDEOGRAM	      = 4;
    static final int DETERMINER	      = 5;
    static final int PREPOSITION      = 6;
    static final int PRONOUN_D	      = 7;
    static final int PRONOUN_S	      = 8;
    static final int ALL_HIEROS	      = 9;
    static final int ALL_HIEROS_CATEGORY= 10;
    static final int WRITING_SIGN      = 11;

    static final String HelperClassName = "org.evlelin.helper.Help"; // default helper name //$NON-NLS-1$

    static final String tab1Name	 = "org.evlelin.content.tab.HTTab"; // default name for MDC parser class

    static final String methodUpdateNameFortab1	 = "updateTransliteration";

    /**
     * The preference folder is only valid on macOS.
     */
    final static String prefPath    = System.getProperty("user.home")+"/Library/Preferences/";	 // specific with Mac OS X //$NON-NLS-1$ //$NON-NLS-2$
	    
    static final String build		    // build version
	    = "v123r1"; //$NON-NLS-1$

    //after Xday proposing donation to the user
    static final int delayForProposeDonation
    			=15;
    
    
    /**
     * used to find the current version of java used.
     */
    static final String	J_VERSIONS_DIRECTORY	= "/System/Library/Frameworks/JavaVM.framework/Versions"; // Mac OS X only //$NON-NLS-1$

    /**
     * used to call the java preferences module to be able to change the current version.
     */
    static final String	cmdJavaPrefs		="/Applications/Utilities/Java Preferences.app";// Mac OS X only //$NON-NLS-1$

    static final String[] mdcCaracters	= new String[] {":", //$NON-NLS-1$
	    "*", //$NON-NLS-1$
	    "-", //$NON-NLS-1$
	    "(", //$NON-NLS-1$
	    ")", //$NON-NLS-1$
	    "!" }; //$NON-NLS-1$

    // MDC patterns for rtf parsing
    // be careful, complicated to read
    static final String	mdcBasePattern   = ":!\\*\\-\\(\\)";	
    /**
     * Becomes a regex character class matching a run of one or more MDC characters, for example
     * ":*" or "()".
     */
    static final String	mdcPattern	 = "[" + mdcBasePattern + "]+";	//$NON-NLS-1$ //$NON-NLS-2$

    static final String[] listMdcPattern  = new String[] {":", //$NON-NLS-1$
	    "!", //$NON-NLS-1$
	    "\\*", //$NON-NLS-1$
	    "\\-", //$NON-NLS-1$
	    "\\(", //$NON-NLS-1$
	    "\\)" }; //$NON-NLS-1$

    /**
     * Each entry is escaped for use as a regex pattern.
     */
    static final String[] listTrPattern   = new String[] { "\\_", //$NON-NLS-1$
	    "\\)", //$NON-NLS-1$
	    "\\^", //$NON-NLS-1$
	    "\\." }; //$NON-NLS-1$


    /**
     * special array used for speed keyboard.
     */
    final static String[] transliterationCaracters  =new String[] {"\u1e0f",//     //$NON-NLS-1$
    "\u021d",//   //$NON-NLS-1$
    "\u02c1",//     //$NON-NLS-1$
    "\u1e25",//     //$NON-NLS-1$
    "\u1e2b",//     //$NON-NLS-1$
    "\u0161",//     //$NON-NLS-1$
    "\u1e6f",//     //$NON-NLS-1$
    "\u1e96",//     //$NON-NLS-1$
    "S" };	 //$NON-NLS-1$
    
    // corresponding caracters.
    final static String[] cTransliterationCaracters	    =new String[] { "d_", //      //$NON-NLS-1$
	    "3", //    //$NON-NLS-1$
	    "c", //   //$NON-NLS-1$
	    "h.", //    //$NON-NLS-1$
	    "h)", //   //$NON-NLS-1$
	    "s^", //   //$NON-NLS-1$
	    "t_", //   //$NON-NLS-1$
	    "h_", //   //$NON-NLS-1$
	    "s)" };  //$NON-NLS-1$
    
    /**
     * A path relative to the root of a macOS file system.
     */
    final static String unicode = "/library/Fonts/Arial Unicode.ttf"; //$NON-NLS-1$
    
}
