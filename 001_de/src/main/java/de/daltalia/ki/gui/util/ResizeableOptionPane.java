/*
 * Option pane with a plain message and OK/Cancel buttons that resizes its dialog to its own
 * preferred size plus 10 pixels whenever any property of the wrapped component changes.
 */
package de.daltalia.ki.gui.util;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

public class ResizeableOptionPane extends JOptionPane {

	public ResizeableOptionPane(Component panel) {
		super(panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		panel.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				getDialog().setSize(getPreferredSize().width + 10, getPreferredSize().height + 10);
			}

			public Container getDialog() {
				// Inside the listener, getParent resolves to the option pane's parent chain, so
				// the dialog is taken to be exactly four levels above the pane.
				return getParent().getParent().getParent().getParent();
			}
		});
	}
}
