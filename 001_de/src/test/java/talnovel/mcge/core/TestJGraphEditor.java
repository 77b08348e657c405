/*
 * Drives a JGraphEditor by dispatching synthetic mouse events to its JGraph and by running editor
 * commands. It checks figure locations, bounds, selection, layer order and model contents, then
 * undoes and redoes through the editor's UndoRedoManager. setUp builds a fresh editor with two 100
 * x 50 polygon nodes, a at (100, 100) and b at (400, 300), joined by one edge added through the
 * model. tearDown disposes the editor. Figures are looked up from model objects through the
 * graph's fig mapper.
 */
package talnovel.mcge.core;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import junit.framework.TestCase;

import talnovel.mcge.cmd.CmdAlignLeft;
import talnovel.mcge.cmd.CmdAlignVCenter;
import talnovel.mcge.cmd.CmdBringToFront;
import talnovel.mcge.cmd.CmdDelete;
import talnovel.mcge.cmd.CmdLock;
import talnovel.mcge.cmd.CmdSelectAll;
import talnovel.mcge.cmd.CmdSendBackward;
import talnovel.mcge.cmd.CmdUnlock;
import talnovel.mcge.fig.FigNodePolygon;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.layer.LayerDiagram;
import talnovel.mcge.net.DefaultNetNode;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetGraphModel;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.undoredo.UndoRedoManager;

/**
 * Drives a graph editor on its default graph model with the mouse and its commands, and
 * undoes and redoes each step.
 */
public class TestJGraphEditor extends TestCase {

    /**
     * This is a minimal INetEdge that only holds its two end nodes, used for the setUp edge and
     * for edges added later.
     */
    private static class Edge implements INetEdge {
        private final INetNode _begin, _end;

        Edge(INetNode begin, INetNode end) {
            _begin = begin;
            _end = end;
        }

        public INetNode getBeginNode() {
            return _begin;
        }

        public INetNode getEndNode() {
            return _end;
        }
    }

    private JGraphEditor _editor;
    private JGraph _graph;
    private INetGraphModel _model;
    private UndoRedoManager _undo;
    private INetNode _a, _b;
    private Edge _ab;

    protected void setUp() {
        _editor = new JGraphEditor();
        // The editor is sized and laid out before any events are sent, so the graph has real
        // bounds at the test coordinates.
        _editor.setSize(800, 600);
        _editor.doLayout();
        _graph = _editor.getGraph();
        _model = _graph.getNetGraphModel();
        _undo = _editor.getUndoRedoManager();
        _a = new DefaultNetNode(_model);
        _b = new DefaultNetNode(_model);
        // A figure added to the graph brings its node into the model; an edge added to the
        // model gets its figure from the graph.
        _graph.add(new FigNodePolygon(_a, 100, 100, 100, 50));
        _graph.add(new FigNodePolygon(_b, 400, 300, 100, 50));
        _ab = new Edge(_a, _b);
        _model.addEdge(_ab);
    }

    protected void tearDown() {
        _editor.dispose();
    }

    private IFigNode fig(INetNode node) {
        return (IFigNode) _graph.getFigMapper().getFigFor(node);
    }

    private IFigEdge edgeFig() {
        return (IFigEdge) _graph.getFigMapper().getFigFor(_ab);
    }

    private void mouse(int id, int x, int y, int mask) {
        // BUTTON3 is used only when the mask is exactly BUTTON3_DOWN_MASK; any other mask is
        // treated as the left button.
        int button = (mask == InputEvent.BUTTON3_DOWN_MASK) ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
        // A release event's modifiers leave out the button just released, so BUTTON1_DOWN_MASK is
        // cleared on release but kept for press and drag.
        int modifiers = (id == MouseEvent.MOUSE_RELEASED) ? (mask & ~InputEvent.BUTTON1_DOWN_MASK) : mask;
        // The event goes straight to the graph's listeners on the calling thread, with click count
        // 1 and no popup trigger.
        _graph.dispatchEvent(new MouseEvent(_graph, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button));
    }

    private void drag(int x1, int y1, int x2, int y2) {
        mouse(MouseEvent.MOUSE_PRESSED, x1, y1, InputEvent.BUTTON1_DOWN_MASK);
        // The drag passes through the midpoint first, so drag(150, 125, 180, 165) sends motion to
        // (165, 145) and then (180, 165).
        mouse(MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, InputEvent.BUTTON1_DOWN_MASK);
        mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, InputEvent.BUTTON1_DOWN_MASK);
        mouse(MouseEvent.MOUSE_RELEASED, x2, y2, InputEvent.BUTTON1_DOWN_MASK);
    }

    private void click(int x, int y) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, InputEvent.BUTTON1_DOWN_MASK);
    }

    public void testMoveNodeWithTheMouseAndUndoRedo() {
        // The start point is copied so that the later comparison sees its value from before the
        // drag.
        Point endBefore = new Point(edgeFig().getCtrlPointAt(0));
        // The press at (150, 125) lies inside a (x 100 to 200, y 100 to 150), and moving by (30,
        // 40) puts a's location at (130, 140).
        drag(150, 125, 180, 165);
        assertEquals(new Point(130, 140), fig(_a).getLocation());
        assertTrue(fig(_a).isSelected());
        // The edge still begins on the outline of the moved node: on its bottom side, toward the
        // other node.
        assertEquals(140 + 50, edgeFig().getCtrlPointAt(0).y);
        _undo.undo();
        assertEquals(new Point(100, 100), fig(_a).getLocation());
        assertEquals(endBefore, edgeFig().getCtrlPointAt(0));
        _undo.redo();
        assertEquals(new Point(130, 140), fig(_a).getLocation());
    }

    public void testEscapeCancelsADrag() {
        // This presses inside a and drags by (100, 100) without releasing.
        mouse(MouseEvent.MOUSE_PRESSED, 150, 125, InputEvent.BUTTON1_DOWN_MASK);
        mouse(MouseEvent.MOUSE_DRAGGED, 250, 225, InputEvent.BUTTON1_DOWN_MASK);
        // The keys reach the modes through the key listener of the graph, which has the focus
        // once pressed.
        _graph.getModeManager().keyPressed(new KeyEvent(_graph, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        mouse(MouseEvent.MOUSE_RELEASED, 250, 225, InputEvent.BUTTON1_DOWN_MASK);
        // After Escape the release moves nothing, and no undo step is recorded.
        assertEquals(new Point(100, 100), fig(_a).getLocation());
        assertEquals(0, _undo.undoSize());
    }

    public void testRubberBandSelectsTheFiguresInside() {
        // The band from (50, 50) to (300, 200) encloses a but not b, which starts at (400, 300);
        // the edge, which reaches b, is not selected either.
        drag(50, 50, 300, 200);
        assertTrue(fig(_a).isSelected());
        assertFalse(fig(_b).isSelected());
        assertEquals(1, _graph.getSelection().size());
    }

    public void testReshapeNodeByItsHandleAndUndoRedo() {
        // Clicking selects a first, so its handles exist to be grabbed.
        click(150, 125);
        // Bottom right handle of the node at (100, 100) sized 100 x 50.
        drag(200, 150, 260, 170);
        // Dragging the corner at (200, 150) by (60, 20) grows the node to 160 x 70 while its
        // top-left corner stays put.
        assertEquals(new Rectangle(100, 100, 160, 70), fig(_a).getBounds());
        _undo.undo();
        assertEquals(new Rectangle(100, 100, 100, 50), fig(_a).getBounds());
        _undo.redo();
        assertEquals(new Rectangle(100, 100, 160, 70), fig(_a).getBounds());
    }

    public void testDragOnASelectedEdgeAddsAControlPoint() {
        Point p0 = edgeFig().getCtrlPointAt(0);
        Point p1 = edgeFig().getCtrlPointAt(1);
        // The midpoint of the edge's two control points lies on the edge, between the two nodes.
        int x = (p0.x + p1.x) / 2, y = (p0.y + p1.y) / 2;
        click(x, y);
        assertTrue(edgeFig().isSelected());
        drag(x, y, x + 100, y - 60);
        // Dragging a selected edge inserts a control point at index 1, at the drop point.
        assertEquals(3, edgeFig().getCtrlPointSize());
        assertEquals(new Point(x + 100, y - 60), edgeFig().getCtrlPointAt(1));
        _undo.undo();
        assertEquals(2, edgeFig().getCtrlPointSize());
        _undo.redo();
        assertEquals(3, edgeFig().getCtrlPointSize());
    }

    public void testDeleteTakesTheEdgesOfANodeAlongAndUndoBringsThemBack() {
        click(150, 125);
        // With a selected, deleting removes a together with its edge, leaving only b's figure.
        new CmdDelete(_editor, 0).doIt();
        assertFalse(_model.getNodes().next() == _a);
        assertFalse(_model.getEdges().hasNext());
        assertNull(_graph.getFigMapper().getFigFor(_ab));
        assertEquals(1, count(_graph.getAllFigs()));
        _undo.undo();
        assertEquals(2, count(_model.getNodes()));
        assertSame(_ab, _model.getEdges().next());
        // Undo brings back both nodes and the edge, with three figures at their original places.
        assertEquals(3, count(_graph.getAllFigs()));
        assertEquals(new Point(100, 100), fig(_a).getLocation());
        _undo.redo();
        assertEquals(1, count(_model.getNodes()));
    }

    public void testAlignAndUndo() {
        new CmdSelectAll(_editor).doIt();
        new CmdAlignLeft(_editor, 0).doIt();
        // Align left moves b's x to a's x of 100.
        assertEquals(100, fig(_b).getBounds().x);
        new CmdAlignVCenter(_editor, 0).doIt();
        // Both centers go to the middle of the bounds of the two nodes: (100 + 350) / 2 = 225.
        assertEquals(200, fig(_a).getBounds().y);
        assertEquals(200, fig(_b).getBounds().y);
        // The two undos reverse vertical centring first, then left alignment.
        _undo.undo();
        _undo.undo();
        assertEquals(new Point(400, 300), fig(_b).getLocation());
        assertEquals(new Point(100, 100), fig(_a).getLocation());
    }

    public void testReorderAndUndo() {
        LayerDiagram layer = _graph.getLayerManager().getActiveLayer();
        click(150, 125);
        // Before this call the layer order is edge, a, b, so a moves from index 1 to 0.
        new CmdSendBackward(_editor, 0).doIt();
        // Edges are kept behind the nodes they were added to, so the edge is first.
        assertEquals(0, layer.indexOf(fig(_a)));
        new CmdBringToFront(_editor, 0).doIt();
        assertEquals(2, layer.indexOf(fig(_a)));
        // Each undo reverses one reorder: 2 goes back to 0, and then 0 goes back to 1.
        _undo.undo();
        assertEquals(0, layer.indexOf(fig(_a)));
        _undo.undo();
        assertEquals(1, layer.indexOf(fig(_a)));
    }

    public void testBringToFrontKeepsOrderOfSelection() {
        LayerDiagram layer = _graph.getLayerManager().getActiveLayer();
        new CmdSelectAll(_editor).doIt();
        new CmdBringToFront(_editor, 0).doIt();
        // Bringing all three figures to the front keeps their relative order, so the edge stays at
        // 0, a at 1 and b at 2.
        assertEquals(1, layer.indexOf(fig(_a)));
        assertEquals(2, layer.indexOf(fig(_b)));
    }

    public void testLockedNodeIsNeitherMovedNorDeleted() {
        click(150, 125);
        new CmdLock(_editor, 0).doIt();
        assertTrue(fig(_a).isLocked());
        // The drag on the locked node leaves its location unchanged.
        drag(150, 125, 300, 300);
        assertEquals(new Point(100, 100), fig(_a).getLocation());
        click(150, 125);
        // While a locked figure is selected, delete is disabled and unlock is enabled.
        assertFalse(new CmdDelete(_editor, 0).isEnabled());
        assertTrue(new CmdUnlock(_editor, 0).isEnabled());
        // The first undo already reverses the lock, so neither the ignored drag nor the clicks
        // added an undo step.
        _undo.undo();
        assertFalse(fig(_a).isLocked());
        _undo.redo();
        assertTrue(fig(_a).isLocked());
    }

    public void testModelChangesShowInTheGraph() {
        INetNode c = new DefaultNetNode(_model);
        // A node added only to the model gets its figure from the graph.
        _model.addNode(c);
        assertNotNull(fig(c));
        _model.addEdge(new Edge(_b, c));
        // The five figures are three nodes and two edges.
        assertEquals(5, count(_graph.getAllFigs()));
        // Removing b also removes both edges attached to it, leaving only a and c as figures.
        _model.removeNode(_b);
        assertNull(fig(_b));
        assertNull(_graph.getFigMapper().getFigFor(_ab));
        assertEquals(2, count(_graph.getAllFigs()));
    }

    private static int count(Iterator it) {
        // This counts by running the iterator to its end, so the iterator is used up afterwards.
        int n = 0;
        for (; it.hasNext(); it.next())
            n++;
        return n;
    }
}
