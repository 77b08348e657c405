package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLSpatialInfo.
 */
public class XMLSpatialInfo extends
		de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValue implements
		java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private double _speed;

	/**
	 * keeps track of state for field: _speed
	 */
	private boolean _has_speed;

	/**
	 * For each primitive field, the paired _has_ flag tells whether a value was set; the double
	 * alone cannot show absence because it defaults to 0.0.
	 */
	private double _direction;

	/**
	 * keeps track of state for field: _direction
	 */
	private boolean _has_direction;

	private double _radius;

	/**
	 * keeps track of state for field: _radius
	 */
	private boolean _has_radius;

	/**
	 * Unlike the doubles, imagePath has no flag; null means unset.
	 */
	private java.lang.String _imagePath;

	/**
	 * Defaults to 3.0, so getDrawPriority returns 3.0 even while hasDrawPriority is false.
	 */
	private double _drawPriority = 3.0;

	/**
	 * keeps track of state for field: _drawPriority
	 */
	private boolean _has_drawPriority;

	private double _x;

	/**
	 * keeps track of state for field: _x
	 */
	private boolean _has_x;

	private double _y;

	/**
	 * keeps track of state for field: _y
	 */
	private boolean _has_y;

	/**
	 * Lazily filled by unmarshalXMLSpatialInfo.
	 */
	static Class spatialInfoClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLSpatialInfo() {
		super();
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method deleteDirection.
	 */
	public void deleteDirection() {
		// Only clears the flag; the old value stays in the field and is still returned by the
		// getter.
		this._has_direction = false;
	} // -- void deleteDirection()

	/**
	 * Method deleteDrawPriority.
	 */
	public void deleteDrawPriority() {
		this._has_drawPriority = false;
	} // -- void deleteDrawPriority()

	/**
	 * Method deleteRadius.
	 */
	public void deleteRadius() {
		this._has_radius = false;
	} // -- void deleteRadius()

	/**
	 * Method deleteSpeed.
	 */
	public void deleteSpeed() {
		this._has_speed = false;
	} // -- void deleteSpeed()

	/**
	 * Method deleteX.
	 */
	public void deleteX() {
		this._has_x = false;
	} // -- void deleteX()

	/**
	 * Method deleteY.
	 */
	public void deleteY() {
		this._has_y = false;
	} // -- void deleteY()

	/**
	 * Returns the value of field 'direction'.
	 * 
	 * @return the value of field 'Direction'.
	 */
	public double getDirection() {
		// Returns 0.0 when never set; check hasDirection to tell that apart from a real zero.
		return this._direction;
	} // -- double getDirection()

	/**
	 * Returns the value of field 'drawPriority'.
	 * 
	 * @return the value of field 'DrawPriority'.
	 */
	public double getDrawPriority() {
		// Returns the 3.0 default or the last set value, even after deleteDrawPriority.
		return this._drawPriority;
	} // -- double getDrawPriority()

	/**
	 * Returns the value of field 'imagePath'.
	 * 
	 * @return the value of field 'ImagePath'.
	 */
	public java.lang.String getImagePath() {
		return this._imagePath;
	} // -- java.lang.String getImagePath()

	/**
	 * Returns the value of field 'radius'.
	 * 
	 * @return the value of field 'Radius'.
	 */
	public double getRadius() {
		// Returns 0.0 when never set; check hasRadius.
		return this._radius;
	} // -- double getRadius()

	/**
	 * Returns the value of field 'speed'.
	 * 
	 * @return the value of field 'Speed'.
	 */
	public double getSpeed() {
		// Returns 0.0 when never set; check hasSpeed.
		return this._speed;
	} // -- double getSpeed()

	/**
	 * Returns the value of field 'x'.
	 * 
	 * @return the value of field 'X'.
	 */
	public double getX() {
		// Returns 0.0 when never set; check hasX.
		return this._x;
	} // -- double getX()

	/**
	 * Returns the value of field 'y'.
	 * 
	 * @return the value of field 'Y'.
	 */
	public double getY() {
		// Returns 0.0 when never set; check hasY.
		return this._y;
	} // -- double getY()

	/**
	 * Method hasDirection.
	 * 
	 * @return true if Direction has been set
	 */
	public boolean hasDirection() {
		return this._has_direction;
	} // -- boolean hasDirection()

	/**
	 * Method hasDrawPriority.
	 * 
	 * @return true if DrawPriority has been set
	 */
	public boolean hasDrawPriority() {
		return this._has_drawPriority;
	} // -- boolean hasDrawPriority()

	/**
	 * Method hasRadius.
	 * 
	 * @return true if Radius has been set
	 */
	public boolean hasRadius() {
		return this._has_radius;
	} // -- boolean hasRadius()

	/**
	 * Method hasSpeed.
	 * 
	 * @return true if Speed has been set
	 */
	public boolean hasSpeed() {
		return this._has_speed;
	} // -- boolean hasSpeed()

	/**
	 * Method hasX.
	 * 
	 * @return true if X has been set
	 */
	public boolean hasX() {
		return this._has_x;
	} // -- boolean hasX()

	/**
	 * Method hasY.
	 * 
	 * @return true if Y has been set
	 */
	public boolean hasY() {
		return this._has_y;
	} // -- boolean hasY()

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	} // -- boolean isValid()

	/**
	 * Method marshal.
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	} // -- void marshal(java.io.Writer)

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	} // -- void marshal(org.xml.sax.ContentHandler)

	/**
	 * Sets the value of field 'direction'.
	 * 
	 * @param direction
	 *            the value of field 'direction'.
	 */
	public void setDirection(double direction) {
		this._direction = direction;
		// Each setter sets its flag, so setting 0.0 still counts as present.
		this._has_direction = true;
	} // -- void setDirection(double)

	/**
	 * Sets the value of field 'drawPriority'.
	 * 
	 * @param drawPriority
	 *            the value of field 'drawPriority'.
	 */
	public void setDrawPriority(double drawPriority) {
		this._drawPriority = drawPriority;
		this._has_drawPriority = true;
	} // -- void setDrawPriority(double)

	/**
	 * Sets the value of field 'imagePath'.
	 * 
	 * @param imagePath
	 *            the value of field 'imagePath'.
	 */
	public void setImagePath(java.lang.String imagePath) {
		// Setting null makes imagePath absent again; there is no separate flag.
		this._imagePath = imagePath;
	} // -- void setImagePath(java.lang.String)

	/**
	 * Sets the value of field 'radius'.
	 * 
	 * @param radius
	 *            the value of field 'radius'.
	 */
	public void setRadius(double radius) {
		this._radius = radius;
		this._has_radius = true;
	} // -- void setRadius(double)

	/**
	 * Sets the value of field 'speed'.
	 * 
	 * @param speed
	 *            the value of field 'speed'.
	 */
	public void setSpeed(double speed) {
		this._speed = speed;
		this._has_speed = true;
	} // -- void setSpeed(double)

	/**
	 * Sets the value of field 'x'.
	 * 
	 * @param x
	 *            the value of field 'x'.
	 */
	public void setX(double x) {
		this._x = x;
		this._has_x = true;
	} // -- void setX(double)

	/**
	 * Sets the value of field 'y'.
	 * 
	 * @param y
	 *            the value of field 'y'.
	 */
	public void setY(double y) {
		this._y = y;
		this._has_y = true;
	} // -- void setY(double)

	/**
	 * Method unmarshalXMLSpatialInfo.
	 * 
	 * @param reader
	 * @return the unmarshaled
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo unmarshalXMLSpatialInfo(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cached class makes the unmarshaller build an XMLSpatialInfo, so the cast holds.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo.spatialInfoClass == null ? (de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo.spatialInfoClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo"))
								: de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo.spatialInfoClass,
						reader);
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo
		// unmarshalXMLSpatialInfo(java.io.Reader)

	/**
	 * Method validate.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is used for each call.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} // -- void validate()

	/**
	 * Loads the named class, turning a missing class into a
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Wraps the missing class in an Error and keeps the original exception as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError()
					.initCause(e);
		}
	}

}
