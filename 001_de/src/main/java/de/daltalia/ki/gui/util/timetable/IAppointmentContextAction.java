/*
 * Supplies an action for an appointment and tells whether it may fire.
 */
package de.daltalia.ki.gui.util.timetable;

import de.daltalia.ki.gui.util.actions.AbstractBoundAction;

public interface IAppointmentContextAction {

    public AbstractBoundAction getAbstractBoundAction(Object appointment);

    public boolean canFire(Object appointment);
}
