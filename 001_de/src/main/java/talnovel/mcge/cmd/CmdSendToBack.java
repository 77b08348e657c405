package talnovel.mcge.cmd;

import talnovel.mcge.core.JGraphEditor;

/**
 * Moves the selected figures to the back of the drawing order.
 */
public class CmdSendToBack extends Cmd {

    public CmdSendToBack(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Send to back", getIcon(size, "SendToBack"));
    }

    protected boolean canDoIt() {
        return isSelectionNotEmpty();
    }

    public void doIt() {
        // The smallest count moves the figures as far to the back as they go.
        changeDrawingOrder(Integer.MIN_VALUE);
    }
}
