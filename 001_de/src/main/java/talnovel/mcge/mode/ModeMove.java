/*
 * Drags the selected figures, together with the edges attached to selected nodes, and records the
 * move as one undoable command set. A left press over a figure prunes the selection to movable,
 * unlocked figures and sorts the attached edges into three groups: both ends selected, only the
 * begin node selected, or only the end node selected. Each of these edges is put into shadow move
 * mode. Drag events track the total offset from the press point, and paint uses that offset to
 * draw the shadows. Drag events also mark the old and new shadow areas as damaged. The release
 * applies the offset to the figures and edges, ends shadow mode and queues the undo commands. The
 * press sets the mode exclusive and builds the edge groups that drag, paint and release read;
 * release then sets those groups back to null.
 */
package talnovel.mcge.mode;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import talnovel.mcge.event.mouse.MCGEMouseEvent;
import talnovel.mcge.fig.IFig;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.sel.Selection;
import talnovel.mcge.throwable.MCGEInternalError;
import talnovel.mcge.undoredo.CommandSet;
import talnovel.mcge.undoredo.RedoableCmd;
import talnovel.mcge.undoredo.UndoableCmd;

/**
 * Mode ModeMove <BR>
 * <BR>
 * Handles the move of the selected figures and of the edges connected to
 * them.
 * <P>
 * The move begins on a left button press on a figure, shows shadows while
 * dragging and applies the translation on release.
 */
public class ModeMove extends ModeUndoable {

    /**
     * Press point; the total offset (_transX, _transY) is always measured from here.
     */
    protected int _xBegin, _yBegin;
    /**
     * Point of the previous drag event, used to get the per-event delta that shifts
     * _rectMovingArea.
     */
    protected int _lastX, _lastY;
    /**
     * Total offset since the press, read by paint for every shadow and by the release for the real
     * translation.
     */
    protected int _transX = 0, _transY = 0;
    /**
     * Shifted by each drag's delta so it follows the shadows; its previous position is unioned
     * into the repaint area so the old shadow gets erased.
     */
    protected Rectangle _rectMovingArea = new Rectangle(0, 0, 0, 0);//rect containing the moving selectedfigure
    protected Rectangle _rectEdgeMovingArea = new Rectangle(0, 0, 0, 0);//rect containing the moving edge figure
    protected Rectangle _rectInitialMovingArea = new Rectangle(0, 0, 0, 0);//rect containing the initial moving selected figure
    protected Rectangle _rectEdgeInitialMovingArea = new Rectangle(0, 0, 0, 0);//rect containing the initial moving edge figure
    protected Rectangle _rectDrawingArea = new Rectangle(0, 0, 0, 0);//area to repaint for the selected figures
    protected Rectangle _rectEdgeDrawingArea = new Rectangle(0, 0, 0, 0);//area to repaint for the edges
    /**
     * Gates paint; true from a successful press until release or cleanMode.
     */
    protected boolean _drawMovingSelection = false;
    /**
     * Edges whose begin and end nodes are both selected; they move as a whole.
     */
    protected Vector _edgeToTranslate = null;
    /**
     * Edges with only the begin node selected, so only their source end follows the move.
     */
    protected Vector _edgeWithSourceMoved = null;
    /**
     * Edges with only the end node selected, so only their destination end follows the move.
     */
    protected Vector _edgeWithDestMoved = null;
    /**
     * Last edge added to any of the three groups; non-null means at least one edge is involved,
     * and its bounds seed the edge area unions.
     */
    protected IFigEdge _implicitlySelectedEdge = null;

    /**     
     * Undo command
     * Moves a figure between its old and new location
    */
    protected class UndoSubMove implements UndoableCmd, RedoableCmd {
        /**
         * Figure to move
         */
        protected IFig _figure;
        /**
         * Old location
         */
        protected Point _oldLocation;
        /**
         * New location
         */
        protected Point _newLocation;

        /**
         * Constructor
         */
        public UndoSubMove(IFig fig, int transX, int transY) {
            // The current location is captured here, so the release must build this command before
            // translating the figure. Example: location (10,20) with offset (5,-3) stores old
            // (10,20) and new (15,17).
            _figure = fig;
            _oldLocation = new Point(fig.getLocation());
            _newLocation = new Point(_oldLocation.x + transX,
                    _oldLocation.y + transY);
        }

        /**
         * Move back figure to old location
         */
        @Override
        public void undoIt() {
            // Bounds are taken before and after the move so that both the vacated and the new area
            // are repainted.
            Rectangle damagedBounds = new Rectangle(_figure.getBounds());

            _figure.setLocation(_oldLocation.x, _oldLocation.y);

            damagedBounds.add(_figure.getBounds());
            _modeManager.getGraph().damaged(damagedBounds);
        }

        /**
         * Move figure to new location
         */
        @Override
        public void redoIt() {
            Rectangle damagedBounds = new Rectangle(_figure.getBounds());

            _figure.setLocation(_newLocation.x, _newLocation.y);

            damagedBounds.add(_figure.getBounds());
            _modeManager.getGraph().damaged(damagedBounds);
        }
    }

    /**
     * Undo command
     * Updates the ends location of the moved edges
     */
    protected class UndoSubMoveEdges implements UndoableCmd, RedoableCmd {

        /**
         * Own copy of the three groups; the release later nulls its fields, but addAll keeps the
         * element references here.
         */
        protected Vector _edges = new Vector();
        /**
         * A false instance refreshes edges only on undo, a true one only on redo; the release adds
         * one of each around the figure moves.
         */
        protected boolean redoOnly;

        /**
         * Constructor
         */
        public UndoSubMoveEdges(Vector edges1, Vector edges2, Vector edges3,
                boolean redoable) {
            // Within one press each edge lands in exactly one group, so the combined list has no
            // duplicates.
            _edges.addAll(edges1);
            _edges.addAll(edges2);
            _edges.addAll(edges3);
            redoOnly = redoable;
        }

        /**
         * just Update All Edges
         */
        @Override
        public void undoIt() {
            if (!redoOnly) {
                updateEdges();
            }
        }

        /**
         * just Update All Edges
         */
        @Override
        public void redoIt() {
            if (redoOnly) {
                updateEdges();
            }
        }

        /**
         * just Update All Edges
         */
        protected void updateEdges() {
            // Accumulates a single damaged rectangle covering every edge before and after its ends
            // are recomputed.
            Enumeration n = _edges.elements();
            Rectangle damagedBounds = null;
            while (n.hasMoreElements()) {
                IFig f = (IFig) n.nextElement();

                // Only edges are ever added by the release, so any other object here is an
                // internal inconsistency.
                if (!(f instanceof IFigEdge)) {
                    throw new MCGEInternalError(
                            "Try to update an edge, but the given Object was not an edge !");
                }
                if (damagedBounds == null) {
                    damagedBounds = new Rectangle(f.getBounds());
                } else {
                    damagedBounds.add(f.getBounds());
                }
                ((IFigEdge) f).updateEndsLocation();
                damagedBounds.add(f.getBounds());
            }
            _modeManager.getGraph().damaged(damagedBounds);
        }
    }

    /**
     * Constructor
     */
    public ModeMove() {
    }

    /**
     * Constructor
     */
    public ModeMove(ModeManager modeManager) {
        super(modeManager);
    }

    /**
     * Clean After mode
     */
    @Override
    public void cleanMode() {
        // Stops shadow painting and repaints the union of the current and initial areas of both
        // figures and edges, so that no shadow remains on screen.
        _drawMovingSelection = false;

        _rectDrawingArea.setBounds(_rectMovingArea);
        _rectDrawingArea = _rectDrawingArea.union(_rectMovingArea);
        _rectDrawingArea = _rectDrawingArea.union(_rectInitialMovingArea);
        _rectDrawingArea = _rectDrawingArea.union(_rectEdgeMovingArea);
        _rectDrawingArea = _rectDrawingArea.union(_rectEdgeInitialMovingArea);

        _modeManager.getGraph().damaged(_rectDrawingArea);
    }

    @Override
    public String instructions() {
        return "Drag an object (or selection) to move it. "
                + "Type <escape> to cancel.";
    }

    @Override
    public void mcgeMouseDragged(MCGEMouseEvent me) {
        // Only a pure left-button drag after a successful press (which set exclusive) is handled.
        if (!(me.isOnlyLeftButtonDown() && isExclusive() && !me.isModifierKeyDown())) {
            return;
        }

        int x = me.getX();
        int y = me.getY();

        // Delta since the previous event versus total since the press. Example: press (100,100),
        // last (110,105), now (115,108) gives delta (5,3) and total (15,8).
        int xTrans = x - _lastX;
        int yTrans = y - _lastY;

        _transX = x - _xBegin;
        _transY = y - _yBegin;

        // The old moving area united with its shifted copy covers both the shadow to erase and the
        // one to draw.
        _rectDrawingArea.setBounds(_rectMovingArea);
        _rectDrawingArea.translate(xTrans, yTrans);
        _rectDrawingArea = _rectDrawingArea.union(_rectMovingArea);

        //calculate the edge 's Drawing Area
        _rectEdgeDrawingArea.setBounds(_rectEdgeMovingArea);
        // The edge area is rebuilt each time from the unmoved edges: whole edges are shifted by
        // the total offset, and partial edges use getShadowBounds with that offset.
        Rectangle _tmpEdgeRect = null;
        if (_implicitlySelectedEdge != null) {
            _tmpEdgeRect = new Rectangle(_implicitlySelectedEdge.getBounds());

            for (int i = 0; i < _edgeToTranslate.size(); i++) {
                Rectangle bounds = new Rectangle(
                        ((IFigEdge) _edgeToTranslate.elementAt(i)).getBounds());
                // transpose bounds
                bounds.translate(_transX, _transY);
                //union
                _tmpEdgeRect = _tmpEdgeRect.union(bounds);
            }

            for (int i = 0; i < _edgeWithSourceMoved.size(); i++) {
                IFigEdge tmpEdge = (IFigEdge) _edgeWithSourceMoved.elementAt(i);
                _tmpEdgeRect = _tmpEdgeRect.union(tmpEdge.getShadowBounds(
                        _transX, _transY));
            }

            for (int i = 0; i < _edgeWithDestMoved.size(); i++) {
                IFigEdge tmpEdge = (IFigEdge) _edgeWithDestMoved.elementAt(i);
                _tmpEdgeRect = _tmpEdgeRect.union(tmpEdge.getShadowBounds(
                        _transX, _transY));
            }
        }

        // The previous edge moving area is united in so that the last edge shadows get erased.
        if (_tmpEdgeRect != null) {
            _rectEdgeDrawingArea = _rectEdgeDrawingArea.union(_tmpEdgeRect);
        }

        if (_tmpEdgeRect != null) {
            _modeManager.getGraph().damaged(
                    _rectDrawingArea.union(_rectEdgeDrawingArea));

            // Becomes the previous area for the next drag.
            _rectEdgeMovingArea.setBounds(_tmpEdgeRect);
        } else {
            _modeManager.getGraph().damaged(_rectDrawingArea);
        }

        // Shifted only after the damage has been computed from its old position.
        _rectMovingArea.translate(xTrans, yTrans);
        updateLastMovePoint(x, y);

        // Keeps the pointer visible while dragging near the edge of the view.
        _modeManager.getGraph().scrollToShow(x, y);

        me.consume();
    }
    
    @Override
    public void mcgeMouseEntered(MCGEMouseEvent me) {
        // Swallows enter events during a drag so that other handlers do not react.
        if (me.isOnlyLeftButtonDown() && isExclusive()) {
            me.consume();
            return;
        }
    }

    @Override
    public void mcgeMouseExited(MCGEMouseEvent me) {
        // Swallows exit events during a drag, as for enter.
        if (me.isOnlyLeftButtonDown() && isExclusive()) {
            me.consume();
            return;
        }
    }

    @Override
    public void mcgeMousePressed(MCGEMouseEvent me) {
        // A press is taken only when no move is in progress and the left button alone is down
        // without modifiers.
        if (!(me.isOnlyLeftButtonDown() && !isExclusive() && !me.isModifierKeyDown())) {
            return;
        }

        IFigLayered fig = me.getFigure();

        // A press on empty space leaves this mode idle.
        if (fig == null) {
            return;
        }

        IFigLayered tmpFig;
        // Records the press point and resets the offsets before any early exit via done().
        setBeginMovePoint(me.getX(), me.getY());

        Selection sel = _modeManager.getGraph().getSelection();
        // Pressing an unselected figure replaces the selection with it; if it cannot be moved, the
        // mode ends with an empty selection.
        if (!fig.isSelected()) {
            sel.deselectAll();
            if (!fig.isMovable() || fig.isLocked()) {
                done();
                return;
            }
            sel.select(fig);
        } else {
            // Figures to drop are gathered first and deselected afterwards, so the selection is
            // not changed while its iterator is in use.
            Vector figToDesselect = new Vector();
            Iterator it = sel.getAllFigs();

            while (it.hasNext()) {
                tmpFig = (IFigLayered) it.next();
                if (!tmpFig.isMovable() || tmpFig.isLocked()) {
                    figToDesselect.add(tmpFig);
                }
            }

            Enumeration n = figToDesselect.elements();
            while (n.hasMoreElements()) {
                tmpFig = (IFigLayered) n.nextElement();
                sel.deselect(tmpFig);
            }

            // Every selected figure was immovable or locked, so there is nothing to drag.
            if (sel.size() == 0) {
                done();
                return;
            }
        }

        // Fresh groups for each press; drag, paint and release index into them.
        _edgeToTranslate = new Vector();
        _edgeWithSourceMoved = new Vector();
        _edgeWithDestMoved = new Vector();
        _implicitlySelectedEdge = null;
        IFigEdge figEdge;
        IFigNode figNodeBegin, figNodeEnd;
        INetEdge netEdge;
        Iterator it = sel.getAllFigs();

        while (it.hasNext()) {
            tmpFig = (IFigLayered) it.next();

            // Only nodes contribute edges; each net edge of the node is mapped to its figure and
            // to the figures of its begin and end nodes.
            if (tmpFig instanceof IFigNode) {
                Iterator it2 = ((INetNode) ((IFigNode) tmpFig).getNetObject()).getNodeEdges();

                while (it2.hasNext()) {
                    netEdge = (INetEdge) it2.next();
                    figEdge = (IFigEdge) getModeManager().getGraph().getFigMapper().getFigFor(netEdge);
                    figNodeBegin = (IFigNode) getModeManager().getGraph().getFigMapper().getFigFor(((INetEdge) figEdge.getNetObject()).getBeginNode());
                    figNodeEnd = (IFigNode) getModeManager().getGraph().getFigMapper().getFigFor(((INetEdge) figEdge.getNetObject()).getEndNode());

                    // shadow move mode: 1 = whole edge, 2 = source end, 3 = destination end
                    if (sel.contains(figNodeBegin) && sel.contains(figNodeEnd)) {
                        // An edge joining two selected nodes is seen once from each node; the
                        // contains check keeps it single.
                        if (!_edgeToTranslate.contains(figEdge)) {
                            _edgeToTranslate.add(figEdge);
                            figEdge.beginShadowMoveMode(1);
                            _implicitlySelectedEdge = figEdge;
                        }
                    } else if (sel.contains(figNodeBegin)) {
                        // Only the source end is selected, so the edge keeps its other end and
                        // reshapes from the begin side.
                        if (!_edgeWithSourceMoved.contains(figEdge)) {
                            _edgeWithSourceMoved.add(figEdge);
                            figEdge.beginShadowMoveMode(2);
                            _implicitlySelectedEdge = figEdge;
                        }
                    } else if (sel.contains(figNodeEnd)) {
                        if (!_edgeWithDestMoved.contains(figEdge)) {
                            _edgeWithDestMoved.add(figEdge);
                            figEdge.beginShadowMoveMode(3);
                            _implicitlySelectedEdge = figEdge;
                        }
                    } else {
                        // The edge came from a selected node but neither of its ends is selected,
                        // which breaks the net model.
                        throw new MCGEInternalError("figedge....");
                    }
                }
            }
        }

        // Selection bounds before any movement, kept for the final repaint.
        _rectInitialMovingArea = sel.getBounds();

        // Initial edge area: full bounds of the whole edges plus zero-offset shadow bounds of the
        // partial ones.
        if (_implicitlySelectedEdge != null) {
            _rectEdgeInitialMovingArea = _implicitlySelectedEdge.getBounds();

            for (int i = 0; i < _edgeToTranslate.size(); i++) {
                _rectEdgeInitialMovingArea = _rectEdgeInitialMovingArea.union(((IFigEdge) _edgeToTranslate.elementAt(i)).getBounds());
            }

            for (int i = 0; i < _edgeWithSourceMoved.size(); i++) {
                _rectEdgeInitialMovingArea = _rectEdgeInitialMovingArea.union(((IFigEdge) _edgeWithSourceMoved.elementAt(i)).getShadowBounds(
                        0, 0));
            }

            for (int i = 0; i < _edgeWithDestMoved.size(); i++) {
                _rectEdgeInitialMovingArea = _rectEdgeInitialMovingArea.union(((IFigEdge) _edgeWithDestMoved.elementAt(i)).getShadowBounds(
                        0, 0));
            }
        }

        // Moving areas start where the figures and edges are now.
        _rectMovingArea.setBounds(_rectInitialMovingArea);
        _rectEdgeMovingArea.setBounds(_rectEdgeInitialMovingArea);

        _drawMovingSelection = true;

        // Damages the initial areas so that paint draws the first shadows.
        if (_implicitlySelectedEdge != null) {
            _modeManager.getGraph().damaged(
                    _rectInitialMovingArea.union(_rectEdgeInitialMovingArea));
        } else {
            _modeManager.getGraph().damaged(_rectInitialMovingArea);
        }

        // Marks the move as in progress; drag and release require this flag, and a further press
        // is ignored while it is set.
        setExclusive(true);

        me.consume();
    }

    @Override
    public void mcgeMouseReleased(MCGEMouseEvent me) {
        // Same gate as the drag handler, so only the release of the press that started the move
        // completes it.
        if (!(me.isOnlyLeftButtonDown() && isExclusive() && !me.isModifierKeyDown())) {
            return;
        }

        int x = me.getX();
        int y = me.getY();

        _transX = x - _xBegin;
        _transY = y - _yBegin;

        // A zero total offset ends the mode with no translation and no undo entry.
        if ((_transX == 0) && (_transY == 0)) {
            done();
            me.consume();
            return;
        }

        // Get Undo CMD instance
        CommandSet undoCmds = new CommandSet();

        // Added first, with false, so that it refreshes the edges on undo.
        undoCmds.add(new UndoSubMoveEdges(_edgeToTranslate,
                _edgeWithSourceMoved, _edgeWithDestMoved, false));

        int xTrans = x - _lastX;
        int yTrans = y - _lastY;

        _drawMovingSelection = false;

        // The repaint area spans the old, new and initial areas of both figures and edges.
        _rectDrawingArea.setBounds(_rectMovingArea);
        _rectDrawingArea.translate(xTrans, yTrans);
        _rectDrawingArea = _rectDrawingArea.union(_rectMovingArea);
        _rectDrawingArea = _rectDrawingArea.union(_rectInitialMovingArea);
        _rectDrawingArea = _rectDrawingArea.union(_rectEdgeMovingArea);
        _rectDrawingArea = _rectDrawingArea.union(_rectEdgeInitialMovingArea);

        Selection sel = _modeManager.getGraph().getSelection();
        IFig fig;

        // Each selected figure's command is built before its translate call, so it records the
        // pre-move location.
        Iterator it = sel.getAllFigs();
        while (it.hasNext()) {
            fig = (IFig) it.next();

            // Add the undo CMD
            undoCmds.add(new UndoSubMove(fig, _transX, _transY));

            // Do the translation
            fig.translate(_transX, _transY);
        }

        IFigEdge figEdge;
        // Whole edges get their own move command, and endShadowMoveMode applies the total offset
        // to them.
        for (int i = 0; i < _edgeToTranslate.size(); i++) {
            figEdge = (IFigEdge) _edgeToTranslate.elementAt(i);

            // Add the undo CMD
            undoCmds.add(new UndoSubMove(figEdge, _transX, _transY));

            // Terminer le mode shadow et construire un nouvel edge
            figEdge.endShadowMoveMode(_transX, _transY);
            _rectDrawingArea = _rectDrawingArea.union(figEdge.getBounds());
        }

        for (int i = 0; i < _edgeWithSourceMoved.size(); i++) {
            figEdge = (IFigEdge) _edgeWithSourceMoved.elementAt(i);
            // Terminer le mode shadow et construire un nouvel edge
            figEdge.endShadowMoveMode(_transX, _transY);

            // Index 1 is the second control point, on the source side, which may become redundant
            // after the source end moves.
            tryToRemoveTheCurrentCtrlPoint(figEdge, 1);
            _rectDrawingArea = _rectDrawingArea.union(figEdge.getBounds());
        }

        for (int i = 0; i < _edgeWithDestMoved.size(); i++) {
            figEdge = (IFigEdge) _edgeWithDestMoved.elementAt(i);

            //Terminer le mode shadow et construire un nouvel edge
            figEdge.endShadowMoveMode(_transX, _transY);
            // getCtrlPointSize() - 2 is the second-to-last point, on the destination side.
            // Example: with 4 points it checks index 2.
            tryToRemoveTheCurrentCtrlPoint(figEdge, figEdge.getCtrlPointSize() - 2);
            _rectDrawingArea = _rectDrawingArea.union(figEdge.getBounds());
        }

        // Grows the area by the handle size on every side so the selection handles are repainted
        // too. Example: handle 4 turns (10,10,50,50) into (6,6,58,58).
        int handleSize = this.getPrefs().getHandleSize();
        _rectDrawingArea.x -= handleSize;
        _rectDrawingArea.y -= handleSize;
        _rectDrawingArea.width += 2 * handleSize;
        _rectDrawingArea.height += 2 * handleSize;

        // Add the undo CMD
        undoCmds.add(new UndoSubMoveEdges(_edgeToTranslate,
                _edgeWithSourceMoved, _edgeWithDestMoved, true));

        // The commands hold their own copies, so the groups are released here.
        _edgeToTranslate = null;
        _edgeWithSourceMoved = null;
        _edgeWithDestMoved = null;

        _modeManager.getGraph().damaged(_rectDrawingArea);

        // Enlarges the workspace to cover the moved figures.
        _modeManager.getGraph().changeWorkspaceSize(_rectDrawingArea);

        // The mode ends before the undo set is registered.
        done();
        me.consume();

        // Add all undo CMDs
        addUndoCmd(undoCmds);
    }

    /**
     * Set the begin and last Location point.
     */
    protected void setBeginMovePoint(int x, int y) {
        // Begin and last points coincide at the press, so the first drag delta equals the total
        // offset.
        _lastX = x;
        _xBegin = x;
        _lastY = y;
        _yBegin = y;
        _transY = 0;
        _transX = 0;
    }

    /**
     * Update the last Location point with the new one.
     */
    protected void updateLastMovePoint(int x, int y) {
        _lastX = x;
        _lastY = y;
    }

    /**
     * Paint reflects object
     */
    @Override
    public void paint(Graphics2D g2d) {

        // Shadows are drawn only during a drag, each one at the total offset from its figure's
        // unmoved position.
        if (!_drawMovingSelection) {
            return;
        }

        Selection sel = _modeManager.getGraph().getSelection();
        Iterator it = sel.getAllFigs();

        // shadows of the selected figures
        IFigLayered f;
        while (it.hasNext()) {
            f = (IFigLayered) it.next();
            f.paintShadow(g2d, _transX, _transY, getPrefs());
        }

        IFigEdge figEdge;
        for (int i = 0; i < _edgeToTranslate.size(); i++) {
            figEdge = (IFigEdge) _edgeToTranslate.elementAt(i);
            figEdge.paintShadow(g2d, _transX, _transY, getPrefs());
        }

        for (int i = 0; i < _edgeWithSourceMoved.size(); i++) {
            figEdge = (IFigEdge) _edgeWithSourceMoved.elementAt(i);
            figEdge.paintShadow(g2d, _transX, _transY, getPrefs());
        }

        for (int i = 0; i < _edgeWithDestMoved.size(); i++) {
            figEdge = (IFigEdge) _edgeWithDestMoved.elementAt(i);
            figEdge.paintShadow(g2d, _transX, _transY, getPrefs());
        }
    }

    /**
     * Delete ctrl point if it is unnecessary
     *
     * @param figEdge edge owning the ctrl point
     * @param ctrlPointIndex index of ctrl point to be verified
     */
    protected void tryToRemoveTheCurrentCtrlPoint(IFigEdge figEdge,
            int ctrlPointIndex) {
        // Resolves the index to the control point object that the edge's own method expects.
        figEdge.tryToRemoveTheCurrentCtrlPoint(figEdge.getCtrlPointAt(ctrlPointIndex));
    }
}
