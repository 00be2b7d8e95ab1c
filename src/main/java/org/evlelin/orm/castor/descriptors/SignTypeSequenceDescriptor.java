/*
 * Describes to the Castor XML framework how a SignTypeSequence object maps to XML: a single child
 * element named Transliteration, holding a Transliteration object. The constructor creates the
 * field descriptor and an anonymous handler that moves the value between the XML element and the
 * object's getter and setter. It registers that descriptor as a field and as the sole member of
 * the ordered sequence, then gives it a validator with no occurrence limits. The other methods
 * return fields that are never assigned in the class, so the name, namespace and identity are
 * null.
 */
package org.evlelin.orm.castor.descriptors;

import org.evlelin.orm.castor.SignTypeSequence;
import org.evlelin.orm.castor.Transliteration;

/**
 * Class SignTypeSequenceDescriptor.
 */
@SuppressWarnings("serial")
public class SignTypeSequenceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/**
	 * Field _elementDefinition.
	 */
	private boolean _elementDefinition;

	/**
	 * Field _nsPrefix.
	 */
	private java.lang.String _nsPrefix;

	/**
	 * Field _nsURI.
	 */
	private java.lang.String _nsURI;

	/**
	 * Field _xmlName.
	 */
	private java.lang.String _xmlName;

	/**
	 * Field _identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor _identity;

	public SignTypeSequenceDescriptor() {
		super();
		_elementDefinition = false;
		// Declares an ordered content model; only the Transliteration element is added to it
		// below.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;

		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				Transliteration.class, "_transliteration", "Transliteration",
				org.exolab.castor.xml.NodeType.Element);
		// The handler casts its target to SignTypeSequence, so it works only on instances of that
		// class.
		org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				SignTypeSequence target = (SignTypeSequence) object;
				return target.getTransliteration();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				// Exceptions thrown here, such as a ClassCastException from a value of the wrong
				// type, reach the caller as IllegalStateException built from the exception's
				// string form.
				try {
					SignTypeSequence target = (SignTypeSequence) object;
					target.setTransliteration((Transliteration) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				// Supplies a blank Transliteration for the unmarshaller to populate before
				// setValue attaches it.
				return new Transliteration();
			}
		};
		fieldDescriptor.setSchemaType("org.evlelin.orm.castor.Transliteration");
		fieldDescriptor.setHandler(handler);
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		addSequenceElement(fieldDescriptor);
		// The validator gets no minimum occurrence, so a SignTypeSequence with no Transliteration
		// child is accepted.
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldDescriptor.setValidator(fieldValidator);
	}

	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return _identity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.SignTypeSequence.class;
	}

	@Override
	public java.lang.String getNameSpacePrefix() {
		return _nsPrefix;
	}

	@Override
	public java.lang.String getNameSpaceURI() {
		return _nsURI;
	}

	@Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Returns this descriptor, which doubles as the validator for the type.
		return this;
	}

	@Override
	public java.lang.String getXMLName() {
		return _xmlName;
	}

	@Override
	public boolean isElementDefinition() {
		return _elementDefinition;
	}

}
