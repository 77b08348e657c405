/*
 * Holds a named UML layout, which is an optional layout name plus an ordered list of XMLUMLNode
 * entries, and moves it to and from XML through Castor. The node list is created empty in the
 * constructor, and every node method reads or changes that one ArrayList. A caller that takes the
 * list through getNodeAsReference, or installs its own through setNodeAsReference, therefore
 * shares it with this object. Castor fills an instance by calling setLayoutName and addNode and
 * reads it back through getLayoutName and getNode(), as the handlers in XMLUMLLayoutDescriptor
 * arrange.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

import java.util.ArrayList;

/**
 * UMLLayout
 * 
 */
public class XMLUMLLayout extends
        de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable
{

    /**
     * Field _layoutName
     */
    private java.lang.String _layoutName;

    /**
     * Field _nodeList
     */
    private java.util.ArrayList _nodeList;

    public XMLUMLLayout()
    {
        super();
        // Created here so the add, get and count methods never see a null list; a fresh layout has
        // zero nodes.
        this._nodeList = new ArrayList();
    }

    /**
     * Appends at the end, so nodes keep insertion order, and that is the order getNode() hands
     * them out for marshalling.
     */
    public void addNode(final de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode vNode)
            throws java.lang.IndexOutOfBoundsException
    {
        this._nodeList.add(vNode);
    }

    /**
     * Inserts at index and shifts later nodes right; ArrayList accepts 0 through size, so
     * inserting at 3 in a three-node list appends.
     */
    public void addNode(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode vNode)
            throws java.lang.IndexOutOfBoundsException
    {
        this._nodeList.add(index, vNode);
    }

    /**
     * Method clearNode
     */
    public void clearNode()
    {
        this._nodeList.clear();
    }

    /**
     * Method enumerateNode
     * 
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateNode()
    {
        // Wraps a live iterator of the list in Castor's Enumeration adapter, so adding or removing
        // nodes while enumerating makes the ArrayList iterator throw
        // ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._nodeList
                .iterator());
    }

    /**
     * Returns the value of field 'layoutName'.
     * 
     * @return the value of field 'layoutName'.
     */
    public java.lang.String getLayoutName()
    {
        return this._layoutName;
    }

    /**
     * Returns the stored node at index, cast back from the raw list; a negative index throws
     * before the list is read.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode getNode(
            final int index) throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _nodeList.size())
        {
            throw new IndexOutOfBoundsException();
        }

        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode) _nodeList.get(index);
    }

    /**
     * Method getNode
     * 
     * 
     * 
     * @return 
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode[] getNode()
    {
        // Copies into a new array sized to the current count, so replacing array slots does not
        // touch the list, though the node objects are shared; an empty layout yields a zero-length
        // array, not null.
        int size = this._nodeList.size();
        de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode[size];
        for (int index = 0; index < size; index++)
        {
            mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode) _nodeList
                    .get(index);
        }
        return mArray;
    }

    /**
     * Method getNodeAsReference
     * 
     * 
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getNodeAsReference()
    {
        // Returns the internal list itself, not a copy, so changes the caller makes show up in
        // this layout and in later marshalling.
        return this._nodeList;
    }

    /**
     * Method getNodeCount
     * 
     * 
     * 
     * @return int
     */
    public int getNodeCount()
    {
        return this._nodeList.size();
    }

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try
        {
            // validate reports problems only by throwing ValidationException, and catching it
            // turns the result into a plain false.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex)
        {
            return false;
        }
        return true;
    }

    public void marshal(final java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException
    {

        // Castor's static marshaller finds the class descriptor for this type and writes the name
        // attribute and each node element to the writer.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
            throws java.io.IOException,
            org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException
    {

        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeNode
     * 
     * 
     * 
     * @param vNode
     * @return boolean
     */
    public boolean removeNode(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode vNode)
    {
        // ArrayList.remove(Object) drops only the first node equal to vNode by equals and returns
        // false when none matches, leaving the list unchanged.
        boolean removed = _nodeList.remove(vNode);
        return removed;
    }

    /**
     * Sets the value of field 'layoutName'.
     * 
     * @param layoutName
     *            the value of field 'layoutName'.
     */
    public void setLayoutName(final java.lang.String layoutName)
    {
        this._layoutName = layoutName;
    }

    /**
     * Replaces the node at index in place without changing the count; a negative index is rejected
     * before the list is touched.
     */
    public void setNode(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode vNode)
            throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _nodeList.size())
        {
            throw new IndexOutOfBoundsException();
        }
        _nodeList.set(index, vNode);
    }

    public void setNode(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode[] nodeArray)
    {
        // -- copy array
        _nodeList.clear();

        // The list was cleared first, so the result holds exactly the array's entries in array
        // order; an empty array leaves zero nodes.
        for (int i = 0; i < nodeArray.length; i++)
        {
            this._nodeList.add(nodeArray[i]);
        }
    }

    /**
     * Method setNode
     * 
     * 
     * 
     * @param nodeCollection
     */
    public void setNode(final java.util.ArrayList nodeCollection)
    {
        // Each element is cast to XMLUMLNode while copying, and because the clear comes first, an
        // element of another type throws ClassCastException after the earlier entries were already
        // added.
        _nodeList.clear();
        for (int i = 0; i < nodeCollection.size(); i++)
        {
            this._nodeList
                    .add((de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode) nodeCollection
                            .get(i));
        }
    }

    /**
     * Method setNodeAsReference
     * 
     * 
     * 
     * @param nodeCollection
     */
    public void setNodeAsReference(
            final java.util.ArrayList nodeCollection)
    {
        // Installs the caller's list as the backing store without copying, so the layout and the
        // caller share one list from here on.
        _nodeList = nodeCollection;
    }

    /**
     * Method unmarshalXMLUMLLayout
     * 
     * 
     * 
     * @param reader
     * @return 
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLLayout unmarshalXMLUMLLayout(
            final java.io.Reader reader)
            throws org
                    .exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException
    {
        // Builds a new XMLUMLLayout from the reader's XML using the class descriptor; the cast is
        // needed because Unmarshaller returns Object.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLLayout) org.exolab.castor.xml.Unmarshaller
                .unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLLayout.class,
                        reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException
    {
        // Castor's Validator checks this object against the field validators registered in
        // XMLUMLLayoutDescriptor, such as the string rule on the layout name.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
