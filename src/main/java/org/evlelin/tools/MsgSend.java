package org.evlelin.tools;

import org.evlelin.exception.ApplicationException;

/**
 * Sends an error report of the program (start-up and error paths, when the user allows it and the
 * network is up). The sending itself belongs to the online jobs; here the members only exist.
 */
public class MsgSend {

	/**
	 * @param message text of the report
	 * @param e exception reported
	 * @param option flag of the caller
	 * @throws ApplicationException when the report cannot be sent
	 */
	public static void sendMail(String message, Exception e, boolean option) throws ApplicationException {
		sendMail(message, option);
	}

	/**
	 * @param message text of the report
	 * @param option flag of the caller
	 * @throws ApplicationException when the report cannot be sent
	 */
	public static void sendMail(String message, boolean option) throws ApplicationException {
		// not sent yet: see the issue on the online jobs
	}
}
