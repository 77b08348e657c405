package de.daltalia.ki.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.hash.IIsomorphicHashable;
import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;

/**
 * A node of a call tree: either a call of a function declaration with child nodes as arguments
 * ({@link IComposedFunctionCallInternDeclaration}) or a constant / argument reference
 * ({@link IAtomicFunctionCallInternDeclaration}).
 */
public interface IFunctionCallInternDeclaration extends INamed, ICopyable, IIsomorphicHashable, IRemoveable, Serializable {

	/**
	 * @return the call this node is an argument of, or null for a root
	 */
	public IComposedFunctionCallInternDeclaration getParent();

	/**
	 * Set when this node becomes an argument of a call, so getParent can walk up the tree.
	 */
	public void setParent(IComposedFunctionCallInternDeclaration parent);

	/**
	 * The type this node actually gives, which may be more specific than what its parent declares.
	 */
	public ISpecificType getSpecificOutputType();

	/**
	 * Compiles this node and, for a composed call, its children, in argument order.
	 */
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;

	/**
	 * @return true if the node always gives the same value and has no side effects
	 */
	public boolean isConstant(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;

	/**
	 * @return true if the node has no side effects
	 */
	public boolean isReadOnly(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException;

	/**
	 * Fails (junit assertion) if the tree below this node is inconsistent.
	 */
	public void checkInvariants();
}
