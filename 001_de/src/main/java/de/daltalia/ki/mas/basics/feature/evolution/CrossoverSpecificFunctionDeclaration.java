package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Crossover(parent1, parent2), or Crossover(child, parent1, parent2): the child's genome is the
 * one point crossover of the parents' genomes (a diploid child gets one gamete of each parent).
 */
public class CrossoverSpecificFunctionDeclaration extends AbstractEvolutionFunctionDeclaration
{
	public CrossoverSpecificFunctionDeclaration(boolean onExecutingObject)
	{
		super("Crossover", VoidType.getInstance(),
			CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(), GenericSimObjectType.getGeneralSimObjectType()), onExecutingObject, false);
		setDocumentation("The child's genome is a crossover of the genomes of the two parents.");
	}

	protected Object execute(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, Object[] arguments) throws SimulationRuntimeException
	{
		final BitStringEvolutionObjectFeature feature = getEvolutionObjectFeature(object);
		// The executing feature is overwritten as the child, while arguments 0 and 1 are the
		// parents.
		feature.crossover(getEvolutionObjectFeature(arguments[0]), getEvolutionObjectFeature(arguments[1]));
		// This runs after the crossover so the child's variables show the new genome.
		express(executeFunctionArgs, object, feature);
		return null;
	}
}
