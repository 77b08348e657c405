/*
 * Tests JRectangularMap against a DefaultRectangularMapModel of 4 columns and 3 rows. The first
 * test checks the preferred size and that painting passes every cell of the model to the renderer.
 * The second swaps in a RepaintManager that records the dirty regions of the map, to check that
 * adding or removing an object in the model marks that cell of the map for repainting.
 */
package de.daltalia.ki.gui.util.rectangular;

import de.daltalia.ki.util.rectangular.DefaultRectangularMapModel;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import junit.framework.TestCase;

public class TestJRectangularMap extends TestCase {

	private static final class RecordingRenderer extends DefaultRectangularMapCellRenderer {
		final Set _cells = new HashSet();

		public void renderCellInGraphics(JRectangularMap jRectangularMap, Rectangle rect, Graphics2D g2d, boolean isSelected,
				boolean hasFocus, int currentColumn, int currentRow) {
			_cells.add(new Point(currentColumn, currentRow));
			// super still paints the cell, so recording does not change the picture.
			super.renderCellInGraphics(jRectangularMap, rect, g2d, isSelected, hasFocus, currentColumn, currentRow);
		}
	}

	/**
	 * The map takes the size of its grid and paints each cell of its model through the renderer.
	 */
	public void testSizeAndPaintFollowModel() {
		final JRectangularMap map = new JRectangularMap(new DefaultRectangularMapModel(4, 3));
		final Insets insets = map.getInsets();
		// 4 columns times 30 gives 120 and 3 rows times 30 gives 90, so each cell is 30 by 30
		// pixels inside the insets.
		assertEquals(new Dimension(insets.left + insets.right + 120, insets.top + insets.bottom + 90), map.getPreferredSize());
		final RecordingRenderer renderer = new RecordingRenderer();
		map.setRectangularMapCellRenderer(renderer);

		final BufferedImage image = new BufferedImage(map.getWidth(), map.getHeight(), BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		map.paint(g);
		g.dispose();
		// 4 columns times 3 rows gives 12 distinct cells.
		assertEquals(12, renderer._cells.size());
		// 95 pixels past the left inset lies in the range 90 to 119 of the fourth 30-pixel column,
		// index 3.
		assertEquals(3, map.getColumnIndexAtX(insets.left + 95));
	}

	/**
	 * Adding an object to a cell of the model, or removing it, marks that cell of the map for painting at once.
	 */
	public void testAddAndRemoveRepaintCell() {
		final DefaultRectangularMapModel model = new DefaultRectangularMapModel(4, 3);
		final JRectangularMap map = new JRectangularMap(model);
		final List dirty = new ArrayList();
		final RepaintManager old = RepaintManager.currentManager(map);
		// The repaint manager is shared by all components, so it is replaced here and put back in
		// the finally block; only regions of this map are recorded.
		RepaintManager.setCurrentManager(new RepaintManager() {
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				if (c == map)
					dirty.add(new Rectangle(x, y, w, h));
			}
		});
		try {
			model.addObject(2, 1, "A");
			// Adding the object must mark exactly the rectangle of cell (2, 1) and nothing else.
			assertEquals(Collections.singletonList(map.convertPositionToRectangle(2, 1)), dirty);
			model.removeObject(2, 1, "A");
			// Removing the object adds a second dirty region.
			assertEquals(2, dirty.size());
		} finally {
			RepaintManager.setCurrentManager(old);
		}
	}
}
