/*
 * For a drive that broke a restriction, finds the other passengers who travel the same way on the
 * same day at times within the GUI time window. It searches the demander list given to the
 * constructor, not the situation's list. It reads GuiCarPool.timeWindow on every call, so a
 * changed window takes effect at once. To-school drives are compared by the teachers' begin times
 * and to-home drives by their end times. Drives whose teacher drives their own assigned supply are
 * left out.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.gui.GuiCarPool;
import de.daltalia.ki.schedul.representation.AbstractConflictEvaluator;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IRestriction;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Returns a list of demand-objecs with the same direction within
 *  the timeframe defined by the user.
 *
 */
public class ConflictEvaluatorNotAlone extends AbstractConflictEvaluator implements IConflictEvaluator {
	private static IConflictEvaluator instance;
	/**
	 * Held by reference, so drives added to or removed from that list after construction are seen
	 * by later calls.
	 */
	private ArrayList allDemanders;
    /**
     * Set to the latest situation on each getDisturber call.
     */
    private IAssignmentProblem problem;
	
    /**
     * The list must hold only DemandObjectDrive objects, because each element is cast during the
     * search.
     */
    public ConflictEvaluatorNotAlone(ArrayList allDemanders) {
        this.allDemanders = allDemanders;
    }
    
	/* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getDisturber(de.daltalia.ki.schedul.representation.IAssignmentProblem, de.daltalia.ki.schedul.representation.IRestriction, de.daltalia.ki.schedul.representation.IDemandObject)
     */
    public ArrayList getDisturber(IAssignmentProblem situation, IRestriction violatedRestriction, IDemandObject assignedDemander) {
        ArrayList disturber = new ArrayList();
        problem = situation;
        // Only the two known direction values start a search; any other direction falls through
        // and returns the empty list.
        if (((DemandObjectDrive) assignedDemander).getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL) {
            Iterator it = allDemanders.iterator();
            DemandObjectDrive demander = null;
            while (it.hasNext()) {
                demander = (DemandObjectDrive) it.next();
                if (demander.getDay() == ((DemandObjectDrive) assignedDemander).getDay()) {
                    if (demander.isAssigned()) {
                        if (!isDriver(demander)) {
                            if (!demander.equals(assignedDemander)) {
                                // Example: with a window of 15 and an assigned begin of 480,
                                // another teacher's begin of 490 gives a gap of 10 and that drive
                                // is added, while a begin of 500 gives 20 and it is not. The bound
                                // is inclusive, so a gap of exactly 15 is added.
                                if ((demander.getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL) && (Math.abs(((DemandObjectDrive) assignedDemander).getTeacher().getBegin(((DemandObjectDrive) assignedDemander).getDay())-demander.getTeacher().getBegin(((DemandObjectDrive) assignedDemander).getDay()))<=GuiCarPool.timeWindow))
                                    disturber.add(demander);    
                            }
                            
                        }
                    }
                }
            }
            return disturber; 
        } else if (((DemandObjectDrive) assignedDemander).getDirection() == DemandObjectDrive.DIRECTION_TO_HOME) {
            Iterator it = allDemanders.iterator();
            DemandObjectDrive demander = null;
            while (it.hasNext()) {
                demander = (DemandObjectDrive) it.next();
                if (demander.getDay() == ((DemandObjectDrive) assignedDemander).getDay()) {
                    if (demander.isAssigned()) {
                        if (!isDriver(demander)) {
                            if (!demander.equals(assignedDemander)) {
                                // Same test as the to-school branch, but on that day's end times.
                                // For example, ends of 780 and 770 with a window of 10 give a gap
                                // of 10, so the drive is added.
                                if ((demander.getDirection() == DemandObjectDrive.DIRECTION_TO_HOME) && (Math.abs(((DemandObjectDrive) assignedDemander).getTeacher().getEnd(((DemandObjectDrive) assignedDemander).getDay())-demander.getTeacher().getEnd(((DemandObjectDrive) assignedDemander).getDay())) <= GuiCarPool.timeWindow))
                                    disturber.add(demander);    
                            }
                            
                        }
                    }
                }
            }
            return disturber; 
        } 
        return disturber;
    }

    /**
     * Expects an assigned drive; callers check isAssigned first. A supply object without a
     * driver is treated as not driven by the demander's teacher.
     */
    private boolean isDriver(DemandObjectDrive demander) {
        Teacher driver = ((SupplyObjectDrive) demander.getAssignedObject()).getDriver();
        if (driver != null && driver.equals(demander.getTeacher())) {
            return true;
        } else {
            return false;
        }
    }

    public static IConflictEvaluator getInstance() {
		return instance;
	}

    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getName()
     */
    public String getName() {
        return "ConflictEvaluatorNotAlone";
    }
    
    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getVerbalisation()
     */
    public String getVerbalisation() {
        return "This conflict-Evaluator returns all assigned demander in one timeframe";
    }
}
