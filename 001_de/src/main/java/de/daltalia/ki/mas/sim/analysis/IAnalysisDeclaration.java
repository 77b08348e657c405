package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * An analysis: values (its items) recorded every {@link #getDeltaTicks()} steps of a simulation,
 * starting at {@link #getStartTick()}, in the way its type says.
 */
public interface IAnalysisDeclaration extends IDocumentableDeclaration {

	public AnalysisItemDeclarationListAndFactory getAnalysisItemDeclarationListAndFactory();

	public IAnalysisTypeDeclaration getAnalysisTypeDeclaration();

	public void setAnalysisTypeDeclaration(IAnalysisTypeDeclaration analysisTypeDeclaration);

	/**
	 * Earlier ticks are not recorded.
	 */
	public int getStartTick();

	public void setStartTick(int startTick);

	/**
	 * The CSV recorder treats values below 1 as 1.
	 */
	public int getDeltaTicks();

	public void setDeltaTicks(int deltaTicks);
}
