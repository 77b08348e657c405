package de.daltalia.ki.util.list;

import de.daltalia.ki.util.event.ListDataMulticaster;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * An {@link IMutableListModel} that keeps its elements in another list (an ArrayList unless one is
 * given, e.g. a synchronized list). Each change fires a ListDataEvent. The listeners are held
 * weakly ({@link ListDataMulticaster}), so a listener must be referenced by its owner. Two models
 * are equal only if they are the same object.
 */
public class DefaultMutableListModel extends AbstractList implements IMutableListModel {

	/** The list holding the elements. */
	private final List _list;

	/**
	 * Transient: listeners are not serialized, so a deserialized model starts without any. Null
	 * means no listener is registered.
	 */
	private transient ListDataListener _listDataListener = null;

	public DefaultMutableListModel() {
		this(new ArrayList());
	}

	/**
	 * @param list the list that holds the elements; it is used, not copied
	 */
	public DefaultMutableListModel(List list) {
		_list = list;
	}

	public boolean accept(Object object) {
		return true;
	}

	public void add(int index, Object element) {
		_list.add(index, element);
		// modCount lets the AbstractList iterators detect changes and fail fast.
		modCount++;
		fireIntervalAdded(index, index);
	}

	public void addListDataListener(ListDataListener listener) {
		_listDataListener = ListDataMulticaster.add(_listDataListener, listener);
	}

	public void changeIndex(Object object, int newIndex) {
		// For an object not in the list, indexOf gives -1 and remove(-1) throws
		// IndexOutOfBoundsException.
		final int oldIndex = indexOf(object);
		if (oldIndex == newIndex) {
			return;
		}
		// newIndex counts in the list after the removal. In [a,b,c,d], moving b to 3 gives
		// [a,c,d,b]. Listeners get a removal and then an addition.
		remove(oldIndex);
		add(newIndex, object);
	}

	public void clear() {
		final int size = _list.size();
		if (size == 0) {
			return;
		}
		_list.clear();
		modCount++;
		// One event covers the whole range; an empty list fires nothing.
		fireIntervalRemoved(0, size - 1);
	}

	public boolean equals(Object object) {
		// Identity equality replaces the List contract of equal contents, so two models with the
		// same elements stay distinct; hashCode must match it.
		return this == object;
	}

	protected void fireContentsChanged(int index0, int index1) {
		if (_listDataListener != null) {
			_listDataListener.contentsChanged(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index0, index1));
		}
	}

	protected void fireIntervalAdded(int index0, int index1) {
		if (_listDataListener != null) {
			_listDataListener.intervalAdded(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index0, index1));
		}
	}

	protected void fireIntervalRemoved(int index0, int index1) {
		if (_listDataListener != null) {
			_listDataListener.intervalRemoved(new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index0, index1));
		}
	}

	public Object get(int index) {
		return _list.get(index);
	}

	public Object getElementAt(int index) {
		return get(index);
	}

	public int getSize() {
		return size();
	}

	public int hashCode() {
		return System.identityHashCode(this);
	}

	public void moveTo(Object object, IMutableListModel targetList, int index) {
		// remove(Object) goes through the iterator and so through remove(int), which fires the
		// removal event. The object is added to targetList even if it was not in this list.
		remove(object);
		targetList.add(index, object);
	}

	public Object remove(int index) {
		final Object removed = _list.remove(index);
		modCount++;
		fireIntervalRemoved(index, index);
		return removed;
	}

	public void removeListDataListener(ListDataListener listener) {
		_listDataListener = ListDataMulticaster.remove(_listDataListener, listener);
	}

	public Object set(int index, Object element) {
		// Replacing an element is not a structural change, so modCount stays unchanged.
		final Object old = _list.set(index, element);
		fireContentsChanged(index, index);
		return old;
	}

	public int size() {
		return _list.size();
	}

	/**
	 * Sorts the elements and announces the whole list as changed.
	 */
	public void sort(Comparator comparator) {
		// The sort works on a copy and writes back through _list.set, not set, so listeners get
		// one event instead of one per element.
		final Object[] elements = _list.toArray();
		java.util.Arrays.sort(elements, comparator);
		for (int i = 0; i < elements.length; i++) {
			_list.set(i, elements[i]);
		}
		// Counted as a change, so open iterators fail rather than see the new order.
		modCount++;
		if (elements.length > 0) {
			fireContentsChanged(0, elements.length - 1);
		}
	}
}
