/*
 * Two tests on the activity graph of an agent class's reasoning engine. Each takes the first agent
 * class and its first reasoning engine, creating them if the lists are empty, and adds an idle
 * activity to the root graph. Each then opens the engine's Properties window through the panel
 * action factory. The first test expects one internal frame holding an
 * ActivityGraphDeclarationGraphPanel, mapped figures for the idle and entry activities, and a type
 * change through ChangeActivityTypeAction on the selected figure. The second presses Cancel and
 * compares nodes and edges with the state before the window opened.
 */
package de.daltalia.ki.gui.mas.behaviour.activityGraph;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.gui.mas.behaviour.activityGraph.action.ChangeActivityTypeAction;
import de.daltalia.ki.gui.mas.behaviour.activityGraph.fig.FigTypeableActivityGraphNodeDeclaration;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclarationTypeable;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JInternalFrame;

import junit.framework.TestCase;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.fig.IFigObject;

/**
 * The behaviour of an agent class: its Properties window shows the activity graph, whose
 * activities can change their type.
 */
public class TestActivityGraphDeclarationGraphPanel extends TestCase {

	public void testPropertiesShowGraphAndChangeActivityType() {
		MainDesktopFrame frame = new MainDesktopFrame();
		try {
			IGUISeSAmDeclaration gui = frame.getGUISeSAmDeclaration();
			IAgentClassDeclaration agentClass = (IAgentClassDeclaration) gui.getSeSAmModelDeclaration()
					.getAgentClassDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty();
			// The cast assumes the agent class's first reasoning engine is an activity reasoning
			// engine.
			IActivityReasoningEngineDeclaration engine = (IActivityReasoningEngineDeclaration) agentClass
					.getReasoningEngineDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty();
			// The returned leaf is kept so its figure and its type can be checked later.
			IActionActivityGraphLeafDeclaration idle = ActivityGraphDeclarationFactory.addIdleActivity(engine.getRootActivityGraphDeclaration());

			gui.getPanelActionFactoryManager().getPanelActionFactoryFor(frame.getTreePanel(), engine)
					.getPropertyAction(frame.getTreePanel(), engine).doit();
			JInternalFrame[] frames = frame.getDesktopPane().getAllFrames();
			// Only the Properties window just opened should be on the desktop, so index 0 is that
			// window.
			assertEquals(1, frames.length);
			ActivityGraphDeclarationGraphPanel graphPanel = (ActivityGraphDeclarationGraphPanel) find(frames[0],
					ActivityGraphDeclarationGraphPanel.class);
			JGraph graph = graphPanel.getGraph();
			// The figure is looked up in the shared fig mapper, not in the panel, and must be the
			// typeable kind for the type change below to apply.
			IFigObject idleFig = gui.getFigMapper().getFigFor(idle);
			assertTrue(idleFig instanceof FigTypeableActivityGraphNodeDeclaration);
			assertNotNull(gui.getFigMapper().getFigFor(engine.getRootActivityGraphDeclaration().getEntryActivityGraphLeafDeclaration()));

			// ChangeActivityTypeAction acts on the graph's current selection, so the idle figure
			// must be selected before the action runs.
			graph.getSelection().select(idleFig);
			new ChangeActivityTypeAction(IActivityGraphNodeDeclarationTypeable.STATE_LIKE, graph).doit();
			// The type constants are compared by identity.
			assertSame(IActivityGraphNodeDeclarationTypeable.STATE_LIKE, idle.getType());
		} finally {
			frame.dispose();
		}
	}

	/**
	 * Cancel gives the graph back the activities and rules it had before, each once.
	 */
	public void testCancelRestoresGraphOnce() {
		MainDesktopFrame frame = new MainDesktopFrame();
		try {
			IGUISeSAmDeclaration gui = frame.getGUISeSAmDeclaration();
			IAgentClassDeclaration agentClass = (IAgentClassDeclaration) gui.getSeSAmModelDeclaration()
					.getAgentClassDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty();
			IActivityReasoningEngineDeclaration engine = (IActivityReasoningEngineDeclaration) agentClass
					.getReasoningEngineDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty();
			IActivityGraphDeclaration graph = engine.getRootActivityGraphDeclaration();
			ActivityGraphDeclarationFactory.addIdleActivity(graph);
			// Edges are counted before the window opens so that Cancel can be checked against
			// them.
			int edgeCount = CollectionsHelper.asArrayList(graph.getEdges()).size();

			gui.getPanelActionFactoryManager().getPanelActionFactoryFor(frame.getTreePanel(), engine)
					.getPropertyAction(frame.getTreePanel(), engine).doit();
			// The button is matched by its visible text; if none is found, findButton returns null
			// and doClick throws.
			findButton(frame.getDesktopPane().getAllFrames()[0], "Cancel").doClick();
			// After Cancel the node list must hold exactly one node and the edge count must equal
			// the earlier count, so cancelling neither drops nor doubles them.
			assertEquals(1, graph.getActivityGraphNodeDeclarationList().size());
			assertEquals(edgeCount, CollectionsHelper.asArrayList(graph.getEdges()).size());
		} finally {
			frame.dispose();
		}
	}

	/**
	 * Depth-first search for the first JButton whose text equals the given text exactly, or null.
	 */
	private static JButton findButton(Container container, String text) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JButton && text.equals(((JButton) components[i]).getText())) {
				return (JButton) components[i];
			}
			if (components[i] instanceof Container) {
				JButton button = findButton((Container) components[i], text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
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
