package talnovel.mcge.mode;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.event.mouse.MCGEMouseEvent;

/**
 * Mode qui affiche la position de la souris
 * sur la barre de status.
 *
 */
public class ModeMouseLocation extends Mode {

    public ModeMouseLocation() {
    }

    /**
     * Constructs a mode that belongs to a modeManager.
     * @param modeManager The group to which mode belongs.
     *
     */
    public ModeMouseLocation(ModeManager modeManager) {
        super(modeManager);
    }

    /**
     * This mode is permanent and never exits.
     * @return <code>false</code>.
     */
    public boolean canExit() {
        // Returning false keeps this mode active alongside the others.
        return false;
    }

    public void mcgeMouseDragged(MCGEMouseEvent mcgeEvent) {
        // Updating on drag as well as on move keeps the status bar current while a button is held.
        showMousePosition(mcgeEvent.getX(), mcgeEvent.getY());
    }

    public void mcgeMouseMoved(MCGEMouseEvent mcgeEvent) {
        showMousePosition(mcgeEvent.getX(), mcgeEvent.getY());
    }

    protected void showMousePosition(int x, int y) {
        JGraph graph = _modeManager.getGraph();

        // Shows the position as "(x,y)", e.g. "(120,45)".
        graph.setStatusMsg("(" + x + "," + y + ")");
    }

} // ModeMouseLocation_
