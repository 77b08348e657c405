package de.daltalia.ki.mas.behaviour.reasoning;

import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The reasoning engines of an agent class together with the factory of new ones (activity
 * reasoning engines).
 */
public class ReasoningEngineDeclarationListAndFactory implements IMutableListModelAndFactory, Serializable {

	/**
	 * Final and created with this object, so both list getters always return this same list.
	 */
	private final ReasoningEngineDeclarationList _declarationList = new ReasoningEngineDeclarationList();

	public ReasoningEngineDeclarationList getDeclarationList() {
		return _declarationList;
	}

	public ActivityReasoningEngineDeclarationFactory getReasoningEngineDeclarationFactory() {
		return ActivityReasoningEngineDeclarationFactory.getInstance();
	}

	public IMutableListModel getMutableListModel() {
		return _declarationList;
	}

	public IObjectFactory getObjectFactory() {
		return getReasoningEngineDeclarationFactory();
	}

	/**
	 * @return the first engine; a new activity reasoning engine is added first if there is none
	 */
	public IReasoningEngineDeclaration getFirstDeclarationOrCreateNewIfEmpty() {
		// Asking for the first engine of an empty list adds one, so this getter can change the
		// list.
		if (_declarationList.isEmpty()) {
			_declarationList.add(getReasoningEngineDeclarationFactory().createDeclaration());
		}
		return (IReasoningEngineDeclaration) _declarationList.get(0);
	}

	/**
	 * Copies the engines into the given list and factory.
	 */
	public void copyInto(ReasoningEngineDeclarationListAndFactory into, Map objectMapping) {
		// Copies are appended in source order, after any engines the target already holds.
		for (Iterator it = _declarationList.iterator(); it.hasNext();) {
			into.getDeclarationList().add(((IDeclaration) it.next()).copy(objectMapping));
		}
	}

	/**
	 * Removes the engines.
	 */
	public void remove() {
		// Iterates over a snapshot, so the loop still works if removing an engine changes this
		// list.
		for (Iterator it = new ArrayList(_declarationList).iterator(); it.hasNext();) {
			((IDeclaration) it.next()).remove();
		}
		// Cleared afterwards, so the list ends up empty even for engines whose remove returned
		// early.
		_declarationList.clear();
	}

	public String toString() {
		return "Reasoning Engines";
	}
}
