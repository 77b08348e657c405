/*
 * Swing panel for editing a subholon declaration, placing a single list-to-list panel in the
 * top-left cell of a two-by-two form layout. That panel is created lazily from the declaration
 * cast to SubholonObjectFeatureClassDeclaration, so the constructor must set the declaration
 * before initialize runs. Setting the GUI declaration passes it to the inner panel as well.
 */
package de.daltalia.ki.mas.holon.feature;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.AbstractDeclarationPanel;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

public class SubholonObjectFeatureClassDeclarationPanel extends
		AbstractDeclarationPanel {
	private IDeclaration _declaration;

	private SubholonObjectFeatureListToListPanel _list2listPanel;

	public SubholonObjectFeatureClassDeclarationPanel(IDeclaration declaration) {
		setDeclaration(declaration);
		initialize();
	}

	private void initialize() {
		// Two columns and two rows, of which only cell (1,1) is filled.
		FormLayout layout = new FormLayout("pref, pref:grow",
				"pref, pref:grow");
		this.setLayout(layout);
		CellConstraints cc = new CellConstraints();

		this.add(getListToListPanel(), cc.xy(1, 1));
	}

	/**
	 *
	 * This method lazily initializes _list2listPanel
	 *
	 * @return SubholonObjectFeatureListToListPanel
	 *
	 */
	private SubholonObjectFeatureListToListPanel getListToListPanel() {
		if (_list2listPanel == null) {
			// Built from whatever declaration is set at first access; later setDeclaration calls
			// do not rebuild it.
			_list2listPanel = new SubholonObjectFeatureListToListPanel(
					getSubholonObjectFeatureClassDeclaration());
		}
		return _list2listPanel;
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		// Forwarded so the inner list panel uses the same GUI declaration as this panel.
		getListToListPanel().setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}

	private SubholonObjectFeatureClassDeclaration getSubholonObjectFeatureClassDeclaration() {
		// A declaration of any other class fails here with ClassCastException.
		return (SubholonObjectFeatureClassDeclaration) getDeclaration();
	}

	public IDeclaration getDeclaration() {
		return _declaration;
	}

	public void setDeclaration(IDeclaration declaration) {
		this._declaration = declaration;
	}
}
