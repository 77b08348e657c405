package de.daltalia.ki.util.list;

import de.daltalia.ki.util.factory.IObjectFactory;

/**
 * A list model together with the factory that creates the new elements of the list.
 */
public interface IMutableListModelAndFactory {

	/** @return the list */
	public IMutableListModel getMutableListModel();

	/** @return the factory of new elements of the list */
	public IObjectFactory getObjectFactory();
}
