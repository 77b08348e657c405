package talnovel.mcge.event.mouse;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.mode.ModeManager;

/**
 * Receives the mouse events of a <code>JGraph</code>, turns their point into work space
 * coordinates, finds the figure under the mouse and hands them to the mode manager.
 */
public class MCGEMouseManager implements MouseListener, MouseMotionListener {

    protected final JGraph _graph;
    protected final ModeManager _modeManager;
    /** While true, each event carries the figure under the mouse. */
    protected boolean _trackFigure = false;

    public MCGEMouseManager(JGraph graph, ModeManager modeManager) {
        _graph = graph;
        _modeManager = modeManager;
    }

    /** From now on, the events carry the figure under the mouse. */
    public void beginTrackFigure() {
        _trackFigure = true;
    }

    /** From now on, the events carry no figure. */
    public void endTrackFigure() {
        _trackFigure = false;
    }

    protected MCGEMouseEvent convert(MouseEvent me) {
        // The component point is read before translateMouseEvent moves the event's point.
        int realX = me.getX();
        int realY = me.getY();
        // After this, me.getX and me.getY give work space coordinates.
        _graph.translateMouseEvent(me);
        // Hit testing runs only while tracking; otherwise the figure is null.
        IFigLayered figure = _trackFigure ? _graph.hit(me.getX(), me.getY()) : null;
        return new MCGEMouseEvent(me, realX, realY, figure);
    }

    public void mouseClicked(MouseEvent me) {
        MCGEMouseEvent e = convert(me);
        // Only a count of exactly 2 is a double click; counts of 1 and 3 or more go on as plain
        // clicks.
        if (me.getClickCount() == 2)
            _modeManager.mcgeMouseDoubleClick(e);
        else
            _modeManager.mcgeMouseClicked(e);
    }

    public void mousePressed(MouseEvent me) {
        // The graph takes the focus so that the modes get the keys (escape, delete).
        _graph.requestFocusInWindow();
        _modeManager.mcgeMousePressed(convert(me));
    }

    public void mouseReleased(MouseEvent me) {
        _modeManager.mcgeMouseReleased(convert(me));
    }

    public void mouseEntered(MouseEvent me) {
        _modeManager.mcgeMouseEntered(convert(me));
    }

    public void mouseExited(MouseEvent me) {
        _modeManager.mcgeMouseExited(convert(me));
    }

    public void mouseDragged(MouseEvent me) {
        _modeManager.mcgeMouseDragged(convert(me));
    }

    public void mouseMoved(MouseEvent me) {
        _modeManager.mcgeMouseMoved(convert(me));
    }
}
