package org.evlelin.orm.castor.types;

import java.util.Hashtable;

/**
 * Class ValuePersonType.
 */
public class ValuePersonType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field VALUE_1_TYPE
     */
    public static final int VALUE_1_TYPE = 0;

    /**
     * Field VALUE_1
     */
    public static final org.evlelin.orm.castor.types.ValuePersonType VALUE_1 = new org.evlelin.orm.castor.types.ValuePersonType(VALUE_1_TYPE, "1");

    /**
     * Field VALUE_2_TYPE
     */
    public static final int VALUE_2_TYPE = 1;

    /**
     * Field VALUE_2
     */
    public static final org.evlelin.orm.castor.types.ValuePersonType VALUE_2 = new org.evlelin.orm.castor.types.ValuePersonType(VALUE_2_TYPE, "2");

    /**
     * Field VALUE_3_TYPE
     */
    public static final int VALUE_3_TYPE = 2;

    /**
     * Field VALUE_3
     */
    public static final org.evlelin.orm.castor.types.ValuePersonType VALUE_3 = new org.evlelin.orm.castor.types.ValuePersonType(VALUE_3_TYPE, "3");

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

    private ValuePersonType(final int type, final java.lang.String value) {
        // The string value is the lookup key, so "1" maps to VALUE_1 whose type code is 0, one
        // less than the string.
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
     * @return an enumeration of all values of ValuePersonType
     */
    public static java.util.Enumeration enumerate(
    ) {
        // Hashtable order is unspecified, so the enumeration need not follow type-code order.
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * 
     * @return the type of this ValuePersonType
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
        // Runs from the static initialiser of _memberTable, declared after the constants, so they
        // already exist; reordering the declarations would store nulls.
        Hashtable members = new Hashtable();
        members.put("1", VALUE_1);
        members.put("2", VALUE_2);
        members.put("3", VALUE_3);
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
        // Swaps a deserialised copy for the shared constant with the same string, so ==
        // comparisons still hold after deserialisation.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.
     * 
     * Returns the String representation of this ValuePersonType
     * 
     * @return the String representation of this ValuePersonType
     */
    public java.lang.String toString(
    ) {
        return this.stringValue;
    }

    /**
     * Method valueOf.
     * 
     * Returns the ValuePersonType constant matching the given String value.
     * 
     * @param string
     * @return the ValuePersonType value of parameter string
     */
    public static org.evlelin.orm.castor.types.ValuePersonType valueOf(
            final java.lang.String string) {
        java.lang.Object obj = null;
        // Only "1", "2" and "3" are accepted; a null string skips the lookup and falls through to
        // the exception.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            throw new IllegalArgumentException("" + string + " is not a valid ValuePersonType");
        }
        return (ValuePersonType) obj;
    }

}
