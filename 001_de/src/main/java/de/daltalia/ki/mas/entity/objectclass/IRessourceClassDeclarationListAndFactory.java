package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

/**
 * The ressource classes of a model (classes of passive objects).
 */
public interface IRessourceClassDeclarationListAndFactory extends IMutableListModelAndFactory {

	public IDeclarationList getDeclarationList();
}
