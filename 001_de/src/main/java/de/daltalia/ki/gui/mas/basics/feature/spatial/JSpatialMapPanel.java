package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;

/**
 * Draws a spatial map scaled to the panel: its grid and background image, and each object as a
 * circle of its radius (or its image) with a line in its direction, the objects of a higher draw
 * priority on top, the selected ones marked. The mouse events go to the current state.
 */
public class JSpatialMapPanel extends JComponent {

	private static final int MARGIN = 10;

	/** A click this near an object (in pixels) hits it, however small it is drawn. */
	private static final double MIN_HIT_RADIUS = 4.;

	private ISpatialMapModel _spatialMapModel;

	private ISpatialMapPanelState _spatialMapPanelState;

	private SelectSpatialMapPanelState _selectSpatialMapPanelState;

	private static final Comparator DRAW_PRIORITY_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return Double.compare(((ISpatialInfo) o1).getDrawPriority(), ((ISpatialInfo) o2).getDrawPriority());
		}
	};

	private final MouseInputListener _mouseListener = new MouseInputListener() {
		public void mouseClicked(MouseEvent e) {
			if (_spatialMapPanelState != null)
				_spatialMapPanelState.mouseClicked(e);
		}

		public void mousePressed(MouseEvent e) {
			if (_spatialMapPanelState != null)
				_spatialMapPanelState.mousePressed(e);
		}

		public void mouseReleased(MouseEvent e) {
			if (_spatialMapPanelState != null)
				_spatialMapPanelState.mouseReleased(e);
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mouseDragged(MouseEvent e) {
			if (_spatialMapPanelState != null)
				_spatialMapPanelState.mouseDragged(e);
		}

		public void mouseMoved(MouseEvent e) {
			if (_spatialMapPanelState != null)
				_spatialMapPanelState.mouseMoved(e);
		}
	};

	public JSpatialMapPanel() {
		setOpaque(true);
		setBackground(Color.lightGray);
		setPreferredSize(new Dimension(400, 400));
		addMouseListener(_mouseListener);
		addMouseMotionListener(_mouseListener);
	}

	public ISpatialMapModel getSpatialMapModel() {
		return _spatialMapModel;
	}

	public void setSpatialMapModel(ISpatialMapModel spatialMapModel) {
		_spatialMapModel = spatialMapModel;
		repaint();
	}

	public ISpatialMapPanelState getSpatialMapPanelState() {
		return _spatialMapPanelState;
	}

	public void setSpatialMapPanelState(ISpatialMapPanelState spatialMapPanelState) {
		if (_spatialMapPanelState != null)
			_spatialMapPanelState.setSpatialMapPanel(null);
		_spatialMapPanelState = spatialMapPanelState;
		if (spatialMapPanelState != null)
			spatialMapPanelState.setSpatialMapPanel(this);
		repaint();
	}

	/**
	 * The objects selected there are marked on the map.
	 */
	public void setSelectSpatialMapPanelState(SelectSpatialMapPanelState selectSpatialMapPanelState) {
		_selectSpatialMapPanelState = selectSpatialMapPanelState;
	}

	/**
	 * @return pixels per map unit, the same in both directions
	 */
	public double getScale() {
		if (_spatialMapModel == null || _spatialMapModel.getWidth() <= 0. || _spatialMapModel.getHeight() <= 0.)
			return 1.;
		return Math.max(0.01, Math.min((getWidth() - 2 * MARGIN) / _spatialMapModel.getWidth(),
				(getHeight() - 2 * MARGIN) / _spatialMapModel.getHeight()));
	}

	public Point2D toViewPoint(double x, double y) {
		return new Point2D.Double(MARGIN + x * getScale(), MARGIN + y * getScale());
	}

	/**
	 * @return the map position of a point of the panel, brought onto the map
	 */
	public Point2D toModelPoint(Point point) {
		final double[] position = SpatialMapModel.normalize(_spatialMapModel, (point.getX() - MARGIN) / getScale(),
				(point.getY() - MARGIN) / getScale());
		return new Point2D.Double(position[0], position[1]);
	}

	/**
	 * @return the spatial infos of the map, the top one (highest draw priority) last
	 */
	public List getSortedSpatialInfos() {
		final List list = new ArrayList();
		if (_spatialMapModel != null) {
			for (Iterator it = _spatialMapModel.getSpatialInfos(); it.hasNext();)
				list.add(it.next());
		}
		Collections.sort(list, DRAW_PRIORITY_COMPARATOR);
		return list;
	}

	/**
	 * @return the top object under the point of the panel, or null
	 */
	public ISpatialInfo getSpatialInfoAt(Point point) {
		final List list = getSortedSpatialInfos();
		for (int i = list.size() - 1; i >= 0; i--) {
			final ISpatialInfo spatialInfo = (ISpatialInfo) list.get(i);
			final Point2D center = toViewPoint(spatialInfo.getPosition().getX(), spatialInfo.getPosition().getY());
			if (center.distance(point) <= Math.max(MIN_HIT_RADIUS, spatialInfo.getRadius() * getScale()))
				return spatialInfo;
		}
		return null;
	}

	protected void paintComponent(Graphics graphics) {
		final Graphics2D g = (Graphics2D) graphics.create();
		try {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			if (_spatialMapModel == null)
				return;
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			final double scale = getScale();
			final int mapWidth = (int) Math.round(_spatialMapModel.getWidth() * scale);
			final int mapHeight = (int) Math.round(_spatialMapModel.getHeight() * scale);
			g.setColor(Color.white);
			g.fillRect(MARGIN, MARGIN, mapWidth, mapHeight);
			if (_spatialMapModel.getBackgroundImageFile() != null) {
				final Image image = Toolkit.getDefaultToolkit().getImage(_spatialMapModel.getBackgroundImageFile().toString());
				g.drawImage(image, MARGIN, MARGIN, mapWidth, mapHeight, this);
			}
			if (_spatialMapModel.isDrawGrid())
				paintGrid(g, mapWidth, mapHeight);
			g.setColor(Color.darkGray);
			g.drawRect(MARGIN, MARGIN, mapWidth, mapHeight);
			for (Iterator it = getSortedSpatialInfos().iterator(); it.hasNext();)
				paintSpatialInfo(g, (ISpatialInfo) it.next(), scale);
			if (_spatialMapPanelState != null)
				_spatialMapPanelState.paint(g);
		} finally {
			g.dispose();
		}
	}

	private void paintGrid(Graphics2D g, int mapWidth, int mapHeight) {
		g.setColor(new Color(220, 220, 220));
		for (int col = 1; col < _spatialMapModel.getGridCols(); col++) {
			final int x = MARGIN + col * mapWidth / _spatialMapModel.getGridCols();
			g.drawLine(x, MARGIN, x, MARGIN + mapHeight);
		}
		for (int row = 1; row < _spatialMapModel.getGridRows(); row++) {
			final int y = MARGIN + row * mapHeight / _spatialMapModel.getGridRows();
			g.drawLine(MARGIN, y, MARGIN + mapWidth, y);
		}
	}

	private void paintSpatialInfo(Graphics2D g, ISpatialInfo spatialInfo, double scale) {
		final Point2D center = toViewPoint(spatialInfo.getPosition().getX(), spatialInfo.getPosition().getY());
		final double radius = Math.max(3., spatialInfo.getRadius() * scale);
		final Ellipse2D circle = new Ellipse2D.Double(center.getX() - radius, center.getY() - radius, 2 * radius, 2 * radius);
		if (spatialInfo.getImagePath() != null) {
			final Image image = Toolkit.getDefaultToolkit().getImage(spatialInfo.getImagePath().toString());
			final Graphics2D imageGraphics = (Graphics2D) g.create();
			if (_spatialMapModel.isRotateImages())
				imageGraphics.rotate(spatialInfo.getDirection(), center.getX(), center.getY());
			imageGraphics.drawImage(image, (int) (center.getX() - radius), (int) (center.getY() - radius),
					(int) (2 * radius), (int) (2 * radius), this);
			imageGraphics.dispose();
		} else {
			g.setColor(new Color(120, 160, 220));
			g.fill(circle);
			g.setColor(Color.darkGray);
			g.draw(circle);
			g.draw(new Line2D.Double(center.getX(), center.getY(), center.getX() + radius * Math.cos(spatialInfo.getDirection()),
					center.getY() + radius * Math.sin(spatialInfo.getDirection())));
		}
		if (_selectSpatialMapPanelState != null && _selectSpatialMapPanelState.isSelected(spatialInfo)) {
			g.setColor(Color.red);
			g.setStroke(new BasicStroke(2f));
			g.draw(new Ellipse2D.Double(center.getX() - radius - 2, center.getY() - radius - 2, 2 * radius + 4, 2 * radius + 4));
			g.setStroke(new BasicStroke(1f));
		}
	}
}
