/*
 * Carries one holon object: a reference to its holon type, the role list, the concern list, two
 * role tables (role2comm and role2res) and a skill table (role2skill). Every field is a single
 * reference that starts null, because the constructor creates nothing. Each field is filled either
 * by its setter or by Castor through the descriptor's handlers while reading. marshal writes the
 * object without namespaces, unmarshalXMLHolonObject reads one back, and isValid reports a failed
 * validate as false.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The holon template of a holon type: roles, concerns and which roles talk to, use the resources of and need the skills of which.
 */
public class XMLHolonObject extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {
	/**
	 * Holds the referenced holon type object itself; the descriptor maps it as an IDREF attribute
	 * resolved by ID.
	 */
	private java.lang.Object _holonType;
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesList _roles;
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList _concerns;
	/**
	 * role2comm and role2res share the type XMLHolonRoleHashTable; only the field and element
	 * names tell them apart.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable _role2comm;
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable _role2res;
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTable _role2skill;
	/**
	 * No field is initialised, so every getter returns null until its setter runs.
	 */
	public XMLHolonObject() {
		super();
	}

	public java.lang.Object getHolonType() {
		return this._holonType;
	}

	public void setHolonType(final java.lang.Object vHolonType) {
		this._holonType = vHolonType;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesList getRoles() {
		return this._roles;
	}

	public void setRoles(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesList vRoles) {
		this._roles = vRoles;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList getConcerns() {
		return this._concerns;
	}

	public void setConcerns(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList vConcerns) {
		this._concerns = vConcerns;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable getRole2comm() {
		return this._role2comm;
	}

	public void setRole2comm(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable vRole2comm) {
		this._role2comm = vRole2comm;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable getRole2res() {
		return this._role2res;
	}

	public void setRole2res(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable vRole2res) {
		this._role2res = vRole2res;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTable getRole2skill() {
		return this._role2skill;
	}

	public void setRole2skill(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTable vRole2skill) {
		this._role2skill = vRole2skill;
	}

	public boolean isValid() {
		try {
			// Exceptions other than ValidationException propagate.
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
			// A Marshaller setup failure on the writer is rethrown as MarshalException.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject unmarshalXMLHolonObject(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Creates a new XMLHolonObject from the reader using its Castor descriptors.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is created on each call and checks this object against its descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
