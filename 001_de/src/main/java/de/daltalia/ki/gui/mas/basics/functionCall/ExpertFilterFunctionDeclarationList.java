/*
 * Supplies the function declarations an expression editor may offer: every declaration from the
 * global manager, followed by the user functions of the set model declaration, if one is set. It
 * also carries an object class declaration that callers read and set. Copies share both references
 * with the original.
 */
package de.daltalia.ki.gui.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationList;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Iterator;
import java.util.Map;

/**
 * The library functions and the user functions of a model; the list is built again on each call,
 * so it shows the model's current user functions.
 */
public class ExpertFilterFunctionDeclarationList implements IExpertFilterFunctionDeclarationListAble {

	private IObjectClassDeclaration _objectClassDeclaration;

	private ISeSAmModelDeclaration _seSAmModelDeclaration;

	public IFunctionDeclarationList getFunctionDeclarationList() {
		FunctionDeclarationList functionDeclarationList = new FunctionDeclarationList();
		// Global declarations go in first and the model's user functions after them; without a
		// model only the global ones are returned.
		for (Iterator it = FunctionDeclarationListManager.getAllFunctionDeclarationList().iterator(); it.hasNext();) {
			functionDeclarationList.add(it.next());
		}
		if (_seSAmModelDeclaration != null) {
			for (Iterator it = _seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory()
					.getUserFunctionDeclarationList().iterator(); it.hasNext();) {
				functionDeclarationList.add(it.next());
			}
		}
		return functionDeclarationList;
	}

	public IObjectClassDeclaration getObjectClassDeclaration() {
		return _objectClassDeclaration;
	}

	public void setObjectClassDeclaration(IObjectClassDeclaration objectClassDeclaration) {
		_objectClassDeclaration = objectClassDeclaration;
	}

	public void setSeSAmModelDeclaration(ISeSAmModelDeclaration seSAmModelDeclaration) {
		_seSAmModelDeclaration = seSAmModelDeclaration;
	}

	/**
	 * The copy refers to the same model and object class.
	 */
	public ICopyable copy(Map objectMapping) {
		ExpertFilterFunctionDeclarationList copy = new ExpertFilterFunctionDeclarationList();
		copyInto(copy, objectMapping);
		return copy;
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		// intoObject must be an ExpertFilterFunctionDeclarationList or the cast throws
		// ClassCastException; objectMapping is not consulted, so both fields are shared, not
		// mapped.
		ExpertFilterFunctionDeclarationList into = (ExpertFilterFunctionDeclarationList) intoObject;
		into._objectClassDeclaration = _objectClassDeclaration;
		into._seSAmModelDeclaration = _seSAmModelDeclaration;
	}
}
