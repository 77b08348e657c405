package de.daltalia.ki.util.rectangular.event;

/**
 * Column and row go to the base constructor in (col, row) order. The added object is stored there
 * and read back through getObject().
 */
public class RectangularMapObjectAddedEvent extends AbstractRectangularMapObjectEvent {

	/**
	 * Construct rectangular object inserted event.
	 * 
	 * @param source
	 *          object on which the event initially occurred
	 * @param addedObject
	 *          the object that was added. Cant' be null
	 * @param col
	 * @param row
	 */
	public RectangularMapObjectAddedEvent(Object source, Object addedObject, int col, int row) {
		super(source, addedObject,col, row);
	}
	
	/**
	 * 
	 * @return The object which was added. Can't be null
	 */
	public Object getAddedObject(){
		return getObject();
	}

}
