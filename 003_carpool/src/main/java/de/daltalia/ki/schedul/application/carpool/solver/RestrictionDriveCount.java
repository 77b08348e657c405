package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.gui.GuiCarPool;
import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

/**
 * Betrachtet wird eine Lehrkraft, nicht das Demand-Objekt. Fährt die Lehrkraft schon zu oft als Fahrer,
 * so wird die Restriktion verletzt. Die max. Anzahl ist in GuiCarPool.maxDriveCount festgelegt. 
 *
 */
public class RestrictionDriveCount extends AbstractRestriction {

	public IConflictEvaluator getConflictEvaluator(){
		return new ConflictEvaluatorDriveCount();
	}
	
	/**
	 * Diese Methode ist nur zur Darstellung für Menschen gedacht und nicht zur
	 * Auswertung durch das Programm. 
	 * 
	 * @return	String mit der Verbalisation
	 */
	public String getVerbalisation() {
		return null;
	}
	
	/**
	 * @return Name des Tests
	 */
	public String getName() {
		return "DriverCount-Test";
	}
	
	/**
	 * Erzeugt bei Übertreten der max. Fahrerzahl einer Lehrkraft einen Konflikt
	 * am Demand-Objekt.
	 * 
	 * @return null bei keinem Konflikt, ansonsten Konflikt-Objekt
	 */
	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand) 
	{
		//nur wenn die Lehrkraft selbst Fahrer dieser Fahrt ist
		if(demand.isAssigned() && 
		   ((DemandObjectDrive)demand).getTeacher().equals(((DemandObjectDrive)demand).getDriver()) &&
		   ((DemandObjectDrive)demand).getTeacher().getDriverCount() >= GuiCarPool.maxDriveCount)
		{
			// Fixed cost 10000, independent of any configurable violation value.
			return new ViolationOfARestriction(demand, this, 10000, 100, "Lehrer ist zu oft Fahrer");
		}
		else
			return null;
  	}

} //end-Class
