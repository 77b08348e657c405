/*
 * Orders objects by mapping each one with the mapping function and comparing the two mapped values
 * with the delegate comparator. A failure in either step is rethrown wrapped in a
 * RuntimeException.
 */
package de.daltalia.ki.util.comparator;

import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.functions.IMapFunction;

import java.util.Comparator;

public class MapComparator implements Comparator {
    private final Comparator _delegate;

    private final IMapFunction _mapFunction;
    
    public MapComparator(Comparator delegate, IMapFunction mapFunction) {
        _delegate = delegate;
        _mapFunction = mapFunction;
    }
    
	public final int compare(Object object1, Object object2) {
		try {
			return _delegate.compare(_mapFunction.map(object1), _mapFunction.map(object2));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		return object.getClass() == getClass() && Utils.equals(((MapComparator) object)._delegate, _delegate) && Utils.equals(((MapComparator) object)._mapFunction, _mapFunction);
	}

	public int hashCode() {
		// The hash combines class, delegate and function, so both fields must be non-null when
		// this runs.
		return 5 * getClass().hashCode() + 3 * _delegate.hashCode() + _mapFunction.hashCode();
	}
}
