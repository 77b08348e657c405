package talnovel.mcge.cmd;

import talnovel.mcge.undoredo.UndoRedoListener;
import talnovel.mcge.undoredo.UndoRedoManager;

/**
 * Undoes the last change kept by the undo manager; enabled while there is one.
 */
public class CmdUndo extends Cmd implements UndoRedoListener {

    protected final UndoRedoManager _undoRedoManager;

    public CmdUndo(UndoRedoManager undoRedoManager, int size) {
        super("Undo", getStandardIcon(size, "general/Undo"));
        _undoRedoManager = undoRedoManager;
        undoRedoManager.register(this);
        // Sets the enabled state now; later changes arrive through the listener just registered.
        updateEnabled();
    }

    protected boolean canDoIt() {
        return _undoRedoManager != null && _undoRedoManager.undoSize() > 0;
    }

    public void doIt() {
        _undoRedoManager.undo();
    }
}
