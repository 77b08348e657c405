package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.util.Position2D;

import java.io.File;

/**
 * Where an object is and how it looks on the spatial map: position, direction (in degrees), speed,
 * radius, draw priority and image (null for the default image).
 */
public interface ISpatialInfo
{
	public Position2D getPosition();

	/**
	 * SpatialInfo stores a copy of the position, so changing the argument later does not move the
	 * object.
	 */
	public void setPosition(Position2D position);

	public double getDirection();

	public void setDirection(double direction);

	public double getSpeed();

	public void setSpeed(double speed);

	public double getRadius();

	public void setRadius(double radius);

	/**
	 * Objects with a higher draw priority are drawn above the others.
	 */
	public double getDrawPriority();

	public void setDrawPriority(double drawPriority);

	/**
	 * Null means the object is drawn with the default image.
	 */
	public File getImagePath();

	public void setImagePath(File imagePath);

	/**
	 * The object at run time; null for the spatial info of a declaration.
	 */
	public IObject getObject();

	/**
	 * Copies all values into the other spatial info.
	 */
	public void copyInto(ISpatialInfo spatialInfo);
}
