/*
 * Renders an appointment as an opaque orange label with an etched border. The label shows the
 * description after a leading space and repeats it as the tooltip.
 */
package de.daltalia.ki.gui.util.timetable;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EtchedBorder;

public class DefaultAppointmentRenderer implements IAppointmentRenderer  {

    /*
     * (non-Javadoc)
     * 
     * @see de.daltalia.ki.gui.util.timetable.IAppointmentRenderer#getAppointmentComponent(de.daltalia.ki.gui.util.timetable.IAppointment)
     */
    public JComponent getAppointmentComponent(IAppointment appointment) {
        JLabel label = new JLabel(" " +appointment.getDescription());
        label.setBackground(Color.ORANGE);
        // A JLabel paints no background unless it is opaque, so without this the orange would not
        // show.
        label.setOpaque(true);
        label.setBorder(new EtchedBorder());
        label.setToolTipText(appointment.getDescription());
        return label;
    }

}
