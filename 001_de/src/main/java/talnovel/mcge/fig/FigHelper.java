package talnovel.mcge.fig;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import junit.framework.Assert;

import talnovel.mcge.cmd.CmdBringForward;
import talnovel.mcge.cmd.CmdBringToFront;
import talnovel.mcge.cmd.CmdDelete;
import talnovel.mcge.cmd.CmdLock;
import talnovel.mcge.cmd.CmdSendBackward;
import talnovel.mcge.cmd.CmdSendToBack;
import talnovel.mcge.cmd.CmdUnlock;
import talnovel.mcge.core.JGraph;
import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetNode;

/**
 * Creates the figures of the nodes and edges of a graph model and keeps them in a figure
 * mapper, so that each object of the model gets only one figure.
 */
public final class FigHelper {

    private FigHelper() {
    }

    /**
     * Returns the figure of the node held by the mapper; if there is none, the factory creates
     * it and the mapper keeps it.
     */
    public static IFigNode createFigNode(IFigMapper figMapper, INetNode netNode, IFigNodeFactory figNodeFactory) {
        // The mapper keeps one figure per model object. The factory runs only when it has none,
        // and the new figure is stored at once.
        IFigNode figNode = (IFigNode) figMapper.getFigFor(netNode);
        if (figNode == null) {
            figNode = figNodeFactory.createFigNode(figMapper, netNode);
            figMapper.setFigFor(netNode, figNode);
        }
        return figNode;
    }

    /**
     * Returns the figure of the edge held by the mapper; if there is none, the factory creates
     * it and the mapper keeps it.
     */
    public static IFigEdge createFigEdge(IFigMapper figMapper, INetEdge netEdge, IFigEdgeFactory figEdgeFactory) {
        IFigEdge figEdge = (IFigEdge) figMapper.getFigFor(netEdge);
        if (figEdge == null) {
            figEdge = figEdgeFactory.createFigEdge(figMapper, netEdge);
            figMapper.setFigFor(netEdge, figEdge);
        }
        return figEdge;
    }

    /** Checks that the mapper holds this figure for the edge and that the figure shows the edge. */
    public static void checkFigEdge(IFigMapper figMapper, INetEdge netEdge, IFigEdge figEdge) {
        // Throws the AssertionFailedError of junit on a mismatch.
        Assert.assertSame(figEdge, figMapper.getFigFor(netEdge));
        Assert.assertSame(netEdge, figEdge.getNetObject());
    }

    /**
     * Puts the ends of the edges of the node back on the node outlines, after the node moved or
     * changed its size.
     * @return the area covered by the edges before and after, or null if the node has no edge.
     */
    public static Rectangle updateEdgesOf(IFigMapper figMapper, IFigNode figNode) {
        Rectangle damaged = null;
        for (Iterator it = ((INetNode) figNode.getNetObject()).getNodeEdges(); it.hasNext(); ) {
            IFigEdge figEdge = (IFigEdge) figMapper.getFigFor((INetEdge) it.next());
            // Edges without a figure are skipped, so null also comes back when no edge of the node
            // has one.
            if (figEdge == null)
                continue;
            // Joins the bounds before the update with those after, so the repaint clears where the
            // edge was and draws where it is now.
            if (damaged == null)
                damaged = figEdge.getBounds();
            else
                damaged.add(figEdge.getBounds());
            figEdge.updateEndsLocation();
            damaged.add(figEdge.getBounds());
        }
        return damaged;
    }

    /**
     * Builds the popup menu of a figure: the given actions or menu items first, then the
     * commands of the graph editor on the selection.
     */
    public static JPopupMenu createPopupMenu(JGraph graph, Iterator importantActions) {
        JPopupMenu popupMenu = new JPopupMenu();
        while (importantActions.hasNext()) {
            Object item = importantActions.next();
            // Anything that is not an Action must be a Component, or the cast throws
            // ClassCastException.
            if (item instanceof Action)
                popupMenu.add((Action) item);
            else
                popupMenu.add((Component) item);
        }
        JGraphEditor graphEditor = graph.getGraphEditor();
        // Without a graph editor, the menu holds only the given items.
        if (graphEditor != null) {
            // A separator follows only given items, so the menu never starts with one.
            if (popupMenu.getComponentCount() > 0)
                popupMenu.addSeparator();
            popupMenu.add(new CmdDelete(graphEditor, 16));
            popupMenu.addSeparator();
            popupMenu.add(new CmdLock(graphEditor, 16));
            popupMenu.add(new CmdUnlock(graphEditor, 16));
            popupMenu.addSeparator();
            popupMenu.add(new CmdBringToFront(graphEditor, 16));
            popupMenu.add(new CmdSendToBack(graphEditor, 16));
            popupMenu.add(new CmdBringForward(graphEditor, 16));
            popupMenu.add(new CmdSendBackward(graphEditor, 16));
        }
        return popupMenu;
    }
}
