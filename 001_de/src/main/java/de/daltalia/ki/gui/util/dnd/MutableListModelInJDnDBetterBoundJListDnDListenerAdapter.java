/*
 * Wires a list component up as both drag source and drop target, so that its elements can be
 * reordered, moved to another list or copied into one. A drag gesture picks the element under the
 * cursor and wraps it, together with this list's model, in an
 * ObjectWithMutableListModelTransferable. While dragging, the target accepts only when its list is
 * editable, the list's flavor is offered and the source allows copy or move. On drop, the
 * two-element array is unpacked and a drop index is worked out. The element is then either moved,
 * by changeIndex in the same model or moveTo across models, or copied by copy() and add(). The
 * list and model are looked up again through _dropTarget on each call rather than stored.
 */
package de.daltalia.ki.gui.util.dnd;

import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.list.IMutableListModel;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Drag and drop listener adapter that moves or copies the elements of the {@link IMutableListModel} of a
 * {@link JDnDBetterBoundJList}.
 */
public class MutableListModelInJDnDBetterBoundJListDnDListenerAdapter implements IDnDListenerAdapter {

	/**
	 *
	 * @param transferedObject
	 * @param transferedMutableListModel
	 * @param newIndex
	 * @return	true if copying was successful
	 */
	private boolean objectDroppedCopy(ICopyable transferedObject, IMutableListModel transferedMutableListModel,
			int newIndex) {
		IMutableListModel targetMutableListModel = this.getMutableListModel();
		// A new Hashtable is passed on each call, so nothing is shared between the copy calls of
		// separate drops.
		Object copyOfTransferedObject = transferedObject.copy(new Hashtable());

		// Acceptance is tested on the copy, not on the dragged element; a rejected copy is dropped
		// and the target list stays unchanged.
		if (!this.getMutableListModel().accept(copyOfTransferedObject)) {
			return false;
		}

		targetMutableListModel.add(newIndex, copyOfTransferedObject);

		return true;
	}

	/**
	 *
	 * @param transferedObject
	 * @param transferedMutableListModel
	 * @param newIndex
	 * @return	true if move was successful
	 */
	private boolean objectDroppedMove(ICopyable transferedObject, IMutableListModel transferedMutableListModel,
			int newIndex) {
		IMutableListModel targetMutableListModel = this.getMutableListModel();
		// Acceptance is checked before any change, so a rejected element leaves both source and
		// target models untouched.
		if (!this.getMutableListModel().accept(transferedObject)) {
			return false;
		}

		// Identity comparison: a drop back onto the same model instance is a reorder, not a
		// transfer between lists.
		if (transferedMutableListModel == targetMutableListModel) {
			/*
			 * Object is moved in the same list
			 */
			targetMutableListModel.changeIndex(transferedObject, newIndex);
			return true;
		} else {
			/*
			 * Object is moved from one list to the other
			 */
			transferedMutableListModel.moveTo(transferedObject, targetMutableListModel, newIndex);
			return true;
		}
	}

	private final DropTarget _dropTarget;

	private final DragSource _dragSource;

	public MutableListModelInJDnDBetterBoundJListDnDListenerAdapter(JDnDBetterBoundJList dnDBetterBoundJList) {
		// Defaults to allowing both copy and move gestures.
		this(dnDBetterBoundJList, DnDConstants.ACTION_COPY_OR_MOVE);
	}

	/**
	 *
	 * @param dnDBetterBoundJList
	 * @param defaultDragGestureRecognizerActions	Permitted actions: DnDConstants.ACTION_COPY, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_COPY_OR_MOVE, DnDConstants.ACTION_LINK, DnDConstants.ACTION_REFERENCE and DnDConstants.ACTION_NONE.
	 */
	public MutableListModelInJDnDBetterBoundJListDnDListenerAdapter(JDnDBetterBoundJList dnDBetterBoundJList, int defaultDragGestureRecognizerActions) {
		// The same list is registered as gesture component and drop target; getDnDBetterBoundJList
		// later recovers it from _dropTarget, so this constructor must have built the DropTarget
		// before any other method runs.
		_dragSource = new DragSource();
		_dragSource.createDefaultDragGestureRecognizer(dnDBetterBoundJList, defaultDragGestureRecognizerActions, this);
		_dropTarget = new DropTarget(dnDBetterBoundJList, this);
	}

	// @see java.awt.dnd.DragSourceListener#dragDropEnd(java.awt.dnd.DragSourceDropEvent)
	@Override
	public void dragDropEnd(DragSourceDropEvent dsde) {
		if (dsde.getDropSuccess()) {
			this.dragDropEndWithSuccess(dsde);
		}
	}

	private void dragDropEndWithSuccess(final DragSourceDropEvent dsde) {
	}

	// @see java.awt.dnd.DragSourceListener#dragEnter(java.awt.dnd.DragSourceDragEvent)
	@Override
	public void dragEnter(DragSourceDragEvent e) {
		DragSourceContext context = e.getDragSourceContext();
		//intersection of the users selected action, and the source and target actions
		int myaction = e.getDropAction();

		// Copy is tested before move, so a drop action with both bits set shows the copy cursor
		// here.
		if ((myaction & DnDConstants.ACTION_COPY) != 0) {
			context.setCursor(DragSource.DefaultCopyDrop);
		} else if ((myaction & DnDConstants.ACTION_MOVE) != 0) {
			context.setCursor(DragSource.DefaultMoveDrop);
		} else {
			context.setCursor(DragSource.DefaultCopyNoDrop);
		}
	}

	// @see java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent)
	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		dtde.acceptDrag(dtde.getDropAction());

		// The drag is re-judged on enter and on each dragOver, so acceptance follows the list's
		// current editable state.
		if (this.isDropOk(dtde)) {
			dtde.acceptDrag(dtde.getDropAction());
		} else {
			dtde.rejectDrag();
		}
	}

	// @see java.awt.dnd.DragSourceListener#dragExit(java.awt.dnd.DragSourceEvent)
	@Override
	public void dragExit(DragSourceEvent e) {

	}

	// @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
	@Override
	public void dragExit(DropTargetEvent dte) {

	}

	// @see java.awt.dnd.DragGestureListener#dragGestureRecognized(java.awt.dnd.DragGestureEvent)
	@Override
	public void dragGestureRecognized(DragGestureEvent dge) {

		Object dragObject = this.getGestureRecognizedObject(dge);

		// Null when the gesture did not start on a cell, in which case no drag is started.
		if (dragObject == null) {

			/*
			 * No Object was picked up for dragging
			 */

			return;
		}

		// The transferable carries this list's model so that the receiving list can tell a reorder
		// from a transfer.
		Transferable transferable = this.getTransferable(dge, dragObject);

		if (DragSource.isDragImageSupported()) {

			this.getDragSource().startDrag(dge, this.getDragCursor(dge), transferable, this);

		} else {

			this.getDragSource().startDrag(dge, this.getDragCursor(dge), transferable, this);

		}

	}

	// @see java.awt.dnd.DragSourceListener#dragOver(java.awt.dnd.DragSourceDragEvent)
	@Override
	public void dragOver(DragSourceDragEvent dsde) {

	}

	// @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
	@Override
	public void dragOver(DropTargetDragEvent dtde) {

		if (this.isDropOk(dtde)) {

			dtde.acceptDrag(dtde.getDropAction());

		} else {

			dtde.rejectDrag();

		}

	}

	// @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
	@Override
	public void drop(DropTargetDropEvent event) {
		try {
			Transferable transferable = event.getTransferable();

			// Only the flavor is checked at drop time; editability and the permitted actions were
			// checked during dragOver.
			if (isTransferableOk(event, transferable)) {

				// The drop must be accepted before the transfer data is read.
				event.acceptDrop(event.getDropAction());

				Object[] object = this.getObject(event, transferable);

				if ((object != null) && this.objectDropped(event, object)) {

					// Success is reported only when the array was read and the move or copy
					// succeeded; otherwise dropComplete(false) lets the source's dragDropEnd see a
					// failed drop.
					event.getDropTargetContext().dropComplete(true);
					return;

				}

				event.getDropTargetContext().dropComplete(false);
				return;

			}

			// Reached only when the list's flavor is not offered.
			event.rejectDrop();

		} catch (IOException exception) {

			// A failure while reading the transfer data rejects the drop instead of propagating
			// out of the event handler.
			exception.printStackTrace();
			System.err.println("Exception" + exception.getMessage());
			event.rejectDrop();

		} catch (UnsupportedFlavorException ufException) {

			ufException.printStackTrace();
			System.err.println("Exception" + ufException.getMessage());
			event.rejectDrop();

		}

	}

	// @see java.awt.dnd.DragSourceListener#dropActionChanged(java.awt.dnd.DragSourceDragEvent)
	@Override
	public void dropActionChanged(DragSourceDragEvent dsde) {

	}

	// @see java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent)
	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {

	}

	private final JDnDBetterBoundJList getDnDBetterBoundJList() {
		// The cast holds because the constructor passes a JDnDBetterBoundJList as the drop
		// target's component.
		return (JDnDBetterBoundJList) this._dropTarget.getComponent();
	}

	private Cursor getDragCursor(DragGestureEvent dge) {
		// Move is tested before copy, the reverse of dragEnter: a gesture whose action has both
		// the move and the copy bit set starts with the move cursor.
		if ((DnDConstants.ACTION_MOVE & dge.getDragAction()) != 0) {
			return DragSource.DefaultMoveDrop;
		} else if ((DnDConstants.ACTION_COPY & dge.getDragAction()) != 0) {
			return DragSource.DefaultCopyDrop;
		}

		return DragSource.DefaultCopyNoDrop;
	}

	public final DragSource getDragSource() {
		return this._dragSource;
	}

	public final DropTarget getDropTarget() {
		return this._dropTarget;
	}

	private Object getGestureRecognizedObject(DragGestureEvent dge) {

		Point dragPoint = dge.getDragOrigin();
		// The nearest cell is taken only when it holds the drag origin; otherwise (or for a negative
		// index) no cell lies under it, and null is returned.
		int index = this.getDnDBetterBoundJList().locationToIndex(dragPoint);

		// locationToIndex returns the nearest cell even for a point below the last row, so the
		// cell bounds are checked as well.
		if (index >= 0 && this.getDnDBetterBoundJList().getCellBounds(index, index).contains(dragPoint)) {

			return this.getMutableListModel().get(index);

		}

		return null;

	}

	private final IMutableListModel getMutableListModel() {
		// The cast requires the list's model to implement IMutableListModel.
		return (IMutableListModel) this.getDnDBetterBoundJList().getModel();
	}

	private Transferable getTransferable(DragGestureEvent dge, Object transferable) {

		// The list's own flavor is used here and in every drop check, so only lists sharing that
		// flavor can exchange elements.
		Transferable transferableAux = new ObjectWithMutableListModelTransferable(this.getDnDBetterBoundJList().getDataFlavor(), transferable,
				this.getMutableListModel());
		return transferableAux;

	}

	private boolean isDropOk(DropTargetDragEvent e) {
		// All three must hold: the list is editable, its flavor is offered, and the source permits
		// copy or move.
		return (this.getDnDBetterBoundJList().isEditable()) && (e.isDataFlavorSupported(this.getDnDBetterBoundJList().getDataFlavor()))
				&& (((e.getSourceActions() & (DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE)) != 0));
	}

	private boolean isTransferableOk(DropTargetDropEvent event, Transferable transferable) {
		return transferable.isDataFlavorSupported(this.getDnDBetterBoundJList().getDataFlavor());
	}

	private Object[] getObject(DropTargetDropEvent event, Transferable transferable) throws IOException, UnsupportedFlavorException {
		// With ObjectWithMutableListModelTransferable the result is an array of the dragged
		// element followed by its source model.
		return (Object[]) transferable.getTransferData(this.getDnDBetterBoundJList().getDataFlavor());
	}

	private boolean objectDropped(DropTargetDropEvent event, Object[] objectArray) {

		if (objectArray == null) {

			return false;

		}

		// Anything other than the element-and-model pair is refused.
		if (objectArray.length != 2) {

			return false;

		}

		ICopyable transferedObject = (ICopyable) objectArray[0];
		IMutableListModel transferedMutableListModel = (IMutableListModel) objectArray[1];

		Point dropPoint = event.getLocation();
		int index = this.getDnDBetterBoundJList().locationToIndex(dropPoint);

		// A drop with no cell found goes to the last index: an empty list gives max(0, -1) = 0,
		// and a list of 5 elements gives 4.
		if (index == -1) {

			index = Math.max(0, this.getMutableListModel().size() - 1);

		}

		// Move is tested before copy, so an action with both bits set is treated as a move.
		if ((event.getDropAction() & DnDConstants.ACTION_MOVE) != 0) {

			return this.objectDroppedMove(transferedObject, transferedMutableListModel, index);

		} else if ((event.getDropAction() & DnDConstants.ACTION_COPY) != 0) {

			return this.objectDroppedCopy(transferedObject, transferedMutableListModel, index);

		}

		// An action without copy or move, such as a link, fails the drop.
		return false;

	}

}
