package de.daltalia.ki.mas.entity.object;

import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.event.StateChangeMulticaster;

import java.util.Iterator;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A list of object instance declarations, e.g. the start objects of a world. Change listeners
 * hear of every change of the list.
 */
public class ObjectInstanceDeclarationList extends DefaultDeclarationList
{
	/**
	 * Not serialized: a deserialized list has no listeners until they are added again.
	 */
	private transient ChangeListener _changeListener = null;

	public ObjectInstanceDeclarationList()
	{
		super();
	}

	public void add(int index, Object element)
	{
		// Listeners hear of the change after the element is in the list.
		super.add(index, element);
		fireStateChanged();
	}

	public Object remove(int index)
	{
		// Listeners hear of the change after the element has left the list.
		final Object element = super.remove(index);
		fireStateChanged();
		return element;
	}

	public boolean accept(Object object)
	{
		// Only object instance declarations are accepted.
		return object instanceof IObjectInstanceDeclaration;
	}

	public void addChangeListener(ChangeListener listener)
	{
		_changeListener = StateChangeMulticaster.add(_changeListener, listener);
	}

	public void removeChangeListener(ChangeListener listener)
	{
		_changeListener = StateChangeMulticaster.remove(_changeListener, listener);
	}

	private void fireStateChanged()
	{
		if (_changeListener != null)
			_changeListener.stateChanged(new ChangeEvent(this));
	}

	/**
	 * Adds copies of the declarations of this list to the given list.
	 */
	public void copyInto(ObjectInstanceDeclarationList dstList, Map objectMapping)
	{
		// Appends after what dstList holds. One mapping serves all the copies, so references
		// between the copied declarations point at copies.
		for (Iterator it = iterator(); it.hasNext();)
			dstList.add(((IDeclaration) it.next()).copy(objectMapping));
	}
}
