package talnovel.mcge.mode;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JViewport;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.event.mouse.MCGEMouseEvent;

/**
 * Permanent mode that scrolls the drawing area while it is dragged with the middle button.
 */
public class ModeScrollDrawingArea extends Mode {

    protected int _lastRealX, _lastRealY;

    public ModeScrollDrawingArea() {
    }

    public ModeScrollDrawingArea(ModeManager modeManager) {
        super(modeManager);
    }

    public boolean canExit() {
        return false;
    }

    public void mcgeMousePressed(MCGEMouseEvent me) {
        // Scrolling needs the graph to be the direct child of a viewport.
        if (!me.isOnlyMiddleButtonDown() || !(getModeManager().getGraph().getParent() instanceof JViewport))
            return;
        _lastRealX = me.getRealX();
        _lastRealY = me.getRealY();
        setExclusive(true);
        me.consume();
    }

    public void mcgeMouseDragged(MCGEMouseEvent me) {
        if (!isExclusive())
            return;
        JGraph graph = getModeManager().getGraph();
        JViewport viewport = (JViewport) graph.getParent();
        Point pos = viewport.getViewPosition();
        Rectangle view = viewport.getViewRect();
        // The real point moves with the view, so the distance is taken against the last point
        // and the point is shifted by the scroll made.
        int dx = _lastRealX - me.getRealX();
        int dy = _lastRealY - me.getRealY();
        // Clamped so the view stays inside the graph. For example, graph width 1000 and view width
        // 400 allow x from 0 to 600.
        int x = Math.max(0, Math.min(pos.x + dx, graph.getWidth() - view.width));
        int y = Math.max(0, Math.min(pos.y + dy, graph.getHeight() - view.height));
        viewport.setViewPosition(new Point(x, y));
        // If the scroll was clamped, only the part actually applied shifts the last point.
        _lastRealX = me.getRealX() + (x - pos.x);
        _lastRealY = me.getRealY() + (y - pos.y);
        me.consume();
    }

    public void mcgeMouseReleased(MCGEMouseEvent me) {
        if (!isExclusive())
            return;
        setExclusive(false);
        me.consume();
    }
}
