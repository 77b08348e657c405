package talnovel.mcge.cmd;

import talnovel.mcge.core.JGraphEditor;

/**
 * Selects all the figures of the graph.
 */
public class CmdSelectAll extends Cmd {

    public CmdSelectAll(JGraphEditor graphEditor) {
        super(graphEditor, "Select all", null);
    }

    public void doIt() {
        // Locked figures are selected too; other commands pick the locked or unlocked ones from
        // the selection.
        getSelection().select(getGraph().getAllFigs());
        getGraph().damagedAll();
    }
}
