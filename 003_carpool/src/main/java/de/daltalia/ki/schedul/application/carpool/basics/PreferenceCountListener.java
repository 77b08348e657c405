/*
 * Callbacks that receive the affected PreferenceList when a preference is added or removed.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

public interface PreferenceCountListener {
    public void preferenceAdded(PreferenceList data);
    public void preferenceRemoved(PreferenceList data);
}
