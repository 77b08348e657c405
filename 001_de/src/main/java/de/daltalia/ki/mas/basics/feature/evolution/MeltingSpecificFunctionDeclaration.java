/*
 * Declares Melting, a void function with two object parameters, the parents. It combines the
 * parents' evolution features into the feature of the object it runs on, then passes that feature
 * to express. onExecutingObject is handed on to the base declaration unchanged.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Melting(parent1, parent2), or Melting(child, parent1, parent2): each gene of the child is the
 * rounded mean of the parents' genes.
 */
public class MeltingSpecificFunctionDeclaration extends AbstractEvolutionFunctionDeclaration
{
	public MeltingSpecificFunctionDeclaration(boolean onExecutingObject)
	{
		super("Melting", VoidType.getInstance(),
			CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(), GenericSimObjectType.getGeneralSimObjectType()), onExecutingObject, false);
		setDocumentation("Each gene of the child is the mean of the genes of the two parents.");
	}

	protected Object execute(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, Object[] arguments) throws SimulationRuntimeException
	{
		// The object the function runs on is the child. arguments[0] and arguments[1] are the two
		// parents, in declared parameter order.
		final BitStringEvolutionObjectFeature feature = getEvolutionObjectFeature(object);
		feature.melt(getEvolutionObjectFeature(arguments[0]), getEvolutionObjectFeature(arguments[1]));
		// express runs after melt has written the child's genome, so it gets the combined genes.
		express(executeFunctionArgs, object, feature);
		return null;
	}
}
