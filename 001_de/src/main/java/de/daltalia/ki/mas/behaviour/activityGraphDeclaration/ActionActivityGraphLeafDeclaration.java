package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.basics.action.FunctionActionCallDeclarationListAndFactory;
import de.daltalia.ki.mas.basics.action.FunctionActionFactory;
import de.daltalia.ki.mas.behaviour.activityGraph.ActivityFactory;
import de.daltalia.ki.mas.behaviour.activityGraph.IActivityGraphLeaf;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A {@link ActionActivityGraphLeafDeclaration} can be used to declare and
 * (hierarchically) model activities that perform actions when executed.
 * 
 */
class ActionActivityGraphLeafDeclaration extends AbstractActivityGraphLeafDeclaration implements IActionActivityGraphLeafDeclaration {

	/**
	 * Defaults to ACTIVITY_LIKE. setType accepts only the four type constants, so this field never
	 * holds any other value.
	 */
	private Type _type = ACTIVITY_LIKE;

	private boolean _instantlyActivityDeclaration = false;

	private final FunctionActionCallDeclarationListAndFactory _exitFunctionActionCallDeclarationListAndFactory = new FunctionActionCallDeclarationListAndFactory("Exit Actions");

	private final FunctionActionCallDeclarationListAndFactory _functionActionCallDeclarationListAndFactory = new FunctionActionCallDeclarationListAndFactory("Actions");

	private final FunctionActionCallDeclarationListAndFactory _entryFunctionActionCallDeclarationListAndFactory = new FunctionActionCallDeclarationListAndFactory("Entry Actions");

	/**
	 * Forwards a change in any of the three action lists as a state change of this declaration.
	 * The field is transient, so it is not serialized.
	 */
	private final transient ChangeListener _changeListener = new ChangeListener() {

		@Override
		public void stateChanged(final ChangeEvent e) {
			fireStateChanged();
		}
	};

	/**
	 * Instantiates a new action atomic activity declaration.
	 * 
	 * @param parentComposedActivityDeclaration
	 *            the parent composed activity declaration
	 */
	public ActionActivityGraphLeafDeclaration(final IActivityGraphDeclaration parentComposedActivityDeclaration) {
		super(parentComposedActivityDeclaration);

		// All three lists are observed, so editing entry, main or exit actions reaches this
		// declaration's listeners. remove() detaches the same listener from the same three lists.
		getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().addChangeListener(_changeListener);
		getEntryFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().addChangeListener(_changeListener);
		getExitFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().addChangeListener(_changeListener);
	}

	@Override
	public void copyInto(final Object inToObject, final Map objectMapping) {
		super.copyInto(inToObject, objectMapping);

		// The target must be an IActionActivityGraphLeafDeclaration, or the cast throws
		// ClassCastException. The action lists are final, so their contents are copied into the
		// target's own lists instead of replacing them.
		final IActionActivityGraphLeafDeclaration inActionAtomicActivityDeclaration = (IActionActivityGraphLeafDeclaration) inToObject;

		// The target's setType validates the type again, and both setters fire change events on
		// the target.
		inActionAtomicActivityDeclaration.setType(getType());
		inActionAtomicActivityDeclaration.setInstantly(isInstantly());

		getEntryFunctionActionCallDeclarationListAndFactory().copyInto(inActionAtomicActivityDeclaration.getEntryFunctionActionCallDeclarationListAndFactory(), objectMapping);
		getFunctionActionCallDeclarationListAndFactory().copyInto(inActionAtomicActivityDeclaration.getFunctionActionCallDeclarationListAndFactory(), objectMapping);
		getExitFunctionActionCallDeclarationListAndFactory().copyInto(inActionAtomicActivityDeclaration.getExitFunctionActionCallDeclarationListAndFactory(), objectMapping);
	}

	@Override
	public IActivityGraphLeaf createActivityGraphLeaf(IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException {
		// Builds the entry, main and exit actions in that order, each from its own list. Any one
		// of them may throw ModelCompilingException, and then no leaf is created.
		return ActivityFactory.createActionAtomicActivity(	this,
															isInstantly(),
															FunctionActionFactory.createFunctionAction(getEntryFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList(),
																										objectCreateFunctionArgs),
															FunctionActionFactory.createFunctionAction(getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList(),
																										objectCreateFunctionArgs),
															FunctionActionFactory.createFunctionAction(	getExitFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList(),
																										objectCreateFunctionArgs));
	}

	@Override
	public ICopyable createInstance(@SuppressWarnings("rawtypes") final Map objectMapping) {
		// Returns a fresh declaration with default settings under the copy of the parent graph if
		// objectMapping holds one, else under the same parent graph. copyInto fills in type, flag
		// and actions afterwards.
		final IActivityGraphDeclaration activityGraphDeclaration = getActivityGraphDeclaration();
		return ActionActivityGraphLeafDeclarationFactory.createActionActivityGraphLeafDeclaration(objectMapping != null && objectMapping.containsKey(activityGraphDeclaration)
				? (IActivityGraphDeclaration) objectMapping.get(activityGraphDeclaration) : activityGraphDeclaration);
	}

	@Override
	protected void fireStateChanged() {
		super.fireStateChanged();
	}

	/**
	 * Gets the function action call declaration list and factory used to
	 * generate the entry actions.
	 * 
	 * @return the function action call declaration list and factory
	 */
	@Override
	public final FunctionActionCallDeclarationListAndFactory getEntryFunctionActionCallDeclarationListAndFactory() {
		return _entryFunctionActionCallDeclarationListAndFactory;
	}

	/**
	 * Gets the function action call declaration list and factory used to
	 * generate the exit actions.
	 * 
	 * @return the function action call declaration list and factory
	 */
	@Override
	public final FunctionActionCallDeclarationListAndFactory getExitFunctionActionCallDeclarationListAndFactory() {
		return _exitFunctionActionCallDeclarationListAndFactory;
	}

	/**
	 * Gets the function action call declaration list and factory used to
	 * generate the actions.
	 * 
	 * @return the function action call declaration list and factory
	 */
	@Override
	public final FunctionActionCallDeclarationListAndFactory getFunctionActionCallDeclarationListAndFactory() {
		return _functionActionCallDeclarationListAndFactory;
	}

	@Override
	public Type getType() {
		return _type;
	}

	/**
	 * Checks if the activity performs its actions instantly.
	 * 
	 * @return true, if it is instantly
	 */
	@Override
	public final boolean isInstantly() {
		return _instantlyActivityDeclaration;
	}

	@Override
	public boolean isomorphicEquals(final IIsomorphicHashable anObject) {
		if (anObject == this) { return true; }
		if (!super.isomorphicEquals(anObject)) { return false; }
		// Two declarations match only if the superclass parts, the instantly flag, the type and
		// all three action lists each match isomorphically.
		if (!(anObject instanceof IActionActivityGraphLeafDeclaration)) { return false; }
		final IActionActivityGraphLeafDeclaration actionAtomicActivityDeclaration = (IActionActivityGraphLeafDeclaration) anObject;
		return	isInstantly() == actionAtomicActivityDeclaration.isInstantly() &&
				getType().equals(actionAtomicActivityDeclaration.getType()) &&
				getEntryFunctionActionCallDeclarationListAndFactory().isomorphicEquals(actionAtomicActivityDeclaration.getEntryFunctionActionCallDeclarationListAndFactory()) &&
				getFunctionActionCallDeclarationListAndFactory().isomorphicEquals(actionAtomicActivityDeclaration.getFunctionActionCallDeclarationListAndFactory()) &&
				getExitFunctionActionCallDeclarationListAndFactory().isomorphicEquals(actionAtomicActivityDeclaration.getExitFunctionActionCallDeclarationListAndFactory());
	}

	@Override
	public int isomorphicHashCode() {
		// Each list has its own weight (entry 7, main 5, exit 3), so moving the same actions from
		// entry to exit changes the hash. The hash uses the same fields that isomorphicEquals
		// compares, which keeps the two consistent, and int overflow simply wraps.
		return	11 * super.isomorphicHashCode()
				+ 7 * getEntryFunctionActionCallDeclarationListAndFactory().isomorphicHashCode()
				+ 5 * getFunctionActionCallDeclarationListAndFactory().isomorphicHashCode()
				+ 3 * getExitFunctionActionCallDeclarationListAndFactory().isomorphicHashCode()
				+ isomorphicHashCode(isInstantly())
				+ getType().hashCode();
	}

	@Override
	public void remove() {

		// Listeners are detached before the lists are removed, so events raised while the lists
		// are torn down are not forwarded from a declaration that is being removed.
		getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().removeChangeListener(_changeListener);
		getEntryFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().removeChangeListener(_changeListener);
		getExitFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().removeChangeListener(_changeListener);

		getEntryFunctionActionCallDeclarationListAndFactory().remove();
		getFunctionActionCallDeclarationListAndFactory().remove();
		getExitFunctionActionCallDeclarationListAndFactory().remove();
		// The superclass is removed last, after the owned lists.
		super.remove();
	}

	@Override
	public void setInstantly(final boolean newIsInstantlyActivityDeclaration) {
		// The old value is read before the assignment so the property event carries both values.
		// Listeners must match the property name "instantlyActivityDeclaration".
		final boolean oldIsInstantlyActivityDeclaration = isInstantly();
		_instantlyActivityDeclaration = newIsInstantlyActivityDeclaration;
		firePropertyChange(	"instantlyActivityDeclaration",
							oldIsInstantlyActivityDeclaration,
							newIsInstantlyActivityDeclaration);
		fireStateChanged();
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
	@Override
	public void setType(final Type newType) {
		// Constants are compared by identity. Any other value, including null, throws before the
		// field changes and before any event fires.
		if (	newType != ACTIVITY_LIKE &&
				newType != STATE_LIKE &&
				newType != SIGNAL_IN_LIKE &&
				newType != SIGNAL_OUT_LIKE) { throw new IllegalArgumentException("Must be any of ACTIVITY_LIKE, STATE_LIKE, SIGNAL_IN_LIKE or SIGNAL_OUT_LIKE"); }
		final Type oldType = getType();
		_type = newType;
		firePropertyChange("type", oldType, newType);
		fireStateChanged();
	}
}
