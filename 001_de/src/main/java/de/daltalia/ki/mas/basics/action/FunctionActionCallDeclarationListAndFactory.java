/*
 * Pairs a name with its own FunctionActionCallDeclarationList and with the shared
 * FunctionActionCallDeclarationFactory singleton, so a list editor reaches both through
 * getMutableListModel and getObjectFactory. It can copy its calls into another instance. It
 * compares and hashes by the structure of its calls rather than by identity, and it can remove all
 * its calls.
 */
package de.daltalia.ki.mas.basics.action;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.hash.IIsomorphicHashable;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;
import de.daltalia.ki.util.name.AbstractNamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * A named list of action calls (e.g. the entry actions of an activity) with the factory of new
 * calls.
 */
public class FunctionActionCallDeclarationListAndFactory extends AbstractNamed implements IMutableListModelAndFactory, IIsomorphicHashable,
		IRemoveable, Serializable {

	/**
	 * The name is fixed at construction; the list contents may change, but the name does not.
	 */
	private final String _name;

	/**
	 * Every accessor returns this same list, so changes made through getMutableListModel are
	 * visible through getFunctionActionCallDeclarationList.
	 */
	private final FunctionActionCallDeclarationList _functionActionCallDeclarationList = new FunctionActionCallDeclarationList();

	public FunctionActionCallDeclarationListAndFactory(final String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public FunctionActionCallDeclarationList getFunctionActionCallDeclarationList() {
		return _functionActionCallDeclarationList;
	}

	public FunctionActionCallDeclarationFactory getFunctionActionCallDeclarationFactory() {
		return FunctionActionCallDeclarationFactory.getInstance();
	}

	public IMutableListModel getMutableListModel() {
		return _functionActionCallDeclarationList;
	}

	public IObjectFactory getObjectFactory() {
		return getFunctionActionCallDeclarationFactory();
	}

	/**
	 * Appends copies of the action calls to the list of the other one.
	 */
	public void copyInto(final Object intoObject, final Map objectMapping) {
		// The target must be a FunctionActionCallDeclarationListAndFactory, or the cast throws.
		// The target's existing calls are kept, and the copies are appended after them.
		final FunctionActionCallDeclarationList intoList = ((FunctionActionCallDeclarationListAndFactory) intoObject).getFunctionActionCallDeclarationList();
		for (Iterator it = _functionActionCallDeclarationList.iterator(); it.hasNext();) {
			// The same objectMapping is handed to the copy of every call.
			intoList.add(((IFunctionCallDeclaration) it.next()).copy(objectMapping));
		}
	}

	public boolean isomorphicEquals(final IIsomorphicHashable anObject) {
		if (this == anObject) {
			return true;
		}
		if (!(anObject instanceof FunctionActionCallDeclarationListAndFactory)) {
			return false;
		}
		// The other list is compared position by position, so the same calls in a different order
		// are not equal.
		final FunctionActionCallDeclarationList otherList = ((FunctionActionCallDeclarationListAndFactory) anObject)._functionActionCallDeclarationList;
		if (otherList.size() != _functionActionCallDeclarationList.size()) {
			return false;
		}
		for (int i = 0; i < otherList.size(); i++) {
			if (!_functionActionCallDeclarationList.getFunctionCallDeclaration(i).isomorphicEquals(otherList.getFunctionCallDeclaration(i))) {
				return false;
			}
		}
		return true;
	}

	public int isomorphicHashCode() {
		int hashCode = 0;
		for (Iterator it = _functionActionCallDeclarationList.iterator(); it.hasNext();) {
			// This is an order-sensitive hash that matches isomorphicEquals. An empty list gives
			// 0; calls hashing to 1 and then 2 give (0*31+1)*31+2 = 33.
			hashCode = hashCode * 31 + ((IFunctionCallDeclaration) it.next()).isomorphicHashCode();
		}
		return hashCode;
	}

	/**
	 * Removes the action calls.
	 */
	public void remove() {
		// Counting down keeps index i valid even if removing a call also shrinks this list. The
		// clear afterwards empties the list in any case.
		for (int i = _functionActionCallDeclarationList.size() - 1; i >= 0; i--) {
			_functionActionCallDeclarationList.getFunctionCallDeclaration(i).remove();
		}
		_functionActionCallDeclarationList.clear();
	}
}
