package talnovel.mcge.undoredo;

/**
 * Receives a callback from an UndoRedoManager whenever its undo or redo buffer changes.
 */
public
  interface UndoRedoListener
{
  /**
   * Updates the listener enabled state.<br>
   * When this method is invoked, it means that the undo buffer has changed, the listener can get the latest values from
   * the buffer (namely: <code>undoSize()</code> and <code>redoSize()</code>.<br>
   * This method is to be invoked by an <code>UndoRedoManager</code>.
   */
  public
    void              updateEnabled(  );

}
