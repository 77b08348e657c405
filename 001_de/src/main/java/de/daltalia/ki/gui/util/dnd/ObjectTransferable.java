package de.daltalia.ki.gui.util.dnd;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import junit.framework.Assert;

/**
 *
 * Default transferable implementation that wraps an object as a transferable.<br>
 * It transfers a reference to this java virtual machine ({@link ObjectDataFlavor} or its derivatives).<br>
 * <br>
 * Transferable uses {@link #_flavors}.<br>
 * Arbitrary objects can be represented through this {@link Transferable}.<br>
 * In order of use, check out the corresponding {@link ObjectDataFlavor}s and their derivatives.<br>
 *
 *
 */
public class ObjectTransferable implements Transferable, ClipboardOwner {

	// @invar \result != null
	private final DataFlavor[] _flavors;

	/**
	 * Object to act as a {@link Transferable} for
	 */
	private Object _object;

	/**
	 * Create a {@code Transferable} with the given {@code object}
	 * 
	 * @pre	object != null
	 * @param dataFlavor the only supported data flavor
	 * @param object the source object for data transfer
	 */
	public ObjectTransferable(DataFlavor dataFlavor, Object object) {
		// Exactly one flavor is supported, which is why isDataFlavorSupported looks only at index
		// 0.
		_flavors = new DataFlavor[] { dataFlavor };

		_object = object;
	}

	/**
	 * {@link Transferable#getTransferData(DataFlavor)}
	 * 
	 * <br>Returns an object which represents the data to be transferred. The class of the object returned is defined by the representation class
	 * of the flavor.
	 * 
	 * @post	this.isDataFlavorSupported(flavor) ==> \result != null
	 * 
	 * @throws IOException if the data is no longer available in the requested flavor
	 * @throws UnsupportedFlavorException if the requested data flavor is not supported.
	 * 
	 */
	@Override
	public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (this.isDataFlavorSupported(flavor)) {
			return this.getTransferredData();
		}

		throw new UnsupportedFlavorException(flavor);
	}

	/**
	 * Returns an array of DataFlavor objects indicating the flavors the data can be provided in. The array should be ordered according to
	 * preference for providing the data (from most richly descriptive to least descriptive).
	 * 
	 * @invar	\result != null
	 * @invar	\result.length >= 1
	 * 
	 */
	@Override
	public synchronized DataFlavor[] getTransferDataFlavors() {
		// The internal array itself is returned, so changing it changes which flavor is supported.
		return this._flavors;
	}

	/**
	 * The transferred data
	 * 
	 * @post	\result == _object
	 * 
	 * @return	the transferred data
	 */
	protected Object getTransferredData() {
		return this._object;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// The equals of the requested flavor is the one called. A null flavor throws a
		// NullPointerException. With ObjectDataFlavor, the request matches when its class is
		// assignable from the offered one.
		return flavor.equals(this._flavors[0]);
	}

	/**
	 * {@link ClipboardOwner#lostOwnership(Clipboard, Transferable)}
	 * 
	 * @pre	clipboard != null
	 * @pre	contents != null
	 */
	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
		Assert.assertSame(this, contents);

		lostOwnershipIntern();
	}

	private void lostOwnershipIntern() {
		// After this the held object is null, so later transfers yield null (or [null, model] in
		// the subclass).
		this._object = null;
	}

	@Override
	protected void finalize() throws Throwable {

		this.lostOwnershipIntern();

		super.finalize();
	}

}
