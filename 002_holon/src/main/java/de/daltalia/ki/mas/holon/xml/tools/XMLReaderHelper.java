package de.daltalia.ki.mas.holon.xml.tools;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the holon readers. It remembers which holon element (type, role, concern, skill) was
 * made from which XML element, so that the feature reader and the type readers, which read the
 * references of the model file, hand out the same objects. The mapping is shared by all readers.
 */
public abstract class XMLReaderHelper
{
	/**
	 * XML element to the element made from it; an entry goes when its XML element is no longer
	 * used.
	 */
	private static final Map _xml2real = new WeakHashMap();

	/**
	 * @return the element made from the XML element, or null if none was made (yet)
	 */
	protected Object getMappedElement(Object xmlElement)
	{
		// A null element has no mapping; the lock is not taken.
		if (xmlElement == null)
			return null;
		// The static map is shared by all readers and threads, and WeakHashMap is not
		// synchronized, so every access locks it.
		synchronized (_xml2real)
		{
			return _xml2real.get(xmlElement);
		}
	}

	protected void setMappedElement(Object xmlElement, Object realElement)
	{
		synchronized (_xml2real)
		{
			_xml2real.put(xmlElement, realElement);
		}
	}
}
