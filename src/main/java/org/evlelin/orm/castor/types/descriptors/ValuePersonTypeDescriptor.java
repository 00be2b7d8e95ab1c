package org.evlelin.orm.castor.types.descriptors;

/**
 * Class ValuePersonTypeDescriptor.
 */
public class ValuePersonTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _elementDefinition
     */
    private boolean _elementDefinition;

    /**
     * Field _nsPrefix
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity
     */
	private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ValuePersonTypeDescriptor() {
        // The XML name matches the simple class name; element definition is false, so this
        // describes a type, not a global element.
        super();
        _xmlName = "ValuePersonType";
        _elementDefinition = false;
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is declared for this class, so null is returned.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Never assigned in this class, so this is null unless set elsewhere.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
	public java.lang.Class getJavaClass(
    ) {
        return org.evlelin.orm.castor.types.ValuePersonType.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
	public java.lang.String getNameSpacePrefix(
    ) {
        // Prefix and namespace URI are never assigned here, so both are null.
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
	public java.lang.String getNameSpaceURI(
    ) {
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
	public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own validator.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
	public java.lang.String getXMLName(
    ) {
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    }

}
