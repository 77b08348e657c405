/*
 * Hands out per-class suffixes from a static map of next numbers. The first call for a class
 * returns _0 and stores 1; later calls return the stored number and increment it.
 */
package de.daltalia.ki.mas.holon.feature.types;

import java.util.HashMap;
import java.util.Map;

public class TypeValueNumberer {

	private static final String PREFIX = "_";

	private static final Map nextIdMap = new HashMap();

	public static String getNumber(Class aClass){
		if(nextIdMap.containsKey(aClass)){
			Integer oldValue = (Integer) nextIdMap.get(aClass);
			nextIdMap.put(aClass, new Integer(oldValue.intValue()+1 ));
			return PREFIX + oldValue.intValue();
		}
		else{
			nextIdMap.put(aClass, new Integer(1));
			return PREFIX + "0";
		}
	}

}
