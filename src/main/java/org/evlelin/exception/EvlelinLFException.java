package org.evlelin.exception;

import java.util.concurrent.locks.LockSupport;

import org.apache.log4j.Logger;
import org.evlelin.ihm.dialog.DialogInfo;
import org.evlelin.messages.Messages;

/**
 * Exception with level definitions
 */
public class EvlelinLFException extends Exception {
    
    static final Logger log = Logger.getLogger(EvlelinLFException.class);
    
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
    public EvlelinLFException(final ExceptionLevelEnum level, final String message, final Exception excp) {
        super(message, excp);
        this.level = level;
    }
    
    /**
     * constructor with level
     * @param level the degree of this exception.
     * @param excp exception be hidden
     */
    public EvlelinLFException(final ExceptionLevelEnum level, final Exception excp) {
        super(excp);
        this.level = level;
    }
    
    /**
     * constructor with level and message
     * @param level the degree of this exception.
     * @param message to show after catch the exception.
     */
    public EvlelinLFException(final ExceptionLevelEnum level, final String message) {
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
     * to send an information
     * @param message to send
     */
    public static void showMessage(final String message) {
        // Fallback dialog text when the given message is null or empty.
        String msg = Messages.getString("ExceptionManager.1"); //$NON-NLS-1$
        if(message != null && !message.equals(""))  //$NON-NLS-1$
            msg = message;
        
        try {
            DialogInfo.show(msg, true, true);
            while(true) LockSupport.park();
        }
        catch(ApplicationException e1) {
            log.info(Messages.getString("ERROR2"));//$NON-NLS-1$
            System.exit(0);
        }
    }
    
    /**
     * to send an information
     * @param exception to send
     */
    public static void showMessageOfException(final Exception exception) {
        String msg = Messages.getString("ExceptionManager.1"); //$NON-NLS-1$
        if(exception.getMessage() != null && !exception.getMessage().equals(""))  //$NON-NLS-1$
            msg = exception.getMessage();
        
        try {
            DialogInfo.show(msg, true, true);
            while(true) LockSupport.park();
        }
        catch(ApplicationException e1) {
            log.info(Messages.getString("ERROR2"));//$NON-NLS-1$
            System.exit(0);
        }
    }
    
    /**
     * logs the message and the cause of the exception, then exits
     * @param exception exception to log
     */
    public static void logException(final Exception exception) {
        String msg = Messages.getString("EvlelinLFException.1"); //$NON-NLS-1$
        if(exception.getMessage() != null && !exception.getMessage().equals(""))  //$NON-NLS-1$
            msg = "message from exception : " + exception.getMessage(); //$NON-NLS-1$
        log.info(msg);
        if(exception.getCause() != null && exception.getCause().getMessage() != null
                && !exception.getCause().getMessage().equals("")) { //$NON-NLS-1$
            msg = "cause from exception : " + exception.getCause().getMessage(); //$NON-NLS-1$
            log.info(msg);
        }
        // Unlike ApplicationException.logException, this exits with status 0.
        System.exit(0);
    }
    
    /**
     * logs the message, then exits
     * @param message message to log
     */
    public static void logException(final String message) {
        String msg = Messages.getString("EvlelinLFException.1"); //$NON-NLS-1$
        if(message != null && !message.equals(""))  //$NON-NLS-1$
            msg = "message from exception : " + message; //$NON-NLS-1$
        log.info(msg);
        // Always exits with status 0, whatever message was given.
        System.exit(0);
    }
}
