/*
 * Plain stand-in for the Windows tray icon library SysTray for Java (snoozesoft), which no
 * registry serves and which needs a Windows DLL. There is no tray icon here: init hands
 * the default command to the listener at once, so that the window opens.
 */
package snoozesoft.plaf.windows.systray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The tray icon with its menu. */
public final class SysTrayMenu {
	private static String[] _iconPaths = new String[0];

	private SysTrayMenu() {
	}

	/**
	 * @param toolTip the icon's tool tip
	 * @param listener hears the menu commands
	 * @param defaultCommand the command of a double click on the icon
	 * @param labels the menu's labels
	 * @param commands the menu's commands
	 * @param iconPaths the icon files
	 */
	public static void init(String toolTip, ActionListener listener, String defaultCommand,
			String[] labels, String[] commands, String[] iconPaths) {
		_iconPaths = iconPaths;
		listener.actionPerformed(new ActionEvent(SysTrayMenu.class, ActionEvent.ACTION_PERFORMED,
				defaultCommand));
	}

	/** Shows the icon with the given index of the icon paths. */
	public static void changeIcon(int index) throws SysTrayException {
		if (index < 0 || index >= _iconPaths.length) {
			throw new SysTrayException("no icon " + index);
		}
	}

	public static void destroy() {
		_iconPaths = new String[0];
	}
}
