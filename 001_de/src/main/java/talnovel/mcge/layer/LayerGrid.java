package talnovel.mcge.layer;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.fig.IFigLayered;

/**
 * Bottom layer: fills the background and draws a grid of dots. It holds no figure.
 */
public class LayerGrid extends LayerDiagram {

    /** Distance between two dots of the grid. */
    protected int _gridSize = 16;

    public LayerGrid(JGraph graph) {
        super(graph);
    }

    public int getGridSize() {
        return _gridSize;
    }

    public void setGridSize(int gridSize) {
        // Must be above 0, because paint divides by it and steps by it.
        _gridSize = gridSize;
        _graph.damagedAll();
    }

    /** The grid holds no figure. */
    public void add(IFigLayered fig) {
    }

    public IFigLayered hit(Point p) {
        return null;
    }

    public void paint(Graphics2D g2d) {
        Rectangle clip = g2d.getClipBounds();
        if (clip == null)
            clip = _graph.getWorkspaceRect();
        // Fills the clip area so the upper layers paint over a cleared background.
        g2d.setColor(_graph.getPrefs().getBackgroundColor());
        g2d.fillRect(clip.x, clip.y, clip.width, clip.height);
        g2d.setColor(_graph.getPrefs().getForegroundColor());
        // Rounds down to the grid so the dots keep their place whatever area is repainted. For
        // example, size 16 and clip.x 37 start at 32.
        int x0 = (clip.x / _gridSize) * _gridSize;
        int y0 = (clip.y / _gridSize) * _gridSize;
        for (int x = x0; x <= clip.x + clip.width; x += _gridSize)
            for (int y = y0; y <= clip.y + clip.height; y += _gridSize)
                g2d.drawLine(x, y, x, y);
    }
}
