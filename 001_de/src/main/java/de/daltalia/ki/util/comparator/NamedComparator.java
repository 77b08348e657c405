/*
 * Orders INamed objects by name using the default locale's Collator, and offers one shared
 * instance. Instances of the same class compare equal because the class holds no state.
 */
package de.daltalia.ki.util.comparator;

import de.daltalia.ki.util.name.INamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares named objects by their names.
 */
public class NamedComparator implements Comparator {

    private static final NamedComparator _instance = new NamedComparator();

	public final int compare(Object object1, Object object2) {
		// Arguments that do not implement INamed make this cast throw ClassCastException.
		return compareNamed((INamed) object1, (INamed) object2);
	}

	private final int compareNamed(INamed object1, INamed object2) {
		return Collator.getInstance().compare(object1.getName(), object2.getName());
	}

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		return object.getClass() == this.getClass();
	}

	public int hashCode() {
		return getClass().hashCode();
	}

    public static final NamedComparator getInstance() {
        return _instance;
    }
}
