/*
 * Declares one named, typed argument of a user function and turns it into a compiled slot when a
 * body is compiled. The compilation objects of an ICreateFunctionArgs hold a stack of the argument
 * lists in scope, which is pushed and popped around each body. They also hold, for each list, an
 * identity map from declaration to slot, so a declaration gets one slot per list for each set of
 * compilation objects. The reference list counts atomic calls that refer to the argument, and
 * removal is blocked while it is non-empty.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.argument.IArgument;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Default {@link IFunctionArgumentDeclaration}.
 * <p>
 * Compiled, an argument is a slot ({@link IFunctionArgument}) per argument list and compilation;
 * references are resolved against the argument lists of the bodies being compiled, innermost
 * first.
 */
public class FunctionArgumentDeclaration extends AbstractDeclaration implements IFunctionArgumentDeclaration {

	/**
	 * Whether new atomic calls register as references of the argument they refer to; off while
	 * the inliner builds copies.
	 */
	private static boolean _insertReferences = true;

	/**
	 * Key of the stack of argument lists in scope, among the compilation objects.
	 */
	private static final Object ARGUMENT_LIST_STACK_KEY = FunctionArgumentDeclaration.class;

	private String _name;

	private ISpecificType _specificType;

	/**
	 * Entries are matched by identity when removed. Duplicates are kept, so each addReference
	 * counts once.
	 */
	private final List _references = new LinkedList();

	/**
	 * For copies only.
	 */
	public FunctionArgumentDeclaration() {
	}

	public FunctionArgumentDeclaration(final String name, final ISpecificType specificType) {
		_name = name;
		_specificType = specificType;
	}

	public static boolean isInsertReferences() {
		return _insertReferences;
	}

	/**
	 * Static, so the switch applies to every declaration at once and holds until it is set again.
	 */
	public static void setInsertReferences(final boolean insertReferences) {
		_insertReferences = insertReferences;
	}

	public String getName() {
		return _name;
	}

	/**
	 * Fires a state change so listeners see the rename; the constructor sets the name without
	 * firing.
	 */
	public void setName(final String name) {
		_name = name;
		fireStateChanged();
	}

	public ISpecificType getSpecificType() {
		return _specificType;
	}

	/**
	 * An argument has no constant.
	 */
	public Object getObject() {
		return null;
	}

	public void setObject(final Object object) {
		// Always throws, because an argument gets its value from a call, never from a constant.
		throw new UnsupportedOperationException("An argument of a function has no constant");
	}

	public boolean canBeRemoved() {
		// Removable only when no atomic call refers to it and the superclass also allows removal.
		return _references.isEmpty() && super.canBeRemoved();
	}

	public int getReferencedAtomicFunInternCallDeclCount() {
		return _references.size();
	}

	public void addReference(final IAtomicFunctionCallInternDeclaration atomicFunctionCallInternDeclaration) {
		_references.add(atomicFunctionCallInternDeclaration);
	}

	public void removeReference(final IAtomicFunctionCallInternDeclaration atomicFunctionCallInternDeclaration) {
		// Removes only the first identical entry. A call added twice needs two removals, and an
		// unknown call leaves the list unchanged.
		for (Iterator it = _references.iterator(); it.hasNext();) {
			if (it.next() == atomicFunctionCallInternDeclaration) {
				it.remove();
				return;
			}
		}
	}

	/**
	 * @return the slot of this argument in the innermost argument list in scope that holds it
	 */
	public IArgument createArgument(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		// The stack is pushed with addFirst, so iteration runs from the innermost list outwards.
		// Example: while a body over (a, b) compiles a nested body over (c), the stack is [[c],
		// [a, b]], and b resolves in the second list at index 1.
		final LinkedList stack = getArgumentListStack(createFunctionArgs);
		for (Iterator it = stack.iterator(); it.hasNext();) {
			final List functionArgumentDeclarations = (List) it.next();
			final int index = indexOf(functionArgumentDeclarations, this);
			if (index >= 0) {
				return getFunctionArgument(createFunctionArgs, functionArgumentDeclarations, index);
			}
		}
		// Reached when no list in scope contains this declaration, including when the stack is
		// empty.
		throw new ModelCompilingException("Argument '" + getName() + "' is used outside of its function");
	}

	/**
	 * Copies name and type only; the copy starts with an empty reference list.
	 */
	public void copyInto(final Object intoObject, final Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		final FunctionArgumentDeclaration into = (FunctionArgumentDeclaration) intoObject;
		into._name = _name;
		into._specificType = _specificType;
	}

	/**
	 * Arguments are equal only to themselves.
	 */
	public boolean isomorphicEquals(final IIsomorphicHashable anObject) {
		return this == anObject;
	}

	public int isomorphicHashCode() {
		// Identity hash, matching the identity-only isomorphicEquals.
		return System.identityHashCode(this);
	}

	/**
	 * Puts the argument list of a body being compiled in scope (innermost).
	 */
	static void pushFunctionArgumentDeclarationList(final ICreateFunctionArgs createFunctionArgs, final List functionArgumentDeclarations) {
		// Every push needs a matching pop; the body compiler pairs them with try/finally.
		getArgumentListStack(createFunctionArgs).addFirst(functionArgumentDeclarations);
	}

	static void popFunctionArgumentDeclarationList(final ICreateFunctionArgs createFunctionArgs) {
		// LinkedList.removeFirst throws NoSuchElementException if nothing was pushed.
		getArgumentListStack(createFunctionArgs).removeFirst();
	}

	/**
	 * @return the slots of the arguments of the list, in list order
	 */
	static IFunctionArgument[] getFunctionArguments(final ICreateFunctionArgs createFunctionArgs, final List functionArgumentDeclarations) {
		// Uses the same per-list slot map as createArgument. Given the same compilation args, the
		// slots bound by a call are the very objects the body's references read.
		final IFunctionArgument[] functionArguments = new IFunctionArgument[functionArgumentDeclarations.size()];
		for (int i = 0; i < functionArguments.length; i++) {
			functionArguments[i] = getFunctionArgument(createFunctionArgs, functionArgumentDeclarations, i);
		}
		return functionArguments;
	}

	private static IFunctionArgument getFunctionArgument(final ICreateFunctionArgs createFunctionArgs, final List functionArgumentDeclarations,
			final int index) {
		// The slot map is keyed by the list object itself among the compilation objects and is
		// created on first use.
		Map slots = (Map) createFunctionArgs.getCompilationObject(functionArgumentDeclarations, false);
		if (slots == null) {
			slots = new IdentityHashMap();
			createFunctionArgs.addCompilationObject(functionArgumentDeclarations, slots, false);
		}
		final IFunctionArgumentDeclaration functionArgumentDeclaration = (IFunctionArgumentDeclaration) functionArgumentDeclarations.get(index);
		// The identity map gives each declaration one slot. The index stored is the position at
		// the time the slot is first created.
		IFunctionArgument functionArgument = (IFunctionArgument) slots.get(functionArgumentDeclaration);
		if (functionArgument == null) {
			functionArgument = new FunctionArgument(functionArgumentDeclaration, index);
			slots.put(functionArgumentDeclaration, functionArgument);
		}
		return functionArgument;
	}

	private static LinkedList getArgumentListStack(final ICreateFunctionArgs createFunctionArgs) {
		// Created lazily, so the first push or lookup on fresh compilation args starts with an
		// empty stack.
		LinkedList stack = (LinkedList) createFunctionArgs.getCompilationObject(ARGUMENT_LIST_STACK_KEY, false);
		if (stack == null) {
			stack = new LinkedList();
			createFunctionArgs.addCompilationObject(ARGUMENT_LIST_STACK_KEY, stack, false);
		}
		return stack;
	}

	/**
	 * Compares by identity, not equals, so only this exact declaration object matches.
	 */
	private static int indexOf(final List list, final Object element) {
		int index = 0;
		for (Iterator it = list.iterator(); it.hasNext(); index++) {
			if (it.next() == element) {
				return index;
			}
		}
		return -1;
	}
}
