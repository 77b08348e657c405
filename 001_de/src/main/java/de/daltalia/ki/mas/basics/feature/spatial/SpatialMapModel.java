/*
 * Keeps a world's map settings and, once setWorld has bound it to a world and its creation
 * arguments, edits that world's objects from the map. Each change method writes one value into a
 * spatial info and then reports the old and new values to the listeners. addObject and
 * removeObject put objects into or take them out of the world and report them as OBJECT_PROPERTY
 * changes. The listeners, world and arguments are transient, so after deserialization only the
 * settings remain and both setWorld and the listeners must be set again. copyInto and normalize
 * use only the settings.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.object.world.IWorldExecuteFunctionArgs;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.Position2D;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The default <A HREF="ISpatialMapModel.html">ISpatialMapModel</A>: 100 x 100, no torus,
 * continuous.
 */
public class SpatialMapModel implements ISpatialMapModel, Serializable
{
	private double _width = 100.;
	private double _height = 100.;
	private boolean _torus = false;
	private boolean _discrete = false;
	private boolean _drawGrid = false;
	private int _gridCols = 10;
	private int _gridRows = 10;
	private File _backgroundImageFile = null;
	private boolean _rotateImages = false;
	/**
	 * Created on first registration; while it is null or empty, no events are built at all.
	 */
	private transient List _spatialMapModelListeners = null;
	/** The world whose map this is; null for the map of a declaration. */
	private transient IWorld _world = null;
	/** The arguments the world was created with; the objects added on the map are created with them. */
	private transient IObjectCreateFunctionArgs _objectCreateFunctionArgs = null;

	public double getWidth()
	{
		return _width;
	}

	public void setWidth(double width)
	{
		_width = width;
	}

	public double getHeight()
	{
		return _height;
	}

	public void setHeight(double height)
	{
		_height = height;
	}

	public boolean isTorus()
	{
		return _torus;
	}

	public void setTorus(boolean torus)
	{
		_torus = torus;
	}

	public boolean isDiscrete()
	{
		return _discrete;
	}

	public void setDiscrete(boolean discrete)
	{
		_discrete = discrete;
	}

	public boolean isDrawGrid()
	{
		return _drawGrid;
	}

	public void setDrawGrid(boolean drawGrid)
	{
		_drawGrid = drawGrid;
	}

	public int getGridCols()
	{
		return _gridCols;
	}

	public void setGridCols(int gridCols)
	{
		_gridCols = gridCols;
	}

	public int getGridRows()
	{
		return _gridRows;
	}

	public void setGridRows(int gridRows)
	{
		_gridRows = gridRows;
	}

	public File getBackgroundImageFile()
	{
		return _backgroundImageFile;
	}

	public void setBackgroundImageFile(File backgroundImageFile)
	{
		_backgroundImageFile = backgroundImageFile;
	}

	public boolean isRotateImages()
	{
		return _rotateImages;
	}

	public void setRotateImages(boolean rotateImages)
	{
		_rotateImages = rotateImages;
	}

	public void changePosition(ISpatialInfo spatialInfo, double x, double y)
	{
		// The old coordinates are copied into their own Position2D before setPosition, so the
		// event's old value stays apart from whatever the spatial info keeps; the event's new
		// value is likewise a separate instance.
		final Position2D oldPosition = new Position2D(spatialInfo.getPosition().getX(), spatialInfo.getPosition().getY());
		spatialInfo.setPosition(new Position2D(x, y));
		fireSpatialInfoChanged(spatialInfo, SpatialMapModelEvent.POSITION_PROPERTY, oldPosition, new Position2D(x, y));
	}

	public void changeDirection(ISpatialInfo spatialInfo, double direction)
	{
		final double oldDirection = spatialInfo.getDirection();
		spatialInfo.setDirection(direction);
		// Primitive values are boxed into Double because events carry objects.
		fireSpatialInfoChanged(spatialInfo, SpatialMapModelEvent.DIRECTION_PROPERTY, new Double(oldDirection), new Double(direction));
	}

	public void changeSpeed(ISpatialInfo spatialInfo, double speed)
	{
		final double oldSpeed = spatialInfo.getSpeed();
		spatialInfo.setSpeed(speed);
		fireSpatialInfoChanged(spatialInfo, SpatialMapModelEvent.SPEED_PROPERTY, new Double(oldSpeed), new Double(speed));
	}

	public void changeRadius(ISpatialInfo spatialInfo, double radius)
	{
		final double oldRadius = spatialInfo.getRadius();
		spatialInfo.setRadius(radius);
		fireSpatialInfoChanged(spatialInfo, SpatialMapModelEvent.RADIUS_PROPERTY, new Double(oldRadius), new Double(radius));
	}

	public void changeDrawPriority(ISpatialInfo spatialInfo, double drawPriority)
	{
		final double oldDrawPriority = spatialInfo.getDrawPriority();
		spatialInfo.setDrawPriority(drawPriority);
		fireSpatialInfoChanged(spatialInfo, SpatialMapModelEvent.DRAW_PRIORITY_PROPERTY, new Double(oldDrawPriority), new Double(drawPriority));
	}

	public void changeImagePath(ISpatialInfo spatialInfo, File imagePath)
	{
		final File oldImagePath = spatialInfo.getImagePath();
		spatialInfo.setImagePath(imagePath);
		fireSpatialInfoChanged(spatialInfo, SpatialMapModelEvent.IMAGE_PATH_PROPERTY, oldImagePath, imagePath);
	}

	/**
	 * Makes this the map of the world; its objects are created with the arguments, which must
	 * serve the execution in the world too.
	 */
	public void setWorld(IWorld world, IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		_world = world;
		_objectCreateFunctionArgs = objectCreateFunctionArgs;
	}

	public IWorld getWorld()
	{
		return _world;
	}

	/**
	 * The objects removed in this step are dead; an object taken back is alive and listed once.
	 */
	public Iterator getSpatialInfos()
	{
		final Map spatialInfos = new IdentityHashMap();
		final List list = new ArrayList();
		if (_world != null)
		{
			for (Iterator it = _world.getAllObjects(true, false); it.hasNext();)
			{
				final IObject object = (IObject) it.next();
				// Dead objects are skipped, which drops objects taken off the map in this step
				// even though the world still lists them.
				final ISpatialInfo spatialInfo = object.isDead() ? null : SpatialInfoObjectFeatureHelper.getSpatialInfo(object);
				// The identity map keeps each spatial info once even if the world yields its
				// object twice, as after an object was taken off and put back in one step. The
				// list keeps the world's order. Without a world the result is empty.
				if (spatialInfo != null && spatialInfos.put(spatialInfo, spatialInfo) == null)
					list.add(spatialInfo);
			}
		}
		return list.iterator();
	}

	public IObject addObject(IObjectClassDeclaration objectClassDeclaration, double x, double y)
		throws ModelCompilingException, SimulationRuntimeException
	{
		// createObject or initialize may change the object the shared arguments point at. It is
		// saved here and put back in finally, even when creation throws. Calling this before
		// setWorld fails with a NullPointerException.
		final IObject oldObject = _objectCreateFunctionArgs.getObject();
		final IObject object;
		try
		{
			object = objectClassDeclaration.createObjectInstanceDeclaration().createObject(_objectCreateFunctionArgs);
			object.initialize(_objectCreateFunctionArgs);
		}
		finally
		{
			_objectCreateFunctionArgs.setObject(oldObject);
		}
		final ISpatialInfo spatialInfo = SpatialInfoObjectFeatureHelper.getSpatialInfo(object);
		// The position is set directly, with no event and no normalizing; the listeners learn of
		// the object only through the OBJECT_PROPERTY event from addObject below.
		if (spatialInfo != null)
			spatialInfo.setPosition(new Position2D(x, y));
		addObject(object);
		return object;
	}

	/**
	 * The world is the active object of the adding. An object taken off in this step is still in
	 * the world's list and only comes alive again; the world drops it with its next step, so a
	 * world whose map is edited makes no steps.
	 */
	public void addObject(IObject object) throws SimulationRuntimeException
	{
		// Marked alive before the check, so an object taken off in this step and still in the
		// world's list comes back without being added twice.
		object.setDead(false);
		boolean inWorld = false;
		// A linear identity search over all objects that stops at the first match.
		for (Iterator it = _world.getAllObjects(true, false); it.hasNext() && !inWorld;)
			inWorld = it.next() == object;
		if (!inWorld)
			_world.addObjectInSimulation(object, getWorldExecuteFunctionArgs());
		// An old value of null and a new value of the object mark an addition; an object without
		// spatial info sends a null spatial info.
		fireSpatialInfoChanged(SpatialInfoObjectFeatureHelper.getSpatialInfo(object), SpatialMapModelEvent.OBJECT_PROPERTY, null, object);
	}

	public void removeObject(IObject object)
	{
		_world.removeObjectInSimulation(object, getWorldExecuteFunctionArgs());
		// An old value of the object and a new value of null mark a removal, mirroring addObject.
		fireSpatialInfoChanged(SpatialInfoObjectFeatureHelper.getSpatialInfo(object), SpatialMapModelEvent.OBJECT_PROPERTY, object, null);
	}

	private IWorldExecuteFunctionArgs getWorldExecuteFunctionArgs()
	{
		// Requires the creation arguments to be world execute arguments too, and leaves their
		// object set to the world after the call.
		final IWorldExecuteFunctionArgs worldExecuteFunctionArgs = (IWorldExecuteFunctionArgs) _objectCreateFunctionArgs;
		worldExecuteFunctionArgs.setObject(_world);
		return worldExecuteFunctionArgs;
	}

	public synchronized void addSpatialMapModelListener(SpatialMapModelListener listener)
	{
		if (_spatialMapModelListeners == null)
			_spatialMapModelListeners = new ArrayList(1);
		_spatialMapModelListeners.add(listener);
	}

	public synchronized void removeSpatialMapModelListener(SpatialMapModelListener listener)
	{
		if (_spatialMapModelListeners != null)
			_spatialMapModelListeners.remove(listener);
	}

	private void fireSpatialInfoChanged(ISpatialInfo spatialInfo, String propertyName, Object oldValue, Object newValue)
	{
		final Object[] listeners;
		synchronized (this)
		{
			if (_spatialMapModelListeners == null || _spatialMapModelListeners.isEmpty())
				return;
			// Listeners are copied under the lock and called outside it, so a listener that adds
			// or removes listeners during the callback changes only later events.
			listeners = _spatialMapModelListeners.toArray();
		}
		final SpatialMapModelEvent event = new SpatialMapModelEvent(this, spatialInfo, propertyName, oldValue, newValue);
		for (int i = 0; i < listeners.length; i++)
			((SpatialMapModelListener) listeners[i]).spatialInfoChanged(event);
	}

	public void copyInto(ISpatialMapModel spatialMapModel)
	{
		// Copies settings only; the target keeps its own listeners and world.
		spatialMapModel.setWidth(getWidth());
		spatialMapModel.setHeight(getHeight());
		spatialMapModel.setTorus(isTorus());
		spatialMapModel.setDiscrete(isDiscrete());
		spatialMapModel.setDrawGrid(isDrawGrid());
		spatialMapModel.setGridCols(getGridCols());
		spatialMapModel.setGridRows(getGridRows());
		spatialMapModel.setBackgroundImageFile(getBackgroundImageFile());
		spatialMapModel.setRotateImages(isRotateImages());
	}

	/**
	 * Brings a position onto the map: on a torus it wraps around, else it is held at the border.
	 */
	public static double[] normalize(ISpatialMapModel model, double x, double y)
	{
		if (model.isTorus())
		{
			// Wraps into [0, width): on a 100-wide torus, x = -5 gives -5 - floor(-0.05) * 100 =
			// 95, and x = 100 gives 0.
			x = x - Math.floor(x / model.getWidth()) * model.getWidth();
			y = y - Math.floor(y / model.getHeight()) * model.getHeight();
		}
		else
		{
			// Clamps into [0, width] with the border included: on a 100-wide map, x = 120 becomes
			// 100 and x = -3 becomes 0.
			x = Math.max(0., Math.min(model.getWidth(), x));
			y = Math.max(0., Math.min(model.getHeight(), y));
		}
		return new double[] {x, y};
	}
}
