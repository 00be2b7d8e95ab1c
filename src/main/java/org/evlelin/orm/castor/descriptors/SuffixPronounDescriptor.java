/*
 * Describes the root element suffixPronoun for SuffixPronoun objects by reusing the layout of
 * SuffixPronounTypeDescriptor. The super() call builds the replace, feminine and value field
 * descriptors. The constructor then links a fresh type descriptor as the extended type without
 * flattening. Only the XML name, the element-definition flag and the Java class differ from the
 * parent.
 */
package org.evlelin.orm.castor.descriptors;

/**
 * Class SuffixPronounDescriptor.
 */
@SuppressWarnings("serial")
public class SuffixPronounDescriptor extends org.evlelin.orm.castor.descriptors.SuffixPronounTypeDescriptor {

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

	public SuffixPronounDescriptor() {
		super();
		// A separate SuffixPronounTypeDescriptor is linked as the base type; the field descriptors
		// themselves were already added by super().
		super.setExtendsWithoutFlatten(new org.evlelin.orm.castor.descriptors.SuffixPronounTypeDescriptor());
		// These private fields shadow the parent's, so they must be set here; the parent's own
		// _xmlName still reads suffixPronounType.
		_xmlName = "suffixPronoun";
		_elementDefinition = true;
	}

	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// While this class's own identity is null, the parent's identity is returned instead.
		if (this._identity == null) {
			return super.getIdentity();
		}
		return _identity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.SuffixPronoun.class;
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
