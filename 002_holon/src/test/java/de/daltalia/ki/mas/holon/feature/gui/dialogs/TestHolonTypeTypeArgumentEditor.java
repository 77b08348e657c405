/*
 * Checks that the New and Remove buttons of HolonTypeTypeArgumentEditor change the number of holon
 * types in the HolonObjectFactory singleton, first by +1 and then back. The counts are relative to
 * the starting value because the singleton is shared with other tests and is not cleared here.
 */
package de.daltalia.ki.mas.holon.feature.gui.dialogs;

import de.daltalia.ki.mas.holon.feature.head.function.HolonObjectFactory;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import junit.framework.TestCase;

/**
 * The HolonTypes Manager: New adds a holon type to the list and the model, Remove takes it away.
 */
public class TestHolonTypeTypeArgumentEditor extends TestCase {

	public void testNewAndRemoveType() {
		int count = HolonObjectFactory.getInstance().getHolonTypesCount();
		HolonTypeTypeArgumentEditor editor = new HolonTypeTypeArgumentEditor();
		findButton(editor, "New").doClick();
		assertEquals(count + 1, HolonObjectFactory.getInstance().getHolonTypesCount());
		findButton(editor, "Remove").doClick();
		assertEquals(count, HolonObjectFactory.getInstance().getHolonTypesCount());
	}

	/**
	 * Depth-first search for the first JButton whose text equals the given text exactly. It
	 * returns null if none is found, so a missing button fails the caller with
	 * NullPointerException on doClick.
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
}
