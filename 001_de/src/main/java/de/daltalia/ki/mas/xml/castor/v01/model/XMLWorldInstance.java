/*
 * Adds one map-settings child to the inherited object-instance data and moves the object to and
 * from XML through Castor. The child is a plain reference with no presence marker, so null means
 * absent. The setter stores the given object without copying it. Validation, marshalling and
 * unmarshalling delegate to Castor, which takes the field layout from the matching descriptor.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The world instance of a situation with the settings of its map.
 */
public class XMLWorldInstance extends de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance implements java.io.Serializable {

	/**
	 * May be null, in which case the descriptor's getter yields null and no mapSettings element is
	 * written.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLMapSettings _mapSettings;

	public XMLWorldInstance() {
		super();
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLMapSettings getMapSettings() {
		return this._mapSettings;
	}

	public void setMapSettings(final de.daltalia.ki.mas.xml.castor.v01.model.XMLMapSettings vMapSettings) {
		this._mapSettings = vMapSettings;
	}

	/**
	 * Reports the result of validate as a boolean. Only ValidationException is caught.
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

	/**
	 * Emits the same content as SAX events to the handler, with namespaces suppressed as in the
	 * writer variant.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * The cast holds because Castor is asked to build exactly this class.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance unmarshalXMLWorldInstance(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
