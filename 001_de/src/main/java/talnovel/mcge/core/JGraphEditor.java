package talnovel.mcge.core;

import de.daltalia.ki.gui.util.JDisposeablePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import talnovel.mcge.fig.AbstractFigEdge;
import talnovel.mcge.fig.FigNodePolygon;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigEdgeFactory;
import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.fig.IFigNodeFactory;
import talnovel.mcge.fig.IFigObject;
import talnovel.mcge.mode.ModeMouseLocation;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.INetObject;
import talnovel.mcge.undoredo.UndoRedoManager;
import talnovel.mcge.undoredo.UndoRedoManagerImpl;

/**
 * A complete graph editor: the toolbar of its <code>JGraph</code> on top, the graph in a
 * scroll pane, and a status line below. It keeps the undo manager the commands and modes of
 * the graph record their changes in. Subclasses give their own graph by overriding
 * <code>makeGraph</code>.
 */
public class JGraphEditor extends JDisposeablePanel {

    /** The size the drawing area has at first. */
    public static final Dimension DEFAULT_GRAPH_SIZE = new Dimension(1000, 800);

    private final UndoRedoManager _undoRedoManager = new UndoRedoManagerImpl();
    private final JGraph _graph;
    private final JScrollPane _scrollPane;
    private final JLabel _statusLine = new JLabel(" ");

    /** Figure mapper keeping the figures in a map. */
    private static class FigMapper implements IFigMapper {
        /**
         * Keys are net objects, matched by equals and hashCode; one figure per net object, and
         * setFigFor replaces an earlier one.
         */
        private final HashMap _figs = new HashMap();

        public IFigObject getFigFor(INetObject netObject) {
            // Null when the net object has no figure.
            return (IFigObject) _figs.get(netObject);
        }

        public void setFigFor(INetObject netObject, IFigObject figObject) {
            _figs.put(netObject, figObject);
        }

        public void removeFigFor(INetObject netObject) {
            _figs.remove(netObject);
        }
    }

    public JGraphEditor() {
        super(new BorderLayout());
        // makeGraph runs inside this constructor, before the fields of a subclass are set, so an
        // override must not rely on them.
        _graph = makeGraph();
        // A graph without its own figure mapper keeps its figures in a map.
        if (_graph.getFigMapper() == null)
            _graph.setFigMapper(new FigMapper());
        _graph.setPreferredSize(DEFAULT_GRAPH_SIZE);
        _graph.beginMode(new ModeMouseLocation(_graph.getModeManager()));
        // The graph's preferred size decides how far the scroll pane scrolls.
        _scrollPane = new JScrollPane(_graph);
        _statusLine.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(_graph.getToolBar(), BorderLayout.NORTH);
        add(_scrollPane, BorderLayout.CENTER);
        add(_statusLine, BorderLayout.SOUTH);
    }

    /**
     * Creates the graph of the editor; this one draws nodes as rectangles and edges as
     * polylines.
     */
    protected JGraph makeGraph() {
        return new JGraph(this,
            new IFigNodeFactory() {
                public IFigNode createFigNode(IFigMapper figMapper, INetNode netNode) {
                    return new FigNodePolygon(netNode);
                }
            },
            new IFigEdgeFactory() {
                public IFigEdge createFigEdge(IFigMapper figMapper, INetEdge netEdge) {
                    // The empty body makes an anonymous concrete subclass.
                    return new AbstractFigEdge(figMapper, netEdge) {
                    };
                }
            });
    }

    public JGraph getGraph() {
        return _graph;
    }

    public JScrollPane getScrollPane() {
        return _scrollPane;
    }

    public UndoRedoManager getUndoRedoManager() {
        return _undoRedoManager;
    }

    /** Shows the text in the status line. */
    public void setStatusMsg(String text) {
        // Null or empty shows a single space, so the line keeps its height; getStatusMsg trims it
        // back to empty.
        _statusLine.setText((text == null || text.length() == 0) ? " " : text);
    }

    public String getStatusMsg() {
        // Trimmed, so the placeholder space reads as an empty message.
        return _statusLine.getText().trim();
    }

    /** Empties the status line. */
    public void clearStatus() {
        setStatusMsg(null);
    }

    /** Disposes the editor and its graph. */
    public void dispose() {
        super.dispose();
        // Disposes the graph only if it is not disposed yet, so the graph may be disposed earlier
        // on its own.
        if (!_graph.isDisposed())
            _graph.dispose();
    }
}
