package org.evlelin.exception;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * to notify message when an exception arise
 */
public class ExceptionNotification extends Observable {
    
    static final Logger log = 
        Logger.getLogger(ExceptionNotification.class);
    
    /**
     * instance on this singleton
     */
    private static ExceptionNotification instance; 
    
    /**
     * get instance
     * @return the single instance
     */
    public static ExceptionNotification getInstance() {
        // Lazy creation without synchronization; two threads calling at once could each build an
        // instance.
        if (null == instance) {
            instance = new ExceptionNotification();
        }        
        return instance;
    }
    
    /**
     * method to call when a exception is catch to starts the job
     * @param exception exception catch
     */
    public void go(final EvlelinLFException exception)  {
        log.info("notify the EvlelinLFException"); //$NON-NLS-1$
        if(exception.getMessage() != null && !exception.getMessage().equals("")) //$NON-NLS-1$
            log.info("message = "  + exception.getMessage()); //$NON-NLS-1$
        if(exception.getCause() != null && exception.getCause().getMessage() != null
                && !exception.getCause().getMessage().equals("")) //$NON-NLS-1$
            log.info("cause = "  + exception.getCause().getMessage()); //$NON-NLS-1$
        // Observable only delivers to observers after setChanged, so this must come before
        // notifyObservers.
        setChanged();
        notifyObservers(exception);    
    }  
    
    /**
     * method to call when a exception is catch to starts the job
     * @param exception exception catch
     */
    public void go(final Exception exception)  {
        log.info("notify the Exception"); //$NON-NLS-1$
        if(exception.getMessage() != null && !exception.getMessage().equals("")) //$NON-NLS-1$
            log.info("message = "  + exception.getMessage()); //$NON-NLS-1$
        if(exception.getCause() != null && exception.getCause().getMessage() != null
                && !exception.getCause().getMessage().equals(""))  //$NON-NLS-1$
            log.info("cause = "  + exception.getCause().getMessage()); //$NON-NLS-1$
        setChanged();
        notifyObservers(exception);    
    }  
    
    /**
     * method to call when a exception is catch to starts the job
     * @param exception exception catch
     */
    public void go(final ApplicationException exception)  {
        log.info("notify the ApplicationException"); //$NON-NLS-1$
        if(exception.getMessage() != null && !exception.getMessage().equals("")) //$NON-NLS-1$
            log.info("message = "  + exception.getMessage()); //$NON-NLS-1$
        // Only the ApplicationException overload prints the full stack trace to standard error.
        exception.printStackTrace();
        if(exception.getCause() != null && exception.getCause().getMessage() != null
                && !exception.getCause().getMessage().equals("")) //$NON-NLS-1$
            log.info("cause = "  + exception.getCause().getMessage()); //$NON-NLS-1$
        setChanged();
        notifyObservers(exception);    
    }
    
    /**
     * 
     * method to call when a exception is catch to starts the job
     * @param message message to generate the exception
     */
    public static void notifyApplicationException(final String message) {
        // Messages sent this way are always wrapped at FATAL level.
        ExceptionNotification.getInstance().go(
                new ApplicationException(ExceptionLevelEnum.FATAL,message));
    }
    
    /**
     * 
     * method to call when a exception is catch to starts the job
     * @param message message to generate the exception
     */
    public static void notifyEvlelinLFException(final String message) {
        // Routed to the EvlelinLFException overload by its static type, not the general Exception
        // one.
        ExceptionNotification.getInstance().go(
                new EvlelinLFException(ExceptionLevelEnum.FATAL,message));
    }
    
    
    /**
     * constructor private
     */
    private ExceptionNotification() {    }
}
