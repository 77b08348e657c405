/*
 * Singleton family of list types that caches one SpecificListType per element type and recognizes
 * list types as its members.
 */
package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.util.name.AbstractNamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The list types, one per element type.
 */
public final class GenericListType extends AbstractNamed implements IGenericType {

	private static final GenericListType _instance = new GenericListType();

	private final Map _specificTypes = new HashMap();

	private GenericListType() {
	}

	public static GenericListType getInstance() {
		return _instance;
	}

	public String getName() {
		return "List";
	}

	/**
	 * @return the one list type of the element type
	 */
	public synchronized SpecificListType createSpecificListType(ISpecificType listSpecificType) {
		SpecificListType specificType = (SpecificListType) _specificTypes.get(listSpecificType);
		if (specificType == null) {
			specificType = new SpecificListType(listSpecificType);
			_specificTypes.put(listSpecificType, specificType);
		}
		return specificType;
	}

	public boolean canCreate(ISpecificType specificType) {
		return specificType instanceof SpecificListType;
	}
}
