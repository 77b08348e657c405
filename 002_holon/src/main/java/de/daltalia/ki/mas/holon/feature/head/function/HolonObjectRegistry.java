/*
 * Maps each HolonId to its HolonObject as a process-wide singleton, so the factory and the
 * simulation functions share one lookup. Objects are added once per id and removed by id, and the
 * role queries walk every registered object.
 */
package de.daltalia.ki.mas.holon.feature.head.function;

import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.util.Info6Assert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This registry is needed to find and retrieve all HolonObjects in the simulation.
 */
public class HolonObjectRegistry {
	private HashMap _id2HolonObjectMapper;

	/*
	 * Singleton pattern
	 */
	private static HolonObjectRegistry _instance = new HolonObjectRegistry();

	private HolonObjectRegistry() {
		_id2HolonObjectMapper = new HashMap();
	}

	public void clear() {
		System.out.println("\tclearing HolonObjectRegistry.");
		_id2HolonObjectMapper = new HashMap();
	}

	public static HolonObjectRegistry getInstance() {
		return _instance;
	}

	/**
	 * An id already present keeps its first object: the assert reports the duplicate, and the
	 * check below ignores it.
	 */
	public void registerHolonObject(HolonObject object) {
		Info6Assert.assertTrue(!getMapper().containsKey(object.getId()));
		if (getMapper().containsKey(object.getId())) {
			return;
		}
		getMapper().put(object.getId(), object);

	}

	public HolonObject getHolonObject(HolonId holonId) {
		return (HolonObject) getMapper().get(holonId);
	}

	public void unregisterHolonObject(HolonId holonId) {
		getMapper().remove(holonId);
	}

	private HashMap getMapper() {
		return _id2HolonObjectMapper;
	}

	public Iterator getRoles() {
		return getRolesList().iterator();
	}

	/**
	 * Collects the roles of every registered object into a new list. A role held by several
	 * objects appears once per object, and an empty registry yields an empty list.
	 */
	public List getRolesList() {
		ArrayList rolesResult = new ArrayList();
		Iterator keys = getMapper().keySet().iterator();
		while (keys.hasNext()) {
			HolonId key = (HolonId) keys.next();
			HolonObject holonObject = (HolonObject) getMapper().get(key);
			for (Iterator roles = holonObject.getRoles(); roles.hasNext();) {
				rolesResult.add(roles.next());
			}
		}
		return rolesResult;
	}

	public Iterator getHolonIds() {
		return this.getMapper().keySet().iterator();
	}
}
