package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.util.JDisposeablePanel;

/**
 * Panel of the editor that knows the editor context of its model; setting the context fires the
 * property change "gUISeSAmDeclaration".
 */
public class JPanelWithGUISeSAmDeclaration extends JDisposeablePanel {

	private IGUISeSAmDeclaration _guiSeSAmDeclaration;

	public JPanelWithGUISeSAmDeclaration() {
		super();
	}

	public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
		return _guiSeSAmDeclaration;
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		IGUISeSAmDeclaration oldValue = _guiSeSAmDeclaration;
		_guiSeSAmDeclaration = guiSeSAmDeclaration;
		firePropertyChange("gUISeSAmDeclaration", oldValue, guiSeSAmDeclaration);
	}
}
