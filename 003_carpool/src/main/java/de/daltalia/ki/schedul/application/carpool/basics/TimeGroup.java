/*
 * A Vector of elements tagged with a minute value and a flag for whether the group starts at home;
 * the collection constructor copies the given elements, and the no-argument one leaves time 0 and
 * the flag false.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.Collection;
import java.util.Vector;

public class TimeGroup extends Vector {

	protected int time;
	
	protected boolean startAtHome;
	
	
	public TimeGroup() {
		
	}
	
	public TimeGroup(Collection c, int time, boolean startAtHome) {
		super(c);
		this.time = time;
		this.startAtHome = startAtHome;
	}

	public TimeGroup(int time, boolean startAtHome) {
		super();
		this.time = time;
		this.startAtHome = startAtHome;
	}

	
	/**
	 * @return Returns the time.
	 */
	public int getTime() {
		return time;
	}

	/**
	 * @param time The time to set.
	 */
	public void setTime(int time) {
		this.time = time;
	}
	
	public boolean hasStartAtHome() {
		return startAtHome;
	}
}
