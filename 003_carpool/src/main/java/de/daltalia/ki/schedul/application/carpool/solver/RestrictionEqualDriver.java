package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

/**
 *
 * Prüft, ob eine Fahrt und ihre Partnerfahrt (Gegenrichtung) demselben
 * Supply-Objekt zugeordnet sind. Ist das nicht der Fall, wird die
 * Restriktion verletzt.
 *
 */
public class RestrictionEqualDriver extends AbstractRestriction {

	/** ist dieser Test aktiv oder nicht ?*/
	public static boolean isActive=true;
	
	/** Default-Wert */
	private static int violationValue = 128;	
	
	/**
	 * @return kein Konflikt-Evaluator (null)
	 */
	public IConflictEvaluator getConflictEvaluator(){
		return null;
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
		return "EqualDriver-Test";
	}

	
	/**
	 * Testet, ob Fahrt und Partnerfahrt demselben Supply-Objekt zugeordnet sind.
	 */
	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand) {
		// Both drives must be assigned; when the partner drive is still unassigned, no violation
		// is reported yet.
		if(demand.isAssigned() && ((DemandObjectDrive)demand).getOppositeDrive().isAssigned() && 
		   	//hier nur die Prüfung, ob die Supply-Obj. ungleich sind
		   	!(((DemandObjectDrive)demand).getOppositeDrive().getAssignedObject()).
		   			equals(((DemandObjectDrive)demand).getAssignedObject()))
		{
			// getViolationValue returns 0 when isActive is false.
			return new ViolationOfARestriction(demand, 
					this, 
					getViolationValue(),
					100, 
					"unterschiedliche Fahrer");
		}
		else
			return null;
	}

	
	//#################################################################################	
	//# Static Access Getter to Set/Get Global Constraint Values                      #	
	//#################################################################################	
	
	
	/**
	 * Diese Funktion liefert den Verletzungswert zurück, der
	 * verwendet wird, wenn dieser Test überhaupt aktiv ist. Ansonsten
	 * wird immer 0 geliefert.
	 * Der Test ist von Haus aus aktiv, mit 128 als Violation-Value!
	 * 
	 * @return 0 wenn der Test nicht aktiv ist, ansonsten der hier gespeicherte Verl.-Wert
	 */
	public static int getViolationValue() 
	{
		// Inactive returns 0 but keeps the stored value for reactivation.
		if(isActive)
			return violationValue;
		return 0;
	}
	
	
	/**
	 * Diese Funktion setzt die Verletzungskosten für diesen Test 
	 * 
	 * @param violation	NEUE Verletzungskosten 
	 */
	public static void setViolationValue(int violation) 
	{
		violationValue = violation;
	}

	
} //end-Class
