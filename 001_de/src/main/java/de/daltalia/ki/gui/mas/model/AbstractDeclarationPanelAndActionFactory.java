/*
 * Base for factories that offer Swing actions and property panels for model declarations in the
 * GUI. getCanProduceActions is the gate: callers are expected to check it before the final action
 * getters, which cast their argument to IDeclaration without testing it and delegate to
 * overridable declaration hooks. Subclasses decide which declarations they accept and which panel
 * factory edits them. The shared GUI declaration field supplies the tree model and frame factory
 * that most actions need, and it may be set after construction.
 */
package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.basics.search.SearchDeclarationPanelAction;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.mas.util.declaration.action.CopyObjectInstanceDeclarationAction;
import de.daltalia.ki.gui.mas.util.declaration.action.PropertiesDeclarationAction;
import de.daltalia.ki.gui.mas.util.declaration.action.RemoveMutableListModelAction;
import de.daltalia.ki.gui.mas.util.declaration.action.RenameDocumentableDeclarationAction;
import de.daltalia.ki.gui.util.IObjectPanelFactory;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.gui.util.actions.InspectAction;
import de.daltalia.ki.mas.basics.search.SearchReferencesHelper;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.tree.ISeSAmDeclarationTreeModel;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.awt.Container;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;

public abstract class AbstractDeclarationPanelAndActionFactory
		implements IDeclarationPanelAndActionFactory {

    /**
     * Reads the GUI declaration from the enclosing factory each time it is needed, so an action
     * created earlier follows a later setGUISeSAmDeclaration call.
     */
    public class DeclarationPanelAction extends AbstractDeclarationPanelAction {

        public DeclarationPanelAction(Container parent, String name, Icon icon, IDeclaration declaration,
                IDeclarationPanelFactory declarationPanelFactory) {
            // The explicit true here is the OK/Cancel flag; the frame-shown flag defaults to true
            // in the superclass.
            super(parent, name, icon, declaration, declarationPanelFactory, true);
        }

        public DeclarationPanelAction(Container parent, String name, Icon icon, IDeclaration declaration,
                IDeclarationPanelFactory declarationPanelFactory, boolean shouldUseOkCancelDeclarationPanel) {
            super(parent, name, icon, declaration, declarationPanelFactory, true, shouldUseOkCancelDeclarationPanel);
        }

        public DeclarationPanelAction(Container parent, String name, Icon icon, IDeclaration declaration,
                IDeclarationPanelFactory declarationPanelFactory, boolean shouldTheFrameBeShown , boolean shouldUseOkCancelDeclarationPanel) {
            super(parent, name, icon, declaration, declarationPanelFactory, shouldTheFrameBeShown, shouldUseOkCancelDeclarationPanel);
        }

        public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
            return AbstractDeclarationPanelAndActionFactory.this.getGUISeSAmDeclaration();
        }
    }
    
    /**
     * Stays null after the no-argument constructor until setGUISeSAmDeclaration is called; while
     * it is null, getCanProduceActions returns false and the tree-model helpers cannot be used.
     */
    private IGUISeSAmDeclaration _guiSeSAmDeclaration;
    
    public AbstractDeclarationPanelAndActionFactory() {
	}
    
    public AbstractDeclarationPanelAndActionFactory(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}
    
	/**
	 * Short-circuits in order: without a GUI declaration, or for a non-declaration, the subclass
	 * predicate is never consulted.
	 */
	public final boolean getCanProduceActions(Container parent, Object anObject) {
        return getGUISeSAmDeclaration() != null
            && anObject instanceof IDeclaration
            && getCanProduceDeclarationActions(parent, (IDeclaration)anObject);
	}

	protected abstract boolean getCanProduceDeclarationActions(Container parent, IDeclaration declaration);

	public abstract IDeclarationPanelFactory getDeclarationPanelFactory(Container parent, IDeclaration anDeclaration);
    
	public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
		return _guiSeSAmDeclaration;
	}
    
	/**
	 * Unchecked cast: a non-IDeclaration argument throws ClassCastException, hence the
	 * getCanProduceActions check beforehand.
	 */
	public final Iterator getImportantActions(Container parent, Object anObject) {
        return getImportantDeclarationActions(parent, (IDeclaration)anObject);
	}

    /**
     * Offers at most one action, a reference search, and only when the declaration is searchable
     * and a GUI declaration is set; otherwise it returns the shared empty iterator.
     */
    protected Iterator getImportantDeclarationActions(Container parent, IDeclaration anDeclaration) {
        if (SearchReferencesHelper.isSearchAbleDeclaration(anDeclaration) && getGUISeSAmDeclaration() != null) {
            return CollectionsHelper.createIterator(new SearchDeclarationPanelAction(parent, anDeclaration, getGUISeSAmDeclaration()));
        }
        return CollectionsHelper.EMPTY_ITERATOR;
    }

	public final Iterator getMoreActions(Container parent, Object anObject) {
		return getMoreDeclarationActions(parent, (IDeclaration)anObject);
	}

	/**
	 * Builds the list in a fixed menu order: copy, rename, remove, then inspect, which is always
	 * present. Copy and remove need the declaration's parent in the tree model to be an editable
	 * list, so a declaration whose parent is something else gets neither. For example, a removable
	 * documentable object instance under a mutable list yields all four actions.
	 */
	protected Iterator getMoreDeclarationActions(Container parent, IDeclaration declaration) {
        List actions = new LinkedList();
        if (declaration instanceof IObjectInstanceDeclaration) {
            Object parentOfDeclaration = getSeSAmDeclarationTreeModel().getUserObjectParentOf(declaration);
            if (parentOfDeclaration instanceof IMutableListModel) {
                actions.add(new CopyObjectInstanceDeclarationAction(declaration, (IMutableListModel)parentOfDeclaration));
            }
        }
        if (declaration instanceof IDocumentableDeclaration) {
            actions.add(new RenameDocumentableDeclarationAction(parent, declaration));
        }
        if (declaration.canBeRemoved()) {
            Object parentOfDeclaration = getSeSAmDeclarationTreeModel().getUserObjectParentOf(declaration);
            if (parentOfDeclaration instanceof IMutableListModel) {
                actions.add(new RemoveMutableListModelAction(declaration, (IMutableListModel)parentOfDeclaration));
            } else if (parentOfDeclaration instanceof IMutableListModelAndFactory) {
                actions.add(new RemoveMutableListModelAction(declaration, ((IMutableListModelAndFactory)parentOfDeclaration).getMutableListModel()));
            }
        }
        actions.add(new InspectAction(declaration));
		return actions.iterator();
	}
    
	public final AbstractBoundAction getPropertyAction(Container parent, Object anObject) {
        return getPropertyDeclarationAction(parent, (IDeclaration)anObject);
	}
    
    /**
     * Returns null when the subclass supplies no panel factory, meaning no Properties action is
     * offered for that declaration.
     */
    protected AbstractBoundAction getPropertyDeclarationAction(Container parent, IDeclaration anDeclaration) {
    	IDeclarationPanelFactory declarationPanelFactory = getDeclarationPanelFactory(parent, anDeclaration);
    	if (declarationPanelFactory == null) {
    		return null;
    	}
        return new DeclarationPanelAction(parent, "Properties",
                PropertiesDeclarationAction.PROPERTIES_ICON, anDeclaration,
                declarationPanelFactory,
                shouldUseOkCancelDeclarationPanel(parent, anDeclaration));
    }
    
    /**
     * The default is an OK/Cancel panel; subclasses can override this per declaration.
     */
    protected boolean shouldUseOkCancelDeclarationPanel(Container parent, IDeclaration anDeclaration) {
        return true;
    }

    /**
     * These helpers dereference the GUI declaration directly and so require it to have been set.
     */
    protected ISeSAmDeclaration getSeSAmDeclaration() {
		return getGUISeSAmDeclaration().getSeSAmDeclaration();
	}

	protected ISeSAmDeclarationTreeModel getSeSAmDeclarationTreeModel() {
		return getGUISeSAmDeclaration().getSeSAmDeclarationTreeModel();
	}

	protected ISeSAmModelDeclaration getSeSAmModelDeclaration() {
		return getGUISeSAmDeclaration().getSeSAmModelDeclaration();
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration newGuiSeSAmDeclaration) {
		_guiSeSAmDeclaration = newGuiSeSAmDeclaration;
	}

	/**
	 * Same unchecked cast as the action getters.
	 */
	public IObjectPanelFactory getPanelFactory(Container parent,
			Object anDeclaration) {
		return getDeclarationPanelFactory(parent, (IDeclaration) anDeclaration);
	}
}
