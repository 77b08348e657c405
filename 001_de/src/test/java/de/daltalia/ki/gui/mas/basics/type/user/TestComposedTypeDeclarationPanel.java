/*
 * Drives the main window to create a user type, open its Properties window through the panel
 * action factory, and trigger New on the ComposedTypeDeclarationPanel found on the desktop. The
 * composed type must then have exactly one more own attribute. The frame is disposed in finally so
 * that a failed assertion does not leave it open.
 */
package de.daltalia.ki.gui.mas.basics.type.user;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.awt.Component;
import java.awt.Container;

import junit.framework.TestCase;

/**
 * A composed user type gets a new attribute in its Properties window.
 */
public class TestComposedTypeDeclarationPanel extends TestCase {

	public void testNewAttribute() throws Exception {
		MainDesktopFrame frame = new MainDesktopFrame();
		try {
			IGUISeSAmDeclaration gui = frame.getGUISeSAmDeclaration();
			IMutableListModelAndFactory userTypes = gui.getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration()
					.getUserTypeDeclarationListAndFactory();
			// The factory only creates the declaration; the next line adds it to the list model,
			// which is what places it in the model.
			IUserTypeDeclaration userType = (IUserTypeDeclaration) userTypes.getObjectFactory().createObject();
			userTypes.getMutableListModel().add(userType);
			// The panel under test handles composed types, so a fresh user type has to be one.
			assertTrue(userType.isComposedType());

			gui.getPanelActionFactoryManager().getPanelActionFactoryFor(frame.getTreePanel(), userType)
					.getPropertyAction(frame.getTreePanel(), userType).doit();
			ComposedTypeDeclarationPanel panel = (ComposedTypeDeclarationPanel) find(frame.getDesktopPane(),
					ComposedTypeDeclarationPanel.class);
			assertSame(userType, panel.getDeclaration());
			// Attributes are counted before and after, so the test holds however many a new type
			// starts with.
			int attributes = CollectionsHelper.asLinkedList(userType.getSpecificComposedType().getOwnAttributes()).size();
			// A null event is passed; the handler is expected not to read it.
			panel.eventNew(null);
			assertEquals(attributes + 1, CollectionsHelper.asLinkedList(userType.getSpecificComposedType().getOwnAttributes()).size());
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
