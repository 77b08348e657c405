/*
 * Keeps the name, documentation and short description of a declaration and reports changes through
 * a lazily created PropertyChangeSupport. Until a property listener is added no support exists,
 * and firing does nothing. copyInto goes through the setters, so a copy fires events only to its
 * own listeners, and remove drops the property support after the inherited removal.
 */
package de.daltalia.ki.mas.util.declaration;

import de.daltalia.ki.util.Utils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Map;

/**
 * Base of declarations with a name, a documentation and a short description. Each setter fires the
 * bound property of its name ("name", "documentation", "shortDescription",
 * "usesShortDescription") and a state change. A documentation containing "TODO" marks the
 * declaration as unfinished.
 */
public abstract class AbstractDocumentableDeclaration extends AbstractDeclaration implements IDocumentableDeclaration {

	public static final String TODO_FLAG = "TODO";

	/**
	 * The text fields start empty rather than null, but the setters may still store null;
	 * hasTODOFlag guards for that.
	 */
	private String _name = "";

	private String _documentation = "";

	private String _shortDescription = "";

	private boolean _usesShortDescription = false;

	private PropertyChangeSupport _propertyChangeSupport = null;

	public AbstractDocumentableDeclaration() {
		super();
	}

	public AbstractDocumentableDeclaration(String name) {
		super();
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		// An unchanged value fires nothing; the old value is kept before the assignment so the
		// event carries both.
		if (!Utils.equals(name, _name)) {
			final String oldName = _name;
			_name = name;
			firePropertyChange("name", oldName, name);
			fireStateChanged();
		}
	}

	public String getDocumentation() {
		return _documentation;
	}

	public void setDocumentation(String documentation) {
		if (!Utils.equals(documentation, _documentation)) {
			final String oldDocumentation = _documentation;
			_documentation = documentation;
			firePropertyChange("documentation", oldDocumentation, documentation);
			fireStateChanged();
		}
	}

	public String getShortDescription() {
		return _shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		if (!Utils.equals(shortDescription, _shortDescription)) {
			final String oldShortDescription = _shortDescription;
			_shortDescription = shortDescription;
			firePropertyChange("shortDescription", oldShortDescription, shortDescription);
			fireStateChanged();
		}
	}

	public boolean getUsesShortDescription() {
		return _usesShortDescription;
	}

	public void setUsesShortDescription(boolean usesShortDescription) {
		if (usesShortDescription != _usesShortDescription) {
			_usesShortDescription = usesShortDescription;
			// This branch only runs on a real change, so the old value is simply the negated new
			// one.
			firePropertyChange("usesShortDescription", Boolean.valueOf(!usesShortDescription), Boolean.valueOf(usesShortDescription));
			fireStateChanged();
		}
	}

	public boolean hasTODOFlag() {
		return _documentation != null && _documentation.indexOf(TODO_FLAG) >= 0;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// The support is created on the first listener, so declarations without listeners keep
		// none.
		if (_propertyChangeSupport == null) {
			_propertyChangeSupport = new PropertyChangeSupport(this);
		}
		_propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (_propertyChangeSupport != null) {
			_propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		if (_propertyChangeSupport != null) {
			_propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	/**
	 * Copies name, documentation and short description.
	 */
	public void copyInto(Object intoObject, Map objectMapping) {
		// Each setter fires on the copy only when the value differs from its current one.
		super.copyInto(intoObject, objectMapping);
		final AbstractDocumentableDeclaration into = (AbstractDocumentableDeclaration) intoObject;
		into.setName(getName());
		into.setDocumentation(getDocumentation());
		into.setShortDescription(getShortDescription());
		into.setUsesShortDescription(getUsesShortDescription());
	}

	public void remove() {
		// Checking the veto here keeps the property support when removal is refused; super.remove
		// would return early anyway.
		if (canBeRemoved()) {
			super.remove();
			_propertyChangeSupport = null;
		}
	}
}
