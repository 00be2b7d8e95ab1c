package org.evlelin.orm.castor.types;

import java.util.Hashtable;

/**
 * Class ValueModeType.
 */
public class ValueModeType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field SINGULAR_TYPE
     */
    public static final int SINGULAR_TYPE = 0;

    /**
     * singular
     */
    public static final org.evlelin.orm.castor.types.ValueModeType SINGULAR = new org.evlelin.orm.castor.types.ValueModeType(SINGULAR_TYPE, "singular");

    /**
     * Field PLURIAL_TYPE
     */
    public static final int PLURIAL_TYPE = 1;

    /**
     * plurial
     */
    public static final org.evlelin.orm.castor.types.ValueModeType PLURIAL = new org.evlelin.orm.castor.types.ValueModeType(PLURIAL_TYPE, "plurial");

    /**
     * Field DUAL_TYPE
     */
    public static final int DUAL_TYPE = 2;

    /**
     * dual
     */
    public static final org.evlelin.orm.castor.types.ValueModeType DUAL = new org.evlelin.orm.castor.types.ValueModeType(DUAL_TYPE, "dual");

    /**
     * Field UNDEFINED_TYPE
     */
    public static final int UNDEFINED_TYPE = 3;

    /**
     * undefined
     */
    public static final org.evlelin.orm.castor.types.ValueModeType UNDEFINED = new org.evlelin.orm.castor.types.ValueModeType(UNDEFINED_TYPE, "undefined");

    /**
     * Field _memberTable
     */
    private static java.util.Hashtable _memberTable = init();

    /**
     * Field type
     */
    private final int type;

    /**
     * Field stringValue
     */
    private java.lang.String stringValue = null;


      //----------------/
     //- Constructors -/
    //----------------/

    private ValueModeType(final int type, final java.lang.String value) {
        // Each constant is built once during class initialisation, so identity comparison with ==
        // works between these instances.
        super();
        this.type = type;
        this.stringValue = value;
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate.
     * 
     * @return an enumeration of all values of ValueModeType
     */
    public static java.util.Enumeration enumerate(
    ) {
        // Hashtable order is unspecified, so the enumeration need not follow the
        // SINGULAR..UNDEFINED order of the type codes.
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * 
     * @return the type of this ValueModeType
     */
    public int getType(
    ) {
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init(
    ) {
        // Runs from the static initialiser of _memberTable, which is declared after the four
        // constants, so they are already built here; moving _memberTable above them would store
        // nulls.
        Hashtable members = new Hashtable();
        members.put("singular", SINGULAR);
        members.put("plurial", PLURIAL);
        members.put("dual", DUAL);
        members.put("undefined", UNDEFINED);
        return members;
    }

    /**
     * Method readResolve.
     * 
     * will be called during deserialization to replace the 
     * deserialized object with the correct constant instance.
     * <br/>
     * 
     * @return the matching constant instance
     */
    private java.lang.Object readResolve(
    ) {
        // Replaces a freshly deserialised copy with the shared constant of the same string,
        // keeping one instance per value; an unknown string makes deserialisation fail with
        // IllegalArgumentException.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.
     * 
     * Returns the String representation of this ValueModeType
     * 
     * @return the String representation of this ValueModeType
     */
    public java.lang.String toString(
    ) {
        return this.stringValue;
    }

    /**
     * Method valueOf.
     * 
     * Returns the ValueModeType constant matching the given String value.
     * 
     * @param string
     * @return the ValueModeType value of parameter string
     */
    public static org.evlelin.orm.castor.types.ValueModeType valueOf(
            final java.lang.String string) {
        // Keys are the exact lower-case strings, so "Singular" or " dual" are rejected.
        java.lang.Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            // A null argument gives the message "null is not a valid ValueModeType" rather than a
            // NullPointerException.
            throw new IllegalArgumentException("" + string + " is not a valid ValueModeType");
        }
        return (ValueModeType) obj;
    }

}
