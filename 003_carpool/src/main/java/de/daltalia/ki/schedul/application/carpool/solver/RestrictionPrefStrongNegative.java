/*
 * Penalises an assigned drive demand whose driver appears in any of the teacher's preference
 * groups with priority 4. The scan stops at the first matching group, so a driver listed in
 * several such groups still yields one violation. The weight is a static value, 64 by default,
 * shared by all instances and reported by getViolationValue only while isActive is set.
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

public class RestrictionPrefStrongNegative extends AbstractRestriction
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

		// Unassigned demands skip the scan and return null.
		if (demand.isAssigned())
		{
			Teacher driver = ((DemandObjectDrive) demand).getDriver();
			Vector preferences = ((DemandObjectDrive) demand).getTeacher().getPreferences();
			Iterator it = preferences.iterator();
			PreferenceGroup pg;
			while (it.hasNext())
			{
				pg = (PreferenceGroup) it.next();
				if (pg.getPriority() == 4)
				{
					if (pg.contains(driver))
					{
						// The fourth argument is 3*100, which is 300, where the other preference
						// restrictions pass 100; the third argument is the adjustable
						// violationValue.
						return new ViolationOfARestriction(demand, this, violationValue, 3*100,
							"Violation Pref StrongNegative");
					}
				}
			}
		}
		return null;
	}
	
	public String toString()
	{
		return "Preferenz stark negativ";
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
