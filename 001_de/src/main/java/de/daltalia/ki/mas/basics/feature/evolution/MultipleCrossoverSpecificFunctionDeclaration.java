/*
 * Declares MultipleCrossover, which takes one list of objects as the parents. It gathers each
 * parent's evolution feature, in iteration order, into an array. It then asks the feature of the
 * object it runs on to combine them, and finally passes that feature to express.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.function.ExecuteIteratorFactory;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * MultipleCrossover(parents), or MultipleCrossover(child, parents): each bit of the child's
 * genome comes from a parent chosen at random.
 */
public class MultipleCrossoverSpecificFunctionDeclaration extends AbstractEvolutionFunctionDeclaration
{
	public MultipleCrossoverSpecificFunctionDeclaration(boolean onExecutingObject)
	{
		// The single parameter is a list whose elements are general simulation objects.
		super("MultipleCrossover", VoidType.getInstance(),
			CollectionsHelper.createList(GenericListType.getInstance().createSpecificListType(GenericSimObjectType.getGeneralSimObjectType())), onExecutingObject, false);
		setDocumentation("Each bit of the child's genome comes from one of the parents, chosen at random.");
	}

	protected Object execute(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, Object[] arguments) throws SimulationRuntimeException
	{
		final BitStringEvolutionObjectFeature feature = getEvolutionObjectFeature(object);
		// Every element of the argument is turned into its evolution feature before any crossover
		// starts.
		final List parents = new ArrayList();
		for (Iterator it = ExecuteIteratorFactory.createIterator(arguments[0]); it.hasNext();)
			parents.add(getEvolutionObjectFeature(it.next()));
		// toArray with a typed array of the exact size returns a
		// BitStringEvolutionObjectFeature[], so the cast holds. An empty parent list gives an
		// empty array.
		feature.multipleCrossover((BitStringEvolutionObjectFeature[]) parents.toArray(new BitStringEvolutionObjectFeature[parents.size()]));
		// Called only after the new genome has been written into the feature.
		express(executeFunctionArgs, object, feature);
		return null;
	}
}
