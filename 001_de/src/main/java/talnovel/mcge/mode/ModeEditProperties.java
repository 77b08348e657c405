package talnovel.mcge.mode;

import talnovel.mcge.event.mouse.MCGEMouseEvent;
import talnovel.mcge.fig.IFigLayered;

/**
 * Permanent mode that lets the figure under the mouse edit its properties on a double click.
 */
public class ModeEditProperties extends Mode {

    public ModeEditProperties() {
    }

    public ModeEditProperties(ModeManager modeManager) {
        super(modeManager);
    }

    public boolean canExit() {
        return false;
    }

    public void mcgeMouseDoubleClick(MCGEMouseEvent me) {
        if (!me.isOnlyLeftButtonDown())
            return;
        IFigLayered fig = me.getFigure();
        // Consumed only if the figure had something to edit, so other modes may still use the
        // double click.
        if (fig != null && fig.editProperties(getModeManager().getGraph()))
            me.consume();
    }
}
