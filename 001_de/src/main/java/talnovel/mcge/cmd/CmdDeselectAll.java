/*
 * Clears the selection and repaints the whole graph so no handles remain; enabled only while
 * something is selected.
 */
package talnovel.mcge.cmd;

import talnovel.mcge.core.JGraphEditor;

/**
 * Empties the selection.
 */
public class CmdDeselectAll extends Cmd {

    public CmdDeselectAll(JGraphEditor graphEditor) {
        super(graphEditor, "Deselect all", null);
    }

    protected boolean canDoIt() {
        return isSelectionNotEmpty();
    }

    public void doIt() {
        getSelection().deselectAll();
        getGraph().damagedAll();
    }
}
