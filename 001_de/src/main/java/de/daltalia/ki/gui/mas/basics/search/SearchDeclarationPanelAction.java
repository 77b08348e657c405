/*
 * Action labelled "Search References" that collects every declaration of the model found to refer
 * to one declaration. It shows them in a new panel added through the frame factory of the GUI
 * context, and that window is disposed when it is closed. The three fields are fixed at
 * construction, so each run searches the model as it is at that moment and builds a fresh
 * read-only list.
 */
package de.daltalia.ki.gui.mas.basics.search;

import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.DeclarationListPanel;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.basics.search.SearchReferencesHelper;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;

import java.awt.Container;
import java.util.Iterator;

import javax.swing.WindowConstants;

/**
 * Searches the declarations of the model that refer to a declaration and lists them in a window;
 * a double click on one opens its properties.
 */
public class SearchDeclarationPanelAction extends AbstractBoundAction {

	private final Container _parent;

	private final IDeclaration _declaration;

	private final IGUISeSAmDeclaration _guiSeSAmDeclaration;

	public SearchDeclarationPanelAction(Container parent, IDeclaration declaration, IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super("Search References", SwingMoreUtilities.getJavaSunIcon(16, "general/Search16.gif"));
		_parent = parent;
		_declaration = declaration;
		_guiSeSAmDeclaration = guiSeSAmDeclaration;
	}

	public void doit() {
		// The title uses the declaration's name as it is when the action runs, not when the action
		// was created.
		GUISeSAmDeclaration.getDeclarationFrameFactory(_guiSeSAmDeclaration).addPanel(_parent,
				"References to " + _declaration.getName(), createReferencesPanel(), true,
				WindowConstants.DISPOSE_ON_CLOSE);
	}

	/**
	 * @return a read-only list of the declarations referring to the declaration
	 */
	private DeclarationListPanel createReferencesPanel() {
		// The results of the search iterator are copied into a list model so the panel can show
		// them after the search has finished. If there are no results, the list is empty.
		IDeclarationList references = new DefaultDeclarationList();
		for (Iterator it = SearchReferencesHelper.findReferences(_declaration, _guiSeSAmDeclaration.getSeSAmDeclaration()); it.hasNext();) {
			references.add(it.next());
		}
		DeclarationListPanel listPanel = new DeclarationListPanel();
		listPanel.setGUISeSAmDeclaration(_guiSeSAmDeclaration);
		listPanel.setDeclarationListModel(references);
		listPanel.setEditable(false);
		// 300 by 200 pixels is only a preferred size, so the frame's layout can still resize the
		// panel.
		listPanel.setPreferredSize(new java.awt.Dimension(300, 200));
		return listPanel;
	}
}
