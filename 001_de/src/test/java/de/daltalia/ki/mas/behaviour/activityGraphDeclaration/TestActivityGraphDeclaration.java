package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.behaviour.rule.IActivityGraphEdgeDeclaration;

import java.util.HashMap;
import java.util.Iterator;

import junit.framework.TestCase;

/**
 * Copying activity graphs and comparing composed nodes.
 */
public final class TestActivityGraphDeclaration extends TestCase {

	/**
	 * The copy of a graph holds copies of its activities, which belong to the copy, and its rules
	 * connect the copied nodes; a copied activity belongs to the copy of its graph.
	 */
	public void testCopiedGraphOwnsCopiedNodes() {
		// The graph has its entry leaf; addIdleActivity adds the idle activity and the one rule
		// from the entry to it.
		final IActivityGraphDeclaration graph = ActivityGraphDeclarationFactory.createEmptyActivityGraphDeclaration();
		final IActionActivityGraphLeafDeclaration idle = ActivityGraphDeclarationFactory.addIdleActivity(graph);
		idle.setInstantly(true);

		final IActivityGraphDeclaration copy = (IActivityGraphDeclaration) graph.copy(new HashMap());

		// The entry leaf is not in the node list, so the idle activity is its only element.
		assertEquals(1, copy.getActivityGraphNodeDeclarationList().size());
		final IActionActivityGraphLeafDeclaration copiedIdle = (IActionActivityGraphLeafDeclaration) copy.getActivityGraphNodeDeclarationList().get(0);
		assertNotSame(idle, copiedIdle);
		// The copied leaf must point at the copied graph, not at the original.
		assertSame(copy, copiedIdle.getActivityGraphDeclaration());
		assertTrue(copiedIdle.isInstantly());
		// The copy must hold exactly one rule, and that rule must join the copy's own entry leaf
		// and copied idle activity.
		final Iterator edges = copy.getEdges();
		final IActivityGraphEdgeDeclaration rule = (IActivityGraphEdgeDeclaration) edges.next();
		assertFalse(edges.hasNext());
		assertSame(copy.getEntryActivityGraphLeafDeclaration(), rule.getFromActivityGraphNodeDeclaration());
		assertSame(copiedIdle, rule.getToActivityGraphNodeDeclaration());
		assertTrue(graph.isomorphicEquals(copy));

		// a leaf copied on its own goes to the graph the mapping names
		final IActivityGraphDeclaration otherGraph = ActivityGraphDeclarationFactory.createEmptyActivityGraphDeclaration();
		// The mapping sends the original graph to otherGraph, so a leaf copied alone joins
		// otherGraph.
		final HashMap objectMapping = new HashMap();
		objectMapping.put(graph, otherGraph);
		assertSame(otherGraph, ((IActionActivityGraphLeafDeclaration) idle.copy(objectMapping)).getActivityGraphDeclaration());
	}

	/**
	 * Composed nodes are equal if their inner graphs are, not if one inner graph equals the other
	 * node.
	 */
	public void testComposedNodesCompareInnerGraphs() {
		// These two nodes are built with the same arguments, so they must match and hash alike.
		// emptyNode is built without them and must not match.
		final IActivityGraphComposedNodeDeclaration node = ActivityGraphComposedNodeDeclarationFactory.createActivityGraphComposedNodeDeclaration(IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE, true);
		final IActivityGraphComposedNodeDeclaration sameNode = ActivityGraphComposedNodeDeclarationFactory.createActivityGraphComposedNodeDeclaration(IActivityGraphNodeDeclarationTypeable.ACTIVITY_LIKE, true);
		final IActivityGraphComposedNodeDeclaration emptyNode = ActivityGraphComposedNodeDeclarationFactory.createActivityGraphComposedNodeDeclaration();

		assertTrue(node.isomorphicEquals(sameNode));
		assertEquals(node.isomorphicHashCode(), sameNode.isomorphicHashCode());
		assertFalse(node.isomorphicEquals(emptyNode));
		// A node compared with its own inner graph, which is a different kind of object, must give
		// false.
		assertFalse(node.isomorphicEquals(node.getInnerActivityGraphDeclaration()));
	}
}
