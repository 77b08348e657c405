/*
 * Tests MDIWindowMenu over a 600 by 400 MDIDesktopPane holding three overlapping internal frames.
 * The menu lists its arrangement commands and one item per frame; clicking Cascade and Tile
 * Horizontal must then give each frame the size and place asserted here.
 */
package de.daltalia.ki.gui.util.mdi;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;

import junit.framework.TestCase;

public class TestMDIWindowMenu extends TestCase {

	/**
	 * The window menu lists the frames and cascades and tiles them over the desktop.
	 */
	public void testCascadeAndTile() {
		final MDIDesktopPane desktop = new MDIDesktopPane();
		desktop.setSize(600, 400);
		for (int i = 0; i < 3; i++) {
			final JInternalFrame frame = new JInternalFrame("Frame " + i, true, true, true, true);
			frame.setBounds(10 * i, 10 * i, 100, 100);
			frame.setVisible(true);
			desktop.add(frame);
		}
		final MDIWindowMenu menu = new MDIWindowMenu(desktop);
		menu.setSelected(true);
		// Cascade, the three tilings, a separator, one item per frame, a separator, Close and Minimize All
		assertEquals(11, menu.getItemCount());

		// Item 0 is Cascade: with three frames 20 pixels apart, each gets 600 - 40 by 400 - 40,
		// that is 560 by 360, so the last one, at (40, 40), ends at the desktop's edge.
		menu.getItem(0).doClick();
		// Locations are gathered in a set, so the check holds whichever order getAllFrames
		// returns.
		final Set locations = new HashSet();
		final JInternalFrame[] frames = desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++) {
			assertEquals(560, frames[i].getWidth());
			assertEquals(360, frames[i].getHeight());
			locations.add(frames[i].getLocation());
		}
		assertTrue(locations.contains(new Point(0, 0)));
		assertTrue(locations.contains(new Point(20, 20)));
		assertTrue(locations.contains(new Point(40, 40)));

		final JMenuItem tileHorizontal = menu.getItem(2);
		assertEquals("Tile Horizontal", tileHorizontal.getText());
		tileHorizontal.doClick();
		for (int i = 0; i < frames.length; i++) {
			// The full width goes to each frame and 400 / 3 = 133 rounded down to its height, with
			// the frames starting 134 pixels apart from the top.
			assertEquals(new Point(0, 134 * i), frames[i].getLocation());
			assertEquals(600, frames[i].getWidth());
			assertEquals(133, frames[i].getHeight());
		}
	}
}
