/*
 * A declaration list of function call declarations that turns every list data event into one
 * ChangeEvent. The constructor registers a ListDataListener on the list itself, so any addition,
 * removal or content change reaches the change listeners through fireStateChanged.
 */
package de.daltalia.ki.mas.basics.action;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The action calls of an activity, run in order. Change listeners hear of every change of the
 * list.
 */
public class FunctionActionCallDeclarationList extends DefaultDeclarationList {

	/**
	 * Listeners are kept in the order they were registered, and a listener added twice is notified
	 * twice.
	 */
	private final List _changeListeners = new ArrayList(1);

	public FunctionActionCallDeclarationList() {
		super();
		addListDataListener(new ListDataListener() {
			public void intervalAdded(final ListDataEvent e) {
				fireStateChanged();
			}

			public void intervalRemoved(final ListDataEvent e) {
				fireStateChanged();
			}

			public void contentsChanged(final ListDataEvent e) {
				fireStateChanged();
			}
		});
	}

	public boolean accept(final Object object) {
		return object instanceof IFunctionCallDeclaration;
	}

	/**
	 * The cast holds only for items that passed accept; anything else throws a ClassCastException.
	 */
	public IFunctionCallDeclaration getFunctionCallDeclaration(final int index) {
		return (IFunctionCallDeclaration) get(index);
	}

	public void addChangeListener(final ChangeListener listener) {
		_changeListeners.add(listener);
	}

	public void removeChangeListener(final ChangeListener listener) {
		_changeListeners.remove(listener);
	}

	protected void fireStateChanged() {
		// No event object is created while nobody listens.
		if (!_changeListeners.isEmpty()) {
			final ChangeEvent event = new ChangeEvent(this);
			// The loop runs over a copy, so a listener may add or remove listeners during
			// notification without a ConcurrentModificationException.
			for (Iterator it = new ArrayList(_changeListeners).iterator(); it.hasNext();) {
				((ChangeListener) it.next()).stateChanged(event);
			}
		}
	}
}
