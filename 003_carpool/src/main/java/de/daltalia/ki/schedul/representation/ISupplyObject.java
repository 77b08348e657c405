package de.daltalia.ki.schedul.representation;

import de.daltalia.ki.util.name.INamed;

import java.util.ArrayList;

/**
 * An object of an assignment problem that satisfies demand objects.
 */
public interface ISupplyObject extends INamed {

	/**
	 * Called by a demand object that has been assigned to this supply object.
	 */
	void notifyBeingAssigned(IDemandObject demandObject);

	/**
	 * Called by a demand object that leaves this supply object.
	 */
	void notifyBeingUnassigned(IDemandObject demandObject);

	/**
	 * @return the demand objects assigned to this supply object
	 */
	ArrayList getDemanders();
}
