/*
 * Describes to Castor how an XMLHolonFeature maps to XML, on top of the XMLFeature descriptor it
 * inherits from. The constructor links a separate XMLFeatureDescriptor as parent without
 * flattening its fields. It then registers three child elements in sequence order: holontypes,
 * holonskills and the repeated holonobject. Each field gets an anonymous handler that reads
 * through the feature's getters and writes through its setters or, for the repeated field, through
 * addHolonobject. The remaining getters report the mapped class, XML name, namespace and the
 * descriptor as its own validator.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLHolonFeature}: how its fields map to XML.
 */
public class XMLHolonFeatureDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLHolonFeatureDescriptor() {
		super();
		// Without flattening, the parent's fields stay in the linked XMLFeatureDescriptor instead
		// of being copied into this one, and getExtends returns that linked instance.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/holarchy";
		this.xmlName = "XMLHolonFeature";
		// The three elements must appear in the order they are added below.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _holontypes
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList.class, "_holontypes", "holontypes", org.exolab.castor.xml.NodeType.Element);
		// Single-valued, so setValue replaces whatever holontypes list the feature held.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonFeature target = (XMLHolonFeature) object;
				return target.getHolontypes();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonFeature target = (XMLHolonFeature) object;
					target.setHolontypes((de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList) value);
				} catch (final java.lang.Exception ex) {
					// Castor sees any failure here, including a value of the wrong type, as
					// IllegalStateException carrying only the original exception's text.
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// An empty list that Castor fills from the holontypes element before handing it to
				// setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _holonskills
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList.class, "_holonskills", "holonskills", org.exolab.castor.xml.NodeType.Element);
		// Mirrors the holontypes handler for the holonskills element and the skill instance list.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonFeature target = (XMLHolonFeature) object;
				return target.getHolonskills();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonFeature target = (XMLHolonFeature) object;
					target.setHolonskills((de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _holonobjectList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject.class, "_holonobjectList", "holonobject", org.exolab.castor.xml.NodeType.Element);
		// For the repeated field, getValue hands Castor an array copy and setValue appends, one
		// call per holonobject element.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonFeature target = (XMLHolonFeature) object;
				return target.getHolonobject();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonFeature target = (XMLHolonFeature) object;
					target.addHolonobject((de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// A blank holon object for each element, which Castor populates before setValue
				// appends it.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject();
			}
		};
		desc.setHandler(handler);
		// Multivalued lets Castor call setValue once per holonobject element instead of replacing
		// a single value.
		desc.setMultivalued(true);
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
		// identity is never assigned in this class, so the superclass identity is always returned.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonFeature.class;
	}

	public java.lang.String getNameSpacePrefix() {
		// nsPrefix is never assigned, so this returns null.
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor doubles as the validator Castor runs for XMLHolonFeature instances.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
