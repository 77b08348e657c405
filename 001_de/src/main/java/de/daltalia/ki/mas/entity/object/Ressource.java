package de.daltalia.ki.mas.entity.object;

/**
 * A passive object: it has a body and features, and its variables follow their next value
 * functions, but it has no behaviour of its own.
 */
public class Ressource extends AbstractObject
{
	/**
	 * The ressource is not ready until initialize has compiled its body and created its features.
	 */
	public Ressource(IRessourceInstanceDeclaration declaration, IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		super(declaration, objectCreateFunctionArgs);
	}
}
