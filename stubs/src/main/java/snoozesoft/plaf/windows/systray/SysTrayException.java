/*
 * Stand-in for the Windows tray icon library SysTray for Java (snoozesoft), which no registry
 * serves and which needs a Windows DLL.
 */
package snoozesoft.plaf.windows.systray;

/** Reports that the tray icon cannot be used. */
public class SysTrayException extends Exception {
	public SysTrayException(String message) {
		super(message);
	}
}
