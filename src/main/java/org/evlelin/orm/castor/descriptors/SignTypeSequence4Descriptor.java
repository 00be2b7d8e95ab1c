/*
 * Describes to the Castor XML framework how a SignTypeSequence4 object maps to XML: one child
 * element named preposition, holding a Preposition. The constructor builds a field descriptor for
 * that element and wires an anonymous handler that reads and writes the value. It then registers
 * the descriptor both as a field and as the only entry in the ordered sequence, and attaches a
 * validator. The getters answer the framework's queries from fields that nothing in the class
 * assigns, so the XML name, namespace and identity come back null.
 */
package org.evlelin.orm.castor.descriptors;

import org.evlelin.orm.castor.Preposition;
import org.evlelin.orm.castor.SignTypeSequence4;

/**
 * Class SignTypeSequence4Descriptor.
 */
@SuppressWarnings("serial")
public class SignTypeSequence4Descriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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

	public SignTypeSequence4Descriptor() {
		super();
		_elementDefinition = false;
		// Child elements are matched in the order given to addSequenceElement; here that order
		// holds only the preposition element.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;

		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				Preposition.class, "_preposition", "preposition",
				org.exolab.castor.xml.NodeType.Element);
		// Both accessors cast the target to SignTypeSequence4, so any other object type fails at
		// the cast.
		org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				SignTypeSequence4 target = (SignTypeSequence4) object;
				return target.getPreposition();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				// Any failure in the setter, including a failed cast of either argument, is
				// rethrown as IllegalStateException that carries only the original exception's
				// text.
				try {
					SignTypeSequence4 target = (SignTypeSequence4) object;
					target.setPreposition((Preposition) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				// Gives the unmarshaller an empty Preposition to fill from the element's content
				// before setValue stores it on the target.
				return new Preposition();
			}
		};
		fieldDescriptor.setSchemaType("org.evlelin.orm.castor.Preposition");
		fieldDescriptor.setHandler(handler);
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		addSequenceElement(fieldDescriptor);
		// No setMinOccurs call is made, so the preposition element may be absent from the
		// sequence.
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

	@SuppressWarnings("unchecked")
	@Override
	public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.SignTypeSequence4.class;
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
		// The descriptor acts as its own type validator.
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
