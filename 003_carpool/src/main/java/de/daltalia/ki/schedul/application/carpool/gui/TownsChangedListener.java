package de.daltalia.ki.schedul.application.carpool.gui;

/** Is notified when the meeting and departure places have been changed.
 *
 */
interface TownsChangedListener {
    /**
     * Called after the meeting and departure places have been changed.
     */
    public void townsChanged();
}
