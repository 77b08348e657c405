package de.daltalia.ki.mas.basics.type.dependent;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.util.name.AbstractNamed;

/**
 * A dependent type that may be bound to any type of values (not to void).
 */
public class UnconstraintDependentType extends AbstractNamed implements IDependentType {

	private final String _name;

	public UnconstraintDependentType(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public boolean isBindingOk(ISpecificType specificType) {
		// Null and the void singleton are rejected, the latter compared by identity; every other
		// specific type is accepted.
		return specificType != null && specificType != VoidType.getInstance();
	}
}
