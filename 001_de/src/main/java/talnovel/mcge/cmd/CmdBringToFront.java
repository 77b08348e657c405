package talnovel.mcge.cmd;

import talnovel.mcge.core.JGraphEditor;

/**
 * Moves the selected figures to the front of the drawing order.
 */
public class CmdBringToFront extends Cmd {

    public CmdBringToFront(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Bring to front", getIcon(size, "BringToFront"));
    }

    protected boolean canDoIt() {
        return isSelectionNotEmpty();
    }

    public void doIt() {
        // The largest count moves the figures as far to the front as they go.
        changeDrawingOrder(Integer.MAX_VALUE);
    }
}
