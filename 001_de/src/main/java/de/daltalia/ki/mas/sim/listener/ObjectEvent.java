package de.daltalia.ki.mas.sim.listener;

import de.daltalia.ki.mas.entity.object.IObject;

import java.util.EventObject;

/**
 * An event of an object of a simulation, e.g. the start or end of its update.
 */
public class ObjectEvent extends EventObject {

	public ObjectEvent(IObject object) {
		super(object);
	}

	/**
	 * The constructor only takes an IObject, so this cast of the source holds.
	 */
	public IObject getObject() {
		return (IObject) getSource();
	}
}
