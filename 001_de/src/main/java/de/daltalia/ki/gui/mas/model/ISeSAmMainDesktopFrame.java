package de.daltalia.ki.gui.mas.model;

/**
 * The main window of the editor: it opens the windows of the model's declaration lists.
 */
public interface ISeSAmMainDesktopFrame {

	/**
	 * Each show method opens the window of one kind of declaration list.
	 */
	public void showUserFunctionDeclarationList();

	public void showUserFeatureDeclarationList();

	public void showUserTypeDeclarationList();

	public void showRessourceClassDeclarationList();

	public void showAgentClassDeclarationList();

	public void showWorldClassDeclarationList();

	public void showSimulationDeclarationList();

	public void showAnalysisDeclarationList();

	public void showUserInterfaceDeclarationList();

	public void showSituationDeclarationList();

	/**
	 * Lists the experiment declarations; the experiments actually run are shown by
	 * showExperimentList.
	 */
	public void showExperimentDeclarationList();

	/**
	 * Shows the experiments that were started with the model.
	 */
	public void showExperimentList();
}
