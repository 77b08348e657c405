package talnovel.mcge.mode;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

import talnovel.mcge.event.mouse.MCGEMouseEvent;
import talnovel.mcge.util.prefs.Prefs;

/**
 * A way of reacting to the mouse and the keyboard in a <code>JGraph</code>. The modes of a
 * graph are stacked in its <code>ModeManager</code>; a mode that cannot exit stays for the
 * life of the graph, the others end themselves with <code>done()</code>. A mode in the middle
 * of an interaction (e.g. a drag) is exclusive: it gets the events before the others.
 */
public class Mode {

    /**
     * Null until the mode is begun by a ModeManager, which sets it. getPrefs and done need it.
     */
    protected ModeManager _modeManager;
    private boolean _exclusive = false;

    public Mode() {
    }

    public Mode(ModeManager modeManager) {
        _modeManager = modeManager;
    }

    public ModeManager getModeManager() {
        return _modeManager;
    }

    public void setModeManager(ModeManager modeManager) {
        _modeManager = modeManager;
    }

    /** Returns the preferences of the graph. */
    public Prefs getPrefs() {
        return _modeManager.getGraph().getPrefs();
    }

    /** Tells whether the mode may leave the mode manager; the permanent modes return false. */
    public boolean canExit() {
        return true;
    }

    /** Ends the mode: it leaves the mode manager, if it can exit. */
    public void done() {
        // A permanent mode ignores done(), and a mode with no manager has nothing to leave.
        if (canExit() && _modeManager != null)
            _modeManager.endMode(this);
    }

    public boolean isExclusive() {
        return _exclusive;
    }

    public void setExclusive(boolean exclusive) {
        // An exclusive mode gets mouse events before the non-exclusive ones, and escape clears
        // this flag.
        _exclusive = exclusive;
    }

    /** The text shown in the status line when the mode begins, or null. */
    public String instructions() {
        return null;
    }

    /** Stops the interaction in progress (escape) and repaints what it drew. */
    public void cleanMode() {
    }

    /** Paints what the mode shows over the diagram. */
    public void paint(Graphics2D g2d) {
    }

    public void keyPressed(KeyEvent ke) {
    }

    public void mcgeMouseClicked(MCGEMouseEvent me) {
    }

    public void mcgeMouseDoubleClick(MCGEMouseEvent me) {
    }

    public void mcgeMousePressed(MCGEMouseEvent me) {
    }

    public void mcgeMouseReleased(MCGEMouseEvent me) {
    }

    public void mcgeMouseDragged(MCGEMouseEvent me) {
    }

    public void mcgeMouseMoved(MCGEMouseEvent me) {
    }

    public void mcgeMouseEntered(MCGEMouseEvent me) {
    }

    public void mcgeMouseExited(MCGEMouseEvent me) {
    }
}
