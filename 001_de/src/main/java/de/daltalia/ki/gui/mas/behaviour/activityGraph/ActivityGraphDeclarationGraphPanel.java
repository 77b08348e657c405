package de.daltalia.ki.gui.mas.behaviour.activityGraph;

import de.daltalia.ki.gui.mas.behaviour.activityGraph.fig.FigActivityGraphNodeDeclarationFactory;
import de.daltalia.ki.gui.mas.behaviour.activityGraph.fig.FigActivityGraphRuleDeclarationFactory;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;

import java.awt.BorderLayout;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.core.JGraphEditor;

/**
 * Editor of an activity graph on the graph editor: the activities as nodes, the rules as arrows.
 * The figures are kept in the figure mapper of the editor context, so they keep their places
 * while the model is open (and are saved with it).
 */
public class ActivityGraphDeclarationGraphPanel extends JPanelWithGUISeSAmDeclaration {

	/**
	 * Graph editor drawing activities and rules.
	 */
	private static class ActivityGraphEditor extends JGraphEditor {
		/**
		 * Nodes and arrows of the graph are always built by these two factories.
		 */
		protected JGraph makeGraph() {
			return new JGraph(this, FigActivityGraphNodeDeclarationFactory.getInstance(),
					FigActivityGraphRuleDeclarationFactory.getInstance());
		}
	}

	private final ActivityGraphEditor _graphEditor = new ActivityGraphEditor();

	private IActivityGraphDeclaration _composedActivityDeclaration;

	private IActivityAgentClassDeclaration _activityAgentClassDeclaration;

	public ActivityGraphDeclarationGraphPanel() {
		super();
		setLayout(new BorderLayout());
		add(_graphEditor, BorderLayout.CENTER);
	}

	public JGraph getGraph() {
		return _graphEditor.getGraph();
	}

	public IActivityGraphDeclaration getComposedActivityDeclaration() {
		return _composedActivityDeclaration;
	}

	/**
	 * Shows the activity graph.
	 */
	public void setComposedActivityDeclaration(IActivityGraphDeclaration composedActivityDeclaration) {
		IActivityGraphDeclaration oldValue = _composedActivityDeclaration;
		_composedActivityDeclaration = composedActivityDeclaration;
		// A null declaration clears the graph; damagedAll repaints all of it, not only changed
		// parts.
		getGraph().setNetGraphModel(composedActivityDeclaration);
		getGraph().damagedAll();
		firePropertyChange("composedActivityDeclaration", oldValue, composedActivityDeclaration);
	}

	public IActivityAgentClassDeclaration getActivityAgentClassDeclaration() {
		return _activityAgentClassDeclaration;
	}

	/**
	 * @param activityAgentClassDeclaration the agent class whose behaviour the graph is
	 */
	public void setActivityAgentClassDeclaration(IActivityAgentClassDeclaration activityAgentClassDeclaration) {
		IActivityAgentClassDeclaration oldValue = _activityAgentClassDeclaration;
		_activityAgentClassDeclaration = activityAgentClassDeclaration;
		firePropertyChange("activityAgentClassDeclaration", oldValue, activityAgentClassDeclaration);
	}

	/**
	 * The graph takes the figure mapper of the context; a graph already shown is shown again
	 * with the context's figures.
	 */
	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		// The model is detached before the figure mapper is swapped and attached again after it,
		// so its figures are looked up in the new mapper. A null context or the same mapper leaves
		// the graph as it is.
		if (guiSeSAmDeclaration != null && getGraph().getFigMapper() != guiSeSAmDeclaration.getFigMapper()) {
			getGraph().setNetGraphModel(null);
			getGraph().setFigMapper(guiSeSAmDeclaration.getFigMapper());
			getGraph().setNetGraphModel(_composedActivityDeclaration);
		}
		// The superclass gets the context only after the graph uses its mapper.
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}

	public void dispose() {
		// The model is detached first, so the editor is disposed without a model attached.
		getGraph().setNetGraphModel(null);
		_graphEditor.dispose();
		super.dispose();
	}
}
