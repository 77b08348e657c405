/*
 * Declares what a layout reads from a graph node: its net node, location and size.
 */
package de.daltalia.ki.gui.mas.model.graph;

import java.awt.Dimension;
import java.awt.Point;

import talnovel.mcge.net.INetNode;

public interface IFigUMLLayoutGraphNode {


	public INetNode getNetNode();
	
	public Point getLocation();
	
	public Dimension getSize();
	
	
	
}
