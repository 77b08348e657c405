/*
 * Models an inner node of a call tree: a call of one specific function declaration with ordered
 * child calls as arguments. The node owns its children and sets itself as their parent when it
 * takes them, and remove cascades down to them. Compiling, constant and read-only checks go to the
 * called declaration, which receives this node. Isomorphic equality and hashing use the
 * declaration's identity plus the children in order. Copying is deep and memoized through an
 * optional mapping.
 */
package de.daltalia.ki.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.hash.IIsomorphicHashable;
import de.daltalia.ki.util.name.AbstractNamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

/**
 * Default {@link IComposedFunctionCallInternDeclaration}. The declaration decides how the call is
 * compiled and whether it is constant or read only.
 */
final class ComposedFunctionCallInternDeclaration extends AbstractNamed implements IComposedFunctionCallInternDeclaration {

	/**
	 * Null for a root; set by the owner when the node is attached.
	 */
	private IComposedFunctionCallInternDeclaration _parent;

	/**
	 * Not owned: shared by all calls of the declaration and compared by identity.
	 */
	private final ISpecificFunctionDeclaration _specificFunctionDeclaration;

	private final List _children;

	ComposedFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration parent,
			final ISpecificFunctionDeclaration specificFunctionDeclaration, final List children) {
		Assert.assertNotNull(specificFunctionDeclaration);
		_parent = parent;
		_specificFunctionDeclaration = specificFunctionDeclaration;
		// Children go into a new list, so later changes to the caller's list do not reach this
		// node.
		_children = new ArrayList(children.size());
		for (Iterator it = children.iterator(); it.hasNext();) {
			final IFunctionCallInternDeclaration child = (IFunctionCallInternDeclaration) it.next();
			// Every child gets this node as its parent, even if it already had another.
			child.setParent(this);
			_children.add(child);
		}
	}

	public String getName() {
		return getNameIntern();
	}

	/**
	 * Writes the declaration name and the children up to maxDepth levels deep; deeper children
	 * show as "...". With maxDepth 0, f(g(x)) gives "f(...)", and a call without children gives
	 * "f()" at any depth.
	 */
	public void appendName(final StringBuffer buff, final int currDepth, final int maxDepth) {
		buff.append(_specificFunctionDeclaration.getName());
		buff.append('(');
		if (currDepth < maxDepth) {
			for (int i = 0; i < _children.size(); i++) {
				if (i > 0) {
					buff.append(", ");
				}
				getChild(i).appendName(buff, currDepth + 1, maxDepth);
			}
		} else if (!_children.isEmpty()) {
			buff.append("...");
		}
		buff.append(')');
	}

	public IComposedFunctionCallInternDeclaration getParent() {
		return _parent;
	}

	public void setParent(final IComposedFunctionCallInternDeclaration parent) {
		_parent = parent;
	}

	public ISpecificFunctionDeclaration getSpecificFunctionDeclaration() {
		return _specificFunctionDeclaration;
	}

	public ISpecificType getSpecificOutputType() {
		return _specificFunctionDeclaration.getSpecificOutputType();
	}

	public int getChildCount() {
		return _children.size();
	}

	public IFunctionCallInternDeclaration getChild(final int index) {
		return (IFunctionCallInternDeclaration) _children.get(index);
	}

	public Iterator getChildren() {
		return _children.iterator();
	}

	public void setChild(final int index, final IFunctionCallInternDeclaration child) {
		child.setParent(this);
		// An index equal to the child count appends; an index beyond it makes List.set throw
		// IndexOutOfBoundsException.
		if (index == _children.size()) {
			_children.add(child);
		} else {
			_children.set(index, child);
		}
	}

	public void removeChild(final int index) {
		final IFunctionCallInternDeclaration child = (IFunctionCallInternDeclaration) _children.remove(index);
		// Removing the child also unregisters its argument references below.
		child.remove();
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		// This node is passed on so the declaration can read the child calls.
		return _specificFunctionDeclaration.createFunction(createFunctionArgs, this);
	}

	public boolean isConstant(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		return _specificFunctionDeclaration.isConstant(createFunctionArgs, this);
	}

	public boolean isReadOnly(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		return _specificFunctionDeclaration.isReadOnly(createFunctionArgs, this);
	}

	/**
	 * Every input has an argument (more only for a variable input count), and the arguments are
	 * consistent. A copied node may serve at more than one position (see {@link #copy(Map)}), so
	 * its parent is the call it was attached to last.
	 */
	public void checkInvariants() {
		final int inputCount = _specificFunctionDeclaration.getSpecificInputTypeCount();
		if (_specificFunctionDeclaration.isVariableInputTypeCount()) {
			// A variable count allows extra arguments beyond the declared inputs; a fixed count
			// must match exactly.
			Assert.assertTrue(getName(), _children.size() >= inputCount);
		} else {
			Assert.assertEquals(getName(), inputCount, _children.size());
		}
		for (Iterator it = _children.iterator(); it.hasNext();) {
			final IFunctionCallInternDeclaration child = (IFunctionCallInternDeclaration) it.next();
			Assert.assertNotNull(getName(), child);
			child.checkInvariants();
		}
	}

	/**
	 * Copies the call with copies of its children; the copy has no parent until it is set. With a
	 * mapping, a node copied before in the same mapping gives that same copy.
	 */
	public ICopyable copy(final Map objectMapping) {
		// With a mapping, a node reached twice copies once and the copy is shared.
		if (objectMapping != null && objectMapping.containsKey(this)) {
			return (ICopyable) objectMapping.get(this);
		}
		final List copiedChildren = new ArrayList(_children.size());
		for (Iterator it = _children.iterator(); it.hasNext();) {
			copiedChildren.add(((IFunctionCallInternDeclaration) it.next()).copy(objectMapping));
		}
		// The constructor sets the copied children's parents to the new copy.
		final ComposedFunctionCallInternDeclaration copy = new ComposedFunctionCallInternDeclaration(null, _specificFunctionDeclaration,
				copiedChildren);
		if (objectMapping != null) {
			objectMapping.put(this, copy);
		}
		return copy;
	}

	public void copyInto(final Object intoObject, final Map objectMapping) {
	}

	public boolean isomorphicEquals(final IIsomorphicHashable anObject) {
		if (this == anObject) {
			return true;
		}
		if (!(anObject instanceof ComposedFunctionCallInternDeclaration)) {
			return false;
		}
		final ComposedFunctionCallInternDeclaration other = (ComposedFunctionCallInternDeclaration) anObject;
		// Calls of different declarations are never equal, even if they look alike, since
		// declarations are compared by identity.
		if (_specificFunctionDeclaration != other._specificFunctionDeclaration || _children.size() != other._children.size()) {
			return false;
		}
		for (int i = 0; i < _children.size(); i++) {
			if (!getChild(i).isomorphicEquals(other.getChild(i))) {
				return false;
			}
		}
		return true;
	}

	public int isomorphicHashCode() {
		int hashCode = System.identityHashCode(_specificFunctionDeclaration);
		for (Iterator it = _children.iterator(); it.hasNext();) {
			// Folds children in order with factor 31, so argument order matters: with children
			// hashes a and b, the result is (h*31+a)*31+b, and int overflow just wraps.
			hashCode = hashCode * 31 + ((IFunctionCallInternDeclaration) it.next()).isomorphicHashCode();
		}
		return hashCode;
	}

	/**
	 * Removes the children; the declaration called is not owned and stays.
	 */
	public void remove() {
		for (Iterator it = _children.iterator(); it.hasNext();) {
			((IFunctionCallInternDeclaration) it.next()).remove();
		}
		// The list is emptied after the cascade, so the node is left with no children.
		_children.clear();
	}
}
