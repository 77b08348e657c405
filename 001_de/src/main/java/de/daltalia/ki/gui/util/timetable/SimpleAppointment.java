/*
 * Holds a start time, end time and description exactly as given. Its ordering by start time comes
 * from AbstractAppointment.
 */
package de.daltalia.ki.gui.util.timetable;

import java.util.Calendar;

public class SimpleAppointment extends AbstractAppointment implements IAppointment, Comparable {

    Calendar _startTime;
    Calendar _endTime;
    String _description;

    /**
     * Package-private, so only classes in this package create instances. The calendars are stored
     * as passed, so changing them later moves the appointment.
     */
    SimpleAppointment(Calendar start, Calendar end, String desc) {
        _startTime = start;
        _endTime = end;
        _description = desc;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.daltalia.ki.gui.util.timetable.IAppointment#getStartTime()
     */
    public Calendar getStartTime() {
        return _startTime;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.daltalia.ki.gui.util.timetable.IAppointment#getEndTime()
     */
    public Calendar getEndTime() {
        return _endTime;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.daltalia.ki.gui.util.timetable.IAppointment#getDescription()
     */
    public String getDescription() {
        return _description;
    }

}
