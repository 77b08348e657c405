package de.daltalia.ki.schedul.representation;

import de.daltalia.ki.util.name.INamed;

import java.util.ArrayList;

/**
 * An object of an assignment problem that demands a supply object.
 */
public interface IDemandObject extends INamed {

	/**
	 * Assigns this demand object to the given supply object, which is notified.
	 */
	void assign(ISupplyObject supplyObject);

	/**
	 * Releases the assigned supply object (which is notified); does nothing if unassigned.
	 */
	void unassign();

	/**
	 * True after assign and false again after unassign, as the assign and unassign contracts
	 * describe.
	 */
	boolean isAssigned();

	/**
	 * @return the assigned supply object or null
	 */
	ISupplyObject getAssignedObject();

	/**
	 * @return true if this demand object is bound to a fixed supply object
	 */
	boolean isFixedSupplier();

	/**
	 * @return the fixed supply object or null
	 */
	ISupplyObject getFixedSupplier();

	/**
	 * @return the last proposal list kept for this demand object, or null
	 */
	ArrayList getProposals();

	/**
	 * Sets the list that getProposals hands back as the last proposal list.
	 */
	void setProposals(ArrayList proposals);
}
