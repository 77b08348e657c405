package de.daltalia.ki.schedul.representation.selector;

import de.daltalia.ki.schedul.exceptions.CokeAssignableObjectNotFoundException;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.util.name.INamed;

/**
 * Picks the next unassigned demand object of a problem.
 */
public interface ISelector extends INamed {

	/**
	 * Prepares the selector for the given problem.
	 */
	void reset(IAssignmentProblem problem);

	/**
	 * @return the next demand object to assign
	 * @throws CokeAssignableObjectNotFoundException if there is none left
	 */
	IDemandObject select() throws CokeAssignableObjectNotFoundException;

	ISelector cloneSelector();

	/**
	 * AbstractAssignmentProblem.reset resets every selector in its list, whatever this flag says.
	 */
	boolean isActive();

	void setActive(boolean active);

	/**
	 * @return a text for humans
	 */
	String getVerbalisation();
}
