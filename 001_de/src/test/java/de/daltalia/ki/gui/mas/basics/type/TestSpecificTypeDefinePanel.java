/*
 * Checks that SpecificTypeDefinePanel shows a composite type through nested panels. Setting a
 * list-of-integer type puts a GenericListTypeDefinePanel inside the panel, and that holds a
 * SpecificTypeDefinePanel for the element type. Editing the inner element panel is expected to
 * rebuild the outer type and fire a "specificType" property change that carries it. The second
 * test makes the same descent for a set of sets of integers. Child panels are located with
 * findChild, a depth-first search of the AWT component tree.
 */
package de.daltalia.ki.gui.mas.basics.type;

import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.SpecificIteratorType;
import de.daltalia.ki.mas.basics.type.StringType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import junit.framework.TestCase;

/**
 * Defining list and set types: the generic panels define the element type and the outer panel
 * follows them.
 */
public class TestSpecificTypeDefinePanel extends TestCase {

	public void testListOfIntegerShownAndElementTypeChanged() {
		SpecificTypeDefinePanel panel = new SpecificTypeDefinePanel();
		// A one-element array lets the anonymous listener record the last fired value, because a
		// captured local must be final and cannot be reassigned.
		final ISpecificType[] fired = new ISpecificType[1];
		panel.addPropertyChangeListener("specificType", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				fired[0] = (ISpecificType) evt.getNewValue();
			}
		});
		ISpecificType listOfInteger = GenericListType.getInstance().createSpecificListType(IntegerType.getInstance());
		panel.setSpecificType(listOfInteger);
		assertSame(listOfInteger, panel.getSpecificType());

		GenericListTypeDefinePanel listPanel = (GenericListTypeDefinePanel) findChild(panel, GenericListTypeDefinePanel.class);
		assertSame(listOfInteger, listPanel.getSpecificType());
		SpecificTypeDefinePanel elementPanel = (SpecificTypeDefinePanel) findChild(listPanel, SpecificTypeDefinePanel.class);
		assertSame(IntegerType.getInstance(), elementPanel.getSpecificType());

		elementPanel.setSpecificType(StringType.getInstance());
		// assertSame only passes if createSpecificListType hands back the very instance the panel
		// built for a String element, not merely an equal one.
		assertSame(GenericListType.getInstance().createSpecificListType(StringType.getInstance()), panel.getSpecificType());
		// The last event's new value must be the outer panel's current type, so the event reports
		// the rebuilt list type rather than the element type.
		assertSame(panel.getSpecificType(), fired[0]);
	}

	public void testSetOfSetsShownInNestedPanels() {
		SpecificTypeDefinePanel panel = new SpecificTypeDefinePanel();
		SpecificIteratorType setOfSets = GenericIteratorType.getInstance().createSpecificIteratorType(
				GenericIteratorType.getInstance().createSpecificIteratorType(IntegerType.getInstance()));
		panel.setSpecificType(setOfSets);
		assertSame(setOfSets, panel.getSpecificType());
		GenericIteratorTypeDefinePanel outer = (GenericIteratorTypeDefinePanel) findChild(panel, GenericIteratorTypeDefinePanel.class);
		SpecificTypeDefinePanel inner = (SpecificTypeDefinePanel) findChild(outer, SpecificTypeDefinePanel.class);
		// findChild tests a component before looking inside it, so the first match under outer is
		// its direct element panel showing the inner set, not the integer panel nested deeper.
		assertSame(setOfSets.getIteratorSpecificType(), inner.getSpecificType());
	}

	/**
	 * Pre-order, depth-first search in child order that returns the first component of the given
	 * class, or null when none matches; callers cast the result straight away.
	 */
	private static java.awt.Component findChild(java.awt.Container container, Class type) {
		java.awt.Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (type.isInstance(components[i])) {
				return components[i];
			}
			if (components[i] instanceof java.awt.Container) {
				java.awt.Component child = findChild((java.awt.Container) components[i], type);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}
}
