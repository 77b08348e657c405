/*
 * Declares eight position functions, one declaration per operation code, and looks up each one's
 * name, documentation, input types and output type from that code.
 * createPositionFunctionDeclarations builds the whole set. createFunction binds a declaration to
 * its argument functions and returns a function that evaluates them on each execution and builds a
 * new result.
 */
package de.daltalia.ki.mas.basics.feature.spatial.position;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.Position2D;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

/**
 * The arithmetic of positions: PosAbs(p), PosDistance(p, q), Pos+(p, q), Pos-(p, q) and
 * Pos+Number, Pos-Number, Pos*Number, Pos/Number (p, n), which apply the number to both
 * coordinates. Each result is a new position.
 */
public final class PositionFunctionDeclaration extends AbstractSpecificFunctionArgsDeclaration
{
	/**
	 * The codes index NAMES and DOCUMENTATIONS, and their order matters: ABS alone takes one
	 * argument, the codes up to MINUS take two positions, and the codes after MINUS take a
	 * position and a number.
	 */
	private static final int ABS = 0;
	private static final int DISTANCE = 1;
	private static final int PLUS = 2;
	private static final int MINUS = 3;
	private static final int PLUS_NUMBER = 4;
	private static final int MINUS_NUMBER = 5;
	private static final int TIMES_NUMBER = 6;
	private static final int DIVIDED_BY_NUMBER = 7;

	/**
	 * Must keep the same length and order as DOCUMENTATIONS and the code constants;
	 * createPositionFunctionDeclarations makes one declaration per entry.
	 */
	private static final String[] NAMES = {"PosAbs", "PosDistance", "Pos+", "Pos-", "Pos+Number", "Pos-Number", "Pos*Number", "Pos/Number"};

	private static final String[] DOCUMENTATIONS = {
		"Returns the position with the absolute values of the coordinates.",
		"Returns the distance of the two positions.",
		"Returns the sum of the two positions.",
		"Returns the first position minus the second.",
		"Adds the number to both coordinates.",
		"Subtracts the number from both coordinates.",
		"Multiplies both coordinates with the number.",
		"Divides both coordinates by the number."};

	private final int _operation;

	private PositionFunctionDeclaration(int operation)
	{
		super(NAMES[operation], outputTypeOf(operation), inputTypesOf(operation), true);
		_operation = operation;
		setDocumentation(DOCUMENTATIONS[operation]);
	}

	private static ISpecificType outputTypeOf(int operation)
	{
		// Only the distance yields a number; every other operation yields a position.
		return operation == DISTANCE ? (ISpecificType) DoubleType.getInstance() : Position2DType.getInstance();
	}

	private static List inputTypesOf(int operation)
	{
		if (operation == ABS)
			return CollectionsHelper.createList(Position2DType.getInstance());
		// Covers DISTANCE, PLUS and MINUS, since ABS is handled above.
		if (operation <= MINUS)
			return CollectionsHelper.createList(Position2DType.getInstance(), Position2DType.getInstance());
		return CollectionsHelper.createList(Position2DType.getInstance(), DoubleType.getInstance());
	}

	/**
	 * @return the declarations of all position functions
	 */
	public static List createPositionFunctionDeclarations()
	{
		final List list = new ArrayList(NAMES.length);
		for (int i = 0; i < NAMES.length; i++)
			list.add(new PositionFunctionDeclaration(i));
		return list;
	}

	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
	{
		// Fails with a JUnit assertion error when the number of argument functions differs from
		// the declared inputs, for example two arguments given to PosAbs.
		Assert.assertEquals(getSpecificInputTypeCount(), functions.size());
		return new AbstractFunction()
		{
			public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
			{
				// The first argument is a position for every operation and is evaluated first; the
				// second is evaluated only in its branch, either as a position or as a double.
				final Position2D p = (Position2D) functions.getFunction(0).execute(executeFunctionArgs);
				if (_operation == ABS)
					return new Position2D(Math.abs(p.getX()), Math.abs(p.getY()));
				if (_operation <= MINUS)
				{
					final Position2D q = (Position2D) functions.getFunction(1).execute(executeFunctionArgs);
					switch (_operation)
					{
						case DISTANCE:
							// Boxed so the result can be returned through the Object-typed
							// execute.
							return new Double(p.distance(q));
						case PLUS:
							return new Position2D(p.getX() + q.getX(), p.getY() + q.getY());
						default:
							return new Position2D(p.getX() - q.getX(), p.getY() - q.getY());
					}
				}
				// Example: Pos*Number with (2, -3) and 2 gives (4, -6), and Pos-Number with (5, 2)
				// and 1 gives (4, 1); Pos/Number with zero follows double arithmetic and gives
				// infinite or NaN coordinates.
				final double n = functions.getFunction(1).executeForDouble(executeFunctionArgs);
				switch (_operation)
				{
					case PLUS_NUMBER:
						return new Position2D(p.getX() + n, p.getY() + n);
					case MINUS_NUMBER:
						return new Position2D(p.getX() - n, p.getY() - n);
					case TIMES_NUMBER:
						return new Position2D(p.getX() * n, p.getY() * n);
					default:
						return new Position2D(p.getX() / n, p.getY() / n);
				}
			}

			public String getName()
			{
				// Example: Pos+ over arguments named a and b is named "Pos+(a, b)".
				final StringBuffer buff = new StringBuffer(PositionFunctionDeclaration.this.getName()).append('(');
				for (int i = 0; i < functions.size(); i++)
					buff.append(i == 0 ? "" : ", ").append(functions.getFunction(i).getName());
				return buff.append(')').toString();
			}
		};
	}
}
