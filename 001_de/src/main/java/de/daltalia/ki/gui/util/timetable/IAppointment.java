/*
 * An appointment with start, end and description, comparable for sorting.
 */
package de.daltalia.ki.gui.util.timetable;

import java.util.Calendar;

public interface IAppointment extends Comparable {

    public Calendar getStartTime();
    public Calendar getEndTime();
    public String getDescription();
}
