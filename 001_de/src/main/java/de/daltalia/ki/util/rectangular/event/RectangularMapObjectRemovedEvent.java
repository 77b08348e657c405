package de.daltalia.ki.util.rectangular.event;

/**
 * Column and row go to the base constructor in (col, row) order. The removed object is stored
 * there and read back through getObject().
 */
public class RectangularMapObjectRemovedEvent extends AbstractRectangularMapObjectEvent {

	/**
	 * Construct an object remove event.
	 * 
	 * @param source
	 *          object on which the event initially occurred
	 * @param removedObject
	 *          the object that was removed. Can't be null
	 * @param col
	 * @param row
	 */
	public RectangularMapObjectRemovedEvent(Object source, Object removedObject, int col, int row) {
		super(source, removedObject,col, row);
	}
	
	/**
	 * 
	 * @return The object which was removed. Can't be null
	 */
	public Object getRemovedObject(){
		return getObject();
	}

}
