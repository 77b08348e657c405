package de.daltalia.ki.gui.util.rectangular;

import de.daltalia.ki.util.rectangular.IRectangularMapModel;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JScrollPane;

/**
 * A scroll pane that shows one JRectangularMap.
 */
public class JScrollRectangularMap extends JScrollPane
{
	private final JRectangularMap _jRectangularMap;

	public JScrollRectangularMap()
	{
		this(new JRectangularMap());
	}

	public JScrollRectangularMap(IRectangularMapModel rectangularMapModel)
	{
		this(new JRectangularMap(rectangularMapModel));
	}

	/**
	 * The public constructors create the map, so each scroll pane owns its own map.
	 */
	private JScrollRectangularMap(JRectangularMap jRectangularMap)
	{
		super(jRectangularMap);
		_jRectangularMap = jRectangularMap;
	}

	/**
	 * Fits the whole grid into the visible area: width and height of the cells are set to the same
	 * size, the largest that still fits, but at least one pixel. Without a model nothing happens.
	 */
	public void doEqualSize()
	{
		final IRectangularMapModel model = getJRectangularMap().getRectangularMapModel();
		// Zero columns or rows would divide by zero below.
		if (model == null || model.getColsCount() == 0 || model.getRowsCount() == 0)
			return;
		final Dimension extent = getViewport().getExtentSize();
		final Insets insets = getJRectangularMap().getInsets();
		// Integer division truncates. A 400 by 300 extent with no insets and 10 columns by 8 rows
		// gives width 40 and height 37, so size 37.
		final int width = (extent.width - insets.left - insets.right) / model.getColsCount();
		final int height = (extent.height - insets.top - insets.bottom) / model.getRowsCount();
		// A viewport smaller than the grid gives 0; at least one pixel is kept.
		final int size = Math.max(1, Math.min(width, height));
		getJRectangularMap().setRectangleWidth(size);
		getJRectangularMap().setRectangleHeight(size);
	}

	public JRectangularMap getJRectangularMap()
	{
		return _jRectangularMap;
	}
}
