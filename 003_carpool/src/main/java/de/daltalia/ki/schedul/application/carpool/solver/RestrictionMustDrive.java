/*
 * Flags an assigned drive demand whose teacher must drive on that demand's day but whose assigned
 * supply object has a different driver. The demand must be a DemandObjectDrive and its assigned
 * object a SupplyObjectDrive, or the casts throw.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

public class RestrictionMustDrive extends AbstractRestriction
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
		return "MustDrive-Test";
	}

	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand)
	{
		// isAssigned is checked first, so the assigned object is only cast when one exists;
		// mustDrive is asked with the demand's own day, and the fixed value 10000 is passed as the
		// third argument.
		if (demand.isAssigned() && ((DemandObjectDrive) demand).getTeacher().mustDrive(((DemandObjectDrive) demand).getDay())
				&& !(((DemandObjectDrive) demand).getTeacher().equals(((SupplyObjectDrive) demand.getAssignedObject()).getDriver())))
			return new ViolationOfARestriction(demand, this, 10000, 100, "Lehrer muss fahren");
		return null;

	}

}
