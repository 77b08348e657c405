/*
 * Stand-in for Trove's TObjectBooleanHashMap (a map from objects to primitive booleans), which
 * no served Trove release contains; keeps the values in a java.util.HashMap.
 */
package gnu.trove;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A map from objects (compared by equals) to booleans. */
public class TObjectBooleanHashMap implements Serializable {

	private final Map _map = new HashMap();

	/** @return the previous value of the key, false if it had none */
	public boolean put(Object key, boolean value) {
		Boolean previous = (Boolean) _map.put(key, Boolean.valueOf(value));
		return previous != null && previous.booleanValue();
	}

	/** @return the value of the key, false if it has none */
	public boolean get(Object key) {
		Boolean value = (Boolean) _map.get(key);
		return value != null && value.booleanValue();
	}

	public boolean containsKey(Object key) {
		return _map.containsKey(key);
	}

	/** @return the previous value of the key, false if it had none */
	public boolean remove(Object key) {
		Boolean previous = (Boolean) _map.remove(key);
		return previous != null && previous.booleanValue();
	}

	public int size() {
		return _map.size();
	}

	public boolean isEmpty() {
		return _map.isEmpty();
	}

	public void clear() {
		_map.clear();
	}
}
