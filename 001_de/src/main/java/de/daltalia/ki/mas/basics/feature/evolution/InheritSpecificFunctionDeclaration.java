/*
 * Declares Inherit, a void function with one object parameter, the parent. It copies the parent's
 * genome into the evolution feature of the object it runs on, then passes that feature to express.
 * onExecutingObject is handed on to the base declaration unchanged.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * Inherit(parent), or Inherit(child, parent): the child takes the genome of the parent and
 * expresses it in its variables.
 */
public class InheritSpecificFunctionDeclaration extends AbstractEvolutionFunctionDeclaration
{
	public InheritSpecificFunctionDeclaration(boolean onExecutingObject)
	{
		super("Inherit", VoidType.getInstance(), CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType()), onExecutingObject, false);
		setDocumentation("The child takes the genome of the parent.");
	}

	protected Object execute(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, Object[] arguments) throws SimulationRuntimeException
	{
		// The object the function runs on is the child. arguments[0] is the parent.
		final BitStringEvolutionObjectFeature feature = getEvolutionObjectFeature(object);
		feature.inherit(getEvolutionObjectFeature(arguments[0]));
		// express runs only after inherit has changed the child's feature, so it gets the new
		// genome.
		express(executeFunctionArgs, object, feature);
		return null;
	}
}
