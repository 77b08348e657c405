/*
 * Declares the operations on a set of layered figures: adding, removing and toggling members,
 * listing them all or split by lock state, computing their joint bounds, and informing registered
 * commands when the set changes.
 */
package talnovel.mcge.sel;

import java.awt.Rectangle;
import java.util.Iterator;

import talnovel.mcge.cmd.Cmd;
import talnovel.mcge.fig.IFigLayered;

public
  interface Selection
{
  public
    void              addCmdToInform( final Cmd cmd );

  public
    void              addFig( final IFigLayered fig );

  public
    boolean           contains( final IFigLayered fig );

  public
    void              deselect( final IFigLayered fig );

  public
    void              deselectAll(  );

  public
    Iterator          getAllFigs(  );

  public
    Rectangle         getBounds(  );

  public
    Iterator          getLockedFigs(  );

  public
    Iterator          getUnlockedFigs(  );

  public
    void              informCmd(  );

  public
    int               lockedSize(  );

  public
    void              removeFig( final IFigLayered fig );

  public
    void              select( final Iterator figs );

  public
    void              select( final IFigLayered fig );

  /**
   * Returns the previous flag, so a caller can switch informing off around a batch of changes and
   * then restore it, as SelectionImpl does in its Iterator forms of select and toggle.
   */
  public
    boolean           setCmdInform( final boolean inform );

  public
    int               size(  );

  public
    void              toggle( final Iterator figs );

  public
    void              toggle( final IFigLayered fig );

  public
    int               unlockedSize(  );

}
