package de.daltalia.ki.util.rectangular.event;

import java.util.EventListener;

/**
 * A listener for {@link de.daltalia.ki.util.rectangular.IRectangularMap} and there changes.
 * 
 */
public interface RectangularMapObjectAddedListener extends EventListener{

	/**
	 *  An object was added to an {@link de.daltalia.ki.util.rectangular.IRectangularMap}.
	 *  
	 * @param event event describing this change
	 */
	public void objectAdded(RectangularMapObjectAddedEvent event);
}
