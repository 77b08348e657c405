package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.util.name.AbstractNamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The variable types, one generic type per combination of the flags external and writeable, and
 * one specific type per value type in each.
 */
public final class GenericVariableClassDeclarationType extends AbstractNamed implements IGenericType {

	/**
	 * The array order must match the index built in getInstance(external, writeable).
	 */
	private static final GenericVariableClassDeclarationType[] _instances = {
		new GenericVariableClassDeclarationType(false, false),
		new GenericVariableClassDeclarationType(false, true),
		new GenericVariableClassDeclarationType(true, false),
		new GenericVariableClassDeclarationType(true, true)};

	private final boolean _external;

	private final boolean _writeable;

	private final Map _specificTypes = new HashMap();

	private GenericVariableClassDeclarationType(boolean external, boolean writeable) {
		_external = external;
		_writeable = writeable;
	}

	/**
	 * @return the type of variables without demands on the flags
	 */
	public static GenericVariableClassDeclarationType getInstance() {
		return getInstance(false, false);
	}

	/**
	 * @param external whether the variables must be readable from other objects
	 * @param writeable whether the variables must be writeable
	 */
	public static GenericVariableClassDeclarationType getInstance(boolean external, boolean writeable) {
		// External counts 2 and writeable counts 1, so (true, false) selects index 2, the
		// (external, not writeable) instance.
		return _instances[(external ? 2 : 0) + (writeable ? 1 : 0)];
	}

	public boolean isExternal() {
		return _external;
	}

	public boolean isWriteable() {
		return _writeable;
	}

	public String getName() {
		return "Var";
	}

	/**
	 * @return the one variable type of these flags holding values of the type
	 */
	public synchronized SpecificVariableClassDeclarationType createSpecificVariableType(ISpecificType variableClassDeclarationType) {
		// Each of the four flag instances has its own cache, so Var<Double> exists once per flag
		// combination.
		SpecificVariableClassDeclarationType specificType = (SpecificVariableClassDeclarationType) _specificTypes.get(variableClassDeclarationType);
		if (specificType == null) {
			specificType = new SpecificVariableClassDeclarationType(this, variableClassDeclarationType);
			_specificTypes.put(variableClassDeclarationType, specificType);
		}
		return specificType;
	}

	public boolean canCreate(ISpecificType specificType) {
		// The flags must match exactly; a variable type with extra flags belongs to another
		// instance.
		return specificType instanceof SpecificVariableClassDeclarationType
			&& ((SpecificVariableClassDeclarationType) specificType).isExternal() == isExternal()
			&& ((SpecificVariableClassDeclarationType) specificType).isWriteable() == isWriteable();
	}
}
