package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

/**
 * Base of the leaves of activity graphs.
 */
public abstract class AbstractActivityGraphLeafDeclaration extends AbstractActivityGraphNodeDeclaration implements IActivityGraphLeafDeclaration {

	protected AbstractActivityGraphLeafDeclaration(IActivityGraphDeclaration activityGraphDeclaration) {
		super(activityGraphDeclaration);
	}

	/**
	 * Leaves other than activities pass at once.
	 */
	public boolean isInstantly() {
		// Always true here; a leaf that keeps the agent for several steps has to override it.
		return true;
	}
}
