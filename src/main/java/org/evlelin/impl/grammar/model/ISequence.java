/*
 * Holds the bracketed uniliteral, biliteral and triliteral labels, read from the message bundle
 * once when the interface is initialized.
 */
package org.evlelin.impl.grammar.model;

import org.evlelin.impl.grammar.Messages;

public interface ISequence {

	String primarySequence[] = new String[] { //
			"[" + Messages.getString("UNILITERAL") + "]", //
			"[" + Messages.getString("BILITERAL") + "]", //
			"[" + Messages.getString("TRILITERAL") + "]" };
}
