package de.daltalia.ki.gui.mas.util.declaration;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * A list of declarations on the left and the panel of the chosen declaration on the right.
 */
public abstract class AbstractSplittedDeclarationPanel extends JPanelWithGUISeSAmDeclaration {

	public AbstractSplittedDeclarationPanel() {
		super();
	}

	protected abstract DeclarationListPanel getListPanel();

	protected abstract IDeclarationPanel getDeclarationPanel();

	public abstract IDeclaration getDeclaration();

	/**
	 * Lays out the two panels and fills the list from the list and its factory; the first
	 * declaration of the list is shown.
	 */
	protected void initialize(IMutableListModelAndFactory declarationListAndFactory) {
		// Both panels get the editor context here; setGUISeSAmDeclaration keeps them in step
		// later.
		getListPanel().setGUISeSAmDeclaration(getGUISeSAmDeclaration());
		getListPanel().setDeclarationListModel(declarationListAndFactory.getMutableListModel());
		getListPanel().setObjectFactory(declarationListAndFactory.getObjectFactory());
		getDeclarationPanel().setGUISeSAmDeclaration(getGUISeSAmDeclaration());
		// The declaration panel is cast to Component, so every IDeclarationPanel used here must be
		// a Swing component.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, getListPanel(),
				new JScrollPane((Component) getDeclarationPanel()));
		splitPane.setOneTouchExpandable(true);
		// The list side starts 180 pixels wide.
		splitPane.setDividerLocation(180);
		setLayout(new BorderLayout());
		add(splitPane, BorderLayout.CENTER);
		// An empty list leaves the declaration panel unset and nothing selected.
		if (!declarationListAndFactory.getMutableListModel().isEmpty()) {
			setDeclaration((IDeclaration) declarationListAndFactory.getMutableListModel().get(0));
		}
	}

	/**
	 * Shows the declaration in the declaration panel.
	 */
	public void setDeclaration(IDeclaration declaration) {
		getDeclarationPanel().setDeclaration(declaration);
		// Compared by identity; the list selection is changed only when it shows another object.
		if (declaration != getListPanel().getSelectedValue()) {
			getListPanel().setSelectedValue(declaration);
		}
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		getListPanel().setGUISeSAmDeclaration(guiSeSAmDeclaration);
		getDeclarationPanel().setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}

	/**
	 * The child panels are disposed before this panel itself.
	 */
	public void dispose() {
		getListPanel().dispose();
		getDeclarationPanel().dispose();
		super.dispose();
	}
}
