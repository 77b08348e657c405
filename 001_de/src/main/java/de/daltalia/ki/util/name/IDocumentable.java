package de.daltalia.ki.util.name;

import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeListener;

/**
 * A named object with a documentation and an optional short description. When
 * {@link #getUsesShortDescription()} is true, the short description is shown in place of the
 * name. Changes are announced to the ChangeListeners and, as bound properties
 * ("shortDescription", "usesShortDescription"), to the PropertyChangeListeners.
 */
public interface IDocumentable extends INamed {

	/** @return the documentation text of this object */
	public String getDocumentation();

	/** @return the short description of this object */
	public String getShortDescription();

	/**
	 * While getUsesShortDescription() is true, this changes what is shown as the name.
	 */
	public void setShortDescription(String shortDescription);

	/** @return true if the short description is shown in place of the name */
	public boolean getUsesShortDescription();

	public void setUsesShortDescription(boolean usesShortDescription);

	/**
	 * ChangeListeners learn only that something changed; a PropertyChangeListener also gets the
	 * property name and the old and new values.
	 */
	public void addChangeListener(ChangeListener listener);

	public void removeChangeListener(ChangeListener listener);

	/**
	 * Listeners hear "shortDescription" and "usesShortDescription".
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);
}
