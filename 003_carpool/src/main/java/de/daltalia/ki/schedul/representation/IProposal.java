package de.daltalia.ki.schedul.representation;

import de.daltalia.ki.util.name.INamed;

import java.util.ArrayList;

/**
 * Proposes the candidate supply objects for a demand object.
 */
public interface IProposal extends INamed {

	/**
	 * @return the candidate supply objects for the demand object
	 */
	ArrayList makeProposal(IDemandObject demandObject, IAssignmentProblem problem);

	/**
	 * A proposal starts active in AbstractProposal.
	 */
	boolean isActive();

	void setActive(boolean active);

	/**
	 * StandardProposal carries only the active flag over to the new instance.
	 */
	IProposal cloneProposal();
}
