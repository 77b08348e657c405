package de.daltalia.ki.mas.util.declaration;

import de.daltalia.ki.util.copy.AbstractCopyable;
import de.daltalia.ki.util.event.StateChangeMulticaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of declarations: removal with veto and remove listeners, change listeners. A copy gets none
 * of the listeners of its original.
 */
public abstract class AbstractDeclaration extends AbstractCopyable implements IDeclaration {

	private boolean _removed = false;

	/**
	 * Created on the first add, so a declaration without veto listeners carries no list.
	 */
	private List _removeVetoListeners = null;

	/**
	 * Created on the first add, like the veto list.
	 */
	private List _declarationRemoveListeners = null;

	/**
	 * Held weakly by the multicaster, so a listener must be referenced by its owner.
	 */
	private transient ChangeListener _changeListener = null;

	public boolean canBeRemoved() {
		// A declaration that is already removed cannot be removed again, so remove does its work
		// only once.
		if (_removed) {
			return false;
		}
		if (_removeVetoListeners != null) {
			// Iterates a copy, so a veto listener may remove itself while asked. The first veto
			// wins, and the rest are not asked.
			for (Iterator it = new ArrayList(_removeVetoListeners).iterator(); it.hasNext();) {
				if (((RemoveVetoListener) it.next()).vetoRemove(this)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Marks the declaration as removed and tells the remove listeners (e.g. the lists holding it),
	 * then drops all listeners. Subclasses release their own references first and call this last.
	 */
	public void remove() {
		if (!canBeRemoved()) {
			return;
		}
		// Set before the listeners are told, so a listener that calls isRemoved or canBeRemoved
		// sees the declaration as removed.
		_removed = true;
		if (_declarationRemoveListeners != null) {
			final List listeners = new ArrayList(_declarationRemoveListeners);
			_declarationRemoveListeners = null;
			for (Iterator it = listeners.iterator(); it.hasNext();) {
				((DeclarationRemoveListener) it.next()).declarationRemoved(this);
			}
		}
		_removeVetoListeners = null;
		_changeListener = null;
	}

	public boolean isRemoved() {
		return _removed;
	}

	public boolean hasTODOFlag() {
		return false;
	}

	public void addRemoveVetoListener(RemoveVetoListener listener) {
		if (_removeVetoListeners == null) {
			_removeVetoListeners = new ArrayList(1);
		}
		_removeVetoListeners.add(listener);
	}

	public void removeRemoveVetoListener(RemoveVetoListener listener) {
		if (_removeVetoListeners != null) {
			_removeVetoListeners.remove(listener);
		}
	}

	public void addDeclarationRemoveListener(DeclarationRemoveListener listener) {
		if (_declarationRemoveListeners == null) {
			_declarationRemoveListeners = new ArrayList(1);
		}
		_declarationRemoveListeners.add(listener);
	}

	public void removeDeclarationRemoveListener(DeclarationRemoveListener listener) {
		if (_declarationRemoveListeners != null) {
			_declarationRemoveListeners.remove(listener);
		}
	}

	public void addChangeListener(ChangeListener listener) {
		// Reassigned because the multicaster returns the combined listener.
		_changeListener = StateChangeMulticaster.add(_changeListener, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		_changeListener = StateChangeMulticaster.remove(_changeListener, listener);
	}

	/**
	 * Tells the change listeners that this declaration changed.
	 */
	protected void fireStateChanged() {
		if (_changeListener != null) {
			_changeListener.stateChanged(new ChangeEvent(this));
		}
	}

}
