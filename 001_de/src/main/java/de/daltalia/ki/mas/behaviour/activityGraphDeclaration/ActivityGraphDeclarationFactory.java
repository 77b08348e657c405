package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

/**
 * Creates activity graphs.
 */
public final class ActivityGraphDeclarationFactory {

	/**
	 * Only static methods; no instances.
	 */
	private ActivityGraphDeclarationFactory() {
	}

	/**
	 * @return a new root graph holding only its entry, exit and emergency leaves
	 */
	public static IActivityGraphDeclaration createEmptyActivityGraphDeclaration() {
		// No composed node holds the new graph, so it is a root graph.
		return new ActivityGraphDeclaration(null);
	}

	/**
	 * Adds an "Idle" activity without actions to the graph, and a rule from the entry leaf to it.
	 * 
	 * @return the idle activity
	 */
	public static IActionActivityGraphLeafDeclaration addIdleActivity(IActivityGraphDeclaration activityGraphDeclaration) {
		final IActionActivityGraphLeafDeclaration idleActivity = ActionActivityGraphLeafDeclarationFactory.createActionActivityGraphLeafDeclaration(activityGraphDeclaration);
		idleActivity.setName("Idle");
		activityGraphDeclaration.addActivityGraphNodeDeclaration(idleActivity);
		// The rule has no condition, so an agent entering the graph moves on to Idle at once.
		activityGraphDeclaration.addActivityGraphEdgeDeclaration(activityGraphDeclaration.getEntryActivityGraphLeafDeclaration(), idleActivity);
		return idleActivity;
	}
}
