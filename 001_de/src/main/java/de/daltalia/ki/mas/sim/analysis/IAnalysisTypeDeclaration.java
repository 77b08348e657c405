package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * How an analysis records its values, e.g. into a CSV file.
 */
public interface IAnalysisTypeDeclaration extends IDocumentableDeclaration {

	/**
	 * Creates the recorder of one run of the analysis.
	 */
	public IAnalysis createAnalysis(IAnalysisDeclaration analysisDeclaration);
}
