/*
 * Runs a force-directed layout on top of a JGraph: while the model is not fixed, each paint
 * advances one step that pulls edge-joined nodes together, pushes close nodes apart, moves unfixed
 * nodes by their velocity and halves it. A RubberGraphBrain, built with per-node ring sizes in
 * setNetGraphModel, samples the mean velocity after each step; once it reports the graph as
 * floating, the next step fixes all nodes.
 */
package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.mas.model.graph.RubberGraphDeclarationWithNetModel;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclaration;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

import junit.framework.Assert;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.IFigEdgeFactory;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.fig.IFigNodeFactory;
import talnovel.mcge.fig.IFigObject;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetGraphModel;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.INetObject;

public class RubberGraph extends JGraph {
	
	protected RubberGraphBrain _brain;

	public RubberGraph(JGraphEditor graphEditor, IFigNodeFactory figNodeFactory, IFigEdgeFactory figEdgeFactory) {
		super(graphEditor, figNodeFactory, figEdgeFactory);
		setMinimumSize(new Dimension(1000, 800));
	}

	 /**
	  * Plain layered figures leave the layer manager directly; figures backed by a net node or
	  * edge go through the matching net-object overload, and any other net object is ignored.
	  */
	 public void remove(IFigLayered fig) {
	  if( !(fig instanceof IFigObject) ) {
	   getLayerManager().remove(fig);
	  } else {
	   INetObject netobject = ((IFigObject)fig).getNetObject();
	   if( netobject instanceof INetNode ) {
	    remove((INetNode)netobject);
	   } else if( netobject instanceof INetEdge ) {
	    remove((INetEdge)netobject);
	   } 
	  }
	 }

	public boolean isFixed() {
		// a graph without a model (none chosen yet) has nothing to move
		return getNetGraphModelIntern() == null || getNetGraphModelIntern().isFixed();
	}

	/**
	 * One layout step per paint, so the layout advances only as often as the graph is repainted.
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (!isFixed()) {
			rubberize();
		}
	}

	/** Nichts zu tun, denn es kommt bereits eine Grafik aus
	 *
	 */
	protected void makeGraphDiagram() {
	} 

	/**
	 * A non-null model that is not a UMLLayoutGraphDeclaration fails with an assertion error
	 * before the superclass sees it.
	 */
	public void setNetGraphModel(INetGraphModel newNetGraphModel) {
		if (newNetGraphModel!=null&&!(newNetGraphModel instanceof UMLLayoutGraphDeclaration)) Assert.fail("Expected UMLLayoutGraphDeclaration but found "+newNetGraphModel.getClass().getName());
		super.setNetGraphModel(newNetGraphModel);
		if (newNetGraphModel != null) init();
	}

	private RubberGraphDeclarationWithNetModel getNetGraphModelIntern() {
		return (RubberGraphDeclarationWithNetModel) super.getNetGraphModel();
	}
	
	private void init() {
		_brain = new RubberGraphBrain(this);
		Iterator nodes = getNetGraphModel().getNodes();
		while(nodes.hasNext()) {
			FigUMLGraphNode node = (FigUMLGraphNode)getFigMapper().getFigFor(((INetObject)nodes.next()));
			// Sizes scale with the nodes counted so far: 5 nodes give each node a ring of 200 and
			// a minimum of 100.
			node.initRingSize(_nodeC * 10 * 4);
			node.setMinRingSizeBeforeSum(_nodeC * 10 * 2);
		}
	}

	/**
	 * Only incremented, so it counts every node figure ever added.
	 */
	protected int _nodeC = 0;
	protected void addFigForNode(INetNode netnode,boolean val) {
		super.addFigForNode(netnode,val);
		_nodeC++;
	}
	
	private boolean _allFixed;

	/**
	 * Nodes are checked, and possibly all fixed, before forces apply; the brain samples velocities
	 * only after move has halved them.
	 */
	private void rubberize() {
		checkStateOfNodes();
		attract();
		repel();
		move();
		checkStateOfGraph();
	}

	private void checkStateOfGraph() {
		_brain.checkState();	
	}

	private boolean isFloating() {
		return _brain.isFloating();
	}

	/**
	 * If the brain already reports floating, every node is fixed, so move leaves them in place.
	 */
	protected void checkStateOfNodes() {
		_allFixed = true;
		Iterator nodes = getNetGraphModelIntern().getNodes();
		while (nodes.hasNext()) {
			FigUMLGraphNode node = (FigUMLGraphNode) getFigFor(((INetObject) nodes.next()));
			node.checkState();
			_allFixed = _allFixed & node.isFixed();
		}
		if (isFloating()) fixAllNodes();
	}
	protected void fixAllNodes() {
		_allFixed = true;
		Iterator nodes = getNetGraphModelIntern().getNodes();
		while (nodes.hasNext()) {
			FigUMLGraphNode node = (FigUMLGraphNode) getFigFor(((INetObject) nodes.next()));
			node.fix();
		}
	}
	
	/**
	 * Velocities are truncated to whole pixels for the move, then halved for every node, fixed or
	 * not: vx 7.9 moves 7 pixels and leaves 3.95.
	 */
	private void move() {
		java.util.Iterator nodes = getNetGraphModel().getNodes();
		while (nodes.hasNext()) {
			FigUMLGraphNode n = (FigUMLGraphNode) getFigFor(((INetObject) nodes.next()));
			if (!n.isFixed()) {
				moveInLayer(n, (int) n.getVX(), (int) n.getVY());
			}
			n.setVX(n.getVX() / 2);
			n.setVY(n.getVY() / 2);
		}
	}

	/**
	 * len is the squared distance. Only nodes closer than max(n1 height, n2 width) + 100 push,
	 * each adding 3 * v / len, so closer ones push harder. The sum is rescaled to length 10: a sum
	 * of (3, 4) gives dlen 0.5 and adds (6, 8).
	 */
	private void repel() {
		java.util.Iterator outerNodes = getNetGraphModel().getNodes();
		while (outerNodes.hasNext()) {
			FigUMLGraphNode n1 = (FigUMLGraphNode) getFigFor(((INetObject) outerNodes.next()));
			double dx = 0;
			double dy = 0;
			java.util.Iterator innerNodes = getNetGraphModel().getNodes();
			while (innerNodes.hasNext()) {
				FigUMLGraphNode n2 = (FigUMLGraphNode) getFigFor(((INetObject) innerNodes.next()));
				if (n1 == n2)
					continue;
				double vx = n1.getLocation().x - n2.getLocation().x;
				double vy = n1.getLocation().y - n2.getLocation().y;
				double len = vx * vx + vy * vy;
				int sizeNode = Math.max(n1.getHeight(), n2.getWidth()) + 100;
				if (len < sizeNode * sizeNode) {
					dx += vx * 3 / len;
					dy += vy * 3 / len;
				}
			}
			double dlen = dx * dx + dy * dy;
			if (dlen > 0) {
				dlen = Math.sqrt(dlen) / 10;
				n1.setVX(n1.getVX() + dx / dlen);
				n1.setVY(n1.getVY() + dy / dlen);
			}
		}
	}
	
	/**
	 * f = len² / 10,000,000 makes the pull grow with the cube of distance: nodes 1000 apart on x
	 * give f 0.1 and dx 100. As v points from toNode to fromNode, each node moves toward the other
	 * by the same amount.
	 */
	private void attract() {
		java.util.Iterator edges = getNetGraphModel().getEdges();
		while (edges.hasNext()) {
			FigUMLGraphEdge edge = (FigUMLGraphEdge) getFigFor(((INetObject) edges.next()));
			if (edge instanceof FigUMLGraphReflectiveEdge) continue;
			FigUMLGraphNode fromNode = (FigUMLGraphNode) edge.getBeginFigNode();
			FigUMLGraphNode toNode = (FigUMLGraphNode) edge.getEndFigNode();
			Point fromLoc = fromNode.getLocation();
			Point toLoc = toNode.getLocation();
			double vx = fromLoc.x - toLoc.x;
			double vy = fromLoc.y - toLoc.y;
			double len = Math.sqrt(vx * vx + vy * vy);
			double f = (len * len) / 10000000;
			double dx = f * vx;
			double dy = f * vy;
			toNode.setVX(toNode.getVX() + dx);
			toNode.setVY(toNode.getVY() + dy);
			fromNode.setVX(fromNode.getVX() - dx);
			fromNode.setVY(fromNode.getVY() - dy);
		}
	}

	/**
	 * Shifts the figure and its edge ends by the same offset, marks the graph damaged and scrolls
	 * to the new location.
	 */
	private void moveInLayer(FigUMLGraphNode fig, int dx, int dy) {
		fig.changeLocation(dx, dy);
		udpateEdges(fig, dx, dy);
		damaged((Rectangle) null);
		Point loc = fig.getLocation();
		scrollToShow(loc.x, loc.y);
	}
	
	/**
	 * Incoming edges move their end point, outgoing edges their start point.
	 */
	private void udpateEdges(FigUMLGraphNode fig, int dx, int dy) {
		java.util.Iterator inEdges = ((INetNode) fig.getNetObject()).getIncomingNodeEdges();
		java.util.Iterator outEdges = ((INetNode) fig.getNetObject()).getOutgoingNodeEdges();
		while (inEdges.hasNext()) {
			FigUMLGraphEdge edge = (FigUMLGraphEdge) getFigFor((INetObject) inEdges.next());
			edge.updateEndNode(dx, dy);
		}
		while (outEdges.hasNext()) {
			FigUMLGraphEdge edge = (FigUMLGraphEdge) getFigFor((INetObject) outEdges.next());
			edge.updateStartNode(dx, dy);
		}
	}
}
