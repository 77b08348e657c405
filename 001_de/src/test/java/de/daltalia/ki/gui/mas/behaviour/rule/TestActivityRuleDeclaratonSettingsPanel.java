/*
 * Opens the Properties window for the first rule of an agent class's root activity graph and
 * checks its settings panel. The panel must reference that rule, and its text fields must include
 * "Entry" and "Idle". The rule is taken as the first edge after an idle activity is added, so it
 * is expected to link those two activities. collectTexts gathers the text of every JTextField in
 * the panel, and find locates the panel by class.
 */
package de.daltalia.ki.gui.mas.behaviour.rule;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JInternalFrame;

import junit.framework.TestCase;

/**
 * The Properties window of a rule of an activity graph.
 */
public class TestActivityRuleDeclaratonSettingsPanel extends TestCase {

	public void testPropertiesOfRuleShowItsActivities() {
		MainDesktopFrame frame = new MainDesktopFrame();
		try {
			IGUISeSAmDeclaration gui = frame.getGUISeSAmDeclaration();
			IAgentClassDeclaration agentClass = (IAgentClassDeclaration) gui.getSeSAmModelDeclaration()
					.getAgentClassDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty();
			IActivityGraphDeclaration graph = ((IActivityReasoningEngineDeclaration) agentClass
					.getReasoningEngineDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty()).getRootActivityGraphDeclaration();
			ActivityGraphDeclarationFactory.addIdleActivity(graph);
			// getEdges yields an iterator; next() throws NoSuchElementException if the graph has
			// no edge.
			IActivityGraphRuleDeclaration rule = (IActivityGraphRuleDeclaration) graph.getEdges().next();

			gui.getPanelActionFactoryManager().getPanelActionFactoryFor(frame.getTreePanel(), rule)
					.getPropertyAction(frame.getTreePanel(), rule).doit();
			JInternalFrame[] frames = frame.getDesktopPane().getAllFrames();
			// Only the rule's Properties window should be open, so index 0 is that window.
			assertEquals(1, frames.length);
			ActivityRuleDeclaratonSettingsPanel panel = (ActivityRuleDeclaratonSettingsPanel) find(frames[0],
					ActivityRuleDeclaratonSettingsPanel.class);
			assertSame(rule, panel.getDeclaration());
			// the from and to fields show the activities' names
			java.util.List texts = new java.util.ArrayList();
			collectTexts(panel, texts);
			// Passing texts.toString() as the message shows every collected field text when the
			// assertion fails.
			assertTrue(texts.toString(), texts.contains("Entry"));
			assertTrue(texts.toString(), texts.contains("Idle"));
		} finally {
			frame.dispose();
		}
	}

	/**
	 * Adds the text of each JTextField in depth-first order; the else-if stops it from descending
	 * into a text field, which is itself a Container.
	 */
	private static void collectTexts(Container container, java.util.List texts) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof javax.swing.JTextField) {
				texts.add(((javax.swing.JTextField) components[i]).getText());
			} else if (components[i] instanceof Container) {
				collectTexts((Container) components[i], texts);
			}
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
