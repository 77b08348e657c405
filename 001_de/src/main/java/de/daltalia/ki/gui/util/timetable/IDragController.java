/*
 * Records the appointment a drag started on and its starting y position.
 */
package de.daltalia.ki.gui.util.timetable;

public interface IDragController {

    public void dragInitialized(IAppointment appointment, int yPosition);

    public int getCurrentDragStartYPosition();

    public IAppointment getCurrentDraggedIAppointment();

}
