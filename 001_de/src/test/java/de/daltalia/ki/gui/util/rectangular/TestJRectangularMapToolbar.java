/*
 * Tests the buttons of JRectangularMapToolbar on the map inside a JRectangularMapEditor. Buttons
 * are found by component name and pressed with doClick, and cells are clicked by sending a mouse
 * event to the centre of their rectangle. The test walks through select, add, delete, both zoom
 * steps and zoom to fit, each step acting on the state the steps before it left behind.
 */
package de.daltalia.ki.gui.util.rectangular;

import de.daltalia.ki.util.rectangular.IRectangularMapModel;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import junit.framework.TestCase;

public class TestJRectangularMapToolbar extends TestCase {

	private static AbstractButton button(JRectangularMapToolbar toolbar, String name) {
		final Component[] components = toolbar.getComponents();
		for (int i = 0; i < components.length; i++)
			if (name.equals(components[i].getName()))
				return (AbstractButton) components[i];
		// A name that matches no component fails the test with that name.
		throw new IllegalArgumentException(name);
	}

	private static void click(JRectangularMap map, int col, int row) {
		final Rectangle cell = map.convertPositionToRectangle(col, row);
		// MOUSE_CLICKED with the left button at the centre of the cell's rectangle.
		map.dispatchEvent(new MouseEvent(map, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
				(int) cell.getCenterX(), (int) cell.getCenterY(), 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * The toolbar's buttons select, add, remove and zoom on the grid map of an editor.
	 */
	public void testSelectAddRemoveZoom() {
		final JRectangularMapEditor editor = new JRectangularMapEditor();
		final JRectangularMapToolbar toolbar = editor.getJRectangularMapToolbar();
		final JScrollRectangularMap scrollMap = toolbar.getJScrollRectangularMap();
		final JRectangularMap map = scrollMap.getJRectangularMap();
		final IRectangularMapModel model = map.getRectangularMapModel();

		click(map, 2, 3);
		assertEquals(new Point(2, 3), map.getSelectedPoint());

		// After Add, each click on a cell adds one object, so two clicks on (1, 1) give two
		// objects.
		button(toolbar, "DefaultToolBarButtonAdd").doClick();
		click(map, 1, 1);
		click(map, 1, 1);
		assertEquals(2, model.getObjectCount(1, 1));
		assertEquals("A", model.getObjectsAt(1, 1).next());
		// Clicking in Add mode does not move the selection chosen before.
		assertEquals(new Point(2, 3), map.getSelectedPoint());

		// After Delete, one click removes one of the two objects, leaving 1.
		button(toolbar, "DefaultToolBarButtonDelete").doClick();
		click(map, 1, 1);
		assertEquals(1, model.getObjectCount(1, 1));

		button(toolbar, "DefaultToolBarButtonZoomIn").doClick();
		assertEquals(33, map.getRectangleWidth());
		button(toolbar, "DefaultToolBarButtonOut").doClick();
		assertEquals(29, map.getRectangleHeight());

		// The editor is given a size and laid out first, so the viewport has real dimensions for
		// Zoom to fit to.
		editor.setSize(480, 420);
		editor.doLayout();
		scrollMap.doLayout();
		button(toolbar, "DefaultToolBarButtonZoom").doClick();
		// The expected cell side is the smaller free side of the viewport, inside the map's
		// insets, divided by 10; for example a free area of 400 by 350 gives 35.
		final int fitting = Math.min(scrollMap.getViewport().getWidth() - map.getInsets().left - map.getInsets().right,
				scrollMap.getViewport().getHeight() - map.getInsets().top - map.getInsets().bottom) / 10;
		assertEquals(fitting, map.getRectangleWidth());
		assertEquals(fitting, map.getRectangleHeight());
	}
}
