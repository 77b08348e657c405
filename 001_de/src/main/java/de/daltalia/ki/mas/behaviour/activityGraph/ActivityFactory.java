/*
 * Builds the run-time leaves of activity graphs, all as instances of one private class that holds
 * a leaf declaration, an instantly flag and up to three functions. A leaf runs its entry function
 * on enter, its step function on act and its exit function on exit, and skips each one that is
 * null. A pseudo activity has all three functions null and the instantly flag set, so those three
 * calls do nothing.
 */
package de.daltalia.ki.mas.behaviour.activityGraph;

import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.io.Serializable;

/**
 * Creates the run-time leaves of activity graphs.
 */
public final class ActivityFactory {

	/**
	 * Private, so the class is only used through its static methods.
	 */
	private ActivityFactory() {
	}

	/**
	 * @param entryAction the entry actions, may be null
	 * @param action the actions of every step, may be null
	 * @param exitAction the exit actions, may be null
	 * @return the activity of the declaration
	 */
	public static IActivityGraphLeaf createActionAtomicActivity(IActionActivityGraphLeafDeclaration actionActivityGraphLeafDeclaration, boolean instantly,
			IFunction entryAction, IFunction action, IFunction exitAction) {
		return new ActionActivity(actionActivityGraphLeafDeclaration, instantly, entryAction, action, exitAction);
	}

	/**
	 * @return a leaf without actions that the agent passes at once
	 */
	public static IActivityGraphLeaf createPseudoActivity(IActivityGraphLeafDeclaration activityGraphLeafDeclaration) {
		// Always instantly, whatever the declaration's own isInstantly answers.
		return new ActionActivity(activityGraphLeafDeclaration, true, null, null, null);
	}

	/**
	 * All fields are final, so a leaf's behaviour is fixed once it is built; Serializable so it
	 * can be written with the objects that hold it.
	 */
	private static final class ActionActivity implements IActivityGraphLeaf, Serializable {

		private final IActivityGraphLeafDeclaration _activityGraphLeafDeclaration;

		private final boolean _instantly;

		private final IFunction _entryAction;

		private final IFunction _action;

		private final IFunction _exitAction;

		ActionActivity(IActivityGraphLeafDeclaration activityGraphLeafDeclaration, boolean instantly, IFunction entryAction, IFunction action, IFunction exitAction) {
			_activityGraphLeafDeclaration = activityGraphLeafDeclaration;
			_instantly = instantly;
			_entryAction = entryAction;
			_action = action;
			_exitAction = exitAction;
		}

		public IActivityGraphLeafDeclaration getActivityGraphLeafDeclaration() {
			return _activityGraphLeafDeclaration;
		}

		public boolean isInstantly() {
			return _instantly;
		}

		/**
		 * A SimulationRuntimeException from the function passes straight to the caller.
		 */
		public void enter(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException {
			if (_entryAction != null) {
				_entryAction.execute(objectExecuteFunctionArgs);
			}
		}

		public IFunction getAction() {
			return _action;
		}

		public void act(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException {
			if (_action != null) {
				_action.execute(objectExecuteFunctionArgs);
			}
		}

		public void exit(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException {
			if (_exitAction != null) {
				_exitAction.execute(objectExecuteFunctionArgs);
			}
		}

		/**
		 * Reads the name from the declaration on each call, so renaming the declaration renames
		 * the leaf; this needs a non-null declaration.
		 */
		public String getName() {
			return _activityGraphLeafDeclaration.getName();
		}

		/**
		 * The depth arguments are ignored, since a leaf has no children to print.
		 */
		public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
			buff.append(getName());
		}

		public String toString() {
			return getName();
		}
	}
}
