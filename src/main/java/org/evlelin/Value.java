/*
 * Holds one process-wide int, starting at -1, that UpdateManager reads after each confirm dialog.
 */
package org.evlelin;

public class Value {
	
	
	private static int returnValue = -1;

	public static int getReturnValue() {
		return returnValue;
	}

	public static void setReturnValue(final int returnValue) {
		Value.returnValue = returnValue;
	}

	
}
