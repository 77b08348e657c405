package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.util.IRemoveable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The argument declarations of a user function, in order. As a composition (the default) the
 * list owns its declarations and removes them with itself.
 */
public class FunctionArgumentDeclarationList extends ArrayList implements IRemoveable, IFunctionArgumentDeclarationList {

	/**
	 * True by default. When false, remove only empties the list and leaves the declarations
	 * intact.
	 */
	private boolean _composition = true;

	public boolean isComposition() {
		return _composition;
	}

	public void setComposition(final boolean composition) {
		_composition = composition;
	}

	public int getSize() {
		return size();
	}

	public IFunctionArgumentDeclaration getFunctionArgumentDeclaration(final int index) {
		return (IFunctionArgumentDeclaration) get(index);
	}

	public void remove() {
		// Only removable elements are removed. The list is cleared in either case.
		if (_composition) {
			for (Iterator it = iterator(); it.hasNext();) {
				final Object element = it.next();
				if (element instanceof IRemoveable) {
					((IRemoveable) element).remove();
				}
			}
		}
		clear();
	}
}
