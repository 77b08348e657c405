package de.daltalia.ki.mas.modelprint.auxiliary;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Gives every part of a model a name of its own for the anchors of an HTML page. The same part always gets the same name, whether the link to it or its
 * anchor is written first.
 */
public class UniqueAnchorGenerator {

	/**
	 * Keys are compared by identity, so two equal but distinct parts get different names.
	 */
	private final Map _references = new IdentityHashMap();

	/**
	 * @param obj
	 *            a part of the model.
	 * @return the anchor name of the given part, made up on its first request.
	 */
	public String getReferenceCaughtExcpetion(Object obj) {
		String reference = (String) _references.get(obj);
		if (reference == null) {
			// Names are "a0", "a1", ... in order of first request; entries are never removed, so
			// no name is given twice.
			reference = "a" + _references.size();
			_references.put(obj, reference);
		}
		return reference;
	}

}
