package org.evlelin.impl.grammar;

import java.util.HashMap;

import org.evlelin.IGlobals;

/**
 * Builds the grammar manager on the shipped data with the arguments of EvlelinApplication.initAPI.
 * The model registries are static, so the manager of the last language asked for is kept.
 */
public class TestEngine {

	private static GrammarManager gm;

	private static String language;

	/**
	 * Synchronized so that concurrent callers cannot build two managers over the same static
	 * registries.
	 */
	public static synchronized GrammarManager get(String lang) throws Exception {
		// The manager is rebuilt only when the language changes, so repeated calls return the same
		// instance. The first call always builds, since language starts null.
		if (!lang.equals(language)) {
			final HashMap args = new HashMap();
			args.put("XMLPath", "data/");
			args.put("file1", IGlobals.phonograms);
			args.put("file2", IGlobals.XMLPath + lang + "/" + org.evlelin.messages.Messages.getString("DAL.2"));
			args.put("file3", IGlobals.XMLPath + lang + "/" + org.evlelin.messages.Messages.getString("DAL.3"));
			args.put("encoding", "UTF-8");
			args.put("SupportedSequenceFormats", IGlobals.supportedSequenceFormats);
			args.put("methodNameToManageTransliteration", "toTransliteration");
			args.put("methodNameToManageHieroglyphs", "toHieroglyphs");
			args.put("methodNameToPhoneticRead", "toPhoneticRead");
			args.put("methodNameToPhoneticReadWithGlobalApproach", "toPhoneticReadWithGlobalApproach");
			args.put("evlelin_data", IGlobals.pathForEvlelinData);
			gm = new GrammarManager("org.evlelin.impl.grammar1.GrammarBusiness", args);
			gm.setNumberOfConsomns(3);
			// The language is recorded only after a successful build, so a failed build is retried
			// on the next call.
			language = lang;
		}
		return gm;
	}

	public static GrammarManager get() throws Exception {
		return get("en");
	}
}
