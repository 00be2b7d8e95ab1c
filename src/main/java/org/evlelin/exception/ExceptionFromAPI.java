/*
 * Logs one line when constructed; init passes an EvlelinLFException to ExceptionsManager.handle.
 */
package org.evlelin.exception;

import org.apache.log4j.Logger;

/**
 * The API start here
 */
public class ExceptionFromAPI {
    
    static final Logger log = Logger.getLogger(ExceptionFromAPI.class);
    
    public ExceptionFromAPI() {
       log.info("exception from API");
    }
    
    public void init(final EvlelinLFException exception) {
       // handle shows a dialog and then parks the thread forever, or exits if the dialog fails.
       ExceptionsManager.handle(exception);
    }
}
