package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.util.name.AbstractNamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The function types, one per output type and list of input types.
 */
public final class GenericFunctionType extends AbstractNamed implements IGenericType {

	private static final GenericFunctionType _instance = new GenericFunctionType();

	/**
	 * Key: list of the output type and the input types.
	 */
	private final Map _specificTypes = new HashMap();

	private GenericFunctionType() {
	}

	public static GenericFunctionType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Function";
	}

	/**
	 * @param inputTypes the input types (ISpecificType) in order
	 * @return the one function type with these types
	 */
	public synchronized SpecificFunctionType createSpecificFunctionType(ISpecificType outputType, List inputTypes) {
		// Output first, then the inputs in order. List equality goes element by element, so equal
		// type lists find the same entry.
		final List key = new ArrayList(inputTypes.size() + 1);
		key.add(outputType);
		// The key is a fresh list, so a later change to the caller's list cannot alter a stored
		// key.
		key.addAll(inputTypes);
		// Lookup and insertion happen under the instance lock, so every caller gets the same
		// instance for the same types.
		SpecificFunctionType specificType = (SpecificFunctionType) _specificTypes.get(key);
		if (specificType == null) {
			specificType = new SpecificFunctionType(outputType, inputTypes);
			_specificTypes.put(key, specificType);
		}
		return specificType;
	}

	/**
	 * @return the one function type with one input
	 */
	public SpecificFunctionType createSpecificFunctionType(ISpecificType outputType, ISpecificType inputType) {
		// A one-input function type shares its cache entry with the List form: (Boolean, [Double])
		// gives the same instance.
		return createSpecificFunctionType(outputType, Collections.singletonList(inputType));
	}

	public boolean canCreate(ISpecificType specificType) {
		return specificType instanceof SpecificFunctionType;
	}
}
