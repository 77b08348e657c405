package de.daltalia.ki.gui.util.dnd;

import de.daltalia.ki.gui.util.bound.BetterBoundJList;

import java.awt.datatransfer.DataFlavor;

/**
 * BetterBoundJList whose elements can be moved or copied by drag and drop, within the list and
 * between lists of the same DataFlavor. The model must be an IMutableListModel once drag and drop
 * is enabled; drops are only accepted while the list is editable.
 */
public class JDnDBetterBoundJList extends BetterBoundJList {

	/**
	 * The flavor of the transferred elements; null until drag and drop is enabled.
	 */
	private DataFlavor _dataFlavor = null;

	private boolean _editable = true;

	private IDnDListenerAdapter _dnDListenerAdapter = null;

	public JDnDBetterBoundJList() {
		super();
	}

	/**
	 * Switches drag and drop on for the given flavor; the bound property "dnDListenerAdapter"
	 * reports the new adapter.
	 */
	public void enableDnDSupport(DataFlavor dataFlavor) {
		_dataFlavor = dataFlavor;
		// Each call installs a new adapter; calling again replaces the old adapter in the field.
		setDnDListenerAdapter(new MutableListModelInJDnDBetterBoundJListDnDListenerAdapter(this));
	}

	/**
	 * Stops accepting drops and releases the clicked value.
	 */
	public void dispose() {
		// Before enableDnDSupport there is no adapter and so no drop target to switch off.
		if (_dnDListenerAdapter != null) {
			_dnDListenerAdapter.getDropTarget().setActive(false);
		}
		super.dispose();
	}

	public DataFlavor getDataFlavor() {
		return _dataFlavor;
	}

	public boolean isEditable() {
		return _editable;
	}

	/**
	 * A list that is not editable still starts drags, but accepts no drops.
	 */
	public void setEditable(boolean editable) {
		boolean oldValue = _editable;
		_editable = editable;
		// No event is sent when the value stays the same, because old and new are equal.
		firePropertyChange("editable", oldValue, editable);
	}

	private void setDnDListenerAdapter(IDnDListenerAdapter newValue) {
		IDnDListenerAdapter oldValue = _dnDListenerAdapter;
		_dnDListenerAdapter = newValue;
		// Listeners receive the previous adapter, which is null on the first enable.
		firePropertyChange("dnDListenerAdapter", oldValue, newValue);
	}
}
