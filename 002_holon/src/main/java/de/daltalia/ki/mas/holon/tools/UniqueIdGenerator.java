/*
 * Singleton UniqueIdMapper that turns the number from the inherited sequence key generator into a
 * string prefixed with Holon_.
 */
package de.daltalia.ki.mas.holon.tools;

import de.daltalia.ki.mas.xml.writer.UniqueIdMapper;

public class UniqueIdGenerator extends UniqueIdMapper {

	private static UniqueIdGenerator _instance = new UniqueIdGenerator();

	private UniqueIdGenerator() {
	}

	public static UniqueIdGenerator getInstance(){
		return _instance;
	}

	protected String createString(Object anObject) {
		// For example, an id of 3 becomes Holon_3.
		int id = _sequenceKeyGenerator.getNextId(anObject);

		return "Holon_"+id;
	}
}
