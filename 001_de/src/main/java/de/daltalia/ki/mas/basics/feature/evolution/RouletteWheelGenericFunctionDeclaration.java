/*
 * Declares the generic RouletteWheel function. From the argument types it derives a specific
 * declaration whose output type is the candidates' element type. That declaration builds a
 * function which, on each execution, evaluates both argument functions into lists and passes them
 * to select. select adds up the fitnesses, counting negative ones as 0, and draws a point below
 * that sum. It then walks the list, subtracting each fitness, until the point falls inside one
 * candidate's share.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ExecuteIteratorFactory;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclarationWithoutDependents;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionAdapterGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;
import de.daltalia.ki.mas.basics.type.SpecificIteratorType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.math.RandomHelper;

import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

/**
 * RouletteWheel(List&lt;T&gt; candidates, List&lt;Number&gt; fitnesses) : T selects one
 * candidate, each with a probability proportional to its fitness (the fitness at the same
 * index). Negative fitnesses count as 0; if all are 0, each candidate is equally likely.
 */
public class RouletteWheelGenericFunctionDeclaration extends AbstractGenericFunctionDeclarationWithoutDependents
{
	public RouletteWheelGenericFunctionDeclaration()
	{
		super("RouletteWheel", ObjectType.getInstance());
		setDocumentation("Selects one of the candidates with a probability proportional to its fitness.");
	}

	public boolean canCreateFunctionDeclarationWith(ISpecificType outputType)
	{
		// Any output type except void can be selected. null means no type is known yet.
		return outputType != null && outputType != VoidType.getInstance();
	}

	public ISpecificFunctionDeclaration createFunctionDeclaration(ISpecificType outputType)
	{
		return canCreateFunctionDeclarationWith(outputType) ? new RouletteWheelSpecificFunctionDeclaration(outputType) : null;
	}

	public ISpecificFunctionDeclaration createFunctionDeclaration(Iterator inputTypes)
	{
		// Reads the types of the candidates and the fitnesses, in that order.
		final ISpecificType candidatesType = getNextSpecificType(inputTypes);
		final ISpecificType fitnessesType = getNextSpecificType(inputTypes);
		// Exactly two arguments are accepted: the hasNext test rejects a third. The candidates
		// must be an iterator type so that its element type can become the output type.
		if (!(candidatesType instanceof SpecificIteratorType) || fitnessesType == null || inputTypes.hasNext())
			return null;
		final ISpecificType elementType = ((SpecificIteratorType) candidatesType).getIteratorSpecificType();
		if (!canCreateFunctionDeclarationWith(elementType))
			return null;
		// The fitness argument must fit a list of Double. Otherwise no declaration is made.
		if (!AbstractGenericFunctionDeclaration.fits(GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), fitnessesType))
			return null;
		return new RouletteWheelSpecificFunctionDeclaration(elementType);
	}

	public String getSignatureWithoutNameAndOutputType(ISpecificType outputType)
	{
		return "(List<T>, List<Double>)";
	}

	private final class RouletteWheelSpecificFunctionDeclaration extends AbstractSpecificFunctionAdapterGenericFunctionDeclaration
	{
		private final ISpecificType _elementType;

		RouletteWheelSpecificFunctionDeclaration(ISpecificType elementType)
		{
			// 2 is the argument count. getSpecificInputTypeAt and createFunction both rely on it.
			super(RouletteWheelGenericFunctionDeclaration.this, 2);
			_elementType = elementType;
		}

		public ISpecificType getSpecificOutputType()
		{
			return _elementType;
		}

		public ISpecificType getSpecificInputTypeAt(int index)
		{
			if (index == 0)
				return GenericListType.getInstance().createSpecificListType(_elementType);
			// Only index 0 (candidates) and index 1 (fitnesses) exist. Any other index fails this
			// assertion.
			Assert.assertEquals(1, index);
			return GenericListType.getInstance().createSpecificListType(DoubleType.getInstance());
		}

		public boolean isReadOnlyFunction()
		{
			return true;
		}

		public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
		{
			// The function list must hold the two argument functions, candidates first.
			Assert.assertEquals(2, functions.size());
			return new AbstractFunction()
			{
				public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
				{
					// Both argument functions are evaluated on every execution, before select is
					// called.
					return select(ExecuteIteratorFactory.createList(executeFunctionArgs, functions.getFunction(0)),
						ExecuteIteratorFactory.createList(executeFunctionArgs, functions.getFunction(1)));
				}

				public String getName()
				{
					return "RouletteWheel(" + functions.getFunction(0).getName() + ", " + functions.getFunction(1).getName() + ")";
				}
			};
		}
	}

	/**
	 * Selects a candidate with a probability proportional to its fitness.
	 */
	static Object select(List candidates, List fitnesses) throws SimulationRuntimeException
	{
		// Both checks come before the draw. An empty list has nothing to return. Lists of
		// different sizes would pair fitnesses with the wrong candidates.
		if (candidates.isEmpty())
			throw new SimulationRuntimeException("RouletteWheel: there are no candidates.");
		if (candidates.size() != fitnesses.size())
			throw new SimulationRuntimeException("RouletteWheel: " + candidates.size() + " candidates but " + fitnesses.size() + " fitnesses.");
		// Example: fitnesses 2, -1 and 3 give a sum of 2 + 0 + 3 = 5.
		double sum = 0.;
		for (Iterator it = fitnesses.iterator(); it.hasNext();)
			sum += Math.max(0., ((Number) it.next()).doubleValue());
		// When no fitness is above 0, every candidate is equally likely.
		if (sum <= 0.)
			return candidates.get(RandomHelper.getRandomInt(candidates.size()));
		// Trace for point 2.5 with fitnesses 2, -1, 3: 2.5 is not below 2, so the point becomes
		// 0.5. The second fitness counts as 0, and 0.5 is not below 0, so the point stays 0.5. 0.5
		// is below 3, so the third candidate is chosen.
		double point = RandomHelper.getRandomDouble(sum);
		for (int i = 0; i < candidates.size(); i++)
		{
			final double fitness = Math.max(0., ((Number) fitnesses.get(i)).doubleValue());
			// The point is lowered only by fitnesses it is not below, so it never changes sign. A
			// candidate whose fitness counts as 0 therefore never wins here.
			if (point < fitness)
				return candidates.get(i);
			point -= fitness;
		}
		// rounding can leave the point just above the sum: the last candidate with fitness wins
		for (int i = candidates.size() - 1; i >= 0; i--)
			if (((Number) fitnesses.get(i)).doubleValue() > 0.)
				return candidates.get(i);
		return candidates.get(candidates.size() - 1);
	}
}
