/*
 * Builds the drive objects for a list of teachers. For each teacher present on a day, it creates a
 * to-school and a to-home DemandObjectDrive, adds them in that order, and links each to the other
 * as its opposite drive.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Creates the pair of drives (to school and back home) for each teacher
 * who is present on a day.
 *
 */
public class DemandObjectDriveFactory {
	
	/**
	 * Constructor for DemandObjectDriveFactory.
	 */
	public DemandObjectDriveFactory() {
		super();
	}

	public ArrayList generateDemanders(LinkedList teachers, int day) {
        ArrayList demanders = new ArrayList();
        Iterator it = teachers.iterator();
        Teacher teacher = null;
        while (it.hasNext()) {
            teacher = (Teacher) it.next();
            // Presence is judged by the begin time alone; a teacher whose begin equals
            // TimeBoard.NONE gets no drives that day.
            if (teacher.getBegin(day)!= TimeBoard.NONE) { 
				DemandObjectDrive d = new DemandObjectDrive(teacher, day, DemandObjectDrive.DIRECTION_TO_SCHOOL);
				demanders.add(d);
				DemandObjectDrive e = new DemandObjectDrive(teacher, day, DemandObjectDrive.DIRECTION_TO_HOME);
				demanders.add(e);
                d.setOppositeDrive(e);
                e.setOppositeDrive(d);
            }
        }						
        return demanders;
    }
	public ArrayList generateDemanders(LinkedList teachers) {
		ArrayList demanders = new ArrayList();
		Iterator it = null;

		Teacher teacher = null;
		// Covers days 0 to 4 in turn, so the list holds all pairs of day 0 before any of day 1.
		// Example: three teachers with two present on day 0 give four drives for that day.
		for (int i=0; i<5; i++) {	
			it = teachers.iterator();
			while (it.hasNext()) {
				teacher = (Teacher) it.next();
				if (teacher.getBegin(i)!= TimeBoard.NONE) { 
					DemandObjectDrive d = new DemandObjectDrive(teacher, i, DemandObjectDrive.DIRECTION_TO_SCHOOL);
					demanders.add(d);
					DemandObjectDrive e = new DemandObjectDrive(teacher, i, DemandObjectDrive.DIRECTION_TO_HOME);
					demanders.add(e);
					d.setOppositeDrive(e);
					e.setOppositeDrive(d);
				}
			}						
		}
        
        return demanders;
	}	
}
