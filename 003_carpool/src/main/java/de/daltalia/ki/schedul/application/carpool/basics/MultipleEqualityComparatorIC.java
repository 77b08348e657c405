/*
 * Orders Longs, Teachers and any other objects for sorting, choosing the branch by the first
 * argument's type and casting the second to that same type. Where a branch finds two values equal,
 * it returns 1 instead of 0. Items with equal keys therefore stay as separate entries in sorted
 * collections.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.Comparator;

public class MultipleEqualityComparatorIC implements Comparator{
	// erlaubt das Sortieren nach verschiedenen Kriterien; gleiche Werte gelten nie als gleich
	public int compare(Object o1display, Object o2display){
		
		if(o1display instanceof Long){
	    	Long o1 = (Long)o1display;
		 	Long o2 = (Long) o2display;
		 	
		 	// Example: 5 vs 5 gives 1, while 3 vs 5 gives -1 from Long.compareTo.
		 	if(o1.longValue() == o2.longValue())
		 		return 1;
		 	return o1.compareTo(o2);
		}
		// zuerst nach sortPosition (1 vor 0 vor 2), danach nach Kuerzel
		else if(o1display instanceof Teacher){
			Teacher o1 = (Teacher)o1display;
			Teacher o2 = (Teacher)o2display;

			if(o1.getSortPosition() == o2.getSortPosition()){
				String string1 = o1.getMnemonic();
 		 		String string2 = o2.getMnemonic();
 		 		if (string1.equalsIgnoreCase(string2)){
	 		 		return 1;
 		 		}
				return string1.compareToIgnoreCase(string2);
	
			}else{
			    // The pairs (1,0), (0,2) and (1,2) give -1. Every other pair with different
			    // positions, including values outside 0 to 2, gives 1.
			    if (o1.getSortPosition() == 1 && o2.getSortPosition() == 0) {
				return -1;
			    } else if (o1.getSortPosition() == 0 && o2.getSortPosition() == 2) {
				return -1;
			    } else if (o1.getSortPosition() == 1 && o2.getSortPosition() == 2) {
				return -1;
			    } else {
				return 1;
			    }
			}
		
		} else {
		    String string1, string2;
		    // Objects that are not Strings are compared by their toString text, ignoring case.
		    if (o1display instanceof String) {
			string1 = (String) o1display;
			string2 = (String) o2display;
		    } else {
			string1 = o1display.toString();
			string2 = o2display.toString();
		    }
		 	if(string1.equalsIgnoreCase(string2))
		 		return 1;
			return string1.compareToIgnoreCase(string2);
		}
	}
	
	/**
	 * Any two instances are equal, since the comparator holds no state.
	 */
	public boolean equals(Object obj){
		return (obj instanceof MultipleEqualityComparatorIC);
	}
}
