package org.evlelin.orm.castor.descriptors;

/**
 * Class org.evlelin.orm.castor.descriptors.ItemDescriptor.
 */
public class ItemDescriptor extends
		org.evlelin.orm.castor.descriptors.ItemTypeDescriptor {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private java.lang.String _nsPrefix;
	private java.lang.String _nsURI;
	private java.lang.String _xmlName;
	private boolean _elementDefinition;

	private org.exolab.castor.xml.XMLFieldDescriptor _identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	/**
	 * Constructs a new instance of an object of type ItemDescriptor.
	 */
	public ItemDescriptor() {
		super();
		// Links ItemTypeDescriptor without flattening, so the "name" attribute and the "id" and
		// sequence elements are inherited while "Item" stays this descriptor's XML name.
		setExtendsWithoutFlatten(new org.evlelin.orm.castor.descriptors.ItemTypeDescriptor());
		_xmlName = "Item";
		// True because "Item" is a global element, unlike the "ItemType" type it extends.
		_elementDefinition = true;
	} // -- org.evlelin.orm.castor.descriptors.ItemDescriptor()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	@Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no identity.
	 */
	@Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// Falls back to the parent's identity while none is set here; _identity is never assigned
		// in this class.
		return (_identity != null) ? _identity : super.getIdentity();
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Class for this class descriptor.
	 */
	@Override
    public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.Item.class;
	}

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	@Override
    public java.lang.String getNameSpacePrefix() {
		return _nsPrefix;
	}

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and unmarshaling as XML.
	 */
	@Override
    public java.lang.String getNameSpaceURI() {
		return _nsURI;
	}

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
	@Override
    public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	@Override
    public java.lang.String getXMLName() {
		return _xmlName;
	}

	/**
	 * Method isElementDefinition.
	 * 
	 * @return true if XML schema definition of this Class is that of a global
	 *         element or element with anonymous type definition.
	 */
	@Override
    public boolean isElementDefinition() {
		return _elementDefinition;
	}

}
