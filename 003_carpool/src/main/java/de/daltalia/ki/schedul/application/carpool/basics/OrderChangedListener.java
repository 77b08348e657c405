package de.daltalia.ki.schedul.application.carpool.basics;

/** 
 * Interface, das dann implementiert werden muss, wenn auf eine
 * Neusortierung reagiert werden soll
 */
public interface OrderChangedListener{

	/**
	 * Called after the sort order has changed.
	 */
	public void reorder();

}
