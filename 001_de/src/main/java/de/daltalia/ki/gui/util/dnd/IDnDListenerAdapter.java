package de.daltalia.ki.gui.util.dnd;

import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

/**
 * Handles both sides of drag and drop for one component: it recognizes the drag gesture, follows
 * the drag as its source and receives drops as its target.
 */
public interface IDnDListenerAdapter extends DragGestureListener, DragSourceListener, DropTargetListener {

	/**
	 * @return the drag source that starts the drags of the component
	 */
	public DragSource getDragSource();

	/**
	 * @return the drop target installed on the component
	 */
	public DropTarget getDropTarget();
}
