/*
 * A TreeSet ordered by a given comparator, whose clone fills a new set, sorted the same way, with
 * each element's own clone.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

public class CloneTree extends TreeSet
{
	public CloneTree( Comparator comp )
	{
		super( comp );
	}

	public Object clone()
	{
		// Passing comparator() on keeps the copy ordered exactly like this set.
		CloneTree clone = new CloneTree( comparator() );
		Iterator it = iterator();
		while( it.hasNext() )
		{
			// Every element must be a TimeGroup, or this cast throws ClassCastException.
			clone.add( ( (TimeGroup) it.next() ).clone() );
		}
		return clone;
	}
}
