/*
 * Turns an appointment into the Swing component that displays it.
 */
package de.daltalia.ki.gui.util.timetable;

import javax.swing.JComponent;

public interface IAppointmentRenderer {

    public JComponent getAppointmentComponent(IAppointment appointment);

}
