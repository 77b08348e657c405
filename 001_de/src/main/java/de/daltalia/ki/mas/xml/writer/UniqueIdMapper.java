package de.daltalia.ki.mas.xml.writer;

import de.daltalia.ki.util.ClassSequenceKeyGenerator;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Gives every object a unique id string and the same id on every later request. Ids are counted
 * per class; a subclass chooses the form of the id in {@link #createString(Object)}. The model
 * writer uses it for the ids by which the elements of a model file refer to each other.
 */
public class UniqueIdMapper {

	protected final ClassSequenceKeyGenerator _sequenceKeyGenerator = new ClassSequenceKeyGenerator();

	/**
	 * Keyed by identity: two equal declarations are still two elements of a model file.
	 */
	private final Map _ids = new IdentityHashMap();

	public UniqueIdMapper() {
	}

	/**
	 * @return the id of the object, created on the first request
	 */
	public synchronized String getId(Object anObject) {
		// A later request for the same object returns the stored id, so the counter advances only
		// once per object.
		String id = (String) _ids.get(anObject);
		if (id == null) {
			id = createString(anObject);
			_ids.put(anObject, id);
		}
		return id;
	}

	/**
	 * Creates a new id: the short class name and the number of the object within its class, e.g.
	 * "ActivityAgentClassDeclaration_3" (a valid XML id).
	 */
	protected String createString(Object anObject) {
		String className = anObject.getClass().getName();
		// Keeps only the name after the last dot and turns the '$' of nested classes into '_', so
		// Outer$Inner becomes Outer_Inner.
		className = className.substring(className.lastIndexOf('.') + 1).replace('$', '_');
		return className + "_" + _sequenceKeyGenerator.getNextId(anObject);
	}
}
