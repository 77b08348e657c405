/*
 * Callback told which Teacher was added or removed as a row.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

public interface RowCountListener {

    public void rowAdded(Teacher t);

    public void rowRemoved(Teacher t);
}
