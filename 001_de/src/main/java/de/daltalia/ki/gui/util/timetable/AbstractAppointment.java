/*
 * Orders appointments by start time when sorting: an earlier start gives -1, a later one 1, and
 * equal starts or non-appointments give 0.
 */
package de.daltalia.ki.gui.util.timetable;

public abstract class AbstractAppointment implements IAppointment {
    public int compareTo(Object other) {
        if (!(other instanceof IAppointment)) {
            return 0;
        }

        if (this.getStartTime().equals(((IAppointment) other).getStartTime())) {
            return 0;
        } else {
            return (this.getStartTime().before(((IAppointment) other).getStartTime())) ? -1 : 1;
        }
    }
}
