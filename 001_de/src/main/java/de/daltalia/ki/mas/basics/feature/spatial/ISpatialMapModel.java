package de.daltalia.ki.mas.basics.feature.spatial;

import java.io.File;

/**
 * The spatial map of a world: its size, whether it is a torus (positions leaving one side enter
 * on the other), whether positions are discrete grid cells, and how it is drawn.
 */
public interface ISpatialMapModel
{
	public double getWidth();

	public void setWidth(double width);

	public double getHeight();

	public void setHeight(double height);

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

	/**
	 * Copies all settings into the other model.
	 */
	public void copyInto(ISpatialMapModel spatialMapModel);
}
