/*
 * Penalises a teacher who drives their own demand while the opposite drive of that demand is
 * unassigned. The penalty weight is a static value, 2 * 64 = 128 by default, shared across
 * instances and reported by getViolationValue only while the static isActive flag is true.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

public class RestrictionNoNewCar extends AbstractRestriction
{
	public static boolean isActive = false;

	private static int violationValue = 2 * 64;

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
		return "NewCar-Test";
	}

	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand)
	{

		// Both values are read before isAssigned is checked, so every demand passed in must be a
		// DemandObjectDrive even when it is unassigned.
		Teacher demandTeacher = ((DemandObjectDrive) demand).getTeacher();
		Teacher demandDriver = ((DemandObjectDrive) demand).getDriver();

		// Lehrer faehrt selbst, seine Gegenfahrt ist aber nicht zugeordnet
		if (demand.isAssigned() && (demandDriver != null) && demandTeacher.equals(((DemandObjectDrive) demand).getDriver())
				&& !(((DemandObjectDrive) demand).getOppositeDrive().isAssigned()))
			return new ViolationOfARestriction(demand, this, violationValue, 100, "Violation No New Car");

		// Reached when the demand is unassigned, has no driver, is driven by someone else, or its
		// opposite drive is already assigned.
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
