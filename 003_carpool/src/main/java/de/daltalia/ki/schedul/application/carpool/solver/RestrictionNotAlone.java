/*
 * Penalises an assigned drive demand when its supply object has exactly one passenger in the
 * demand's direction and the driver's getPrivateDrive value for that day is outside a
 * per-direction exempt set. It also keeps the problem's demand list from the latest test call for
 * getConflictEvaluator to pass to a ConflictEvaluatorNotAlone. The weight is a static value, 128
 * by default, reported by getViolationValue only while the static isActive flag holds.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

import java.util.ArrayList;

public class RestrictionNotAlone extends AbstractRestriction
{
	public static boolean					isActive			= false;

	private static int						violationValue		= 2 * 64;

	/**
	 * This is null until test has run at least once, so a getConflictEvaluator call made earlier
	 * passes null; each test call overwrites it with the problem's current list.
	 */
	private ArrayList						allDemandObjects	= null;

	public IConflictEvaluator getConflictEvaluator()
	{
		return new ConflictEvaluatorNotAlone(allDemandObjects);
	}

	public String getVerbalisation()
	{
		return null;
	}

	public String getName()
	{
		return "NotAlone-Test";
	}

	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand)
	{
		allDemandObjects = assignmentProblem.getAllDemandObjects();
		// For the to-school direction, getPrivateDrive values 3 and 1 exempt the driver. For
		// example, a value of 2 with one passenger yields a violation.
		if (demand.isAssigned()
				&& (((DemandObjectDrive) demand).getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getPassengersToSchoolCount() == 1)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getDriver() != null)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getDriver().getPrivateDrive(((DemandObjectDrive) demand).getDay()) != 3)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getDriver().getPrivateDrive(((DemandObjectDrive) demand).getDay()) != 1))
			return new ViolationOfARestriction(demand, this, violationValue, 100, "kein Mitfahrer");
		// For the homeward direction, the exempt values are 3 and 2 instead, so a value of 1 with
		// one passenger violates here.
		if (demand.isAssigned()
				&& (((DemandObjectDrive) demand).getDirection() == DemandObjectDrive.DIRECTION_TO_HOME)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getPassengersToHomeCount() == 1)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getDriver() != null)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getDriver().getPrivateDrive(((DemandObjectDrive) demand).getDay()) != 3)
				&& (((SupplyObjectDrive) demand.getAssignedObject()).getDriver().getPrivateDrive(((DemandObjectDrive) demand).getDay()) != 2))
			return new ViolationOfARestriction(demand, this, violationValue, 100, "kein Mitfahrer");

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
