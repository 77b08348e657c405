/*
 * Holds the map settings of a world, four boolean options plus map size, patch size and background
 * image, and converts them to and from XML with Castor. Each boolean has a companion has flag so
 * that an unset option can be told apart from false. setX sets both the value and the flag, while
 * deleteX clears only the flag. XMLMapSettingsDescriptor writes an attribute only while the flag
 * is true. The three object fields are plain references that stay null until set.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The settings of the map of a world: size, patch size, torus and drawing settings and the background image.
 */
public class XMLMapSettings extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	/**
	 * Holds the torus value; it counts only while _has_torus is true.
	 */
	private boolean _torus;

	/**
	 * Set by setTorus and cleared by deleteTorus; the descriptor checks it to decide whether a
	 * torus attribute is written.
	 */
	private boolean _has_torus;

	private boolean _discrete;

	private boolean _has_discrete;

	private boolean _drawGrid;

	private boolean _has_drawGrid;

	private boolean _rotateImages;

	private boolean _has_rotateImages;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension _mapSize;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension _patchSize;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile _backgroundImage;

	public XMLMapSettings() {
		super();
	}

	/**
	 * Clears only the presence flag. After setTorus(true) and then deleteTorus(), hasTorus() is
	 * false but getTorus() still returns true.
	 */
	public void deleteTorus() {
		this._has_torus = false;
	}

	/**
	 * Returns false on a fresh object, so use hasTorus() to tell an unset option from an explicit
	 * false.
	 */
	public boolean getTorus() {
		return this._torus;
	}

	public boolean hasTorus() {
		return this._has_torus;
	}

	public void setTorus(final boolean vTorus) {
		this._torus = vTorus;
		this._has_torus = true;
	}

	/**
	 * As with torus, the stored value stays and only the flag drops.
	 */
	public void deleteDiscrete() {
		this._has_discrete = false;
	}

	public boolean getDiscrete() {
		return this._discrete;
	}

	public boolean hasDiscrete() {
		return this._has_discrete;
	}

	public void setDiscrete(final boolean vDiscrete) {
		this._discrete = vDiscrete;
		this._has_discrete = true;
	}

	/**
	 * Same rule as deleteTorus: getDrawGrid keeps returning the last value set.
	 */
	public void deleteDrawGrid() {
		this._has_drawGrid = false;
	}

	public boolean getDrawGrid() {
		return this._drawGrid;
	}

	public boolean hasDrawGrid() {
		return this._has_drawGrid;
	}

	public void setDrawGrid(final boolean vDrawGrid) {
		this._drawGrid = vDrawGrid;
		this._has_drawGrid = true;
	}

	/**
	 * Same rule as deleteTorus: getRotateImages keeps returning the last value set.
	 */
	public void deleteRotateImages() {
		this._has_rotateImages = false;
	}

	public boolean getRotateImages() {
		return this._rotateImages;
	}

	public boolean hasRotateImages() {
		return this._has_rotateImages;
	}

	public void setRotateImages(final boolean vRotateImages) {
		this._rotateImages = vRotateImages;
		this._has_rotateImages = true;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension getMapSize() {
		return this._mapSize;
	}

	/**
	 * Stores the given object itself, so later changes to that object show up in these settings.
	 */
	public void setMapSize(final de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension vMapSize) {
		this._mapSize = vMapSize;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension getPatchSize() {
		return this._patchSize;
	}

	public void setPatchSize(final de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension vPatchSize) {
		this._patchSize = vPatchSize;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile getBackgroundImage() {
		return this._backgroundImage;
	}

	public void setBackgroundImage(final de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile vBackgroundImage) {
		this._backgroundImage = vBackgroundImage;
	}

	/**
	 * Runs validate and turns a ValidationException into false, dropping its message.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Writes this element without namespaces: the descriptors bind the child elements without a
	 * namespace, so only an unqualified document reads back.
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller;
		try {
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLMapSettings unmarshalXMLMapSettings(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor builds the settings from the reader. A boolean option that is absent from the
		// document keeps its has flag false.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLMapSettings) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLMapSettings.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// Checks the object against the rules in its Castor descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
