package de.daltalia.ki.gui.util;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.gui.util.bound.ClickedOnElementEvent;
import de.daltalia.ki.gui.util.bound.ClickedOnElementListener;
import de.daltalia.ki.gui.util.dnd.JDnDBetterBoundJList;
import de.daltalia.ki.gui.util.dnd.ObjectDataFlavor;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.DefaultMutableListModel;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

import junit.framework.Assert;

/**
 * A list component that shows his elements and lets you choose these by
 * clicking. Allows multiselection via shiftkey or strg-I-like. Under the list
 * are 2 buttons: a "New" and a "Remove"-button. This Panel is delegated the
 * IMutableListModel to edit the list. You can supply a IObjectFactory to create
 * the new items, see addNewItem.
 */
public class JEditMutableListPanel extends JDisposeablePanel {
	
	/**
	 * The ObjectFactory to create new elements see addnewItem.
	 */
	private IObjectFactory _objectFactory;
	
	/**
	 * The ListSelectionListener on the JList.
	 */
	private ListSelectionListener selectionListener;
	
	/**
	 * Handles the events of the buttons and the JList.
	 */
	private final IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * IvjEventHandler lets this object handle events.
	 */
	class IvjEventHandler
			implements ClickedOnElementListener, java.awt.event.ActionListener, java.beans.PropertyChangeListener, javax.swing.event.ListSelectionListener {
		/**
		 * Forwards all events to the specific event handler methods.
		 */
		@Override
		public void actionPerformed(final java.awt.event.ActionEvent e) {
			if (e.getSource() == JEditMutableListPanel.this.getJButtonNew()) {
				JEditMutableListPanel.this.addNewItem(e);
			} else if (e.getSource() == JEditMutableListPanel.this.getJButtonRemove()) {
				JEditMutableListPanel.this.pressedRemoveButton();
			}
		}
		
		@Override
		public void doubleClick(final ClickedOnElementEvent event) {
			if (event.getSource() == JEditMutableListPanel.this.getJList()) {
				JEditMutableListPanel.this.editItemIntern();
			}
		}
		
		@Override
		public void popupClick(final ClickedOnElementEvent event) {
			if (event.getSource() == JEditMutableListPanel.this.getJList()) {
				JEditMutableListPanel.this.popupItemIntern();
			}
		}
		
		/**
		 * Forwards all events to the specific event handler methods.
		 */
		@Override
		public void propertyChange(final java.beans.PropertyChangeEvent e) {
			// Each listed JList property is refired from this panel under the same name, so
			// listeners can observe the panel instead of the inner list.
			if ((e.getSource() == JEditMutableListPanel.this.getJList()) && (e.getPropertyName().equals("dnDListenerAdapter"))) {
				java.beans.PropertyChangeEvent changeEvent = e;
				JEditMutableListPanel.this.firePropertyChange("dnDListenerAdapter", changeEvent.getOldValue(), changeEvent.getNewValue());
			}
			if ((e.getSource() == JEditMutableListPanel.this.getJList()) && (e.getPropertyName().equals("cellRenderer"))) {
				java.beans.PropertyChangeEvent changeEvent = e;
				JEditMutableListPanel.this.firePropertyChange("cellRenderer", changeEvent.getOldValue(), changeEvent.getNewValue());
			}
			if ((e.getSource() == JEditMutableListPanel.this.getJList()) && (e.getPropertyName().equals("clickedPoint"))) {
				java.beans.PropertyChangeEvent changeEvent = e;
				JEditMutableListPanel.this.firePropertyChange("clickedPoint", changeEvent.getOldValue(), changeEvent.getNewValue());
			}
			if ((e.getSource() == JEditMutableListPanel.this.getJList()) && (e.getPropertyName().equals("selectedIndex"))) {
				java.beans.PropertyChangeEvent changeEvent = e;
				JEditMutableListPanel.this.firePropertyChange("selectedIndex", changeEvent.getOldValue(), changeEvent.getNewValue());
			}
			if ((e.getSource() == JEditMutableListPanel.this.getJList()) && (e.getPropertyName().equals("model"))) {
				java.beans.PropertyChangeEvent changeEvent = e;
				JEditMutableListPanel.this.firePropertyChange("model", changeEvent.getOldValue(), changeEvent.getNewValue());
			}
			if ((e.getSource() == JEditMutableListPanel.this.getJList()) && (e.getPropertyName().equals("selectedValue"))) {
				java.beans.PropertyChangeEvent changeEvent = e;
				JEditMutableListPanel.this.firePropertyChange("selectedValue", changeEvent.getOldValue(), changeEvent.getNewValue());
			}
			if ((e.getSource() == JEditMutableListPanel.this.getJList()) && (e.getPropertyName().equals("clickedValue"))) {
				java.beans.PropertyChangeEvent changeEvent = e;
				JEditMutableListPanel.this.firePropertyChange("clickedValue", changeEvent.getOldValue(), changeEvent.getNewValue());
			}
			if ((e.getSource() == JEditMutableListPanel.this.getJList()) && (e.getPropertyName().equals("selectionEmpty"))) {
				java.beans.PropertyChangeEvent changeEvent = e;
				JEditMutableListPanel.this.firePropertyChange("selectionEmpty", changeEvent.getOldValue(), changeEvent.getNewValue());
			}
			if ((e.getSource() == JEditMutableListPanel.this.getJList()) && (e.getPropertyName().equals("selectionModel"))) {
				JEditMutableListPanel.this.firePropertyChange("selectionModel", e.getOldValue(), e.getNewValue());
			}
		}
		
		@Override
		public void valueChanged(final javax.swing.event.ListSelectionEvent e) {
			if (e.getSource() == JEditMutableListPanel.this.getJList()) {
				JEditMutableListPanel.this.eventJListValueChanged(e);
			}
		}
	}
	
	/**
	 * A private inner class implementation of the ListSelectionListener
	 * interface. This class is needed for proper event propagation out of this
	 * GUI component.
	 */
	private class ListSelectionHandler implements javax.swing.event.ListSelectionListener, java.io.Serializable {
		ListSelectionHandler() {
			super();
		}
		
		/**
		 * Called whenever the value of the selection changes.
		 * 
		 * @param e
		 *            the event that characterizes the change.
		 */
		@Override
		public void valueChanged(final javax.swing.event.ListSelectionEvent e) {
			// The indices from the selection model event are passed on unchanged, with this panel
			// as the new source.
			fireSelectionValueChanged(e.getFirstIndex(), e.getLastIndex(), e.getValueIsAdjusting());
		}
	}
	
	/**
	 * TransferHandler to let the JEditMutableListPanel be a DnD Source and
	 * allow Copy & Paste with the Transferable CopyArrayTransferable.
	 */
	private final static class JEditMutableListPanelTransferHandler extends javax.swing.TransferHandler {
		/**
		 * The only supported DataFlavor.
		 */
		private final java.awt.datatransfer.DataFlavor _dataFlavor;
		
		/**
		 * Internal class for the Transfer of an Array of Objects via DnD or
		 * Copy & Paste.
		 */
		private final static class CopyArrayTransferable implements java.awt.datatransfer.Transferable, java.awt.datatransfer.ClipboardOwner {
			/**
			 * The DataFlavors which can only contain the _dataFlavor of the
			 * JEditMutableListPanelTransferHandler.
			 */
			private final DataFlavor[] _flavors;
			
			/**
			 * The Array of Objects which is always an array of ICopyable.
			 */
			private Object[] _oArray;
			
			/**
			 * Creates a new CopyArrayTransferable for the parameters.
			 * 
			 * @param dataFlavor
			 *            the supported DataFlavor which can only contain the _dataFlavor of the
			 * JEditMutableListPanelTransferHandler.
			 * @param array
			 *            The Array of Objects which is always an array of
			 *            ICopyable.
			 */
			public CopyArrayTransferable(final java.awt.datatransfer.DataFlavor dataFlavor, final Object[] array) {
				// The array is copied when the transfer is created, so later edits to the source
				// list do not change what is pasted.
				_oArray = deepCopyArray(array);
				_flavors = new DataFlavor[] { dataFlavor };
			}
			
			/**
			 * Returns a (deep)copied array of the parameter.
			 * 
			 * @param oArray
			 *            some Array of Objects
			 * @return (deep)copied array of oArray
			 */
			private static Object[] deepCopyArray(final Object[] oArray) {
				try {
					// The clone keeps the runtime component type of the array, so the result has
					// the same array class as the input. Each slot is then replaced by its copy.
					Object[] copyArray = oArray.clone();
					// deep-copy ...
					Map map = new HashMap();
					for (int i = 0; i < oArray.length; i++) {
						// Every element must be an ICopyable. Any other element raises a
						// ClassCastException, which is rethrown unchecked.
						copyArray[i] = ((ICopyable) oArray[i]).copy(map);
					}
					return copyArray;
				} catch (Throwable t) {
					// Rethrows any Throwable unchanged without declaring it. The caller sees the
					// original exception type.
					throw sneakyThrow(t);
				}
			}
			
			/**
			 * 
			 * Returns an object which represents the data to be transferred.
			 * The class of the object returned is defined by the
			 * representation class of the flavor.
			 * 
			 * @param flavor
			 *            the requested flavor for the data
			 * @see DataFlavor#getRepresentationClass
			 * @exception IOException
			 *                if the data is no longer available in the
			 *                requested flavor.
			 * @exception UnsupportedFlavorException
			 *                if the requested data flavor is not supported.
			 */
			@Override
			public synchronized Object getTransferData(final DataFlavor flavor) throws java.awt.datatransfer.UnsupportedFlavorException, java.io.IOException {
				if (isDataFlavorSupported(flavor)) {
					// Each request gets a fresh deep copy, so repeated pastes or drops never share
					// objects with each other or with the held array.
					return deepCopyArray(_oArray);
				}
				throw new java.awt.datatransfer.UnsupportedFlavorException(flavor);
			}
			
			/**
			 * Returns an array of DataFlavor objects indicating the flavors the
			 * data can be provided in. The array should be ordered according to
			 * preference for providing the data (from most richly descriptive
			 * to least descriptive).
			 * 
			 * @return an array of data flavors in which this data can be
			 *         transferred
			 */
			@Override
			public synchronized DataFlavor[] getTransferDataFlavors() {
				return _flavors;
			}
			
			/**
			 * Returns whether or not the specified data flavor is supported for
			 * this object.
			 * 
			 * @param flavor
			 *            the requested flavor for the data
			 * @return boolean indicating whether or not the data flavor is
			 *         supported
			 */
			@Override
			public boolean isDataFlavorSupported(final DataFlavor flavor) {
				// Only the single flavor given at construction is accepted.
				return flavor.equals(_flavors[0]);
			}
			
			/**
			 * Removes the copied Objects and releases the array.
			 */
			private void lostOwnershipIntern() {
				// The null check keeps the release idempotent when both lostOwnership and finalize
				// run.
				if (_oArray != null) {
					// remove the copied Objects
					removeCopiedArray(_oArray);
				}
				// After release, _oArray is null. getTransferData would then fail with a
				// NullPointerException in deepCopyArray.
				_oArray = null;
			}
			
			/**
			 * Removes the array of copied oArray with calling the remove() on
			 * all IRemoveables.
			 * 
			 * @param oArray
			 *            the Array of copied Objects
			 */
			private void removeCopiedArray(final Object[] oArray) {
				for (int i = 0; i < oArray.length; i++) {
					if (oArray[i] instanceof IRemoveable) {
						((IRemoveable) oArray[i]).remove();
					}
				}
			}
			
			/**
			 * Implementation of ClipboardOwner Interfaces.
			 * 
			 * @see ClipboardOwner#lostOwnership(Clipboard, Transferable)
			 */
			@Override
			public void lostOwnership(final Clipboard clipboard, final Transferable contents) {
				// Make sure that the parameter contents is the "this"
				Assert.assertSame(this, contents);
				// remove the copied Objects
				lostOwnershipIntern();
			}
			
			/**
			 * @see Object#finalize()
			 */
			@Override
			protected void finalize() throws Throwable {
				// remove the copied Objects
				lostOwnershipIntern();
				super.finalize();
			}
			
			private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
				// The unchecked cast to T lets a checked Throwable pass through a method with no
				// throws clause. The return type exists only so callers can write "throw
				// sneakyThrow(t)".
				throw (T) t;
			}
		}
		
		/**
		 * Creates a new JEditMutableListPanelTransferHandler and sets his
		 * data-flavor.
		 * 
		 * @param dataFlavor
		 *            the data-flavor
		 */
		public JEditMutableListPanelTransferHandler(final java.awt.datatransfer.DataFlavor dataFlavor) {
			_dataFlavor = dataFlavor;
		}
		
		/**
		 * Creates a new JEditMutableListPanelTransferHandler and sets his
		 * data-flavor.
		 * 
		 * @param c
		 *            the class this data-flavor contains
		 */
		public JEditMutableListPanelTransferHandler(final Class c) {
			this(ObjectDataFlavor.getDataFlavor(c));
			// The flavor is built before the assertion, because the this() call must come first.
			// The class must be an array type.
			Assert.assertTrue(c.isArray());
		}
		
		/**
		 * @see javax.swing.TransferHandler#createTransferable(javax.swing.JComponent)
		 */
		@Override
		protected java.awt.datatransfer.Transferable createTransferable(JComponent c) {
			// walk along the super-components until it is the JEditMutableListPanel
			while (!(c instanceof JEditMutableListPanel)) {
				Assert.assertNotNull(c);
				c = (JComponent) c.getParent();
			}
			final JEditMutableListPanel editMutableListPanel = (JEditMutableListPanel) c;
			// An empty selection yields null, which TransferHandler treats as nothing to transfer.
			if (editMutableListPanel.isSelectionEmpty()) {
				return null;
			}
			Object[] selectedValues = editMutableListPanel.getSelectedValues();
			return new CopyArrayTransferable(_dataFlavor, selectedValues);
		}
		
		/**
		 * @see javax.swing.TransferHandler#importData(javax.swing.JComponent,
		 *      java.awt.datatransfer.Transferable)
		 */
		@Override
		public boolean importData(JComponent c, final Transferable t) {
			// walk along the super-components until it is the JEditMutableListPanel
			while (!(c instanceof JEditMutableListPanel)) {
				Assert.assertNotNull(c);
				c = (JComponent) c.getParent();
			}
			final JEditMutableListPanel dstEditMutableListPanel = (JEditMutableListPanel) c;
			
			try {
				// test if the Transferable t contains data with the supported
				// DataFlavor
				if (!t.isDataFlavorSupported(_dataFlavor)) {
					return false;
				}
				// get the transfered data
				Object[] oArray = (Object[]) t.getTransferData(_dataFlavor);
				// add all items with add() to the dstEditMutableListPanel
				for (int i = 0; i < oArray.length; i++) {
					// Items are added directly to the model without the isEditable check that
					// addItem performs. A model that is not an IMutableListModel makes this throw
					// a NullPointerException.
					dstEditMutableListPanel.getMutableListModel().add(oArray[i]);
				}
				return true;
			} catch (final java.awt.datatransfer.UnsupportedFlavorException e) {
				e.printStackTrace(System.err);
				return false;
			} catch (final java.io.IOException e) {
				e.printStackTrace(System.err);
				return false;
			}
		}
		
		/**
		 * @see javax.swing.TransferHandler#canImport(javax.swing.JComponent,
		 *      DataFlavor[])
		 */
		@Override
		public boolean canImport(final JComponent c, final DataFlavor[] transferFlavors) {
			return super.canImport(c, transferFlavors);
		}
		
		/**
		 * @see javax.swing.TransferHandler#getSourceActions(javax.swing.JComponent)
		 */
		@Override
		public int getSourceActions(final JComponent c) {
			// The source offers both copy and move. Removing the moved items from the source is
			// not handled here.
			return javax.swing.TransferHandler.COPY_OR_MOVE;
		}
	}
	
	/**
	 * The JButton for new elements.
	 */
	private javax.swing.JButton ivjJButtonNew = null;
	
	/**
	 * The JButton for remove elements.
	 */
	private javax.swing.JButton ivjJButtonRemove = null;
	
	/**
	 * The JPanel with the JButtons
	 */
	private javax.swing.JPanel ivjJPanelButtons = null;
	
	/**
	 * The JList.
	 */
	private JDnDBetterBoundJList ivjJList = null;
	
	/**
	 * @return the visibleRowCount property of the JList that displays the
	 *         cells.
	 */
	public int getVisibleRowCount() {
		return ivjJList.getVisibleRowCount();
	}
	
	/**
	 * Sets the visibleRowCount property, which has different meanings
	 * depending on the layout orientation: In a VERTICAL layout, it specifies
	 * how many rows to display without a scroller. In a VERTICAL_WRAP layout,
	 * it specifies the preferred number of rows to display. In a
	 * HORIZONTAL_WRAP layout it specifies the preferred number of columns. See
	 * getScrollableTracksViewportHeight for how this property effects
	 * scrolling. See getVisibleRowCount for a complete description of how the
	 * JList lays out text when this value changes.
	 * 
	 * @param visibleRowCount
	 *            value an int specifying the preferred number of rows to
	 *            display
	 */
	public void setVisibleRowCount(final int visibleRowCount) {
		ivjJList.setVisibleRowCount(visibleRowCount);
	}
	
	/**
	 * The JScrollPane to show the JList.
	 */
	private javax.swing.JScrollPane ivjJScrollPaneJList = null;
	
	/**
	 * The value of the buttonPaneAvailible property.
	 */
	private boolean fieldButtonPaneAvailible = true;
	
	/**
	 * The value of the arrowsAvailible property.
	 */
	private boolean _arrowsAvailible = false;
	
	/**
	 * Creates the panel and initializes its components.
	 */
	public JEditMutableListPanel() {
		super();
		initialize();
	}
	
	/**
	 * Adds the given Object to the list model and selects it. Does nothing if
	 * the list is not editable.
	 */
	public void addItem(final Object newObject) {
		// test if the component is editable
		if (isEditable()) {
			// add the newObj
			getMutableListModel().add(newObject);
			// select the newObj
			setSelectedValue(newObject);
		}
	}
	
	/**
	 * 
	 * @param l
	 *            javax.swing.event.ListSelectionListener
	 */
	public void addListSelectionListener(final javax.swing.event.ListSelectionListener l) {
		// A single relay handler is registered on the selection model only once, when the first
		// listener is added. It is never removed, even after all listeners are removed.
		if (selectionListener == null) {
			selectionListener = new ListSelectionHandler();
			// The handler is bound to the selection model current at that moment. Selection models
			// set later through setSelectionModel are not relayed.
			getSelectionModel().addListSelectionListener(selectionListener);
		}
		listenerList.add(javax.swing.event.ListSelectionListener.class, l);
	}
	
	/**
	 * "New"-Button pressed. With the shift key held down the new item is
	 * edited after creation.
	 * 
	 * @param evt
	 *            the action-event
	 */
	protected void addNewItem(final java.awt.event.ActionEvent evt) {
		try {
			// Holding Shift while pressing "New" opens the new item for editing after it is
			// created.
			this.addNewItem((evt.getModifiers() & ActionEvent.SHIFT_MASK) != 0);
		} catch (final Exception e) {
			// Creation errors are printed and swallowed, so a failing factory leaves the list
			// unchanged.
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates a new item. The new Item could be edited after Creation.
	 * 
	 * @param editAfterCreate
	 *            if editItem() should be called after creation of the new Item.
	 * @throws Exception
	 *             if it could not be created
	 */
	public void addNewItem(final boolean editAfterCreate) throws Exception {
		// test if the component is editable
		if (isEditable()) {
			// create the new object
			Object newItem = createItem();
			// A null result, for example when no object factory is set, adds nothing.
			if (newItem != null) {
				// add it
				addItem(newItem);
				if (editAfterCreate) {
					// let it be edited
					editItem(newItem);
				}
			}
		}
	}
	
	/**
	 * Clears the selection
	 */
	public void clearSelection() {
		getJList().clearSelection();
	}
	
	/**
	 * Creates a new Item with the object factory, or returns null if there is
	 * no object factory.
	 * 
	 * @return the new created Item
	 * @throws Exception
	 */
	protected Object createItem() throws Exception {
		if (getObjectFactory() != null) {
			return getObjectFactory().createObject();
		}
		return null;
	}
	
	/**
	 * Disposes the JList and this panel.
	 */
	@Override
	public void dispose() {
		getJList().dispose();
		super.dispose();
	}
	
	/**
	 * Edits the given Object.
	 */
	public void editItem(final Object obj) {
	}
	
	/**
	 * Item gets edited. Called by event-handler.
	 */
	protected void editItemIntern() {
		editItem(getJList().getClickedValue());
	}
	
	/**
	 * Enables the DnD support with the given DataFlavor to the JList. Install a
	 * TransferHandler.
	 */
	public void enableDnDSupport(final java.awt.datatransfer.DataFlavor dataFlavor) {
		// install a special TranserHandler
		getJList().setTransferHandler(new JEditMutableListPanelTransferHandler(dataFlavor));
		// enable DnD
		getJList().enableDnDSupport(dataFlavor);
	}
	
	/**
	 * Called when the selection of the JList changes; does nothing by default.
	 */
	protected void eventJListValueChanged(final javax.swing.event.ListSelectionEvent listSelectionEvent) {
	}
	
	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type. The event instance is lazily created.
	 * 
	 * @see javax.swing.event.EventListenerList
	 */
	protected void fireSelectionValueChanged(final int firstIndex, final int lastIndex, final boolean isAdjusting) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		javax.swing.event.ListSelectionEvent e = null;
		// The listener list stores (class, listener) pairs, so the step is 2 and the class sits at
		// even indices. Listeners are notified from last to first, and one event object is shared
		// by all of them.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == javax.swing.event.ListSelectionListener.class) {
				if (e == null) {
					e = new javax.swing.event.ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
				}
				((javax.swing.event.ListSelectionListener) listeners[i + 1]).valueChanged(e);
			}
		}
	}
	
	/**
	 * 
	 * @return javax.swing.ListCellRenderer
	 */
	public javax.swing.ListCellRenderer getCellRenderer() {
		return getJList().getCellRenderer();
	}
	
	/**
	 * Returns the Point (in the coordinate system of this component) of the
	 * mouse click to the JList.
	 * 
	 * @return the Point (in the coordinate system of this component) of the
	 *         mouse click to the JList
	 */
	public Point getClickedPoint() {
		return SwingUtilities.convertPoint(getJList(), getJList().getClickedPoint(), this);
		
	}
	
	/**
	 * @see JDnDBetterBoundJList#getClickedValue()
	 */
	public Object getClickedValue() {
		return getJList().getClickedValue();
	}
	
	/**
	 * @return the DataFlavor of the JList
	 */
	public java.awt.datatransfer.DataFlavor getDataFlavor() {
		return getJList().getDataFlavor();
	}
	
	/**
	 * @return the item count
	 */
	public int getItemCount() {
		return getJList().getItemCount();
	}
	
	/**
	 * Returns the value of ivjJButtonNew.
	 * 
	 * @return the value of ivjJButtonNew
	 */
	private javax.swing.JButton getJButtonNew() {
		if (ivjJButtonNew == null) {
			ivjJButtonNew = new JButton();
			ivjJButtonNew.setMnemonic('n');
			ivjJButtonNew.setText("New");
		}
		return ivjJButtonNew;
	}
	
	/**
	 * Returns the value of ivjJButtonRemove.
	 * 
	 * @return the value of ivjJButtonRemove
	 */
	private javax.swing.JButton getJButtonRemove() {
		if (ivjJButtonRemove == null) {
			ivjJButtonRemove = new JButton();
			ivjJButtonRemove.setMnemonic('r');
			ivjJButtonRemove.setText("Remove");
		}
		return ivjJButtonRemove;
	}
	
	/**
	 * Returns the value of ivjJList.
	 * 
	 * @return the value of ivjJList
	 */
	protected JDnDBetterBoundJList getJList() {
		if (ivjJList == null) {
			ivjJList = new JDnDBetterBoundJList();
			// set the visibleCount to 10
			setVisibleRowCount(10);
		}
		return ivjJList;
	}
	
	/**
	 * Return the JPanelButtons property value.
	 * 
	 * @return the JPanelButtons property value
	 */
	private javax.swing.JPanel getJPanelButtons() {
		if (ivjJPanelButtons == null) {
			ivjJPanelButtons = ButtonBarFactory.buildAddRemoveRightBar(getJButtonNew(), getJButtonRemove());
			ivjJPanelButtons.setBorder(Borders.createEmptyBorder("1dlu,2dlu,2dlu,2dlu"));
		}
		return ivjJPanelButtons;
	}
	
	/**
	 * removes the arrows up and down the buttons of ivjJpanelButtons.
	 */
	private void removeArrowsToJPanelButtons() {
		// Removes the component at index 2, which assumes the up and down box was appended after
		// the two buttons. This must stay in step with addArrowsToJPanelButtons.
		getJPanelButtons().remove(2);
	}
	
	/**
	 * adds the arrows up and down to change the order of the list of the
	 * buttons of ivjJpanelButtons.
	 */
	private void addArrowsToJPanelButtons() {
		final javax.swing.plaf.basic.BasicArrowButton upBasicArrowButton = new javax.swing.plaf.basic.BasicArrowButton(javax.swing.SwingConstants.NORTH);
		final javax.swing.plaf.basic.BasicArrowButton downBasicArrowButton = new javax.swing.plaf.basic.BasicArrowButton(javax.swing.SwingConstants.SOUTH);
		upBasicArrowButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				// change the order with -1 ...
				changeOrder(-1);
			}
		});
		downBasicArrowButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				// change the order with 1 ...
				changeOrder(1);
			}
		});
		final javax.swing.Box updownPanel = javax.swing.Box.createVerticalBox();
		updownPanel.add(upBasicArrowButton);
		updownPanel.add(downBasicArrowButton);
		// The box height is reduced from the New button height by half of its bottom inset, so the
		// two arrows line up with the buttons.
		updownPanel.setPreferredSize(new java.awt.Dimension(updownPanel.getPreferredSize().width, getJButtonNew().getPreferredSize().height
				- (getJButtonNew().getInsets().bottom / 2)));
		((FormLayout) getJPanelButtons().getLayout()).appendColumn(FormFactory.RELATED_GAP_COLSPEC);
		((FormLayout) getJPanelButtons().getLayout()).appendColumn(new ColumnSpec("pref"));
		// Column 6 comes from the two appended columns, a gap and "pref", which follow the
		// existing columns of the button bar.
		getJPanelButtons().add(updownPanel, new CellConstraints(6, 1));
	}
	
	/**
	 * Change the Order of list model elements.
	 * 
	 * @param delta
	 *            I.e. changeOrder(1) will let the objects be one position
	 *            later.
	 */
	protected void changeOrder(final int delta) {
		if (!isSelectionEmpty()) {
			IMutableListModel mutableList = getMutableListModel();
			// get the selectedValues
			Object[] selectedValues = getSelectedValues();
			if (delta > 0) {
				// switch the elements
				for (int i = 0; i < selectedValues.length * 0.5; i++) {
					Object dummy = selectedValues[i];
					selectedValues[i] = selectedValues[selectedValues.length - i - 1];
					selectedValues[selectedValues.length - i - 1] = dummy;
				}
			}
			for (int i = 0; i < selectedValues.length; i++) {
				final Object selectedValue = selectedValues[i];
				// get its current index
				final int oldIndex = mutableList.indexOf(selectedValue);
				// Moving past the end wraps the element to index 0, and moving before the start
				// wraps it to the last index. For example, with size 5 and delta 1, the element at
				// index 4 goes to index 0.
				if (oldIndex + delta >= mutableList.size()) {
					// change the index to the first position
					mutableList.changeIndex(selectedValue, 0);
				} else if (oldIndex + delta < 0) {
					// change the index to the last position
					mutableList.changeIndex(selectedValue, mutableList.size() - 1);
				} else {
					// move the value by delta
					mutableList.changeIndex(selectedValue, oldIndex + delta);
				}
			}
			// select the elements but don't reassign the selectedValues, via
			// setSelectedValues
			boolean shouldScroll = true;
			// Selection is restored by value, not by index, because every moved value has a new
			// index. Scrolling brings the topmost moved value into view.
			setSelectedValues(selectedValues, shouldScroll);
		}
	}
	
	/**
	 * setSelectedValues without reassign the selectedValues,
	 * 
	 * @param shouldScroll
	 *            if the JList should scroll to the smallest selected index.
	 */
	public void setSelectedValues(final Object[] selectedValues, final boolean shouldScroll) {
		int[] selectedIndices = new int[selectedValues.length];
		IMutableListModel mutableList = getMutableListModel();
		// the smallest index which should be displayed
		int smallestIndex = Integer.MAX_VALUE;
		for (int i = 0; i < selectedIndices.length; i++) {
			// Values not in the model give index -1, which also becomes the smallest index to
			// scroll to.
			int selectedIndex = mutableList.indexOf(selectedValues[i]);
			selectedIndices[i] = selectedIndex;
			if (smallestIndex > selectedIndex) {
				smallestIndex = selectedIndex;
			}
		}
		getJList().setSelectedIndices(selectedIndices);
		// ensure the smallest Index is visible
		if (shouldScroll && selectedIndices.length > 0) {
			getJList().ensureIndexIsVisible(smallestIndex);
		}
	}
	
	/**
	 * Returns the value of ivjJScrollPaneJList.
	 * 
	 * @return the value of ivjJScrollPaneJList
	 */
	private javax.swing.JScrollPane getJScrollPaneJList() {
		if (ivjJScrollPaneJList == null) {
			ivjJScrollPaneJList = new javax.swing.JScrollPane(getJList());
		}
		return ivjJScrollPaneJList;
	}
	
	/**
	 * Returns all of the currently objects in the list as a new array.
	 * 
	 * @return an array of objects
	 * @see JDnDBetterBoundJList#getListDataAsArray()
	 */
	public Object[] getListDataAsArray() {
		return getJList().getListDataAsArray();
	}
	
	/**
	 * 
	 * @return javax.swing.ListModel
	 */
	public javax.swing.ListModel getModel() {
		return getJList().getModel();
	}
	
	/**
	 * @return the mutableListModel or null
	 */
	public IMutableListModel getMutableListModel() {
		// Returns null for models that are not an IMutableListModel. Callers such as addItem,
		// removeItem and changeOrder then throw a NullPointerException.
		javax.swing.ListModel listModel = getModel();
		if (listModel instanceof IMutableListModel) {
			return (IMutableListModel) listModel;
		}
		return null;
	}
	
	/**
	 * Accessor-Method
	 * 
	 * @return the objectFactory
	 */
	public IObjectFactory getObjectFactory() {
		return _objectFactory;
	}
	
	/**
	 * @see JList#getSelectedIndex()
	 */
	/**
	 * Returns the smallest selected cell index; <i>the selection</i> when only
	 * a single item is selected in the list. When multiple items are selected,
	 * it is simply the smallest selected index.
	 * 
	 * @return the smallest selected cell index
	 * @see #getSelectedValue
	 */
	public int getSelectedIndex() {
		return getJList().getSelectedIndex();
	}
	
	/**
	 * @see JList#getSelectedValue()
	 */
	/**
	 * Returns the value for the smallest selected cell index; <i>the selected
	 * value</i> when only a single item is selected in the list. When multiple
	 * items are selected, it is simply the value for the smallest selected
	 * index. Returns null if there is no selection.
	 * 
	 * @return the first selected value
	 */
	public Object getSelectedValue() {
		return getJList().getSelectedValue();
	}
	
	/**
	 * Returns an array of all of the selected values, in increasing order based
	 * on their indices in the list.
	 * 
	 * @return the selected values or an empty array if nothing is selected
	 * @see #getSelectedValue
	 */
	public Object[] getSelectedValues() {
		return getJList().getSelectedValues();
	}
	
	/**
	 * @see JList#isSelectionEmpty()
	 */
	/**
	 * Returns true if nothing is selected.
	 * 
	 * @return true if nothing is selected
	 * @see #getSelectedValue
	 */
	public boolean isSelectionEmpty() {
		return getJList().isSelectionEmpty();
	}
	
	/**
	 * 
	 * @return int
	 */
	public int getSelectionMode() {
		return getJList().getSelectionMode();
	}
	
	/**
	 * 
	 * @return javax.swing.ListSelectionModel
	 */
	public javax.swing.ListSelectionModel getSelectionModel() {
		return getJList().getSelectionModel();
	}
	
	/**
	 * Initializes connections.
	 */
	private void initConnections() {
		getJButtonNew().addActionListener(ivjEventHandler);
		getJButtonRemove().addActionListener(ivjEventHandler);
		getJList().addPropertyChangeListener(ivjEventHandler);
		getJList().addClickedOnElementListener(ivjEventHandler);
		getJList().addListSelectionListener(ivjEventHandler);
	}
	
	/**
	 * Initializes the components.
	 */
	private void initialize() {
		/* Set the Layout */
		FormLayout layout = new FormLayout("default:grow", "fill:default:grow, default");
		this.setLayout(layout);
		CellConstraints cc = new CellConstraints();
		// Row 1 grows and fills, so the scrolled list takes all extra space. The buttons stay at
		// their preferred height in row 2.
		this.add(getJScrollPaneJList(), cc.xy(1, 1, "fill, fill"));
		this.add(getJPanelButtons(), cc.xy(1, 2));
		// Listeners are attached before setModel, so the "model" property change is relayed to
		// listeners of this panel.
		initConnections();
		// A default mutable model is installed so that add and remove work before any model is
		// supplied.
		setModel(new DefaultMutableListModel());
		// register of JList and this for tooltips
		javax.swing.ToolTipManager.sharedInstance().registerComponent(getJList());
		javax.swing.ToolTipManager.sharedInstance().registerComponent(this);
	}
	
	/**
	 * @return the buttonPaneAvailible property.
	 */
	public boolean isButtonPaneAvailible() {
		return fieldButtonPaneAvailible;
	}
	
	/**
	 * @see #setEditable(boolean)
	 * @return true if the list is editable
	 */
	public boolean isEditable() {
		return getJList().isEditable();
	}
	
	/**
	 * @see javax.swing.JList#locationToIndex(Point)
	 */
	public int locationToIndex(final Point point) {
		return getJList().locationToIndex(point);
	}
	
	/**
	 * Shows a popupmenu for the given Object and (x,y).
	 */
	public void popupItem(final Object clickedObject, final int clickedPointX, final int clickedPointY) {
	}
	
	/**
	 * Shows the popup for the clicked item. Called by event-handler.
	 */
	protected void popupItemIntern() {
		if (isEditable()) {
			// The point is converted into this panel's coordinates before it is passed to
			// popupItem.
			final Point point = this.getClickedPoint();
			popupItem(getClickedValue(), point.x, point.y);
		}
	}
	
	/**
	 * "Remove"-Button pressed.
	 */
	protected void pressedRemoveButton() {
		// The smallest selected index is read before removal, because removing items changes or
		// clears the selection.
		int firstMinSelectionIndex = getJList().getMinSelectionIndex();
		Object[] selectedValues = getJList().getSelectedValues();
		for (int i = 0; i < selectedValues.length; i++) {
			removeItem(selectedValues[i]);
		}
		// A new selection is chosen only when removal left nothing selected, for example when the
		// list is not editable and nothing was removed but the selection had been empty.
		if (getJList().isSelectionEmpty()) {
			if ((getModel().getSize() == 0)) {
				clearSelection();
			} else {
				// Selects the element just above the first removed position, clamped to the range
				// 0 to size-1. For example, if min index 3 was removed from a list now of size 2,
				// index min(1, 2) = 1 is selected. If min index 0 was removed, index 0 is
				// selected.
				setSelectedValue(getModel().getElementAt(Math.min(getModel().getSize() - 1, Math.max(firstMinSelectionIndex - 1, 0))));
			}
		}
	}
	
	/**
	 * Removes the given Object from the list. Does nothing if the list is not
	 * editable.
	 */
	public void removeItem(final Object obj) {
		// test if the component is editable
		if (isEditable()) {
			getMutableListModel().remove(obj);
		}
	}
	
	/**
	 * 
	 * @param l
	 *            javax.swing.event.ListSelectionListener
	 */
	public void removeListSelectionListener(final javax.swing.event.ListSelectionListener l) {
		listenerList.remove(javax.swing.event.ListSelectionListener.class, l);
	}
	
	/**
	 * 
	 * @param buttonPaneAvailible
	 */
	public void setButtonPaneAvailible(final boolean buttonPaneAvailible) {
		if (buttonPaneAvailible != fieldButtonPaneAvailible) {
			if (buttonPaneAvailible) {
				// The panel is re-added to row 2, the same cell initialize places it in.
				this.add(getJPanelButtons(), new CellConstraints(1, 2));
				this.invalidate();
			} else {
				this.remove(getJPanelButtons());
				this.invalidate();
			}
			boolean oldValue = fieldButtonPaneAvailible;
			fieldButtonPaneAvailible = buttonPaneAvailible;
			firePropertyChange("buttonPaneAvailible", Boolean.valueOf(oldValue), Boolean.valueOf(buttonPaneAvailible));
		}
	}
	
	/**
	 * 
	 * @param newValue
	 *            javax.swing.ListCellRenderer
	 */
	public void setCellRenderer(final javax.swing.ListCellRenderer newValue) {
		getJList().setCellRenderer(newValue);
	}
	
	/**
	 * Sets the editable property and shows or hides the button pane
	 * accordingly.
	 * 
	 * @param editable
	 *            true if the list should be editable.
	 */
	public void setEditable(final boolean editable) {
		boolean oldValue = isEditable();
		getJList().setEditable(editable);
		// Editability also toggles the button pane. Turning editing off hides New and Remove.
		setButtonPaneAvailible(editable);
		firePropertyChange("editable", Boolean.valueOf(oldValue), Boolean.valueOf(editable));
	}
	
	/**
	 * Sets the list data from the given Iterator.
	 */
	public void setListData(final Iterator it) throws IllegalArgumentException {
		getJList().setListData(it);
	}
	
	/**
	 * 
	 * @param listData
	 *            java.util.List
	 */
	public void setListData(final java.util.List listData) throws IllegalArgumentException {
		getJList().setListData(listData);
	}
	
	public void setListDataAsIterator(final Iterator iterator) throws IllegalArgumentException {
		getJList().setListData(iterator);
	}
	
	public void setModel(final javax.swing.ListModel model) {
		getJList().setModel(model);
	}
	
	/**
	 * Accessor-Method
	 * 
	 * @param newMutableListModel
	 *            the mutableListModel to set
	 */
	public void setMutableListModel(final IMutableListModel newMutableListModel) {
		this.setModel(newMutableListModel);
	}
	
	/**
	 * set the mutableListModel und objectFactory by using the
	 * IMutableListModelAndFactory object.
	 * 
	 * @param mutableListModelAndFactory
	 */
	public void setMutableListModelAndFactory(final IMutableListModelAndFactory mutableListModelAndFactory) {
		setMutableListModel(mutableListModelAndFactory.getMutableListModel());
		setObjectFactory(mutableListModelAndFactory.getObjectFactory());
	}
	
	/**
	 * 
	 * @param newObjectFactory
	 */
	public void setObjectFactory(final IObjectFactory newObjectFactory) {
		_objectFactory = newObjectFactory;
	}
	
	public void setSelectedIndex(final int index) {
		getJList().setSelectedIndex(index);
	}
	
	/**
	 * @see JList#setSelectedValue(Object, boolean)
	 */
	public void setSelectedValue(final Object value) {
		getJList().setSelectedValue(value);
	}
	
	/**
	 * 
	 * @param selectionMode
	 *            int
	 */
	public void setSelectionMode(final int selectionMode) {
		getJList().setSelectionMode(selectionMode);
	}
	
	/**
	 * 
	 * @param selectionModel
	 *            javax.swing.ListSelectionModel
	 */
	public void setSelectionModel(final javax.swing.ListSelectionModel selectionModel) {
		getJList().setSelectionModel(selectionModel);
	}
	
	/**
	 * Accessor-Method
	 * 
	 * @param arrowsAvailible
	 *            the arrowsAvailible to set
	 */
	public void setArrowsAvailible(final boolean arrowsAvailible) {
		// change only if the state of arrowAvailible changed
		boolean oldValue = isArrowsAvailible();
		// The guard keeps removeArrowsToJPanelButtons from removing index 2 when no arrows were
		// added.
		if (oldValue != arrowsAvailible) {
			if (arrowsAvailible) {
				addArrowsToJPanelButtons();
			} else {
				removeArrowsToJPanelButtons();
			}
			_arrowsAvailible = arrowsAvailible;
		}
	}
	
	/**
	 * Accessor-Method
	 * 
	 * @return the arrowsAvailible
	 */
	public boolean isArrowsAvailible() {
		return _arrowsAvailible;
	}
}
