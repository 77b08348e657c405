/*
 * Singleton family of set types that caches one SpecificIteratorType per element type, so asking
 * twice for the same element type gives the same instance.
 */
package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.util.name.AbstractNamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The set types, one per element type.
 */
public final class GenericIteratorType extends AbstractNamed implements IGenericType {

	private static final GenericIteratorType _instance = new GenericIteratorType();

	private final Map _specificTypes = new HashMap();

	private GenericIteratorType() {
	}

	public static GenericIteratorType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Set";
	}

	/**
	 * @return the one set type of the element type
	 */
	public synchronized SpecificIteratorType createSpecificIteratorType(ISpecificType iteratorSpecificType) {
		SpecificIteratorType specificType = (SpecificIteratorType) _specificTypes.get(iteratorSpecificType);
		if (specificType == null) {
			specificType = new SpecificIteratorType(iteratorSpecificType);
			_specificTypes.put(iteratorSpecificType, specificType);
		}
		return specificType;
	}

	/**
	 * Sets only, not lists.
	 */
	public boolean canCreate(ISpecificType specificType) {
		return specificType instanceof SpecificIteratorType && !(specificType instanceof SpecificListType);
	}
}
