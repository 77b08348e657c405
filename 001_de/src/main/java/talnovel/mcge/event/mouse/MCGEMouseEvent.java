package talnovel.mcge.event.mouse;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import talnovel.mcge.fig.IFigLayered;

/**
 * A mouse event of a <code>JGraph</code> as the modes see it: the point in work space
 * coordinates, the point on the component, and the figure under the mouse.
 */
public class MCGEMouseEvent {

    protected final MouseEvent _mouseEvent;
    protected final int _x;
    protected final int _y;
    protected final int _realX;
    protected final int _realY;
    protected final IFigLayered _figure;
    /**
     * Kept apart from the mouse event, so the modes can ask whether one of them handled it.
     */
    protected boolean _consumed = false;

    /**
     * @param mouseEvent the event, its point already in work space coordinates.
     * @param realX the x of the point on the component.
     * @param realY the y of the point on the component.
     * @param figure the figure under the mouse, or null.
     */
    public MCGEMouseEvent(MouseEvent mouseEvent, int realX, int realY, IFigLayered figure) {
        _mouseEvent = mouseEvent;
        // Read from the event after its point was moved to work space; the component point comes
        // in as realX and realY.
        _x = mouseEvent.getX();
        _y = mouseEvent.getY();
        _realX = realX;
        _realY = realY;
        _figure = figure;
    }

    public MouseEvent getMouseEvent() {
        return _mouseEvent;
    }

    /** The x in the work space. */
    public int getX() {
        return _x;
    }

    /** The y in the work space. */
    public int getY() {
        return _y;
    }

    /** The x on the component. */
    public int getRealX() {
        return _realX;
    }

    /** The y on the component. */
    public int getRealY() {
        return _realY;
    }

    /** The figure under the mouse, or null. */
    public IFigLayered getFigure() {
        return _figure;
    }

    public int getClickCount() {
        return _mouseEvent.getClickCount();
    }

    /** Marks the event as handled; the modes below the one that consumed it do not get it. */
    public void consume() {
        _consumed = true;
        // Consumes the mouse event as well, so the listeners after this one see it consumed.
        _mouseEvent.consume();
    }

    public boolean isConsumed() {
        return _consumed;
    }

    /** True if the event is of the left button and no other button is down. */
    public boolean isOnlyLeftButtonDown() {
        // The button checks read the masks of the event, so a press with another button still held
        // fails.
        return SwingUtilities.isLeftMouseButton(_mouseEvent)
            && !SwingUtilities.isMiddleMouseButton(_mouseEvent)
            && !SwingUtilities.isRightMouseButton(_mouseEvent);
    }

    /** True if the event is of the middle button and no other button is down. */
    public boolean isOnlyMiddleButtonDown() {
        return SwingUtilities.isMiddleMouseButton(_mouseEvent)
            && !SwingUtilities.isLeftMouseButton(_mouseEvent)
            && !SwingUtilities.isRightMouseButton(_mouseEvent);
    }

    /** True if the event is of the right button and no other button is down. */
    public boolean isOnlyRightButtonDown() {
        return SwingUtilities.isRightMouseButton(_mouseEvent)
            && !SwingUtilities.isLeftMouseButton(_mouseEvent)
            && !SwingUtilities.isMiddleMouseButton(_mouseEvent);
    }

    /** True if shift or control is held. */
    public boolean isModifierKeyDown() {
        // Alt and meta are not counted.
        return (_mouseEvent.getModifiersEx() & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)) != 0;
    }
}
