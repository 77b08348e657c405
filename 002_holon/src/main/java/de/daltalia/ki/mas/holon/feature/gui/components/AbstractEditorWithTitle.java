package de.daltalia.ki.mas.holon.feature.gui.components;

import javax.swing.JPanel;

/**
 * An editor panel for one holon element, shown in a dialog that carries its title.
 */
@SuppressWarnings("serial")
public abstract class AbstractEditorWithTitle extends JPanel
{
	public AbstractEditorWithTitle()
	{
		// Keeps JPanel's default flow layout until a subclass sets its own.
		super();
	}

	/**
	 * @return the title of the dialog showing this editor
	 */
	public abstract String getTitle();
}
