package de.daltalia.ki.mas.sim.listener;

import de.daltalia.ki.mas.behaviour.activityGraph.IActivityGraphLeaf;
import de.daltalia.ki.mas.entity.object.agent.IActivityAgent;

/**
 * An agent (the source) moved from one leaf of its activity graph to another. Either leaf may be
 * null, before the first and after the last leaf.
 */
public class CurrentActivityGraphLeafChangedEvent extends ActivityAgentEvent {

	private final IActivityGraphLeaf _oldActivityGraphLeaf;

	private final IActivityGraphLeaf _newActivityGraphLeaf;

	/**
	 * Leaves are kept as given. A null old leaf means the agent had none before, and a null new
	 * leaf means it has left the last one.
	 */
	public CurrentActivityGraphLeafChangedEvent(IActivityAgent activityAgent, IActivityGraphLeaf oldActivityGraphLeaf, IActivityGraphLeaf newActivityGraphLeaf) {
		super(activityAgent);
		_oldActivityGraphLeaf = oldActivityGraphLeaf;
		_newActivityGraphLeaf = newActivityGraphLeaf;
	}

	public IActivityGraphLeaf getOldActivityGraphLeaf() {
		return _oldActivityGraphLeaf;
	}

	public IActivityGraphLeaf getNewActivityGraphLeaf() {
		return _newActivityGraphLeaf;
	}
}
