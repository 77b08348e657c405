/*
 * Declares IsDiploid, a Boolean function with no declared parameters. It reports whether the
 * evolution feature of its object is diploid. Unlike the genome-changing declarations, it passes
 * true as the last base-constructor argument.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * IsDiploid(), or IsDiploid(object): tells whether the genome has two bitstrings.
 */
public class IsDiploidSpecificFunctionDeclaration extends AbstractEvolutionFunctionDeclaration
{
	public IsDiploidSpecificFunctionDeclaration(boolean onExecutingObject)
	{
		super("IsDiploid", BooleanType.getInstance(), CollectionsHelper.EMPTY_LIST, onExecutingObject, true);
		setDocumentation("Tells whether the genome is diploid.");
	}

	protected Object execute(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, Object[] arguments) throws SimulationRuntimeException
	{
		// This only reads the feature, so no express call follows.
		return Boolean.valueOf(getEvolutionObjectFeature(object).isDiploid());
	}
}
