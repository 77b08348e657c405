package talnovel.mcge.mode;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.event.mouse.MCGEMouseEvent;

/**
 * The stack of modes of a <code>JGraph</code>. An event goes first to the exclusive modes,
 * then to the others, from the top of the stack down, until a mode consumes it. Escape stops
 * the exclusive modes.
 */
public class ModeManager implements KeyListener {

    protected final JGraph _graph;
    /** The modes, bottom first. */
    protected final Vector _modes = new Vector();

    public ModeManager(JGraph graph) {
        _graph = graph;
    }

    public JGraph getGraph() {
        return _graph;
    }

    /** Puts the mode on top of the stack. */
    public void beginMode(Mode mode) {
        mode.setModeManager(this);
        // The new mode is on top and gets events before the modes begun earlier.
        _modes.addElement(mode);
        String instructions = mode.instructions();
        if (instructions != null)
            _graph.setStatusMsg(instructions);
    }

    /** Takes the mode off the stack. */
    public void endMode(Mode mode) {
        // Clears the status line only if the mode was on the stack.
        if (_modes.removeElement(mode))
            _graph.clearStatus();
    }

    /** Ends every mode that can exit, leaving the permanent ones. */
    public void endAllExitableModes() {
        // Works on a copy, since endMode changes the stack during the loop.
        Mode[] modes = getModesTopDown();
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].canExit()) {
                // Cleaned and made non-exclusive before it is removed, so no half-done interaction
                // is left.
                modes[i].cleanMode();
                modes[i].setExclusive(false);
                endMode(modes[i]);
            }
        }
    }

    /** Returns the modes, top first. */
    public Mode[] getModesTopDown() {
        Mode[] modes = new Mode[_modes.size()];
        for (int i = 0; i < modes.length; i++)
            modes[i] = (Mode) _modes.elementAt(modes.length - 1 - i);
        return modes;
    }

    /** Paints what the modes show, the top mode last. */
    public void paint(Graphics2D g2d) {
        for (int i = 0; i < _modes.size(); i++)
            ((Mode) _modes.elementAt(i)).paint(g2d);
    }

    private static final int CLICKED = 0, DOUBLE_CLICK = 1, PRESSED = 2, RELEASED = 3,
        DRAGGED = 4, MOVED = 5, ENTERED = 6, EXITED = 7;

    protected void dispatch(MCGEMouseEvent me, int kind) {
        // Works on a copy of the stack, since a mode may begin or end modes while it handles the
        // event.
        Mode[] modes = getModesTopDown();
        // Two passes: the exclusive modes first, then the others.
        for (int pass = 0; pass < 2; pass++) {
            // Stops as soon as a mode consumes the event, in either pass.
            for (int i = 0; i < modes.length && !me.isConsumed(); i++) {
                // Skips modes that an earlier mode ended during this dispatch. Modes begun
                // meanwhile are not in the copy, so they must be handed the event directly. A mode
                // that stops being exclusive in pass 0 without consuming is called again in pass
                // 1.
                if (modes[i].isExclusive() != (pass == 0) || !_modes.contains(modes[i]))
                    continue;
                switch (kind) {
                    case CLICKED: modes[i].mcgeMouseClicked(me); break;
                    case DOUBLE_CLICK: modes[i].mcgeMouseDoubleClick(me); break;
                    case PRESSED: modes[i].mcgeMousePressed(me); break;
                    case RELEASED: modes[i].mcgeMouseReleased(me); break;
                    case DRAGGED: modes[i].mcgeMouseDragged(me); break;
                    case MOVED: modes[i].mcgeMouseMoved(me); break;
                    case ENTERED: modes[i].mcgeMouseEntered(me); break;
                    default: modes[i].mcgeMouseExited(me); break;
                }
            }
        }
    }

    public void mcgeMouseClicked(MCGEMouseEvent me) {
        dispatch(me, CLICKED);
    }

    public void mcgeMouseDoubleClick(MCGEMouseEvent me) {
        dispatch(me, DOUBLE_CLICK);
    }

    public void mcgeMousePressed(MCGEMouseEvent me) {
        dispatch(me, PRESSED);
    }

    public void mcgeMouseReleased(MCGEMouseEvent me) {
        dispatch(me, RELEASED);
    }

    public void mcgeMouseDragged(MCGEMouseEvent me) {
        dispatch(me, DRAGGED);
    }

    public void mcgeMouseMoved(MCGEMouseEvent me) {
        dispatch(me, MOVED);
    }

    public void mcgeMouseEntered(MCGEMouseEvent me) {
        dispatch(me, ENTERED);
    }

    public void mcgeMouseExited(MCGEMouseEvent me) {
        dispatch(me, EXITED);
    }

    public void keyPressed(KeyEvent ke) {
        Mode[] modes = getModesTopDown();
        // Escape goes only to exclusive modes and is never passed on, even when none is exclusive.
        // done() removes the exitable ones, while permanent ones stay and only lose the flag.
        if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
            for (int i = 0; i < modes.length; i++) {
                if (modes[i].isExclusive()) {
                    modes[i].cleanMode();
                    modes[i].setExclusive(false);
                    modes[i].done();
                    ke.consume();
                }
            }
            return;
        }
        // Other keys go from the top down until one is consumed. Exclusive modes get no priority
        // here.
        for (int i = 0; i < modes.length && !ke.isConsumed(); i++)
            modes[i].keyPressed(ke);
    }

    public void keyReleased(KeyEvent ke) {
    }

    public void keyTyped(KeyEvent ke) {
    }
}
