/*
 * Rejects, with the fixed value 10000, an assigned drive demand whose supply object carries more
 * passengers in the demand's direction than its driver's car size. It also supplies a
 * ConflictEvaluatorPassengerCount.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

public class RestrictionPassengerCount extends AbstractRestriction
{

	public IConflictEvaluator getConflictEvaluator()
	{
		return new ConflictEvaluatorPassengerCount();
	}

	public String getVerbalisation()
	{
		return null;
	}

	public String getName()
	{
		return "PassengerCount-Test";
	}

	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand)
	{
		// Here the limit is the car size itself and the comparison is strict: with a car size of
		// 4, a count of 4 passes and 5 violates. Both the driver and the count come from the
		// assigned SupplyObjectDrive.
		if (demand.isAssigned()
				&& (((DemandObjectDrive) demand).getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL)
				&& ((SupplyObjectDrive) demand.getAssignedObject()).getDriver() != null
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getPassengersToSchoolCount()
						> ((SupplyObjectDrive) demand.getAssignedObject()).getDriver().getCarSize()))
			return new ViolationOfARestriction(demand, this, 10000, 100, "zu viele Mitfahrer");
		// This is the homeward counterpart; the null-driver check keeps getCarSize from being
		// called on a missing driver.
		if (demand.isAssigned() && (((DemandObjectDrive) demand).getDirection() == DemandObjectDrive.DIRECTION_TO_HOME)
				&& ((SupplyObjectDrive) demand.getAssignedObject()).getDriver() != null
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getPassengersToHomeCount()
						> ((SupplyObjectDrive) demand.getAssignedObject()).getDriver().getCarSize()))
			return new ViolationOfARestriction(demand, this, 10000, 100, "zu viele Mitfahrer");
		return null;

	}
}
