package org.evlelin.mdc;

import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.LocationManagerException;
import org.evlelin.messages.Messages;
import org.evlelin.tools.ReflexionToolBox;

/**
 * Localization manager.
 * 
 */
public class LocationManager implements IMdCValues {

	/**
	 * @see org.apache.log4j.Logger;
	 */
	static Logger log = Logger.getLogger(LocationManager.class);

	/**
	 * the signList object
	 */
	private String signToAnalyze;

	/**
	 * Result flag for special caracter verification
	 */
	private EReturnedMdCCode correct;

	/**
	 * All errors
	 */
	private String error;

	/**
	 * Extracted special caracters
	 */
	private String extractedSpecialCaracters[];

	/**
	 * @see java.lang.Class
	 */
	private Class cl;

	/**
	 * The Hashmap contain all methods withe connection of special caracter
	 */
	private HashMap MethodValues;

	/**
	 * The hashmap contain all error
	 */
	private static HashMap listError;

	/**
	 * Constructor LocationManager.
	 */
	public LocationManager() {
		super();
	}

	/**
	 * Constructor LocationManager.
	 * 
	 * It verify the basis rules and format of text mdc.
	 * 
	 * @param signList
	 * @param className
	 * @throws ApplicationException
	 */
	public LocationManager(String signList, String className) throws ApplicationException {
		// The rule map is built before the error state is reset, so a null map is reported before
		// any class lookup or analysis starts.
		HashMap process = initValues();
		error = "";
		// listError and the LocationRules error counter are static, so each new manager clears the
		// results of the previous analysis; two managers used at once share and overwrite them.
		listError = new HashMap();
		LocationRules.clearError();

		if (!initMethodToSpecialCaractersMdc(process)) {
			error = Messages.getString("LocationManager.7"); //$NON-NLS-1$
		} else {
			try {
				// The rule methods are later looked up by name on this class through reflection,
				// so it must declare a public method with two String parameters for every name in
				// the rule map.
				cl = Class.forName(className);
				if (signList != null && !signList.equals("")) { //$NON-NLS-1$
					signToAnalyze = signList;
					correct = specialCaractersVerification();
					// NoSpecialCaracters leaves error empty and skips the format check, so plain
					// text without special characters is accepted.
					if (correct.getValue() == EReturnedMdCCode.NotOk.getValue()) {
						error = Messages.getString("LocationManager.2"); //$NON-NLS-1$
					} else if (correct.getValue() == EReturnedMdCCode.Ok.getValue()) {
						if (!isCorrectFormat())
							error = Messages.getString("LocationManager.3"); //$NON-NLS-1$
					}
				} else
					error = Messages.getString("LocationManager.1"); //$NON-NLS-1$
			} catch (Exception e) {
				// Any failure here, including an unknown class name or an exception from a rule,
				// ends up as the same generic message.
				error = Messages.getString("LocationManager.5"); //$NON-NLS-1$
			}
		}
		// The error message is the only outcome signal: any non-empty message makes the
		// constructor throw.
		if (!error.equals(""))
			throw new ApplicationException(ExceptionLevelEnum.ERROR, error, new LocationManagerException(error)); //$NON-NLS-1$
	}

	/**
	 * @return the listError
	 */
	public static HashMap getListError() {
		// Null until the two-argument constructor has run once; the rule methods write into this
		// map without checking for null.
		return listError;
	}

	/**
	 * @param listError the listError to set
	 */
	public static void setListError(HashMap listError) {
		LocationManager.listError = listError;
	}

	public void getInformationLocation(String signList) {
		LocationRules ru = new LocationRules();
		ru.getInformationAboutLocation(signList);
	}

	/**
	 * Initialization of some Hasmaps values.
	 * 
	 * @return Hashmap of values.
	 */
	private HashMap initValues() {
		HashMap values = new HashMap();
		values.put("-", "ruleIndentVerify"); //$NON-NLS-1$ //$NON-NLS-2$
		values.put("*", "ruleStarVerify"); //$NON-NLS-1$ //$NON-NLS-2$
		values.put(":", "ruleDoublePointVerify"); //$NON-NLS-1$ //$NON-NLS-2$
		values.put("!", "ruleExclamationPointVerify"); //$NON-NLS-1$ //$NON-NLS-2$
		values.put("(", "ruleInputBracketVerify"); //$NON-NLS-1$ //$NON-NLS-2$
		values.put(")", "ruleOutputBracketVerify"); //$NON-NLS-1$ //$NON-NLS-2$
		return values;
	}

	/**
	 * Initialisation of all value for control MDC
	 * 
	 * @param tests (The Hashmap) :<br>
	 *            Indent - ruleIndentVerify <br>
	 *            Star - ruleStarVerify<br>
	 *            DoublePoint - ruleDoublePointVerify<br>
	 *            ExclamationPoint - ruleExclamationPointVerify<br>
	 *            InputBracket - ruleInputBracketVerify<br>
	 *            OutputBracket - ruleOutputBracketVerify
	 */
	private boolean initMethodToSpecialCaractersMdc(HashMap tests) {
		boolean rep = true;
		MethodValues = new HashMap();

		if (tests == null)
			rep = false;
		else
			MethodValues = (HashMap) tests.clone();
		return rep;
	}

	/**
	 * Localization Format Verification.
	 * 
	 * @return true if format is correct.
	 * @throws ApplicationException
	 */
	private boolean isCorrectFormat() throws ApplicationException {
		String sp[] = getUsefulExtractedSpecialCaracters();

		for (int i = 0; i < sp.length; i++) {
			Vector<Object[]> param = new Vector<Object[]>();
			param.add(new Object[] {
					String.class, signToAnalyze
			});
			param.add(new Object[] {
					String.class, sp[i]
			});

			// A special character with no rule method counts as one error and stops the loop, so
			// isVerify then returns false.
			if (MethodValues.get(sp[i]) == null) {
				log.error(Messages.getString("LocationManager.6") + " " + sp[i]); //$NON-NLS-1$ //$NON-NLS-2$
				LocationRules.addNbError();
				break;
			}
			try {
				ReflexionToolBox.execMethod(cl, (String) MethodValues.get(sp[i]), param);
			} catch (ApplicationException e) {
				throw new ApplicationException(ExceptionLevelEnum.ERROR, e.getMessage(), e);
			}
			// The loop stops at the first rule that leaves an error, so only that character's
			// entry is recorded in listError.
			if (LocationRules.isVerify() == false)
				break;
		}
		log.debug("verification rules for [" + signToAnalyze + "] : " //$NON-NLS-1$ //$NON-NLS-2$
				+ LocationRules.isVerify());
		return LocationRules.isVerify();
	}

	/**
	 * Extract useful and ordered special caracters.
	 * 
	 * @return A string array of special caracters
	 */
	private String[] getUsefulExtractedSpecialCaracters() {
		String v = "";
		int pos = 0;

		// Characters listed in valuesToManageOneTime are kept only once, while all other
		// characters are kept for every occurrence, in input order. For example, with "(" listed
		// once, the sequence ( : ( gives "(@:".
		for (int i = 0; i < extractedSpecialCaracters.length; i++) {
			if (org.evlelin.toolbox.Search.valueExist(extractedSpecialCaracters[i], valuesToManageOneTime)) {
				// This is a substring test on the joined string, so a character is also skipped
				// when it already appears inside a longer extracted match.
				if (!v.contains(extractedSpecialCaracters[i])) {
					if (pos > 0)
						v += "@"; //$NON-NLS-1$
					v += extractedSpecialCaracters[i];
				}
			} else {
				if (pos > 0)
					v += "@"; //$NON-NLS-1$
				v += extractedSpecialCaracters[i];
			}
			pos++;
		}
		// "@" joins the entries, so an extracted entry containing "@" would be split into several
		// entries. An empty extraction gives one empty entry.
		return v.split("\\" + "@"); //$NON-NLS-2$//$NON-NLS-1$
	}

	/**
	 * Verify Special caracters into the signList.
	 * 
	 * @return one code defined in EReturnedCode Enum.
	 */
	private EReturnedMdCCode specialCaractersVerification() {
		EReturnedMdCCode rep = EReturnedMdCCode.NotOk;
		// The extraction below reads the matcher left by this call, so the order of these two
		// calls must stay as it is.
		if (org.evlelin.toolbox.Search.isContainsNoAlphaNumericCaracters(signToAnalyze)) {
			extractedSpecialCaracters = getReturnExtractedNoAlphaNumericCaracters();
			if (org.evlelin.toolbox.Search.valueExist(extractedSpecialCaracters, values))
				rep = EReturnedMdCCode.Ok;
		} else
			rep = EReturnedMdCCode.NoSpecialCaracters;
		return rep;

	}

	/**
	 * Extract no alphanumeric characters into signList.
	 * 
	 * @return A string array of extracted characters.
	 */
	private String[] getReturnExtractedNoAlphaNumericCaracters() {
		Vector v = new Vector();
		// The first match was already found by isContainsNoAlphaNumericCaracters, so it is read
		// before find() is called again; calling find() first would skip it.
		v.add(signToAnalyze.substring(org.evlelin.toolbox.Search.getMatch().start(),
				org.evlelin.toolbox.Search.getMatch().end()));

		while (org.evlelin.toolbox.Search.getMatch().find())
			v.add(signToAnalyze.substring(org.evlelin.toolbox.Search.getMatch().start(),
					org.evlelin.toolbox.Search.getMatch().end()));
		String s[] = new String[v.size()];
		for (int i = 0; i < v.size(); i++)
			s[i] = v.get(i).toString();

		return s;
	}

	/**
	 * @return the result code of the special caracter verification
	 */
	public EReturnedMdCCode getCorrect() {
		return correct;
	}

	/**
	 * @return the error message, empty if none
	 */
	public String getError() {
		return error;
	}
}
