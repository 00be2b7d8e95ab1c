/*
 * Describes to Castor how a DemonstrativePronoun is marshalled as the global element
 * demonstrativePronoun. It declares no fields of its own: the superclass constructor has already
 * registered the required string value element, and this constructor only records a type
 * descriptor as its base and overrides the name and element-definition flag that the getters
 * report.
 */
package org.evlelin.orm.castor.descriptors;

public class DemonstrativePronounDescriptor extends DemonstrativePronounTypeDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _nsPrefix;
    private java.lang.String _nsURI;
    private java.lang.String _xmlName;
    private boolean _elementDefinition;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DemonstrativePronounDescriptor() {
        super();
        // Links a separate type-descriptor instance as the base type; this runs after super() so
        // the inherited value field is already in place.
        this.setExtendsWithoutFlatten(new DemonstrativePronounTypeDescriptor());
        _xmlName = "demonstrativePronoun";
        _elementDefinition = true;
    } //-- org.evlelin.orm.castor.descriptors.DemonstrativePronounDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Uses the superclass identity whenever this class holds none; since _identity is not
        // assigned here, the type descriptor's answer is what callers get.
        return (_identity != null) ? _identity : super.getIdentity();
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity()

    public java.lang.Class getJavaClass()
    {
        return org.evlelin.orm.castor.DemonstrativePronoun.class;
    } //-- java.lang.Class getJavaClass()

    public java.lang.String getNameSpacePrefix()
    {
        return _nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

    public java.lang.String getNameSpaceURI()
    {
        return _nsURI;
    } //-- java.lang.String getNameSpaceURI()

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator()

    public java.lang.String getXMLName()
    {
        return _xmlName;
    } //-- java.lang.String getXMLName()

    public boolean isElementDefinition()
    {
        return _elementDefinition;
    } //-- boolean isElementDefinition()

}
