package de.daltalia.ki.gui.util.dnd;

import de.daltalia.ki.util.list.IMutableListModel;

import java.awt.datatransfer.DataFlavor;

/**
 *
 * Transferable implementation which wraps references an Object {@link ObjectTransferable} and additionally references a {@link IMutableListModel}
 * .
 * 
 *
 */
public class ObjectWithMutableListModelTransferable extends ObjectTransferable {

	/**
	 * The source {@link IMutableListModel}
	 * 
	 * @invar	\result != null
	 * @invar	\result.contains(_object)
	 */
	private IMutableListModel _mutableListModel;

	public ObjectWithMutableListModelTransferable(DataFlavor dataFlavor, Object object, IMutableListModel mutableListModel) {
		super(dataFlavor, object);

		this._mutableListModel = mutableListModel;
	}

	// @see ObjectTransferable#getTransferredData()
	@Override
	protected Object getTransferredData() {
		// A new array is built on every call. Its order [element, source model] and length 2 are
		// what the drop handler checks before casting.
		return new Object[] { super.getTransferredData(), this._mutableListModel };
	}

}
