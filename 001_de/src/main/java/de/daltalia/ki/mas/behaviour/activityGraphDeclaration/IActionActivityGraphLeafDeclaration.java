package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.basics.action.FunctionActionCallDeclarationListAndFactory;

/**
 * An activity: a leaf that performs actions. The entry actions run when the agent enters it, the
 * actions in every step it stays in it, the exit actions when it leaves it.
 */
public interface IActionActivityGraphLeafDeclaration extends IActivityGraphLeafDeclaration, IActivityGraphNodeDeclarationTypeable {

	public FunctionActionCallDeclarationListAndFactory getEntryFunctionActionCallDeclarationListAndFactory();

	/**
	 * These also run in the step in which the leaf is entered.
	 */
	public FunctionActionCallDeclarationListAndFactory getFunctionActionCallDeclarationListAndFactory();

	public FunctionActionCallDeclarationListAndFactory getExitFunctionActionCallDeclarationListAndFactory();

	/**
	 * Decides isInstantly: true lets the agent reason again after these actions, within the same
	 * step.
	 */
	public void setInstantly(boolean newIsInstantlyActivityDeclaration);
}
