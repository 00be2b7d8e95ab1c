package org.evlelin.exception;

import org.apache.log4j.Logger;
import org.evlelin.messages.Messages;

/**
 * Exception with level definitions
 */
public class ApplicationException extends Exception {
        
    static final Logger log = Logger.getLogger(ApplicationException.class);
    
    /**
     * level of the exception
     */
    private ExceptionLevelEnum level;
    
    /**
     * constructor with level and message
     * @param level the degree of this exception.
     * @param message to show after catch the exception.
     * @param excp exception be hidden
     */
    public ApplicationException(final ExceptionLevelEnum level, final String message, final Exception excp) {
        // Keeps the wrapped exception as the standard cause, so getCause() reports it.
        super(message, excp);
        this.level = level;
    }
    
    /**
     * constructor with level
     * @param level the degree of this exception.
     * @param excp exception be hidden
     */
    public ApplicationException(final ExceptionLevelEnum level, final Exception excp) {
        super(excp);
        this.level = level;
    }
    
    /**
     * constructor with level and message
     * @param level the degree of this exception.
     * @param message to show after catch the exception.
     */
    public ApplicationException(final ExceptionLevelEnum level, final String message) {
        super(message);
        this.level = level;
    }
    
    /**
     * to get the level of the exception
     * @return level level of the exception
     */
    public ExceptionLevelEnum getLevel() { 
        return level;
    }
    
    /**
     * logs the message and the cause of the exception, then exits
     * @param exception exception to log
     */
    public static void logException(final Exception exception) {
        // Fallback text used when the exception carries no message; an empty message counts as
        // none.
        String msg = Messages.getString("ApplicationException.1"); //$NON-NLS-1$
        if(exception.getMessage() != null && !exception.getMessage().equals(""))  //$NON-NLS-1$
            msg = "message from exception : " + exception.getMessage(); //$NON-NLS-1$
        log.info(msg);
        // The cause line is logged only when a cause exists and its message is non-empty.
        if(exception.getCause() != null && exception.getCause().getMessage() != null
                && !exception.getCause().getMessage().equals("")) { //$NON-NLS-1$
            msg = "cause from exception : " + exception.getCause().getMessage(); //$NON-NLS-1$
            log.info(msg);
        }
        // Ends the JVM with status 1 after logging, so no caller code runs after this returns.
        System.exit(1);
    }
    
    /**
     * logs the message and the cause of the exception
     * @param exception exception to log
     */
    public static void logExceptionWithoutExit(final Exception exception) {
        // Same logging as logException, but control returns to the caller instead of exiting.
        String msg = Messages.getString("ApplicationException.1"); //$NON-NLS-1$
        if(exception.getMessage() != null && !exception.getMessage().equals(""))  //$NON-NLS-1$
            msg = "message from exception : " + exception.getMessage(); //$NON-NLS-1$
        log.info(msg);
        if(exception.getCause() != null && exception.getCause().getMessage() != null
                && !exception.getCause().getMessage().equals("")) { //$NON-NLS-1$
            msg = "cause from exception : " + exception.getCause().getMessage(); //$NON-NLS-1$
            log.info(msg);
        }
    }
}
