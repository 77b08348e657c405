package talnovel.mcge.layer;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigLayered;

/**
 * Layer holding figures in drawing order: the first figure is painted first, at the back,
 * and the last one at the front. Edges are put behind the figures already there.
 */
public class LayerDiagram {

    protected final JGraph _graph;
    /**
     * Drawing order: index 0 is painted first and lies at the back. Hit tests walk it from the
     * end, so the front figure wins.
     */
    protected final Vector _figs = new Vector();

    public LayerDiagram(JGraph graph) {
        _graph = graph;
    }

    public JGraph getGraph() {
        return _graph;
    }

    public void add(IFigLayered fig) {
        // A figure is held at most once. Adding it again changes neither its place nor repaints
        // it.
        if (_figs.contains(fig))
            return;
        // Index 0 keeps the nodes added earlier in front of the new edge, so they are painted over
        // it and get the mouse first.
        if (fig instanceof IFigEdge)
            _figs.insertElementAt(fig, 0);
        else
            _figs.addElement(fig);
        _graph.damaged(fig);
    }

    /** Removes the figure; a figure taken off the diagram leaves the selection too. */
    public void remove(IFigLayered fig) {
        // Nothing happens, not even a repaint, if this layer does not hold the figure.
        if (_figs.removeElement(fig)) {
            if (_graph.getSelection() != null)
                _graph.getSelection().deselect(fig);
            _graph.damaged(fig);
        }
    }

    public void removeAll() {
        // Walks from the end because each removal shifts the later elements down.
        for (int i = _figs.size() - 1; i >= 0; i--)
            remove((IFigLayered) _figs.elementAt(i));
        _graph.damagedAll();
    }

    public boolean contains(IFigLayered fig) {
        return _figs.contains(fig);
    }

    /** Returns the figures, back to front. */
    public Iterator getFigs() {
        // Returns a copy, so callers may add or remove figures while they iterate.
        return new Vector(_figs).iterator();
    }

    public int size() {
        return _figs.size();
    }

    /** Returns the position of the figure in the drawing order (0 at the back), or -1. */
    public int indexOf(IFigLayered fig) {
        return _figs.indexOf(fig);
    }

    /** Moves the figure to the given position of the drawing order. */
    public void moveTo(IFigLayered fig, int index) {
        if (_figs.removeElement(fig)) {
            // The index counts after the removal and is clamped to 0..size. For example, with 3
            // figures left, moveTo(f, 9) puts f at 3, the front.
            _figs.insertElementAt(fig, Math.max(0, Math.min(index, _figs.size())));
            _graph.damaged(fig);
        }
    }

    /**
     * Returns the front-most figure hit by the point of the work space, or null.
     */
    public IFigLayered hit(Point p) {
        for (int i = _figs.size() - 1; i >= 0; i--) {
            IFigLayered fig = (IFigLayered) _figs.elementAt(i);
            Point loc = fig.getLocation();
            // A figure tests hits in its own coordinates, so the point is made relative to its
            // location.
            if (fig.hit(new Point(p.x - loc.x, p.y - loc.y), _graph.getPrefs()))
                return fig;
        }
        return null;
    }

    /** Paints the figures that meet the clip area, back to front. */
    public void paint(Graphics2D g2d) {
        Rectangle clip = g2d.getClipBounds();
        for (int i = 0; i < _figs.size(); i++) {
            IFigLayered fig = (IFigLayered) _figs.elementAt(i);
            // With no clip, every figure is painted.
            if (clip == null || clip.intersects(fig.getDamagedBounds(_graph.getPrefs())))
                fig.paint(g2d, _graph.getPrefs());
        }
    }
}
