/*
 * Keeps specific and generic function declarations in one list, in the order added, and returns
 * the first one that matches a name, ignoring case, and the given types. The two-argument lookup
 * only considers specific declarations and checks name and output type. The three-argument lookup
 * also checks the argument types and, for a generic declaration of that name, asks it to create a
 * specific form, taking the first non-null result. Because each search stops at its first match,
 * insertion order decides which of several fitting declarations is returned.
 */
package de.daltalia.ki.mas.basics.functionDeclaration.list;

import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.IGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Default {@link IFunctionDeclarationList}; the declarations are searched in the order added.
 */
public class FunctionDeclarationList implements IFunctionDeclarationList {

	private final List _functionDeclarations = new ArrayList();

	public FunctionDeclarationList() {
	}

	public FunctionDeclarationList(final Collection functionDeclarations) {
		for (Iterator it = functionDeclarations.iterator(); it.hasNext();) {
			add(it.next());
		}
	}

	public boolean add(final Object functionDeclaration) {
		// Only the two declaration kinds are accepted, because the three-argument lookup casts
		// every element that is not specific to IGenericFunctionDeclaration.
		if (!(functionDeclaration instanceof ISpecificFunctionDeclaration || functionDeclaration instanceof IGenericFunctionDeclaration)) {
			throw new IllegalArgumentException("No function declaration: " + functionDeclaration);
		}
		return _functionDeclarations.add(functionDeclaration);
	}

	public boolean remove(final Object functionDeclaration) {
		// Removes only the first equal element, as List.remove does; add does not check for
		// duplicates.
		return _functionDeclarations.remove(functionDeclaration);
	}

	public boolean contains(final Object functionDeclaration) {
		return _functionDeclarations.contains(functionDeclaration);
	}

	public int size() {
		return _functionDeclarations.size();
	}

	public Iterator iterator() {
		return _functionDeclarations.iterator();
	}

	public ISpecificFunctionDeclaration getSpecificFunctionDeclaration(final String name, final ISpecificType outputType) {
		for (Iterator it = _functionDeclarations.iterator(); it.hasNext();) {
			final Object functionDeclaration = it.next();
			// Generic declarations are skipped in this lookup even when their name matches.
			if (functionDeclaration instanceof ISpecificFunctionDeclaration) {
				final ISpecificFunctionDeclaration specificFunctionDeclaration = (ISpecificFunctionDeclaration) functionDeclaration;
				if (specificFunctionDeclaration.getName().equalsIgnoreCase(name)
						&& outputFits(outputType, specificFunctionDeclaration)) {
					return specificFunctionDeclaration;
				}
			}
		}
		return null;
	}

	public ISpecificFunctionDeclaration getSpecificFunctionDeclaration(final String name, final ISpecificType outputType, final List inputTypes) {
		for (Iterator it = _functionDeclarations.iterator(); it.hasNext();) {
			final Object functionDeclaration = it.next();
			if (functionDeclaration instanceof ISpecificFunctionDeclaration) {
				final ISpecificFunctionDeclaration specificFunctionDeclaration = (ISpecificFunctionDeclaration) functionDeclaration;
				if (specificFunctionDeclaration.getName().equalsIgnoreCase(name)
						&& outputFits(outputType, specificFunctionDeclaration)
						&& inputTypesFit(specificFunctionDeclaration, inputTypes)) {
					return specificFunctionDeclaration;
				}
			} else {
				final IGenericFunctionDeclaration genericFunctionDeclaration = (IGenericFunctionDeclaration) functionDeclaration;
				// A generic declaration whose name matches but which returns null for these types
				// does not end the search; later entries are still tried.
				if (genericFunctionDeclaration.getName().equalsIgnoreCase(name)) {
					final ISpecificFunctionDeclaration specificFunctionDeclaration = genericFunctionDeclaration.createFunctionDeclaration(outputType,
							inputTypes.iterator());
					if (specificFunctionDeclaration != null) {
						return specificFunctionDeclaration;
					}
				}
			}
		}
		return null;
	}

	/**
	 * @return true if the output of the declaration fits the output type (any output fits null)
	 */
	private static boolean outputFits(final ISpecificType outputType, final ISpecificFunctionDeclaration specificFunctionDeclaration) {
		// A null output type accepts every declaration; otherwise the declared output must pass
		// AbstractGenericFunctionDeclaration.fits with the requested type as the expected one.
		return outputType == null || AbstractGenericFunctionDeclaration.fits(outputType, specificFunctionDeclaration.getSpecificOutputType());
	}

	/**
	 * @return true if arguments of the input types may be passed to the declaration
	 */
	private static boolean inputTypesFit(final ISpecificFunctionDeclaration specificFunctionDeclaration, final List inputTypes) {
		final int count = specificFunctionDeclaration.getSpecificInputTypeCount();
		// The count must match exactly, unless the declaration takes a variable count, declares at
		// least one input and receives more arguments than declared. Example: a declaration of two
		// inputs with a variable count accepts four arguments but rejects one. The count > 0
		// condition also keeps count - 1 below from becoming -1.
		if (inputTypes.size() != count && !(specificFunctionDeclaration.isVariableInputTypeCount() && count > 0 && inputTypes.size() > count)) {
			return false;
		}
		for (int i = 0; i < inputTypes.size(); i++) {
			// Surplus arguments are checked against the last declared input: with two declared
			// inputs, arguments at index 2 and 3 are checked against the type at index 1.
			final ISpecificType declaredType = specificFunctionDeclaration.getSpecificInputTypeAt(Math.min(i, count - 1));
			if (!AbstractGenericFunctionDeclaration.fits(declaredType, (ISpecificType) inputTypes.get(i))) {
				return false;
			}
		}
		return true;
	}
}
