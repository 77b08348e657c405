package de.daltalia.ki.gui.mas.util.declaration;

import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Opens the windows of the editor: declaration panels, other panels, modal dialogs.
 */
public interface IDeclarationFrameFactory {

	/**
	 * Opens a window with the panel the factory builds for the declaration.
	 *
	 * @param shouldTheFrameBeShown if false the window is built but not shown
	 * @param shouldUseOkCancelDeclarationPanel if true the window has OK and Cancel; Cancel
	 *            restores the declaration as it was when the window opened
	 */
	public void addPanel(Container parent, IDeclaration declaration, IDeclarationPanelFactory declarationPanelFactory,
			boolean shouldTheFrameBeShown, boolean shouldUseOkCancelDeclarationPanel);

	/**
	 * Opens a window with the panel.
	 *
	 * @param closeOperation one of the <code>WindowConstants</code>, e.g. DISPOSE_ON_CLOSE (2)
	 */
	public void addPanel(Component parent, String title, JPanel panel, boolean shouldTheFrameBeShown, int closeOperation);

	/**
	 * Shows the option pane in a modal dialog and returns when it is closed; the answer is read
	 * from the option pane.
	 */
	public void addModalPanel(Component parent, String title, JOptionPane optionPane);

	/**
	 * Shows the panel in a modal dialog with a close button and returns when it is closed.
	 */
	public void showModalPanel(Component parent, String title, JComponent panel);

	/**
	 * Shows the component in a modal option dialog.
	 *
	 * @return true if the user confirmed (OK or Yes)
	 */
	public boolean showInputDialog(Component parent, String title, JComponent component, int optionType, int messageType);
}
