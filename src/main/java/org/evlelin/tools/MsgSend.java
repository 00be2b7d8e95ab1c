package org.evlelin.tools;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;

import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;

/**
 * Sends an error report of the program (start-up and error paths, when the user allows it and the
 * network is up) to the program's log page, on the same server as the event page.
 */
public class MsgSend {

	/**
	 * @param message text of the report
	 * @param e exception reported: its message, cause and stack go along
	 * @param option flag of the caller
	 * @throws ApplicationException when the report cannot be sent
	 */
	public static void sendMail(String message, Exception e, boolean option) throws ApplicationException {
		// e must not be null: its stack is printed before anything is sent.
		StringWriter stack = new StringWriter();
		// The stack includes the cause chain, so both messages reach the report.
		e.printStackTrace(new PrintWriter(stack));
		// The stack follows the message after a blank line.
		sendMail(message + "\n\n" + stack, option);
	}

	/**
	 * @param message text of the report
	 * @param option flag of the caller
	 * @throws ApplicationException when the report cannot be sent
	 */
	public static void sendMail(String message, boolean option) throws ApplicationException {
		try {
			// The whole report, stack included, is URL-encoded as UTF-8 into the query string, so
			// a long stack makes a long address; option goes as true or false.
			Tools.URLConnect("http://www.app-events.example/log.php5?option=" + option + "&log="
					+ URLEncoder.encode(message, "UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception ex) {
			// Any failure, encoding or connection, becomes an INFO-level ApplicationException
			// carrying the message and the cause.
			throw new ApplicationException(ExceptionLevelEnum.INFO, message, ex);
		}
	}
}
