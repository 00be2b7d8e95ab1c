/*
 * Describes to the Castor XML framework how a TranscriptionType object maps to XML. The mapping is
 * a single required child element named value, holding a string. The constructor creates the field
 * descriptor and a handler that passes the string between the element and the target's getValue
 * and setValue. It adds the descriptor to the ordered sequence and attaches a validator that
 * demands at least one occurrence and keeps whitespace unchanged. TranscriptionDescriptor inherits
 * this setup through super().
 */
package org.evlelin.orm.castor.descriptors;

import org.evlelin.orm.castor.TranscriptionType;

/**
 * Class TranscriptionTypeDescriptor.
 */
@SuppressWarnings("serial")
public class TranscriptionTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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

	{
		// Gives the type its name and marks it as a type rather than a root element; subclasses
		// set their own shadowing copies.
		_xmlName = "TranscriptionType";
		_elementDefinition = false;
	}

	public TranscriptionTypeDescriptor() {
		super();
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;

		// _value
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(String.class,
				"_value", "value", org.exolab.castor.xml.NodeType.Element);
		// Immutable because a String is passed whole to setValue rather than created through
		// newInstance.
		fieldDescriptor.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				TranscriptionType target = (TranscriptionType) object;
				return target.getValue();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TranscriptionType target = (TranscriptionType) object;
					// A non-String value fails the cast, and the failure is rethrown as
					// IllegalStateException with the original exception's text.
					target.setValue((String) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				// Returns null because no object is built for a string value.
				return null;
			}
		};
		fieldDescriptor.setSchemaType("string");
		fieldDescriptor.setHandler(handler);
		// Required, and paired with minOccurs 1 below, so a TranscriptionType with no value
		// element fails validation.
		fieldDescriptor.setRequired(true);
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		// The only entry in the ordered sequence.
		addSequenceElement(fieldDescriptor);
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		{ // -- local scope
			org.exolab.castor.xml.validators.StringValidator typeValidator2 = new org.exolab.castor.xml.validators.StringValidator();
			fieldValidator.setValidator(typeValidator2);
			// preserve checks the text exactly as written, so leading and trailing spaces count
			// toward the value.
			typeValidator2.setWhiteSpace("preserve");
		}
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
		return org.evlelin.orm.castor.TranscriptionType.class;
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
