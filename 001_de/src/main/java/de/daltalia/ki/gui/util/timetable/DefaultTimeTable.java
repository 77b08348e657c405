package de.daltalia.ki.gui.util.timetable;

import de.daltalia.ki.util.event.StateChangeMulticaster;

import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps appointments in a list and tells registered listeners after every single addition or
 * removal.
 */
public class DefaultTimeTable implements ITimeTable {

    private transient ChangeListener _changeListener = null;
    
    /**
     * list of appointments, a linked list should be sorted by time
     */
    private List appointments = new LinkedList();


    /*
     * (non-Javadoc)
     * 
     * @see ITimeTable#addAppointment(IAppointment)
     */
    public void addAppointment(IAppointment appointment) {
        appointments.add(appointment);
        stateChanged();
    }


    /*
     * (non-Javadoc)
     * 
     * @see ITimeTable#getAppointments()
     */
    public Iterator getAppointments() {
        return appointments.iterator();
    }
    
    /**
     * Sorts the stored list itself, so later plain iteration also sees start time order.
     */
    public Iterator getSortedAppointments() {
        Collections.sort(appointments);
        return appointments.iterator();
    }
    

    /**
     * Notifies the registered change listeners that the appointments of this timetable have changed.
     */
    private void stateChanged() {
        if (_changeListener != null) {
            _changeListener.stateChanged(new ChangeEvent("Appointments chnaged"));
        }
    }

	/**
	 * Listeners are chained by the multicaster into the single field.
	 */
	public void addChangeListener(ChangeListener newListener) {
		_changeListener = StateChangeMulticaster.add(_changeListener, newListener);
	}

	public void removeChangeListener(ChangeListener newListener) {
		_changeListener = StateChangeMulticaster.remove(_changeListener, newListener);
	}

    /**
     * Uses the given list itself, so outside changes to it show up here and sorting here reorders
     * it.
     */
    public DefaultTimeTable(List appointments) {
        this.appointments = appointments;
    }

    public DefaultTimeTable() {
    }


    /**
     * Overwrites existing appointments with given appointments. Overwritten is everything that collides with the inputlist.
     * 
     * @param List of new Appointments to overwrite
     * 
     * @return True, if existing Appointments where overwritten, otherwise false.
     */
    public synchronized boolean overwriteAppointments(List list) {
        // sort both lists of Appointments: this timetable and the input list
        Collections.sort(list);
        // The overlap search below walks the list assuming start time order.
        Collections.sort(appointments);
        // Find overlapping appointments:
        Iterator coveringIntervals = getAppointmentsBetween(appointments, ((IAppointment) list.get(0)).getStartTime(),
                ((IAppointment) list.get(list.size() - 1)).getEndTime());
        boolean overwritten = coveringIntervals != null && coveringIntervals.hasNext();
        // Remove overlapping appointments is there are some
        if (overwritten) {
            // Each removal and each addition below fires its own change notification.
            removeAppointments(coveringIntervals);
        }
        // add the new appointments and sort the list again
        addAppointments(list.iterator());
        Collections.sort(appointments);
        return overwritten;
    }


    /**
     * Adds all given Appointments to the timetable.
     * @param it
     */
    private void addAppointments(Iterator it) {
        while (it.hasNext()) {
            IAppointment element = (IAppointment) it.next();
            this.addAppointment(element);
        }
    }


    /**
     * Removes all given appointments from the timetable.
     * @param it
     */
    private void removeAppointments(Iterator it) {
        while (it.hasNext()) {
            IAppointment element = (IAppointment) it.next();
            this.removeAppointment(element);
        }
    }

    
    public void removeAppointment(IAppointment element) {
        appointments.remove(element);
        stateChanged();
    }


    /**
     * Returns all appointments in the List appointments which are between(includes overlapping) start and end.
     * 
     * @param appointments the List of sorted Appointments to search in
     * @param start
     * @param end
     * @return An iterator over a List of Appointments, which are between start and end, may be an empty list, but not null.
     */
    public Iterator getAppointmentsBetween(List appointments, Calendar start, Calendar end) {
        // Appointments starting before start are kept if they still reach into the window; from
        // the first one not starting before start, collect until one starts at or after end.
        List result = new LinkedList();
        List appointmentList = appointments;
        int slicestart;
        // An empty list has nothing to overlap, so the scan begins past the end.
        if (!appointmentList.isEmpty()) {
            int i;
            for (i = 0; i < appointmentList.size(); i++) {
                IAppointment slice = (IAppointment) appointmentList.get(i);
                if (!slice.getStartTime().before(start)) {
                    break;
                }
            }
            // i is now the index of the first slice not starting before start_date; any earlier
            // slice is kept if it still reaches past start_date
            for (int k = 0; k < i; k++) {
                IAppointment slice = (IAppointment) appointmentList.get(k);
                if (slice.getEndTime().after(start) && slice.getStartTime().before(end)) {
                    result.add(slice);
                }
            }
            slicestart = i;
        } else {
            slicestart = appointmentList.size();
        }
        // slicestart is the index of the first slice not starting before start_date
        int j;
        for (j = slicestart; j < appointmentList.size(); j++) {
            IAppointment slice = (IAppointment) appointmentList.get(j);
            // The window end is exclusive: an appointment starting exactly at end is left out.
            if (!slice.getStartTime().before(end)) {
                break;
            }
            result.add(slice);
        }
        return result.iterator();
    }

}
