/*
 * Supplies the context-menu actions for mutable list models shown in the declaration GUI: clear
 * with confirmation, sort by name, refresh for the tree view, and inspect. The static creators
 * build standalone actions that capture their targets in anonymous subclasses, and getMoreActions
 * decides which of them apply to a given list. Lists never get important actions or a Properties
 * action here.
 */
package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.model.tree.SeSAmDeclarationTreePanel;
import de.daltalia.ki.gui.mas.util.IActionFactory;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.gui.util.actions.InspectAction;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.tree.ISeSAmDeclarationTreeModel;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.comparator.NamedComparator;
import de.daltalia.ki.util.list.IMutableListModel;

import java.awt.Container;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

public class DefaultMutableListModelActionFactory implements IActionFactory {

	/**
	 * Shared icons, loaded once when the class is initialised.
	 */
	protected static final Icon _propertiesIcon = SwingMoreUtilities.getJavaSunIcon(
	        16,
	        "general/Properties16.gif");
	protected static final Icon _newIcon = SwingMoreUtilities.getJavaSunIcon(
            16,
            "general/New16.gif");
	protected static final Icon _clearIcon = SwingMoreUtilities.getJavaSunIcon(
	        16,
	        "general/Delete16.gif");
	protected static final Icon _refreshIcon = SwingMoreUtilities.getJavaSunIcon(
	        16,
	        "general/Refresh16.gif");
    protected static final Icon _sortIcon = SwingMoreUtilities.createImageIcon("eclipse/alphab_sort_co.gif");

    /**
     * Returns null, meaning no Clear action, when the list holds declarations and any one of them
     * cannot be removed; lists that are not an IDeclarationList are clearable without inspecting
     * their elements. For a declaration list of three entries where one reports canBeRemoved
     * false, the result is null.
     */
    public static AbstractBoundAction createClearAction(final Container parent,
    		final IMutableListModel mutableListModel,
    		final IGUISeSAmDeclaration guiSeSAmDeclaration) {
    	// Check, if this kind of list can be cleared
		if (mutableListModel instanceof IDeclarationList) {
			boolean canAllBeRemoved = true;
			for (Iterator it = mutableListModel.iterator(); it.hasNext();) {
				// Assumes every element of an IDeclarationList is an IDeclaration; any other
				// element type would throw ClassCastException.
				IDeclaration currIDeclaration = (IDeclaration)it.next();
				if (currIDeclaration.canBeRemoved() == false) {
					canAllBeRemoved = false;
				}
			}
			if (!canAllBeRemoved) {
				return null;
			}
		}
        // Clears the list after the user confirmed it
		return new AbstractBoundAction("Clear", _clearIcon) {
			public void doit() {
	            JOptionPane optionPane = new JOptionPane("Really deleted all declarations?",
	            		JOptionPane.QUESTION_MESSAGE,
	            		JOptionPane.YES_NO_OPTION);
	            // The panel is added as modal, so the user's choice can be read from the option
	            // pane right after this call.
	            GUISeSAmDeclaration.getDeclarationFrameFactory(guiSeSAmDeclaration).addModalPanel(parent, "Clear", optionPane);
	            // Any answer but Yes, including closing the dialog, leaves the list unchanged.
	            if (SwingMoreUtilities.userChoiceOption(optionPane, JOptionPane.YES_OPTION)) {
	                mutableListModel.clear();
	            }
	        }
		};
	}

	public static Action createRefreshAction(final ISeSAmDeclarationTreeModel seSAmDeclarationTreeModel, final Object anObject) {
		return new AbstractBoundAction("Refresh", _refreshIcon) {
			public void doit() {
				// Asks the tree model to reload the node for the captured object, so the tree
				// reflects changes made to that list.
				seSAmDeclarationTreeModel.reloadNode(anObject);
			}
		};
	}
    
    public static AbstractBoundAction createSortAction(final IMutableListModel mutableListModel) {
    	return new AbstractBoundAction("Sort", _sortIcon) {
	        public void doit() {
	            // Reorders the list in place using the shared NamedComparator instance.
	            mutableListModel.sort(NamedComparator.getInstance());
	        }
		};
    }

    private IGUISeSAmDeclaration _guiSeSAmDeclaration;
    
	public DefaultMutableListModelActionFactory(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}

	/**
	 * Accepts any mutable list model, but only once a GUI declaration is set, since the clear and
	 * refresh actions draw on it.
	 */
	public boolean getCanProduceActions(Container parent,
			Object anObject) {
        return getGUISeSAmDeclaration() != null
            && anObject instanceof IMutableListModel;
	}

	public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
		return _guiSeSAmDeclaration;
	}

	public Iterator getImportantActions(Container parent, Object anObject) {
		return CollectionsHelper.EMPTY_ITERATOR;
	}

	/**
	 * Unchecked cast that relies on getCanProduceActions having been checked. Clear and Sort
	 * appear only for a non-empty list, Refresh only inside the declaration tree panel, and
	 * Inspect always comes last, so an empty list outside the tree gets just Inspect.
	 */
	public Iterator getMoreActions(Container parent, Object anObject) {
        IMutableListModel mutableListModel = (IMutableListModel)anObject;
        List actions = new LinkedList();
        if (!mutableListModel.isEmpty()) {
        	Action clearAction = createClearAction(parent, mutableListModel, getGUISeSAmDeclaration());
        	if (clearAction != null) {
        		actions.add(clearAction);
        	}
            actions.add(createSortAction(mutableListModel));
        }
        if (parent instanceof SeSAmDeclarationTreePanel) {
        	// Only for the tree important
        	actions.add(createRefreshAction(getSeSAmDeclarationTreeModel(), mutableListModel));
        }
        actions.add(new InspectAction(mutableListModel));
        return actions.iterator();
	}

	/**
	 * Plain lists have no property panel here, so no Properties action is offered.
	 */
	public AbstractBoundAction getPropertyAction(Container parent, Object anObject) {
		return null;
	}

	/**
	 * These helpers dereference the GUI declaration directly and require it to have been set.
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

}
