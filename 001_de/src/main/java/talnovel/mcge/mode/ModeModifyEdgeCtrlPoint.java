package talnovel.mcge.mode;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.event.mouse.MCGEMouseEvent;
import talnovel.mcge.fig.AbstractFigEdge;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigNode;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetNode;
import talnovel.mcge.undoredo.CommandSet;
import talnovel.mcge.undoredo.RedoableCmd;
import talnovel.mcge.undoredo.UndoableCmd;

/**
 * Mode pour créer/modifier les points de contrôle de
 * la position des arcs.
 *
 */
public class ModeModifyEdgeCtrlPoint extends ModeUndoable {

    // Les points de contrôles si on entre dans ce mode :
    protected ArrayList _points;

    // Le point de contrôle en cours :
    protected int _curCtrlPoint;

    // Le edge dont les points de contrôles sont
    // modifiés :
    protected IFigEdge _figEdge;

    protected IFigNode _sourcePort;
    protected Point _sourcePortPos;
    protected IFigNode _destPort;
    protected Point _destPortPos;

    protected boolean _beginDrag = false;

    protected Rectangle _damagedRect = new Rectangle(0, 0, 0, 0);
    protected Rectangle _previousDamagedRect = new Rectangle(0, 0, 0, 0);

    // =================================================
    //  Classes internes.
    //  ==================================================

    /**
     * Ajoute ou déplace un point de contrôle.
     *
     */
    protected class UndoModify
            implements UndoableCmd, RedoableCmd {

        protected final boolean _newCtrlPoint;
        protected final IFigEdge _figure;
        protected final int _index;
        protected final Point _oldLocation;
        protected final Point _newLocation;

        public UndoModify(final IFigEdge figure,
                final int index, final int nx, final int ny,
                final boolean newPts) {

            _figure = figure;
            _index = index;
            _oldLocation = new Point(_figure.getCtrlPointAt(index));
            _newLocation = new Point(nx, ny);
            _newCtrlPoint = newPts;
        }

        public void undoIt() {
            Rectangle damagedBounds =
                new Rectangle(_figure.getBounds());

            if (_newCtrlPoint) {
                _figure.removeCtrlPointAt(_index);
            } else {
                _figure.setCtrlPointAt(_index, _oldLocation);
            }

            damagedBounds.add(_figure.getBounds());
            _modeManager.getGraph().damaged(damagedBounds);
        }

        public void redoIt() {
            Rectangle damagedBounds = new Rectangle(
                _figure.getBounds());

            if (_newCtrlPoint) {
                _figure.insertCtrlPointAt(_index, _newLocation);
            } else {
                _figure.setCtrlPointAt(_index, _newLocation);
            }

            damagedBounds.add(_figure.getBounds());
            _modeManager.getGraph().damaged(damagedBounds);
        }

    } // UndoModify_

    /**
     * Enlève un point de contrôle.
     *
     */
    protected class UndoRemove
            implements UndoableCmd, RedoableCmd {

        protected final IFigEdge _figure;
        protected final int _index;
        protected final Point _oldLocation;

        public UndoRemove(final IFigEdge figure,
                final int index, final int ox, final int oy) {

            _figure = figure;
            _index = index;
            _oldLocation = new Point(ox, oy);
        }

        public void undoIt() {
            Rectangle damagedBounds =
                new Rectangle(_figure.getBounds());
            _figure.insertCtrlPointAt(_index, _oldLocation);

            damagedBounds.add(_figure.getBounds());
            _modeManager.getGraph().damaged(damagedBounds);
        }

        public void redoIt() {
            Rectangle damagedBounds =
                new Rectangle(_figure.getBounds());
            _figure.removeCtrlPointAt(_index);

            damagedBounds.add(_figure.getBounds());
            _modeManager.getGraph().damaged(damagedBounds);
        }

    } // UndoRemove_

    // =========================================
    //  Constructeurs
    //  ==========================================

    public ModeModifyEdgeCtrlPoint() {
        _beginDrag = false;
    }

    /**
     * Constructs a mode that belongs to a modeManager.
     * @param modeManager The group to which the mode belongs.
     *
     */
    public ModeModifyEdgeCtrlPoint(ModeManager modeManager) {
        super(modeManager);
        _beginDrag = false;
    }

    // ==============================================
    //  Méthodes préparatoires
    //  ==============================================

    /**
     * Calculate the damaged bounds of the ctrl points
     * of the edge.
     *
     */
    protected void calcCtrlPointBounds() {
        // Keep the last rectangle so the next repaint also covers the area the rubber-band edge
        // just left.
        _previousDamagedRect.setBounds(_damagedRect);

        // Requires at least one point in _points; an empty list would fail on get(0).
        int size = _points.size();
        Point pt = (Point) _points.get(0);
        // Start from a zero-size box at the first point and grow it, e.g. points (10,20) and
        // (40,5) give x=10, y=5, width=30, height=15.
        _damagedRect.setBounds(pt.x, pt.y, 0, 0);

        for (int i = 1; i < size; i++) {
            pt = (Point) _points.get(i);
            _damagedRect.add(pt);
        }
    }

    /**
     * Final calculation of the bounds.
     */
    protected void calcFinalCtrlPointBounds() {
        // Calcul des bounds
        calcCtrlPointBounds();

        // Add the edge's own damaged area so the edge as drawn before the change gets repainted
        // too.
        Rectangle edgeBounds = _figEdge.getDamagedBounds(getPrefs());

        _damagedRect = _damagedRect.union(edgeBounds);
    }

    /**
     * Grow the workspace to hold both the old and the new extent of the edge.
     */
    protected void changeWorkspaceSize() {

        // union avec toutes les différentes zones de dessin.
        _modeManager.getGraph().changeWorkspaceSize(
            _damagedRect.union(_previousDamagedRect));
    }

    /**
     * Stops any drag in progress and repaints the affected area.
     */
    public void cleanMode() {
        _beginDrag = false;

        // Merge both rectangles so the preview drawn during an aborted drag is erased.
        _damagedRect = _previousDamagedRect.union(_damagedRect);

        if (_figEdge != null) {
            Rectangle edgeBounds = _figEdge.getDamagedBounds(getPrefs());

            _damagedRect = _damagedRect.union(edgeBounds);
        }

        damaged();
    }

    /**
     * Calul des points de dessin par rapport à la position de la souris.
     * @param me La souris.
     */
    protected void computeCtrlPoint(MCGEMouseEvent me) {

        // An edge limited to two control points has only its endpoints, which stay on the nodes,
        // so there is nothing to edit.
        if (_figEdge.getMaxAllowedCtrlPoints() == 2) {
            return;
        }

        if (_figEdge.isLocked()) {
            return;
        }

        JGraph graph = getModeManager().getGraph();

        INetNode beginPort =
            ((INetEdge) _figEdge.getNetObject()).getBeginNode();
        INetNode beginNetNode = beginPort;
        _sourcePort =
            (IFigNode) graph.getFigMapper().getFigFor(beginPort);
        _sourcePortPos = graph.getFigMapper().getFigFor(
                             beginNetNode).getLocation();

        INetNode destPort =
            ((INetEdge) _figEdge.getNetObject()).getEndNode();
        INetNode destNetNode = destPort;
        _destPort = (IFigNode) getModeManager().getGraph().
                    getFigMapper().getFigFor(destPort);
        _destPortPos = graph.getFigMapper().getFigFor(destNetNode).getLocation();

        // Calcul des points de dessin. Le premier et
        // dernier points de contrôle doivent être
        // sur le sommet d'une figure donc on ne les
        // prend pas en compte.
        _points = new ArrayList();

        // Work on copies so the figure itself is unchanged until the mouse is released.
        Iterator it = _figEdge.getCtrlPoints();

        while (it.hasNext()) {
            _points.add(new Point((Point) it.next()));
        }

        int size = _points.size();

        int x = me.getX();
        int y = me.getY();
        Point pt;

        // Only the inner points can be grabbed; the first and last stay tied to the source and
        // destination nodes.
        for (int i = 1; i < size - 1; i++) {
            pt = (Point) _points.get(i);

            // A point within 6 pixels of the mouse is grabbed, and the first match wins.
            if (Point2D.distance(pt.x, pt.y, x, y) < 6) {
                _curCtrlPoint = i;
                _beginDrag = true;

                break;
            }
        }

        // Moving an existing point takes priority; a new point is inserted only if none was
        // grabbed and the edge is below its maximum.
        if ((!_beginDrag) && (size < _figEdge.getMaxAllowedCtrlPoints())) {
            for (int i = 0; i < size - 1; i++) {
                Point pt1 = (Point) _points.get(i);
                Point pt2 = (Point) _points.get(i + 1);

                // Near a segment: insert a new control point there.
                if (Line2D.ptSegDist(pt1.x, pt1.y, pt2.x, pt2.y,
                                     x, y) < 6) {
                    // Inserting after i keeps the new point between the two ends of the segment
                    // that was hit.
                    _points.add(i + 1, new Point(x, y));
                    _curCtrlPoint = i + 1;
                    _beginDrag = true;
                    // The endpoints may need to move because the new point changes the direction
                    // of the first or last segment.
                    updateFirstAndLastCtrlPoint();

                    break;
                }
            }
        }
    }

    // ==================================================
    //  Repaint d'un mode
    //  =======================================================

    /**
     * Force the draw of the mode.
     */
    protected void damaged() {
        _modeManager.getGraph().damaged(_damagedRect.union(_previousDamagedRect));
    }

    // ===============================================
    //  Fonctionnement du mode.
    //  ============================================================

    /**
     * Return the instruction of this mode.
     *
     * @return A description of this mode.
     */
    public String instructions() {
        return "Drag from a edge to move/create a control point. Type <escape> to cancel.";
    }

    public void mcgeMouseClicked(MCGEMouseEvent me) {

        if (isExclusive()) {
            return;
        }

        done();
    }

    public void mcgeMouseDoubleClick(MCGEMouseEvent me) {

        if (isExclusive()) {
            return;
        }

        done();
    }

    public void mcgeMouseDragged(MCGEMouseEvent me) {

        if (!me.isOnlyLeftButtonDown()) {
            return;
        }

        if (!isExclusive()) {
            return;
        }

        if (!_beginDrag) {
            return;
        }

        int x = me.getX();
        int y = me.getY();

        // Moves the working copy only; the figure is updated on release.
        Point pt = (Point) _points.get(_curCtrlPoint);
        pt.setLocation(x, y);

        updateFirstAndLastCtrlPoint();

        // Et on recalcule le bounds de la zone
        // affectée.
        calcCtrlPointBounds();

        damaged();

        me.consume();
    }

    public void mcgeMouseEntered(MCGEMouseEvent me) {
        me.consume();
    }

    public void mcgeMouseExited(MCGEMouseEvent me) {
        me.consume();
    }

    public void mcgeMouseMoved(MCGEMouseEvent me) {
        me.consume();
    }

    public void mcgeMousePressed(MCGEMouseEvent me) {

        if (!me.isOnlyLeftButtonDown()) {
            return;
        }

        if (isExclusive()) {
            return;
        }

        // Clicking anywhere other than an editable point or segment of an edge leaves the mode
        // through done().
        if (me.getFigure() instanceof IFigEdge) {

            _figEdge = (IFigEdge) me.getFigure();

            // Si on peut modifier les points de
            // contrôle.
            computeCtrlPoint(me);

            if (_beginDrag) {
                // Compute bounds before taking exclusive control so the first repaint is already
                // correct.
                calcCtrlPointBounds();
                setExclusive(true);
                damaged();

                return;
            }
        }

        done();
    }

    public void mcgeMouseReleased(MCGEMouseEvent me) {

        if (!me.isOnlyLeftButtonDown()) {
            return;
        }

        if (!isExclusive()) {
            return;
        }

        if (!_beginDrag) {
            return;
        }

        // Création des redo/undo

        int x = me.getX();
        int y = me.getY();

        Point pt = (Point) _points.get(_curCtrlPoint);

        CommandSet undoCmds = new CommandSet();

        // Si on vient d'ajouter un nouveau point
        // de contrôle.
        undoCmds.add(new UndoModify(_figEdge,
                                    _curCtrlPoint, x, y,
                                    (_points.size() > _figEdge.getCtrlPointSize())));

        // Set the final position before trying to remove the point, because removal depends on
        // where the point ended up.
        pt.setLocation(x, y);

        tryToRemoveTheCurrentCtrlPoint(undoCmds);
        // Runs after a possible removal, since the neighbours of the endpoints may have changed.
        updateFirstAndLastCtrlPoint();

        // Called before setCtrlPoints so the edge's old damaged bounds are included in the
        // repaint.
        calcFinalCtrlPointBounds();
        _figEdge.setCtrlPoints(_points.iterator());

        _beginDrag = false;
        setExclusive(false);

        damaged();
        changeWorkspaceSize();
        done();

        me.consume();

        // Recorded last, after the figure holds its new points, with the modify command ahead of
        // any remove command.
        addUndoCmd(undoCmds);
    }

    /**
     * draw the edge with its computed intermediate points.
     */
    public void paint(final Graphics2D g2d) {
        // The preview exists only during a drag; otherwise the figure paints itself.
        if (!_beginDrag) {
            return;
        }

        g2d.setColor(getPrefs().getShadowColor());

        Point begin;
        Point end;
        int size = _points.size();

        for (int i = 0; i < (size - 1); i++) {
            begin = (Point) _points.get(i);
            end = (Point) _points.get(i + 1);

            g2d.drawLine(begin.x, begin.y, end.x, end.y);
        }
    }

    /**
     * Essaie d'enlever le point de contrôle courant.
     */
    protected void tryToRemoveTheCurrentCtrlPoint(CommandSet undoCmds) {
        Point curPt = (Point) _points.get(_curCtrlPoint);

        // If the point is removed, an UndoRemove is added after the UndoModify so undo restores it
        // at the same index.
        if (AbstractFigEdge.tryToRemoveTheCurrentCtrlPoint(_figEdge, curPt, _points)) {
            undoCmds.add(new UndoRemove(_figEdge, _curCtrlPoint,
                                        curPt.x, curPt.y));
        }
    }

    /**
     * Met à jour les coordonnées des ctrlPoint
     * extrêmes par rapport aux connecteurs
     * reliés aux arcs.
     */
    protected void updateFirstAndLastCtrlPoint() {
        // Requires at least two points: the first and last are adjusted from their inner
        // neighbours.
        final int size = _points.size();

        // Gestion premier ctrlPoint. Si
        // la figure n'est pas prise en compte
        // alors on réalise une intersection
        // entre la droite pt1-pt2 et la figure.
        Point pt1 = (Point) _points.get(0);
        Point pt2 = (Point) _points.get(1);
        // hit takes coordinates relative to the node, so the copy is shifted by the node's
        // location and the shared point is left alone.
        final Point pt2Bis = new Point(pt2);
        pt2Bis.translate(-_sourcePortPos.x,
                         -_sourcePortPos.y);

        // If the neighbour lies inside the node, the endpoint is left as it is; otherwise it is
        // moved to where the segment crosses the node's outline.
        if (!_sourcePort.hit(pt2Bis, getPrefs())) {
            pt1.setLocation(_sourcePort.intersectWith(pt2, 0, 0));
        }

        // Gestion dernier ctrlPoint
        Point pt3 = (Point) _points.get(size - 1);
        Point pt4 = (Point) _points.get(size - 2);
        final Point pt4Bis = new Point(pt4);
        pt4Bis.translate(-_destPortPos.x,
                         -_destPortPos.y);

        // Same rule for the destination end, using the second-to-last point.
        if (!_destPort.hit(pt4Bis, getPrefs())) {
            pt3.setLocation(_destPort.intersectWith(pt4, 0, 0));
        }
    }

} // ModeModifyEdgeCtrlPoint_
