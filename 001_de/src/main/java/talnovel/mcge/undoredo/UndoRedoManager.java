package talnovel.mcge.undoredo;

/**
 * Keeps undoable commands and, once they are undone, redoable ones, telling registered listeners
 * of buffer changes.
 */
public
  interface UndoRedoManager
{
  /**
   * Adds a command to undo.
   */
  public
    void              addUndo( final UndoableCmd cmd );

  /**
   * Clears the redo buffer.
   */
  public
    void              clearRedo(  );

  /**
   * Clears the undo buffer.
   */
  public
    void              clearUndo(  );

  /**
   * Redo an action.
   */
  public
    void              redo(  );

  /**
   * Returns the size of the redo buffer.
   */
  public
    int               redoSize(  );

  /**
   * Adds a listener which will be called for each change of the undo buffer (addition or removal).<br>
   * When the listener's <code>updateEnabled()</code> method is called, the listener call this manager methods like its wants
   * in so to get information about the undo buffer (such as sizes and so).
   */
  public
    void              register( final UndoRedoListener listener );

  /**
   * Undo an action.
   */
  public
    void              undo(  );

  /**
   * Returns the size of the undo buffer.
   */
  public
    int               undoSize(  );

  /**
   * Removes a listener, the listener must have been registered with <code>register()</code>.
   */
  public
    void              unregister( final UndoRedoListener listener );

}
