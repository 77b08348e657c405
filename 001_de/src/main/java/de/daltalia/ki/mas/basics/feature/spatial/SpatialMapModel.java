package de.daltalia.ki.mas.basics.feature.spatial;

import java.io.File;
import java.io.Serializable;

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

	public void copyInto(ISpatialMapModel spatialMapModel)
	{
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
			x = x - Math.floor(x / model.getWidth()) * model.getWidth();
			y = y - Math.floor(y / model.getHeight()) * model.getHeight();
		}
		else
		{
			x = Math.max(0., Math.min(model.getWidth(), x));
			y = Math.max(0., Math.min(model.getHeight(), y));
		}
		return new double[] {x, y};
	}
}
