/*
 * Callback receiving the Teacher whose data has changed.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

public interface TeacherChangedListener {
	
	public void changed(Teacher node);

}
