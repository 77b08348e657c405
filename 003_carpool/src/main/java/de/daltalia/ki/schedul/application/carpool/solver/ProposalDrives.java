package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.PreferenceGroup;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;
import de.daltalia.ki.schedul.application.carpool.gui.GuiCarPool;
import de.daltalia.ki.schedul.representation.AbstractProposal;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IProposal;
import de.daltalia.ki.schedul.representation.StandardProposal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Diese Proposal ermittelt zu einem Demand-Objekt die möglichen Supply-Objekte (Fahrer).
 * 
 * Die Suche nach einem Fahrer, der zu einer Lehrkraft passt, geschieht folgendermaßen:<br>
 * <ol>
 * <li>Wenn ein <code>Fixed Supplier</code> besteht, so wird nur dieser zurückgeliefert</li>
 * <li>Wenn die Partnerfahrt bereits die Lehrkraft selbst als Fahrer hat, so wird nur dieser
 * Supplier zurückgeliefert</li>
 * <li>Wenn die Lehrkraft fahren muss, kommen nur Supply-Objekte ohne Fahrer in Frage</li>
 * <li>Ansonsten werden die Supplier nach gültigen potentiellen Fahrern durchsucht, jeder
 * gefundene Fahrer wird in die <code>possibleSuppliers</code>-ArrayList gelegt</li>
 * <li>Wenn "selbst fahren" gestattet ist, wird ein neues Supply-Objekt hinzugefügt</li>
 * </ol>
 *
 */
public class ProposalDrives extends StandardProposal 
{
	private CarPoolProblem problem;
/**
 * Konstruktor, merkt sich die Referenz auf das CarPoolProblem-Objekt, damit die Proposal
 * sich global wichtige Probleminfos selbst holen kann.
 * 
 * @param problem das aktuelle CarPoolProblem-Objekt, d.h. die Problembeschreibung
 */
	public ProposalDrives(CarPoolProblem problem) 
	{
		super();
		this.setActive(true);
		this.problem = problem;	
	}
	
/**
 * Erzeugt eine Kopie dieses Objekts (ProposalDrives) und bezieht sich dabei auf das glo-
 * bale Carpool-Problem, will also kein neues Problem.
 * 
 * @return geklonte ProposalDrives
 */
	public IProposal cloneProposal() 
	{
		// The clone shares the same problem object and copies only the active flag.
		StandardProposal myClone = new ProposalDrives(problem);
		myClone.setActive(this.isActive());
		return myClone;
	}
	
/**
 * Methode zur Statusabfrage bzw. Debugging
 * 
 * @return Name der Proposal für Programminterne Zwecke
 */
	public String getName()
	{
		return "Drive-proposal";
	}

/**
 * Findet zu einem Demand-Objekt alle möglichen Supply-Objekte und gibt diese in einer Liste
 * zurück. Gegebenenfalls wird zusätzlich ein neues Supply-Objekt ohne konkreten Fahrer
 * aufgenommen.
 *
 * @param	thisDemander	Demand-Objekt für welches Supply-Objekte gesucht werden sollen
 * @param	demanders	Liste an Demand-Objekten (nicht benötigt)
 * @param	suppliers	Liste der vorhandenen Supply-Objekte
 * @return				Liste der möglichen Supply-Objekte
 */
	public ArrayList makeProposal(IDemandObject thisDemander, ArrayList demanders, ArrayList suppliers) 
	{
		ArrayList possibleSuppliers = new ArrayList();
		SupplyObjectDrive oneSupplier=null;
		
		//gibt es einen festen Supplier, so liefert die Proposal nur diesen zurück
		if(((DemandObjectDrive)thisDemander).isFixedSupplier())
		{
			// A fixed supplier overrides all other tests, including capacity, time and
			// preferences.
			possibleSuppliers.add(((DemandObjectDrive)thisDemander).getFixedSupplier());
			return possibleSuppliers;
		}
		//Die Partnerfahrt ist vergeben und die Lehrkraft selbst ist dort der Fahrer
		// --> nur diesen Supplier zurückliefern
		if(((SupplyObjectDrive)((DemandObjectDrive)thisDemander).getOppositeDrive().getAssignedObject()) != null &&
		   ((DemandObjectDrive)thisDemander).getOppositeDrive().getDriver() != null &&
		   ((DemandObjectDrive)thisDemander).getOppositeDrive().getDriver().equals(
		  	((DemandObjectDrive)thisDemander).getTeacher()))
		{
			possibleSuppliers.add((SupplyObjectDrive)((DemandObjectDrive)thisDemander).getOppositeDrive().getAssignedObject());
			return possibleSuppliers;
		}
		
		//hier wird die suppliers-liste durchsucht
		for(Iterator it = suppliers.iterator(); it.hasNext(); ) 
		{
			oneSupplier = (SupplyObjectDrive)it.next();
			
			//muss die Lehrkraft selbst fahren, so kommen nur Supply-Objekte ohne Fahrer in Frage,
			//und auch nur dann, wenn die Partnerfahrt noch nicht vergeben ist
			if(((DemandObjectDrive)thisDemander).getTeacher().mustDrive(
					((DemandObjectDrive)thisDemander).getDay())) 
			{
				if(((SupplyObjectDrive)((DemandObjectDrive)thisDemander).getOppositeDrive().getAssignedObject() == null)
					 && oneSupplier.getDriver() == null)
					possibleSuppliers.add(oneSupplier);
				continue;
			}
						
			//hat das Supply-Objekt keinen Fahrer, kommt es unabhängig von Fahrzeit und Tag in Frage
			if(oneSupplier.getDriver() == null)
			{
				possibleSuppliers.add(oneSupplier);
				continue;
			}

			//es kommen nur Drives, die am gleichen Tag stattfinden, in Frage
			if(((DemandObjectDrive)thisDemander).getDay() == oneSupplier.getDay()) 
			{
				//und es ist auf die Kapazität des Fahrerwagens zu schauen, es kommt nur dann ein Fahrer in Frage,
				//wenn der Fahrer in der jeweiligen Richtung noch Platz frei hat
				if((((DemandObjectDrive)thisDemander).getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL && 
				   oneSupplier.getPassengersToSchoolCount() <= oneSupplier.getDriver().getCarSize()-1)
				   || (((DemandObjectDrive)thisDemander).getDirection() == DemandObjectDrive.DIRECTION_TO_HOME && 
				       oneSupplier.getPassengersToHomeCount() <= oneSupplier.getDriver().getCarSize()-1))
				{
					//Bring-Fall
					if((((DemandObjectDrive)thisDemander).getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL
					  	//die Zeitdifferenz zur Abfahrzeit des Fahrers liegt im Zeitfenster
					  	&& Math.abs(oneSupplier.getTimeBegin()
								-((DemandObjectDrive)thisDemander).getTime()) <= GuiCarPool.timeWindow
					  	//und dann ist noch zu überprüfen, ob der Supply-Fahrer an diesem Tag
					  	//nicht privat fährt
					  	&& oneSupplier.getDriver().getPrivateDrive(((DemandObjectDrive)thisDemander).getDay()) != 3
					  	&& oneSupplier.getDriver().getPrivateDrive(((DemandObjectDrive)thisDemander).getDay()) != 1
		          		//und ferner ist die gültigkeit der alternativen fahrzeit zu überprüfen
					  	&& testAlternTime(oneSupplier, (DemandObjectDrive)thisDemander))) {
				
						//und nun sind 4 weitere tests zu machen...
						//ob die Schulen stimmen
						if(testSchool(oneSupplier, (DemandObjectDrive)thisDemander)
						//ob die Treffpunkte des Lehrers und des Fahrers übereinstimmen
						&& testMeetingPlace(oneSupplier, (DemandObjectDrive)thisDemander)
						//ob die Beifahrer alle den Treffpunkt des Lehrers haben
						&& testMeetingPlacePassengers(oneSupplier, (DemandObjectDrive)thisDemander)
						//und ob die Präferenzen halten
						&& testPreferences(oneSupplier, (DemandObjectDrive)thisDemander)) {
							possibleSuppliers.add(oneSupplier);
						}
					}
					//Hol-Fall (analog zum Bring-Fall, mit der Ankunftszeit)
					else if((((DemandObjectDrive)thisDemander).getDirection() == DemandObjectDrive.DIRECTION_TO_HOME
					  	&& Math.abs(oneSupplier.getTimeEnd()
								-((DemandObjectDrive)thisDemander).getTime()) <= GuiCarPool.timeWindow
					  	&& oneSupplier.getDriver().getPrivateDrive(((DemandObjectDrive)thisDemander).getDay()) != 3
					  	&& oneSupplier.getDriver().getPrivateDrive(((DemandObjectDrive)thisDemander).getDay()) != 2
						&& testAlternTime(oneSupplier, (DemandObjectDrive)thisDemander)
						&& testSchool(oneSupplier, (DemandObjectDrive)thisDemander)
						&& testMeetingPlace(oneSupplier, (DemandObjectDrive)thisDemander)
						&& testMeetingPlacePassengers(oneSupplier, (DemandObjectDrive)thisDemander)
						&& testPreferences(oneSupplier, (DemandObjectDrive)thisDemander)))
					{
						possibleSuppliers.add(oneSupplier);
					}
				}
			}
		}
		//muss die LK selbst fahren und kann sie fahren, so wird hier ein neues
		//Supply-Objekt erzeugt
		if(((DemandObjectDrive)thisDemander).getTeacher().mustDrive(
			((DemandObjectDrive)thisDemander).getDay()) && 
			((DemandObjectDrive)thisDemander).getTeacher().canDrive())
		{
			// Every call adds a fresh supply object, so repeated calls do not share it.
			possibleSuppliers.add(new SupplyObjectDrive(suppliers));
		}
		else if(problem.generateWeek && SelectorWeek.searchNewDriver ||
				!problem.generateWeek && SelectorOneDay.searchNewDriver)
		{
			//ein neuer Fahrer kommt nur in Betracht, wenn die Lehrkraft fahren kann
			//und testPrefDriveDay(...) zutrifft
			if(((DemandObjectDrive)thisDemander).getTeacher().canDrive() &&
			   testPrefDriveDay((DemandObjectDrive)thisDemander))
				possibleSuppliers.add(new SupplyObjectDrive(suppliers));
		}
	  return possibleSuppliers;
	}
	
	
	/**
	 * 
	 * Die Funktion überpüft die Einhaltung der Fahrer-Präferenzen, sofern deren Verletzungswert 10000 ist.
	 * Ist der Fahrer in einer negativen Präferenzgruppe enthalten, ist er nicht wählbar. Gibt es positive
	 * Präferenzgruppen, so muss der Fahrer in einer davon enthalten sein.
	 *
	 * @param	supplier	potentielles Supply-Objekt
	 * @param	thisDemander	Demand-Objekt, für das ein Fahrer gesucht wird
	 * @return				True, wenn Präferenzen einhaltbar sind
	 */
	private boolean testPreferences(SupplyObjectDrive supplier, DemandObjectDrive thisDemander){
		
		boolean positiveExist = false;
		Vector preferences = thisDemander.getTeacher().getPreferences();
		for(Iterator it = preferences.iterator(); it.hasNext(); ) 
		{
			PreferenceGroup group = (PreferenceGroup)it.next();
			// Only preferences whose violation value is 10000 act as hard filters here; groups
			// with other values are ignored.
			if(group.getPriority() == 1 && RestrictionPrefStrongPositive.getViolationValue() == 10000 ||
				group.getPriority() == 2 && RestrictionPrefWeakPositive.getViolationValue() == 10000)
			{
				positiveExist = true;
				// The first positive group containing the driver accepts it at once, even when a
				// later negative group would contain the same driver.
				if(group.contains(supplier.getDriver()))
					return true;
			}
			else if(group.getPriority() == 4 && RestrictionPrefStrongNegative.getViolationValue() == 10000 ||
				group.getPriority() == 3 && RestrictionPrefWeakNegative.getViolationValue() == 10000)
			{
				if(group.contains(supplier.getDriver()))
					return false;
			}
		}
		//gibt es positive Präferenzgruppen, ist der Fahrer in keiner davon enthalten
		if(!positiveExist)
			return true;
		else
			return false;
	}
	
	/**
	 * Die Funktion überpüft, im Falle dass noGuestsAlternTime eingeschaltet ist, dass der Fahrer
	 * am betreffenden Tag in der jeweiligen Richtung keine alternative {Ab|An}fahrzeit hat.
	 * 
	 * @param	supplier	potentielles Supply-Objekt
	 * @param	thisDemander	Demand-Objekt, für das ein Fahrer gesucht wird
	 * @return				True, wenn alternative Fahrzeit ok ist
	 */
	private boolean testAlternTime(SupplyObjectDrive supplier, DemandObjectDrive thisDemander) 
	{
		// Only applies when noGuestsAlternTime is switched on; otherwise every driver passes.
		if(CarPoolProblem.noGuestsAlternTime) 
		{
			if(thisDemander.getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL) {
				//dann darf der Supply-Fahrer keine alternative Abfahrzeit verwenden müssen
				if(supplier.getDriver().getBeginIrreg(supplier.getDay()) != TimeBoard.NONE) {
					return false;
				}
			}
			else { //Direction to Home
				//dann darf der Supply-Fahrer keine alternative Anfahrzeit verwenden müssen
				if(supplier.getDriver().getEndIrreg(supplier.getDay()) != TimeBoard.NONE) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Die Funktion testet, ob der Tag des Demand-Objekts ein bevorzugter Fahrtag der Lehrkraft ist,
	 * sofern der Verletzungswert dieser Präferenz 10000 ist.
	 * 
	 * @param	demand		Demand-Objekt
	 * @return				True, wenn ok
	 */
	private boolean testPrefDriveDay(DemandObjectDrive demand) 
	{
		// A non-preferred day only rules out a new driver when this preference has violation value
		// 10000.
		if(RestrictionPrefDriveDay.getViolationValue() == 10000 && 
		   !demand.getTeacher().getPreferDrive(demand.getDay()))
			return false;
		else
			return true;
	}
	
	/**
	 * Die Funktion testet, ob die Schule des gegebenen Supply-Objekts mit der der Lehrkraft überein-
	 * stimmt, sofern Schulnamen nicht ignoriert werden.
	 * 
	 * @param supplier	Supply-Objekt
	 * @param demander	Demand-Objekt, für das ein Fahrer gesucht wird
	 * @return			True, wenn die Schulen passen
	 */	
	private boolean testSchool(SupplyObjectDrive supplier, DemandObjectDrive demander) 
	{
		//nur prüfen, wenn Schulnamen nicht ignoriert werden
		if(!CarPoolProblem.ignoreSchoolName) 
		 {
			// The supply object's school name is compared with the teacher's, so
			// supplier.getSchool() must not return null.
			if(supplier.getSchool().equals(demander.getTeacher().getSchoolName()))  
				return true;
			else
				return false;
		}
		else
			return true;
	}

	/**
	 * Die Funktion testet, ob der eigene Treffpunkt des Fahrers dem der Lehrkraft entspricht
	 * oder ob der Treffpunkt der Lehrkraft unter den gültigen Treffpunkten des Fahrers ist.
	 * 
	 * @param supplier	Supply-Objekt
	 * @param thisDemander	Demand-Objekt, für das ein Fahrer gesucht wird
	 * @return			True, wenn der Treffpunkt passt
	 */
	private boolean testMeetingPlace(SupplyObjectDrive supplier, DemandObjectDrive thisDemander) 
	{
		// The driver's own meeting place is accepted first; after that, any of the driver's valid
		// meeting places that equals the teacher's is accepted.
		if(supplier.getDriver().getOwnMeetingPlace().equals(thisDemander.getTeacher().getOwnMeetingPlace()))
			return true;
			
		Iterator it = supplier.getDriver().getValidMeetingPlace().iterator();
		String meetingPlace = null;
		while(it.hasNext()) {
			meetingPlace = (String) it.next();
			if (meetingPlace.equals(thisDemander.getTeacher().getOwnMeetingPlace()))
				return true;
		}
		return false;
	}
	
	/**
	 * Die Funktion testet, sofern meetingPassengers eingeschaltet ist, ob alle bereits vorhandenen
	 * Beifahrer des Supply-Objekts in der jeweiligen Richtung denselben Treffpunkt wie die
	 * Lehrkraft haben.
	 * 
	 * @param supplier	Supply-Objekt
	 * @param thisDemander	Demand-Objekt, für das ein Fahrer gesucht wird
	 * @return			True, wenn alle Beifahrer den Treffpunkt der Lehrkraft haben
	 */
	private boolean testMeetingPlacePassengers(SupplyObjectDrive supplier, DemandObjectDrive thisDemander) 
	{
		if(CarPoolProblem.meetingPassengers) 
		{
			Teacher passenger = null;
			
			if(thisDemander.getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL) {
				
				// Only passengers in the demand's direction are compared; an empty passenger list
				// passes.
				for(Iterator it=supplier.getPassengersToSchool().iterator();it.hasNext();) {
					passenger=(Teacher)it.next();
					
					//ein Beifahrer mit anderem Treffpunkt schließt diesen Fahrer aus
					if(!thisDemander.getTeacher().getOwnMeetingPlace().equals
							(passenger.getOwnMeetingPlace()))
						return false;
				}
				return true;
					
			}
			else {
				for(Iterator it=supplier.getPassengersToHome().iterator(); it.hasNext();)
				{
					passenger=(Teacher)it.next();
					
					if(!thisDemander.getTeacher().getOwnMeetingPlace().equals
							(passenger.getOwnMeetingPlace()))
						//ein Beifahrer mit anderem Treffpunkt schließt diesen Fahrer aus
						return false;
				}
				
				return true;
			}
		}
		else
			return true;
	}
} //end-Proposal
