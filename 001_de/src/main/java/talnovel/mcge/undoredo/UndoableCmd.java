package talnovel.mcge.undoredo;

/**
 * Some commands can benefit of knowing their undo behavior.<br>
 * So they can be undone, though they must not be invoked at all time, unless if you want them to be considered as non-redoable.
 */
public
  interface UndoableCmd
 extends UndoRedoableCmd
{
  /**
   * Undo the command.
   * It should undo the changes done by the commands.
   */
  public
    void              undoIt(  );

}
