package org.evlelin.orm.castor.descriptors;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class org.evlelin.orm.castor.descriptors.DemonstrativePronounTypeDescriptor.
 */
public class DemonstrativePronounTypeDescriptor extends
		XMLClassDescriptorImpl {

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
	 * Constructs a new instance of an object of type DemonstrativePronounTypeDescriptor.
	 */
	public DemonstrativePronounTypeDescriptor() {
		super();
		// The complex type name; the element descriptor that extends this one sets
		// "demonstrativePronoun" in its place.
		_xmlName = "demonstrativePronounType";
		// False because this describes a named type, not a global element.
		_elementDefinition = false;
		/* set compositor */
		setCompositorAsSequence();

		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator vfv = null;

		// - initialize element descriptors

		// -- _value
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				java.lang.String.class, "_value", "value",
				org.exolab.castor.xml.NodeType.Element);
		// String values are immutable, so the handler replaces the value instead of changing it in
		// place.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws java.lang.IllegalStateException {
				org.evlelin.orm.castor.DemonstrativePronounType target = (org.evlelin.orm.castor.DemonstrativePronounType) object;
				return target.getValue();
			}

			public void setValue(java.lang.Object object, java.lang.Object value)
					throws java.lang.IllegalStateException,
					java.lang.IllegalArgumentException {
				try {
					org.evlelin.orm.castor.DemonstrativePronounType target = (org.evlelin.orm.castor.DemonstrativePronounType) object;
					target.setValue((java.lang.String) value);
				} catch (java.lang.Exception ex) {
					// Any failure, such as a ClassCastException from a non-String value, is
					// rethrown as IllegalStateException carrying only the message text.
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(java.lang.Object parent) {
				// A String field is built from text, so no child instance is created here.
				return null;
			}
		};
		desc.setSchemaType("string");
		desc.setHandler(handler);
		desc.setRequired(true);
		desc.setMultivalued(false);
		// Adding the field descriptor and adding it as a sequence element are both needed;
		// sequence order is the order of these calls.
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		vfv = new org.exolab.castor.xml.FieldValidator();
// Together with setRequired above, this makes a missing "value" element fail validation.
vfv.setMinOccurs(1);
		{ // -- local scope
            org.exolab.castor.xml.validators.StringValidator simpleTypeValidator = new org.exolab.castor.xml.validators.StringValidator();
desc.setValidator(vfv);
vfv.setValidator(simpleTypeValidator);
			// "preserve" leaves the text's whitespace unchanged when validating.
			simpleTypeValidator.setWhiteSpace("preserve");
		}
	}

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
		return _identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Class for this class descriptor.
	 */
	@Override
    public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.DemonstrativePronounType.class;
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
