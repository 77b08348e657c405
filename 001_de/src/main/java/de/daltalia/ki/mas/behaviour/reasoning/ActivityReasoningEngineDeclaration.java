/*
 * Declares an activity reasoning engine that wraps one root activity graph declaration, takes its
 * name from that graph and passes the graph's state changes on as its own. The setter moves a
 * single listener from the old graph to the new one, then fires a property change and a state
 * change. A copy starts with a fresh empty graph, and this graph is then copied into it. Removal
 * detaches the listener before removing the graph and then the declaration itself. The run-time
 * engine is built by handing this declaration and the creation arguments to
 * ActivityReasoningEngine.
 */
package de.daltalia.ki.mas.behaviour.reasoning;

import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The implementation of {@link IActivityReasoningEngineDeclaration}. Its name is the name of its
 * graph.
 */
final class ActivityReasoningEngineDeclaration extends AbstractDocumentableDeclaration implements IActivityReasoningEngineDeclaration {

	/**
	 * The graph this engine runs; it may be null, and getName then falls back to the inherited
	 * name.
	 */
	private IActivityGraphDeclaration _rootActivityGraphDeclaration;

	/**
	 * One listener object kept in a field, so the very instance added to a graph can later be
	 * removed from it; transient, so Java serialization does not write it.
	 */
	private final transient ChangeListener _changeListener = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			// Re-fires a state change of the graph as a state change of this declaration, so
			// listeners on the engine also learn of edits inside the graph.
			fireStateChanged();
		}
	};

	ActivityReasoningEngineDeclaration(IActivityGraphDeclaration rootActivityGraphDeclaration) {
		super();
		// Goes through the setter rather than assigning the field, so the listener is attached to
		// the initial graph as well.
		setRootActivityGraphDeclaration(rootActivityGraphDeclaration);
	}

	public String getName() {
		return _rootActivityGraphDeclaration == null ? super.getName() : _rootActivityGraphDeclaration.getName();
	}

	public IActivityGraphDeclaration getRootActivityGraphDeclaration() {
		return _rootActivityGraphDeclaration;
	}

	public void setRootActivityGraphDeclaration(IActivityGraphDeclaration rootActivityGraphDeclaration) {
		final IActivityGraphDeclaration old = _rootActivityGraphDeclaration;
		// Setting the same graph again returns at once: the listener is not added twice and no
		// event is fired.
		if (old == rootActivityGraphDeclaration) { return; }
		if (old != null) {
			// Detach from the old graph first, so its later changes no longer reach this engine.
			old.removeChangeListener(_changeListener);
		}
		_rootActivityGraphDeclaration = rootActivityGraphDeclaration;
		if (rootActivityGraphDeclaration != null) {
			rootActivityGraphDeclaration.addChangeListener(_changeListener);
		}
		// Listeners must use the property name composedActivityDeclaration, which differs from the
		// field name.
		firePropertyChange("composedActivityDeclaration", old, rootActivityGraphDeclaration);
		fireStateChanged();
	}

	public IReasoningEngine createReasoningEngine(IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException {
		return new ActivityReasoningEngine(this, objectCreateFunctionArgs);
	}

	/**
	 * The new instance gets its own empty graph, which copyInto then fills from this graph, so
	 * original and copy do not share one graph.
	 */
	protected ICopyable createInstance(Map objectMapping) {
		return new ActivityReasoningEngineDeclaration(ActivityGraphDeclarationFactory.createEmptyActivityGraphDeclaration());
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		// A null mapping is replaced by a new HashMap, so the graph copy is always handed a
		// non-null map.
		_rootActivityGraphDeclaration.copyInto(((IActivityReasoningEngineDeclaration) intoObject).getRootActivityGraphDeclaration(), objectMapping == null ? new HashMap() : objectMapping);
	}

	public void remove() {
		// A declaration that cannot be removed is left untouched, graph included.
		if (!canBeRemoved()) { return; }
		if (_rootActivityGraphDeclaration != null) {
			// The listener is detached before the graph is removed, so events the graph fires
			// while being removed do not reach this engine.
			_rootActivityGraphDeclaration.removeChangeListener(_changeListener);
			_rootActivityGraphDeclaration.remove();
		}
		super.remove();
	}
}
