package de.daltalia.ki.util.name;

/**
 * Wraps a named object so that its toString() returns its name, e.g. for the choices of a
 * JOptionPane, which shows the toString() of its values.
 */
public class NamedToStringMethodWrapper {

	private final INamed _namedObject;

	public NamedToStringMethodWrapper(INamed namedObject) {
		// The object is kept so that the choice can be mapped back with getNamedObject.
		_namedObject = namedObject;
	}

	/** @return the wrapped named object */
	public INamed getNamedObject() {
		return _namedObject;
	}

	public String toString() {
		// Only getName is used, so the wrapped object's own toString does not matter.
		return _namedObject.getName();
	}
}
