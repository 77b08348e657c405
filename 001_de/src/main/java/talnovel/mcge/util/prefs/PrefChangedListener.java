package talnovel.mcge.util.prefs;

/**
 * Receives changes from Prefs, which holds at most one listener at a time.
 */
public
  interface PrefChangedListener
{
  /**
   * A preference has changed (e.g. new background color).
   */
  public
    void              prefChanged( final PrefChangedEvent event );

}
