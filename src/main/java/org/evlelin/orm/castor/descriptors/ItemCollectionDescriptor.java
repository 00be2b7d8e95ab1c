/*
 * Maps an ItemCollection to the global element ItemCollection for Castor, with one required Items
 * child as its whole content sequence. Its constructor creates the field descriptor, a handler
 * bridging getItems and setItems, and a validator demanding one occurrence, then adds the
 * descriptor to both the field list and the sequence; the remaining methods return the fixed name,
 * Java class and flags.
 */
package org.evlelin.orm.castor.descriptors;

public class ItemCollectionDescriptor extends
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

	public ItemCollectionDescriptor() {
		super();
		_xmlName = "ItemCollection";
		_elementDefinition = true;
		/* set compositor */
		setCompositorAsSequence();

		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator vfv = null;

		// - initialize element descriptors

		// -- _items
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				org.evlelin.orm.castor.Items.class, "_items", "Items",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object)
					throws java.lang.IllegalStateException {
				org.evlelin.orm.castor.ItemCollection target = (org.evlelin.orm.castor.ItemCollection) object;
				return target.getItems();
			}

			public void setValue(java.lang.Object object, java.lang.Object value)
					throws java.lang.IllegalStateException,
					java.lang.IllegalArgumentException {
				// Any failure, including a ClassCastException for a value that is not Items, is
				// rethrown as IllegalStateException with only the message text kept.
				try {
					org.evlelin.orm.castor.ItemCollection target = (org.evlelin.orm.castor.ItemCollection) object;
					target.setItems((org.evlelin.orm.castor.Items) value);
				} catch (java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(java.lang.Object parent) {
				// Gives the unmarshaller a fresh Items to populate from the child element's
				// content.
				return new org.evlelin.orm.castor.Items();
			}
		};
		desc.setSchemaType("org.evlelin.orm.castor.Items");
		desc.setHandler(handler);
		// Required, backed by the minimum occurrence of one below, so validation rejects a
		// collection whose Items is null.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// Placing the field in the sequence set up by setCompositorAsSequence makes its position
		// in the content order part of the mapping.
		addSequenceElement(desc);
		vfv = new org.exolab.castor.xml.FieldValidator();
vfv.setMinOccurs(1);
		{ // -- local scope
desc.setValidator(vfv);
		}
	} // -- org.evlelin.orm.castor.descriptors.ItemCollectionDescriptor()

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
		return org.evlelin.orm.castor.ItemCollection.class;
	} // -- java.lang.Class getJavaClass()

	public java.lang.String getNameSpacePrefix() {
		return _nsPrefix;
	} // -- java.lang.String getNameSpacePrefix()

	public java.lang.String getNameSpaceURI() {
		return _nsURI;
	} // -- java.lang.String getNameSpaceURI()

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Returning the descriptor itself means validation of an ItemCollection runs the field
		// validators added in the constructor.
		return this;
	} // -- org.exolab.castor.xml.TypeValidator getValidator()

	public java.lang.String getXMLName() {
		return _xmlName;
	} // -- java.lang.String getXMLName()

	public boolean isElementDefinition() {
		return _elementDefinition;
	} // -- boolean isElementDefinition()

}
