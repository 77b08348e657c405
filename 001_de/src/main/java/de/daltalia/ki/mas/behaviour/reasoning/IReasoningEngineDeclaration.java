package de.daltalia.ki.mas.behaviour.reasoning;

import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * The declaration of a reasoning engine of an agent class: what decides, in every step, what an
 * agent does.
 */
public interface IReasoningEngineDeclaration extends IDocumentableDeclaration {

	/**
	 * Compiles the engine of the object the arguments create.
	 */
	public IReasoningEngine createReasoningEngine(IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException;
}
