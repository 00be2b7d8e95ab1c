/*
 * Describes to the Castor XML framework how a Signs object maps to the root element Signs, which
 * holds one or more Sign child elements. The constructor builds one multivalued field descriptor.
 * Its handler adds each Sign to the target as it is read and can empty the target's collection.
 * The descriptor is marked required, is placed in the ordered sequence, and has a validator
 * demanding at least one occurrence. The name and element-definition flag come from the
 * initializer block, while the namespace fields stay null.
 */
package org.evlelin.orm.castor.descriptors;

import org.evlelin.orm.castor.Sign;
import org.evlelin.orm.castor.Signs;

/**
 * Class SignsDescriptor.
 */
@SuppressWarnings("serial")
public class SignsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
		// The initializer runs before the constructor body, so the name Signs is in place when the
		// constructor starts; the constructor then sets _elementDefinition to true a second time.
		_xmlName = "Signs";
		_elementDefinition = true;
	}

	public SignsDescriptor() {
		super();
		_elementDefinition = true;
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;

		// _signList
		fieldDescriptor = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Sign.class,
				"_signList", "Sign", org.exolab.castor.xml.NodeType.Element);
		// A single handler serves the whole collection: getValue hands back the whole collection,
		// and setValue receives one Sign per call.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				Signs target = (Signs) object;
				return target.getSign();
			}

			@Override
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					Signs target = (Signs) object;
					// addSign appends rather than replaces, so for three Sign children setValue
					// runs three times and the target ends up holding three entries in the order
					// the calls arrive.
					target.addSign((Sign) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(java.lang.Object parent) {
				// Gives the unmarshaller a fresh Sign for each Sign element it meets.
				return new Sign();
			}

			@Override
			public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
				try {
					Signs target = (Signs) object;
					// Clears every Sign through removeAllSign, giving the framework a way to empty
					// the collection before refilling it.
					target.removeAllSign();
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
		};
		// Declares the field as a list whose items are Sign objects, which is what lets setValue
		// take one element at a time.
		fieldDescriptor.setSchemaType("list");
		fieldDescriptor.setComponentType("org.evlelin.orm.castor.Sign");
		fieldDescriptor.setHandler(handler);
		fieldDescriptor.setRequired(true);
		fieldDescriptor.setMultivalued(true);
		addFieldDescriptor(fieldDescriptor);

		addSequenceElement(fieldDescriptor);
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Together with setRequired(true), a minimum of one means a Signs element without any Sign
		// child fails validation.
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

	@SuppressWarnings("rawtypes")
	@Override
	public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.Signs.class;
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
