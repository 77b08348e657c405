/*
 * Penalises an assigned demand that the teacher drives themselves on a day for which
 * getPreferDrive is false, and supplies a ConflictEvaluatorDriveCount. The weight, 64 by default,
 * is static and shared. getViolationValue returns 0 while the static isActive flag is false,
 * though test itself does not consult the flag.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

public class RestrictionPrefDriveDay extends AbstractRestriction
{
	public static boolean isActive = true;

	private static int violationValue = 64;

	public IConflictEvaluator getConflictEvaluator()
	{
		return new ConflictEvaluatorDriveCount();
	}

	public String getVerbalisation()
	{
		return null;
	}

	public String getName()
	{
		return "PrefDriveDay-Test";
	}

	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand)
	{

		// The teacher's own drive demand is penalised when they drive on a day they prefer not to.
		// Only assigned demands count.
		if (demand.isAssigned() && ((DemandObjectDrive) demand).getTeacher().equals(((DemandObjectDrive) demand).getDriver())
				&& !((DemandObjectDrive) demand).getTeacher().getPreferDrive(((DemandObjectDrive) demand).getDay()))
			return new ViolationOfARestriction(demand, this, violationValue, 100, "Lehrer will nicht fahren");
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

	/**
	 * setViolationValue stores the value even while the flag is off, so switching isActive back on
	 * restores it; until then this getter masks it with 0.
	 */
	public static int getViolationValue()
	{
		if (!isActive)
			return 0;
		return violationValue;
	}
}
