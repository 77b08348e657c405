package talnovel.mcge.undoredo;

import java.util.Enumeration;
import java.util.Vector;

public class UndoRedoManagerImpl implements UndoRedoManager
{
  public UndoRedoManagerImpl(  ) {
  }
  /**
   * Adds a command to undo.<br>
   * This method will clear the redo buffer.
   * @see UndoRedoManagerImpl#addUndo(UndoableCmd, boolean)
   */
  public void addUndo( UndoableCmd cmd ) {
    // A fresh user action invalidates whatever was undone, so the redo buffer is cleared.
    addUndo( cmd, true );
  }

  /**
   * Clears the redo buffer.
   */
  public void clearRedo(  ) {
    // begin 0 with end -1 marks an empty ring; redoSize returns 0 whenever end is negative.
    _redobegin = 0;
    _redoend   = -1;
    informListeners(  );
  }

  /**
   * Clears the undo buffer (and by the way the redo buffer too!).
   * @see UndoRedoManagerImpl#clearRedo()
   */
  public void clearUndo(  ) {
    _undobegin = 0;
    _undoend   = -1;
    clearRedo(  );
  }

  /**
   * Redo an action.<br>
   * If there is nothing more to redo, nothing is done.
   */
  public void redo(  ) {
    final int size = redoSize(  );

    if ( size > 0 ) {
      // The newest redo entry sits at _redoend, so redo is last in, first out.
      RedoableCmd cmd = _redoables[ _redoend ];
      boolean inform = false;

      if( size == 1 ) {
        _redoend = -1;
        inform = true;
      } else {
        // Steps end back one slot with wrap-around: with end 0 and length 10 it becomes 9.
        _redoend = (
                     (  _redoend == 0 ) ?
                                           REDOLIST_LENGTH :
                                           _redoend
                    ) - 1;
      }
      cmd.redoIt(  );
      // Pushes onto undo without clearing redo; listeners are informed only once if redo just
      // emptied and undo did not already inform them.
      if( !addUndo( (UndoableCmd)cmd, false ) && inform )
        informListeners(  );
    }
  }

  /**
   * Returns the size of the redo buffer.
   */
  public int redoSize(  ) {
    if ( _redoend < 0 ) return 0;

    // Wrapped count, e.g. begin 8 and end 1 of 10 gives 10 - 8 + 1 + 1 = 4 entries.
    return (
             ( _redobegin <= _redoend ) ?
                                         (  _redoend - _redobegin + 1 ) :
                                         (  REDOLIST_LENGTH - _redobegin + _redoend + 1 )
           );
  }

  /**
   * Adds a listener which will be called for each change of the undo buffer (addition or removal).<br>
   * When the listener's <code>updateEnabled()</code> method is called, the listener call this manager methods like its wants
   * in so to get information about the undo buffer (such as sizes and so).
   */
  public void register( final UndoRedoListener listener ) {
    // Registering the same listener twice keeps only one entry.
    if ( !_listeners.contains( listener ) )
      _listeners.addElement( listener );
  }

  /**
   * Undo an action.<br>
   * If there is nothing more to undo, nothing is done.
   */
  public void undo(  ) {
    final int size = undoSize(  );

    if ( size > 0 ) {
      UndoableCmd cmd = _undoables[ _undoend ];
      boolean inform = false;

      // Only commands that are also redoable are moved to the redo buffer; others are lost on
      // undo.
      if( cmd instanceof RedoableCmd )
        inform = addRedo( (RedoableCmd)cmd, false );
      if( size == 1 ) {
        _undoend = -1;
        inform = true;
      } else {
        // Steps end back one slot with wrap-around: end 0 becomes 99.
        _undoend = (
                     ( _undoend == 0 ) ?
                                         UNDOLIST_LENGTH :
                                         _undoend
                    ) - 1;
      }
      // The buffer is updated before undoIt runs, so listeners called within see the new sizes.
      cmd.undoIt(  );
      if( inform )
        informListeners(  );
    }
  }

  /**
   * Returns the size of the undo buffer.
   */
  public int undoSize(  ) {
    if ( _undoend < 0 ) return 0;

    return (
             ( _undobegin <= _undoend ) ?
                                         (  _undoend - _undobegin + 1 ) :
                                         (  UNDOLIST_LENGTH - _undobegin + _undoend + 1 )
           );
  }

  /**
   * Removes a listener, the listener must have been registered with <code>register()</code>.
   */
  public void unregister( final UndoRedoListener listener ) {
    _listeners.removeElement( listener );
  }

  /**
   * Adds a command to redo.
   * @return if the listeners have been informed (the redo buffer was empty or <code>inform</code> was set).
   */
  protected boolean addRedo( RedoableCmd cmd, boolean inform ) {
    final int size = redoSize(  );

    if ( size <= 0 ) {
        // Placing end just before begin lets the shared increment below land on begin itself.
        _redoend = _redobegin-1;
        inform = true;
    } else {
      // When full, the oldest entry is dropped by moving begin forward, so the newest overwrites
      // it.
      if( size >= REDOLIST_LENGTH )
        _redobegin = ( _redobegin+1 ) % REDOLIST_LENGTH;
    }
    _redoend = ( _redoend+1 ) % REDOLIST_LENGTH;
    _redoables[ _redoend ] = cmd;
    if( inform )
      informListeners(  );
    return inform;
  }

  /**
   * Adds a command to undo.
   * @param clearRedo if set to true, then the redo buffer will be erased.
   * @return if the listeners have been informed.
   */
  protected boolean addUndo( UndoableCmd cmd, boolean clearRedo ) {
    final int size = undoSize(  );
    boolean inform = false;

    if ( size <= 0 ) {
        _undoend = _undobegin - 1;
        inform = true;
    } else {
      if( size >= UNDOLIST_LENGTH )
        _undobegin = ( _undobegin+1 ) % UNDOLIST_LENGTH;
    }
    _undoend = ( _undoend+1 ) % UNDOLIST_LENGTH;
    _undoables[ _undoend ] = cmd;
    // clearRedo informs listeners itself, so no second call is made on this branch.
    if( clearRedo ) {
      clearRedo(  );
      inform = true;
    } else {
      if( inform )
        informListeners(  );
    }
    return inform;
  }

  /**
   * Informs listeners for a change of the undo buffer.
   */
  protected void informListeners(  ) {
    for ( Enumeration enumeration = _listeners.elements(  );
          enumeration.hasMoreElements(  ); ) {
      ( (UndoRedoListener)enumeration.nextElement(  ) ).updateEnabled(  );
    }
  }



  public static
    final int UNDOLIST_LENGTH = 100;
  /**
   * The redo ring holds at most 10 entries, far fewer than undo.
   */
  public static
    final int REDOLIST_LENGTH = 10;

  /**
   * Each ring is valid from begin to end inclusive, wrapping past the end of the array; end -1
   * means empty.
   */
  protected UndoableCmd[]   _undoables = new UndoableCmd[ UNDOLIST_LENGTH ];    // circular elements
  protected RedoableCmd[]   _redoables = new RedoableCmd[ REDOLIST_LENGTH ];    // - begin <= end: used elements are those between begin & end
  protected int             _undobegin = 0;
  protected int             _undoend = -1;
  protected int             _redobegin = 0;
  protected int             _redoend = -1;
  protected Vector          _listeners = new Vector(  );                // the listeners to inform
}
