/*
 * Describes the anonymous group that ItemTypeDescriptor embeds as a required container: a sequence
 * holding exactly one Transcription element. The constructor registers that single field with a
 * handler over getTranscription and setTranscription and a validator requiring one occurrence. No
 * XML name is assigned, so getXMLName yields null and the Transcription element appears straight
 * inside the enclosing Item content rather than under a wrapper.
 */
package org.evlelin.orm.castor.descriptors;

public class ItemTypeSequence2Descriptor extends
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

	public ItemTypeSequence2Descriptor() {
		super();
		// False because the group is not an element; only the enclosing type's element carries a
		// name.
		_elementDefinition = false;
		/* set compositor */
		setCompositorAsSequence();

		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator vfv = null;

		// - initialize element descriptors

		// -- _transcription
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				org.evlelin.orm.castor.Transcription.class, "_transcription",
				"Transcription", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws java.lang.IllegalStateException {
				org.evlelin.orm.castor.ItemTypeSequence2 target = (org.evlelin.orm.castor.ItemTypeSequence2) object;
				return target.getTranscription();
			}

			public void setValue(java.lang.Object object, java.lang.Object value)
					throws java.lang.IllegalStateException,
					java.lang.IllegalArgumentException {
				// A value of the wrong type or a failing setter is reported as
				// IllegalStateException keeping only the original message.
				try {
					org.evlelin.orm.castor.ItemTypeSequence2 target = (org.evlelin.orm.castor.ItemTypeSequence2) object;
					target.setTranscription((org.evlelin.orm.castor.Transcription) value);
				} catch (java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(java.lang.Object parent) {
				// Returns a new empty Transcription for the unmarshaller to populate; the parent
				// argument is unused.
				return new org.evlelin.orm.castor.Transcription();
			}
		};
		desc.setSchemaType("org.evlelin.orm.castor.Transcription");
		desc.setHandler(handler);
		// Required and, below, a minimum of one, so a group whose Transcription is null fails
		// validation.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		vfv = new org.exolab.castor.xml.FieldValidator();
vfv.setMinOccurs(1);
		{ // -- local scope
desc.setValidator(vfv);
		}
	} // -- org.evlelin.orm.castor.descriptors.ItemTypeSequence2Descriptor()

	// -----------/
	// - Methods -/
	// -----------/

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	} // -- org.exolab.castor.mapping.AccessMode getAccessMode()

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return _identity;
	} // -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.ItemTypeSequence2.class;
	} // -- java.lang.Class getJavaClass()

	public java.lang.String getNameSpacePrefix() {
		return _nsPrefix;
	} // -- java.lang.String getNameSpacePrefix()

	public java.lang.String getNameSpaceURI() {
		return _nsURI;
	} // -- java.lang.String getNameSpaceURI()

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor is its own validator, so checking the group runs the Transcription field
		// validator.
		return this;
	} // -- org.exolab.castor.xml.TypeValidator getValidator()

	public java.lang.String getXMLName() {
		// Null here, as nothing sets _xmlName for this group.
		return _xmlName;
	} // -- java.lang.String getXMLName()

	public boolean isElementDefinition() {
		return _elementDefinition;
	} // -- boolean isElementDefinition()

}
