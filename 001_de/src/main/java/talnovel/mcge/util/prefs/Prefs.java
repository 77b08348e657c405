package talnovel.mcge.util.prefs;

import java.awt.Color;

import junit.framework.Assert;

import talnovel.mcge.fig.IFigLayered;

/**
 * Display preferences for the canvas and figures; each setter tells the single listener, unless
 * firing is switched off.
 */
public class Prefs
  implements Cloneable
{
  /**
   * Add a non-null preference changed listener to receive change events.<br>
   * The container must free the link between the preferenec changed and this listener
   * before using this <code>addPrefChangedListener</code> method again.
   * @param listener the listener to add.
   */
  public void addPrefChangedListener( final PrefChangedListener listener ) {
    // Only one listener is held; a second add replaces the first, and the check catches this only
    // when assertions are on.
    if ( Assert.ASSERTION_ON ) {
      Assert.assertNull( _listener );
    }
    _listener  = listener;
  }

  /**
   * May a preference change event occurs?
   * @return <code>true</code> if a preference change event can occur.
   * @see talnovel.mcge.util.prefs.Prefs#setFire(boolean)
   */
  protected boolean canFire(  ) {
    return _sendevents;
  }

  /**
   * Returns a clone of these preferences (some objects are shared, such as non-primitive types).
   */
  public Object clone(  ) throws CloneNotSupportedException {
    // Shallow copy: the clone shares the listener and the color objects.
    Prefs clone;

    clone = (Prefs)super.clone(  );
    return clone;
  }

  /**
   * Copies the <code>prefs</code> object into this object.
   */
  public void clone( final Prefs prefs ) {
    // Firing is off while the values are copied so listeners are not called once per property.
    setFire( false );     // don't fire because each change would trigger a big redraw of the canvas. So we prefer use only one fire by regrouping all the changes in a prefs.

    setForegroundColor(              prefs.getForegroundColor(             ) );
    setFigForegroundColor(           prefs.getFigForegroundColor(          ) );
    setFigBackgroundColor(           prefs.getFigBackgroundColor(          ) );
    setLockedFigForegroundColor(     prefs.getLockedFigForegroundColor(    ) );
    setLockedFigBackgroundColor(     prefs.getLockedFigBackgroundColor(    ) );
    setShadowColor(                  prefs.getShadowColor(                 ) );
    setHandleSize(                   prefs.getHandleSize(                  ) );
    setHandleColor(                  prefs.getHandleColor(                 ) );
    setPseudoHandleColor(            prefs.getPseudoHandleColor(           ) );
    setLockedHandleColor(            prefs.getLockedHandleColor(           ) );
    setActivePortColor(              prefs.getActivePortColor(             ) );
    setFigEdgeColor(                 prefs.getFigEdgeColor(                ) );

    // Firing is turned back on before the background is set, so the copy ends with a single
    // background change event to the listener, whatever else changed.
    setFire( true );
    setBackgroundColor(              prefs.getBackgroundColor(             ) );
  }

  /**
   * Fire a preference changed notification to the user preference changed listener (if allowed to do so - see setFire()).
   * @param prefname name of the changed preference.
   * @param type type of the changed preference (<code>PrefChangedEvent.GUI</code> for visual preferences)
   * @param newvalue new value of the preference.
   * @param oldvalue old value of the preference.
   */
  protected void firePrefChanged( final String prefname, final int type, final Object newvalue, final Object oldvalue ) {
    // With no listener or firing disabled the change is applied silently and no event is built.
    if ( ( _listener != null ) && _sendevents ) {
      _listener.prefChanged( new PrefChangedEvent( prefname, type, newvalue, oldvalue ) );
    }
  }

  /**
   * The color to use when drawing an active port (that is a port that allow an edge end connection for a figure).
   */
  public Color getActivePortColor(  ) {
    return _activeportcolor;
  }

  /**
   * Gets the background color of the canvas.
   */
  public Color getBackgroundColor(  ) {
    // Locks on the current color object, which the setter replaces, so two threads may hold
    // different locks.
    synchronized( _bgcolor ) {
      return _bgcolor;
    }
  }

  /**
   * Gets the color used to fill figures for which no specific color has been set.<br>
   * This can be overriden by using your own implementations of figures.
   */
  public Color getFigBackgroundColor(  ) {
    return _figbgcolor;
  }

  /**
   * For a figure, get the background color to use, taking into account specific figure's properties.<br>
   * No check is made on the type of <code>figure</code>, it must be non null.
   * @see talnovel.mcge.util.prefs.Prefs#getFigBackgroundColor() (and other color getters)
   */
  public Color getFigBackgroundColorFor( final IFigLayered figure ) {
    // Locked figures take the locked palette; figure must not be null.
    return figure.isLocked(  ) ? getLockedFigBackgroundColor(  ) : getFigBackgroundColor(  );
  }

  /**
   * Gets the color used to draw edges for all the figures (unless you have overriden them with your own implementations).
   */
  public Color getFigEdgeColor(  ) {
    return _figedgecolor;
  }

  /**
   * Gets the color used to draw (draw operations) figures for which no specific color has been set.<br>
   * This can be overriden by using your own implementations of figures.
   */
  public Color getFigForegroundColor(  ) {
    return _figfgcolor;
  }

  /**
   * For a figure, get the foreground color (edges) to use, taking into account specific figure's properties.<br>
   * No check is made on the type of <code>figure</code>, it must be non null.
   * @see talnovel.mcge.util.prefs.Prefs#getFigForegroundColor() (and other color getters)
   */
  public Color getFigForegroundColorFor( final IFigLayered figure ) {
    return figure.isLocked(  ) ? getLockedFigForegroundColor(  ) : getFigForegroundColor(  );
  }

  /**
   * Gets the default canvas drawing color.
   */
  public Color getForegroundColor(  ) {
    synchronized( _fgcolor ) {
      return _fgcolor;
    }
  }

  /**
   * Gets the color to use for handles drawing.
   * @return the handle color.
   */
  public Color getHandleColor(  ) {
    return _handlecolor;
  }

  /**
   * For a figure, get the handle color to use, taking into account specific figure's properties.<br>
   * No check is made on the type of <code>figure</code>, it must be non null.
   * @see talnovel.mcge.util.prefs.Prefs#getHandleColor() (and other color getters)
   */
  public Color getHandleColorFor( final IFigLayered figure ) {
    return figure.isLocked(  ) ? getLockedHandleColor(  ) : getHandleColor(  );
  }

  /**
   * Gets the handle size. This is the size a handle will have when drawn.
   */
  public int getHandleSize(  ) {
    return _handlesize;
  }

  /**
   * Gets the background color for a locked figure. When a figure is locked, its background is using this color.
   */
  public Color getLockedFigBackgroundColor(  ) {
    return _lockfigbgcolor;
  }

  /**
   * Gets the foreground color for a locked figure. When a figure is locked, its foreground is using this color.
   */
  public Color getLockedFigForegroundColor(  ) {
    return _lockfigfgcolor;
  }

  /**
   * Gets the color to use for handles drawing of locked figures.
   * @return the handle color.
   */
  public Color getLockedHandleColor(  ) {
    return _lockhandlecolor;
  }

  /**
   * Gets the color to use for pseudo handles (drawing).
   */
  public Color getPseudoHandleColor(  ) {
    return _pseudohandlecolor;
  }

  /**
   * Gets the color to use to draw figures shadow.
   */
  public Color getShadowColor(  ) {
    return _shadowcolor;
  }

  /**
   * Remove a preference changed listener (must be the listener given by <code>addPrefChangedListener()</code>)
   * @param listener the listener to remove.
   */
  public void removePrefChangedListener( final PrefChangedListener listener ) {
    // Unlike add, this check runs whether or not assertions are on, so a mismatched listener
    // throws.
    Assert.assertSame( listener, _listener );
    _listener  = null;
  }

  /**
   * The color to use when drawing an active port (that is a port that allow an edge end connection for a figure).
   */
  public void setActivePortColor( final Color color ) {
    final Color  oldvalue  = _activeportcolor;

    _activeportcolor  = color;
    firePrefChanged( "color_activeport", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Sets the background color of the canvas, so that figures not using a specific color will use this color for filling.
   */
  public void setBackgroundColor( final Color color ) {
    // The listener is called while the old color's monitor is held.
    synchronized( _bgcolor ) {
      final Color  oldvalue  = _bgcolor;

      _bgcolor  = color;
      firePrefChanged( "color_background", PrefChangedEvent.GUI, color, oldvalue  );
    }
  }

  /**
   * Sets the color used to fill figures for which no specific color has been set.<br>
   * This can be overriden by using your own implementations of figures.
   */
  public void setFigBackgroundColor( final Color color ) {
    final Color  oldvalue  = _figbgcolor;

    _figbgcolor  = color;
    firePrefChanged( "color_background_figure", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Sets the color used to draw edges for all the figures (unless you have overriden them with your own implementations).
   */
  public void setFigEdgeColor( final Color color ) {
    final Color  oldvalue  = _figedgecolor;

    _figedgecolor  = color;
    firePrefChanged( "color_edge_figure", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Sets the color used to draw (draw operations) figures for which no specific color has been set.<br>
   * This can be overriden by using your own implementations of figures.
   */
  public void setFigForegroundColor( final Color color ) {
    final Color  oldvalue  = _figfgcolor;

    _figfgcolor  = color;
    firePrefChanged( "color_foreground_figure", PrefChangedEvent.GUI, color, oldvalue );
  }

  protected void setFire( final boolean fire ) {
    _sendevents  = fire;
  }

  /**
   * Sets the default canvas drawing color. This color is used to draw the lines and other elements that have no other specific color.
   */
  public void setForegroundColor( final Color color ) {
    final Color  oldvalue  = _fgcolor;

    _fgcolor  = color;
    firePrefChanged( "color_foreground", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Sets the color to use for handles drawing.
   * @see talnovel.mcge.util.prefs.Prefs#getHandleColor() (and others color getters)
   */
  public void setHandleColor( final Color color ) {
    final Color  oldvalue  = _handlecolor;

    _handlecolor  = color;
    firePrefChanged( "color_handle", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Sets the handle size. This is the size a handle will have when drawn.
   * @param size the handle size.
   */
  public void setHandleSize( final int size ) {
    // The int size is boxed so it can travel in the event's Object fields.
    final Integer  oldvalue  = new Integer( _handlesize );

    _handlesize  = size;
    firePrefChanged( "size_handle", PrefChangedEvent.GUI, new Integer( size ), oldvalue );
  }

  /**
   * Sets the background color for a locked figure. When a figure is locked, its background will use this color.
   */
  public void setLockedFigBackgroundColor( final Color color ) {
    final Color  oldvalue  = _lockfigbgcolor;

    _lockfigbgcolor  = color;
    firePrefChanged( "color_background_lockedfigure", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Sets the foreground color for a locked figure. When a figure is locked, its foreground will use this color.
   */
  public void setLockedFigForegroundColor( final Color color ) {
    final Color  oldvalue  = _lockfigfgcolor;

    _lockfigfgcolor  = color;
    firePrefChanged( "color_foreground_lockedfigure", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Sets the color to use for handles drawing of locked figures.<br>
   * A figure is locked when you don't want it be moved or scaled.
   */
  public void setLockedHandleColor( final Color color ) {
    final Color  oldvalue  = _lockhandlecolor;

    _lockhandlecolor  = color;
    firePrefChanged( "color_lockedhandle", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Sets the color to use for pseudo handles (drawing).
   */
  public void setPseudoHandleColor( final Color color ) {
    final Color  oldvalue  = _pseudohandlecolor;

    _pseudohandlecolor  = color;
    firePrefChanged( "color_pseudohandle", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Sets the color to use to draw figures shadow. Ex: The shadow you use when a figure is selected.
   */
  public void setShadowColor( final Color color ) {
    final Color  oldvalue  = _shadowcolor;

    _shadowcolor  = color;
    firePrefChanged( "color_shadow", PrefChangedEvent.GUI, color, oldvalue );
  }

  /**
   * Defaults in effect until a setter or clone(Prefs) changes them.
   */
  protected Color    _bgcolor         = Color.lightGray;
  protected Color    _fgcolor         = Color.gray;
  protected Color    _figedgecolor    = Color.black;
  protected Color    _figbgcolor      = Color.white;
  protected Color    _figfgcolor      = Color.black;
  protected Color    _lockfigbgcolor  = Color.white;
  protected Color    _lockfigfgcolor  = Color.gray;
  protected Color    _shadowcolor     = Color.gray;
  protected int      _handlesize      = 6;
  protected Color    _handlecolor      = Color.blue.darker(  );
  protected Color    _pseudohandlecolor  = Color.green;
  protected Color    _lockhandlecolor  = Color.cyan;
  protected Color    _activeportcolor  = Color.green.darker(  ).darker(  );

  protected PrefChangedListener  _listener;  // the listener to fire events to (if _sendevents is set to true)
  /**
   * Private, so subclasses go through canFire and setFire.
   */
  private boolean  _sendevents = true;   // can send preference changed events ?
}
