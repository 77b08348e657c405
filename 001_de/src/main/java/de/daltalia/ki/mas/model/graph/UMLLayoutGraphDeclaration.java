/*
 * Keeps a UML layout graph in step with a model: one node for each agent, world and resource class
 * and for each user feature class, and one edge from a class node to the node of each user feature
 * class that the class uses. The constructor runs update once, so a new diagram already shows the
 * model's current classes. A later call of update changes the graph to match the model again. It
 * reuses nodes and edges that still fit, removes those that no longer do and adds what is missing.
 * createInstance copies a diagram by building a new one over the same model.
 */
package de.daltalia.ki.mas.model.graph;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The implementation of {@link IUMLLayoutGraphDeclaration}.
 */
public class UMLLayoutGraphDeclaration extends RubberGraphDeclarationWithNetModel implements IUMLLayoutGraphDeclaration {

	/**
	 * The model that every update reads; createInstance hands the same model to the copy.
	 */
	private final ISeSAmModelDeclaration _seSAmModelDeclaration;

	UMLLayoutGraphDeclaration(ISeSAmModelDeclaration seSAmModelDeclaration) {
		super("UML Diagram");
		_seSAmModelDeclaration = seSAmModelDeclaration;
		// update runs before the constructor returns, so no caller sees a diagram without its
		// nodes.
		update();
	}

	public void update() {
		final ISeSAmModelDeclaration model = _seSAmModelDeclaration;
		final List classes = new ArrayList();
		classes.addAll(model.getAgentClassDeclarationListAndFactory().getDeclarationList());
		classes.addAll(model.getWorldClassDeclarationListAndFactory().getDeclarationList());
		classes.addAll(model.getRessourceClassDeclarationListAndFactory().getDeclarationList());
		final List features = new ArrayList(model.getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory().getDeclarationList());

		// Keys are declarations compared by ==, so two distinct declarations that are equal()
		// still get separate nodes.
		final Map nodes = new IdentityHashMap();
		for (Iterator it = getNodes(); it.hasNext();) {
			final UMLLayoutGraphNode node = (UMLLayoutGraphNode) it.next();
			// A node survives only while its declaration is still among the model's classes or
			// user feature classes.
			if (classes.contains(node.getDeclaration()) || features.contains(node.getDeclaration())) {
				nodes.put(node.getDeclaration(), node);
			} else {
				removeNode(node);
			}
		}
		final List declarations = new ArrayList(classes);
		declarations.addAll(features);
		for (Iterator it = declarations.iterator(); it.hasNext();) {
			final IDeclaration declaration = (IDeclaration) it.next();
			// A declaration that already has a node is skipped, and each new node is put into the
			// map at once. A declaration listed twice therefore still gets only one node.
			if (!nodes.containsKey(declaration)) {
				final UMLLayoutGraphNode node = new UMLLayoutGraphNode(this, declaration);
				nodes.put(declaration, node);
				addNode(node);
			}
		}

		// Holds one pair of class node and feature node for each edge the model calls for. A class
		// that lists the same feature class twice yields two pairs.
		final List wanted = new ArrayList();
		for (Iterator it = classes.iterator(); it.hasNext();) {
			final IObjectClassDeclaration objectClassDeclaration = (IObjectClassDeclaration) it.next();
			for (Iterator features2 = objectClassDeclaration.getObjectFeatureClassDeclarationList().iterator(); features2.hasNext();) {
				final UMLLayoutGraphNode featureNode = (UMLLayoutGraphNode) nodes.get(((IObjectFeatureClassDeclaration) features2.next()).getFeatureClassDeclaration());
				// Feature classes that are not user feature classes of the model have no node
				// here, so they get no edge.
				if (featureNode != null) {
					wanted.add(new UMLLayoutGraphNode[] { (UMLLayoutGraphNode) nodes.get(objectClassDeclaration), featureNode });
				}
			}
		}
		// An edge that matches a wanted pair is kept and uses up that pair, and any other edge is
		// removed, so afterwards only missing edges remain in wanted. Example: wanted A→F and A→G,
		// existing edges A→F and B→F; A→F stays, B→F goes, and A→G is then added.
		for (Iterator it = getEdges(); it.hasNext();) {
			final UMLLayoutGraphEdge edge = (UMLLayoutGraphEdge) it.next();
			if (!removeWanted(wanted, edge)) {
				removeEdge(edge);
			}
		}
		for (Iterator it = wanted.iterator(); it.hasNext();) {
			final UMLLayoutGraphNode[] ends = (UMLLayoutGraphNode[]) it.next();
			addEdge(new UMLLayoutGraphEdge(ends[0], ends[1]));
		}
	}

	/**
	 * Compares ends by identity and removes the first matching pair, so one pair can keep at most
	 * one edge. With two existing A→F edges and one wanted pair, the second edge finds nothing and
	 * is removed.
	 */
	private static boolean removeWanted(List wanted, UMLLayoutGraphEdge edge) {
		for (Iterator it = wanted.iterator(); it.hasNext();) {
			final UMLLayoutGraphNode[] ends = (UMLLayoutGraphNode[]) it.next();
			if (ends[0] == edge.getBeginNode() && ends[1] == edge.getEndNode()) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	/**
	 * objectMapping is not used; the copy is rebuilt from the model by the constructor's update.
	 */
	protected ICopyable createInstance(Map objectMapping) {
		return new UMLLayoutGraphDeclaration(_seSAmModelDeclaration);
	}
}
