package talnovel.mcge.sel;

import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.functions.IPredicateFunction;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import talnovel.mcge.cmd.Cmd;
import talnovel.mcge.core.JGraph;
import talnovel.mcge.fig.IFigLayered;

/**
 * Vector-backed selection; a figure's own selected flag is kept in step with membership by addFig,
 * removeFig and deselectAll.
 */
public class SelectionImpl implements Selection
{
  /**
   * Creates the selection.
   */
  public SelectionImpl( final JGraph g ) {
    setGraph( g );
  }

  /**
   * Gets the graph for which this selection is created.
   */
  public JGraph getGraph(  ) {
    return _graph;
  }

  /**
   * Sets the graph for which this selection is created.<br>
   * No check whatsoever will be performed on the new graph that is to set.
   */
  public void setGraph( final JGraph graph ) {
    _graph = graph;
  }

  /**
   * Adds a (Cmd type) command to inform of selection's change.<br>
   * No check is performed to know if the <code>cmd</code> parameter is a Cmd.<br>
   * Note that if a cmd is already registred more than once, then it will be informed more than once...
   */
  public void addCmdToInform( final Cmd cmd ) {
    // Duplicates are not filtered, so a command added twice gets updateEnabled twice per change.
    _cmdToInform.addElement( cmd );
  }

  /**
   * Add a Figure to the selection (only if not already present).
   */
  public void addFig( final IFigLayered s ) {
    // Adding a figure that is already selected neither sets its flag again nor informs commands.
    if ( _selections.contains( s ) ) {
      return;
    }
    _selections.addElement( s );
    s.setSelected( true );
    informCmd(  );
  }

  /**
   * Calls <code>cleanUp()</code> on each figures.
   */
  public void cleanUp(  ) {
    for ( Iterator it = getAllFigs(  ); it.hasNext(  ); ) {
      IFigLayered f = (IFigLayered)it.next(  );
      f.cleanUp(  );
    }
  }

  /**
   * Is the wanted fig selected?
   * @return true if the fig in argument is selected.
   */
  public boolean contains( final IFigLayered fig ) {
    return _selections.contains( fig );
  }


  /**
   * Deselect a Figure (remove it from the selection).<br>
   * Warning: this method is possibly overridden by subclasses.
   */
  public void deselect( final IFigLayered figure ) {
    removeFig( figure );
  }

  /**
   * Remove all the Figures of the selection.
   */
  public void deselectAll(  ) {
    // Notification is muted during the loop and then restored to the caller's setting, so a nested
    // batch stays silent until its outer batch ends.
    final boolean inform = isCmdInform(  );

    setCmdInform( false );
    for ( Iterator it = getAllFigs(  ); it.hasNext(  ); ) {
      IFigLayered figure = (IFigLayered)it.next(  );
      figure.setSelected( false );
    }
    // Clearing after the loop keeps the iterator valid while flags are reset.
    _selections.clear(  );
    setCmdInform( inform );
    informCmd(  );
  }

  /**
   * Gets all the Figures contained in the selection.
   */
  public Iterator getAllFigs(  ) {
    return _selections.iterator(  );
  }

  /**
   * Gets the bounds of the selection.
   */
  public Rectangle getBounds(  ) {
    Rectangle r = null;

    for ( Iterator it = getAllFigs(  ); it.hasNext(  ); ) {
      IFigLayered figure = (IFigLayered)it.next(  );
      // The first figure's bounds seed the union, so the result never includes the origin unless a
      // figure does.
      if ( r == null ) {
        r = figure.getBounds(  );
      } else {
        r = r.union( figure.getBounds(  ) );
      }
    }
    // An empty selection yields an empty rectangle at the origin rather than null.
    return ( r == null ) ? ( new Rectangle(  ) ) : r;
  }

  /**
   * Gets only the locked figures.
   * @return the Iterator for the locked Figures.
   */
  public Iterator getLockedFigs(  ) {
    final Iterator it = getAllFigs(  );

    // Filters lazily over the live selection, so the result reflects membership at iteration time.
    return CollectionsHelper.select( it, new IPredicateFunction(  ) {
        public boolean isElementOk( Object anObject ) {
          return ( (IFigLayered)anObject ).isLocked(  );
        }
    } );
  }

  /**
   * Gets only the unlocked figures.
   * @return the Iterator for the unlocked Figures.
   */
  public Iterator getUnlockedFigs(  ) {
    final Iterator it = getAllFigs(  );

    return CollectionsHelper.select( it, new IPredicateFunction(  ) {
        public boolean isElementOk( Object anObject ) {
          return !( (IFigLayered)anObject ).isLocked(  );
        }
    } );
  }

  /**
   * Tell the registered commands to inform (or not according to <code>isCmdInform()</code>)<br>
   * of a selection's change.
   */
  public void informCmd(  ) {
    if ( isCmdInform(  ) ) {
      for ( Enumeration enumeration = _cmdToInform.elements(  );
            enumeration.hasMoreElements(  ); ) {
        ( (Cmd)enumeration.nextElement(  ) ).updateEnabled(  );
      }
    }
  }

  /**
   * Will the registered commands be informed of selection's change?
   */
  public boolean isCmdInform(  ) {
    return _informCmd;
  }

  /**
   * Returns the number of locked figures contained in the selection.
   */
  public int lockedSize(  ) {
    // Walks the whole filtered iterator, so the cost grows with the selection size.
    return CollectionsHelper.size( getLockedFigs(  ) );  //XXX: use of CollectionsHelper
  }

  /**
   * Removes a (Cmd type) command to inform of selection's change.<br>
   * No check is performed to know if the <code>cmd</code> parameter is a Cmd.
   */
  public void removeCmdToInform( final Cmd cmd ) {
    _cmdToInform.removeElement( cmd );
  }

  /**
   * Remove a Figure from the selection (only if already present).
   */
  public void removeFig( final IFigLayered s ) {
    // Removing a figure that is not selected leaves its flag untouched and informs nobody.
    if ( !_selections.contains( s ) ) {
      return;
    }
    _selections.removeElement( s );
    s.setSelected( false );
    informCmd(  );
  }

  /**
   * Add several Figures to the selection. Actually calls <code>addFig()</code> for each Figure.
   * @see talnovel.mcge.sel.SelectionImpl#addFig(talnovel.mcge.fig.IFigLayered)
   */
  public void select( final Iterator figs ) {
    // Commands are informed once after all figures are added instead of once per figure.
    final boolean inform = isCmdInform(  );

    setCmdInform( false );
    while ( figs.hasNext(  ) ) {
      IFigLayered fig = (IFigLayered)figs.next(  );
      addFig( fig );
    }
    // informCmd does nothing here if the caller had notification off.
    setCmdInform( inform );
    informCmd(  );
  }

  /**
   * Select a Figure (do not deselect others).
   */
  public void select( final IFigLayered figure ) {
    addFig( figure );
  }

  /**
   * Sets whether the registered commands are informed of selection's change.
   * This method is to be used when embedding a selection in a command.
   * @return the previous value.
   */
  public boolean setCmdInform( final boolean inform ) {
    final boolean oldInform = _informCmd;

    _informCmd = inform;
    return oldInform;
  }

  /**
   * Returns the number of figures contained in the selection.
   */
  public int size(  ) {
    return _selections.size(  );
  }

  /**
   * Toggle multiple Figures into the selection.<br>
   * Actually calls toggle(IFigLayered) for each Figure.
   * @see talnovel.mcge.sel.SelectionImpl#toggle(talnovel.mcge.fig.IFigLayered)
   */
  public void toggle( final Iterator figs ) {
    final boolean inform = isCmdInform(  );

    // Notification stays off while each figure is toggled and is sent once at the end.
    setCmdInform( false );
    while ( figs.hasNext(  ) ) {
      toggle( (IFigLayered)figs.next(  ) );
    }
    setCmdInform( inform );
    informCmd(  );
  }

  /**
   * Toggle a Figure into the selection (if the Figure was contained then remove it, if not then add it).
   */
  public void toggle( final IFigLayered figure ) {
    // Relies on the figure's own selected flag rather than membership; if the two disagree,
    // toggling may not change the selection.
    if ( figure.isSelected(  ) ) {
      deselect( figure );
    } else {
      select( figure );
    }
  }

  /**
   * Returns the number of unlocked figures contained in the selection.
   */
  public int unlockedSize(  ) {
    return CollectionsHelper.size( getUnlockedFigs(  ) );  //XXX: use of CollectionsHelper
  }

  /**
   * Returns the figures.<br>
   * Warning: this method is to be used with care, it is rather used for subclasses.
   */
  protected Vector getFigs(  ) {
    // Returns the live backing Vector; changes made through it skip the selected flags and command
    // notification.
    return _selections;
  }

  protected Vector   _selections = new Vector(  );
  protected Vector   _cmdToInform = new Vector(  );  // a Vector of Cmd controllers (Cmd type, to inform of selection's change)
  protected boolean  _informCmd = true;  // inform cmd only if activated
  protected JGraph   _graph;
}
