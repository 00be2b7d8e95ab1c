package org.evlelin.impl.grammar;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class Messages
{
	private static final String		BUNDLE_NAME			= "org.evlelin.impl.grammar.messages";												//$NON-NLS-1$
	private static Locale			currentLoc			= Locale.getDefault();
	/**
	 * The bundle is loaded once at class initialization with the default locale. A missing bundle
	 * makes class loading fail.
	 */
	private static ResourceBundle	RESOURCE_BUNDLE		= ResourceBundle.getBundle(BUNDLE_NAME, currentLoc);	
	final static Logger				log					= Logger.getLogger(Messages.class);

	public static String getString(String key)
	{
		String ret = ""; //$NON-NLS-1$

		try
		{
			// get label for this key
			// ----------------------
			ret = RESOURCE_BUNDLE.getString(key);
		}
		catch (Exception e)
		{
			// Only this key is looked up in en_US; the shared bundle keeps the user's locale.
			log.info("getString : en,US selected");
			try
			{
				ret = ResourceBundle.getBundle(BUNDLE_NAME, new Locale("en", "US")).getString(key);
			}
			catch (Exception e2)
			{
				ret = '!' + key + '!';
			}
		}

		// check if the executer os is other than windows
		if (!System.getProperty("os.name").contains("Windows"))
			ret=ret.replace("\\", "/");
		
		// On non-Windows systems every backslash in the label has become a slash, including any
		// that are not part of a path.
		return ret;
	}

	public static void setRESOURCE_BUNDLE(Locale loc)
	{
		// A null locale restores the one captured at startup.
		Messages.RESOURCE_BUNDLE=ResourceBundle.getBundle(BUNDLE_NAME, loc != null ? loc : currentLoc);
		
	}
}
