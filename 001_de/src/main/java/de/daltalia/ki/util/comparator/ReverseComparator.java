/*
 * Reverses the order of a delegate comparator by passing it the two arguments swapped.
 */
package de.daltalia.ki.util.comparator;

import de.daltalia.ki.util.Utils;

import java.util.Comparator;

public class ReverseComparator implements Comparator {
    private final Comparator _delegate;

    public ReverseComparator(Comparator delegate) {
        _delegate = delegate;
    }
    
	public final int compare(Object object1, Object object2) {
		// Swapped arguments invert the order: a delegate that ranks 1 before 2 makes this
		// comparator rank 2 before 1.
		return _delegate.compare(object2, object1);
	}

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		return object.getClass() == getClass() && Utils.equals(((ReverseComparator) object)._delegate, _delegate);
	}

	public int hashCode() {
		return 3 * getClass().hashCode() + _delegate.hashCode();
	}
}
