/*
 * Answers a broken preference restriction by returning the just-assigned drive as the only
 * disturber. It does not look at the situation or the restriction.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractConflictEvaluator;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IRestriction;

import java.util.ArrayList;

/**
 *  Returns the assigned demand-object itself.
 *
 */
public class ConflictEvaluatorPreference extends AbstractConflictEvaluator implements IConflictEvaluator {
	
    
	private static IConflictEvaluator instance;
	private int priority;

	/* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getDisturber(de.daltalia.ki.schedul.representation.IAssignmentProblem, de.daltalia.ki.schedul.representation.IRestriction, de.daltalia.ki.schedul.representation.IDemandObject)
     */
    public ArrayList getDisturber(IAssignmentProblem situation, IRestriction violatedRestriction, IDemandObject assignedDemander) {
	    // A fresh one-element list is built on each call. assignedDemander is added as given, so a
	    // null argument gives a list holding null.
	    ArrayList disturber = new ArrayList();
	    disturber.add(assignedDemander);
		return disturber;
	}

    
    public static IConflictEvaluator getInstance() {
		return instance;
	}
    
    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getName()
     */
    public String getName() {
        // The name is the class name written as a literal, so renaming the class leaves it
        // unchanged.
        return "ConflictEvaluatorPreference";
    }
    
    /* (non-Javadoc)
     * @see de.daltalia.ki.schedul.representation.IConflictEvaluator#getVerbalisation()
     */
    public String getVerbalisation() {
        return "This conflict-Evaluator returns ";
    }
	


}
