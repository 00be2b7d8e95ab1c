/*
 * Checked exception that carries an ExceptionLevelEnum severity, readable through getLevel,
 * together with a message, a cause, or both. The three constructors differ only in which of these
 * they pass on to Exception.
 */
package org.evlelin.impl.grammar.exceptions;

import org.apache.log4j.Logger;

public class EvlelinAPIException extends Exception {
	
	static final Logger log = Logger.getLogger(EvlelinAPIException.class);
	
	private ExceptionLevelEnum level;
	
	public EvlelinAPIException(ExceptionLevelEnum level, String message, Exception e){
		super(message, e);
		this.level = level;
	}
	
	public EvlelinAPIException(ExceptionLevelEnum level, Exception e){
		super(e);
		this.level = level;
	}
	
	public EvlelinAPIException(ExceptionLevelEnum level, String message){
		super(message);
		this.level = level;
	}

	public ExceptionLevelEnum getLevel() {
		return level;
	}

}
