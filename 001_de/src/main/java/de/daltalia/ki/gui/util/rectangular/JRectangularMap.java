/*
 * Draws an IRectangularMapModel as a grid of fixed-size cells, hands each cell to a pluggable cell
 * renderer, and installs a panel state as its mouse listener. The component size is kept at
 * columns × cell width and rows × cell height plus insets. It is recomputed when the model, the
 * cell size or the model's colsCount or rowsCount property changes. One inner EventHandler listens
 * both to the model and to this panel's own property changes. Object additions and removals, and
 * single-position map changes, repaint only that cell; other map changes repaint everything.
 * paintComponent derives the visible column and row range from the clip bounds and walks it with
 * one reused rectangle through paintCol and paintCell.
 */
package de.daltalia.ki.gui.util.rectangular;

import de.daltalia.ki.gui.util.JDisposeablePanel;
import de.daltalia.ki.util.rectangular.IRectangularMapModel;
import de.daltalia.ki.util.rectangular.event.RectangularMapChangedEvent;
import de.daltalia.ki.util.rectangular.event.RectangularMapChangedListener;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectAddedEvent;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectAddedListener;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectRemovedEvent;
import de.daltalia.ki.util.rectangular.event.RectangularMapObjectRemovedListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import junit.framework.Assert;

/**
 * The JRectangularMap is a component in which small rectangle cells lie. Each
 * rectangle corresponds to one cell of the rectangular map model.
 */
public class JRectangularMap
	extends JDisposeablePanel
	implements
		Scrollable
{
	/**
	 * Cell size in pixels. The setters assert a positive value, and the index and visible-range
	 * calculations divide by these fields.
	 */
	private int _rectangleWidth;
	private int _rectangleHeight;
	/**
	 * Getter of property rectangleHeight
	 */
	public final int getRectangleHeight()
	{
		return _rectangleHeight;
	}
	/**
	 * Getter of property rectangleWidth
	 */
	public final int getRectangleWidth()
	{
		return _rectangleWidth;
	}
	/**
	 * A single instance is registered for every listener kind, so the same reference can be
	 * removed again. Each callback compares the source with the current model, so events from a
	 * model that has already been replaced are ignored.
	 */
	private final class EventHandler
		implements
			RectangularMapChangedListener,
			RectangularMapObjectAddedListener,
			RectangularMapObjectRemovedListener,
			PropertyChangeListener
	{
		public void mapChanged(RectangularMapChangedEvent event)
		{
			if (event.getSource() == getRectangularMapModel())
			{
				rectangularMapModelMapChanged(event);
			}
		}
		public void positionChanged(RectangularMapChangedEvent event)
		{
			if (event.getSource() == getRectangularMapModel())
			{
			}
		}
		public void objectAdded(RectangularMapObjectAddedEvent event)
		{
			if (event.getSource() == getRectangularMapModel())
				updatePositionChanged(event.getCol(), event.getRow());
		}
		public void objectRemoved(RectangularMapObjectRemovedEvent event)
		{
			if (event.getSource() == getRectangularMapModel())
				updatePositionChanged(event.getCol(), event.getRow());
		}
		/**
		 * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent propertyChangeEvent)
		{
			// The "rectangularMapModel" event is fired by setRectangularMapModel itself. The guard
			// flag stops re-entry, and the nested call returns at once because the old and new
			// model are the same object.
			if (propertyChangeEvent.getSource() == JRectangularMap.this
				&& propertyChangeEvent.getPropertyName().equals(
					"rectangularMapModel") && !connPtoP1Aligning)
			{
				connPtoP1Aligning = true;
				setRectangularMapModel(getRectangularMapModel());
				connPtoP1Aligning = false;
			}
			// A change in the model's column or row count changes the pixel size of the map, so
			// the component is resized.
			if (propertyChangeEvent.getSource() == getRectangularMapModel()
				&& propertyChangeEvent.getPropertyName().equals("colsCount"))
			{
				updateComponentSize();
			}
			if (propertyChangeEvent.getSource() == getRectangularMapModel()
				&& propertyChangeEvent.getPropertyName().equals("rowsCount"))
			{
				updateComponentSize();
			}
		}
	}
	/**
	 * True while the model is being re-applied from propertyChange or initConnections, so nested
	 * attempts are skipped.
	 */
	private boolean connPtoP1Aligning = false;
	private final EventHandler eventHandler = new EventHandler();
	private IRectangularMapModel rectangularMapModel = null;
	private IRectangularMapCellRenderer _rectangularMapCellRenderer = null;
	private boolean _drawingGrid = false;
	private IRectangularMapPanelState rectangularMapStateIntern = null;
	/**
	 * Starts at (0, 0), so the top-left cell paints as selected until another point is set.
	 */
	private java.awt.Point _selectedPoint = new java.awt.Point();
	/**
	 * Controls only the RectangularMapChangedListener registration; the object-added and
	 * object-removed listeners are always registered while a model is set.
	 */
	private boolean _automaticUpdate = true;
	public JRectangularMap()
	{
		super();
		initialize();
	}
	/**
	 * initialize runs while the model is still null, so its size updates return early. The size is
	 * then computed when the model is set.
	 */
	public JRectangularMap(IRectangularMapModel rectangularMapModel)
	{
		super();
		initialize();
		setRectangularMapModel(rectangularMapModel);
	}
	/**
	 * Calculates the last visible x coordinate.
	 */
	final protected int calculateEndX(Rectangle currClipBounds, int colsCount,
		int startX)
	{
		// For example, a clip maxX of 95 with 30-pixel cells gives floor(3.17) + 1 = 4. The result
		// is capped at colsCount and raised to at least startX, so an empty range makes the paint
		// loop run zero times.
		int result =
			1 + (int) Math.floor(currClipBounds.getMaxX() / getRectangleWidth());
		// Insets are not subtracted in the end calculations, so the range may include one cell
		// more than needed; the extra cell is skipped by the clip test in paintCol.
		result = Math.min(result, colsCount);
		result = Math.max(result, startX);
		return result;
	}
	/**
	 * Calculates the last visible y coordinate.
	 */
	final protected int calculateEndY(Rectangle currClipBounds, int rowsCount,
		int startY)
	{
		// Same as the column case: clip bottom divided by cell height, plus one, capped at
		// rowsCount and kept no lower than startY.
		int result =
			1 + (int) Math.floor((currClipBounds.y + currClipBounds.height)
				/ (double) getRectangleHeight());
		result = Math.min(result, rowsCount);
		result = Math.max(result, startY);
		return result;
	}
	/**
	 * Calculates the first visible x coordinate.
	 */
	final protected int calculateStartX(Rectangle currClipBounds)
	{
		// The result can be one cell too early: a clip x of 65 with left inset 5 and width 30
		// gives ceil(2.0) - 1 = 1, while the clip starts at column 2. paintCol's intersection test
		// skips that extra cell, and the result is clamped to 0.
		return Math.max(0,
			(int) (Math.ceil((currClipBounds.x - getInsets().left)
				/ (double) getRectangleWidth()) - 1));
	}
	/**
	 * Calculates the first visible y coordinate.
	 */
	final protected int calculateStartY(Rectangle currClipBounds)
	{
		return Math
			.max(
				0,
				(int) (Math
					.ceil((currClipBounds.y - getInsets().top)
						/ (double) getRectangleHeight()) - 1));
	}
	/**
	 * Converts a cell position to its rectangle.
	 */
	final public Rectangle convertPositionToRectangle(final int col,
		final int row)
	{
		// Allocates a new Rectangle; the three-argument overload fills one supplied by the caller
		// so it can be reused.
		Rectangle result = new Rectangle();
		convertPositionToRectangle(col, row, result);
		return result;
	}
	/**
	 * Converts a cell position to its rectangle.
	 */
	public void convertPositionToRectangle(final int col, final int row,
		Rectangle rect)
	{
		final Insets insets = getInsets();
		// For example, column 2 with a left inset of 5 and 30-pixel cells starts at x = 65.
		final int origX = insets.left + col * getRectangleWidth();
		final int origY = insets.top + row * getRectangleHeight();
		rect.setBounds(origX, origY, getRectangleWidth(), getRectangleHeight());
	}
	public void dispose()
	{
		// Removes all four model listeners, so the model no longer refers to this panel after
		// disposal.
		if (getRectangularMapModel() != null)
		{
			getRectangularMapModel().removePropertyChangeListener(
				eventHandler);
			getRectangularMapModel().removeRectangularMapChangedListener(
				eventHandler);
			getRectangularMapModel().removeRectangularMapObjectAddedListener(
				eventHandler);
			getRectangularMapModel().removeRectangularMapObjectRemovedListener(
				eventHandler);
		}
		super.dispose();
	}
	public int getColumnIndexAtX(int x)
	{
		final java.awt.Insets insets = getInsets();
		// Integer division truncates toward zero, so x values up to one cell left of the inset
		// also yield column 0. The upper test uses '>=', so x just past the last column returns
		// -1.
		final int col = (int) ((x - insets.left) / getRectangleWidth());
		// Requires a model to be set, because the upper bound comes from its column count.
		if (col >= getRectangularMapModel().getColsCount() || col < 0)
			return -1;
		return col;
	}
	/**
	 * @see javax.swing.Scrollable#getPreferredScrollableViewportSize()
	 */
	public Dimension getPreferredScrollableViewportSize()
	{
		// The preferred size is the full map size, so a viewport starts out trying to show the
		// whole map.
		return getPreferredSize();
	}
	/**
	 * @see IRectangularMapCellRenderer
	 */
	public IRectangularMapCellRenderer getRectangularMapCellRenderer()
	{
		// The default renderer is created lazily, so after the renderer is set to null the next
		// call creates a fresh default.
		if (_rectangularMapCellRenderer == null)
		{
			_rectangularMapCellRenderer = new DefaultRectangularMapCellRenderer();
		}
		return _rectangularMapCellRenderer;
	}
	/**
	 * Returns this rectangular map model.
	 */
	final public IRectangularMapModel getRectangularMapModel()
	{
		return rectangularMapModel;
	}
	public IRectangularMapPanelState getRectangularMapPanelState()
	{
		return rectangularMapStateIntern;
	}
	public int getRowIndexAtX(int y)
	{
		final java.awt.Insets insets = getInsets();
		// Same truncation and '>=' bound as the column lookup, applied to rows.
		final int row = (int) ((y - insets.top) / getRectangleHeight());
		if (row >= getRectangularMapModel().getRowsCount() || row < 0)
			return -1;
		return row;
	}
	/**
	 *
	 * @see javax.swing.Scrollable#getScrollableBlockIncrement(Rectangle,
	 *      int, int)
	 */
	public int getScrollableBlockIncrement(Rectangle visibleRect,
		int orientation, int direction)
	{
		// Scrolls one viewport minus one cell horizontally, and minus three-quarters of a cell
		// vertically; for example, a height of 300 with 30-pixel cells gives 300 - 22.5, truncated
		// to 277.
		if (orientation == SwingConstants.HORIZONTAL)
			return (visibleRect.width - getRectangleWidth());
		else
			return (int) (visibleRect.height - (getRectangleHeight() * 0.75));
	}
	/**
	 * @see javax.swing.Scrollable#getScrollableTracksViewportHeight()
	 */
	public boolean getScrollableTracksViewportHeight()
	{
		// Both tracking methods return false, so the map keeps its own size and the scroll pane
		// shows scrollbars when the map is larger than the viewport.
		return false;
	}
	/**
	 * @see javax.swing.Scrollable#getScrollableTracksViewportWidth()
	 */
	public boolean getScrollableTracksViewportWidth()
	{
		return false;
	}
	/**
	 * @see javax.swing.Scrollable#getScrollableUnitIncrement(Rectangle,
	 *      int, int)
	 */
	public int getScrollableUnitIncrement(Rectangle visibleRect,
		int orientation, int direction)
	{
		// With 30-pixel cells, a vertical step is 22 pixels after truncation and a horizontal step
		// is 30.
		if (orientation == SwingConstants.HORIZONTAL)
			return getRectangleWidth();
		else
			return (int) (getRectangleHeight() * 0.75);
	}
	/**
	 * Getter of property selectedPoint
	 */
	public Point getSelectedPoint()
	{
		// Returns the stored Point itself; changing it directly skips setSelectedPoint's property
		// event and repaint.
		return _selectedPoint;
	}
	/**
	 * Should be called in the default constructor of this component.
	 */
	private void initConnections()
	{
		// This listener is what lets later "rectangularMapModel" events from this panel reach
		// EventHandler.propertyChange.
		addPropertyChangeListener(eventHandler);
		if (!connPtoP1Aligning)
		{
			connPtoP1Aligning = true;
			setRectangularMapModel(getRectangularMapModel());
			connPtoP1Aligning = false;
		}
	}
	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		// The cell size is set before any model exists, so updateComponentSize returns early here.
		// The titled border adds insets that every position and size calculation includes.
		this.setRectangleWidth(30);
		this.setRectangleHeight(30);
		this.setOpaque(true);
		this.setBorder(BorderFactory.createTitledBorder(""));
		this.setDoubleBuffered(true);
		this.setSize(151, 120);
		initConnections();
	}
	/**
	 * Getter of property _automaticUpdate
	 */
	public boolean isAutomaticUpdate()
	{
		return _automaticUpdate;
	}
	/**
	 * Getter of property _drawingGrid
	 */
	public boolean isDrawingGrid()
	{
		return _drawingGrid;
	}
	/**
	 * Shows an empty map in a frame.
	 *
	 * @param args
	 *           Parameter der Kommandozeile
	 */
	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			// The demo map has no model, so paintComponent draws only the background.
			JRectangularMap aJRectangularMap = new JRectangularMap();
			frame.setContentPane(aJRectangularMap);
			frame.setSize(aJRectangularMap.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
			// The frame's insets are known only after it is shown; the frame is then enlarged so
			// the content area matches the map size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable e)
		{
			System.err
				.println("Exception occurred in main() of JRectangularMap");
			e.printStackTrace(System.out);
		}
	}
	/**
	 * Paints a column's cell.
	 */
	protected void paintCell(Graphics2D g2d, Rectangle rectangleRect,
		int currentCol, int currentRow)
	{
		boolean isSelected;
		// A cell counts as selected only when both the column and the row match the selected
		// point.
		if (getSelectedPoint() != null && getSelectedPoint().x == currentCol
			&& getSelectedPoint().y == currentRow)
			isSelected = true;
		else
			isSelected = false;
		// The clip is narrowed to the cell grown by one pixel on each side, then the rectangle is
		// shrunk back. g2d.clip intersects with the current clip, which paintCol restores
		// afterwards.
		rectangleRect.grow(1, 1);
		g2d.clip(rectangleRect);
		rectangleRect.grow(-1, -1);
		Component component =
			getRectangularMapCellRenderer().getRectangularMapCellRendererComponent(
				this,
				getRectangularMapModel().getObjectsAt(currentCol, currentRow),
				isSelected, false, currentCol, currentRow);
		if (component == null)
		{
			getRectangularMapCellRenderer().renderCellInGraphics(this,
				rectangleRect, g2d, isSelected, false, currentCol, currentRow);
		}
		else
		{
			// A renderer component is added as a child once, placed on the cell, validated and
			// stamped into g2d. Its double buffering is turned off only during the stamp and then
			// restored.
			if (component.getParent() != this)
				add(component);
			component.setBounds(rectangleRect);
			component.validate();
			if (component instanceof JComponent)
			{
				final JComponent jComponent = (JComponent) component;
				final boolean wasDoubleBuffered = jComponent.isDoubleBuffered();
				jComponent.setDoubleBuffered(false);
				SwingUtilities.paintComponent(g2d, component, this,
					rectangleRect);
				jComponent.setDoubleBuffered(wasDoubleBuffered);
			}
			else
				SwingUtilities.paintComponent(g2d, component, this,
					rectangleRect);
			// After painting, the component is moved to negative coordinates with zero size, so it
			// stays a child but does not show or take mouse input over the cell.
			component.setBounds(-rectangleRect.width, -rectangleRect.height, 0,
				0);
		}
	}
	/**
	 * Paints a column.
	 */
	protected void paintCol(Graphics2D g2d, Rectangle rectangle,
		Shape currClip, int currentCol, int currentRow)
	{
		// Cells outside the clip are skipped, including the extra cells that the start and end
		// range calculations can add.
		if (currClip.intersects(rectangle))
		{
			try
			{
				if (isDrawingGrid())
				{
					// With a grid, the outline uses the full rectangle and the cell is painted one
					// pixel inside it. Without a grid, the width and height shrink by one. Either
					// way the rectangle must be restored exactly, because paintComponent reuses it
					// for the next cell.
					g2d.drawRect(rectangle.x, rectangle.y, rectangle.width,
						rectangle.height);
					rectangle.grow(-1, -1);
					paintCell(g2d, rectangle, currentCol, currentRow);
					rectangle.grow(1, 1);
				}
				else
				{
					rectangle.setSize(rectangle.width - 1,
						rectangle.height - 1);
					paintCell(g2d, rectangle, currentCol, currentRow);
					rectangle.setSize(rectangle.width + 1,
						rectangle.height + 1);
				}
			}
			finally
			{
				// Restores the clip that paintCell narrowed, even if the renderer throws.
				g2d.setClip(currClip);
			}
		}
	}
	/**
	 * @see javax.swing.JComponent#paintComponent(Graphics)
	 */
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (getRectangularMapModel() == null)
		{
			return;
		}
		Graphics2D g2d = (Graphics2D) g;
		final int colsCount = getRectangularMapModel().getColsCount();
		final int rowsCount = getRectangularMapModel().getRowsCount();
		final Shape currClip = g2d.getClip();
		final Rectangle currClipBounds = currClip.getBounds();
		int startCol = calculateStartX(currClipBounds);
		int endCol = calculateEndX(currClipBounds, colsCount, startCol);
		int startRow = calculateStartY(currClipBounds);
		int endRow = calculateEndY(currClipBounds, rowsCount, startRow);
		// One rectangle is reused for all cells. It moves right one cell per column, then back by
		// the summed width and down one row; for example, three 30-pixel columns end each row with
		// translate(-90, 30).
		Rectangle rectangle = convertPositionToRectangle(startCol, startRow);
		for (int currentRow = startRow; currentRow < endRow; currentRow++)
		{
			int addContainer = 0;
			for (int currentCol = startCol; currentCol < endCol; currentCol++)
			{
				paintCol(g2d, rectangle, currClip, currentCol, currentRow);
				rectangle.translate(getRectangleWidth(), 0);
				addContainer += getRectangleWidth();
			}
			rectangle.translate(-addContainer, getRectangleHeight());
		}
	}
	/**
	 * Might be overriden by subclasses!
	 */
	protected void rectangularMapModelMapChanged(
		RectangularMapChangedEvent event)
	{
		// type 1: a single position changed
		if (event.getType() == 1)
			updatePositionChanged(event);
		else
			repaint();
	}
	/**
	 * This method sets all features of the size at once: minimum, preferred,
	 * maximum.
	 */
	protected void setAllSizes(Dimension d)
	{
		// Setting minimum, preferred, current and maximum to the same dimension lets layout
		// managers that honour them give the map exactly its computed size.
		setMinimumSize(d);
		setPreferredSize(d);
		setSize(d);
		setMaximumSize(d);
	}
	/**
	 * Setter of property _automaticUpdate
	 */
	public void setAutomaticUpdate(boolean newValue)
	{
		// Only the map-changed listener is toggled. Without a model only the flag changes, and
		// setRectangularMapModel registers according to the flag later.
		if (isAutomaticUpdate() != newValue)
		{
			if (getRectangularMapModel() != null)
				if (newValue)
					getRectangularMapModel()
						.addRectangularMapChangedListener(eventHandler);
				else
					getRectangularMapModel()
						.removeRectangularMapChangedListener(eventHandler);
			this._automaticUpdate = newValue;
		}
	}
	/**
	 * Setter of property _drawingGrid
	 */
	public void setDrawingGrid(boolean drawingGrid)
	{
		// The event fires and the map repaints only when the value really changes.
		if (drawingGrid != this._drawingGrid)
		{
			boolean oldValue = this._drawingGrid;
			this._drawingGrid = drawingGrid;
			firePropertyChange("drawingGrid", Boolean.valueOf(oldValue),
				Boolean.valueOf(drawingGrid));
			repaint();
		}
	}
	/**
	 * Setter of property rectangleHeight
	 */
	public void setRectangleHeight(int rectangleHeight)
	{
		if (Assert.ASSERTION_ON)
		{
			Assert.assertTrue(rectangleHeight > 0);
		}
		int oldValue = this._rectangleHeight;
		this._rectangleHeight = rectangleHeight;
		// The component is resized before the property event fires, so listeners already see the
		// new size.
		updateComponentSize();
		firePropertyChange("rectangleHeight", oldValue, rectangleHeight);
	}
	/**
	 * Setter of property rectangleWidth
	 */
	public void setRectangleWidth(int rectangleWidth)
	{
		Assert.assertTrue(rectangleWidth > 0);
		int oldValue = this._rectangleWidth;
		this._rectangleWidth = rectangleWidth;
		updateComponentSize();
		firePropertyChange("rectangleWidth", oldValue, rectangleWidth);
	}
	/**
	 * Setter of property rectangularMapCellRenderer
	 */
	public void setRectangularMapCellRenderer(
		IRectangularMapCellRenderer rectangularMapCellRenderer)
	{
		// Setting null fires the change, and the getter then falls back to a new default renderer.
		if (rectangularMapCellRenderer != this._rectangularMapCellRenderer)
		{
			IRectangularMapCellRenderer oldValue =
				this._rectangularMapCellRenderer;
			this._rectangularMapCellRenderer = rectangularMapCellRenderer;
			firePropertyChange("rectangularMapCellRenderer", oldValue,
				rectangularMapCellRenderer);
			repaint();
		}
	}
	/**
	 * Setter of property rectangularMapModel
	 *
	 * @param newValue
	 *           The new value of property rectangularMapModel
	 */
	public void setRectangularMapModel(IRectangularMapModel newValue)
	{
		// Listeners are moved from the old model to the new one before the field changes hands.
		// The map-changed listener is added only when automatic update is on.
		IRectangularMapModel oldValue = getRectangularMapModel();
		if (oldValue != newValue)
		{
			if (oldValue != null)
			{
				oldValue.removePropertyChangeListener(eventHandler);
				oldValue.removeRectangularMapChangedListener(eventHandler);
				oldValue.removeRectangularMapObjectAddedListener(eventHandler);
				oldValue.removeRectangularMapObjectRemovedListener(eventHandler);
			}
			this.rectangularMapModel = newValue;
			if (newValue != null)
			{
				newValue.addPropertyChangeListener(eventHandler);
				// an added or removed object repaints its cell at once
				newValue.addRectangularMapObjectAddedListener(eventHandler);
				newValue.addRectangularMapObjectRemovedListener(eventHandler);
				if (isAutomaticUpdate())
				{
					newValue.addRectangularMapChangedListener(eventHandler);
				}
			}
			// This event reaches EventHandler.propertyChange, whose guarded nested call sees the
			// same model and returns. The size is then recomputed for the new model, or kept when
			// it is null.
			firePropertyChange("rectangularMapModel", oldValue, newValue);
			updateComponentSize();
		}
	}
	/**
	 * Setter of property rectangularMapState.
	 *
	 * @param state
	 *           The new state.
	 */
	public void setRectangularMapState(IRectangularMapPanelState state)
	{
		setRectangularMapStateIntern(state);
	}
	/**
	 * Setter of property rectangularMapState
	 */
	private void setRectangularMapStateIntern(
		IRectangularMapPanelState newValue)
	{
		IRectangularMapPanelState oldValue = getRectangularMapPanelState();
		if (oldValue != newValue)
		{
			// The old state is removed as a mouse listener and detached with a null map. The new
			// state then receives mouse events and this map.
			this.rectangularMapStateIntern = newValue;
			if (oldValue != null)
			{
				removeMouseListener(oldValue);
				oldValue.setRectangularMap(null);
			}
			if (newValue != null)
			{
				addMouseListener(newValue);
				newValue.setRectangularMap(this);
			}
			firePropertyChange("rectangularMapState", oldValue, newValue);
		}
	}
	/**
	 * Setter of property selectedPoint
	 */
	public void setSelectedPoint(Point selectedPoint)
	{
		// Ignores a point equal to the current one, beyond the model's bounds, or negative; it
		// requires a model. The caller's Point object itself is stored. Both the new and the old
		// cell repaint, so moving from (0, 0) to (2, 1) repaints those two rectangles.
		if (selectedPoint.x == getSelectedPoint().x
			&& selectedPoint.y == getSelectedPoint().y)
			return;
		if (selectedPoint.x >= getRectangularMapModel().getColsCount()
			|| selectedPoint.y >= getRectangularMapModel().getRowsCount())
			return;
		if (selectedPoint.x < 0 || selectedPoint.y < 0)
			return;
		Point oldValue = this.getSelectedPoint();
		_selectedPoint = selectedPoint;
		firePropertyChange("selectedPoint", oldValue, selectedPoint);
		updatePositionChanged(_selectedPoint.x, _selectedPoint.y);
		updatePositionChanged(oldValue.x, oldValue.y);
	}
	/**
	 * Updates the component size.
	 */
	protected void updateComponentSize()
	{
		if (getRectangularMapModel() == null)
			return;
		Insets insets = getInsets();
		// For example, insets of 5 on each side, 30-pixel cells and 4 columns give 10 + 120 = 130
		// pixels.
		double newWidth = insets.left + insets.right + getRectangleWidth()
			* getRectangularMapModel().getColsCount();
		double newHeight = insets.top + insets.bottom + getRectangleHeight()
			* getRectangularMapModel().getRowsCount();
		setAllSizes(new Dimension((int) Math.ceil(newWidth),
			(int) Math.ceil(newHeight)));
	}
	/**
	 * Updates position.
	 */
	protected void updatePositionChanged(int col, int row)
	{
		// Repaints only that cell's rectangle rather than the whole map.
		repaint(convertPositionToRectangle(col, row));
	}
	/**
	 * Might be overriden by subclasses!
	 */
	protected void updatePositionChanged(RectangularMapChangedEvent e)
	{
		updatePositionChanged(e.getCol(), e.getRow());
	}
}
