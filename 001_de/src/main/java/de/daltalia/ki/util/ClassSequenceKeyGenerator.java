package de.daltalia.ki.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class ClassSequenceKeyGenerator.  
 */
public class ClassSequenceKeyGenerator {
    
    /** next id map. */
    private final Map nextIdMap = new HashMap();
    
    /**
     * Instantiates a new class sequence key generator.
     */
    public ClassSequenceKeyGenerator() {
        super();
    }
    /**
     * Calculate the next id for the given objects class.
     */
    public final int getNextId(Object anObject) {
        // Ids are counted per concrete class, so a subclass gets its own sequence starting at 0.
        final Class aClass = anObject.getClass();
        if (getNextIdMap().containsKey(aClass)) {
            // The stored value is the id to hand out now; the map then advances by one, e.g.
            // stored 3 returns 3 and leaves 4.
            final Integer oldValue = (Integer)getNextIdMap().get(aClass);
            getNextIdMap().put(aClass, new Integer(oldValue.intValue()+1));
            return oldValue.intValue();
        }
        // First request for a class stores 1 so the next caller gets 1, not 0 again.
        getNextIdMap().put(aClass, new Integer(1));
        //Reserve the 0 for this instance.
        //If anObject is requested again, we'll return 1.
        return 0;
    }
    /**
     * Records usedId as handed out for the class of anObject; the next id is usedId plus one.
     */
    public void setUsedId(Object anObject, Integer usedId) {
        final Class aClass = anObject.getClass();
		// The stored value is usedId plus one, so the next getNextId advances past usedId.
		getNextIdMap().put(aClass, new Integer(usedId.intValue()+1));
	}
    /**
     * The map holding the next usable id.
     */
    protected final Map getNextIdMap() {
        return nextIdMap;
    }
}
