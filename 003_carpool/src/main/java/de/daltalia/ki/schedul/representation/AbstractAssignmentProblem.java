package de.daltalia.ki.schedul.representation;

import de.daltalia.ki.schedul.representation.selector.ISelector;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base of assignment problems: holds the demand and supply objects, the restrictions, selectors
 * and proposals.
 */
public abstract class AbstractAssignmentProblem implements IAssignmentProblemForPAndE {

	/**
	 * Name of the instance; getApplicationName is left to each concrete problem.
	 */
	private String _instanceName;
	/**
	 * The constructor stores the given lists and does not copy them, so the caller's later changes
	 * show up here.
	 */
	private ArrayList _demandObjects;
	private ArrayList _supplyObjects;
	/**
	 * Restrictions, selectors and proposals start empty. They are filled through the live lists
	 * that the getters return.
	 */
	private ArrayList _restrictions = new ArrayList();
	private ArrayList _selectors = new ArrayList();
	private ArrayList _proposals = new ArrayList();

	/**
	 * @param instanceName name of the problem instance
	 * @param demanders the demand objects
	 * @param suppliers the supply objects
	 */
	public AbstractAssignmentProblem(String instanceName, ArrayList demanders, ArrayList suppliers) {
		_instanceName = instanceName;
		_demandObjects = demanders;
		_supplyObjects = suppliers;
	}

	public ArrayList getAllDemandObjects() {
		return _demandObjects;
	}

	public void setDemandObjects(ArrayList demandObjects) {
		_demandObjects = demandObjects;
	}

	public ArrayList getAllSupplyObjects() {
		return _supplyObjects;
	}

	public void setSupplyObjects(ArrayList supplyObjects) {
		_supplyObjects = supplyObjects;
	}

	public ArrayList getAllRestrictions() {
		return _restrictions;
	}

	public ArrayList getAllSelectors() {
		return _selectors;
	}

	public ArrayList getAllProposals() {
		return _proposals;
	}

	public String getInstanceName() {
		return _instanceName;
	}

	public void setInstanceName(String instanceName) {
		_instanceName = instanceName;
	}

	public void reset() {
		// Every selector in the list is reset, including inactive ones, in list order, with this
		// problem as argument.
		for (Iterator it = _selectors.iterator(); it.hasNext();)
			((ISelector) it.next()).reset(this);
	}
}
