/*
 * Supplies the two script functions that read and write positions, switched by a flag fixed at
 * construction. createFunction wraps the single argument function in an anonymous function that
 * evaluates it on each call. GetPosition returns a copy of an object's position. SetPosition moves
 * the executing object, normalizing the target first when the world has a spatial map feature.
 * Both find the spatial info through one helper that throws when it is missing.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.spatial.position.Position2DType;
import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.object.world.IWorldExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulationExecuteFunctionArgs;
import de.daltalia.ki.util.Position2D;
import de.daltalia.ki.util.collection.CollectionsHelper;

/**
 * The functions of the spatial info feature: GetPosition(SimObject) gives the position of an
 * object, SetPosition(Position) moves the executing object there; on the spatial map of the
 * world the position wraps around a torus or is held at the border.
 */
final class SpatialInfoFunctionDeclaration extends AbstractSpecificFunctionArgsDeclaration
{
	static final SpatialInfoFunctionDeclaration GET_POSITION = new SpatialInfoFunctionDeclaration(false);

	static final SpatialInfoFunctionDeclaration SET_POSITION = new SpatialInfoFunctionDeclaration(true);

	/**
	 * True for SetPosition; it chooses the name, return type, argument type and documentation, and
	 * which function createFunction builds.
	 */
	private final boolean _set;

	private SpatialInfoFunctionDeclaration(boolean set)
	{
		super(set ? "SetPosition" : "GetPosition", set ? VoidType.getInstance() : Position2DType.getInstance(),
			CollectionsHelper.createList(set ? Position2DType.getInstance() : GenericSimObjectType.getGeneralSimObjectType()), false, !set);
		_set = set;
		setDocumentation(set ? "Moves the executing object to the position." : "Returns the position of the object.");
	}

	private static ISpatialInfo getSpatialInfo(IObject object) throws SimulationRuntimeException
	{
		// A null object and an object without the feature both end in the exception, so a null
		// gives the message "null has no spatial info.".
		final SpatialInfoObjectFeature objectFeature = object == null ? null : (SpatialInfoObjectFeature) object.getObjectFeature(SpatialInfoObjectFeature.class);
		if (objectFeature == null)
			throw new SimulationRuntimeException(object + " has no spatial info.");
		return objectFeature.getSpatialInfo();
	}

	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, final IFunctionList functions)
	{
		final IFunction argument = functions.getFunction(0);
		if (!_set)
			return new AbstractFunction()
			{
				public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
				{
					final Position2D position = getSpatialInfo((IObject) argument.execute(executeFunctionArgs)).getPosition();
					// A fresh Position2D, so the caller never holds the instance stored in the
					// spatial info.
					return new Position2D(position.getX(), position.getY());
				}

				public String getName()
				{
					return "GetPosition(" + argument.getName() + ")";
				}
			};
		return new AbstractFunction()
		{
			public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException
			{
				// The executing object is checked before the argument is evaluated, so a missing
				// spatial info throws before the argument runs. The args must implement both
				// ISimulationExecuteFunctionArgs and IWorldExecuteFunctionArgs for these casts.
				final ISpatialInfo spatialInfo = getSpatialInfo(((ISimulationExecuteFunctionArgs) executeFunctionArgs).getObject());
				final Position2D position = (Position2D) argument.execute(executeFunctionArgs);
				final IWorld world = ((IWorldExecuteFunctionArgs) executeFunctionArgs).getWorld();
				final ISpatialMapObjectFeature map = world == null ? null : (ISpatialMapObjectFeature) world.getObjectFeature(ISpatialMapObjectFeature.class);
				// Without a world or map the position is taken as given. Either way it is written
				// straight into the spatial info, not through changePosition, so map listeners get
				// no event.
				if (map == null)
					spatialInfo.setPosition(position);
				else
				{
					// On a 100 x 100 torus, (-5, 130) becomes (95, 30); without a torus it is held
					// at (0, 100).
					final double[] xy = SpatialMapModel.normalize(map.getSpatialMapModel(), position.getX(), position.getY());
					spatialInfo.setPosition(new Position2D(xy[0], xy[1]));
				}
				return null;
			}

			public String getName()
			{
				return "SetPosition(" + argument.getName() + ")";
			}
		};
	}
}
