package de.daltalia.ki.util.list;

import java.util.List;

import javax.swing.ListModel;

/**
 * A list that is also a ListModel: every change of the list is announced to the
 * ListDataListeners, so a JList or a tree showing the list follows it.
 */
public interface IMutableListModel extends ListModel, List {

	/**
	 * @param object an object that should be added to this list
	 * @return true if the object may be an element of this list
	 */
	public boolean accept(Object object);

	/**
	 * Moves an element of this list to a new index; the other elements keep their order.
	 *
	 * @param object an element of this list
	 * @param newIndex the index of the element after the move
	 */
	public void changeIndex(Object object, int newIndex);

	/**
	 * Removes an element from this list and inserts it into another list.
	 *
	 * @param object an element of this list
	 * @param targetList the list the element moves to
	 * @param index the index of the element in the target list
	 */
	public void moveTo(Object object, IMutableListModel targetList, int index);
}
