/*
 * Gives an agent class one body variable and creates an agent instance of that class. It opens the
 * instance's Properties window and expects an ObjectInstanceDeclarationPanel bound to the
 * instance, whose first JList holds exactly one entry. The frame is disposed in finally.
 */
package de.daltalia.ki.gui.mas.entity.object;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.BodyVariableClassDeclarationListAndFactory;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JList;

import junit.framework.TestCase;

/**
 * The Properties window of an agent instance lists the variables of its class.
 */
public class TestObjectInstanceDeclarationPanel extends TestCase {

	public void testPropertiesListVariables() {
		MainDesktopFrame frame = new MainDesktopFrame();
		try {
			IGUISeSAmDeclaration gui = frame.getGUISeSAmDeclaration();
			IAgentClassDeclaration agentClass = (IAgentClassDeclaration) gui.getSeSAmModelDeclaration()
					.getAgentClassDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty();
			BodyVariableClassDeclarationListAndFactory variables = agentClass.getBodyClassDeclaration()
					.getBodyVariableClassDeclarationListAndFactory();
			// createDeclaration does not add the variable by itself; it is added here explicitly.
			// The later count of 1 assumes it is the class's only body variable.
			variables.getDeclarationList().add(variables.createDeclaration());
			// The instance is created after the variable is added, so it belongs to a class that
			// already has the variable.
			IObjectInstanceDeclaration instance = agentClass.createAgentInstanceDeclaration();

			gui.getPanelActionFactoryManager().getPanelActionFactoryFor(frame.getTreePanel(), instance)
					.getPropertyAction(frame.getTreePanel(), instance).doit();
			ObjectInstanceDeclarationPanel panel = (ObjectInstanceDeclarationPanel) find(frame.getDesktopPane(),
					ObjectInstanceDeclarationPanel.class);
			assertSame(instance, panel.getDeclaration());
			// The first JList found depth-first inside the panel is taken to be the variable list.
			JList variableList = (JList) find(panel, JList.class);
			assertEquals(1, variableList.getModel().getSize());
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
