/*
 * Penalises an assigned drive demand whose driver is in any of the teacher's preference groups of
 * priority 3, returning at the first such group. Its weight, 16 by default, is a static value
 * shared by all instances. getViolationValue returns it only while the static isActive flag is
 * true, and test uses it regardless.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.PreferenceGroup;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

import java.util.Iterator;
import java.util.Vector;

public class RestrictionPrefWeakNegative extends AbstractRestriction
{

	public static boolean isActive = true;

	private static int violationValue = 16;

	public IConflictEvaluator getConflictEvaluator()
	{
		return new ConflictEvaluatorPreference();
	}

	public String getVerbalisation()
	{
		return null;
	}

	public String getName()
	{
		return "Preference-Test";
	}

	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand)
	{

		// Unassigned demands skip the scan. Groups of any other priority are ignored, so a driver
		// listed only under priority 4 yields no violation here.
		if (demand.isAssigned())
		{
			Teacher driver = ((DemandObjectDrive) demand).getDriver();
			Vector preferences = ((DemandObjectDrive) demand).getTeacher().getPreferences();
			Iterator it = preferences.iterator();
			PreferenceGroup pg;
			while (it.hasNext())
			{
				pg = (PreferenceGroup) it.next();
				if (pg.getPriority() == 3)
				{
					if (pg.contains(driver))
					{
						// This passes 100 as the fourth argument, against 300 in the priority-4
						// restriction.
						return new ViolationOfARestriction(demand, this, violationValue, 100,
							"Violation Pref WeakNegative");
					}
				}
			}
		}
		return null;
	}
	
	public String toString()
	{
		return "Preferenz schwach negativ";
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
