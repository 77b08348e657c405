/*
 * Lists the other demanders that share the supply object of a drive which broke a restriction,
 * limited to those travelling in the same direction.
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
 *  Returns the passengers associated with a drive.
 *
 */
public class ConflictEvaluatorPassengerCount extends AbstractConflictEvaluator implements IConflictEvaluator {
	

	private static IConflictEvaluator instance;
	
	/* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getDisturber(de.daltalia.ki.schedul.representation.IAssignmentProblem, de.daltalia.ki.schedul.representation.IRestriction, de.daltalia.ki.schedul.representation.IDemandObject)
     */
    
    public ArrayList getDisturber(IAssignmentProblem situation, IRestriction violatedRestriction, IDemandObject assignedDemander) {
	    ArrayList disturber = new ArrayList();
	    // assignedDemander must be assigned, because its supply object is asked for all of its
	    // demanders. Each of those demanders is cast to DemandObjectDrive.
	    int direction = ((DemandObjectDrive) assignedDemander).getDirection();
	    IDemandObject demander = null;
	    Iterator it = assignedDemander.getAssignedObject().getDemanders().iterator();
	    while (it.hasNext()) {
	        demander = (IDemandObject) it.next();
	        // Demanders on the same supply object that travel in the other direction are skipped.
	        if (((DemandObjectDrive) demander).getDirection() == direction) {
	            // Exclusion is by reference, not equals, so only the exact object passed in is
	            // left out. Example: a supply holding to-school drives A, B and C and to-home
	            // drive D, queried for A, yields B and C.
	            if (demander != assignedDemander)
	            disturber.add(demander);    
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
        return "ConflictEvaluatorPassengerCount";
    }
    
    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getVerbalisation()
     */
    public String getVerbalisation() {
        return "This conflict-Evaluator returns the passengers of a drive";
    }
}
