package org.evlelin.exception;

import java.net.URLEncoder;
import java.util.concurrent.locks.LockSupport;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.ihm.dialog.DialogInfo;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.messages.Messages;
import org.evlelin.tools.Tools;

/**
 * manager of the exceptions
 */
public class ExceptionsManager implements IGlobals {
    
    static final Logger log = Logger.getLogger(ExceptionsManager.class);
    
    private static String contentError;
    
    private static String event = "";
    
    /**
     * sends the current event and the java version to the remote event page
     * @throws Exception
     */
    private static void writeLog() throws Exception {
        if (GlobalApp.isNetException() == false) {
            String version = System.getProperty("java.specification.version"); //$NON-NLS-1$
            // Keeps the first three characters, for example "1.8" from "1.8"; a specification
            // version without the "1." prefix, such as "17", is kept whole.
            String ref = version.startsWith("1.") ? version.substring(0,3) : version;
            String url = "http://www.app-events.example/event.php5?java=" + 
                        ref + "&event=" + URLEncoder.encode(event, "UTF-8"); //$NON-NLS-1$//$NON-NLS-2$
            Tools.URLConnect(url);
        }
    }
    
    /**
     * to write the event in th log
     * @param exception exception to serialize
     */
    public static void logStack(final Exception exception) {
        StackTraceElement[] stack = exception.getStackTrace();
        log.info("content of the stack"); //$NON-NLS-1$
        for(int i=0;i<stack.length;i++) {
            log.info(stack[i].getClassName()+":" + //$NON-NLS-1$
                    stack[i].getMethodName()+":" + //$NON-NLS-1$
                    stack[i].getLineNumber()        
                    );    
        }        
    }
    
    /**
     * The instanceof checks are independent; each match overwrites contentError, so the last
     * matching type wins.
     */
    public static void handle(final Exception exception) {
        contentError = "";  //$NON-NLS-1$
        if(exception.getMessage() != null)
            contentError = exception.getMessage();
        /*
         * to get the type of the ApplicationException
         */
        if(exception instanceof EvlelinAPIException) {
            evlelinAPI(exception);
        }
        if(exception instanceof EvlelinLFException) {
            evlelinLF(exception);
        }
        if(exception instanceof ApplicationException) {
            application(exception);
        }
        log.info(contentError);
        logStack(exception);
        /*
         * to send the event in the log
         */
        if (GlobalApp.isNetException() == false) {
            try {
                // The event carries the local user name.
                event = "ERROR_installation_"+ System.getProperty("user.name"); //$NON-NLS-1$ //$NON-NLS-2$
                writeLog();
            }
            catch(Exception e) {
                log.info("ERROR_log_installation(error))"); //$NON-NLS-1$
            }
        }
        
        /*
         * to send the event in the IHM
         */
        try {
            // After the dialog the thread waits forever and never returns; only a failure to show
            // it leads to exit with status 0.
            DialogInfo.show(Messages.getString("ERROR_FATAL"), true, true); //$NON-NLS-1$
            while(true) LockSupport.park();

        }
        catch(Exception e) {
            log.info("ERROR (dialogInfo.show)"); //$NON-NLS-1$
            System.exit(0);
        }
    }
    
    private static void evlelinAPI(final Exception exception) {
        contentError = "EvlelinAPI : "; //$NON-NLS-1$
        org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum code = 
            ((EvlelinAPIException)exception).getLevel();
        // Appends the level label; the API enum value is compared against this package's levels by
        // number only.
        getCode(code.value());
        addString(getMessage(exception));
        addString(getCause(exception));
    }
    
    private static void evlelinLF(final Exception exception) {
        contentError = "EvlelinLF : "; //$NON-NLS-1$
        ExceptionLevelEnum code = 
            ((EvlelinLFException)exception).getLevel();
        getCode(code.value());
        addString(getMessage(exception));
        addString(getCause(exception));
    }
    
    private static void application(final Exception exception) {
        contentError = "Application : "; //$NON-NLS-1$
        ExceptionLevelEnum code = 
            ((ApplicationException)exception).getLevel();
        getCode(code.value());
        addString(getMessage(exception));
        addString(getCause(exception));
    }
    
    private static String getMessage(final Exception exception) {
        return exception.getMessage();
    }
    
    private static void getCode(int code) {
        if(code == ExceptionLevelEnum.ERROR.value())
            contentError += " - exception - ";
        else
            if(code == ExceptionLevelEnum.FATAL.value())
            	contentError += " - FATAL - ";
            else
            	contentError += " - ? - ";
    }
    
    private static String getCause(final Exception exception) {
        // A missing cause yields null, which addString then skips.
        if(exception.getCause() == null)
            return null;
        return exception.getCause().getMessage();
    }
    
    private static void addString(String lib) {
        // Null or empty parts add nothing, so no stray spaces are appended.
        if(lib != null && !lib.equals(""))
            contentError += " " + lib; //$NON-NLS-1$
    }
}
