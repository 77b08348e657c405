/*
 * Flags any assigned drive demand whose driver is null, with the fixed value 10000; unassigned
 * demands and demands that have a driver return null.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

public class RestrictionNoDriver extends AbstractRestriction
{

	public IConflictEvaluator getConflictEvaluator()
	{
		return null;
	}

	public String getVerbalisation()
	{
		return null;
	}

	public String getName()
	{
		return "NoDriver-Test";
	}

	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand)
	{
		// The && short-circuits, so the cast and getDriver are reached only for assigned demands;
		// the demand must be a DemandObjectDrive.
		if (demand.isAssigned() && (((DemandObjectDrive) demand).getDriver() == null))
			return new ViolationOfARestriction(demand, this, 10000, 100, "kein Fahrer vorhanden");
		return null;

	}

}
