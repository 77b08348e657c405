package de.daltalia.ki.gui.mas.basics.type;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.IGenericType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.TypeManager;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Chooses a specific type among a list of types. A generic type of the list (list, set) shows a
 * panel below the choice that defines its argument type. The panel fires "specificType".
 */
public class SpecificTypeDefinePanel extends JPanelWithGUISeSAmDeclaration {

	private List _typeList;

	private ISpecificType _specificType;

	private final JComboBox _typeComboBox = new JComboBox();

	/** The panel of the chosen generic type, or null. */
	private JPanelWithGUISeSAmDeclaration _genericTypeDefinePanel;

	private final JPanel _genericPanelHolder = new JPanel(new BorderLayout());

	/** Set while the combo box is filled or set by the program, not by the user. */
	private boolean _updatingComboBox = false;

	/**
	 * Forwards the generic panel's composed type (e.g. a list of a chosen element type) as this
	 * panel's own "specificType". The cast holds because createGenericTypeDefinePanel builds only
	 * panels implementing IGenericTypeDefinePanel.
	 */
	private final PropertyChangeListener _genericPanelListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if ("specificType".equals(evt.getPropertyName())) {
				setSpecificTypeIntern(((IGenericTypeDefinePanel) _genericTypeDefinePanel).getSpecificType());
			}
		}
	};

	public SpecificTypeDefinePanel() {
		super();
		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());
		_typeComboBox.setRenderer(new NamedCellRendererAdapter(new DefaultListCellRenderer()));
		_typeComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Filling or setting the combo box fires item events as well; the flag keeps those
				// from re-entering typeChosen and overwriting the type. DESELECTED events are
				// ignored.
				if (e.getStateChange() == ItemEvent.SELECTED && !_updatingComboBox) {
					typeChosen(e.getItem(), null);
				}
			}
		});
		add(_typeComboBox, BorderLayout.NORTH);
		add(_genericPanelHolder, BorderLayout.CENTER);
		// Starts with all types for variables, copied into a list this panel owns.
		setTypeList(CollectionsHelper.asLinkedList(TypeManager.getInstance().getAllTypesForVariableClassDeclaration()));
	}

	public List getTypeList() {
		return _typeList;
	}

	/**
	 * Offers the types of the list; the current type stays if the list allows it, else the first
	 * type is chosen.
	 */
	public void setTypeList(List typeList) {
		_typeList = typeList;
		// The flag is reset in finally, so an exception while filling cannot leave user choices
		// ignored.
		_updatingComboBox = true;
		try {
			_typeComboBox.removeAllItems();
			for (Iterator it = typeList.iterator(); it.hasNext();) {
				_typeComboBox.addItem(it.next());
			}
		} finally {
			_updatingComboBox = false;
		}
		// The current type stays if the new list has it or a generic type that can create it; it
		// is set again to reselect it in the refilled box. Otherwise the first entry is chosen; an
		// empty list leaves the box empty and the type unchanged.
		if (_specificType != null && findTypeFor(_specificType) != null) {
			setSpecificType(_specificType);
		} else if (!typeList.isEmpty()) {
			typeChosen(typeList.get(0), null);
		}
	}

	public ISpecificType getSpecificType() {
		return _specificType;
	}

	/**
	 * Shows the type: chooses it, or the generic type of the list that can create it.
	 */
	public void setSpecificType(ISpecificType specificType) {
		// A null type, or one the list cannot show, is stored without changing the combo box
		// selection.
		Object type = specificType == null ? null : findTypeFor(specificType);
		if (type == null) {
			setSpecificTypeIntern(specificType);
			return;
		}
		typeChosen(type, specificType);
	}

	/**
	 * @return the entry of the type list that is or can create the specific type, or null
	 */
	private Object findTypeFor(ISpecificType specificType) {
		for (Iterator it = _typeList.iterator(); it.hasNext();) {
			Object type = it.next();
			// Specific types match only by identity; a generic type matches every type it can
			// create. The first match wins, so the list order decides.
			if (type == specificType || (type instanceof IGenericType && ((IGenericType) type).canCreate(specificType))) {
				return type;
			}
		}
		return null;
	}

	/**
	 * @param specificType the specific type of a chosen generic type, or null for its default
	 */
	private void typeChosen(Object type, ISpecificType specificType) {
		// Selecting only on change avoids an item event; the flag suppresses the one that does
		// come.
		if (_typeComboBox.getSelectedItem() != type) {
			_updatingComboBox = true;
			try {
				_typeComboBox.setSelectedItem(type);
			} finally {
				_updatingComboBox = false;
			}
		}
		// A specific type is the result itself and needs no argument panel.
		if (type instanceof ISpecificType) {
			showGenericTypeDefinePanel(null);
			setSpecificTypeIntern((ISpecificType) type);
		} else {
			JPanelWithGUISeSAmDeclaration panel = _genericTypeDefinePanel;
			// The panel is kept if it belongs to the same generic type, so argument types already
			// defined there survive.
			if (panel == null || !isPanelFor(panel, type)) {
				panel = createGenericTypeDefinePanel(type);
				showGenericTypeDefinePanel(panel);
			}
			// Generic types other than list and iterator get no panel; then the given type,
			// possibly null, is stored as it is.
			if (panel != null) {
				if (specificType != null) {
					((IGenericTypeDefinePanel) panel).setSpecificType(specificType);
				}
				// The result is read from the panel, so it is the composed type. If the panel's
				// change already came through the listener, this call has the same value and fires
				// nothing new.
				setSpecificTypeIntern(((IGenericTypeDefinePanel) panel).getSpecificType());
			} else {
				setSpecificTypeIntern(specificType);
			}
		}
	}

	/**
	 * Generic types are singletons, so identity comparison is enough.
	 */
	private static boolean isPanelFor(JPanelWithGUISeSAmDeclaration panel, Object genericType) {
		return (genericType == GenericListType.getInstance() && panel instanceof GenericListTypeDefinePanel)
				|| (genericType == GenericIteratorType.getInstance() && panel instanceof GenericIteratorTypeDefinePanel);
	}

	/**
	 * @return the panel defining the argument of the generic type, or null if it has none
	 */
	private JPanelWithGUISeSAmDeclaration createGenericTypeDefinePanel(Object genericType) {
		JPanelWithGUISeSAmDeclaration panel;
		if (genericType == GenericListType.getInstance()) {
			panel = new GenericListTypeDefinePanel();
		} else if (genericType == GenericIteratorType.getInstance()) {
			panel = new GenericIteratorTypeDefinePanel();
		} else {
			return null;
		}
		((IGenericTypeDefinePanel) panel).setTypeList(_typeList);
		// The panel got the same type list, so argument types are chosen from the types offered
		// here.
		panel.setGUISeSAmDeclaration(getGUISeSAmDeclaration());
		return panel;
	}

	/**
	 * Showing the panel already shown does nothing. The old panel is unhooked before it is
	 * disposed, so no late event of it changes this panel's type.
	 */
	private void showGenericTypeDefinePanel(JPanelWithGUISeSAmDeclaration panel) {
		if (_genericTypeDefinePanel == panel) {
			return;
		}
		if (_genericTypeDefinePanel != null) {
			_genericTypeDefinePanel.removePropertyChangeListener(_genericPanelListener);
			_genericPanelHolder.remove(_genericTypeDefinePanel);
			_genericTypeDefinePanel.dispose();
		}
		_genericTypeDefinePanel = panel;
		if (panel != null) {
			// A new panel takes over the enabled state of this panel.
			panel.setEnabled(isEnabled());
			panel.addPropertyChangeListener(_genericPanelListener);
			_genericPanelHolder.add(panel, BorderLayout.CENTER);
		}
		// Components changed after display, so layout and painting are renewed.
		_genericPanelHolder.revalidate();
		_genericPanelHolder.repaint();
	}

	private void setSpecificTypeIntern(ISpecificType specificType) {
		ISpecificType oldValue = _specificType;
		_specificType = specificType;
		firePropertyChange("specificType", oldValue, specificType);
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		if (_genericTypeDefinePanel != null) {
			_genericTypeDefinePanel.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		_typeComboBox.setEnabled(enabled);
		if (_genericTypeDefinePanel != null) {
			_genericTypeDefinePanel.setEnabled(enabled);
		}
	}

	public void dispose() {
		if (_genericTypeDefinePanel != null) {
			_genericTypeDefinePanel.dispose();
		}
		super.dispose();
	}
}
