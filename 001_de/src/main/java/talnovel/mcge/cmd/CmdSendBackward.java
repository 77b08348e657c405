package talnovel.mcge.cmd;

import talnovel.mcge.core.JGraphEditor;

/**
 * Moves the selected figures one place toward the back of the drawing order.
 */
public class CmdSendBackward extends Cmd {

    public CmdSendBackward(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Send backward", getIcon(size, "SendBackward"));
    }

    protected boolean canDoIt() {
        return isSelectionNotEmpty();
    }

    public void doIt() {
        // One place back; CmdBringForward passes 1 for one place forward.
        changeDrawingOrder(-1);
    }
}
