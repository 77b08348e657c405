package talnovel.mcge.cmd;

import talnovel.mcge.core.JGraphEditor;

/**
 * Moves the selected figures one place toward the front of the drawing order.
 */
public class CmdBringForward extends Cmd {

    public CmdBringForward(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Bring forward", getIcon(size, "BringForward"));
    }

    protected boolean canDoIt() {
        return isSelectionNotEmpty();
    }

    public void doIt() {
        // One place forward; CmdSendBackward passes -1 for one place back.
        changeDrawingOrder(1);
    }
}
