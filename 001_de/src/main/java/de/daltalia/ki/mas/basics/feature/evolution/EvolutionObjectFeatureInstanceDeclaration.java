/*
 * Builds the evolution feature for each object created from a declaration. For every object it
 * builds a new helper from the class declaration's gene entries, as they are at that moment. It
 * wraps the helper in a diploid or haploid feature, depending on the class declaration, and fills
 * the genome from the object's current variable values before returning it. A runtime failure
 * while reading those variables is turned into a model compiling error.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.feature.IObjectFeature;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.IObjectFeatureInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;


/**
 * The evolution feature of one object instance declaration: it creates the haploid or diploid
 * genome of the object, coded from the start values of its evolved variables.
 */
public class EvolutionObjectFeatureInstanceDeclaration extends AbstractDeclaration implements IObjectFeatureInstanceDeclaration
{
	private final EvolutionObjectFeatureClassDeclaration _evolutionObjectFeatureClassDeclaration;

	public EvolutionObjectFeatureInstanceDeclaration(EvolutionObjectFeatureClassDeclaration evolutionObjectFeatureClassDeclaration)
	{
		_evolutionObjectFeatureClassDeclaration = evolutionObjectFeatureClassDeclaration;
	}

	public String getName()
	{
		return _evolutionObjectFeatureClassDeclaration.getName();
	}

	public IObjectFeatureClassDeclaration getObjectFeatureClassDeclaration()
	{
		return _evolutionObjectFeatureClassDeclaration;
	}

	public IObjectFeature createObjectFeature(IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException
	{
		// A helper is made per created object, from the entries the class declaration returns at
		// this call.
		final BitStringEvolutionObjectFeatureHelper helper = new BitStringEvolutionObjectFeatureHelper(_evolutionObjectFeatureClassDeclaration.createEvoEntryArray());
		// The diploid feature also receives the class declaration's dominant type. The haploid
		// feature needs only the helper.
		final BitStringEvolutionObjectFeature objectFeature = _evolutionObjectFeatureClassDeclaration.isDiploid()
			? new DiploidBitStringEvolutionObjectFeature(helper, _evolutionObjectFeatureClassDeclaration.getDominantType())
			: new BitStringEvolutionObjectFeature(helper);
		try
		{
			// The genome is coded from the object's variables as they are now, so the object must
			// already carry its start values at this point.
			objectFeature.writeVariablesToBitString(objectCreateFunctionArgs.getObject());
		}
		catch (SimulationRuntimeException exception)
		{
			// createObjectFeature may throw only ModelCompilingException, so the runtime error is
			// wrapped. Its message and cause are kept.
			throw new ModelCompilingException(exception.getMessage(), exception);
		}
		return objectFeature;
	}
}
