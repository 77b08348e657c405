package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.util.IActionFactory;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;

import java.awt.Container;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Holds the action factories of a model's editor and asks the first one that accepts an object
 * for its actions. Factories added first are asked first, so the special ones come before the
 * general ones.
 */
public class PanelActionFactoryManager {

	private final List _actionFactories = new LinkedList();

	public void addPanelActionFactory(IActionFactory actionFactory) {
		_actionFactories.add(actionFactory);
	}

	public void removePanelActionFactory(IActionFactory actionFactory) {
		// Removal uses equals, and only the first match is removed.
		_actionFactories.remove(actionFactory);
	}

	public boolean getCanProduceActions(Container parent, Object anObject) {
		// True exactly when some factory accepts the object, in the same order that createPopup
		// uses.
		return getPanelActionFactoryFor(parent, anObject) != null;
	}

	/**
	 * @return the first factory that offers actions on the object, or null
	 */
	public IActionFactory getPanelActionFactoryFor(Container parent, Object anObject) {
		// First match wins; a general factory added early hides every later, more specific one.
		for (Iterator it = _actionFactories.iterator(); it.hasNext();) {
			IActionFactory actionFactory = (IActionFactory) it.next();
			if (actionFactory.getCanProduceActions(parent, anObject)) {
				return actionFactory;
			}
		}
		return null;
	}

	/**
	 * Builds the popup menu of the object: the properties action and the important actions in
	 * bold, a separator, then the further actions. Without a factory for the object the menu is
	 * empty.
	 */
	public JPopupMenu createPopup(Container parent, Object anObject) {
		JPopupMenu popupMenu = new JPopupMenu();
		IActionFactory actionFactory = getPanelActionFactoryFor(parent, anObject);
		if (actionFactory == null) {
			return popupMenu;
		}
		AbstractBoundAction propertyAction = actionFactory.getPropertyAction(parent, anObject);
		if (propertyAction != null) {
			popupMenu.add(AbstractBoundAction.createJMenuItem(propertyAction, true));
		}
		addAll(popupMenu, actionFactory.getImportantActions(parent, anObject), true);
		// The separator appears only if a property or important action was added, so the menu
		// never starts with a separator.
		if (popupMenu.getComponentCount() > 0) {
			popupMenu.addSeparator();
		}
		addAll(popupMenu, actionFactory.getMoreActions(parent, anObject), false);
		return popupMenu;
	}

	/**
	 * The entries may be ready-made JMenuItems, which are added unchanged; anything else must be
	 * an Action.
	 */
	private static void addAll(JPopupMenu popupMenu, Iterator actionsOrItems, boolean isFontBold) {
		while (actionsOrItems.hasNext()) {
			Object next = actionsOrItems.next();
			if (next instanceof JMenuItem) {
				popupMenu.add((JMenuItem) next);
			} else {
				popupMenu.add(AbstractBoundAction.createJMenuItem((Action) next, isFontBold));
			}
		}
	}
}
