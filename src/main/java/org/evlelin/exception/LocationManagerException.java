package org.evlelin.exception;

/**
 * Exception which can hide another one. Be careful, the method getMessage()
 * return the message of this exception and not the one of hidden exception.
 */
public class LocationManagerException extends Exception {

   /**
    * Exception to be hidden.
    */
   private Exception hiddenException_;

   /**
    * 
    * @param excpMessage
    *           The exception's message.
    * @param excp
    *           Exception to be hidden.
    */
   public LocationManagerException(String excpMessage, Exception excp) {
      // The hidden exception is not passed to super, so getCause() stays null; use
      // getHiddenException instead.
      super(excpMessage);
      hiddenException_ = excp;
   }

   /**
    * 
    * @param excpMessage
    *           The exception's message.
    */
   public LocationManagerException(String excpMessage) {
      // No hidden exception is set here, so getHiddenException returns null.
      super(excpMessage);
   }

   /**
    * Get Hidden exception.
    * @return the hidden exception, or null if none
    */
   public Exception getHiddenException() {
      return hiddenException_;
   }
}
