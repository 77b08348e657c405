/*
 * Builds the Swing actions offered for a list that pairs a mutable list model with an object
 * factory. getCanProduceActions gates the object type, and getMoreActions then assembles New,
 * Clear, Sort, Refresh and Inspect entries as the list's state and the parent container allow. The
 * New action runs createNewAction → createNewObjectAndAdd → createNewObject, so subclasses can
 * change how objects are made without touching the add and error handling. getPropertyAction maps
 * each of the model's known declaration lists to the desktop frame method that shows it.
 */
package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.model.tree.SeSAmDeclarationTreePanel;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.gui.util.actions.InspectAction;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.awt.Container;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;

/**
 * Default implementation of a factory for actions for IMutableListModelAndFactory.
 * 
 */
public class DefaultMutableListModelAndFactoryPanelActionFactory extends DefaultMutableListModelActionFactory {

	public DefaultMutableListModelAndFactoryPanelActionFactory(IGUISeSAmDeclaration aGUISeSAmDeclaration) {
		super(aGUISeSAmDeclaration);
	}

	/**
	 * Generates a new action that creates a new object and adds it to the mutableListModelAndFactory.
	 * 
	 * @param parent
	 *            The parent of the generated action, should it show a dialog.
	 * @param mutableListModelAndFactory
	 *            The target of the generated action.
	 * @return The new action, or null if the list has no object factory
	 */
	protected AbstractBoundAction createNewAction(final Container parent, final IMutableListModelAndFactory mutableListModelAndFactory) {
		// A list without a factory gets no New action; getMoreActions drops the null instead of
		// adding a disabled entry.
		if (mutableListModelAndFactory.getObjectFactory() == null) return null;
		return new AbstractBoundAction("New", _newIcon) {
			@Override
			public void doit() {
				// Delegating here keeps the parent and list captured from creation time, so the
				// action always acts on the list it was built for.
				createNewObjectAndAdd(parent, mutableListModelAndFactory);
			}
		};
	}
	
	/**
	 * The default asks the list's own factory; an override may return null to cancel creation,
	 * which createNewObjectAndAdd treats as "add nothing".
	 */
	protected Object createNewObject(final Container parent, final IMutableListModelAndFactory mutableListModelAndFactory) throws Exception {
		return mutableListModelAndFactory.getObjectFactory().createObject();
	}

	protected void createNewObjectAndAdd(final Container parent, final IMutableListModelAndFactory mutableListModelAndFactory) {
		// Any Throwable, including one from the factory or from add, is shown to the user relative
		// to parent and printed, so a failed creation never escapes into the Swing event handler.
		try {
			Object newObject = createNewObject(parent, mutableListModelAndFactory);
			if (newObject != null) {
				mutableListModelAndFactory.getMutableListModel().add(newObject);
			}
		} catch (Throwable ex) {
			getGUISeSAmDeclaration().showException("Error during Creation", ex, parent);
			ex.printStackTrace();
		}
	}
	
	@Override
	public boolean getCanProduceActions(Container parent, Object anObject) {
		// getMoreActions and getPropertyAction cast anObject to IMutableListModelAndFactory
		// without checking, so callers must ask this method first.
		return (getGUISeSAmDeclaration() != null) && (anObject instanceof IMutableListModelAndFactory);
	}

	@Override
	public Iterator getMoreActions(Container parent, Object anObject) {
		IMutableListModelAndFactory mutableListModelAndFactory = (IMutableListModelAndFactory) anObject;
		List actions = new LinkedList();

		// Actions are added in a fixed order: New, Clear, Sort, Refresh, Inspect. For example, an
		// empty list with a factory shown outside the tree panel yields just New and Inspect.
		AbstractBoundAction action = createNewAction(parent, mutableListModelAndFactory);
		if (action != null) actions.add(action);

		// Clear and Sort are offered only when there is something to clear or sort; Clear may
		// still be left out if createClearAction returns null.
		if (!mutableListModelAndFactory.getMutableListModel().isEmpty()) {
			Action clearAction = createClearAction(parent, mutableListModelAndFactory.getMutableListModel(), getGUISeSAmDeclaration());
			if (clearAction != null) {
				actions.add(clearAction);
			}
			actions.add(createSortAction(mutableListModelAndFactory.getMutableListModel()));
		}

		// Refresh needs the declaration tree model, so it is offered only when the parent is the
		// declaration tree panel.
		if (parent instanceof SeSAmDeclarationTreePanel) {
			actions.add(createRefreshAction(this.getSeSAmDeclarationTreeModel(), mutableListModelAndFactory));
		}
		
		actions.add(new InspectAction(mutableListModelAndFactory));

		return actions.iterator();
	}

	@Override
	public AbstractBoundAction getPropertyAction(Container parent, Object anObject) {
		// A property action from the superclass takes precedence; the lookup below runs only when
		// it has none.
		AbstractBoundAction superAction = super.getPropertyAction(parent, anObject);
		if (superAction != null) return superAction;

		IMutableListModelAndFactory mutableListModelAndFactory = (IMutableListModelAndFactory) anObject;
		ISeSAmModelDeclaration mm = getGUISeSAmDeclaration().getSeSAmModelDeclaration();
		// The model declaration is fetched before this check, so getGUISeSAmDeclaration must not
		// be null even when the parent is some other container.
		if (!(parent instanceof SeSAmDeclarationTreePanel)) {
			// Properties are only supported in the SeSAmDeclarationTreePanel
			return null;
		}
		SeSAmDeclarationTreePanel panel = (SeSAmDeclarationTreePanel) parent;

		// The lists are matched by reference, not equals, so only the exact list instances owned
		// by the model declaration get a Properties action. Each branch opens the matching list
		// view on the panel's main desktop frame.
		if (mutableListModelAndFactory == mm.getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showUserFunctionDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showUserFeatureDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getSeSAmModelBasicsDeclaration().getUserTypeDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showUserTypeDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getRessourceClassDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showRessourceClassDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getAgentClassDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showAgentClassDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getWorldClassDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showWorldClassDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showSimulationDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getSimulationElementsDeclaration().getAnalysisDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showAnalysisDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getSimulationElementsDeclaration().getUserInterfaceDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showUserInterfaceDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getSimulationElementsDeclaration().getSituationDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showSituationDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == mm.getSimulationElementsDeclaration().getExperimentDeclarationListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showExperimentDeclarationList();
				}
			};
		} else if (mutableListModelAndFactory == getGUISeSAmDeclaration().getSeSAmDeclaration().getExperimentListAndFactory()) {
			return new AbstractBoundAction("Properties", _propertiesIcon) {
				@Override
				public void doit() {
					panel.getSeSAmMainDesktopFrame().showExperimentList();
				}
			};
		} else {
			// Any other list, such as one created outside the model declaration, has no properties
			// view.
			return null;
		}
	}
}
