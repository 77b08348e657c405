package de.daltalia.ki.mas.basics.type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The type of arbitrary objects. Types of special objects (e.g. of a feature) register as its
 * subtypes; their values then fit where an object is expected.
 */
public final class ObjectType extends AbstractSpecificType {

	private static final ObjectType _instance = new ObjectType();

	private final List _subTypes = new ArrayList();

	/**
	 * Starts with no subtypes, so until one registers, Object accepts only itself and null.
	 */
	private ObjectType() {
	}

	public static ObjectType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Object";
	}

	/**
	 * Registers a type whose values fit where an object is expected.
	 */
	public void addSubType(ISpecificType subType) {
		// Registering the same subtype twice has no effect; subtypes are tried in registration
		// order.
		if (!_subTypes.contains(subType)) {
			_subTypes.add(subType);
		}
	}

	/**
	 * @return the registered subtypes
	 */
	public Iterator getSubTypes() {
		return _subTypes.iterator();
	}

	public boolean isMoreSpecific(ISpecificType type) {
		if (type == this) {
			return true;
		}
		for (Iterator it = _subTypes.iterator(); it.hasNext();) {
			// A type fits if any registered subtype accepts it.
			if (((ISpecificType) it.next()).isMoreSpecific(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null, or a constant of one of the subtypes.
	 */
	public boolean isArgumentDeclarationValueOk(Object value) {
		// Null always fits, even with no subtypes registered.
		if (value == null) {
			return true;
		}
		for (Iterator it = _subTypes.iterator(); it.hasNext();) {
			if (((ISpecificType) it.next()).isArgumentDeclarationValueOk(value)) {
				return true;
			}
		}
		return false;
	}
}
