/*
 * Shows the entries of an IDeclarationList in a combo box through a private model that listens to
 * the list and re-fires its add, remove and change events as its own. The combo box starts on an
 * empty DefaultDeclarationList, and replacing the list detaches the old model first. The selection
 * is held by the model, not by the list, and is cleared when its item leaves the list. The
 * declaration factory is only stored for callers.
 */
package de.daltalia.ki.gui.mas.util.declaration;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Combo box choosing one declaration of a declaration list; it follows the changes of the list.
 */
public class DeclarationComboBox extends JComboBox {

	/**
	 * Shows a declaration list in the combo box and passes on its changes.
	 */
	private static class DeclarationComboBoxModel extends AbstractListModel implements ComboBoxModel, ListDataListener {

		private final IDeclarationList _declarationList;

		/**
		 * Any object may be stored here; only a removal event checks it against the list.
		 */
		private Object _selectedItem;

		DeclarationComboBoxModel(IDeclarationList declarationList) {
			_declarationList = declarationList;
			// The model registers itself on the list when it is built, so detach must run before
			// the model is dropped, or the list keeps notifying it.
			_declarationList.addListDataListener(this);
		}

		void detach() {
			_declarationList.removeListDataListener(this);
		}

		public Object getElementAt(int index) {
			return _declarationList.getElementAt(index);
		}

		public int getSize() {
			return _declarationList.getSize();
		}

		public Object getSelectedItem() {
			return _selectedItem;
		}

		public void setSelectedItem(Object anItem) {
			if (_selectedItem != anItem) {
				_selectedItem = anItem;
				// Indexes -1, -1 tell the combo box listeners that only the selection changed, not
				// the elements.
				fireContentsChanged(this, -1, -1);
			}
		}

		public void contentsChanged(ListDataEvent e) {
			fireContentsChanged(this, e.getIndex0(), e.getIndex1());
		}

		public void intervalAdded(ListDataEvent e) {
			fireIntervalAdded(this, e.getIndex0(), e.getIndex1());
		}

		public void intervalRemoved(ListDataEvent e) {
			// If the selected item is no longer contained in the list, the selection is cleared
			// before listeners see the removal.
			if (_selectedItem != null && !_declarationList.contains(_selectedItem)) {
				_selectedItem = null;
			}
			fireIntervalRemoved(this, e.getIndex0(), e.getIndex1());
		}
	}

	private AbstractDeclarationFactory _declarationFactory;

	public DeclarationComboBox() {
		super();
		setDeclarationListModel(new DefaultDeclarationList());
	}

	public IDeclarationList getDeclarationListModel() {
		// Assumes the model was installed by setDeclarationListModel; a different model set
		// through setModel makes this cast fail.
		return ((DeclarationComboBoxModel) getModel())._declarationList;
	}

	public void setDeclarationListModel(IDeclarationList declarationList) {
		// The first call comes from the constructor, while JComboBox still holds its default
		// model, so the check skips the detach there.
		if (getModel() instanceof DeclarationComboBoxModel) {
			((DeclarationComboBoxModel) getModel()).detach();
		}
		setModel(new DeclarationComboBoxModel(declarationList));
	}

	/**
	 * @return the factory of new declarations of the list's kind, or null
	 */
	public AbstractDeclarationFactory getDeclarationFactory() {
		return _declarationFactory;
	}

	public void setDeclarationFactory(AbstractDeclarationFactory declarationFactory) {
		_declarationFactory = declarationFactory;
	}
}
