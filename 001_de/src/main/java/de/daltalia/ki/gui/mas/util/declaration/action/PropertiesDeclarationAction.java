package de.daltalia.ki.gui.mas.util.declaration.action;

import de.daltalia.ki.gui.util.SwingMoreUtilities;

import javax.swing.Icon;

/**
 * The look of the Properties action, which opens the panel editing a declaration.
 */
public final class PropertiesDeclarationAction {

	/**
	 * Loaded once when the class is initialized and shared by every user.
	 */
	public static final Icon PROPERTIES_ICON = SwingMoreUtilities.getJavaSunIcon(16, "general/Properties16.gif");

	/**
	 * Holds constants only; no instances.
	 */
	private PropertiesDeclarationAction() {
	}
}
