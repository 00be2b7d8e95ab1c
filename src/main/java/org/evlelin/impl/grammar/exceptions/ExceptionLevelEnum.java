/*
 * Severity levels with numeric codes, where FATAL is 1 and INFO is 3.
 */
package org.evlelin.impl.grammar.exceptions;

public enum ExceptionLevelEnum {
	FATAL(1),
	ERROR(2),
	INFO(3);
	
	private final int value;
	
	ExceptionLevelEnum(int level){
		value = level;
	}
	
	public int value() {
		return value;
	}

}
