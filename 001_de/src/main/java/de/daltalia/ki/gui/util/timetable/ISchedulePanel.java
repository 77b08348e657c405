/*
 * The settings a schedule view exposes: appointment context actions, column width, the appointment
 * renderer, and the first and last displayed hours.
 */
package de.daltalia.ki.gui.util.timetable;

public interface ISchedulePanel  {
    public void addContextAction(IAppointmentContextAction action);

    public int getColumnWidth();

    public void setColumnWidth(int columnWidth);

    public IAppointmentRenderer getRenderer();

    public void setRenderer(IAppointmentRenderer renderer);
    
    public void setStartHour(int startHour);

    public int getStartHour();
    
    public void setEndHour(int endHour);

    public int getEndHour();
}
