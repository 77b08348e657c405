package talnovel.mcge.cmd;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import de.daltalia.ki.gui.util.SwingMoreUtilities;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.FigHelper;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.layer.LayerDiagram;
import talnovel.mcge.sel.Selection;
import talnovel.mcge.undoredo.RedoableCmd;
import talnovel.mcge.undoredo.UndoableCmd;

/**
 * A menu or toolbar action of the graph editor. The selection calls <code>updateEnabled</code>
 * whenever it changes, so the command is enabled only when it can act.
 */
public abstract class Cmd extends AbstractAction {

    /**
     * Null for commands made without an editor; addUndo then throws NullPointerException.
     */
    protected final JGraphEditor _graphEditor;

    /** A command that does not depend on a graph editor. */
    protected Cmd(String name, Icon icon) {
        super(name, icon);
        // getGraph and getSelection return null for such a command, so its canDoIt must not expect
        // a graph.
        _graphEditor = null;
        putValue(SHORT_DESCRIPTION, name);
    }

    /** A command on the graph (and the selection) of the editor. */
    protected Cmd(JGraphEditor graphEditor, String name, Icon icon) {
        super(name, icon);
        _graphEditor = graphEditor;
        putValue(SHORT_DESCRIPTION, name);
        // Runs before the subclass constructor body, so canDoIt must not rely on fields the
        // subclass has not set yet. The editor-free constructor does not call it, so that command
        // stays enabled.
        updateEnabled();
    }

    /**
     * Returns a toolbar icon of the standard graphics (e.g. "general/Delete"), or null for a size
     * of 0 or less.
     */
    protected static Icon getStandardIcon(int size, String name) {
        return (size <= 0) ? null : SwingMoreUtilities.getJavaSunIcon(size, name);
    }

    /** Returns an icon of the graph editor (e.g. "Lock"), or null for a size of 0 or less. */
    protected static Icon getIcon(int size, String name) {
        // For example, "Lock" at size 16 loads "mcge/Lock16.gif".
        return (size <= 0) ? null : SwingMoreUtilities.createImageIcon("mcge/" + name + size + ".gif");
    }

    public JGraphEditor getGraphEditor() {
        return _graphEditor;
    }

    /** Returns the graph of the editor, or null while the editor is still building it. */
    protected JGraph getGraph() {
        return (_graphEditor == null) ? null : _graphEditor.getGraph();
    }

    /** Returns the selection of the graph, or null if there is no graph yet. */
    protected Selection getSelection() {
        JGraph graph = getGraph();
        return (graph == null) ? null : graph.getSelection();
    }

    /** Enables the command if it can act now. */
    public void updateEnabled() {
        setEnabled(canDoIt());
    }

    /** Tells whether the command can act now; true by default. */
    protected boolean canDoIt() {
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        // doIt runs only if canDoIt holds at the moment of the call, whatever the enabled state
        // shows.
        if (canDoIt())
            doIt();
    }

    /** Does what the command is for. */
    public abstract void doIt();

    /** Records a change for undo in the undo manager of the editor. */
    protected void addUndo(UndoableCmd cmd) {
        _graphEditor.getUndoRedoManager().addUndo(cmd);
    }

    /** Returns the selected node figures that are not locked. */
    protected Vector getUnlockedSelectedNodes() {
        // Empty when there is no selection.
        Vector nodes = new Vector();
        Selection sel = getSelection();
        if (sel != null) {
            for (Iterator it = sel.getUnlockedFigs(); it.hasNext(); ) {
                Object fig = it.next();
                if (fig instanceof IFigNode)
                    nodes.addElement(fig);
            }
        }
        return nodes;
    }

    /**
     * Moves node figures between two sets of locations (Point), taking the ends of their edges
     * along.
     */
    protected class UndoMoveNodes implements UndoableCmd, RedoableCmd {
        protected final JGraph _graph;
        protected final Vector _nodes;
        protected final Vector _oldLocations = new Vector();
        protected final Vector _newLocations;

        public UndoMoveNodes(JGraph graph, Vector nodes, Vector newLocations) {
            _graph = graph;
            // The vectors are copied so that later changes by the caller do not alter the undo
            // data.
            _nodes = new Vector(nodes);
            _newLocations = new Vector(newLocations);
            // The old locations are read here, so the command must be built before the nodes move.
            for (int i = 0; i < _nodes.size(); i++)
                _oldLocations.addElement(((IFigNode) _nodes.elementAt(i)).getLocation());
        }

        protected void moveTo(Vector locations) {
            for (int i = 0; i < _nodes.size(); i++) {
                IFigNode node = (IFigNode) _nodes.elementAt(i);
                // locations must list one Point per node, in the same order as the nodes.
                Point p = (Point) locations.elementAt(i);
                node.setLocation(p.x, p.y);
            }
            // All nodes are placed before any edge is updated, so an edge between two moved nodes
            // sees both new positions.
            for (int i = 0; i < _nodes.size(); i++)
                FigHelper.updateEdgesOf(_graph.getFigMapper(), (IFigNode) _nodes.elementAt(i));
            _graph.damagedAll();
        }

        public void undoIt() {
            moveTo(_oldLocations);
        }

        public void redoIt() {
            moveTo(_newLocations);
        }
    }

    /** Moves the nodes to the locations (Point) and records the move for undo. */
    protected void moveNodes(Vector nodes, Vector newLocations) {
        UndoMoveNodes cmd = new UndoMoveNodes(getGraph(), nodes, newLocations);
        // redoIt does the first move itself; the command is recorded only after that.
        cmd.redoIt();
        addUndo(cmd);
    }

    /** Moves figures to other places of the drawing order of their layers. */
    protected class UndoReorder implements UndoableCmd, RedoableCmd {
        protected final JGraph _graph;
        /** Each move as {figure, layer, old index, new index}, in the order they were made. */
        protected final Vector _moves = new Vector();

        public UndoReorder(JGraph graph) {
            _graph = graph;
        }

        public void undoIt() {
            // Moves are undone last first, since each later index was taken after the earlier
            // moves.
            for (int i = _moves.size() - 1; i >= 0; i--) {
                Object[] move = (Object[]) _moves.elementAt(i);
                ((LayerDiagram) move[1]).moveTo((IFigLayered) move[0], ((Integer) move[2]).intValue());
            }
            _graph.damagedAll();
        }

        public void redoIt() {
            for (int i = 0; i < _moves.size(); i++) {
                Object[] move = (Object[]) _moves.elementAt(i);
                ((LayerDiagram) move[1]).moveTo((IFigLayered) move[0], ((Integer) move[3]).intValue());
            }
            _graph.damagedAll();
        }
    }

    /**
     * Moves each selected figure <code>step</code> places toward the front (a negative step
     * toward the back) of the drawing order, keeping the order among the selected figures.
     */
    protected void changeDrawingOrder(final long step) {
        final JGraph graph = getGraph();
        Vector figs = new Vector();
        // Expects a selection; every selected figure must be an IFigLayered, and figures without a
        // layer are skipped.
        for (Iterator it = getSelection().getAllFigs(); it.hasNext(); ) {
            IFigLayered fig = (IFigLayered) it.next();
            if (graph.getLayerManager().getLayerOf(fig) != null)
                figs.addElement(fig);
        }
        // Toward the front, the front-most figure moves first; toward the back, the back-most.
        Collections.sort(figs, new Comparator() {
            public int compare(Object o1, Object o2) {
                int i1 = graph.getLayerManager().getLayerOf((IFigLayered) o1).indexOf((IFigLayered) o1);
                int i2 = graph.getLayerManager().getLayerOf((IFigLayered) o2).indexOf((IFigLayered) o2);
                // Indices are compared even across different layers.
                return (step > 0) ? (i2 - i1) : (i1 - i2);
            }
        });
        UndoReorder cmd = new UndoReorder(graph);
        // Keyed by the layer instance.
        Map limits = new IdentityHashMap();
        for (int i = 0; i < figs.size(); i++) {
            IFigLayered fig = (IFigLayered) figs.elementAt(i);
            LayerDiagram layer = graph.getLayerManager().getLayerOf(fig);
            int oldIndex = layer.indexOf(fig);
            int lo = 0;
            int hi = layer.size() - 1;
            // After a move, the next figure in the same layer may go no further than one place
            // short of it, so selected figures never pass each other. With step +2 and figures at
            // 3 and 4 of a 5-figure layer, both stay where they are.
            Integer limit = (Integer) limits.get(layer);
            if (limit != null) {
                if (step > 0)
                    hi = limit.intValue();
                else
                    lo = limit.intValue();
            }
            // The sum is taken in long, so a large step does not overflow int; the clamp keeps the
            // index within the layer.
            int newIndex = (int) Math.max(lo, Math.min(hi, oldIndex + step));
            layer.moveTo(fig, newIndex);
            limits.put(layer, Integer.valueOf((step > 0) ? newIndex - 1 : newIndex + 1));
            // The index actually reached is recorded, not oldIndex + step.
            cmd._moves.addElement(new Object[] {fig, layer, Integer.valueOf(oldIndex), Integer.valueOf(newIndex)});
        }
        graph.damagedAll();
        // The moves are already done, so the command is only recorded, not run.
        addUndo(cmd);
    }

    /** True if something is selected. */
    protected boolean isSelectionNotEmpty() {
        Selection sel = getSelection();
        return sel != null && sel.size() > 0;
    }
}
