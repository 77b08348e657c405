package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The class represents a node element in the UMLLayout which has a
 * 2D-position and a 2D-dimension.
 * 
 */
public class XMLUMLNode extends
        de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable
{

    /**
     * Field _objectID
     */
    private java.lang.Object _objectID;

    /**
     * Field _xpos
     */
    private int _xpos;

    /**
     * keeps track of state for field: _xpos
     */
    private boolean _has_xpos;

    /**
     * Field _ypos
     */
    private int _ypos;

    /**
     * keeps track of state for field: _ypos
     */
    private boolean _has_ypos;

    /**
     * Field _width
     */
    private int _width;

    /**
     * keeps track of state for field: _width
     */
    private boolean _has_width;

    /**
     * Field _height
     */
    private int _height;

    /**
     * keeps track of state for field: _height
     */
    private boolean _has_height;

    /**
     * All ints start at 0 and all has-flags at false. Use the flags to tell a missing value from
     * an explicit 0.
     */
    public XMLUMLNode()
    {
        super();
    }

    /**
     * Returns the value of field 'height'.
     * 
     * @return the value of field 'height'.
     */
    public int getHeight()
    {
        return this._height;
    }

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public java.lang.Object getObjectID()
    {
        return this._objectID;
    }

    /**
     * Returns the value of field 'width'.
     * 
     * @return the value of field 'width'.
     */
    public int getWidth()
    {
        return this._width;
    }

    /**
     * Returns the value of field 'xpos'.
     * 
     * @return the value of field 'xpos'.
     */
    public int getXpos()
    {
        return this._xpos;
    }

    /**
     * Returns the value of field 'ypos'.
     * 
     * @return the value of field 'ypos'.
     */
    public int getYpos()
    {
        return this._ypos;
    }

    /**
     * Method hasHeight
     * 
     * 
     * 
     * @return true if the Height has been set
     */
    public boolean hasHeight()
    {
        // Only setHeight sets this flag, and nothing here clears it again.
        return this._has_height;
    }

    /**
     * Method hasWidth
     * 
     * 
     * 
     * @return true if the Width has been set
     */
    public boolean hasWidth()
    {
        return this._has_width;
    }

    /**
     * Method hasXpos
     * 
     * 
     * 
     * @return true if the Xpos has been set
     */
    public boolean hasXpos()
    {
        return this._has_xpos;
    }

    /**
     * Method hasYpos
     * 
     * 
     * 
     * @return true if the Ypos has been set
     */
    public boolean hasYpos()
    {
        return this._has_ypos;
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
            // A ValidationException is turned into false and its message is dropped.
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
     * Sets the value of field 'height'.
     * 
     * @param height
     *            the value of field 'height'.
     */
    public void setHeight(final int height)
    {
        this._height = height;
        // The flag is set even for 0 or negative values. No range is checked here.
        this._has_height = true;
    }

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID
     *            the value of field 'objectID'.
     */
    public void setObjectID(final java.lang.Object objectID)
    {
        // Accepts any object, including null, without a type check.
        this._objectID = objectID;
    }

    /**
     * Sets the value of field 'width'.
     * 
     * @param width
     *            the value of field 'width'.
     */
    public void setWidth(final int width)
    {
        this._width = width;
        // Setting width to 0 still makes hasWidth return true.
        this._has_width = true;
    }

    /**
     * Sets the value of field 'xpos'.
     * 
     * @param xpos
     *            the value of field 'xpos'.
     */
    public void setXpos(final int xpos)
    {
        this._xpos = xpos;
        // Once set, hasXpos stays true. Only a new instance resets it.
        this._has_xpos = true;
    }

    /**
     * Sets the value of field 'ypos'.
     * 
     * @param ypos
     *            the value of field 'ypos'.
     */
    public void setYpos(final int ypos)
    {
        this._ypos = ypos;
        // Once set, hasYpos stays true. Only a new instance resets it.
        this._has_ypos = true;
    }

    /**
     * Method unmarshalXMLUMLNode
     * 
     * 
     * 
     * @param reader
     * @return 
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode unmarshalXMLUMLNode(
            final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException
    {
        // Returns a new node built from the reader. Invalid input raises MarshalException or
        // ValidationException.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode) org.exolab.castor.xml.Unmarshaller
                .unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode.class,
                        reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
