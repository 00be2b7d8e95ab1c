/*
 * Checked exception for grammar failures, built with a message and an optional cause.
 */
package org.evlelin.impl.grammar.exceptions;

public class GrammarException extends Exception {

	public GrammarException(String message, Exception e){
		super(message, e);
	}

	public GrammarException(String message) {
		super(message);
	}
	
}
