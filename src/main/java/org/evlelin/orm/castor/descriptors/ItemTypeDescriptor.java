/*
 * Describes the ItemType content model to Castor: an optional boolean attribute name and a
 * sequence of a required string id element, an optional group mapped through ItemTypeSequence and
 * a required group mapped through ItemTypeSequence2. The constructor builds one field descriptor
 * per member in that order, reusing the desc, handler and vfv locals, and each handler casts the
 * target to ItemType and delegates to its accessors. Both groups are container fields whose own
 * descriptors supply their child elements, so in XML the id comes first, then an optional
 * Transliteration_, then a required Transcription, all directly inside the element.
 */
package org.evlelin.orm.castor.descriptors;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class org.evlelin.orm.castor.descriptors.ItemTypeDescriptor.
 */
public class ItemTypeDescriptor extends XMLClassDescriptorImpl {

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
	 * Constructs a new instance of an object of type ItemTypeDescriptor.
	 */
	public ItemTypeDescriptor() {
		super();
		_xmlName = "ItemType";
		// False because this is a named type rather than an element; ItemDescriptor reuses this
		// setup and reports the element Item instead.
		_elementDefinition = false;
		/* set compositor */
		setCompositorAsSequence();

		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
        // These locals are reassigned for each of the four members; every descriptor is registered
        // before the variable moves on, so the reuse loses nothing.
        org.exolab.castor.xml.FieldValidator vfv = null;
		// -- initialize attribute descriptors/

		// -- _name
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				java.lang.Boolean.TYPE, "_name", "name",
				org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws java.lang.IllegalStateException {
				org.evlelin.orm.castor.ItemType target = (org.evlelin.orm.castor.ItemType) object;
				// An unset name yields null so no attribute is written; otherwise the primitive is
				// boxed to Boolean.TRUE or Boolean.FALSE, e.g. setName(true) marshals as
				// name="true".
				if (!target.hasName())
					return null;
				return (target.getName() ? java.lang.Boolean.TRUE
						: java.lang.Boolean.FALSE);
			}

			public void setValue(java.lang.Object object, java.lang.Object value)
					throws java.lang.IllegalStateException,
					java.lang.IllegalArgumentException {
				try {
					org.evlelin.orm.castor.ItemType target = (org.evlelin.orm.castor.ItemType) object;
					// if null, use delete method for optional primitives
					if (value == null) {
						// Null cannot be unboxed into the primitive setter, so it is routed to
						// deleteName instead.
						target.deleteName();
						return;
					}
					// The cast assumes a Boolean; any other type raises ClassCastException, which
					// the catch turns into IllegalStateException.
					target.setName(((java.lang.Boolean) value).booleanValue());
				} catch (java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		};
		desc.setSchemaType("boolean");
		desc.setHandler(handler);
		// No required flag or minimum occurrence is set, so the name attribute may be left out.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		vfv = new org.exolab.castor.xml.FieldValidator();
		{ // -- local scope
            org.exolab.castor.xml.validators.BooleanValidator simpleTypeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
vfv.setValidator(simpleTypeValidator);
			desc.setValidator(vfv);
		}

		// - initialize element descriptors

		// -- _id
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				java.lang.String.class, "_id", "id",
				org.exolab.castor.xml.NodeType.Element);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws java.lang.IllegalStateException {
				org.evlelin.orm.castor.ItemType target = (org.evlelin.orm.castor.ItemType) object;
				return target.getId();
			}

			public void setValue(java.lang.Object object, java.lang.Object value)
					throws java.lang.IllegalStateException,
					java.lang.IllegalArgumentException {
				try {
					org.evlelin.orm.castor.ItemType target = (org.evlelin.orm.castor.ItemType) object;
					target.setId((java.lang.String) value);
				} catch (java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		};
		desc.setSchemaType("string");
		desc.setHandler(handler);
		// Required with a minimum of one: an ItemType without an id fails validation.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		vfv = new org.exolab.castor.xml.FieldValidator();
vfv.setMinOccurs(1);
		{ // -- local scope
            org.exolab.castor.xml.validators.StringValidator simpleTypeValidator = new org.exolab.castor.xml.validators.StringValidator();
// Attaching vfv to the descriptor before giving it the string validator is harmless, because both
// refer to the same validator object.
desc.setValidator(vfv);
vfv.setValidator(simpleTypeValidator);
			// Preserve keeps the id text exactly as read, so " a  b " is not trimmed or collapsed.
			simpleTypeValidator.setWhiteSpace("preserve");
		}

		// -- _itemTypeSequence
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                org.evlelin.orm.castor.ItemTypeSequence.class, "_itemTypeSequence",
                "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(java.lang.Object object)
					throws java.lang.IllegalStateException {
				org.evlelin.orm.castor.ItemType target = (org.evlelin.orm.castor.ItemType) object;
				// Read while marshalling; the container's own descriptor then writes the group's
				// fields.
				return target.getItemTypeSequence();
			}

            @Override
            public void setValue(java.lang.Object object, java.lang.Object value)
					throws java.lang.IllegalStateException,
					java.lang.IllegalArgumentException {
				try {
					org.evlelin.orm.castor.ItemType target = (org.evlelin.orm.castor.ItemType) object;
					target.setItemTypeSequence((org.evlelin.orm.castor.ItemTypeSequence) value);
				} catch (java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

            @Override
            public java.lang.Object newInstance(java.lang.Object parent) {
				// Creates the empty group object that the container's child elements are then read
				// into.
				return new org.evlelin.orm.castor.ItemTypeSequence();
			}
		};
        desc.setSchemaType("org.evlelin.orm.castor.ItemTypeSequence");
		desc.setHandler(handler);
		// As a container, the group adds no wrapping element; ItemTypeSequenceDescriptor supplies
		// its Transliteration_ child directly in this element's content.
		desc.setContainer(true);
        desc.setClassDescriptor(new org.evlelin.orm.castor.descriptors.ItemTypeSequenceDescriptor());
		// Neither required nor given a minimum occurrence, so this group may be absent.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		vfv = new org.exolab.castor.xml.FieldValidator();
		{ // -- local scope
desc.setValidator(vfv);
		}

		// -- _itemTypeSequence2
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				org.evlelin.orm.castor.ItemTypeSequence2.class, "_itemTypeSequence2",
				"-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(java.lang.Object object)
					throws java.lang.IllegalStateException {
				org.evlelin.orm.castor.ItemType target = (org.evlelin.orm.castor.ItemType) object;
				return target.getItemTypeSequence2();
			}

            @Override
            public void setValue(java.lang.Object object, java.lang.Object value)
					throws java.lang.IllegalStateException,
					java.lang.IllegalArgumentException {
				try {
					org.evlelin.orm.castor.ItemType target = (org.evlelin.orm.castor.ItemType) object;
					target.setItemTypeSequence2((org.evlelin.orm.castor.ItemTypeSequence2) value);
				} catch (java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

            @Override
            public java.lang.Object newInstance(java.lang.Object parent) {
				return new org.evlelin.orm.castor.ItemTypeSequence2();
			}
		};
		desc.setSchemaType("org.evlelin.orm.castor.ItemTypeSequence2");
		desc.setHandler(handler);
		desc.setContainer(true);
		// ItemTypeSequence2Descriptor supplies the Transcription child that this container
		// contributes in place.
		desc.setClassDescriptor(new org.evlelin.orm.castor.descriptors.ItemTypeSequence2Descriptor());
		// Unlike the first group this one is required, with a minimum of one, which in effect
		// makes Transcription mandatory after the id.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// Added last, so its content must follow the id and the optional first group in the
		// sequence.
		addSequenceElement(desc);
		vfv = new org.exolab.castor.xml.FieldValidator();
vfv.setMinOccurs(1);
		{ // -- local scope
desc.setValidator(vfv);
		}
	} // -- org.evlelin.orm.castor.descriptors.ItemTypeDescriptor()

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
		// Returns null: _identity is never assigned, and ItemDescriptor falls back to this value
		// through super.getIdentity().
		return _identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Class for this class descriptor.
	 */
	@Override
    public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.ItemType.class;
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
		// Serves as its own validator, running the four field validators built in the constructor.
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
