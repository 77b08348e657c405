package de.daltalia.ki.gui.util;

import javax.swing.ImageIcon;

import junit.framework.TestCase;

public class TestSwingMoreUtilities extends TestCase {

	/**
	 * Icons named relative to /icons/ are found on the class path.
	 */
	public void testCreateImageIconLoadsFromClassPath() {
		// The path is relative to /icons/; a width of 16 shows that the image itself loaded.
		final ImageIcon icon = SwingMoreUtilities.createImageIcon("jlfgr/toolbarButtonGraphics/general/Zoom16.gif");
		assertNotNull(icon);
		assertEquals(16, icon.getIconWidth());
	}
}
