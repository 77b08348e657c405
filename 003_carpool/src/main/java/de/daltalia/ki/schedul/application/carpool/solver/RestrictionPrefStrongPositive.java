/*
 * Penalises an assigned demand when the teacher has at least one preference group of priority 1
 * but none of those groups contains the chosen driver. Teachers without any priority-1 group, and
 * unassigned demands, never violate. The weight is the shared static violationValue, 64 by
 * default, reported by getViolationValue only while the static isActive flag holds.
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

public class RestrictionPrefStrongPositive extends AbstractRestriction
{

	public static boolean isActive = true;

	private static int violationValue = 64;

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
		// Records whether any priority-1 group was seen; it stays false for unassigned demands,
		// which therefore fall through to null.
		boolean positivePreferenceExistent = false;
		if (demand.isAssigned())
		{
			Teacher driver = ((DemandObjectDrive) demand).getDriver();
			Vector preferences = ((DemandObjectDrive) demand).getTeacher().getPreferences();
			Iterator it = preferences.iterator();
			PreferenceGroup pg;
			while (it.hasNext())
			{
				pg = (PreferenceGroup) it.next();
				if (pg.getPriority() == 1)
				{
					positivePreferenceExistent = true;
					// The first matching group ends the check at once with no violation, even if
					// later priority-1 groups lack the driver.
					if (pg.contains(driver)) // Positive Preference
					{
						return null;
					}
				}
			}
		}

		// Example: groups of priority 1 {A, B} and priority 4 {C} with driver C set the flag but
		// never match, so a violation results.
		if (positivePreferenceExistent)
		{
			// Sind nur positive Präferenzen gesetzt, aber kein passender Fahrer
			// mit
			// positiver Präferenz ausgewählt, wird diese Restriktion verletzt!
			return new ViolationOfARestriction(demand, this, violationValue, 100, "Violation Pref StrongPositiv");
		}
		return null;
	}

	public String toString()
	{
		return "Preferenz stark positiv";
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
