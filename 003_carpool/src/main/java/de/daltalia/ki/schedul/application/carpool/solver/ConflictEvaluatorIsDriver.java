/*
 * Maps a broken restriction to the opposite drive of the same teacher and day, returned as the
 * sole disturber. The logic matches the equal-driver evaluator line for line.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractConflictEvaluator;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IRestriction;

import java.util.ArrayList;

/**
 *  Returns the demand-object associated with the opposite drive.
 *
 */
public class ConflictEvaluatorIsDriver extends AbstractConflictEvaluator implements IConflictEvaluator {
	
	private static IConflictEvaluator instance;
	
	/* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getDisturber(de.daltalia.ki.schedul.representation.IAssignmentProblem, de.daltalia.ki.schedul.representation.IRestriction, de.daltalia.ki.schedul.representation.IDemandObject)
     */
    
	public ArrayList getDisturber(IAssignmentProblem situation, IRestriction violatedRestriction, IDemandObject assignedDemander) {
	    // Only assignedDemander is read, and it must be a DemandObjectDrive or the cast fails. A
	    // new list is built on every call, so callers may change it freely.
	    ArrayList disturber = new ArrayList();
	    // For a drive made by DemandObjectDriveFactory this is its partner in the other direction;
	    // without that link, null is added.
	    disturber.add(((DemandObjectDrive) assignedDemander).getOppositeDrive());
		return disturber;
	}
	
	public static IConflictEvaluator getInstance() {
		return instance;
	}
    
    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getName()
     */
    public String getName() {
        return "ConflictEvaluatorIsDriver";
    }
    
    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getVerbalisation()
     */
    public String getVerbalisation() {
        return "This conflict-Evaluator returns the opposite drive";
    }
}
