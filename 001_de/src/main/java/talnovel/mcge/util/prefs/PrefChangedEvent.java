package talnovel.mcge.util.prefs;

/**
 * Event Fired when a preference is changed.
 */
public class PrefChangedEvent
{
  /**
   * Carries old and new values as Objects; their type depends on the preference named.
   */
  public PrefChangedEvent( final String prefname, final int type, final Object newvalue, final Object oldvalue ) {
    prefName  = prefname;
    prefType  = type;
    newValue  = newvalue;
    oldValue  = oldvalue;
  }

  /**
   * Returns <code>true</code> if the event has been consumed.
   */
  public boolean isConsumed(  ) {
    return _consumed;
  }

  /**
   * Consumes this event (means it has been handled, don't handle it later).
   */
  public void consume(  ) {
    // Lets one handler mark the event handled so later handlers can skip it.
    _consumed = true;
  }

  /**
   * Indicates that a GUI representation of the preference has changed.
   */
  public static int GUI = 0;

  /**
   * Name of the wanted preference.
   */
  public final String prefName;

  /**
   * Type of the wanted preference (e.g. whether preference has GUI changes - such as colors).
   */
  public final int prefType;

  /**
   * This property may be of any type and not only a color (this depends on what kind of preference has been changed).
   */
  public final Object newValue;
  /**
   * This property may be of any type and not only a color (this depends on what kind of preference has been changed).
   */
  public final Object oldValue;

  protected boolean _consumed = false;
}
