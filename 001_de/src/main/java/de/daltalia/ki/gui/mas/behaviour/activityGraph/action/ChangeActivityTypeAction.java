package de.daltalia.ki.gui.mas.behaviour.activityGraph.action;

import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclarationTypeable;

import java.awt.Rectangle;
import java.util.Iterator;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.fig.IFigObject;

/**
 * Gives the selected typeable activities of a graph a type (activity, state, signal in, signal
 * out).
 */
public class ChangeActivityTypeAction extends AbstractBoundAction {

	private final IActivityGraphNodeDeclarationTypeable.Type _type;

	private final JGraph _graph;

	public ChangeActivityTypeAction(IActivityGraphNodeDeclarationTypeable.Type type, JGraph graph) {
		// The action is named after the type it sets.
		super(type.getName());
		_type = type;
		_graph = graph;
	}

	public void doit() {
		// Selected figures that are not typeable activities, such as rule arrows, are skipped.
		for (Iterator it = _graph.getSelection().getAllFigs(); it.hasNext();) {
			IFigObject fig = (IFigObject) it.next();
			if (fig.getNetObject() instanceof IActivityGraphNodeDeclarationTypeable) {
				((IActivityGraphNodeDeclarationTypeable) fig.getNetObject()).setType(_type);
				if (fig instanceof IFigNode) {
					// setting the bounds again builds the outline of the new type
					Rectangle r = fig.getBounds();
					((IFigNode) fig).setBounds(r.x, r.y, r.width, r.height);
				}
			}
		}
		// One repaint after all selected activities are changed.
		_graph.damagedAll();
	}
}
