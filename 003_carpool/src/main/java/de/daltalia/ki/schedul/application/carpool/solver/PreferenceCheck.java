package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Car;
import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceGroup;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.gui.ScheduleTable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>Die Klasse überprüft die Einhaltung der positiven und negativen Präferenzen 
 * der Lehrkräfte für eine gegebene Verteilungstabelle (Wochenplanung). Verletzte
 * Präferenzen werden entsprechend markiert und die grafische Darstellung in der
 * GUI aktiviert.</p>
 *
 */
public class PreferenceCheck {
	
	//benötigte Daten für den Vergleich, siehe auch Konstruktor
	private Collection[] carPoolList;
	private ScheduleTable table;
	
	
	/**
	 * Konstruktor
	 * 
	 * @param carPoolList	Liste aller Carpoolobjekte
	 * @param table			Distributionstabelle
	 */
	public PreferenceCheck (Collection[] carPoolList, ScheduleTable table) {
		this.table = table;
		this.carPoolList = carPoolList;
	}
	
	/**
	 * Die Funktion führt den Präferenzencheck für alle Wochentage durch.
	 * 
	 * @param priority	Priorität der Präferenzen, die überprüft werden sollen.
	 */
	public void check(int priority) {
		
		Drive drive;
		Teacher teacher;
		Vector preferences;
	
		//über alle Wochentage (Spalten 1-5)
		for(int i = 1; i < 6; i++) {
			//über alle Demandobjekte/Lehrer
			for(int j = 0; j < table.getRowCount(); j++) {
				// Column 0 is skipped; columns 1 to 5 are the weekdays, and every cell there is
				// cast to Drive, so a non-Drive or null cell throws here.
				drive = (Drive)table.getValueAt(j,i);
				teacher = drive.getTeacher();
				// Markings and info for this priority are cleared before rechecking, so a rerun
				// never keeps stale conflicts or duplicate messages.
				drive.resetPref(priority);
				drive.clearPrefInfo(priority);
				//wenn der Lehrer selbst Fahrer ist, dann
				// kann er keine verletzten Präferenzen haben...
				if(!teacher.equals(drive.getDriver1())) {
					//Aus der Collection der Präferenzgruppen wird ein Iterator gebastelt
					// und mit Hilfe der while-Schleife (unten) durchsucht....
					preferences = teacher.getPreferences();
					Iterator itPreferences = preferences.iterator();
					// ... Flags, die bei zutreffender Bedingung auf true gesetzt werden müssen...
					boolean pref1ok = false;
					boolean pref2ok = false;
					boolean pref1 = false;
					// Number of the teacher's own groups of this priority; when it is zero, no
					// positive violation can be reported further down.
					int check = countPreferenceGroups(preferences, priority);
					while(itPreferences.hasNext()) {
						PreferenceGroup group = (PreferenceGroup)itPreferences.next();
						
						if(group.getPriority() == priority) {
							// A driver is only evaluated when the drive is valid; for an invalid
							// drive no negative conflict is set, and a positive conflict can still
							// be reported after the loop because pref1ok stays false.
							if(drive.getDriver1() != null && drive.isValid()) {
								Teacher pref1o = drive.getDriver1();
								// Priorities 1 and 2 are positive groups and 3 and 4 negative
								// ones; any other priority only resets the drive and reports
								// nothing.
								if(priority==1 || priority==2) {
									//hat der Fahrer selbst keine Präferenzgruppe dieser Priorität,
									// so gilt die positive Präferenz als erfüllt
									if (countPreferenceGroups(pref1o.getPreferences(), priority)
												== 0 || group.contains(pref1o)) {
										pref1ok = true;
									}
								} else if(priority==4 || priority==3) {
									if(group.contains(pref1o)) {
										drive.setPrefConflict(priority);
										// Remembers that driver 1 was already reported, so the
										// same person as driver 2 is not listed twice for this
										// group.
										pref1 = true;
										drive.addPrefInfo("Präferenzverletzung (negativ) bei Fahrer '"
												+ drive.getDriver1() + "'", priority);
									}
								}
							}
							
							if(drive.getDriver2() != null && drive.isValid()) {
								Teacher pref2o = drive.getDriver2();
								if(priority==1 || priority==2) {
									//hat der Fahrer selbst keine Präferenzgruppe dieser Priorität,
									// so gilt die positive Präferenz als erfüllt
									if (countPreferenceGroups(pref2o.getPreferences(), priority)
												 == 0 || group.contains(pref2o)) {
										pref2ok = true;
									}
								} else if(priority==4 || priority==3) {
									if(group.contains(pref2o)) {
										drive.setPrefConflict(priority);
										// Skips the second message only when driver 2 equals
										// driver 1 and driver 1 was already reported; the conflict
										// flag is still set.
										if(!(pref1 && (pref1 && drive.getDriver2().equals(drive.getDriver1())))) {
											//ein und derselbe Lehrer wird für eine
											// gleiche negative Präferenz nicht zweifach aufgezählt!
											drive.addPrefInfo("Präferenzverletzung (negativ) bei Fahrer '"
												+ drive.getDriver2() + "'", priority);
										}
									}
								}
							}
							// The cell is written back after every matching group so the table
							// shows the changed markings.
							table.setValueAt(drive, j, i);
						}
					}
					//und jetzt werden die positiven Präferenzen ausgewertet...
					if(priority==1 || priority==2) {
						// A positive violation needs at least one positive group of the teacher
						// and no group that covered this driver, for example three groups, none
						// containing the driver, gives one violation message.
						if(check != 0 && drive.getDriver1() != null && !pref1ok) {
							drive.setPrefConflict(priority);
							drive.addPrefInfo("Präferenzverletzung (positiv) bei Fahrer '"
									+ drive.getDriver1() + "'", priority);
						}
						if(check != 0 && drive.getDriver2() != null && !pref2ok) {
							drive.setPrefConflict(priority);
							//auch hier ist bei einem selben Lehrer wie bei den negativen Präferenzen
							// keine Doppelauswertung erlaubt
							if(!(drive.getDriver1() != null && (drive != null
									&& drive.getDriver2().equals(drive.getDriver1()))))
								drive.addPrefInfo("Präferenzverletzung (positiv) bei Fahrer '"
									+ drive.getDriver2() + "'", priority);
						}
					} 
				}
			}
		}
	}
	
	/**
	 * Die Funktion führt den Präferenzencheck für die übergebene Spalte (Wochentag) durch.
	 * 
	 * @param priority  Priorität der zu überprüfenden Präferenzen
	 * @param column  Spalte des Wochentags in der Tabelle
	 */
	public void check(int priority, int column) {
		
		Drive drive;
		Teacher teacher;
		Vector preferences;
	
		//über alle Demandobjekte/Lehrer
		for(int j = 0; j < table.getRowCount(); j++) {
			// Same check as check(int) but for a single weekday column, so the other columns keep
			// their markings.
			drive = (Drive)table.getValueAt(j,column);
			teacher = drive.getTeacher();
			drive.resetPref(priority);
			drive.clearPrefInfo(priority);
			//wenn der Lehrer selbst Fahrer ist, dann
			// kann er keine verletzten Präferenzen haben...
			if(!teacher.equals(drive.getDriver1())) {
				//Aus der Collection der Präferenzgruppen wird ein Iterator gebastelt
				// und mit Hilfe der while-Schleife (unten) durchsucht....
				preferences = teacher.getPreferences();
				Iterator itPreferences = preferences.iterator();
				// ... Flags, die bei zutreffender Bedingung auf true gesetzt werden müssen...
				boolean pref1ok = false;
				boolean pref2ok = false;
				boolean pref1 = false;
				// Same count as in check(int); a teacher without groups of this priority never
				// gets a positive violation.
				int count = countPreferenceGroups(preferences, priority);
				while(itPreferences.hasNext()) {
					PreferenceGroup group = (PreferenceGroup)itPreferences.next();
					
					if(group.getPriority() == priority) {
						if(drive.getDriver1() != null && drive.isValid()) {
							Teacher pref1o = drive.getDriver1();
							if(priority==1 || priority==2) {
								//hat der Fahrer selbst keine Präferenzgruppe dieser Priorität,
								// so gilt die positive Präferenz als erfüllt
								if (countPreferenceGroups(pref1o.getPreferences(), priority)
											== 0 || group.contains(pref1o)) {
									pref1ok = true;
								}
							} else if(priority==4 || priority==3) {
								if(group.contains(pref1o)) {
									drive.setPrefConflict(priority);
									pref1 = true;
									drive.addPrefInfo("Präferenzverletzung (negativ) bei Fahrer '"
											+ drive.getDriver1() + "'", priority);
								}
							}
						}
						
						if(drive.getDriver2() != null && drive.isValid()) {
							Teacher pref2o = drive.getDriver2();
							if(priority==1 || priority==2) {
								//hat der Fahrer selbst keine Präferenzgruppe dieser Priorität,
								// so gilt die positive Präferenz als erfüllt
								if (countPreferenceGroups(pref2o.getPreferences(), priority)
											 == 0 || group.contains(pref2o)) {
									pref2ok = true;
								}
							} else if(priority==4 || priority==3) {
								if(group.contains(pref2o)) {
									drive.setPrefConflict(priority);
									if(!(pref1 && (pref1 && drive.getDriver2().equals(drive.getDriver1())))) {
										//ein und derselbe Lehrer wird für eine
										// gleiche negative Präferenz nicht zweifach aufgezählt!
										drive.addPrefInfo("Präferenzverletzung (negativ) bei Fahrer '"
											+ drive.getDriver2() + "'", priority);
									}
								}
							}
						}
						table.setValueAt(drive, j, column);
					}
				}
				//und jetzt werden die positiven Präferenzen ausgewertet...
				if(priority==1 || priority==2) {
					if(count != 0 && drive.getDriver1() != null && !pref1ok) {
						drive.setPrefConflict(priority);
						drive.addPrefInfo("Präferenzverletzung (positiv) bei Fahrer '"
								+ drive.getDriver1() + "'", priority);
					}
					if(count != 0 && drive.getDriver2() != null && !pref2ok) {
						drive.setPrefConflict(priority);
						//auch hier ist bei einem selben Lehrer wie bei den negativen Präferenzen
						// keine Doppelauswertung erlaubt
						if(!(drive.getDriver1() != null && (drive != null
								&& drive.getDriver2().equals(drive.getDriver1()))))
							drive.addPrefInfo("Präferenzverletzung (positiv) bei Fahrer '"
								+ drive.getDriver2() + "'", priority);
					}
				} 
			}
		}
	}
		
	
	/**
	 * Die Funktion zählt die Anzahl an Präferenzengruppen der geforderten Priorität.
	 *  
	 * @param preferences	Vector mit Präferenzgruppen
	 * @param priority		Priorität der Präferenzgruppen, die gezählt werden sollen
	 * @return				Anzahl der Präferenzgrupppen mit priority
	 */
	private int countPreferenceGroups(Vector preferences, int priority) {
		// Returns 0 for an empty vector; every element must be a PreferenceGroup or the cast
		// fails.
		int counter = 0;
		Iterator it = preferences.iterator();
		while(it.hasNext()) {
			PreferenceGroup group = (PreferenceGroup)it.next();
			if(group.getPriority() == priority)
				counter++;
		}
		return counter;
	}

	
	/**
	 * Clear-Funktion für die Präferenztabelle, alle Präferenzmarkierungen und
	 * -informationen der gegebenen Priorität werden zurückgesetzt.
	 * @param priority	Priorität der zurückzusetzenden Präferenzen
	 */
	public void clear(int priority) {
		Drive drive;
		
		//über alle Wochentage (Spalten 1-5)
		for(int i = 1; i < 6; i++) {
			//über alle Demandobjekte/Lehrer
			for(int j = 0; j < table.getRowCount(); j++) {
				// Resets only the given priority; markings of other priorities stay.
				drive = (Drive)table.getValueAt(j,i);
				drive.resetPref(priority);
				drive.clearPrefInfo(priority);
				table.setValueAt(drive, j, i);
			}
		}
	}	
	
	
	private Car getCar(Teacher driver, int day) {
		// day indexes carPoolList directly and must lie within its bounds; returns null when no
		// car has this driver.
		Iterator it = carPoolList[day].iterator();
		while(it.hasNext()) {
			Car car = (Car)it.next();
			if(car.getDriver().equals(driver))
				return car;
		}
		return null;
	}
	
}
