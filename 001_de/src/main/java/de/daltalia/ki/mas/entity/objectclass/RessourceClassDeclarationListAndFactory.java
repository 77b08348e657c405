package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;

import java.io.Serializable;

/**
 * The implementation of {@link IRessourceClassDeclarationListAndFactory}.
 */
public class RessourceClassDeclarationListAndFactory implements IRessourceClassDeclarationListAndFactory, Serializable {

	private final DefaultDeclarationList _ressourceClassDeclarationList = new DefaultDeclarationList() {
		public boolean accept(Object object) {
			return object instanceof IObjectClassDeclaration;
		}
	};

	public IDeclarationList getDeclarationList() {
		return _ressourceClassDeclarationList;
	}

	public IMutableListModel getMutableListModel() {
		return _ressourceClassDeclarationList;
	}

	public IObjectFactory getObjectFactory() {
		return null;
	}
}
