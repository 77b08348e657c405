package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * SetGeneValue(gene, value), or SetGeneValue(object, gene, value): sets the gene with the given
 * index (in the order of the evolved variables) to the value, held in the gene's range.
 */
public class SetGeneValueSpecificFunctionDeclaration extends AbstractEvolutionFunctionDeclaration
{
	public SetGeneValueSpecificFunctionDeclaration(boolean onExecutingObject)
	{
		super("SetGeneValue", VoidType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()), onExecutingObject, false);
		setDocumentation("Sets the gene with the index to the value.");
	}

	protected Object execute(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, Object[] arguments) throws SimulationRuntimeException
	{
		final BitStringEvolutionObjectFeature feature = getEvolutionObjectFeature(object);
		// The index is truncated and the value rounded to the nearest whole number, so index 2.7
		// with value 4.5 sets gene 2 to 5.
		feature.setGeneValue(((Number) arguments[0]).intValue(), (int) Math.round(((Number) arguments[1]).doubleValue()));
		// This runs after the gene is set, so the expression works on the new value.
		express(executeFunctionArgs, object, feature);
		return null;
	}
}
