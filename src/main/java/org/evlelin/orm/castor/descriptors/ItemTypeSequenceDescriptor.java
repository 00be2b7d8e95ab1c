package org.evlelin.orm.castor.descriptors;

/**
 * Class org.evlelin.orm.castor.descriptors.ItemTypeSequenceDescriptor.
 */
public class ItemTypeSequenceDescriptor extends
		org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
	 * Constructs a new instance of an object of type ItemTypeSequenceDescriptor.
	 */
	public ItemTypeSequenceDescriptor() {
		super();
		// No XML name is set and _xmlName stays null, because the container is never written as
		// its own element.
		_elementDefinition = false;
		/* set compositor */
		setCompositorAsSequence();

		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator vfv = null;

		// - initialize element descriptors

		// -- _transliteration_
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                org.evlelin.orm.castor.Transliteration_.class, "_transliteration_",
                "Transliteration_", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws java.lang.IllegalStateException {
                // Cast to ItemTypeSequence; a different object throws ClassCastException, which is
                // not wrapped in the getter.
                org.evlelin.orm.castor.ItemTypeSequence target = (org.evlelin.orm.castor.ItemTypeSequence) object;
				return target.getTransliteration_();
			}

			public void setValue(java.lang.Object object, java.lang.Object value)
					throws java.lang.IllegalStateException,
					java.lang.IllegalArgumentException {
				try {
                    org.evlelin.orm.castor.ItemTypeSequence target = (org.evlelin.orm.castor.ItemTypeSequence) object;
					target.setTransliteration_((org.evlelin.orm.castor.Transliteration_) value);
				} catch (java.lang.Exception ex) {
					// A value that is not a Transliteration_ object, or a failing setter, turns
					// into IllegalStateException.
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(java.lang.Object parent) {
                // A new Transliteration_ object is created for each child element before it is
                // filled.
                return new org.evlelin.orm.castor.Transliteration_();
			}
		};
        desc.setSchemaType("org.evlelin.orm.castor.Transliteration_");
		desc.setHandler(handler);
		// Single-valued and never marked required, so the element may be missing but may not
		// repeat.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		// The validator sets no minimum occurrence, so only the default bounds apply.
		vfv = new org.exolab.castor.xml.FieldValidator();
		{ // -- local scope
desc.setValidator(vfv);
		}
	} // -- org.evlelin.orm.castor.descriptors.ItemTypeSequenceDescriptor()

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
		return org.evlelin.orm.castor.ItemTypeSequence.class;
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
		// The descriptor is its own TypeValidator.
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
