package de.daltalia.ki.mas.basics.type.dependent;

import de.daltalia.ki.mas.basics.type.ISpecificType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Bindings of dependent types to specific types. Bindings don't change; {@link #bind} gives new
 * ones.
 */
public final class DependentTypeBindings implements Serializable {

	/**
	 * Shared start for every chain of binds; it never changes, since bind always works on a copy.
	 */
	public static final DependentTypeBindings EMPTY_BINDINGS = new DependentTypeBindings(new HashMap());

	private final Map _bindings;

	private DependentTypeBindings(Map bindings) {
		_bindings = bindings;
	}

	/**
	 * @return the specific type the dependent type is bound to, or null
	 */
	public ISpecificType getBindingFor(IDependentType dependentType) {
		// Null both for an unbound type and for a type bound to null; isBound tells the two apart.
		return (ISpecificType) _bindings.get(dependentType);
	}

	public boolean isBound(IDependentType dependentType) {
		return _bindings.containsKey(dependentType);
	}

	/**
	 * @return these bindings plus (or with a new) binding of the dependent type
	 * @throws IllegalArgumentException if the dependent type may not be bound to the specific type
	 */
	public DependentTypeBindings bind(IDependentType dependentType, ISpecificType specificType) {
		if (!dependentType.isBindingOk(specificType)) {
			throw new IllegalArgumentException(dependentType.getName() + " cannot be bound to " + specificType);
		}
		// Copy first so this instance and all bindings derived earlier stay as they were; a type
		// already bound gets its entry replaced in the copy only.
		final Map bindings = new HashMap(_bindings);
		bindings.put(dependentType, specificType);
		return new DependentTypeBindings(bindings);
	}
}
