package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import java.util.Iterator;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class implements a {@link IActivityGraphComposedNodeDeclaration}. These
 * are basically activity nets that are declared as composed activities and can
 * therefore be reused as a single node in the net they actually are part of.
 *
 */
final class ActivityGraphComposedNodeDeclaration extends AbstractActivityGraphNodeDeclaration implements IActivityGraphComposedNodeDeclaration {

	/** The {@link IActivityGraphDeclaration} of this {@link IActivityGraphComposedNodeDeclaration}. */
	private final IActivityGraphDeclaration _innerActivityGraphDeclaration;

	/** The type of this declaration. */
	private Type _type = ACTIVITY_LIKE;

	/**
	 * Instantiates a new composed activity declaration.
	 */
	public ActivityGraphComposedNodeDeclaration() {
		// A composed declaration is built with a null parent.
		super(null);
		// Until this line runs, the field is null. The setters below check for that and fall back
		// to the superclass.
		_innerActivityGraphDeclaration = new ActivityGraphDeclaration(this);
		_innerActivityGraphDeclaration.setUsesShortDescription(getUsesShortDescription());
		_innerActivityGraphDeclaration.setShortDescription(getShortDescription());
		_innerActivityGraphDeclaration.setDocumentation(getDocumentation());
		// Field initializers run before this constructor body, so _changeListener is already set
		// here even though it is declared further down.
		_innerActivityGraphDeclaration.addChangeListener(_changeListener);
	}

	/** Listens to all changes on the inner activity net. */
	private transient ChangeListener _changeListener = new ChangeListener() {

		@Override
		public void stateChanged(final ChangeEvent e) {
			fireStateChanged();
		}
	};

	@Override
	public void copyInto(final Object dstObject, final Map objectMapping) {
		super.copyInto(dstObject, objectMapping);

		// The target must be an IActivityGraphComposedNodeDeclaration. Its existing inner graph
		// receives a copy of this one's contents.
		final IActivityGraphComposedNodeDeclaration dstActivityGraphComposedNodeDeclaration = (IActivityGraphComposedNodeDeclaration) dstObject;

		dstActivityGraphComposedNodeDeclaration.setType(getType());

		_innerActivityGraphDeclaration.copyInto(dstActivityGraphComposedNodeDeclaration.getInnerActivityGraphDeclaration(), objectMapping);
	}

	@Override
	protected ICopyable createInstance(@SuppressWarnings("rawtypes") final Map objectMapping) {
		// objectMapping is not used. The fresh declaration has its own new inner graph, which
		// copyInto fills.
		return new ActivityGraphComposedNodeDeclaration();
	}

	/**
	 * Gets the documentation of the {@link IActivityGraphDeclaration} of this object.
	 * 
	 * @return the documentation
	 */
	@Override
	public String getDocumentation() {
		return _innerActivityGraphDeclaration.getDocumentation();
	}

	/**
	 * Gets the the {@link IActivityGraphDeclaration} of this object.
	 * 
	 * @return the activity graph declaration
	 */
	@Override
	public final IActivityGraphDeclaration getInnerActivityGraphDeclaration() {
		return _innerActivityGraphDeclaration;
	}

	/**
	 * Gets the name of the {@link IActivityGraphDeclaration} of this object.
	 * 
	 * @return the name
	 */
	@Override
	public String getName() {
		return _innerActivityGraphDeclaration.getName();
	}

	@Override
	public String getShortDescription() {
		return _innerActivityGraphDeclaration.getShortDescription();
	}

	@Override
	public boolean getUsesShortDescription() {
		return _innerActivityGraphDeclaration.getUsesShortDescription();
	}

	/**
	 * Checks if all activities declarations of the {@link #_innerActivityGraphDeclaration},
	 * except its emergency leaf declaration, return true for
	 * {@link IActivityGraphNodeDeclaration#isInstantly()}.
	 * 
	 * @return true, if successful
	 */
	@Override
	public boolean isInstantly() {
		// The emergency leaf is skipped. A graph with no other nodes therefore counts as
		// instantly.
		final Iterator allActivities = _innerActivityGraphDeclaration.getNodes();
		while (allActivities.hasNext()) {
			final IActivityGraphNodeDeclaration currIActivityDeclaration = (IActivityGraphNodeDeclaration) allActivities.next();
			if (currIActivityDeclaration == _innerActivityGraphDeclaration.getEmergencyActivityGraphLeafDeclaration()) {
				continue;
			}
			if (!currIActivityDeclaration.isInstantly()) { return false; }
		}
		return true;
	}

	@Override
	public boolean isomorphicEquals(final IIsomorphicHashable anObject) {
		// Equality and hash are taken from the inner graph alone, so the type does not take part
		// in them.
		return anObject instanceof IActivityGraphComposedNodeDeclaration
				&& _innerActivityGraphDeclaration.isomorphicEquals(((IActivityGraphComposedNodeDeclaration) anObject).getInnerActivityGraphDeclaration());
	}

	@Override
	public int isomorphicHashCode() {
		return _innerActivityGraphDeclaration.isomorphicHashCode();
	}

	@Override
	public void remove() {
		_innerActivityGraphDeclaration.remove();
	}

	@Override
	public void setDocumentation(final String documentation) {
		_innerActivityGraphDeclaration.setDocumentation(documentation);
	}

	@Override
	public void setShortDescription(final String description) {
		// Null only while the superclass constructor runs. Afterwards the value is stored in the
		// inner graph.
		if (_innerActivityGraphDeclaration == null) {
			super.setShortDescription(description);
		} else {
			_innerActivityGraphDeclaration.setShortDescription(description);
			fireStateChanged();
		}
	}

	@Override
	public void setUsesShortDescription(final boolean shortDescription) {
		if (_innerActivityGraphDeclaration == null) {
			super.setUsesShortDescription(shortDescription);
		} else {
			_innerActivityGraphDeclaration.setUsesShortDescription(shortDescription);
			fireStateChanged();
		}
	}

	/**
	 * Sets the type of the activity, i.e. the type of nodes in an activity net
	 * when it is reused. One of the declaration is: <br>
	 * The type of the activity declaration.
	 * 
	 * <pre>
	 * {@link #ACTIVITY_LIKE}
	 * </pre>
	 * 
	 * (default) the corresponding plan net node will be like a normal activity.
	 * 
	 * <pre>
	 * {@link #STATE_LIKE}
	 * </pre>
	 * 
	 * the corresponding plan net node will be drawn and behave like a state (unconnected).
	 * 
	 * <pre>
	 * {@link #SIGNAL_IN_LIKE}
	 * </pre>
	 * 
	 * the corresponding plan net node will be drawn and behave like a signal in
	 * node.
	 * 
	 * <pre>
	 * {@link #SIGNAL_OUT_LIKE}
	 * </pre>
	 * 
	 * the corresponding plan net node will be drawn and
	 * behave like a signal out node.
	 *
	 * @param newType the new type
	 */
	public final void setType(final Type newType) {
		// Unlike the leaf's setType, any value is accepted here, including null.
		final Type oldType = getType();
		_type = newType;
		firePropertyChange("type", oldType, newType);
		fireStateChanged();
	}

	/**
	 * Gets the type of the activity, i.e. the type of nodes in an activity net
	 * when it is reused. One of the declaration is:<br>
	 * The type of the activity declaration.
	 * 
	 * <pre>
	 * {@link #ACTIVITY_LIKE}
	 * </pre>
	 * 
	 * (default) the corresponding plan net node will be like a normal activity.
	 * 
	 * <pre>
	 * {@link #STATE_LIKE}
	 * </pre>
	 * 
	 * the corresponding plan net node will be drawn and behave like a state (unconnected).
	 * 
	 * <pre>
	 * {@link #SIGNAL_IN_LIKE}
	 * </pre>
	 * 
	 * the corresponding plan net node will be drawn and behave like a signal in
	 * node.
	 * 
	 * <pre>
	 * {@link #SIGNAL_OUT_LIKE}
	 * </pre>
	 * 
	 * the corresponding plan net node will be drawn and
	 * behave like a signal out node.
	 * 
	 */
	@Override
	public final Type getType() {
		return _type;
	}
}
