/*
 * Maps XMLEvolutionFeature to XML: the diploid and dominantType attributes plus a repeated entry
 * child element, on top of the fields covered by the XMLFeatureDescriptor registered as parent.
 * diploid passes through a nullable Boolean, so an unset flag is neither written nor set on
 * reading. When reading, Castor asks the entry handler for a new XMLEvolutionEntry, fills it from
 * the child element and passes it to setValue, which appends it. When writing, getValue hands over
 * the entries as an array.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLEvolutionFeature}: how its fields map to XML.
 */
public class XMLEvolutionFeatureDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLEvolutionFeatureDescriptor() {
		super();
		// Registers the parent descriptor without flattening, so the inherited fields stay with
		// it.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLEvolutionFeature";
		// Attributes come first, then the entry elements in the order they are held.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _diploid
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_diploid", "diploid", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLEvolutionFeature target = (XMLEvolutionFeature) object;
				// Returns null for an unset flag to keep diploid out of the output, so an unset
				// flag and false stay distinguishable.
				if (!target.hasDiploid()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getDiploid());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLEvolutionFeature target = (XMLEvolutionFeature) object;
					// A missing diploid attribute leaves hasDiploid false.
					if (value == null) {
						return;
					}
					target.setDiploid(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _dominantType
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dominantType", "dominantType", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLEvolutionFeature target = (XMLEvolutionFeature) object;
				// A null dominant type gives null here, and so no attribute.
				return target.getDominantType();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLEvolutionFeature target = (XMLEvolutionFeature) object;
					target.setDominantType((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _entryList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionEntry.class, "_entryList", "entry", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLEvolutionFeature target = (XMLEvolutionFeature) object;
				// Returns a fresh array copy of the entries for Castor to iterate.
				return target.getEntry();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLEvolutionFeature target = (XMLEvolutionFeature) object;
					// Called once per entry element and appends, so entries keep their document
					// order and any entries already in the list stay in front.
					target.addEntry((de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionEntry) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Castor fills this new, empty entry from the child element's attributes before
				// passing it to setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionEntry();
			}
		};
		desc.setHandler(handler);
		// Multivalued: Castor writes one entry element per array item and calls setValue once per
		// element it reads.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			// Falls back to the inherited identity while the local field is null.
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor validates features itself, using its own field descriptors and the
		// parent's.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
