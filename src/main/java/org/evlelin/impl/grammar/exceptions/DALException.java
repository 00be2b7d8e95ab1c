/*
 * Checked exception that wraps a failure with a message and its cause.
 */
package org.evlelin.impl.grammar.exceptions;

public class DALException extends Exception {

	public DALException(String message, Exception e){
		super(message, e);
	}
	
}
