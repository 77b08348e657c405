package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.AbstractSplittedDeclarationPanel;
import de.daltalia.ki.gui.mas.util.declaration.DeclarationListPanel;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclaration;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclarationListAndFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Class used to create a Panel that contains Editor and List of Declarations.
 *
 */
public class UMLLayoutGraphDeclarationGraphPanelContainer extends AbstractSplittedDeclarationPanel {

	/** List of Declarations.
	 * 
	 */
	private UMLLayoutGraphDeclarationListPanel _listPanel;

	/** Panel containing the Declaration
	 * 
	 */
	private UMLLayoutGraphDeclarationGraphPanel _graphPanel;

	/** Method used to set a new selection.
	 *  
	 */
	private ListSelectionListener selectionListener = new ListSelectionListener() { 
		// Skips intermediate adjusting events and empty selections. It also skips a reselection of
		// the current declaration, so the same model is not set again.
		public void valueChanged(ListSelectionEvent e) {
			if (e.getValueIsAdjusting()) return;
			if (getListPanel().isSelectionEmpty()) return;
			if (getDeclaration() == getListPanel().getSelectedValue()) return;
			// The cast assumes every list entry is a UMLLayoutGraphDeclaration.
			setDeclaration((UMLLayoutGraphDeclaration)getListPanel().getSelectedValue());
		}
	};
	
	/** Constructor to create a new UMLLayoutGraphDeclatrationGraphPanelContainer. Uses methods from AbstractSplittedDeclarationPanel.
	 * 
	 * @param declaration
	 */
	public UMLLayoutGraphDeclarationGraphPanelContainer(IGUISeSAmDeclaration declaration) {
		super();
		setGUISeSAmDeclaration(declaration);
		// declaration must be non-null, since its SeSAm declaration selects the list-and-factory
		// instance.
		initialize(UMLLayoutGraphDeclarationListAndFactory.getInstance(declaration.getSeSAmDeclaration()));
		setSize(598, 192);
	}

	/** Returns the DeclarationPanel, creating it on first use.
	 * 
	 */
	protected IDeclarationPanel getDeclarationPanel() {
		if (_graphPanel == null) {
			_graphPanel = new UMLLayoutGraphDeclarationGraphPanel();
		}
		return _graphPanel; 
	}

	/** Returns the DeclarationListPanel, creating it on first use.
	 * 
	 */
	protected DeclarationListPanel getListPanel() {
		if (_listPanel == null) {
			_listPanel = new UMLLayoutGraphDeclarationListPanel();
			// The panel is created lazily only once, so the listener is registered exactly once.
			_listPanel.addListSelectionListener(selectionListener);
			// Single selection makes getSelectedValue name the one declaration to show.
			_listPanel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			_listPanel.setEditable(true);
			_listPanel.setArrowsAvailible(true);
		}
		return _listPanel;
	}

	/** Returns the set Declaration from _graphPanel.
	 * 
	 */
	public IDeclaration getDeclaration() {
		return getDeclarationPanel().getDeclaration();
	}
}
