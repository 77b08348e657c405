/*
 * Tells the Castor XML framework how an XMLActionActivityGraphLeaf maps to XML. The constructor
 * registers one field descriptor per bean field, each with a handler that reads and writes the
 * bean only through its public accessors, plus a validator. The booleans instantly and stateLike
 * and the string type become attributes; the three XMLActionCall lists become the repeated
 * elements entryActionRule, actionRule and exitActionRule. When unmarshalling, a handler's
 * newInstance builds each child and its setValue appends that child to the matching list. When
 * marshalling, getValue supplies the value or array to write.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class XMLActionActivityGraphLeafDescriptor.
 */
@SuppressWarnings({ "serial", "unused" })
public class XMLActionActivityGraphLeafDescriptor
extends
de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphLeafDescriptor {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field nsPrefix
	 */
	private java.lang.String nsPrefix;

	/**
	 * Field nsURI
	 */
	private java.lang.String nsURI;

	/**
	 * Field xmlName
	 */
	private java.lang.String xmlName;

	/**
	 * Field identity
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLActionActivityGraphLeafDescriptor() {
		super();
		// Registers a fresh parent descriptor as the one this descriptor extends; getExtends below
		// returns whatever super then holds.
		this.setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphLeafDescriptor());
		// The same namespace URI is used both for marshalling and unmarshalling; nsPrefix is never
		// assigned in this class, so it stays null.
		nsURI = "http://www.simsesam.de/schemas/model";
		xmlName = "XMLActionActivityGraphLeaf";
		// Element descriptors are added in the order entryActionRule, actionRule, exitActionRule,
		// so reordering the blocks below changes the sequence this compositor describes.
		this.setCompositorAsSequence();
		// These three locals are reused for every field, so each block must attach its handler and
		// validator to desc before desc is reassigned for the next field.
		XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- _instantly
		desc = new XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_instantly", "instantly", org.exolab.castor.xml.NodeType.Attribute);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
				// The has-flag decides between absent and false: a fresh leaf yields null here, so
				// no attribute is written, while after setInstantly(false) the result is
				// Boolean.FALSE.
				if (!target.hasInstantly()) { return null; }
				return new java.lang.Boolean(target.getInstantly());
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
					// a null value unsets the primitive field
					if (value == null) {
						target.deleteInstantly();
						return;
					}

					// The value is cast to Boolean and unboxed, and setInstantly also raises the
					// has-flag. Any failure, such as a ClassCastException from a non-Boolean
					// value, is rethrown as an IllegalStateException that carries only the
					// exception's text.
					target.setInstantly((java.lang.Boolean) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Attributes hold simple values, so no child object is created for the
				// unmarshaller.
				return null;
			}
		});
		desc.setHandler(handler);
		this.addFieldDescriptor(desc);

		// -- validation code for: _instantly
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		final org.exolab.castor.xml.validators.BooleanValidator instantlyValidator = new org.exolab.castor.xml.validators.BooleanValidator();
		fieldValidator.setValidator(instantlyValidator);
		// The BooleanValidator reaches the descriptor only through this FieldValidator wrapper.
		desc.setValidator(fieldValidator);
		// -- _stateLike
		desc = new XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_stateLike", "stateLike", org.exolab.castor.xml.NodeType.Attribute);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
				// Same rule as instantly: null while stateLike is unset, otherwise the boxed
				// current value.
				if (!target.hasStateLike()) { return null; }
				return new java.lang.Boolean(target.getStateLike());
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
					// a null value unsets the primitive field
					if (value == null) {
						target.deleteStateLike();
						return;
					}

					// Setting raises the stateLike has-flag; a null value instead goes through
					// deleteStateLike above, which clears only the flag.
					target.setStateLike((java.lang.Boolean) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		});
		desc.setHandler(handler);
		this.addFieldDescriptor(desc);

		// -- validation code for: _stateLike
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		final org.exolab.castor.xml.validators.BooleanValidator stateLikeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
		fieldValidator.setValidator(stateLikeValidator);
		desc.setValidator(fieldValidator);
		// -- _type
		desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type", org.exolab.castor.xml.NodeType.Attribute);
		// Marks the type attribute as an immutable value.
		desc.setImmutable(true);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
				// Type has no has-flag, so a type that was never set is returned as null.
				return target.getType();
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
					target.setType((java.lang.String) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		});
		desc.setHandler(handler);
		this.addFieldDescriptor(desc);

		// -- validation code for: _type
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		final org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
		// Whitespace in the type attribute is kept exactly as written rather than collapsed.
		typeValidator.setWhiteSpace("preserve");
		fieldValidator.setValidator(typeValidator);
		desc.setValidator(fieldValidator);
		// -- _entryActionRuleList
		desc = new XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall.class, "_entryActionRuleList", "entryActionRule", org.exolab.castor.xml.NodeType.Element);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
				// Returns a fresh array copy of the list, so marshalling writes one
				// entryActionRule element per entry in list order, and none at all for an empty
				// list.
				return target.getEntryActionRule();
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
					// Each parsed element is appended without clearing the list first.
					// Unmarshalling into an object that already holds rules therefore adds to
					// them; for example, two existing rules plus three parsed ones give five.
					target.addEntryActionRule((de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Supplies a blank XMLActionCall for the unmarshaller to fill from the element's
				// content before it is handed back to setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall();
			}
		});
		desc.setHandler(handler);
		// Lets the field repeat, so setValue is called once per element instead of once per field.
		desc.setMultivalued(true);
		this.addFieldDescriptor(desc);

		// -- validation code for: _entryActionRuleList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Zero entryActionRule elements are valid, and this block sets no upper bound.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
		// -- _actionRuleList
		desc = new XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall.class, "_actionRuleList", "actionRule", org.exolab.castor.xml.NodeType.Element);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
				// Like the entry rules, this returns an array copy, so changing the array does not
				// alter the bean.
				return target.getActionRule();
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
					// Appends in document order, so the list order matches the order of the
					// actionRule elements.
					target.addActionRule((de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall();
			}
		});
		desc.setHandler(handler);
		desc.setMultivalued(true);
		this.addFieldDescriptor(desc);

		// -- validation code for: _actionRuleList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Zero actionRule elements are valid.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
		// -- _exitActionRuleList
		desc = new XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall.class, "_exitActionRuleList", "exitActionRule", org.exolab.castor.xml.NodeType.Element);
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
				return target.getExitActionRule();
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActionActivityGraphLeaf target = (XMLActionActivityGraphLeaf) object;
					// Appends each exitActionRule element in document order, the same way as the
					// other two lists.
					target.addExitActionRule((de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall();
			}
		});
		desc.setHandler(handler);
		desc.setMultivalued(true);
		this.addFieldDescriptor(desc);

		// -- validation code for: _exitActionRuleList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Zero exitActionRule elements are valid.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// No access mode is specified for this class.
		return null;
	}

	/**
	 * Method getExtends.
	 * 
	 * @return the class descriptor which this descriptor extends.
	 */
	@Override
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no identity.
	 */
	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// Nothing in this class assigns identity, so the lookup always falls through to the
		// identity held by super.
		if (identity == null) { return super.getIdentity(); }
		return identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	@Override
	public java.lang.Class getJavaClass() {
		// Binds this descriptor to the bean class whose accessors the handlers above call.
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf.class;
	}

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and
	 *         unmarshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
	@Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor itself serves as the type validator for the class.
		return this;
	}

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	@Override
	public java.lang.String getXMLName() {
		// The element name is the value set in the constructor, the same as the bean's simple
		// class name.
		return xmlName;
	}

}
