/*
 * Declares SetDiploid, which replaces the two bitstrings of the executing object's diploid genome.
 * They are set to the dominant bitstrings of two other objects, and the result is then passed to
 * express. It first checks that the executing object is diploid and that both other genomes have
 * the same length as its own. If either check fails, it throws a SimulationRuntimeException.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * SetDiploid(object1, object2): the two bitstrings of the executing object's diploid genome
 * become the expressed genes of the two objects, without crossover.
 */
public class SetDiploidSpecificFunctionDeclaration extends AbstractEvolutionFunctionDeclaration
{
	public SetDiploidSpecificFunctionDeclaration()
	{
		// The base declaration is told true for onExecutingObject, and the constructor offers no
		// other choice.
		super("SetDiploid", VoidType.getInstance(),
			CollectionsHelper.createList(GenericSimObjectType.getGeneralSimObjectType(), GenericSimObjectType.getGeneralSimObjectType()), true, false);
		setDocumentation("Sets the two bitstrings of the diploid genome to the genes of the two objects.");
	}

	protected Object execute(IObjectExecuteFunctionArgs executeFunctionArgs, IObject object, Object[] arguments) throws SimulationRuntimeException
	{
		final BitStringEvolutionObjectFeature feature = getEvolutionObjectFeature(object);
		// This check guards the cast to the diploid feature class further down.
		if (!feature.isDiploid())
			throw new SimulationRuntimeException("SetDiploid: the genome of " + object.getName() + " is not diploid.");
		final BitStringEvolutionObjectFeature feature1 = getEvolutionObjectFeature(arguments[0]);
		final BitStringEvolutionObjectFeature feature2 = getEvolutionObjectFeature(arguments[1]);
		// The executing object's genome length is the reference for both objects. Only lengths are
		// compared here.
		if (feature1.getBitString().getLength() != feature.getBitString().getLength() || feature2.getBitString().getLength() != feature.getBitString().getLength())
			throw new SimulationRuntimeException("SetDiploid: the genomes of different classes cannot be combined.");
		((DiploidBitStringEvolutionObjectFeature) feature).setBitStrings(feature1.createDominantBitString(), feature2.createDominantBitString());
		// express runs only after both bitstrings are in place.
		express(executeFunctionArgs, object, feature);
		return null;
	}
}
