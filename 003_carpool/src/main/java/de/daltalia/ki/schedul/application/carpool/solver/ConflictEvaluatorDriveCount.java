/*
 * For a drive whose assignment broke a restriction, collects every assigned drive of the same
 * teacher in which that teacher is the driver of the assigned supply object. It also clears the
 * proposals of each drive it returns.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractConflictEvaluator;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IRestriction;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *   Gibt alle Demander eines Fahrers zurück.
 *
 */
public class ConflictEvaluatorDriveCount extends AbstractConflictEvaluator implements IConflictEvaluator {
    private static IConflictEvaluator instance;
    
    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getDisturber(de.daltalia.ki.schedul.representation.IAssignmentProblem, de.daltalia.ki.schedul.representation.IRestriction, de.daltalia.ki.schedul.representation.IDemandObject)
     */
    public ArrayList getDisturber(IAssignmentProblem situation, IRestriction violatedRestriction, IDemandObject assignedDemander) {
    ArrayList disturber = new ArrayList();
        // Scans all demand objects of the situation, casting each to DemandObjectDrive.
        // assignedDemander itself is included when it passes the same tests.
        Iterator it = situation.getAllDemandObjects().iterator();
		DemandObjectDrive demander = null;
		while (it.hasNext()) {
		    demander = (DemandObjectDrive) it.next();
		    if (demander.isAssigned()) {
		        if (demander.getTeacher().equals(((DemandObjectDrive) assignedDemander).getTeacher())) {
		            // Supply objects without a driver are skipped here, so the equals call below
		            // never runs on null.
		            if ((((SupplyObjectDrive) demander.getAssignedObject())).getDriver() != null) {
		                if (((SupplyObjectDrive) demander.getAssignedObject()).getDriver().equals(demander.getTeacher())) {
		                    // Clearing the proposals is a side effect on the problem's own
		                    // demanders, made before the list is returned to the caller.
		                    demander.setProposals(null); 
		                    disturber.add(demander); 
		                }
		            }
		        }   
		    }
		}
        return disturber;
    }

	public static IConflictEvaluator getInstance() {
		return instance;
	}

    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getName()
     */
    public String getName() {
        return "ConflictEvaluatorDriveCount";
    }
    
    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getVerbalisation()
     */
    public String getVerbalisation() {
        return "";
    }
}
