package talnovel.mcge.layer;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.fig.IFigLayered;

/**
 * The layers of a <code>JGraph</code>, painted in the order they were added. New figures go
 * to the active layer, the last one added.
 */
public class LayerManager {

    protected final JGraph _graph;
    /**
     * Holds the bottom layer first. The last layer added is the active one.
     */
    protected final Vector _layers = new Vector();

    public LayerManager(JGraph graph) {
        _graph = graph;
    }

    public void addLayer(LayerDiagram layer) {
        _layers.addElement(layer);
    }

    /** Returns the layer new figures are added to. */
    public LayerDiagram getActiveLayer() {
        // Throws if no layer was added yet, so a layer must exist before any figure is added.
        return (LayerDiagram) _layers.lastElement();
    }

    /** Returns the layer holding the figure, or null. */
    public LayerDiagram getLayerOf(IFigLayered fig) {
        for (int i = 0; i < _layers.size(); i++) {
            LayerDiagram layer = (LayerDiagram) _layers.elementAt(i);
            if (layer.contains(fig))
                return layer;
        }
        return null;
    }

    public void add(IFigLayered fig) {
        getActiveLayer().add(fig);
    }

    public void remove(IFigLayered fig) {
        // Asks every layer, since a layer ignores a figure it does not hold.
        for (int i = 0; i < _layers.size(); i++)
            ((LayerDiagram) _layers.elementAt(i)).remove(fig);
    }

    public void removeAll() {
        for (int i = 0; i < _layers.size(); i++)
            ((LayerDiagram) _layers.elementAt(i)).removeAll();
    }

    /** Returns the figures of all layers, back to front. */
    public Iterator getAllFigs() {
        Vector all = new Vector();
        for (int i = 0; i < _layers.size(); i++) {
            for (Iterator it = ((LayerDiagram) _layers.elementAt(i)).getFigs(); it.hasNext(); )
                all.addElement(it.next());
        }
        return all.iterator();
    }

    /** Returns the front-most figure hit by the point of the work space, or null. */
    public IFigLayered hit(Point p) {
        // Starts at the top layer, so a figure of an upper layer wins over one below it at the
        // same point.
        for (int i = _layers.size() - 1; i >= 0; i--) {
            IFigLayered fig = ((LayerDiagram) _layers.elementAt(i)).hit(p);
            if (fig != null)
                return fig;
        }
        return null;
    }

    public void paint(Graphics2D g2d) {
        // Paints the bottom layer first, so each later layer paints over the earlier ones.
        for (int i = 0; i < _layers.size(); i++)
            ((LayerDiagram) _layers.elementAt(i)).paint(g2d);
    }
}
