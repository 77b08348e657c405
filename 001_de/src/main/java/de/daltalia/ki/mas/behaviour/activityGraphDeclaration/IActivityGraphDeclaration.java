package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.behaviour.rule.IActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import java.util.Iterator;

import talnovel.mcge.net.INetGraphModel;

/**
 * An activity graph: its nodes (always an entry, an exit and an emergency leaf, plus the nodes of
 * {@link #getActivityGraphNodeDeclarationList()}) and the edges between them. The edges are rules
 * with a condition, otherwise edges of decisions, emergency rules (starting at the emergency leaf)
 * and documentation edges, which have no effect at run time.
 */
public interface IActivityGraphDeclaration extends IDocumentableDeclaration, INetGraphModel, IIsomorphicHashable {

	/**
	 * @return the nodes added to this graph, without the entry, exit and emergency leaves
	 */
	public ActivityGraphNodeDeclarationList getActivityGraphNodeDeclarationList();

	/**
	 * Adds the node and makes this graph its graph.
	 */
	public void addActivityGraphNodeDeclaration(IActivityGraphNodeDeclaration activityGraphNodeDeclaration);

	/**
	 * Takes the node and the edges that begin or end at it out of this graph.
	 */
	public void removeActivityGraphNodeDeclaration(IActivityGraphNodeDeclaration activityGraphNodeDeclaration);

	/**
	 * Adds the given edge as it is, whereas the overload below creates a new rule.
	 */
	public void addActivityGraphEdgeDeclaration(IActivityGraphEdgeDeclaration activityGraphEdgeDeclaration);

	/**
	 * Adds a new rule without condition (it always holds) from one node to another.
	 * 
	 * @return the new rule
	 */
	public IActivityGraphRuleDeclaration addActivityGraphEdgeDeclaration(IActivityGraphNodeDeclaration fromActivityGraphNodeDeclaration, IActivityGraphNodeDeclaration toActivityGraphNodeDeclaration);

	public void removeActivityGraphEdgeDeclaration(IActivityGraphEdgeDeclaration activityGraphEdgeDeclaration);

	/**
	 * Adds a rule that starts at the emergency leaf of this graph.
	 */
	public void addEmergencyRuleDeclaration(IActivityGraphRuleDeclaration activityGraphRuleDeclaration);

	/**
	 * @return the rules starting at the emergency leaf, in the order they are checked
	 */
	public Iterator getEmergencyRuleDeclarations();

	/**
	 * @return the edges that begin at the node, rules first in the order they were added, then the
	 *         otherwise edges; no documentation edges
	 */
	public Iterator getOutgoingTransitionEdges(IActivityGraphNodeDeclaration activityGraphNodeDeclaration);

	/**
	 * Never in getActivityGraphNodeDeclarationList. An agent's first step in a root graph starts
	 * here.
	 */
	public IEntryActivityGraphLeafDeclaration getEntryActivityGraphLeafDeclaration();

	/**
	 * The exit leaf of an inner graph follows the rules of its composed node.
	 */
	public IExitActivityGraphLeafDeclaration getExitActivityGraphLeafDeclaration();

	/**
	 * Its rules come from getEmergencyRuleDeclarations, not getOutgoingTransitionEdges, and are
	 * checked whichever leaf of this graph or of its inner graphs the agent is in.
	 */
	public IEmergencyActivityGraphLeafDeclaration getEmergencyActivityGraphLeafDeclaration();

	/**
	 * @return the composed node whose inner graph this is, or null for a root graph
	 */
	public IActivityGraphComposedNodeDeclaration getActivityGraphComposedNodeDeclaration();
}
