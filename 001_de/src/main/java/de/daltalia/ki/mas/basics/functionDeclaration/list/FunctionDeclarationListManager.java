/*
 * Builds the whole function library once, on first use, and returns the same list afterwards. The
 * list is filled with the primitive declarations of each factory in a fixed order and then with
 * the default declarations of the feature class list manager, so on a name clash the first-match
 * lookups of FunctionDeclarationList find the earlier groups first. The getter is synchronized, so
 * concurrent first calls build the list only once.
 */
package de.daltalia.ki.mas.basics.functionDeclaration.list;

import de.daltalia.ki.mas.basics.featureList.FeatureClassDeclarationListManager;
import de.daltalia.ki.mas.basics.function.bool.FunctionDeclarationBoolFactory;
import de.daltalia.ki.mas.basics.function.list.FunctionDeclarationListFunctionsFactory;
import de.daltalia.ki.mas.basics.function.number.FunctionDeclarationNumberFactory;
import de.daltalia.ki.mas.basics.function.object.FunctionDeclarationObjectFactory;
import de.daltalia.ki.mas.basics.function.random.FunctionDeclarationRandomFactory;
import de.daltalia.ki.mas.basics.function.variable.FunctionDeclarationVariableFactory;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Holds the function library: the list of all primitive function declarations (numbers, booleans,
 * random, iterators and lists, variables, objects; the features add theirs when they are
 * registered).
 */
public final class FunctionDeclarationListManager {

	/**
	 * Null until the first call of getAllFunctionDeclarationList; this class never resets it, so
	 * the feature declarations are those present at that first call.
	 */
	private static IFunctionDeclarationList _allFunctionDeclarationList = null;

	private FunctionDeclarationListManager() {
	}

	/**
	 * @return the list of all function declarations of the library, built on first use
	 */
	public static synchronized IFunctionDeclarationList getAllFunctionDeclarationList() {
		if (_allFunctionDeclarationList == null) {
			final FunctionDeclarationList functionDeclarationList = new FunctionDeclarationList();
			addAll(functionDeclarationList, FunctionDeclarationNumberFactory.getFunctionDeclarations());
			addAll(functionDeclarationList, FunctionDeclarationBoolFactory.getFunctionDeclarations());
			addAll(functionDeclarationList, FunctionDeclarationRandomFactory.getFunctionDeclarations());
			addAll(functionDeclarationList, FunctionDeclarationListFunctionsFactory.getFunctionDeclarations());
			addAll(functionDeclarationList, FunctionDeclarationVariableFactory.getFunctionDeclarations());
			addAll(functionDeclarationList, FunctionDeclarationObjectFactory.getFunctionDeclarations());
			// The feature declarations are copied from their iterator into a list so that the same
			// addAll helper can take them.
			addAll(functionDeclarationList, CollectionsHelper.asArrayList(FeatureClassDeclarationListManager.getInstance().getDefaultFunctionDeclarationList().iterator()));
			// Assigned only after every group has been added, so an exception while filling leaves
			// the field null and the next call builds the list again.
			_allFunctionDeclarationList = functionDeclarationList;
		}
		return _allFunctionDeclarationList;
	}

	private static void addAll(final IFunctionDeclarationList functionDeclarationList, final java.util.List functionDeclarations) {
		for (java.util.Iterator it = functionDeclarations.iterator(); it.hasNext();) {
			// Each element goes through FunctionDeclarationList.add, which throws
			// IllegalArgumentException for any element that is neither a specific nor a generic
			// declaration.
			functionDeclarationList.add(it.next());
		}
	}
}
