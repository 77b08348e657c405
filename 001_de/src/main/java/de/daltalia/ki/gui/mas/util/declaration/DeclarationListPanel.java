package de.daltalia.ki.gui.mas.util.declaration;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.IActionFactory;
import de.daltalia.ki.gui.util.JEditMutableListPanel;
import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.util.list.IMutableListModel;

import javax.swing.DefaultListCellRenderer;

/**
 * Editable list of declarations (New, Remove, order); a double click runs the Properties action
 * of a declaration, the popup trigger shows its popup menu, both from the action factories of
 * the editor context.
 */
public class DeclarationListPanel extends JEditMutableListPanel {

	private IGUISeSAmDeclaration _guiSeSAmDeclaration;

	public DeclarationListPanel() {
		super();
		setCellRenderer(new NamedCellRendererAdapter(new DefaultListCellRenderer()));
	}

	public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
		return _guiSeSAmDeclaration;
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		IGUISeSAmDeclaration oldValue = _guiSeSAmDeclaration;
		_guiSeSAmDeclaration = guiSeSAmDeclaration;
		// Listeners must use exactly the property name "gUISeSAmDeclaration".
		firePropertyChange("gUISeSAmDeclaration", oldValue, guiSeSAmDeclaration);
	}

	public IMutableListModel getDeclarationListModel() {
		return getMutableListModel();
	}

	/**
	 * @param declarationList a list of declarations
	 */
	public void setDeclarationListModel(IMutableListModel declarationList) {
		setMutableListModel(declarationList);
	}

	/**
	 * Runs the Properties action of the declaration, if the editor context offers one.
	 */
	public void editItem(Object obj) {
		IActionFactory actionFactory = getActionFactory(obj);
		if (actionFactory != null) {
			AbstractBoundAction propertyAction = actionFactory.getPropertyAction(this, obj);
			if (propertyAction != null) {
				// The action runs at once; without a factory or a Properties action a double click
				// does nothing.
				propertyAction.doit();
			}
		}
	}

	public void popupItem(Object clickedObject, int clickedPointX, int clickedPointY) {
		// This check also guarantees a non-null context; the popup itself is built by the manager,
		// not by the found factory.
		if (getActionFactory(clickedObject) != null) {
			getGUISeSAmDeclaration().getPanelActionFactoryManager().createPopup(this, clickedObject)
					.show(this, clickedPointX, clickedPointY);
		}
	}

	private IActionFactory getActionFactory(Object obj) {
		// A null object or a missing editor context means no actions, so editItem and popupItem do
		// nothing.
		if (obj == null || getGUISeSAmDeclaration() == null) {
			return null;
		}
		return getGUISeSAmDeclaration().getPanelActionFactoryManager().getPanelActionFactoryFor(this, obj);
	}
}
