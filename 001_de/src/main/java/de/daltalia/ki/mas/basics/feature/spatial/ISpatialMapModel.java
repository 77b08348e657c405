package de.daltalia.ki.mas.basics.feature.spatial;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.io.File;
import java.util.Iterator;

/**
 * The spatial map of a world: its size, whether it is a torus (positions leaving one side enter
 * on the other), whether positions are discrete grid cells, and how it is drawn.
 */
public interface ISpatialMapModel
{
	/**
	 * On a torus, normalize divides by the width, so a width of zero turns every x into NaN. Off a
	 * torus, x is held between 0 and the width.
	 */
	public double getWidth();

	public void setWidth(double width);

	public double getHeight();

	public void setHeight(double height);

	/**
	 * This decides whether normalize wraps positions around the map or holds them at the border.
	 */
	public boolean isTorus();

	public void setTorus(boolean torus);

	public boolean isDiscrete();

	public void setDiscrete(boolean discrete);

	public boolean isDrawGrid();

	public void setDrawGrid(boolean drawGrid);

	public int getGridCols();

	public void setGridCols(int gridCols);

	public int getGridRows();

	public void setGridRows(int gridRows);

	public File getBackgroundImageFile();

	public void setBackgroundImageFile(File backgroundImageFile);

	public boolean isRotateImages();

	public void setRotateImages(boolean rotateImages);

//
// Changes of spatial infos on this map; the listeners hear of each.
//

	public void changePosition(ISpatialInfo spatialInfo, double x, double y);

	/**
	 * The direction is in degrees, as in ISpatialInfo.
	 */
	public void changeDirection(ISpatialInfo spatialInfo, double direction);

	public void changeSpeed(ISpatialInfo spatialInfo, double speed);

	public void changeRadius(ISpatialInfo spatialInfo, double radius);

	public void changeDrawPriority(ISpatialInfo spatialInfo, double drawPriority);

	public void changeImagePath(ISpatialInfo spatialInfo, File imagePath);

//
// The objects on the map of a world; the map of a declaration has none. The listeners hear of
// each object put on or taken off the map as a change of OBJECT_PROPERTY.
//

	/**
	 * @return the spatial infos of the living objects of the world that have one
	 */
	public Iterator getSpatialInfos();

	/**
	 * Creates an object of the class, puts it at the position and adds it to the world.
	 */
	public IObject addObject(IObjectClassDeclaration objectClassDeclaration, double x, double y)
		throws ModelCompilingException, SimulationRuntimeException;

	/**
	 * Adds an object taken off this map back to the world.
	 */
	public void addObject(IObject object) throws SimulationRuntimeException;

	/**
	 * Listeners hear the object as the old value and null as the new one. Adding an object gives
	 * the reverse.
	 */
	public void removeObject(IObject object);

	/**
	 * In SpatialMapModel, listeners are called on the thread that makes the change, outside the
	 * model's lock.
	 */
	public void addSpatialMapModelListener(SpatialMapModelListener listener);

	public void removeSpatialMapModelListener(SpatialMapModelListener listener);

	/**
	 * Copies all settings into the other model.
	 */
	public void copyInto(ISpatialMapModel spatialMapModel);
}
