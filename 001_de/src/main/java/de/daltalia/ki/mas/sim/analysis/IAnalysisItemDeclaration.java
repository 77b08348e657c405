package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * One recorded value of an analysis: a named function, evaluated with the world as current
 * object.
 */
public interface IAnalysisItemDeclaration extends IDocumentableDeclaration {

	/**
	 * A call without an intern part records an empty field.
	 */
	public IFunctionCallDeclaration getValueFunctionCallDeclaration();
}
