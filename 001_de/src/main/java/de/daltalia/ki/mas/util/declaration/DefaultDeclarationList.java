package de.daltalia.ki.mas.util.declaration;

import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Default {@link IDeclarationList}. It tells its {@link DeclarationListListener}s about every
 * declaration added or taken out, and drops a declaration as soon as that declaration is removed
 * from the model. Moving a declaration inside the list ({@link #changeIndex(Object, int)}) fires
 * only the list data events.
 */
public class DefaultDeclarationList extends DefaultMutableListModel implements IDeclarationList {

	private final List _declarationListListeners = new ArrayList(1);

	/**
	 * Registered at every declaration of the list.
	 */
	private final DeclarationRemoveListener _declarationRemoveListener = new RemovedDeclarationListener();

	/**
	 * Set while a declaration moves inside the list.
	 */
	private boolean _moving = false;

	private final class RemovedDeclarationListener implements DeclarationRemoveListener, Serializable {
		public void declarationRemoved(IDeclaration declaration) {
			// the same declaration may be held more than once
			int index;
			while ((index = indexOf(declaration)) >= 0) {
				// Each remove fires declarationRemoved with the index the declaration had.
				remove(index);
			}
		}
	}

	public DefaultDeclarationList() {
		super();
	}

	public boolean accept(Object object) {
		return object instanceof IDeclaration;
	}

	public void add(int index, Object element) {
		// Checked before adding, so a declaration held twice gets the remove listener only once.
		final boolean alreadyHeld = contains(element);
		super.add(index, element);
		// While moving, neither events nor listener changes happen; the declaration stays in the
		// list.
		if (!_moving) {
			final IDeclaration declaration = (IDeclaration) element;
			if (!alreadyHeld) {
				declaration.addDeclarationRemoveListener(_declarationRemoveListener);
			}
			fireDeclarationAdded(declaration, index);
		}
	}

	public Object remove(int index) {
		final IDeclaration declaration = (IDeclaration) super.remove(index);
		if (!_moving) {
			// The listener stays while another entry of the same declaration remains in the list.
			if (!contains(declaration)) {
				declaration.removeDeclarationRemoveListener(_declarationRemoveListener);
			}
			fireDeclarationRemoved(declaration, index);
		}
		return declaration;
	}

	public Object set(int index, Object element) {
		final IDeclaration oldDeclaration = (IDeclaration) super.set(index, element);
		if (oldDeclaration != element) {
			if (!contains(oldDeclaration)) {
				oldDeclaration.removeDeclarationRemoveListener(_declarationRemoveListener);
			}
			fireDeclarationRemoved(oldDeclaration, index);
			// True only if the new element is held at this index alone, i.e. it was not in the
			// list before and needs the listener.
			if (indexOf(element) == index && lastIndexOf(element) == index) {
				((IDeclaration) element).addDeclarationRemoveListener(_declarationRemoveListener);
			}
			fireDeclarationAdded((IDeclaration) element, index);
		}
		return oldDeclaration;
	}

	/**
	 * Takes out every declaration, last first, so each one is announced.
	 */
	public void clear() {
		// Going from the end keeps the lower indices valid for the next remove.
		for (int i = size() - 1; i >= 0; i--) {
			remove(i);
		}
	}

	public void changeIndex(Object object, int newIndex) {
		_moving = true;
		try {
			super.changeIndex(object, newIndex);
		} finally {
			// Reset in finally, so a failed move does not silence later events.
			_moving = false;
		}
	}

	public void addDeclarationListListener(DeclarationListListener listener) {
		_declarationListListeners.add(listener);
	}

	public void removeDeclarationListListener(DeclarationListListener listener) {
		_declarationListListeners.remove(listener);
	}

	protected void fireDeclarationAdded(IDeclaration declaration, int index) {
		if (!_declarationListListeners.isEmpty()) {
			final DeclarationListEvent event = new DeclarationListEvent(this, declaration, index);
			// Copied, so a listener may add or remove listeners while being told.
			for (Iterator it = new ArrayList(_declarationListListeners).iterator(); it.hasNext();) {
				((DeclarationListListener) it.next()).declarationAdded(event);
			}
		}
	}

	protected void fireDeclarationRemoved(IDeclaration declaration, int index) {
		if (!_declarationListListeners.isEmpty()) {
			final DeclarationListEvent event = new DeclarationListEvent(this, declaration, index);
			for (Iterator it = new ArrayList(_declarationListListeners).iterator(); it.hasNext();) {
				((DeclarationListListener) it.next()).declarationRemoved(event);
			}
		}
	}
}
