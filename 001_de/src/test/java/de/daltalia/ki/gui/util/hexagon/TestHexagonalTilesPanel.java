/*
 * Tests that HexagonalTilesPanel paints each tile of its model and maps screen points back to tile
 * indices. GridModel offers a 5 by 4 grid without tile objects, and RecordingRenderer notes which
 * indices the panel asks it to draw instead of drawing. After painting into an image, the centre
 * of each tile polygon must map to that tile, and a left press on a tile selects it.
 */
package de.daltalia.ki.gui.util.hexagon;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

public class TestHexagonalTilesPanel extends TestCase {

	private static final class GridModel extends AbstractHexagonalMapModel {
		public int getColumnCount() {
			return 5;
		}

		public int getRowCount() {
			return 4;
		}

		/**
		 * Null tiles are enough, since the renderer records only the indices.
		 */
		public ITile getTileAt(int indexX, int indexY) {
			return null;
		}
	}

	private static final class RecordingRenderer extends DefaultTileRenderer {
		/**
		 * A set, so a tile drawn more than once still counts as one.
		 */
		final Set _drawn = new HashSet();

		public void drawTile(Graphics2D g2d, Polygon clipPolygon, ITile value, int indexX, int indexY) {
			_drawn.add(new Point(indexX, indexY));
		}
	}

	/**
	 * Every tile of the model is drawn, and the tile under the mouse is found and selected by a
	 * click.
	 */
	public void testDrawsTilesAndFindsTileUnderMouse() {
		final HexagonalTilesPanel panel = new HexagonalTilesPanel(new GridModel());
		final RecordingRenderer renderer = new RecordingRenderer();
		panel.setTileRenderer(renderer);
		// Sized to its preferred size, so the whole grid lies inside the panel and the image.
		panel.setSize(panel.getPreferredSize());
		final BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		panel.paint(g);
		g.dispose();
		// 5 columns times 4 rows gives 20 distinct tiles.
		assertEquals(20, renderer._drawn.size());

		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 5; x++) {
				final Rectangle bounds = panel.getTilePolygon(x, y).getBounds();
				// The centre of a tile's bounding box is taken as a point inside that tile.
				final Point center = new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
				assertEquals(new Point(x, y), panel.getTileIndexAt(center));
			}
		}

		final Rectangle bounds = panel.getTilePolygon(3, 1).getBounds();
		// A left mouse press at the centre of tile (3, 1) is sent straight to the panel.
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
				(int) bounds.getCenterX(), (int) bounds.getCenterY(), 1, false, MouseEvent.BUTTON1));
		assertEquals(new Point(3, 1), panel.getSelectedTile());
		// A point to the right of the panel lies on no tile, so null is returned.
		assertNull(panel.getTileIndexAt(new Point(panel.getWidth() + 50, 5)));
	}
}
