package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.Vector;

/**
* Holds a list of cars.
*/
public class CarList {
	// the list of cars
	private Vector list;
	
	/**
	 * Getter for list.
	 * @return the list of cars.
	 */
	public Vector getList() {
		// Returns the stored Vector itself, which stays null until setList is called.
		return list;
	}

	/**
	 * Setter for list.
	 * @param list the new vector with cars.
	 */
	public void setList(Vector list) {
		this.list = list;
	}

}
