package de.daltalia.ki.gui.util.mdi;

import java.awt.Dimension;

import javax.swing.DesktopManager;
import javax.swing.JDesktopPane;

/**
 * A desktop pane for internal frames that grows with its frames when it is the view of a scroll
 * pane; the growing is done by its MDIDesktopManager, the arranging by MDIWindowMenu.
 */
public class MDIDesktopPane extends JDesktopPane {

	private final MDIDesktopManager _mdiDesktopManager;

	public MDIDesktopPane() {
		// The manager receives this pane so it can resize it while frames move or grow.
		_mdiDesktopManager = new MDIDesktopManager(this);
		setDesktopManager(_mdiDesktopManager);
	}

	/**
	 * @return the desktop manager that resizes this desktop
	 */
	public DesktopManager getMDIDesktopManager() {
		return _mdiDesktopManager;
	}

	/**
	 * Sets the minimum, maximum and preferred size at once, so a scroll pane around the desktop
	 * follows the new size.
	 */
	public void setAllSize(int width, int height) {
		final Dimension size = new Dimension(width, height);
		// With equal minimum, maximum and preferred sizes, layouts and the scroll pane keep
		// exactly this size.
		setMinimumSize(size);
		setMaximumSize(size);
		setPreferredSize(size);
	}
}
