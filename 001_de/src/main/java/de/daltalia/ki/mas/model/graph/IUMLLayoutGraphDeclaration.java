package de.daltalia.ki.mas.model.graph;

import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

import talnovel.mcge.net.INetGraphModel;

/**
 * A UML like diagram of a model: a node for every object class and user feature of the model, an
 * edge from each class to each user feature it has.
 */
public interface IUMLLayoutGraphDeclaration extends IDocumentableDeclaration, INetGraphModel {

	/**
	 * @return true once the layout is fixed
	 */
	public boolean isFixed();

	/**
	 * Fixes (true) or frees (false) the layout, so the nodes stop or resume moving.
	 */
	public void setFixed(boolean fixed);

	/**
	 * Adds the nodes and edges of classes and features the diagram does not show yet and drops
	 * those of removed ones.
	 */
	public void update();
}
