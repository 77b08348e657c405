package talnovel.mcge.undoredo;

import java.util.Vector;

/**
 * A command set contains several commands which must be executed/unexecuted in the order/inverse order (respectively).<br>
 * Calls apply in the order to redoables and inverse order to undoables.
 * <br>
 * for example: if you have the commands: A and B in that order, you'll have to execute: A,B /for redo/and B,A /for undo/.
 */
public class CommandSet implements RedoableCmd, UndoableCmd
{
  /**
   * Creates a command set.<br>
   * Take care: commands must be added in the order they will be executed for redo.
   */
  public CommandSet(  ) {
  }

  /**
   * Adds the specified command set.
   */
  public void add( final Vector set ) {
    // Appended in the Vector's own order, after any commands already held.
    _commands.addAll( set );
  }

  /**
   * Adds the specified command.<br>
   * The command order to execute for redo/unexecute for undo is the insert order.
   */
  public void add( final UndoRedoableCmd cmd ) {
    // Accepts either subtype; redoIt and undoIt skip any command that lacks the matching
    // capability.
    _commands.addElement( cmd );
  }

  public void redoIt(  ) {
    for( int i = 0; i < _commands.size(); i++ ) {
      Object cmd = _commands.elementAt( i );

      // Redo skips commands that are only undoable.
      if( cmd instanceof RedoableCmd )
        ( (RedoableCmd)cmd).redoIt();
    }
  }

  public void undoIt(  ) {
    // Undo walks from last to first so later commands are reverted before the ones they depend on.
    for( int i = _commands.size()-1; i >= 0; i-- ) {
      Object cmd = _commands.elementAt( i );

      if( cmd instanceof UndoableCmd )
        ( (UndoableCmd)cmd).undoIt();
    }
  }

  protected Vector _commands = new Vector(  );
}
