/*
 * Redoes the last undone change through the undo manager, which it registers with as a listener.
 */
package talnovel.mcge.cmd;

import talnovel.mcge.undoredo.UndoRedoListener;
import talnovel.mcge.undoredo.UndoRedoManager;

/**
 * Redoes the last change undone; enabled while there is one.
 */
public class CmdRedo extends Cmd implements UndoRedoListener {

    protected final UndoRedoManager _undoRedoManager;

    public CmdRedo(UndoRedoManager undoRedoManager, int size) {
        super("Redo", getStandardIcon(size, "general/Redo"));
        _undoRedoManager = undoRedoManager;
        undoRedoManager.register(this);
        // Sets the enabled state once at construction, from the redo count the manager has now.
        updateEnabled();
    }

    protected boolean canDoIt() {
        return _undoRedoManager != null && _undoRedoManager.redoSize() > 0;
    }

    public void doIt() {
        _undoRedoManager.redo();
    }
}
