package de.daltalia.ki.mas.model;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A declaration list of a model together with the factory of its new elements.
 */
public class DeclarationListAndFactory implements IMutableListModelAndFactory, Serializable {

	private final SimulationElementDeclarationList _declarationList;

	/**
	 * May be null, as for the user interfaces; getObjectFactory then returns null.
	 */
	private final AbstractDeclarationFactory _declarationFactory;

	private final String _name;

	/**
	 * @param name the name of the list, e.g. shown in the model tree
	 * @param elementClass the type of the declarations of the list
	 * @param declarationFactory the factory of new declarations, may be null
	 */
	public DeclarationListAndFactory(String name, Class elementClass, AbstractDeclarationFactory declarationFactory) {
		_name = name;
		// The list accepts only instances of elementClass, subtypes included.
		_declarationList = new SimulationElementDeclarationList(elementClass);
		_declarationFactory = declarationFactory;
	}

	public String toString() {
		return _name;
	}

	public SimulationElementDeclarationList getDeclarationList() {
		return _declarationList;
	}

	public IMutableListModel getMutableListModel() {
		return _declarationList;
	}

	public IObjectFactory getObjectFactory() {
		return _declarationFactory;
	}

	/**
	 * Removes the declarations of the list.
	 */
	public void removeAll() {
		removeAll(_declarationList);
	}

	static void removeAll(IMutableListModel declarationList) {
		// Iterates a copy, since removing a declaration may take it out of the list while the loop
		// runs.
		for (Iterator it = new ArrayList(declarationList).iterator(); it.hasNext();) {
			((IDeclaration) it.next()).remove();
		}
		// Clearing afterwards leaves the list empty even when a remove left its declaration in it.
		declarationList.clear();
	}
}
