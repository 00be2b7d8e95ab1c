/*
 * Tells Castor how a Value maps to a value element: the element's text goes to _content, and the
 * attributes mode and person go to the two enumerated fields. Each field gets an anonymous handler
 * that reads and writes through the getters and setters of Value. For the two attributes, that
 * handler is wrapped in an EnumFieldHandler, which converts between attribute text and enum
 * constants. These handlers catch nothing, so a failed cast leaves setValue as a
 * ClassCastException.
 */
package org.evlelin.orm.castor.descriptors;

import org.evlelin.orm.castor.Value;
import org.evlelin.orm.castor.types.ValueModeType;
import org.evlelin.orm.castor.types.ValuePersonType;

/**
 * Class ValueDescriptor.
 */
@SuppressWarnings("serial")
public class ValueDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
		// Describes the element named value itself, so isElementDefinition reports true.
		_xmlName = "value";
		_elementDefinition = true;
	}

	/**
	 * Maps the value element of a suffix pronoun: its text, and the attributes mode and person,
	 * read through the enumerated types ValueModeType and ValuePersonType.
	 */
	public ValueDescriptor() {
		super();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;

		// _content : the text of the element
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(String.class,
				"_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
		// NodeType.Text binds the character content of the element; being immutable, the String is
		// passed whole to setValue.
		fieldDescriptor.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				// Returns the empty string for a Value whose content was never set, since _content
				// starts empty.
				return ((Value) object).getContent();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				((Value) object).setContent((String) value);
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		};
		fieldDescriptor.setHandler(handler);
		addFieldDescriptor(fieldDescriptor);

		// _mode
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ValueModeType.class,
				"_mode", "mode", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				// Returns the enum constant; the wrapping EnumFieldHandler turns it into attribute
				// text when writing.
				return ((Value) object).getMode();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				((Value) object).setMode((ValueModeType) value);
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		};
		// The attribute text is turned into the enumerated constant through ValueModeType.valueOf.
		fieldDescriptor.setHandler(new org.exolab.castor.xml.handlers.EnumFieldHandler(ValueModeType.class, handler));
		fieldDescriptor.setImmutable(true);
		addFieldDescriptor(fieldDescriptor);

		// _person
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ValuePersonType.class,
				"_person", "person", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				return ((Value) object).getPerson();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				((Value) object).setPerson((ValuePersonType) value);
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		};
		// As for mode, the enum handler converts between the attribute text and a ValuePersonType
		// constant; text that names no constant makes that conversion fail.
		fieldDescriptor.setHandler(new org.exolab.castor.xml.handlers.EnumFieldHandler(ValuePersonType.class, handler));
		fieldDescriptor.setImmutable(true);
		addFieldDescriptor(fieldDescriptor);
	}

	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// _identity is never assigned, so no field serves as identity.
		return _identity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.Value.class;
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
		// The descriptor is its own validator, applying the field validators registered in the
		// constructor.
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
