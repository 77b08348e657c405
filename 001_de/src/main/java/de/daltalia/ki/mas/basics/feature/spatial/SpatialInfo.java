/*
 * Holds the changeable spatial values of one object or declaration, starting at the origin with
 * direction 0, speed 0, radius 1, draw priority 0 and no image. The owning object is fixed at
 * construction. copyInto carries every other value across, which is how declarations seed one
 * another and how run-time objects get their start values.
 */
package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.util.Position2D;

import java.io.File;
import java.io.Serializable;

/**
 * The default <A HREF="ISpatialInfo.html">ISpatialInfo</A>.
 */
public class SpatialInfo implements ISpatialInfo, Serializable
{
	/**
	 * Null when built through the no-argument constructor, as the declarations here do; copyInto
	 * never changes it.
	 */
	private final IObject _object;

	private Position2D _position = new Position2D(0., 0.);

	private double _direction = 0.;

	private double _speed = 0.;

	private double _radius = 1.;

	private double _drawPriority = 0.;

	private File _imagePath = null;

	public SpatialInfo()
	{
		this(null);
	}

	public SpatialInfo(IObject object)
	{
		_object = object;
	}

	public Position2D getPosition()
	{
		return _position;
	}

	public void setPosition(Position2D position)
	{
		// Stores a new Position2D built from the coordinates rather than the caller's instance,
		// while getPosition hands out the stored instance itself.
		_position = new Position2D(position.getX(), position.getY());
	}

	public double getDirection()
	{
		return _direction;
	}

	public void setDirection(double direction)
	{
		_direction = direction;
	}

	public double getSpeed()
	{
		return _speed;
	}

	public void setSpeed(double speed)
	{
		_speed = speed;
	}

	public double getRadius()
	{
		return _radius;
	}

	public void setRadius(double radius)
	{
		_radius = radius;
	}

	public double getDrawPriority()
	{
		return _drawPriority;
	}

	public void setDrawPriority(double drawPriority)
	{
		_drawPriority = drawPriority;
	}

	public File getImagePath()
	{
		return _imagePath;
	}

	public void setImagePath(File imagePath)
	{
		_imagePath = imagePath;
	}

	public IObject getObject()
	{
		return _object;
	}

	public void copyInto(ISpatialInfo spatialInfo)
	{
		spatialInfo.setPosition(getPosition());
		spatialInfo.setDirection(getDirection());
		spatialInfo.setSpeed(getSpeed());
		spatialInfo.setRadius(getRadius());
		spatialInfo.setDrawPriority(getDrawPriority());
		spatialInfo.setImagePath(getImagePath());
	}
}
