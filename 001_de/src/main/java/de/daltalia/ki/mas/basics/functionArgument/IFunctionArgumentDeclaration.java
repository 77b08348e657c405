package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

/**
 * A named, typed argument of a user function. Atomic calls that refer to it are counted as its
 * references; an argument without references can be removed.
 */
public interface IFunctionArgumentDeclaration extends IArgumentDeclaration {

	public String getName();

	public void setName(String name);

	/**
	 * @return true if no atomic call refers to this argument
	 */
	public boolean canBeRemoved();

	/**
	 * Number of references registered and not yet removed. When it is nonzero the argument cannot
	 * be removed.
	 */
	public int getReferencedAtomicFunInternCallDeclCount();

	public void addReference(IAtomicFunctionCallInternDeclaration atomicFunctionCallInternDeclaration);

	public void removeReference(IAtomicFunctionCallInternDeclaration atomicFunctionCallInternDeclaration);
}
