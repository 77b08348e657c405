package de.daltalia.ki.gui.util.timetable;

import java.util.Iterator;

import javax.swing.event.ChangeListener;

/**
 * Represents a simple TimeTable model
 */
public interface ITimeTable {

    /**
     * Adds with the Appointment also the duration will be added to the timetable
     * 
     * @param appointment
     */
    public void addAppointment(IAppointment appointment);

    /**
     * Returns all appointments of this timetable, maybe sorted.
     */
    public Iterator getAppointments();

    /**
     * Adds a listener to this timetable model which gets informed as soon as the will model changed.
     * @param listener
     */
    public void addChangeListener(ChangeListener listener);

    /**
     * Removes the given change listener.
     * @param listener
     */
    public void removeChangeListener(ChangeListener listener);

}
