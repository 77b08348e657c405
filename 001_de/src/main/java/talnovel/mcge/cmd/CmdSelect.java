package talnovel.mcge.cmd;

import talnovel.mcge.core.JGraphEditor;

/**
 * Goes back to selecting: ends every mode that is not permanent (e.g. a mode that creates
 * figures).
 */
public class CmdSelect extends Cmd {

    public CmdSelect(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Select", getIcon(size, "Select"));
    }

    public void doIt() {
        // Modes that cannot be exited stay active.
        getGraph().getModeManager().endAllExitableModes();
        getGraph().damagedAll();
    }
}
