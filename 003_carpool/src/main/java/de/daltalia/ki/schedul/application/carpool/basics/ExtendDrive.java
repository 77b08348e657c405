/*
 * A Drive variant that keeps its own message vectors and flags in fields that hide Drive's private
 * ones. Its add, clear and get methods for inconsistency info act only on these copies, as do the
 * setters and getters for town-guest consistency and the auto flag. Preference messages go into
 * one list without priorities.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.Vector;

/** 
 * Fahrt mit eigenen Inkonsistenz- und Praeferenz-Infos.
 */
public class ExtendDrive extends Drive {
    public static boolean showKonsistTownGuests = false;

    /**
     * getInkonsistInfo and the priority-based preference methods are inherited and read Drive's
     * own vectors, which these overrides do not fill.
     */
    private Vector inkonsistInfo;
    private Vector inkonsistInfoTown;
    private Vector inkonsistInfoTownGuests;
    private Vector prefInfo;
    private boolean konsistTownGuests;
    private boolean autoDriver;

    public ExtendDrive(int day, Teacher teacher, Teacher driver1, Teacher driver2) {
	super(day, teacher, driver1, driver2);

	inkonsistInfo = new Vector();
	inkonsistInfoTown = new Vector();
	inkonsistInfoTownGuests = new Vector();
	prefInfo = new Vector();
	konsistTownGuests = true;
	autoDriver = false;
    }

    public void addInkonsistInfo(String s) {
	inkonsistInfo.add(s);
    }

    public void addInkonsistInfoTown(String s) {
	inkonsistInfoTown.add(s);
    }

    public void addInkonsistInfoTownGuests(String s) {
	inkonsistInfoTownGuests.add(s);
    }
    
    public void clearInkonsistInfo() {
	inkonsistInfo.clear();
    }

    public void clearInkonsistInfoTown() {
	inkonsistInfoTown.clear();
    }

    public void clearInkonsistInfoTownGuests() {
	inkonsistInfoTownGuests.clear();
    }


    public Vector getInkonsistenceInfo() {
	Vector v = new Vector();

	v.addAll(inkonsistInfo);
	v.addAll(inkonsistInfoTown);
	v.addAll(inkonsistInfoTownGuests);
	return v;
    }
	
    /**
     * Overloads Drive.addPrefInfo(String, int) rather than overriding it. Calls that pass a
     * priority still reach Drive's vectors.
     */
    public void addPrefInfo(String s) {
	prefInfo.add(s);
    }

    public void clearPrefInfo() {
	prefInfo.clear();
    }

    /**
     * Overrides the no-argument version but returns the stored vector itself instead of a merged
     * copy.
     */
    public Vector getPreferenceInfo() {
	return prefInfo;
    }

    public void setKonsistTownGuests(boolean value) {
	konsistTownGuests = value;
    }

    public boolean isKonsistTownGuests() {
	return konsistTownGuests;
    }

    public void setAuto(boolean value) {
	autoDriver = value;
    }

    public boolean isSetAuto() {
	return autoDriver;
    }
}
