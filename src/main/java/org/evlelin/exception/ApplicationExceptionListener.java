/*
 * Observer that acts only when the notified argument is an ApplicationException, and ignores any
 * other argument.
 */
package org.evlelin.exception;

import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

public class ApplicationExceptionListener implements Observer {
    
    static final Logger log = Logger.getLogger(ApplicationExceptionListener.class);

    public void update(Observable observable, Object arg) {
        if (arg instanceof ApplicationException) {
            // log the exception and exit
            final ApplicationException response = (ApplicationException) arg;
            // Never returns normally: logException logs the message and cause, then calls
            // System.exit(1).
            ApplicationException.logException(response);
        }         
    }
}
