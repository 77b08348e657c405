/*
 * Describes XMLUserFeatureClass to Castor: its element name, namespace, a sequence compositor and
 * one multivalued element field per list. The parent descriptor is linked as supertype without
 * flattening its fields into this one. Each field handler reads the whole list as an array through
 * the getter and adds parsed children one at a time through the add method, creating an empty
 * child before it is filled. Both fields have a minimum occurrence of zero, so a feature class
 * with neither functions nor variable classes still validates.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
public class XMLUserFeatureClassDescriptor extends XMLAbstractIdAndDocumentableDescriptor {

	private String nsPrefix;
	private String nsURI;
	private String xmlName;
	// Never assigned here, so getIdentity falls back to the parent descriptor's identity.
	private XMLFieldDescriptor identity;

	// Class objects cached on first use through loadClass and shared by all instances of this
	// descriptor.
	static Class xmlUserFunctionType;
	static Class xmlVariableClassType;
	static Class xmlUserFeatureClassType;

	public XMLUserFeatureClassDescriptor() {
		super();
		setExtendsWithoutFlatten(new XMLAbstractIdAndDocumentableDescriptor());
		nsURI = "http://www.simsesam.de/schemas/model";
		xmlName = "XMLUserFeatureClass";
		// Marks the element content as a sequence; the field descriptors below are added in that
		// element order.
		setCompositorAsSequence();
		XMLFieldDescriptorImpl desc = null;
		XMLFieldHandler handler = null;
		FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- _userFunctionList
		desc = new XMLFieldDescriptorImpl(
				xmlUserFunctionType == null
						? (xmlUserFunctionType = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFunction"))
						: xmlUserFunctionType,
				"_userFunctionList", "userFunction", NodeType.Element);
		// Castor reads the list through getValue when writing and calls setValue once per parsed
		// userFunction element, so reading appends.
		handler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				XMLUserFeatureClass target = (XMLUserFeatureClass) object;
				return target.getUserFunction();
			}

			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					XMLUserFeatureClass target = (XMLUserFeatureClass) object;
					target.addUserFunction((XMLUserFunction) value);
				} catch (Exception ex) {
					// Rewraps any failure, such as a wrong value type, as IllegalStateException
					// carrying only the exception's text, not the exception as cause.
					throw new IllegalStateException(ex.toString());
				}
			}

			// Supplies the empty child that Castor fills from one userFunction element before
			// passing it to setValue.
			public Object newInstance(Object parent) {
				return new XMLUserFunction();
			}
		};
		desc.setHandler(handler);
		// Each repeated userFunction element becomes one list entry.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		// -- validation code for: _userFunctionList
		fieldValidator = new FieldValidator();
		// The element may be absent entirely; no maximum is set.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
		// -- _variableClassList
		desc = new XMLFieldDescriptorImpl(
				xmlVariableClassType == null
						? (xmlVariableClassType = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass"))
						: xmlVariableClassType,
				"_variableClassList", "variableClass", NodeType.Element);
		// Same pattern as the user function handler, applied to variableClass elements and the
		// variable class list.
		handler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				XMLUserFeatureClass target = (XMLUserFeatureClass) object;
				return target.getVariableClass();
			}

			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					XMLUserFeatureClass target = (XMLUserFeatureClass) object;
					target.addVariableClass((XMLVariableClass) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new XMLVariableClass();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		// -- validation code for: _variableClassList
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	}

	public AccessMode getAccessMode() {
		return null;
	}

	public ClassDescriptor getExtends() {
		return super.getExtends();
	}

	// Prefers a local identity when one is set, otherwise the parent's.
	public FieldDescriptor getIdentity() {
		return identity == null ? super.getIdentity() : identity;
	}

	public Class getJavaClass() {
		return xmlUserFeatureClassType == null
				? (xmlUserFeatureClassType = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClass"))
				: xmlUserFeatureClassType;
	}

	public String getNameSpacePrefix() {
		return nsPrefix;
	}

	public String getNameSpaceURI() {
		return nsURI;
	}

	// The descriptor itself serves as the type validator Castor runs during validate.
	public TypeValidator getValidator() {
		return this;
	}

	public String getXMLName() {
		return xmlName;
	}

	// Wraps a missing class in NoClassDefFoundError with the original exception as cause.
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
