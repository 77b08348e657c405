package de.daltalia.ki.gui.util.timetable;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the display settings of a schedule view together with the timetable whose appointments it
 * shows.
 */
public class AnnotedTimeTableModel {

    ITimeTable timeTable = null;

    private IAppointmentRenderer appointmentRenderer = new DefaultAppointmentRenderer();

    private Calendar startDay; // the first displayed day of the first week

    private int pixelPerMinute = 1;

    private int startHourInTheMorning = 7; // the first displayed hour

    private int endHourinTheEvening = 18; // the last displayed hour

    private int slotSize = 30; // the time interval length in minutes

    private int numberOfWeeks = 1;

    private int columnWidth = 100;

    private double scaleFactor = 1;

    public AnnotedTimeTableModel() {
        // Starts with an empty timetable of its own that keeps the appointments added to it.
        timeTable = new DefaultTimeTable();
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public int getEndHourinTheEvening() {
        return endHourinTheEvening;
    }

    public int getPixelPerMinute() {
        return pixelPerMinute;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public int getSlotSize() {
        return slotSize;
    }

    public Calendar getStartDay() {
        return startDay;
    }

    public int getStartHourInTheMorning() {
        return startHourInTheMorning;
    }

    /**
     * Appends each list element to the current timetable; elements must be appointments or the
     * cast fails, and existing entries are kept.
     */
    public void setAppointmentList(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            timeTable.addAppointment((IAppointment) it.next());
        }
    }

    public void setColumnWidth(int i) {
        columnWidth = i;
    }

    public void setEndHourinTheEvening(int i) {
        endHourinTheEvening = i;
    }

    public void setPixelPerMinute(int pixelPerMinute) {
        this.pixelPerMinute = pixelPerMinute;
    }

    public void setScaleFactor(double i) {
        scaleFactor = i;
    }

    public void setSlotSize(int i) {
        slotSize = i;
    }

    public void setStartDay(Calendar calendar) {
        startDay = calendar;
    }

    public void setStartHourInTheMorning(int i) {
        startHourInTheMorning = i;
    }

    public IAppointmentRenderer getAppointmentRenderer() {
        return appointmentRenderer;
    }

    public void setAppointmentRenderer(IAppointmentRenderer renderer) {
        appointmentRenderer = renderer;
    }

    public int getNumberOfWeeks() {
        return numberOfWeeks;
    }

    public void setNumberOfWeeks(int i) {
        numberOfWeeks = i;
    }

    /**
     * @return Returns the timeTable.
     */
    public ITimeTable getTimeTable() {
        return timeTable;
    }

    /**
     * Uses the given timetable directly instead of an empty one of its own.
     */
    public AnnotedTimeTableModel(ITimeTable table) {
        timeTable = table;
    }

    /**
     * @param timeTable The timeTable to set.
     */
    public void setTimeTable(ITimeTable timeTable) {
        this.timeTable = timeTable;
    }

}
