/*
 * Holds a skill's id and its text content and converts one skill to and from XML through Castor.
 * The matching descriptor maps the id to an attribute, maps the content to the element text, and
 * makes the id the object's identity. Reference attributes elsewhere can therefore name a skill by
 * this id value.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A skill: its name, with an id that the skills needed by roles refer to.
 */
public class XMLHolonSkill extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {
	/**
	 * The identity value; reference attributes resolve to this skill when their value equals it.
	 */
	private java.lang.String _id;
	/**
	 * Element text, read and written as character content rather than as a child element.
	 */
	private java.lang.String _content;
	public XMLHolonSkill() {
		super();
	}

	public java.lang.String getId() {
		return this._id;
	}

	public void setId(final java.lang.String vId) {
		this._id = vId;
	}

	public java.lang.String getContent() {
		return this._content;
	}

	public void setContent(final java.lang.String vContent) {
		this._content = vContent;
	}

	public boolean isValid() {
		// A ValidationException becomes false; other exceptions still propagate.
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
			// Only the Marshaller constructor can raise IOException here; it is rewrapped as
			// MarshalException.
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Unlike the writer form, IOException reaches the caller unwrapped.
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill unmarshalXMLHolonSkill(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Reads one skill element from reader and builds the object through the descriptor's
		// handlers.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
