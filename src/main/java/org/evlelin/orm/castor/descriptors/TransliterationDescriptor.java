/*
 * Describes the root element Transliteration for Transliteration objects. It extends
 * TransliterationTypeDescriptor, so super() runs that class's constructor. The constructor then
 * links a fresh instance of the type descriptor as the extended type without flattening. The
 * initializer block gives this class its own element name and marks it as an element definition,
 * and getJavaClass reports Transliteration.
 */
package org.evlelin.orm.castor.descriptors;

/**
 * Class TransliterationDescriptor.
 */
@SuppressWarnings("serial")
public class TransliterationDescriptor extends org.evlelin.orm.castor.descriptors.TransliterationTypeDescriptor {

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
		// Runs after super() returns and before the constructor body, setting this class's private
		// copies, which shadow any fields of the same name in the parent.
		_xmlName = "Transliteration";
		_elementDefinition = true;
	}

	public TransliterationDescriptor() {
		super();
		// Links a separate TransliterationTypeDescriptor as the base type for this element.
		setExtendsWithoutFlatten(new org.evlelin.orm.castor.descriptors.TransliterationTypeDescriptor());
	}

	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// While this class's own identity is null, the parent descriptor's identity is returned
		// instead.
		if (this._identity == null) {
			return super.getIdentity();
		}
		return _identity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public java.lang.Class getJavaClass() {
		return org.evlelin.orm.castor.Transliteration.class;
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
