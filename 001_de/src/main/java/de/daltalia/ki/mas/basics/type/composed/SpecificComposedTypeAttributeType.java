/*
 * Mutable attribute of a composed type. The owning type is fixed, while the name, the value type
 * and the writeable flag can change. Each setter fires a state change only when the new value
 * differs from the old one.
 */
package de.daltalia.ki.mas.basics.type.composed;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;
import de.daltalia.ki.util.Utils;

/**
 * Default {@link IComposedTypeAttribute}; new attributes are writeable. Its name is the attribute
 * name.
 */
public class SpecificComposedTypeAttributeType extends AbstractDeclaration implements IComposedTypeAttribute {

	private final ISpecificComposedType _specificComposedType;

	private String _attributeName;

	private ISpecificType _attributeType;

	private boolean _writeable = true;

	public SpecificComposedTypeAttributeType(ISpecificComposedType specificComposedType, String attributeName, ISpecificType attributeType) {
		_specificComposedType = specificComposedType;
		_attributeName = attributeName;
		_attributeType = attributeType;
	}

	public ISpecificComposedType getSpecificComposedType() {
		return _specificComposedType;
	}

	/**
	 * The declaration name is the attribute name, so renaming the attribute also changes getName.
	 */
	public String getName() {
		return getAttributeName();
	}

	public String getAttributeName() {
		return _attributeName;
	}

	public void setAttributeName(String attributeName) {
		if (!Utils.equals(attributeName, _attributeName)) {
			_attributeName = attributeName;
			fireStateChanged();
		}
	}

	public ISpecificType getAttributeType() {
		return _attributeType;
	}

	/**
	 * This setter only stores the type and fires the event; values already held for the attribute
	 * stay as they are until repairAttributeValues of the composed type resets those that no
	 * longer fit.
	 */
	public void setAttributeType(ISpecificType attributeType) {
		if (!Utils.equals(attributeType, _attributeType)) {
			_attributeType = attributeType;
			fireStateChanged();
		}
	}

	public boolean isWriteable() {
		return _writeable;
	}

	public void setWriteable(boolean writeable) {
		if (writeable != _writeable) {
			_writeable = writeable;
			fireStateChanged();
		}
	}
}
