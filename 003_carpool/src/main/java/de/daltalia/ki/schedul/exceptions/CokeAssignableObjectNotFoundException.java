package de.daltalia.ki.schedul.exceptions;

/**
 * Thrown by a selector when no further demand object can be selected for assignment.
 */
public class CokeAssignableObjectNotFoundException extends Exception {

	public CokeAssignableObjectNotFoundException() {
		// The message is fixed; the exception carries no further detail.
		super("no assignable demand object found");
	}
}
