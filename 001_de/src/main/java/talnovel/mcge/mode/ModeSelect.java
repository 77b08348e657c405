/*
 * Selects figures with the left button and starts moves. A press on an empty place starts a rubber
 * band and makes the mode exclusive; drags stretch the band, and the release selects every figure
 * lying wholly inside it. A press on a figure selects or toggles it and, when the figure is
 * movable and unlocked, pushes a move mode and hands it the press.
 */
package talnovel.mcge.mode;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.event.mouse.MCGEMouseEvent;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.sel.Selection;

/**
 * Permanent mode that selects figures: a click selects the figure under the mouse (with
 * shift or control it toggles it), a press on a movable figure starts a <code>ModeMove</code>,
 * and a drag from an empty place selects the figures inside the dragged rectangle.
 */
public class ModeSelect extends Mode {

    protected int _xBegin, _yBegin;
    /** The rectangle being dragged, or null. */
    protected Rectangle _rubberBand = null;

    public ModeSelect() {
    }

    public ModeSelect(ModeManager modeManager) {
        super(modeManager);
    }

    public boolean canExit() {
        return false;
    }

    public String instructions() {
        return "Click to select, drag to move or to select the figures in a rectangle.";
    }

    public void mcgeMousePressed(MCGEMouseEvent me) {
        if (!me.isOnlyLeftButtonDown())
            return;
        JGraph graph = getModeManager().getGraph();
        Selection sel = graph.getSelection();
        IFigLayered fig = me.getFigure();
        if (fig == null) {
            // With a modifier key the current selection is kept, so the band adds to it.
            if (!me.isModifierKeyDown())
                sel.deselectAll();
            _xBegin = me.getX();
            _yBegin = me.getY();
            _rubberBand = new Rectangle(_xBegin, _yBegin, 0, 0);
            setExclusive(true);
            graph.damagedAll();
            me.consume();
            return;
        }
        if (me.isModifierKeyDown()) {
            sel.toggle(fig);
            graph.damagedAll();
            me.consume();
            return;
        }
        if (!fig.isSelected()) {
            sel.deselectAll();
            sel.select(fig);
            graph.damagedAll();
        }
        if (fig.isMovable() && !fig.isLocked()) {
            ModeMove modeMove = new ModeMove(getModeManager());
            getModeManager().beginMode(modeMove);
            // Forwarded by hand, since dispatch iterates a snapshot of the modes taken before the
            // move mode was pushed.
            modeMove.mcgeMousePressed(me);
        }
        // The press is consumed even when no move starts, so lower modes do not act on it.
        me.consume();
    }

    public void mcgeMouseDragged(MCGEMouseEvent me) {
        if (!isExclusive() || _rubberBand == null)
            return;
        Rectangle old = new Rectangle(_rubberBand);
        // Rebuilt from the press point each time; Rectangle.add keeps the width and height
        // positive when dragging up or left.
        _rubberBand = new Rectangle(_xBegin, _yBegin, 0, 0);
        _rubberBand.add(me.getX(), me.getY());
        // The repaint covers both the old and the new band, grown by 2 pixels so that the previous
        // outline is erased.
        old.add(_rubberBand);
        old.grow(2, 2);
        getModeManager().getGraph().damaged(old);
        me.consume();
    }

    public void mcgeMouseReleased(MCGEMouseEvent me) {
        if (!isExclusive() || _rubberBand == null)
            return;
        JGraph graph = getModeManager().getGraph();
        Vector inside = new Vector();
        for (Iterator it = graph.getAllFigs(); it.hasNext(); ) {
            IFigLayered fig = (IFigLayered) it.next();
            // Only figures whose bounds lie fully inside the band are selected.
            if (_rubberBand.contains(fig.getBounds()))
                inside.addElement(fig);
        }
        graph.getSelection().select(inside.iterator());
        _rubberBand = null;
        setExclusive(false);
        graph.damagedAll();
        me.consume();
    }

    public void cleanMode() {
        _rubberBand = null;
        getModeManager().getGraph().damagedAll();
    }

    public void paint(Graphics2D g2d) {
        if (_rubberBand == null)
            return;
        g2d.setColor(getPrefs().getShadowColor());
        g2d.drawRect(_rubberBand.x, _rubberBand.y, _rubberBand.width, _rubberBand.height);
    }
}
