/*
 * Keeps one prototype HolonObject per HolonType and builds new holon objects from those
 * prototypes. New objects are registered by id in the shared HolonObjectRegistry singleton. The
 * first request for a type has no prototype yet, so a fresh object becomes that type's template;
 * later requests copy the template's structure. The factory is itself a singleton, and
 * constructing or clearing it also empties the registry, so both start over together. Removing a
 * template unregisters it and drops its skills from the SkillRegistry.
 */
package de.daltalia.ki.mas.holon.feature.head.function;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.types.HolonObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.util.Info6Assert;

import java.util.HashMap;
import java.util.Iterator;

public class HolonObjectFactory {

	// the registry to find all HolonObjects
	private HolonObjectRegistry _manager;

	// map the types to their prototypes
	private HashMap _typeToHolonObjectMapper;

	public HolonObjectFactory() {
		init();
	}

	/**
	 * Called from the constructor and from clear(). Replacing the map drops every template, and
	 * clearing the registry singleton removes every registered object as well, not only templates.
	 */
	private void init() {
		_typeToHolonObjectMapper = new HashMap();
		_manager = HolonObjectRegistry.getInstance();
		_manager.clear();
	}

	public void clear() {
		System.out.println("\tclearing HolonObjectFactory.");
		init();
	}

	/**
	 * Builds one "###" block per type, each followed by the template's own text; with no types the
	 * result is the empty string.
	 */
	@Override
	public String toString() {
		String result = "";
		Iterator types = getHolonTypes();
		while (types.hasNext()) {
			HolonType type = (HolonType) types.next();
			HolonObject object = getTypeTemplate(type);
			result = result + "###\n" + "Type: " + type.toString() + "\n";
			result = result + object.toString();
		}
		return result;
	}

	public HolonObject createUnregisteredHolonObject() {
		HolonObject holonObject = new HolonObject();
		return holonObject;
	}

	// singleton instance
	private static HolonObjectFactory _instance = new HolonObjectFactory();

	public static HolonObjectFactory getInstance() {
		return _instance;
	}

	private HashMap getMapper() {
		return _typeToHolonObjectMapper;

	}

	public HolonObject getTypeTemplate(HolonType type) {
		return (HolonObject) getMapper().get(type);
	}

	public HolonObjectRegistry getRegistry() {
		return _manager;
	}

	public Iterator getHolonTypes() {
		return this.getMapper().keySet().iterator();
	}

	public int getHolonTypesCount() {
		return this.getMapper().keySet().size();
	}

	public HolonObject createHolonObjectOfType(HolonType holonType) {
		return createHolonObjectOfTypeProvidingHead(holonType, null);
	}

	/**
	 * simObject may be null, as createHolonObjectOfType passes it. Example: the first call for
	 * type T finds no template, so a new object is stored as T's template, typed and registered,
	 * and that same object gets the head and is returned. A second call copies T's template, sets
	 * the head and registers the copy below.
	 */
	public HolonObject createHolonObjectOfTypeProvidingHead(HolonType type, IObject simObject) {

		HolonObject object = getTypeTemplate(type);
		HolonObject newObject = null;
		if (object == null) {
			/*
			 * no template registered for this type yet
			 */
			newObject = createHolonObjectOfTypeIntern(type);
		} else {
			/*
			 * get new holonObject via internal mechanism
			 */
			newObject = object.copyStructure();
		}

		/*
		 * set head
		 */
		newObject.setHead(simObject);

		// Only copies are registered here. A new template was already registered inside
		// registerTypeWithHolonObjectTemplate, and registering it again would hit the registry's
		// duplicate-id check.
		if (object != null) {
			registerHolonAtRegistry(newObject);
		}

		return newObject;
	}

	private HolonObject createHolonObjectOfTypeIntern(HolonType type) {
		HolonObject object = new HolonObject();
		/*
		 * register new holonObject
		 */
		registerTypeWithHolonObjectTemplate(type, object);
		return object;
	}

	private void registerHolonAtRegistry(HolonObject object) {

		getRegistry().registerHolonObject(object);

	}

	/**
	 * A type that already has a template keeps it, and ho is then neither typed nor registered.
	 */
	public void registerTypeWithHolonObjectTemplate(HolonType type, HolonObject ho) {
		if (this.getTypeTemplate(type) != null) {
			return;
		}
		getMapper().put(type, ho);

		ho.setType(type);

		registerHolonAtRegistry(ho);

	}

	/**
	 * The new template is stored without setType or registry registration, unlike
	 * registerTypeWithHolonObjectTemplate. removeTypeTemplate asserts that oldType has a template.
	 */
	public void replaceTypeTemplate(HolonType oldType, HolonType newType, HolonObject object) {
		removeTypeTemplate(oldType);
		getMapper().put(newType, object);
	}

	public void removeTypeTemplate(HolonType type) {
		Info6Assert.assertNotNull("No Template for type '" + type.getValue() + "'.", getMapper().get(type));
		HolonObject old = (HolonObject) getMapper().remove(type);
		Info6Assert.assertNull("Template for type '" + type.getValue() + "' not removed.", getMapper().get(type));
		// Reached when the asserts did not stop a type without a template; there is then nothing
		// to unregister.
		if (old == null) {
			return;
		}

		getRegistry().unregisterHolonObject(old.getId());

		Iterator allSkills = old.getAllSkills();
		while (allSkills.hasNext()) {
			Skill skill = (Skill) allSkills.next();
			SkillRegistry.getInstance().remove(skill);
		}
		old.setType(null);
	}

	/**
	 * Returns the first type whose template has the role, or null when none does. Which type comes
	 * first follows the HashMap's iteration order.
	 */
	public HolonType getHolonTypeWithRole(Role role) {
		Iterator holonTypes = getHolonTypes();
		while (holonTypes.hasNext()) {
			HolonType type = (HolonType) holonTypes.next();
			if (getTypeTemplate(type).hasRole(role)) {
				return type;
			}
		}
		return null;
	}

}
