/*
 * Removes the unlocked selected figures from the graph as one undoable step. doIt sorts them into
 * nodes and the rest, adds every edge of each deleted node, clears the selection, then lets an
 * UndoDelete do the removal and records it with the undo manager. Undo puts nodes back first and
 * edges after, and redo takes them out in the reverse order.
 */
package talnovel.mcge.cmd;

import java.util.Iterator;
import java.util.Vector;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.undoredo.RedoableCmd;
import talnovel.mcge.undoredo.UndoableCmd;

/**
 * Deletes the selected figures that are not locked, and with a node the edges that begin or
 * end at it, from the graph and its model.
 */
public class CmdDelete extends Cmd {

    /** Takes figures out of the graph, or puts them back: the nodes before their edges. */
    protected static class UndoDelete implements UndoableCmd, RedoableCmd {
        protected final JGraph _graph;
        protected final Vector _nodes;
        /**
         * Edges and other non-node figures, each at most once.
         */
        protected final Vector _others;

        public UndoDelete(JGraph graph, Vector nodes, Vector others) {
            _graph = graph;
            _nodes = nodes;
            _others = others;
        }

        public void undoIt() {
            for (int i = 0; i < _nodes.size(); i++)
                _graph.add((IFigLayered) _nodes.elementAt(i));
            for (int i = 0; i < _others.size(); i++)
                _graph.add((IFigLayered) _others.elementAt(i));
            _graph.damagedAll();
        }

        public void redoIt() {
            for (int i = 0; i < _others.size(); i++)
                _graph.remove((IFigLayered) _others.elementAt(i));
            for (int i = 0; i < _nodes.size(); i++)
                _graph.remove((IFigLayered) _nodes.elementAt(i));
            _graph.damagedAll();
        }
    }

    public CmdDelete(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Delete", getStandardIcon(size, "general/Delete"));
    }

    protected boolean canDoIt() {
        return getSelection() != null && getSelection().unlockedSize() > 0;
    }

    public void doIt() {
        JGraph graph = getGraph();
        Vector nodes = new Vector();
        Vector others = new Vector();
        // Only unlocked figures are collected; locked ones stay in the graph.
        for (Iterator it = getSelection().getUnlockedFigs(); it.hasNext(); ) {
            IFigLayered fig = (IFigLayered) it.next();
            if (fig instanceof IFigNode)
                nodes.addElement(fig);
            else if (!others.contains(fig))
                others.addElement(fig);
        }
        // The edges of a deleted node go with it.
        for (int i = 0; i < nodes.size(); i++) {
            INetNode netNode = (INetNode) ((IFigNode) nodes.elementAt(i)).getNetObject();
            for (Iterator it = netNode.getNodeEdges(); it.hasNext(); ) {
                // An edge the figure mapper has no figure for is skipped, and one already
                // collected is not added twice; the edge's own lock is not checked.
                IFigEdge figEdge = (IFigEdge) graph.getFigMapper().getFigFor((INetEdge) it.next());
                if (figEdge != null && !others.contains(figEdge))
                    others.addElement(figEdge);
            }
        }
        // Cleared before removal, so the selection keeps none of the figures leaving the graph.
        getSelection().deselectAll();
        UndoDelete cmd = new UndoDelete(graph, nodes, others);
        // The first deletion runs through the same object redo later calls, so both remove exactly
        // the same figures.
        cmd.redoIt();
        addUndo(cmd);
    }
}
