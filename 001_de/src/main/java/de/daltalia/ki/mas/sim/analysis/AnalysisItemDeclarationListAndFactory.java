/*
 * Holds the items of one analysis and is also the factory of new ones, so this one object answers
 * as list model and as object factory. getAnalysisItemDeclarationList, getDeclarationList and
 * getMutableListModel return the same list.
 */
package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.io.Serializable;

/**
 * The items of an analysis and the factory of new ones.
 */
public class AnalysisItemDeclarationListAndFactory extends AbstractDeclarationFactory implements IMutableListModelAndFactory, Serializable {

	private final DefaultDeclarationList _analysisItemDeclarationList = new DefaultDeclarationList() {
		// Answers true only for analysis items.
		public boolean accept(Object object) {
			return object instanceof IAnalysisItemDeclaration;
		}
	};

	public DefaultDeclarationList getAnalysisItemDeclarationList() {
		return _analysisItemDeclarationList;
	}

	public DefaultDeclarationList getDeclarationList() {
		return _analysisItemDeclarationList;
	}

	/**
	 * The new item is not put into the list; creating and adding are separate steps.
	 */
	public IAnalysisItemDeclaration createAnalysisItemDeclaration() {
		return new AnalysisItemDeclaration();
	}

	public IDeclaration createDeclaration() {
		return createAnalysisItemDeclaration();
	}

	public IMutableListModel getMutableListModel() {
		return _analysisItemDeclarationList;
	}

	public IObjectFactory getObjectFactory() {
		return this;
	}

	public String getName() {
		return "Items";
	}
}
