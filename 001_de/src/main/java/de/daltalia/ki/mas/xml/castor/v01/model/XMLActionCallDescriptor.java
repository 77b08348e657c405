/*
 * Describes to the Castor XML framework how an XMLActionCall maps to and from the XMLActionCall
 * element in its namespace. The constructor registers one child element, action, whose handler
 * reads and writes the call's XMLFunctionCall through getAction and setAction. Class objects for
 * both types are cached in static fields, loaded by loadClass on first use.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class XMLActionCallDescriptor extends XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;
	/**
	 * getNameSpaceURI and getXMLName return these; nsPrefix is never assigned here, so
	 * getNameSpacePrefix returns null.
	 */
	private java.lang.String nsURI = "http://www.simsesam.de/schemas/model";
	private java.lang.String xmlName = "XMLActionCall";
	@SuppressWarnings("rawtypes")
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	@SuppressWarnings("rawtypes")
	static java.lang.Class functionCallClass;
	@SuppressWarnings("rawtypes")
	static java.lang.Class actionCallClass;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public XMLActionCallDescriptor() {
		super();
		// The sequence compositor makes child elements follow the order in which their descriptors
		// are added.
		setCompositorAsSequence();

		XMLFieldDescriptorImpl desc = null;
		XMLFieldHandler handler = null;
		FieldValidator fieldValidator = null;

		// -- initialize element descriptors

		desc = new XMLFieldDescriptorImpl(functionCallClass == null
				? (functionCallClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall"))
				: functionCallClass, "_action", "action", org.exolab.castor.xml.NodeType.Element);
		// Bridges Castor to the typed accessors, so marshalling and unmarshalling both go through
		// getAction and setAction.
		handler = new XMLFieldHandler() {

			public Object getValue(Object object) throws IllegalStateException {
				de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall target = (de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) object;
				return target.getAction();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall target = (de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) object;
					target.setAction((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) value);
				} catch (java.lang.Exception ex) {
					// Any failure, such as a ClassCastException when value is not an
					// XMLFunctionCall, becomes an IllegalStateException that keeps only the
					// message text.
					throw new IllegalStateException(ex.toString());
				}
			}

			// Supplies an empty XMLFunctionCall for the unmarshaller to fill before setValue
			// stores it.
			public Object newInstance(Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// validation code for: _action
		fieldValidator = new FieldValidator();
		// This validator gets no occurrence limits set on it here.
		desc.setValidator(fieldValidator);
	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return null;
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return identity;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public java.lang.Class getJavaClass() {
		return actionCallClass == null
				? (actionCallClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall")) : actionCallClass;
	}

	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor serves as its own TypeValidator.
		return this;
	}

	public java.lang.String getXMLName() {
		return xmlName;
	}

	// Loads the named class; a missing class is reported as NoClassDefFoundError.
	@SuppressWarnings("rawtypes")
	static java.lang.Class loadClass(final java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException ex) {
			throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(ex);
		}
	}

}
