package de.daltalia.ki.mas.holon.xml.tools;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the holon writers. It remembers which XML element was written for which holon element
 * (type, role, concern, skill), so that type values written elsewhere in the model file can refer
 * to it, and gives every holon element an id that is unique in the file. The mapping is shared
 * by all writers.
 */
public abstract class XMLWriterHelper
{
	private static final Map _real2xml = new WeakHashMap();

	private static final Map _real2id = new WeakHashMap();

	private static int _nextId = 0;

	/**
	 * @return the XML element written for the element, or null if none was written (yet)
	 */
	protected Object getMappedElement(Object realElement)
	{
		if (realElement == null)
			return null;
		synchronized (_real2xml)
		{
			// Keys match by equals, so a Skill copy finds the XML element written for its
			// original.
			return _real2xml.get(realElement);
		}
	}

	protected void setMappedElement(Object realElement, Object xmlElement)
	{
		synchronized (_real2xml)
		{
			_real2xml.put(realElement, xmlElement);
		}
	}

	/**
	 * The id of the element, made on the first request (e.g. "HolonRole_7") and the same
	 * afterwards.
	 */
	protected String getId(Object realElement)
	{
		// The lookup, counter step and put share one lock, so an element never gets two ids and
		// two elements never share one.
		synchronized (_real2id)
		{
			String id = (String) _real2id.get(realElement);
			if (id == null)
			{
				// Named after the class, e.g. "HolonSkill_3" for a Skill; a skill and its copies
				// are equal and so share one id.
				id = "Holon" + realElement.getClass().getSimpleName() + "_" + (_nextId++);
				_real2id.put(realElement, id);
			}
			return id;
		}
	}
}
