package de.daltalia.ki.schedul.representation;

import java.util.ArrayList;

/**
 * A proposal that works on the demand and supply objects of the problem; by default every
 * supply object is a candidate. Subclasses narrow the candidates in
 * {@link #makeProposal(IDemandObject, ArrayList, ArrayList)}.
 */
public class StandardProposal extends AbstractProposal {

	public ArrayList makeProposal(IDemandObject demandObject, IAssignmentProblem problem) {
		return makeProposal(demandObject, problem.getAllDemandObjects(), problem.getAllSupplyObjects());
	}

	/**
	 * @param demandObject the demand object to find supply objects for
	 * @param demanders all demand objects of the problem
	 * @param suppliers all supply objects of the problem
	 * @return the candidate supply objects
	 */
	public ArrayList makeProposal(IDemandObject demandObject, ArrayList demanders, ArrayList suppliers) {
		// Copies the list, so callers may change the result without touching the problem's supply
		// list. A null list fails here.
		return new ArrayList(suppliers);
	}

	public IProposal cloneProposal() {
		StandardProposal myClone = new StandardProposal();
		// Only the active flag carries over; there is no other state here.
		myClone.setActive(isActive());
		return myClone;
	}

	public String getName() {
		// A fixed name, the same for every instance.
		return "Standard-proposal";
	}
}
