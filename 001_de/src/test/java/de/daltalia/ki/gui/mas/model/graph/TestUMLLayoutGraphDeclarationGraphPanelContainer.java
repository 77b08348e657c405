/*
 * Adds three agent classes, opens the UML layout graphs view and paints the editor's graph once
 * before any declaration is chosen. It then creates a UMLLayoutGraphDeclaration and selects it in
 * the container's list. Its node figures are placed almost on top of each other, and fifty paints
 * into an off-screen image are expected to move the first figure, since the layout runs while the
 * graph is painted. Finally the declaration's Properties action must open a second internal frame
 * with a UMLLayoutGraphDeclarationGraphPanel.
 */
package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclaration;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclarationListAndFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import javax.swing.JInternalFrame;

import junit.framework.TestCase;

import talnovel.mcge.net.INetObject;

/**
 * The UML layout graph of a model: listed, drawn with a figure per class, laid out by the rubber
 * layout while it is painted, and opened by its Properties action.
 */
public class TestUMLLayoutGraphDeclarationGraphPanelContainer extends TestCase {

	public void testListDrawAndLayOut() throws Exception {
		MainDesktopFrame frame = new MainDesktopFrame();
		try {
			IGUISeSAmDeclaration gui = frame.getGUISeSAmDeclaration();
			// Three agent classes, so the new graph declaration is expected to have three nodes.
			for (int i = 0; i < 3; i++) {
				gui.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getMutableListModel()
						.add(gui.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getObjectFactory().createObject());
			}
			frame.showUMLLayoutGraphs();
			UMLLayoutGraphDeclarationGraphPanelContainer container = (UMLLayoutGraphDeclarationGraphPanelContainer) find(
					frame.getDesktopPane(), UMLLayoutGraphDeclarationGraphPanelContainer.class);
			UMLLayoutGraph graph = ((UMLLayoutGraphEditor) find(container, UMLLayoutGraphEditor.class)).getUMLLayoutGraph();
			// The graph is given the same 1000 by 800 size as the image it paints into.
			graph.setSize(1000, 800);
			BufferedImage image = new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB);
			// drawn before a graph is chosen, the editor shows an empty graph
			graph.paint(image.getGraphics());

			UMLLayoutGraphDeclarationListAndFactory graphs = UMLLayoutGraphDeclarationListAndFactory.getInstance(gui.getSeSAmDeclaration());
			UMLLayoutGraphDeclaration graphDeclaration = (UMLLayoutGraphDeclaration) graphs.getObjectFactory().createObject();
			graphs.getMutableListModel().add(graphDeclaration);
			// Selecting the value in the list is what makes it the container's declaration.
			container.getListPanel().setSelectedValue(graphDeclaration);
			assertSame(graphDeclaration, container.getDeclaration());

			// all nodes start on top of each other, so the layout has to push them apart
			int offset = 0;
			for (Iterator it = graphDeclaration.getNodes(); it.hasNext();) {
				((FigUMLGraphNode) gui.getFigMapper().getFigFor((INetObject) it.next())).setLocation(300 + offset, 300);
				// Offsets 0, 5 and 10 put the three figures at x = 300, 305 and 310, all at y =
				// 300.
				offset += 5;
			}
			FigUMLGraphNode fig = (FigUMLGraphNode) gui.getFigMapper().getFigFor((INetObject) graphDeclaration.getNodes().next());
			// The first node's starting location, compared after the paints below.
			Point start = fig.getLocation();
			for (int i = 0; i < 50; i++) {
				graph.paint(image.getGraphics());
			}
			// Counts every node that has a figure; 3 matches the three agent classes.
			int moved = 0;
			for (Iterator it = graphDeclaration.getNodes(); it.hasNext();) {
				assertNotNull(gui.getFigMapper().getFigFor((INetObject) it.next()));
				moved++;
			}
			assertEquals(3, moved);
			assertFalse("the layout moves the nodes apart", start.equals(fig.getLocation()));

			gui.getPanelActionFactoryManager().getPanelActionFactoryFor(frame.getTreePanel(), graphDeclaration)
					.getPropertyAction(frame.getTreePanel(), graphDeclaration).doit();
			JInternalFrame[] frames = frame.getDesktopPane().getAllFrames();
			// The UML layout graphs window and the new Properties window; the test expects the
			// Properties window at index 0.
			assertEquals(2, frames.length);
			assertNotNull(find(frames[0], UMLLayoutGraphDeclarationGraphPanel.class));
		} finally {
			frame.dispose();
		}
	}

	/**
	 * Depth-first search that returns the first component of the class, or null.
	 */
	private static Component find(Container container, Class type) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (type.isInstance(components[i])) {
				return components[i];
			}
			if (components[i] instanceof Container) {
				Component child = find((Container) components[i], type);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}
}
