/*
 * Tests BetterBoundJList. A simulated double-click over the second cell reaches a
 * ClickedOnElementListener with that cell's value. A double-click below the last cell reaches no
 * listener and leaves no clicked value. Selecting and clearing fire the bound properties
 * selectionEmpty and selectedValue.
 */
package de.daltalia.ki.gui.util.bound;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class TestBetterBoundJList extends TestCase {

	/**
	 * A double-click reports the clicked element to the listeners, and selecting keeps the bound
	 * selection properties in step.
	 */
	public void testDoubleClickAndSelectionProperties() {
		final BetterBoundJList list = new BetterBoundJList();
		list.setListData(new Object[] {"a", "b", "c"});
		final List clicked = new ArrayList();
		final ClickedOnElementListener listener = new ClickedOnElementListener() {
			public void doubleClick(ClickedOnElementEvent event) {
				clicked.add(((BetterBoundJList) event.getSource()).getClickedValue());
			}

			public void popupClick(ClickedOnElementEvent event) {
			}
		};
		list.addClickedOnElementListener(listener);
		final List changes = new ArrayList();
		list.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Records name=value strings, so the assertions can look for exact pairs such as
				// selectedValue=c.
				changes.add(evt.getPropertyName() + "=" + evt.getNewValue());
			}
		});

		final Rectangle cell = list.getCellBounds(1, 1);
		// Click count 2 at 2 pixels inside the bounds of cell 1, which shows "b".
		list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
				cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
		assertEquals(1, clicked.size());
		assertEquals("b", clicked.get(0));
		// below the last element no element is clicked
		final Rectangle last = list.getCellBounds(2, 2);
		// The point lies 5 pixels below the bottom of the last cell, so it is over no element.
		list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
				last.x + 2, last.y + last.height + 5, 2, false, MouseEvent.BUTTON1));
		assertEquals(1, clicked.size());
		assertNull(list.getClickedValue());

		list.setSelectedIndex(2);
		// contains is used rather than an exact sequence, so other property events may be fired as
		// well.
		assertTrue(changes.contains("selectionEmpty=false"));
		assertTrue(changes.contains("selectedValue=c"));
		list.clearSelection();
		assertTrue(changes.contains("selectionEmpty=true"));
	}
}
