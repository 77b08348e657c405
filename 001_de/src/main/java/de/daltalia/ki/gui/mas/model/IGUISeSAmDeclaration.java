package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.util.declaration.IDeclarationFrameFactory;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.tree.ISeSAmDeclarationTreeModel;

import java.awt.Container;

import talnovel.mcge.fig.IFigMapper;

/**
 * The editor's context of one model: the model declaration, its tree, the factory of the
 * windows, the manager of the panel and action factories and the figures of the graphs.
 */
public interface IGUISeSAmDeclaration {

	/**
	 * The model has two declarations here; getSeSAmModelDeclaration returns the model-level one as
	 * a separate type.
	 */
	public ISeSAmDeclaration getSeSAmDeclaration();

	public ISeSAmModelDeclaration getSeSAmModelDeclaration();

	public ISeSAmDeclarationTreeModel getSeSAmDeclarationTreeModel();

	/**
	 * The factory that opens declaration windows; JInternalFrameFactory is one implementation.
	 */
	public IDeclarationFrameFactory getFrameFactory();

	/**
	 * The order in which factories are added decides which one answers for an object; see
	 * PanelActionFactoryManager.
	 */
	public PanelActionFactoryManager getPanelActionFactoryManager();

	/**
	 * @return the figures of the nodes and edges of the model's graphs, shared by all graph editors
	 */
	public IFigMapper getFigMapper();

	/**
	 * Shows the exception to the user in a dialog over the parent.
	 */
	public void showException(String title, Throwable exception, Container parent);
}
