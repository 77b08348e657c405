/*
 * Orders arbitrary objects by their string forms using the default locale's Collator, with one
 * shared instance available through getInstance.
 */
package de.daltalia.ki.util.comparator;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares objects by their string representations.
 */
public class ToStringComparator implements Comparator {

    private static final ToStringComparator _instance = new ToStringComparator();

	public final int compare(Object object1, Object object2) {
		// String.valueOf turns null into the text "null", so null arguments sort as that word
		// rather than failing.
		return Collator.getInstance().compare(String.valueOf(object1), String.valueOf(object2));
	}

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		return object.getClass() == this.getClass();
	}

	public int hashCode() {
		return getClass().hashCode();
	}

    public static final ToStringComparator getInstance() {
        return _instance;
    }
}
