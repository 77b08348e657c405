/*
 * Describes to Castor how an XMLHolonObject maps to XML: a holonType attribute that refers to
 * another object by ID, followed by the child elements roles, concerns, role2comm, role2res and
 * role2skill in that order. The constructor builds one field descriptor and one anonymous handler
 * per field. Each handler reads through the object's getter, writes through its setter, and
 * creates an empty child when Castor starts reading that element. All six fields are
 * single-valued. The getters report the mapped class, name, namespace and the descriptor as
 * validator, while prefix and identity stay unassigned.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLHolonObject}: how its fields map to XML.
 */
public class XMLHolonObjectDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLHolonObjectDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/holarchy";
		this.xmlName = "XMLHolonObject";
		// Child elements must come in the order their descriptors are added below; the holonType
		// attribute is not part of that element order.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _holonType
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_holonType", "holonType", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonObject target = (XMLHolonObject) object;
				return target.getHolonType();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonObject target = (XMLHolonObject) object;
					target.setHolonType((java.lang.Object) value);
				} catch (final java.lang.Exception ex) {
					// Any failure, such as a value of the wrong type, reaches Castor as
					// IllegalStateException carrying only the original exception's text.
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// A referenced object is looked up by ID rather than created, hence null.
				return null;
			}
		};
		desc.setHandler(handler);
		// Marks holonType as an IDREF: Castor writes the target's ID and, on reading, resolves the
		// ID to that object.
		desc.setReference(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _roles
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesList.class, "_roles", "roles", org.exolab.castor.xml.NodeType.Element);
		// Single-valued, so setValue replaces any roles list the object already had.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonObject target = (XMLHolonObject) object;
				return target.getRoles();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonObject target = (XMLHolonObject) object;
					target.setRoles((de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesList) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// An empty roles list for Castor to fill before setValue stores it.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesList();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _concerns
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList.class, "_concerns", "concerns", org.exolab.castor.xml.NodeType.Element);
		// Same pattern as roles, for the concerns element and XMLHolonConcernsList.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonObject target = (XMLHolonObject) object;
				return target.getConcerns();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonObject target = (XMLHolonObject) object;
					target.setConcerns((de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// An empty concern list that Castor fills from the concerns element, one
				// addConcern per concern child.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _role2comm
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable.class, "_role2comm", "role2comm", org.exolab.castor.xml.NodeType.Element);
		// role2comm and role2res use the same table type. The field name and element name passed
		// to the descriptor keep them apart, so swapping them here would swap their contents.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonObject target = (XMLHolonObject) object;
				return target.getRole2comm();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonObject target = (XMLHolonObject) object;
					target.setRole2comm((de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _role2res
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable.class, "_role2res", "role2res", org.exolab.castor.xml.NodeType.Element);
		// Each of the two same-typed handlers must call its own getter and setter. If this one
		// used role2comm's, role2res data would land in the wrong field with no type error.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonObject target = (XMLHolonObject) object;
				return target.getRole2res();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonObject target = (XMLHolonObject) object;
					target.setRole2res((de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _role2skill
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTable.class, "_role2skill", "role2skill", org.exolab.castor.xml.NodeType.Element);
		// role2skill uses the skill table type rather than the role table type.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonObject target = (XMLHolonObject) object;
				return target.getRole2skill();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonObject target = (XMLHolonObject) object;
					target.setRole2skill((de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTable) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTable();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// No access mode is declared.
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned in this class, so the superclass identity is returned.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject.class;
	}

	public java.lang.String getNameSpacePrefix() {
		// nsPrefix is never assigned, so this returns null.
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Castor validates XMLHolonObject instances with this descriptor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
