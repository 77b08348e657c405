/*
 * Penalises an assigned drive demand when its supply object's passenger count for the demand's
 * direction equals the driver's car size minus one. The penalty weight lives in a static field
 * shared by every instance. getViolationValue reports it only while the static isActive flag is
 * set, but test uses the stored value regardless of that flag.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

public class RestrictionNoFullHouse extends AbstractRestriction
{

	public static boolean isActive = false;

	private static int violationValue = 16;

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
		return "FullHouse-Test";
	}

	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand)
	{
		// Example: a car size of 4 triggers when the to-school count is exactly 3, while counts of
		// 2 or 4 do not. The driver is read from the demand and the count from its assigned
		// SupplyObjectDrive.
		if (demand.isAssigned() && (((DemandObjectDrive) demand).getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL)
				&& (((DemandObjectDrive) demand).getDriver() != null)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getPassengersToSchoolCount()
						== (((DemandObjectDrive) demand).getDriver().getCarSize() - 1)))
			return new ViolationOfARestriction(demand, this, violationValue, 100, "zu viele Mitfahrer");
		// Same rule for the homeward direction using getPassengersToHomeCount; any other direction
		// value falls through to null.
		if (demand.isAssigned() && (((DemandObjectDrive) demand).getDirection() == DemandObjectDrive.DIRECTION_TO_HOME)
				&& (((DemandObjectDrive) demand).getDriver() != null)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getPassengersToHomeCount()
						== (((DemandObjectDrive) demand).getDriver().getCarSize() - 1)))
			return new ViolationOfARestriction(demand, this, violationValue, 100, "zu viele Mitfahrer");
		return null;

	}

	public boolean isActive()
	{
		return isActive;
	}

	public static void setViolationValue(int newValue)
	{
		violationValue = newValue;
	}

	public static int getViolationValue()
	{
		if (!isActive)
			return 0;
		return violationValue;
	}
}
