package org.evlelin.exception;

/**
 * Different level for the exception
 */
public enum ExceptionLevelEnum {
    
    /**
     * The numbers are compared by ExceptionsManager.getCode: 1 prints FATAL, 2 prints exception,
     * any other value prints a question mark.
     */
    FATAL(1),
    ERROR(2),
    INFO(3);
    
    /**
     * consructor 
     * @param value value to associate to the enum
     */
    private ExceptionLevelEnum(int value) { 
        this.value = value;
    }
    
    /**
     * get the value of the enum
     * @return the value
     */
    public int value() {
        return this.value;
    }
    
    /**
     * value to associate to the enum
     */
    private final int value;
};
