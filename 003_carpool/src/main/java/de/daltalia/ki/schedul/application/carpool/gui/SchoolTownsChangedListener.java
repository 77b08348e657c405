package de.daltalia.ki.schedul.application.carpool.gui;

/**
 * Listener for changes in the town list
 * 
 *
 */

interface SchoolTownsChangedListener {
	 /**
	  *  This method is called when a town is removed/inserted to ist, or the name of the town is edited
	  */
	public void schoolTownsChanged();

}
