/*
 * Keeps the end functions of one simulation declaration in a mutable list model, together with a
 * factory for new entries. Both getDeclarationList and getMutableListModel return the same list
 * instance, so an edit made through one is seen through the other.
 */
package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.util.factory.AbstractObjectFactory;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.DefaultMutableListModel;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.io.Serializable;

/**
 * The end functions of a simulation declaration (Boolean function call declarations) and the
 * factory of new, empty ones.
 */
public class EndFunctionDeclarationListAndFactory implements IMutableListModelAndFactory, Serializable {

	private final DefaultMutableListModel _declarationList = new DefaultMutableListModel();

	/**
	 * Each new entry is a function call declaration with the Boolean type as output, because a run
	 * tests every end function with executeForBoolean.
	 */
	private final IObjectFactory _objectFactory = new AbstractObjectFactory() {
		public Object createObject() {
			return FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(BooleanType.getInstance());
		}

		public String getName() {
			return "End Function";
		}
	};

	public IMutableListModel getDeclarationList() {
		return _declarationList;
	}

	public IMutableListModel getMutableListModel() {
		return _declarationList;
	}

	public IObjectFactory getObjectFactory() {
		return _objectFactory;
	}
}
