/*
 * Contract a menu host uses: it hands the plugin its declaration and parent component, then asks
 * it for its menu item.
 */
package de.daltalia.ki.gui.mas.model.plugin;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;

import java.awt.Component;

import javax.swing.JMenuItem;

public interface ISeSAmMenuPlugin {

	public abstract void setGUISeSAmDeclaration(IGUISeSAmDeclaration seSAmDeclaration);

	public abstract void setParent(Component parent);

	public abstract JMenuItem createJMenuItemForPlugin();
}
