/*
 * A declaration list panel whose cells show each agent or other object class with the icon of its
 * kind, by wrapping a default list renderer in the object class renderer adapter.
 */
package de.daltalia.ki.gui.mas.entity.objectclass;

import de.daltalia.ki.gui.mas.util.declaration.DeclarationListPanel;
import de.daltalia.ki.gui.util.SwingMoreUtilities;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;

/**
 * List of the agent classes of a model.
 */
public class ActivityAgentClassDeclarationListPanel extends DeclarationListPanel {

	public static final ImageIcon AGENT_CLASS_LIST_ICON = SwingMoreUtilities.createImageIcon("others/sesam-agents.gif");

	public ActivityAgentClassDeclarationListPanel() {
		super();
		setName("ActivityAgentClassDeclarationListPanel");
		// The adapter supplies the kind icon for object class declarations; any other value falls
		// back to the base adapter's icon.
		setCellRenderer(new ObjectClassDeclarationCellRendererAdapter(new DefaultListCellRenderer()));
	}
}
