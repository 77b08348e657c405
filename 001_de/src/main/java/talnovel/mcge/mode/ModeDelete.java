/*
 * Runs a delete command on the graph editor when the delete key is pressed. The mode never leaves
 * the mode stack, and it does nothing while the graph has no graph editor.
 */
package talnovel.mcge.mode;

import java.awt.event.KeyEvent;

import talnovel.mcge.cmd.CmdDelete;
import talnovel.mcge.core.JGraphEditor;

/**
 * Permanent mode that deletes the selected figures when the delete key is pressed.
 */
public class ModeDelete extends Mode {

    public ModeDelete() {
    }

    public ModeDelete(ModeManager modeManager) {
        super(modeManager);
    }

    public boolean canExit() {
        return false;
    }

    public void keyPressed(KeyEvent ke) {
        if (ke.getKeyCode() != KeyEvent.VK_DELETE)
            return;
        JGraphEditor graphEditor = getModeManager().getGraph().getGraphEditor();
        if (graphEditor == null)
            return;
        CmdDelete cmd = new CmdDelete(graphEditor, 16);
        if (cmd.isEnabled())
            cmd.doIt();
        // The key is consumed even when the command was disabled, so the mode manager stops
        // offering it to the modes below.
        ke.consume();
    }
}
