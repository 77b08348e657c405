package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.representation.AbstractRestriction;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IConflictEvaluator;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

/**
 * <p>Betrachtet wird eine Lehrkraft, nicht das Demand-Objekt. Ist die Lehrkraft
 * nur bei einer der beiden Partnerfahrten selbst Fahrer, so wird die
 * Restriktion verletzt.</p>
 * 
 */
public class RestrictionIsDriver extends AbstractRestriction {
	
	public IConflictEvaluator getConflictEvaluator(){
		return new ConflictEvaluatorIsDriver();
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
		return "IsDriver-Test";
	}
	
	
	public IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand) {
		try{
			// First case: the teacher drives this drive while the partner drive has a different
			// driver.
			if(demand.isAssigned() && 
				((SupplyObjectDrive)(demand.getAssignedObject())).getDriver().equals(
						((DemandObjectDrive)demand).getTeacher()) && 
				//und dessen partner schon vorhanden und einen anderen Fahrer besitzt
				((SupplyObjectDrive)((DemandObjectDrive)demand).getOppositeDrive().getAssignedObject()) != null && 
				((SupplyObjectDrive)((DemandObjectDrive)demand).getOppositeDrive().getAssignedObject()).
					getDriver() != null && 
				//der Fahrer der Partnerfahrt ist nicht die Lehrkraft selbst
				!((SupplyObjectDrive)((DemandObjectDrive)demand).getOppositeDrive().getAssignedObject()).getDriver().
						equals(((DemandObjectDrive)demand).getTeacher()))
			{
				return new ViolationOfARestriction(demand, 
						this, 
						10000,
						100, 
						"Lehrer ist Fahrer");
			}
			else if(demand.isAssigned() && !
					((SupplyObjectDrive)(demand.getAssignedObject())).getDriver().equals(
							((DemandObjectDrive)demand).getTeacher()) && 
					//und dessen partner schon vorhanden und einen Fahrer besitzt
					((SupplyObjectDrive)((DemandObjectDrive)demand).getOppositeDrive().getAssignedObject()) != null && 
					((SupplyObjectDrive)((DemandObjectDrive)demand).getOppositeDrive().getAssignedObject()).
						getDriver() != null && 
					//der Fahrer der Partnerfahrt ist die Lehrkraft selbst
					((SupplyObjectDrive)((DemandObjectDrive)demand).getOppositeDrive().getAssignedObject()).getDriver().
							equals(((DemandObjectDrive)demand).getTeacher()))
			{
				return new ViolationOfARestriction(demand, 
						this, 
						10000,
						100, 
						"Lehrer ist Fahrer");
			}
			else
				return null;
		} catch(Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}

} //end-Class
