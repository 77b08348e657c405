/*
 * Rejects, with the fixed value 10000, an assigned demand whose teacher's time on that day differs
 * from the assigned driver's by more than GuiCarPool.timeWindow. Start times are compared for the
 * to-school direction, and end times for any other direction.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.gui.GuiCarPool;
import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

public class RestrictionTime extends AbstractRestriction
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
		return "Time-Test";
	}

	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand)
	{
		try
		{
			// The direction is read before isAssigned, so the cast applies to every demand.
			// Example: begins of 480 and 500 differ by 20, which violates only when timeWindow is
			// below 20; a difference equal to the window passes.
			if ((((DemandObjectDrive) demand).getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL) && demand.isAssigned())
			{
				if (Math.abs(((DemandObjectDrive) demand).getTeacher().getBegin(((DemandObjectDrive) demand).getDay())
						- ((SupplyObjectDrive) demand.getAssignedObject()).getDriver().getBegin(((DemandObjectDrive) demand).getDay()))
						> GuiCarPool.timeWindow)
					return new ViolationOfARestriction(demand, this, 10000, 100, "falsche Fahrzeit zur Schule");
			}
			else
			{
				if (demand.isAssigned())
				{
					if (Math.abs(((DemandObjectDrive) demand).getTeacher().getEnd(((DemandObjectDrive) demand).getDay())
							- ((SupplyObjectDrive) demand.getAssignedObject()).getDriver().getEnd(((DemandObjectDrive) demand).getDay()))
							> GuiCarPool.timeWindow)
						return new ViolationOfARestriction(demand, this, 10000, 100, "falsche Fahrzeit von Schule");
				}
			}
		}
		catch (NullPointerException e)
		{
			// A NullPointerException anywhere in the check ends here, for example from an assigned
			// supply object without a driver. The message is printed and the method returns null,
			// so no violation is recorded.
			System.out.println("Kein Fahrer für " + ((DemandObjectDrive) demand).getTeacher() + ((DemandObjectDrive) demand).getDirection());
		}
		return null;

	}
}
