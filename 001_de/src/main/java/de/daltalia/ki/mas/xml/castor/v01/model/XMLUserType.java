package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLUserType.
 */
public class XMLUserType extends XMLAbstractIdAndDocumentable implements java.io.Serializable
{
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _type.
	 */
	private java.lang.String _type = "composed";

	/**
	 * Field _father.
	 */
	private XMLUserTypeID _father;

	// / ''attribute'' Elemente
	/**
	 * Field _attributeList.
	 */
	private java.util.ArrayList _attributeList;

	// / ''item'' Elemente (nur für Enums)
	private java.util.ArrayList _itemList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	/**
	 * Method constructor
	 */
	public XMLUserType()
	{
		// The field initializer already holds "composed"; calling the setter here keeps the
		// default in one code path, so overriding setType in a subclass also affects new
		// instances.
		super();
		this.setType("composed");
		// Both lists are created eagerly, so the count, enumerate and array getters never see null
		// on a freshly built object.
		_attributeList = new java.util.ArrayList();
		_itemList = new java.util.ArrayList();
	} // -- XMLUserType()

	// ---------------------------------/
	// - Methods                       -/
	// ---------------------------------/

	/**
	 * Method addAttribute
	 *
	 * @param vAttribute
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void addAttribute(final XMLComposedTypeAttribute vAttribute)
			throws java.lang.IndexOutOfBoundsException
	{
		// Order of insertion is kept, and the marshaller writes attributes in this list order;
		// duplicates and null are accepted as they are.
		_attributeList.add(vAttribute);
	} // -- void addAttribute(XMLComposedTypeAttribute)

	/**
	 * Method addAttribute
	 *
	 * @param index
	 * @param vAttribute
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void addAttribute(final int index, final XMLComposedTypeAttribute vAttribute)
			throws java.lang.IndexOutOfBoundsException
	{
		// ArrayList.add(index, ...) accepts index == size (appending) and shifts later entries
		// right; anything outside 0..size throws IndexOutOfBoundsException.
		_attributeList.add(index, vAttribute);
	} // -- void addAttribute(int,
		// XMLComposedTypeAttribute)

	/**
	 * Method addItem
	 *
	 * @param vItem
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void addItem(final XMLEnumTypeItem vItem) throws java.lang.IndexOutOfBoundsException
	{
		// Items apply to enum types, yet they are accepted whatever the type string says; nothing
		// here checks that type is an enum.
		_itemList.add(vItem);
	} // -- void addItem(XMLEnumTypeItem)

	/**
	 * Method addItem
	 *
	 * @param index
	 * @param vItem
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void addItem(final int index, final XMLEnumTypeItem vItem)
			throws java.lang.IndexOutOfBoundsException
	{
		// Same bounds rule as the list: 0..size inclusive, later items shift one place to the
		// right.
		_itemList.add(index, vItem);
	} // -- void addItem(int, XMLEnumTypeItem)

	/**
	 * Method clearAttribute
	 */
	public void clearAttribute()
	{
		// Clears the list in place, so any caller holding the list from getAttributeAsReference
		// sees it empty too.
		_attributeList.clear();
	} // -- void clearAttribute()

	/**
	 * Method clearItem
	 */
	public void clearItem()
	{
		// Clears in place; a reference obtained from getItemAsReference is emptied as well.
		_itemList.clear();
	} // -- void clearItem()

	/**
	 * Method enumerateAttribute
	 *
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateAttribute()
	{
		// Wraps a live iterator, so changing the attribute list while the enumeration is in use
		// makes the next step fail with ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(_attributeList.iterator());
	} // -- java.util.Enumeration
		// enumerateAttribute()

	/**
	 * Method enumerateItem
	 *
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateItem()
	{
		// Live view over the item list; the same rule holds as for enumerateAttribute.
		return new org.exolab.castor.util.IteratorEnumeration(_itemList.iterator());
	} // -- java.util.Enumeration enumerateItem()

	/**
	 * Returns the value of field 'attributeList'.
	 *
	 * @param index
	 * @return XMLComposedTypeAttribute
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public XMLComposedTypeAttribute getAttribute(final int index)
			throws java.lang.IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index > _attributeList.size())
		{
			throw new IndexOutOfBoundsException();
		}

		// Every element is cast, so a foreign object placed through the reference accessors fails
		// here with ClassCastException.
		return (XMLComposedTypeAttribute) _attributeList.get(index);
	} // -- XMLComposedTypeAttribute
		// getAttribute(int)

	/**
	 * Method getAttribute.Returns the contents of
	 * the collection in an Array.
	 *
	 * @return XMLComposedTypeAttribute
	 */
	public XMLComposedTypeAttribute[] getAttribute()
	{
		// The descriptor's getValue uses this method, so this snapshot is what gets marshalled as
		// the "attribute" elements.
		int size = _attributeList.size();
		// With an empty list the result is a zero-length array, never null.
		XMLComposedTypeAttribute[] mArray = new XMLComposedTypeAttribute[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (XMLComposedTypeAttribute) _attributeList.get(index);
		}
		// The array is a new object, but its elements are the same attribute instances held in the
		// list.
		return mArray;
	} // -- XMLComposedTypeAttribute[] getAttribute()

	/**
	 * Method getAttributeAsReference.Returns a
	 * reference to the _attributeList collection.
	 *
	 * @return java.util.ArrayList
	 */
	public java.util.ArrayList getAttributeAsReference()
	{
		// Returns the internal list itself; changes made through it bypass the typed add methods
		// and reach this object directly.
		return _attributeList;
	}

	/**
	 * Method getAttributeCount
	 *
	 * @return int
	 */
	public int getAttributeCount()
	{
		// Counts entries including any nulls that were added.
		return _attributeList.size();
	} // -- int getAttributeCount()

	/**
	 * Returns the value of field 'father'.
	 *
	 * @return XMLUserTypeID
	 */
	public XMLUserTypeID getFather()
	{
		// May be null when no father element was read or set.
		return _father;
	} // -- XMLUserTypeID getFather()

	/**
	 * Returns the value of field 'itemList'.
	 *
	 * @param index
	 * @return XMLEnumTypeItem
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public XMLEnumTypeItem getItem(final int index) throws java.lang.IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index > _itemList.size())
		{
			throw new IndexOutOfBoundsException();
		}

		// Cast per element; a non-item object put in through setItemAsReference surfaces here as
		// ClassCastException.
		return (XMLEnumTypeItem) _itemList.get(index);
	} // -- XMLEnumTypeItem getItem(int)

	/**
	 * Method getItem.Returns the contents of the
	 * collection in an Array.
	 *
	 * @return XMLEnumTypeItem
	 */
	public XMLEnumTypeItem[] getItem()
	{
		// Used as the marshalling source for the "item" elements; an empty list yields an empty
		// array and no elements.
		int size = _itemList.size();
		XMLEnumTypeItem[] mArray = new XMLEnumTypeItem[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (XMLEnumTypeItem) _itemList.get(index);
		}
		return mArray;
	} // -- XMLEnumTypeItem[] getItem()

	/**
	 * Method getItemAsReference.Returns a reference to
	 * the _itemList collection.
	 *
	 * @return java.util.ArrayList
	 */
	public java.util.ArrayList getItemAsReference()
	{
		// Shares the internal list; the caller and this object see each other's changes.
		return _itemList;
	}

	/**
	 * Method getItemCount
	 *
	 * @return int
	 */
	public int getItemCount()
	{
		return _itemList.size();
	} // -- int getItemCount()

	/**
	 * Returns the value of field 'type'.
	 *
	 * @return String
	 */
	public String getType()
	{
		// Holds "composed" until changed; it may be set to null through setType.
		return _type;
	} // -- String getType()

	/**
	 * Method isValid
	 *
	 * @return boolean
	 */
	public boolean isValid()
	{
		// Turns a ValidationException into false; any other exception from validation still
		// propagates.
		try
		{
			validate();
		}
		catch (final org.exolab.castor.xml.ValidationException vex)
		{
			return false;
		}
		return true;
	} // -- boolean isValid()

	/**
	 * Method marshal
	 *
	 * @param out
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		// Castor locates the class descriptor for this object and by default validates it before
		// writing, which is why ValidationException can be thrown.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	} // -- void marshal(java.io.Writer)

	/**
	 * Method marshal
	 *
	 * @param handler
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
			org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		// Same as the Writer variant, but the output goes to SAX events.
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	} // -- void marshal(org.xml.sax.ContentHandler)

	/**
	 * Method removeAttribute
	 *
	 * @param vAttribute
	 * @return boolean
	 */
	public boolean removeAttribute(final XMLComposedTypeAttribute vAttribute)
	{
		// Removes only the first entry equal by equals(); later duplicates stay in the list.
		final boolean removed = _attributeList.remove(vAttribute);
		return removed;
	} // -- boolean removeAttribute(XMLComposedTypeAttribute)

	/**
	 * Method removeItem
	 *
	 * @param vItem
	 * @return boolean
	 */
	public boolean removeItem(final XMLEnumTypeItem vItem)
	{
		// Only the first matching item is removed; the result is false when none matched.
		final boolean removed = _itemList.remove(vItem);
		return removed;
	} // -- boolean removeItem(XMLEnumTypeItem)

	/**
	 * Method setAttribute
	 *
	 * @param index
	 * @param vAttribute
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void setAttribute(final int index, final XMLComposedTypeAttribute vAttribute)
			throws java.lang.IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index > _attributeList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		// ArrayList.set itself rejects index == size, so replacing is only possible for existing
		// positions 0..size-1.
		_attributeList.set(index, vAttribute);
	} // -- void setAttribute(int,
		// XMLComposedTypeAttribute)

	/**
	 * Method setAttribute
	 *
	 * @param attributeArray
	 */
	public void setAttribute(final XMLComposedTypeAttribute[] attributeArray)
	{
		// -- copy array
		_attributeList.clear();
		// A null array throws NullPointerException after the list has already been cleared,
		// leaving it empty.
		for (int i = 0; i < attributeArray.length; i++)
		{
			// Element references are copied, not the elements; null entries are kept.
			_attributeList.add(attributeArray[i]);
		}
	} // -- void setAttribute(XMLComposedTypeAttribute[])

	/**
	 * Method setAttribute
	 *
	 * @param attributeCollection
	 */
	public void setAttribute(final java.util.ArrayList attributeCollection)
	{
		// Clearing first means passing this object's own list from getAttributeAsReference ends
		// with an empty list.
		_attributeList.clear();
		for (int i = 0; i < attributeCollection.size(); i++)
		{
			// Each element is cast, so a wrong type throws part way through and leaves a partly
			// filled list.
			_attributeList.add((XMLComposedTypeAttribute) attributeCollection.get(i));
		}
	} // -- void setAttribute(java.util.ArrayList)

	/**
	 * Method setAttributeAsReference.
	 *
	 * @param attributeCollection
	 */
	public void setAttributeAsReference(final java.util.ArrayList attributeCollection)
	{
		// Adopts the caller's list without copying; a null here makes later add, count and get
		// calls throw NullPointerException.
		_attributeList = attributeCollection;
	} // setAttributeAsReference

	/**
	 * Stores the reference as given; null clears the father.
	 */
	public void setFather(XMLUserTypeID father)
	{
		_father = father;
	}

	/**
	 * Method setItem
	 *
	 * @param index
	 * @param vItem
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void setItem(final int index, final XMLEnumTypeItem vItem)
			throws java.lang.IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index > _itemList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		// set rejects index == size, so only existing positions can be replaced.
		_itemList.set(index, vItem);
	} // -- void setItem(int, XMLEnumTypeItem)

	/**
	 * Method setItem
	 *
	 * @param itemArray
	 */
	public void setItem(final XMLEnumTypeItem[] itemArray)
	{
		// -- copy array
		_itemList.clear();
		// A null array throws only after the clear, leaving the item list empty.
		for (int i = 0; i < itemArray.length; i++)
		{
			_itemList.add(itemArray[i]);
		}
	} // -- void setItem(XMLEnumTypeItem[])

	/**
	 * Method setItem
	 *
	 * @param itemCollection
	 */
	public void setItem(final java.util.ArrayList itemCollection)
	{
		// Passing the list from getItemAsReference clears it before copying, so nothing is copied.
		_itemList.clear();
		for (int i = 0; i < itemCollection.size(); i++)
		{
			// A wrong element type throws ClassCastException mid-loop and leaves the list partly
			// filled.
			_itemList.add((XMLEnumTypeItem) itemCollection.get(i));
		}
	} // -- void setItem(java.util.ArrayList)

	/**
	 * Method setItemAsReference.
	 *
	 * @param itemCollection
	 */
	public void setItemAsReference(final java.util.ArrayList itemCollection)
	{
		// Shares the given list; null breaks the later list operations.
		_itemList = itemCollection;
	} // -- void setItemAsReference(java.util.ArrayList)

	/**
	 * Sets the value of field 'type'.
	 *
	 * @param type
	 *            the value of field 'type'.
	 */
	public void setType(final java.lang.String type)
	{
		// No check is made against a set of allowed values; any string, or null, is stored.
		this._type = type;
	} // -- void setType(String)

	/**
	 * Method unmarshalXMLUserType
	 *
	 * @param reader
	 * @return Object
	 */
	public static XMLUserType unmarshalXMLUserType(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException
			, org.exolab.castor.xml.ValidationException
	{
		// The class is resolved lazily and cached in a static field; the check is not
		// synchronized, but a race would at worst load the same Class twice.
		return (XMLUserType) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						xmlUserTypeClass == null
								? (xmlUserTypeClass = loadClass(
										"de.daltalia.ki.mas.xml.castor.v01.model.XMLUserType"))
								: xmlUserTypeClass,
						reader);
	} // -- Object unmarshalXMLUserType(java.io.Reader)

	/**
	 * Method validate
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException
	{
		// A new Validator is created per call; it checks this object against its descriptor,
		// including the child elements.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} // -- void validate()

	/**
	 * Cache for the Class object used by unmarshalXMLUserType; it starts null and is filled on
	 * first use.
	 */
	private static Class xmlUserTypeClass;

	static Class loadClass(final String className)
	{
		try
		{
			// Uses the caller's class loader; a missing class is turned into an Error, because
			// callers are not meant to recover from it.
			return Class.forName(className);
		}
		catch (final ClassNotFoundException e)
		{
			// initCause keeps the ClassNotFoundException as the cause, so the original message is
			// not lost.
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}
}
