package talnovel.mcge.undoredo;

/**
 * Some commands can benefit of knowing their redo behavior.<br>
 * So they can be redone, though they must not be invoked at all time, unless if you want them to be considered as non-undoable.
 */
public
  interface RedoableCmd
 extends UndoRedoableCmd
{
  /**
   * Re-does this command.<br>
   * Actually you can do here anything you want, but if your commands use data provided as parameters in their constructor,
   * you must do that here, not somewhere else.
   */
  public
  void redoIt(  );

}
