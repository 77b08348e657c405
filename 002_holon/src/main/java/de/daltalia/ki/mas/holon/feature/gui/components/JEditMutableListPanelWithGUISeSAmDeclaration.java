package de.daltalia.ki.mas.holon.feature.gui.components;

import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.JEditMutableListPanel;

/**
 * Editable list that knows the editor context of its model, so that it can open editors for its
 * items in the editor's dialogs.
 */
@SuppressWarnings("serial")
public class JEditMutableListPanelWithGUISeSAmDeclaration extends JEditMutableListPanel
{
	/**
	 * Null until setGUISeSAmDeclaration is called.
	 */
	private IGUISeSAmDeclaration _guiSeSAmDeclaration;

	public JEditMutableListPanelWithGUISeSAmDeclaration()
	{
		super();
	}

	public IGUISeSAmDeclaration getGUISeSAmDeclaration()
	{
		return _guiSeSAmDeclaration;
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration)
	{
		_guiSeSAmDeclaration = guiSeSAmDeclaration;
	}

	/**
	 * Shows the editor in a modal dialog and repaints the list afterwards, since the editor
	 * changes the items in place.
	 */
	protected void openEditor(AbstractEditorWithTitle editor)
	{
		// The declaration has to be set before an editor opens, since it selects the frame factory
		// whose dialog shows the editor.
		GUISeSAmDeclaration.getDeclarationFrameFactory(getGUISeSAmDeclaration()).showModalPanel(this, editor.getTitle(), editor);
		repaint();
	}
}
