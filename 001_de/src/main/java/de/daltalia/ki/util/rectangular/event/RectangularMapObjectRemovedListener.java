package de.daltalia.ki.util.rectangular.event;

import java.util.EventListener;

/**
 * A listener for {@link de.daltalia.ki.util.rectangular.IRectangularMap} and there changes.
 * 
 */
public interface RectangularMapObjectRemovedListener extends EventListener{

	/**
	 *  An object was removed from an {@link de.daltalia.ki.util.rectangular.IRectangularMap}.
	 *  
	 * @param event event describing this change
	 */
	public void objectRemoved(RectangularMapObjectRemovedEvent event);
}
