package talnovel.mcge.mode;

import javax.swing.JPopupMenu;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.event.mouse.MCGEMouseEvent;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.sel.Selection;

/**
 * Mode ModePopup <BR>
 * <BR>
 * Shows the popup menu of the figure under the mouse, or the popup menu of
 * the graph when no figure is there, on a right click.
 */
public class ModePopup extends Mode {

    /**
     * Constructor
     */
    public ModePopup() {
    }

    /**
     * Constructor
     *
     * @param modeManager mode manager
     */
    public ModePopup(ModeManager modeManager) {
        super(modeManager);
    }

    /**
     * Can exit mode
     */
    @Override
    public boolean canExit() {
        // This mode always refuses to exit.
        return false;
    }

    @Override
    public void mcgeMouseClicked(MCGEMouseEvent me) {
        if (!me.isOnlyRightButtonDown()) {
            return;
        }

        IFigLayered fig = me.getFigure();
        JPopupMenu popupMenu = null;
        JGraph graph = getModeManager().getGraph();

        if (fig != null) { // A figure is under the mouse

            Selection sl = graph.getSelection();
            // Right-clicking a figure outside the selection makes it the only selected figure. A
            // click inside the selection keeps it.
            if (!sl.contains(fig)) {
                sl.deselectAll();
                sl.select(fig);
            }

            // The second argument tells the figure whether it is the only one selected.
            popupMenu = fig.getPopupMenu(graph, sl.size() == 1);
        } else {
            popupMenu = graph.getPopupMenu();
        }

        if (popupMenu != null) {
            me.consume();

            popupMenu.setVisible(true);
            // The menu is shown at getRealX()/getRealY() rather than getX()/getY(). No menu is
            // shown and the event is not consumed when the figure or graph returns null.
            popupMenu.show(graph, me.getRealX(), me.getRealY());
        }
    }
}
