package talnovel.mcge.mode;

import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.undoredo.UndoableCmd;

/**
 * A mode whose changes can be undone: it hands them to the undo manager of the graph editor.
 */
public class ModeUndoable extends Mode {

    public ModeUndoable() {
    }

    public ModeUndoable(ModeManager modeManager) {
        super(modeManager);
    }

    /** Records a change for undo; without a graph editor nothing is recorded. */
    protected void addUndoCmd(UndoableCmd cmd) {
        JGraphEditor graphEditor = _modeManager.getGraph().getGraphEditor();
        if (graphEditor != null)
            graphEditor.getUndoRedoManager().addUndo(cmd);
    }
}
