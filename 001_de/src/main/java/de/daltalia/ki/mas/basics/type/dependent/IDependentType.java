package de.daltalia.ki.mas.basics.type.dependent;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IType;

/**
 * A type variable of a generic function declaration (e.g. the T of Push(T, List&lt;T&gt;)); a call
 * binds it to a specific type.
 */
public interface IDependentType extends IType {

	/**
	 * @return true if the dependent type may be bound to the specific type
	 */
	public boolean isBindingOk(ISpecificType specificType);
}
