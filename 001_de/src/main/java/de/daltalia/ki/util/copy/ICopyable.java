package de.daltalia.ki.util.copy;

import java.util.Map;

/**
 * Objects that can copy themselves while a shared map tracks objects already copied.
 */
public interface ICopyable {
	/**
	 * This method returns a copy of this object.
	 * 
	 * @param objectMapping A map to track mappings.
	 * 
	 * @return The copy.
	 */
	public ICopyable copy(Map objectMapping);

	/**
	 * This method copys the attributes of this instance to object specified.
	 * 
	 * @param intoObject The object to copy into
	 * @param objectMapping A map to track mappings.
	 */
	public void copyInto(Object intoObject, Map objectMapping);
}
