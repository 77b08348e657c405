/*
 * Resizes a selected, unlocked node by dragging one of its handles, and hands a press on a
 * selected, unlocked edge to a new control-point mode. A press on a handle records the node, the
 * handle, the starting bounds and the press point, then makes the mode exclusive so that later
 * drags and the release reach it first. Each drag recomputes a preview rectangle, which paint
 * draws in the shadow color. The release applies the final bounds through an undoable command, and
 * escape drops the preview without touching the node.
 */
package talnovel.mcge.mode;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.event.mouse.MCGEMouseEvent;
import talnovel.mcge.fig.AbstractFigNode;
import talnovel.mcge.fig.FigHelper;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.undoredo.RedoableCmd;
import talnovel.mcge.undoredo.UndoableCmd;

/**
 * Permanent mode that reshapes the selected figures: dragging a handle of a selected node
 * changes its size, and dragging a selected edge moves or adds a control point (through a
 * <code>ModeModifyEdgeCtrlPoint</code>). Locked figures are not reshaped.
 */
public class ModeReshape extends ModeUndoable {

    /** The smallest width and height a node can be given. */
    public static final int MIN_SIZE = 10;

    /**
     * The node being resized, or null when no resize is in progress.
     */
    protected AbstractFigNode _figNode = null;
    /**
     * Handle index as used by resize: 0 to 2 along the top, 2 to 4 along the right, 4 to 6 along
     * the bottom, and 6, 7 and 0 along the left.
     */
    protected int _handle = -1;
    protected Rectangle _oldBounds;
    protected Rectangle _newBounds;
    /**
     * Press point; every drag measures its offset from here.
     */
    protected int _xBegin, _yBegin;

    /**
     * Sets a node to new bounds, or back to its old ones, and puts the ends of its edges back on
     * its outline.
     */
    protected class UndoReshape implements UndoableCmd, RedoableCmd {
        protected final IFigNode _figure;
        protected final Rectangle _before;
        protected final Rectangle _after;

        public UndoReshape(IFigNode figure, Rectangle before, Rectangle after) {
            _figure = figure;
            // Copies keep the command apart from later changes to the rectangles it was given.
            _before = new Rectangle(before);
            _after = new Rectangle(after);
        }

        public void undoIt() {
            setBounds(_figure, _before);
        }

        public void redoIt() {
            setBounds(_figure, _after);
        }
    }

    public ModeReshape() {
    }

    public ModeReshape(ModeManager modeManager) {
        super(modeManager);
    }

    public boolean canExit() {
        return false;
    }

    /** Gives the node the bounds, moves the ends of its edges and repaints. */
    protected void setBounds(IFigNode figure, Rectangle bounds) {
        JGraph graph = getModeManager().getGraph();
        figure.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        // The edge ends are moved after the node has its new bounds, so they land on its new
        // outline.
        FigHelper.updateEdgesOf(graph.getFigMapper(), figure);
        graph.changeWorkspaceSize(figure.getBounds());
        graph.damagedAll();
    }

    /** Returns the bounds the node gets when its handle is dragged by (dx, dy). */
    public static Rectangle resize(Rectangle bounds, int handle, int dx, int dy) {
        int left = bounds.x;
        int top = bounds.y;
        int right = bounds.x + bounds.width;
        int bottom = bounds.y + bounds.height;
        // Each side moves by the offset but stops MIN_SIZE short of the opposite side. For bounds
        // (10,10,50,40), handle 0 and dx 60: left = min(70, 60-10) = 50 and top stays 10, giving
        // (50,10,10,40).
        if (handle == 0 || handle == 6 || handle == 7)
            left = Math.min(left + dx, right - MIN_SIZE);
        if (handle == 2 || handle == 3 || handle == 4)
            right = Math.max(right + dx, left + MIN_SIZE);
        if (handle == 0 || handle == 1 || handle == 2)
            top = Math.min(top + dy, bottom - MIN_SIZE);
        if (handle == 4 || handle == 5 || handle == 6)
            bottom = Math.max(bottom + dy, top + MIN_SIZE);
        return new Rectangle(left, top, right - left, bottom - top);
    }

    public void mcgeMousePressed(MCGEMouseEvent me) {
        // While a resize is under way, another press is ignored.
        if (!me.isOnlyLeftButtonDown() || me.isModifierKeyDown() || isExclusive())
            return;
        JGraph graph = getModeManager().getGraph();
        Point p = new Point(me.getX(), me.getY());
        // Among the handles of the selected, unlocked nodes, the first one found under the point
        // wins.
        for (Iterator it = graph.getSelection().getUnlockedFigs(); it.hasNext(); ) {
            Object fig = it.next();
            if (fig instanceof AbstractFigNode) {
                int handle = ((AbstractFigNode) fig).getHandleAt(p, getPrefs());
                if (handle >= 0) {
                    _figNode = (AbstractFigNode) fig;
                    _handle = handle;
                    _oldBounds = _figNode.getBounds();
                    _newBounds = new Rectangle(_oldBounds);
                    _xBegin = me.getX();
                    _yBegin = me.getY();
                    setExclusive(true);
                    me.consume();
                    return;
                }
            }
        }
        if (me.getFigure() instanceof IFigEdge && me.getFigure().isSelected() && !me.getFigure().isLocked()) {
            ModeModifyEdgeCtrlPoint mode = new ModeModifyEdgeCtrlPoint(getModeManager());
            getModeManager().beginMode(mode);
            // The press is forwarded by hand because dispatch iterates a snapshot of the modes
            // taken before this one was pushed.
            mode.mcgeMousePressed(me);
        }
    }

    public void mcgeMouseDragged(MCGEMouseEvent me) {
        if (!isExclusive())
            return;
        // The new bounds are always computed from the original bounds and the total offset, so
        // clamping at MIN_SIZE does not build up over many drags.
        _newBounds = resize(_oldBounds, _handle, me.getX() - _xBegin, me.getY() - _yBegin);
        getModeManager().getGraph().damagedAll();
        me.consume();
    }

    public void mcgeMouseReleased(MCGEMouseEvent me) {
        if (!isExclusive())
            return;
        setExclusive(false);
        _newBounds = resize(_oldBounds, _handle, me.getX() - _xBegin, me.getY() - _yBegin);
        // A press and release with no net change records nothing to undo.
        if (!_newBounds.equals(_oldBounds)) {
            UndoReshape cmd = new UndoReshape(_figNode, _oldBounds, _newBounds);
            // redoIt applies the change now, and the same command is then kept for undo.
            cmd.redoIt();
            addUndoCmd(cmd);
        }
        _figNode = null;
        me.consume();
    }

    public void cleanMode() {
        _figNode = null;
        getModeManager().getGraph().damagedAll();
    }

    public void paint(Graphics2D g2d) {
        if (!isExclusive() || _figNode == null)
            return;
        g2d.setColor(getPrefs().getShadowColor());
        g2d.drawRect(_newBounds.x, _newBounds.y, _newBounds.width, _newBounds.height);
    }
}
