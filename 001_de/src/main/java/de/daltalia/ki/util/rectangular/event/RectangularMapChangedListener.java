package de.daltalia.ki.util.rectangular.event;

import java.util.EventListener;

/**
 * A listener for {@link RectangularMapChangedEvent}s.
 * 
 */
public interface RectangularMapChangedListener extends EventListener {

	/**
	 * The map changed to another IRectangularMap i.e. all cell values are maybe different.
	 * 
	 * @param event
	 *          event describing the change
	 */
	public void mapChanged(RectangularMapChangedEvent event);

	/**
	 * The position of the map changed i.e. the offset of one element based at position (0,0) is now
	 * different. All elements however are still the same.
	 * 
	 * @param event
	 *          stores the offset of one element based at (0,0)
	 */
	public void positionChanged(RectangularMapChangedEvent event);
}
