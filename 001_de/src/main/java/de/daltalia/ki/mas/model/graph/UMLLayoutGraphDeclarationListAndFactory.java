package de.daltalia.ki.mas.model.graph;

import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The UML diagrams of a model (one list per model) and the factory of new ones.
 */
public final class UMLLayoutGraphDeclarationListAndFactory extends AbstractDeclarationFactory implements IMutableListModelAndFactory {

	private static final Map _instances = new WeakHashMap();

	/**
	 * The model itself is not held, as it is the weak key of this list in the cache.
	 */
	private final ISeSAmModelDeclaration _seSAmModelDeclaration;

	private final DefaultDeclarationList _declarationList = new DefaultDeclarationList() {
		public boolean accept(Object object) {
			return object instanceof IUMLLayoutGraphDeclaration;
		}
	};

	private UMLLayoutGraphDeclarationListAndFactory(ISeSAmDeclaration seSAmDeclaration) {
		_seSAmModelDeclaration = seSAmDeclaration.getSeSAmModelDeclaration();
	}

	/**
	 * @return the diagrams of the model
	 */
	public static synchronized UMLLayoutGraphDeclarationListAndFactory getInstance(ISeSAmDeclaration seSAmDeclaration) {
		UMLLayoutGraphDeclarationListAndFactory instance = (UMLLayoutGraphDeclarationListAndFactory) _instances.get(seSAmDeclaration);
		if (instance == null) {
			instance = new UMLLayoutGraphDeclarationListAndFactory(seSAmDeclaration);
			_instances.put(seSAmDeclaration, instance);
		}
		return instance;
	}

	public DefaultDeclarationList getDeclarationList() {
		return _declarationList;
	}

	/**
	 * @return a new diagram of the current classes and features of the model
	 */
	public IUMLLayoutGraphDeclaration createUMLLayoutGraphDeclaration() {
		return new UMLLayoutGraphDeclaration(_seSAmModelDeclaration);
	}

	public IDeclaration createDeclaration() {
		return createUMLLayoutGraphDeclaration();
	}

	public IMutableListModel getMutableListModel() {
		return _declarationList;
	}

	public IObjectFactory getObjectFactory() {
		return this;
	}
}
