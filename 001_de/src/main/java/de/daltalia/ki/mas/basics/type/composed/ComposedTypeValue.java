package de.daltalia.ki.mas.basics.type.composed;

import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Default {@link IComposedTypeValue}. Every value stays known to the composed types (weakly) while
 * it is in use, so a change of the attributes of its type can repair it.
 */
final class ComposedTypeValue implements IComposedTypeValue, Serializable {

	/**
	 * The values in use; keys are compared by identity.
	 */
	private static final Map _liveValues = Collections.synchronizedMap(new WeakHashMap());

	private final ISpecificComposedType _specificComposedType;

	private List _values;

	ComposedTypeValue(ISpecificComposedType specificComposedType, List values) {
		_specificComposedType = specificComposedType;
		// Copied, so later changes to the caller's list do not reach this value.
		_values = new ArrayList(values);
		// Registered at creation so that attribute changes of its type can repair it; the weak map
		// lets unused values be collected.
		_liveValues.put(this, null);
	}

	private Object readResolve() {
		// Deserialization does not run the constructor, so deserialized values register here.
		_liveValues.put(this, null);
		return this;
	}

	/**
	 * @return the values in use, a snapshot
	 */
	static List getLiveValues() {
		// Iterating the key set of a synchronized map needs the map's lock; the copy lets callers
		// iterate without it.
		synchronized (_liveValues) {
			return new ArrayList(_liveValues.keySet());
		}
	}

	public ISpecificComposedType getSpecificComposedType() {
		return _specificComposedType;
	}

	public Object getAttributeValue(int index) throws SimulationRuntimeException {
		checkIndex(index);
		return _values.get(index);
	}

	public void setAttributeValue(int index, Object value) throws SimulationRuntimeException {
		checkIndex(index);
		if (!getSpecificComposedType().getAttributeAt(index).getAttributeType().isArgumentDeclarationValueOk(value)) {
			throw new SimulationRuntimeException("'" + value + "' does not fit attribute "
				+ getSpecificComposedType().getAttributeAt(index).getAttributeName() + " of " + getSpecificComposedType().getName());
		}
		_values.set(index, value);
	}

	private void checkIndex(int index) throws SimulationRuntimeException {
		if (index < 0 || index >= _values.size()) {
			throw new SimulationRuntimeException(getSpecificComposedType().getName() + " has no attribute " + index);
		}
	}

	/**
	 * @return the values of all attributes in order
	 */
	List getValues() {
		return _values;
	}

	void setValues(List values) {
		_values = new ArrayList(values);
	}

	/**
	 * @return a new value of the same type with the same attribute values
	 */
	ComposedTypeValue copy() {
		// The copy registers itself through the constructor as well.
		return new ComposedTypeValue(getSpecificComposedType(), _values);
	}

	public String toString() {
		return getSpecificComposedType().getName() + _values;
	}
}
