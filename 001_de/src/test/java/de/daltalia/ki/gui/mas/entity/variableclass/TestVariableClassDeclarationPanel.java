/*
 * Adds a body variable to an agent class and opens its Properties window. It then changes the
 * variable's type through the SpecificTypeDefinePanelWithName inside the
 * VariableClassDeclarationPanel. The test expects the edit to reach the declaration at once, and
 * Cancel to restore the old type and close the internal frame. The panel is bound to
 * variable.getVariableClassDeclaration(), not to the body variable itself, so every check goes
 * through that nested declaration.
 */
package de.daltalia.ki.gui.mas.entity.variableclass;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.gui.mas.basics.type.SpecificTypeDefinePanelWithName;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.StringType;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.BodyVariableClassDeclarationListAndFactory;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JInternalFrame;

import junit.framework.TestCase;

/**
 * Editing a variable of an agent class from its Properties window.
 */
public class TestVariableClassDeclarationPanel extends TestCase {

	public void testPropertiesOfBodyVariableEditItsTypeAndCancelRestoresIt() {
		MainDesktopFrame frame = new MainDesktopFrame();
		try {
			IGUISeSAmDeclaration gui = frame.getGUISeSAmDeclaration();
			IAgentClassDeclaration agentClass = (IAgentClassDeclaration) gui.getSeSAmModelDeclaration()
					.getAgentClassDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty();
			BodyVariableClassDeclarationListAndFactory variables = agentClass.getBodyClassDeclaration()
					.getBodyVariableClassDeclarationListAndFactory();
			// The declaration is created first and added to the list in a separate step.
			IBodyVariableClassDeclaration variable = (IBodyVariableClassDeclaration) variables.createDeclaration();
			variables.getDeclarationList().add(variable);

			gui.getPanelActionFactoryManager().getPanelActionFactoryFor(frame.getTreePanel(), variable)
					.getPropertyAction(frame.getTreePanel(), variable).doit();
			JInternalFrame[] frames = frame.getDesktopPane().getAllFrames();
			assertEquals(1, frames.length);
			VariableClassDeclarationPanel panel = (VariableClassDeclarationPanel) find(frames[0], VariableClassDeclarationPanel.class);
			// The panel shows the nested variable class declaration rather than the body variable.
			assertSame(variable.getVariableClassDeclaration(), panel.getDeclaration());

			SpecificTypeDefinePanelWithName typePanel = (SpecificTypeDefinePanelWithName) find(panel, SpecificTypeDefinePanelWithName.class);
			assertSame(variable.getVariableClassDeclaration().getSpecificType(), typePanel.getSpecificType());
			// The old type is kept so that after Cancel it can be compared by identity.
			ISpecificType oldType = typePanel.getSpecificType();
			typePanel.setSpecificType(StringType.getInstance());
			// The new type is written to the declaration straight away, before any confirmation,
			// so Cancel has to undo it.
			assertSame(StringType.getInstance(), variable.getVariableClassDeclaration().getSpecificType());

			// The button is matched by its text; a null result here would make doClick throw.
			findButton(frames[0], "Cancel").doClick();
			assertSame(oldType, variable.getVariableClassDeclaration().getSpecificType());
			// Cancel must both restore the type and close the Properties window.
			assertTrue(frames[0].isClosed());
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
	static Component find(Container container, Class type) {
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
