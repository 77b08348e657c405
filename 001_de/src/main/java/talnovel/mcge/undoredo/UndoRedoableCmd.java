package talnovel.mcge.undoredo;

/**
 * Some commands can benefit of knowing their undo/redo behavior.<br>
 * Commands doing that do not actually implement this interface, but rather its subinterfaces.<br>
 * So they can be undone but not redone or redone but not undone ...<br>
 * The undo/redo model is very simple and really needs to be used with at least good commands and caution, as undoable commands
 * are assumed to produce the same result if redone/undone followed by another undo/redo.<br>
 * Be very cautious in your implementation of <code>undoIt()</code> and <code>redoIt()</code> methods.
 */
public
  interface UndoRedoableCmd
{
}
