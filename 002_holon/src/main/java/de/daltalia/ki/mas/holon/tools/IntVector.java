/*
 * Stores each int boxed as an Integer in an ArrayList. get unboxes the value and throws for
 * positions outside zero to size minus one.
 */
package de.daltalia.ki.mas.holon.tools;

import java.util.ArrayList;

/**
 * A growable list of int values.
 */
public class IntVector {

	private ArrayList _list = new ArrayList();

	public IntVector() {
	}

	public void add(int i){
		_list.add(new Integer(i));
	}

	public int get(int i){
		return ((Integer)_list.get(i)).intValue();
	}

	public int size(){
		return _list.size();
	}
}
