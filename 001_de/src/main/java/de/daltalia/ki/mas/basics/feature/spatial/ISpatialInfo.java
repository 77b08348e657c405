package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.util.Position2D;

import java.io.File;

/**
 * Where an object is and how it looks on the spatial map: position, direction (in degrees) and
 * image (null for the default image).
 */
public interface ISpatialInfo
{
	public Position2D getPosition();

	public void setPosition(Position2D position);

	public double getDirection();

	public void setDirection(double direction);

	public File getImagePath();

	public void setImagePath(File imagePath);

	/**
	 * The object at run time; null for the spatial info of a declaration.
	 */
	public IObject getObject();

	/**
	 * Copies position, direction and image into the other spatial info.
	 */
	public void copyInto(ISpatialInfo spatialInfo);
}
