/*
 * Declares MutateAll, a void function with one Double parameter, the probability. It mutates the
 * genome of the target object's evolution feature with that probability, then passes the feature
 * to express.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * MutateAll(object, probability): flips each bit of the object's genome with the probability.
 */
public class MutateAllSpecificFunctionDeclaration extends AbstractEvolutionFunctionDeclaration
{
	public MutateAllSpecificFunctionDeclaration()
	{
		// Both base flags are false here; the constructor has no onExecutingObject choice.
		super("MutateAll", VoidType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance()), false, false);
		setDocumentation("Flips each bit of the genome with the probability.");
	}

	protected Object execute(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, Object[] arguments) throws SimulationRuntimeException
	{
		final BitStringEvolutionObjectFeature feature = getEvolutionObjectFeature(object);
		// The argument is read through Number as a double and handed to the feature as given.
		feature.mutateAllGenes(((Number) arguments[0]).doubleValue());
		// express runs after the mutation, so it gets the changed genome.
		express(executeFunctionArgs, object, feature);
		return null;
	}
}
