/*
 * Tells Castor's XML binding how a TransliterationType is read and written. The constructor
 * registers one field descriptor per member, each with an anonymous handler that reads through the
 * getters and writes through the setter or the add method. The attributes type and
 * conventionnal_designation come first, then the value and pronunciation elements, in sequence
 * order. When reading XML, setValue runs once per attribute or element, so both lists grow in
 * document order. When writing, the arrays are read back. Any exception inside a setValue is
 * rethrown as an IllegalStateException carrying only the original's toString, so its stack trace
 * is dropped.
 */
package org.evlelin.orm.castor.descriptors;

import org.evlelin.orm.castor.Pronunciation;
import org.evlelin.orm.castor.TransliterationType;

/**
 * Class TransliterationTypeDescriptor.
 */
@SuppressWarnings("serial")
public class TransliterationTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
		// Describes a named type rather than an element of its own, which is why
		// isElementDefinition reports false.
		_xmlName = "TransliterationType";
		_elementDefinition = false;
	}

	/**
	 * Maps TransliterationType: the attributes type and conventionnal_designation, then a
	 * sequence of one or more value elements and of pronunciation elements.
	 */
	public TransliterationTypeDescriptor() {
		super();
		// Sequence compositor: the elements registered with addSequenceElement below are expected
		// in the order they are added, value before pronunciation.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;

		// _type
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE,
				"_type", "type", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				TransliterationType target = (TransliterationType) object;
				// Returns null when no type was set, so no type attribute is written rather than a
				// 0; a stored 5 comes back as Integer 5.
				if (!target.hasType()) {
					return null;
				}
				return Integer.valueOf(target.getType());
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TransliterationType target = (TransliterationType) object;
					// A null value clears the type through deleteType, which keeps hasType
					// consistent with the attribute being absent; a value of a class other than
					// Integer fails the cast and is rethrown as IllegalStateException.
					if (value == null) {
						target.deleteType();
						return;
					}
					target.setType(((Integer) value).intValue());
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				// The field is a primitive int, so there is no child object to create.
				return null;
			}
		};
		fieldDescriptor.setSchemaType("int");
		fieldDescriptor.setHandler(handler);
		addFieldDescriptor(fieldDescriptor);
		fieldDescriptor.setValidator(new org.exolab.castor.xml.FieldValidator());

		// _conventionnal_designation
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(String.class,
				"_conventionnal_designation", "conventionnal_designation",
				org.exolab.castor.xml.NodeType.Attribute);
		// Marked immutable: the whole String is passed to setValue instead of an instance being
		// built through newInstance.
		fieldDescriptor.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				TransliterationType target = (TransliterationType) object;
				return target.getConventionnal_designation();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TransliterationType target = (TransliterationType) object;
					// A null value is accepted and simply clears the designation.
					target.setConventionnal_designation((String) value);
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
		addFieldDescriptor(fieldDescriptor);
		fieldDescriptor.setValidator(new org.exolab.castor.xml.FieldValidator());

		// _valueList : each value element is appended in document order
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(String.class,
				"_valueList", "value", org.exolab.castor.xml.NodeType.Element);
		fieldDescriptor.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				TransliterationType target = (TransliterationType) object;
				// Returns the whole list as a new array; because the field is multivalued, one
				// value element is written per entry, in list order.
				return target.getValue();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TransliterationType target = (TransliterationType) object;
					// Appends and never replaces, so reading into an object that already holds
					// values adds the new ones after the old.
					target.addValue((String) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		};
		fieldDescriptor.setSchemaType("list");
		fieldDescriptor.setComponentType("string");
		fieldDescriptor.setHandler(handler);
		fieldDescriptor.setRequired(true);
		fieldDescriptor.setMultivalued(true);
		addFieldDescriptor(fieldDescriptor);
		addSequenceElement(fieldDescriptor);
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// A Transliteration without any value element fails validation.
		fieldValidator.setMinOccurs(1);
		fieldDescriptor.setValidator(fieldValidator);

		// _pronunciationList
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Pronunciation.class,
				"_pronunciationList", "pronunciation", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				TransliterationType target = (TransliterationType) object;
				return target.getPronunciation();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TransliterationType target = (TransliterationType) object;
					target.addPronunciation((Pronunciation) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				// Unlike the other handlers, this one creates the child: Castor fills the new
				// Pronunciation from the element and then passes it to setValue, which appends it.
				return new Pronunciation();
			}
		};
		fieldDescriptor.setSchemaType("list");
		fieldDescriptor.setComponentType("org.evlelin.orm.castor.Pronunciation");
		fieldDescriptor.setHandler(handler);
		// Not marked required, so a transliteration may have no pronunciation element at all.
		fieldDescriptor.setMultivalued(true);
		addFieldDescriptor(fieldDescriptor);
		addSequenceElement(fieldDescriptor);
		fieldDescriptor.setValidator(new org.exolab.castor.xml.FieldValidator());
	}

	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// _identity is never assigned, so this returns null and no field serves as identity.
		return _identity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.TransliterationType.class;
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
		// The descriptor validates instances itself, applying the field validators set above, such
		// as the minimum of one value element.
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
