package de.daltalia.ki.gui.mas.util;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;

import java.awt.Container;
import java.util.Iterator;

/**
 * Produces the actions the editor offers on an object (a declaration, a list, ...): the
 * important ones, the further ones and the properties action run by a double click.
 */
public interface IActionFactory {

	/**
	 * @return true if this factory offers actions on the object shown in the parent
	 */
	public boolean getCanProduceActions(Container parent, Object anObject);

	/**
	 * @return the actions shown first (bold) in a popup menu
	 */
	public Iterator getImportantActions(Container parent, Object anObject);

	/**
	 * @return the further actions of a popup menu
	 */
	public Iterator getMoreActions(Container parent, Object anObject);

	/**
	 * @return the action that shows the properties of the object, or null
	 */
	public AbstractBoundAction getPropertyAction(Container parent, Object anObject);

	/**
	 * The editor context the produced actions work in.
	 */
	public IGUISeSAmDeclaration getGUISeSAmDeclaration();

	/**
	 * Replaces the editor context used by later calls for actions.
	 */
	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration);
}
