/*
 * Tells Castor how an XMLUserType maps to and from XML. The constructor registers four field
 * descriptors in order: the "type" attribute, a single "father" element, and the repeatable
 * "attribute" and "item" elements. Each descriptor gets a handler that reads and writes the value
 * through XMLUserType's accessors, plus a FieldValidator. Inherited fields come from the parent
 * descriptor linked at the top of the constructor. Class objects are loaded on first use through
 * loadClass and kept in static fields.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLUserTypeDescriptor.
 * 
 */
@SuppressWarnings("all")
public class XMLUserTypeDescriptor extends
																																				de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor
{
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private java.lang.String nsPrefix;

	/**
	 * Nothing in this class assigns nsPrefix, so getNameSpacePrefix returns null; nsURI and
	 * xmlName are set once in the constructor.
	 */
	private java.lang.String nsURI;

	private java.lang.String xmlName;

	/**
	 * Nothing in this class assigns identity, so getIdentity always falls through to the parent
	 * descriptor.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLUserTypeDescriptor()
	{
		super();
		// Links the parent descriptor, so fields declared on XMLAbstractIdAndDocumentable are
		// described there rather than being copied into this descriptor's field list.
		setExtendsWithoutFlatten(new XMLAbstractIdAndDocumentableDescriptor());
		nsURI = "http://www.simsesam.de/schemas/model";
		xmlName = "XMLUserType";
		// Under a sequence compositor, child elements follow the order in which their descriptors
		// are added below: father, then attribute, then item.
		setCompositorAsSequence();
		// These three locals are reused for every field. Each block must set the handler, call
		// addFieldDescriptor and attach its validator before desc is reassigned, or the settings
		// land on the wrong field.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- _type
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
																									stringClass == null
																															? (stringClass = loadClass(
																																					"java.lang.String"))
																															: stringClass,
																									"_type", "type",
																									org.exolab.castor.xml.NodeType.Attribute);
		// The type value is a String that Castor builds from the attribute text, so it is treated
		// as immutable and its handler's newInstance returns null.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			@Override
			public Object getValue(final Object object) throws IllegalStateException
			{
				final XMLUserType target = (XMLUserType) object;
				return target.getType();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException
			{
				// Any failure, such as a ClassCastException from a non-String value, is rethrown
				// as IllegalStateException that carries only the original exception's text.
				try
				{
					final XMLUserType target = (XMLUserType) object;
					target.setType((java.lang.String) value);
				}
				catch (final java.lang.Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent)
			{
				return null;
			}
		};
		desc.setHandler(handler);
		addFieldDescriptor(desc);

		// -- validation code for: _type
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		final org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
		// Keeps the attribute text exactly as written, with no trimming or collapsing of
		// whitespace.
		typeValidator.setWhiteSpace("preserve");
		fieldValidator.setValidator(typeValidator);
		desc.setValidator(fieldValidator);
		// -- _father
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
																									xmlUserTypeIDClass == null
																																? (xmlUserTypeIDClass = loadClass(
																																						"de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID"))
																																: xmlUserTypeIDClass,
																									"_father",
																									"father",
																									org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			@Override
			public Object getValue(final Object object) throws IllegalStateException
			{
				final XMLUserType target = (XMLUserType) object;
				return target.getFather();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException
			{
				try
				{
					final XMLUserType target = (XMLUserType) object;
					target.setFather((XMLUserTypeID) value);
				}
				catch (final java.lang.Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent)
			{
				// Gives the unmarshaller an empty XMLUserTypeID to fill from the "father" element;
				// the filled object is then passed to setValue.
				return new XMLUserTypeID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _father
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		desc.setValidator(fieldValidator);
		// -- _attributeList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
																									xmlComposedTypeAttributeClass == null
																																				? (xmlComposedTypeAttributeClass = loadClass(
																																										"de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttribute"))
																																				: xmlComposedTypeAttributeClass,
																									"_attributeList",
																									"attribute",
																									org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			@Override
			public Object getValue(final Object object) throws IllegalStateException
			{
				final XMLUserType target = (XMLUserType) object;
				// Returns the array built by getAttribute(); the marshaller writes one "attribute"
				// element per entry, in list order.
				return target.getAttribute();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException
			{
				try
				{
					final XMLUserType target = (XMLUserType) object;
					// Called once per "attribute" element and appends to the list. Elements
					// therefore keep their document order, and any entries already in the list are
					// not cleared first.
					target.addAttribute((XMLComposedTypeAttribute) value);
				}
				catch (final java.lang.Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent)
			{
				return new XMLComposedTypeAttribute();
			}
		};
		desc.setHandler(handler);
		// Marks the field as a collection, so repeated elements go through setValue one at a time
		// instead of replacing a single value.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		// -- validation code for: _attributeList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// A minimum of zero lets a type have no attribute elements; no maximum is set.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
		// -- _itemList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
																									xmlEnumTypeItemClass == null
																																? (xmlEnumTypeItemClass = loadClass(
																																						"de.daltalia.ki.mas.xml.castor.v01.model.XMLEnumTypeItem"))
																																: xmlEnumTypeItemClass,
																									"_itemList",
																									"item",
																									org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			@Override
			public Object getValue(final Object object) throws IllegalStateException
			{
				final XMLUserType target = (XMLUserType) object;
				// As with attributes, the array returned by getItem() is written as one "item"
				// element per entry.
				return target.getItem();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException
			{
				try
				{
					final XMLUserType target = (XMLUserType) object;
					// Appends each "item" element in document order, after any items already
					// present.
					target.addItem((XMLEnumTypeItem) value);
				}
				catch (final java.lang.Exception ex)
				{
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent)
			{
				return new XMLEnumTypeItem();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		// -- validation code for: _itemList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Zero items is valid; no maximum is set.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	} // -- XMLUserTypeDescriptor()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode()
	{
		// Returning null means this descriptor states no access mode of its own.
		return null;
	} // -- org.exolab.castor.mapping.AccessMode getAccessMode()

	/**
	 * Method getExtends.
	 * 
	 * @return the extended ClassDescriptor.
	 */
	@Override
	public org.exolab.castor.mapping.ClassDescriptor getExtends()
	{
		return super.getExtends();
	} // -- org.exolab.castor.mapping.ClassDescriptor getExtends()

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no
	 *         identity.
	 */
	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity()
	{
		if (identity == null)
		{
			// Falls back to the identity that the parent descriptor declares.
			return super.getIdentity();
		}
		return identity;
	} // -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Class that this ClassDescriptor describes.
	 */
	@Override
	public java.lang.Class getJavaClass()
	{
		// The first call loads XMLUserType by name and stores it; later calls return the cached
		// Class.
		return xmlUserTypeClass == null
																		? (xmlUserTypeClass = loadClass(
																								"de.daltalia.ki.mas.xml.castor.v01.model.XMLUserType"))
																		: xmlUserTypeClass;
	} // -- java.lang.Class getJavaClass()

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpacePrefix()
	{
		return nsPrefix;
	} // -- java.lang.String getNameSpacePrefix()

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and
	 *         unmarshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpaceURI()
	{
		return nsURI;
	} // -- java.lang.String getNameSpaceURI()

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
	@Override
	public org.exolab.castor.xml.TypeValidator getValidator()
	{
		// The descriptor serves as its own TypeValidator, so validation checks the field
		// validators registered in the constructor.
		return this;
	} // -- org.exolab.castor.xml.TypeValidator getValidator()

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	@Override
	public java.lang.String getXMLName()
	{
		return xmlName;
	} // -- java.lang.String getXMLName()

	private static java.lang.Class stringClass;

	private static java.lang.Class xmlUserTypeIDClass;

	private static java.lang.Class xmlComposedTypeAttributeClass;

	private static java.lang.Class xmlEnumTypeItemClass;

	private static java.lang.Class xmlUserTypeClass;

	static java.lang.Class loadClass(final java.lang.String className)
	{
		try
		{
			return java.lang.Class.forName(className);
		}
		catch (final java.lang.ClassNotFoundException e)
		{
			// A missing class becomes an unchecked NoClassDefFoundError, with the
			// ClassNotFoundException kept as its cause. Callers such as the constructor therefore
			// need no checked-exception handling.
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	} // -- static java.lang.Class loadClass(java.lang.String)

}
