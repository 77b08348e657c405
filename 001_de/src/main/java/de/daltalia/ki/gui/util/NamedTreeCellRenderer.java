/*
 * Tree cell renderer that shows nodes that have a name by that name and renders other nodes as the
 * default renderer would. For those other nodes it also makes the label opaque only when selected,
 * under the one look and feel the helper checks for.
 */
package de.daltalia.ki.gui.util;

import de.daltalia.ki.gui.util.lookAndFeel.LookAndFeelManagerAuxiliary;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.name.INamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NamedTreeCellRenderer
	extends DefaultTreeCellRenderer
{

	/* ---------------------------------------------------------------------
	 * ----                                                             ----
	 * ----                    interface methods                        ----
	 * ----                                                             ----
	 * ---------------------------------------------------------------------
	 */

	/**
	 * @see DefaultTreeCellRenderer#getTreeCellRendererComponent(JTree, Object, boolean, boolean, boolean, int, boolean)
	 */
	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean cellSelected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean cellHasFocus)
	{
		if (value instanceof INamed)
		{
			// The name string, not the node, goes to the superclass, so the label shows the name;
			// this branch leaves opacity as it is.
			Component comp = super.getTreeCellRendererComponent(
					tree,
					((INamed)value).getName(),
					cellSelected,
					expanded,
					leaf,
					row,
					cellHasFocus);
					
			return comp;
		}
		else
		{
			Component comp = super.getTreeCellRendererComponent(
				tree,
				value,
				cellSelected,
				expanded,
				leaf,
				row,
				cellHasFocus);
			
			// Set opaqueness
	        if (comp instanceof JComponent && LookAndFeelManagerAuxiliary.isCurrentKunststoffLookAndFeel())
	        {
	            ((JComponent)comp).setOpaque(cellSelected);
	        }
        return comp;
        }
		}	

	// The following setters only forward values that differ from the current ones.
	
	public void setDisabledIcon(Icon disabledIcon) {
		// Icons are compared by identity.
		if (disabledIcon != getDisabledIcon()) {
			super.setDisabledIcon(disabledIcon);
		}
	}

	public void setIcon(Icon icon) {
		if (icon != getIcon()) {
			super.setIcon(icon);
		}
	}

	public void setText(String text) {
		// Text is compared with Utils.equals rather than by identity.
		if (!Utils.equals(text, getText())) {
			super.setText(text);
		}
	}

	public void setToolTipText(String text) {
		if (!Utils.equals(text, getToolTipText())) {
			super.setToolTipText(text);
		}
	}

}
