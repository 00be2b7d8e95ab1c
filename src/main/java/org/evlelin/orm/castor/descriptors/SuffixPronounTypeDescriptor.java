/*
 * Describes to the Castor XML framework how a SuffixPronounType object maps to XML, with two
 * attributes and one element. The replace attribute is a string that keeps its whitespace. The
 * feminine attribute is an optional primitive boolean, tracked through a has-flag on the target.
 * The value element holds a Value object and is required. Each field gets its own anonymous
 * handler and validator. Only the element joins the ordered sequence, because attributes have no
 * position. SuffixPronounDescriptor reuses this constructor through super() and swaps in its own
 * name and class.
 */
package org.evlelin.orm.castor.descriptors;

import org.evlelin.orm.castor.SuffixPronounType;
import org.evlelin.orm.castor.Value;

/**
 * Class SuffixPronounTypeDescriptor.
 */
@SuppressWarnings("serial")
public class SuffixPronounTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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

	public SuffixPronounTypeDescriptor() {
		super();
		// The name used when this type is described on its own; subclasses keep a separate
		// _xmlName and override getXMLName.
		_xmlName = "suffixPronounType";
		_elementDefinition = false;
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;

		// -- _replace
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(String.class,
				"_replace", "replace", org.exolab.castor.xml.NodeType.Attribute);
		// Marked immutable because a String is not built up field by field; this is why
		// newInstance for it returns null.
		fieldDescriptor.setImmutable(true);
		org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				SuffixPronounType target = (SuffixPronounType) object;
				return target.getReplace();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					SuffixPronounType target = (SuffixPronounType) object;
					// A value that is not a String fails the cast and is rethrown as
					// IllegalStateException.
					target.setReplace((String) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		};
		fieldDescriptor.setSchemaType("string");
		fieldDescriptor.setHandler(handler);
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		{ // -- local scope
			org.exolab.castor.xml.validators.StringValidator typeValidator2 = new org.exolab.castor.xml.validators.StringValidator();
			fieldValidator.setValidator(typeValidator2);
			// The same validator object was already attached, so setting whitespace after
			// setValidator still applies; preserve means a value such as two spaces, a, space is
			// checked as all four characters with no normalization.
			typeValidator2.setWhiteSpace("preserve");
		}
		fieldDescriptor.setValidator(fieldValidator);
		// -- _feminine
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE,
				"_feminine", "feminine", org.exolab.castor.xml.NodeType.Attribute);
		// Boolean.TYPE marks a primitive field, so the handler has to map between the primitive
		// and its unset state itself.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				SuffixPronounType target = (SuffixPronounType) object;
				// hasFeminine separates unset from false: unset yields null, so no feminine value
				// is produced, while a value set to false yields Boolean.FALSE.
				if (!target.hasFeminine()) {
					return null;
				}
				return (target.getFeminine()) ? Boolean.TRUE : Boolean.FALSE;
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					SuffixPronounType target = (SuffixPronounType) object;
					// if null, use delete method for optional primitives
					if (value == null) {
						// A null value clears the has-flag instead of reaching the unboxing in
						// setFeminine, which would fail on null.
						target.deleteFeminine();
						return;
					}
					// The Boolean is unboxed into the primitive setter; any other value type fails
					// the cast and is rethrown as IllegalStateException.
					target.setFeminine((Boolean) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		};
		fieldDescriptor.setSchemaType("boolean");
		fieldDescriptor.setHandler(handler);
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// BooleanValidator checks that the feminine attribute holds a boolean.
		fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
		fieldDescriptor.setValidator(fieldValidator);
		// -- initialize element descriptors

		// -- _value
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Value.class,
				"_value", "value", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object)
					throws IllegalStateException {
				SuffixPronounType target = (SuffixPronounType) object;
				return target.getValue();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					SuffixPronounType target = (SuffixPronounType) object;
					target.setValue((Value) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				// Supplies an empty Value for the unmarshaller to fill from the value element.
				return new Value();
			}
		};
		fieldDescriptor.setSchemaType("org.evlelin.orm.castor.Value");
		fieldDescriptor.setHandler(handler);
		// Combined with minOccurs 1 below, a suffixPronounType without a value child fails
		// validation.
		fieldDescriptor.setRequired(true);
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		// Only this element enters the ordered sequence; replace and feminine are attributes and
		// carry no position.
		addSequenceElement(fieldDescriptor);
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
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
		return org.evlelin.orm.castor.SuffixPronounType.class;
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
