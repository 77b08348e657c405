package de.daltalia.ki.mas.entity.objectclass.worldclass;

import de.daltalia.ki.mas.entity.objectclass.agentclass.AgentClassDeclarationList;
import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;

import java.io.Serializable;

/**
 * The implementation of {@link IWorldClassDeclarationListAndFactory}; new world classes are
 * activity world classes.
 */
public class WorldClassDeclarationListAndFactory extends AbstractDeclarationFactory implements IWorldClassDeclarationListAndFactory, Serializable {

	private final AgentClassDeclarationList _worldClassDeclarationList = new AgentClassDeclarationList() {
		public boolean accept(Object object) {
			return object instanceof IWorldClassDeclaration;
		}
	};

	public AgentClassDeclarationList getDeclarationList() {
		return _worldClassDeclarationList;
	}

	public AgentClassDeclarationList getWorldClassDeclarationList() {
		return _worldClassDeclarationList;
	}

	public IWorldClassDeclaration createWorldClassDeclaration() {
		return ActivityWorldClassDeclarationFactory.createActivityWorldClassDeclaration();
	}

	public IDeclaration createDeclaration() {
		return createWorldClassDeclaration();
	}

	public IMutableListModel getMutableListModel() {
		return _worldClassDeclarationList;
	}

	public IObjectFactory getObjectFactory() {
		return this;
	}
}
