package de.daltalia.ki.mas.util.declaration;

import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;

import javax.swing.event.ChangeListener;

/**
 * A part of a model (a class, a variable, a function, a type, ...). A declaration can be copied and
 * removed; {@link #remove()} deletes it from the model: the lists holding it drop it and it releases
 * what it registered at others. Removal can be vetoed by {@link RemoveVetoListener}s, e.g. while
 * another declaration still needs it.
 */
public interface IDeclaration extends INamed, ICopyable, IRemoveable, Serializable {

	/**
	 * @return false if the declaration is already removed or a veto listener vetoes its removal
	 */
	public boolean canBeRemoved();

	/**
	 * Removes the declaration if {@link #canBeRemoved()}; otherwise nothing happens.
	 */
	public void remove();

	/**
	 * @return true once {@link #remove()} has removed the declaration
	 */
	public boolean isRemoved();

	/**
	 * @return true if the declaration is marked as unfinished (a "TODO" in its documentation)
	 */
	public boolean hasTODOFlag();

	/**
	 * A listener that returns true from vetoRemove keeps the declaration. canBeRemoved then
	 * returns false, and remove does nothing.
	 */
	public void addRemoveVetoListener(RemoveVetoListener listener);

	/**
	 * Taking a veto listener out lifts its veto for later calls of remove.
	 */
	public void removeRemoveVetoListener(RemoveVetoListener listener);

	/**
	 * The listener is told after the declaration has been removed.
	 */
	public void addDeclarationRemoveListener(DeclarationRemoveListener listener);

	/**
	 * After this call the listener is not told about the removal anymore.
	 */
	public void removeDeclarationRemoveListener(DeclarationRemoveListener listener);

	/**
	 * The listeners are told about every change of the declaration.
	 */
	public void addChangeListener(ChangeListener listener);

	/**
	 * Change listeners are told about every change, so one registered here hears each setter call
	 * that changes the declaration.
	 */
	public void removeChangeListener(ChangeListener listener);
}
