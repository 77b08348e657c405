package de.daltalia.ki.util.rectangular.event;

import java.util.EventObject;

/**
 * An event describing a change in a {@link IRectangularMap}.
 * 
 */
public class RectangularMapChangedEvent extends EventObject {

  /** Indicates that the map was changed. The position of the map was not changed. */
  public static final int MAP_CHANGED      = 0;

  /**
   * Indicates that the position of the map was changed, however the elements of the map are still
   * the same.
   */
  public static final int POSITION_CHANGED = 1;

  /** The current type of this event */
  private final int       type;

  /**
   * Both stay -1 for events built by the one-argument constructor. So -1 means "no known
   * position", not a real cell.
   */
  private final int         row              ;
  private final int         col              ;
    
  /**
   * Constructs an event object. This event with an unknown position of the map and the type
   * {@link #MAP_CHANGED}
   * 
   * @param source
   *          object on which the event initially occurred
   */
  public RectangularMapChangedEvent(Object source) {
    // -1 marks an unknown position. Listeners should check getType() before relying on getRow() or
    // getCol().
    this(source, -1, -1,MAP_CHANGED);
  }

  /**
   * Constructs an event object. This event with a given position of the map and the type
   * {@link #POSITION_CHANGED}.
   * 
   * @param source
   *          object on which the event initially occurred
   * @param aCol
   *          the column of the new position
   * @param aRow
   *          the row of the new position
   */
  public RectangularMapChangedEvent(Object source, int aCol, int aRow) {
    this( source, aCol, aRow, POSITION_CHANGED);
  }

  /** Internal helper constructor for the public constructors with a fixed type. */
  protected RectangularMapChangedEvent(Object source, int aCol, int aRow , int aType) {
    super(source);
    this.type = aType;
    this.row = aRow;
    this.col = aCol;        
  }
  
  public final int getCol() {
  	return col;
  }
  
  public final int getRow() {
  	return row;
  }


  public final int getType() {
    return type;
  }

}
