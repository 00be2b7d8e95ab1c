/*
 * Looks up user-facing strings by key in one resource bundle, which is loaded when the class is
 * first used.
 */
package org.evlelin.messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.evlelin.IGlobals;

/**
 * Libelles de l'application, lus dans le bundle IGlobals.PATH_MESSAGES.
 */
public class Messages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(IGlobals.PATH_MESSAGES);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key wrapped in exclamation marks, e.g. "abc" gives "!abc!",
			// instead of an exception.
			return '!' + key + '!';
		}
	}
}
