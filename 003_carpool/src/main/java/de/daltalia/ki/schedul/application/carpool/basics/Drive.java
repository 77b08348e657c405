/*
 * Holds one teacher's trip on one day: the teacher, up to two drivers, the guest lists at home and
 * at school, flags set by the consistency checks, and a conflict counter and a message list for
 * each preference priority. Priorities 1 to 4 mean strong, weak, weak negative and strong negative
 * in every switch and if-chain here. Values outside that range are ignored or treated as having no
 * conflict. The clear and reset methods empty the lists and counters that the add and set methods
 * fill, so a new check should call them first or old entries remain. Display text comes from
 * toString, which joins timeToString and driverToString.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/** 
 * Stellt eine Fahrt dar.
 */
public class Drive implements Serializable {
    /**
     * These switches are static, so one change affects every Drive at once.
     */
    public static boolean prefStrongVisible = false;
    public static boolean prefWeakVisible = false;
    public static boolean prefNegativeWeakVisible = false;
    public static boolean prefNegativeStrongVisible = false;
    
    public static boolean showKonsist = true;
    public static boolean showKonsistTown = false;
    public static boolean showIncomplete = false;
    public static boolean showPassengers = true;
    public static boolean showKonsistTownGuests = false;
    
    /**
     * Messages from the consistency checks. getInkonsistenceInfo concatenates these three vectors.
     */
    private Vector inkonsistInfo;
    private Vector inkonsistInfoTown;
    private Vector inkonsistInfoTownGuests;
    /**
     * Preference messages filed by addPrefInfo: strong is 1, weak 2, weak negative 3, strong
     * negative 4.
     */
    private Vector prefInfoStrong;
    private Vector prefInfoWeak;
    private Vector prefInfoStrongNeg;
    private Vector prefInfoWeakNeg;
    private boolean konsistTownGuests;
    private boolean autoDriver;
    private boolean selected;
    /**
     * Not set in the constructor, so both start false until setFixDriver1 or setFixDriver2 is
     * called.
     */
    private boolean fixDriver1;
    private boolean fixDriver2;
    private Teacher teacher;
    private Teacher driver1;
    private Teacher driver2;
    private int day;
    private boolean valid;
    private boolean konsistent;
    private boolean incomplete;
    private boolean konsistTown;
    private boolean toMuchGuestsHome;
    private boolean toMuchGuestsSchool;
    /**
     * Riders when the teacher drives, rebuilt by updateGuests. driverToString prints them in place
     * of a driver name.
     */
    private LinkedList guestsAtHome;
    private LinkedList guestsAtSchool;
    private LinkedList notKonsistGuestsHome;
    private LinkedList notKonsistGuestsSchool;
    /**
     * Conflict counters raised by setPrefConflict and zeroed by resetPref. isPrefOk tests each one
     * against zero.
     */
    private int prioStrong;
    private int prioWeak;
    private int prioNegative_Weak;
    private int prioNegative_Strong;
    private int prioDeactivated;

    private LinkedList prefGroups;

    /**
     * Starts valid and consistent, with empty lists and zero counters. The teacher must be
     * non-null because timeToString, driverToString and isFixDriver1/2 call methods on it; either
     * driver may be null.
     */
    public Drive(int day,Teacher teacher, Teacher driver1, Teacher driver2){
	this.day = day;
	this.teacher = teacher;
	this.driver1 = driver1;
	this.driver2 = driver2;
	valid = true;
	konsistent = true;
	konsistTown = true;
	toMuchGuestsHome = false;
	toMuchGuestsSchool = false;
	guestsAtHome = new LinkedList();
	guestsAtSchool = new LinkedList();
	notKonsistGuestsHome = new LinkedList();
	notKonsistGuestsSchool = new LinkedList();
	incomplete = false;
	prioStrong = 0;
	prioWeak = 0;
	prioNegative_Weak = 0;
	prioNegative_Strong = 0;
	prioDeactivated = 0;
	prefGroups = new LinkedList();
	selected = false;
	inkonsistInfo = new Vector();
	inkonsistInfoTown = new Vector();
	inkonsistInfoTownGuests = new Vector();
	prefInfoStrong = new Vector();
	prefInfoWeak = new Vector();
	prefInfoStrongNeg = new Vector();
	prefInfoWeakNeg = new Vector();
	konsistTownGuests = true;
	autoDriver = false;
    }
    
    /**
     * Erstellt ein String der die Fahrzeit darstellt
     *
     * @return ein String der die Fahrzeit darstellt
     */
    public String timeToString(){
	// Builds begin, '-', end, then two spaces, in the form begin*(irregular begin)-end*(irregular
	// end). When the teacher has no begin that day, it returns the empty string.
	StringBuffer buffer = new StringBuffer();
	
	if(teacher.getBegin(day) != TimeBoard.NONE){

	    // darzustellende Fahrt
	    buffer.append(TimeBoard.minutesToTime(teacher.getBegin(day), true));

	    // Private-drive code 1 or 3 stars the begin and 2 or 3 stars the end, so code 3 marks both
	    // directions.
	    if (teacher.getPrivateDrive(day) == 1 || teacher.getPrivateDrive(day) == 3)
		buffer.append("*");

	    // geanderter Beginn
	    if (teacher.getBeginIrreg(day) != TimeBoard.NONE)
		buffer.append(new StringBuffer("(")
			      .append(TimeBoard.minutesToTime(teacher.getBeginIrreg(day), true))
			      .append(")").toString());
	    
	    // The end is formatted with false as the second argument; both begin times use true.
	    buffer.append(new StringBuffer("-")
			  .append(TimeBoard.minutesToTime(teacher.getEnd(day),false)).toString());

	    if (teacher.getPrivateDrive(day) == 2 || teacher.getPrivateDrive(day) == 3)
		buffer.append("*");

	    // geanderter Ende
	    if (teacher.getEndIrreg(day) != TimeBoard.NONE)
		buffer.append(new StringBuffer("(")
			      .append(TimeBoard.minutesToTime(teacher.getEndIrreg(day), false))
			      .append(")").toString());
	    // The two trailing spaces separate the times from the driver text that toString appends.
	    buffer.append("  ");
	}
	return buffer.toString();
    }

    /**
     * Stellt den Fahrer der Fahrt graphisch dar
     *
     * @return der darzustellende String 
     */
    public String driverToString(){
	// Returns '----------' when the teacher has no begin that day and the empty string when both
	// drivers are null. Otherwise it returns a first part and a second-driver part joined by '/'.
	StringBuffer buffer = new StringBuffer();
	
	if(teacher.getBegin(day) != TimeBoard.NONE){

	    if(driver1 != null || driver2 != null){

		if(driver1 != null){
		    // Faehrt der Lehrer selbst, werden statt des Fahrers die Gaeste angezeigt
		    if (driver1.equals(teacher)) {
			// Example: guests A and B at home, none at school and driver2 null give 'A,B/-' here,
			// then '/ -' below, so 'A,B/-/ -'.
			Iterator it;
			it = guestsAtHome.iterator();
			// The check before the loop separates an empty list, printed as '-', from a filled one
			// printed comma-separated with no trailing comma.
			if (it.hasNext()) {
			    while (it.hasNext()) {
				buffer.append(((Teacher) it.next()));
				if (it.hasNext()) {
				    buffer.append(",");
				}
			    }
			} else {
			    buffer.append("-");
			}
			
			buffer.append("/");

			it = guestsAtSchool.iterator();
			if (it.hasNext()) {
			    while (it.hasNext()){
				buffer.append(((Teacher) it.next()));
				if (it.hasNext()) {
				    buffer.append(",");
				}
			    }
			} else {
			    buffer.append("-");
			}

		    } else {
			// kein Gaste-Auto1
			buffer.append(driver1.toString());
		    }
		    
		    
		    
		    // A second driver equal to the first is left out, so a teacher who drives both ways
		    // appears once. A null second driver prints '/ -'.
		    if(driver2 != null){
			if(!driver2.equals(driver1))
			    buffer.append(new StringBuffer("/")
					  .append(driver2.toString()).toString());
		    } else
			buffer.append("/ -");
		    
		} else{
		    // Here driver1 is null, so the outer check guarantees that driver2 is set; it prints
		    // as '- /name'.
		    if (driver2 != null && !driver2.equals(driver1)){
			buffer.append(new StringBuffer("- /")
				      .append(driver2.toString()).toString());
		    }
		}
	    }
	} else {
	    // leere Zeitleiste
	    buffer.append("----------");
	}
	
	return buffer.toString();
    }

    /**
     * Refills both lists with fixed guests first, then the others. Clearing first keeps repeated
     * calls from stacking duplicates. The list objects stay the same, so references taken earlier
     * through getGuestsHome/School see the new content.
     */
    public void updateGuests(Car car) {
	guestsAtHome.clear();
	guestsAtHome.addAll(car.getFixedGuestsAtHome());
	guestsAtHome.addAll(car.getGuestsHome());

	guestsAtSchool.clear();
	guestsAtSchool.addAll(car.getFixedGuestsAtSchool());
	guestsAtSchool.addAll(car.getGuestsSchool());
    }

    /**
     * Adds one conflict for priorities 1 to 4; any other value changes nothing.
     */
    public void setPrefConflict(int priority) {
	switch (priority) {
	case 1: 
	    prioStrong += 1;
	    break;
	case 2: 
	    prioWeak += 1;
	    break;
	case 3: 
	    prioNegative_Weak += 1;
	    break;
	case 4: 
	    prioNegative_Strong += 1;
	    break;
	}
    }

    /**
     * True when that priority's counter is zero. Priorities outside 1 to 4 always count as ok.
     */
    public boolean isPrefOk(int priority) {
	switch (priority) {
	case 1: 
	    if (prioStrong == 0) {
		return true;
	    }
	    break;
	case 2: 
	    if (prioWeak == 0) {
		return true;
	    }
	    break;
	case 3: 
	    if (prioNegative_Weak == 0) {
		return true;
	    }
	    break;
	case 4: 
	    if (prioNegative_Strong == 0) {
		return true;
	    }
	    break;
	default: 
	    return true;
	}
	return false;
    }

    /**
     * An unknown priority reports 0, the same as having no conflicts.
     */
    public int getPrefConflictCount(int priority) {
	switch (priority) {
	case 1: 
	    return prioStrong;
	case 2: 
	    return prioWeak;
	case 3: 
	    return prioNegative_Weak;
	case 4: 
	    return prioNegative_Strong;
	}
	return 0;
    }

    public void resetPref(int priority) {
	switch (priority) {
	case 1: 
	    prioStrong = 0;
	    break;
	case 2: 
	    prioWeak = 0;
	    break;
	case 3: 
	    prioNegative_Weak = 0;
	    break;
	case 4: 
	    prioNegative_Strong = 0;
	    break;
	}
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this drive, and
     * updateGuests clears it in place.
     */
    public LinkedList getGuestsHome() {
	return guestsAtHome;
    }

    public LinkedList getGuestsSchool() {
	return guestsAtSchool;
    }

    public Teacher getTeacher(){
	return teacher;
    }

    /**
     * There is no duplicate check: the same teacher added twice is stored twice until
     * resetKonsistGuests.
     */
    public void addNotKonsistGuestsHome(Teacher t) {
	notKonsistGuestsHome.add(t);
    }

    public void addNotKonsistGuestsSchool(Teacher t) {
	notKonsistGuestsSchool.add(t);
    }

    public void resetKonsistGuests() {
	notKonsistGuestsHome.clear();
	notKonsistGuestsSchool.clear();
    }

    public LinkedList getNotKonsistGuestsHome() {
	return notKonsistGuestsHome;
    }

    public LinkedList getNotKonsistGuestsSchool() {
	return notKonsistGuestsSchool;
    }

    public Teacher getDriver1(){
	return driver1;
    }

    public Teacher getDriver2(){
	return driver2;
    }

    public boolean isValid() {
	return valid;
    }

    public void setValid(boolean valid) {
	this.valid = valid;
    }

    public void setKonsist(boolean k) {
	this.konsistent = k;
    }

    public boolean isKonsist() {
	return konsistent;
    }

    public void setToMuchGuestsHome(boolean value) {
	toMuchGuestsHome = value;
    }

    public boolean toMuchGuestsHome() {
	return toMuchGuestsHome;
    }

    public void setToMuchGuestsSchool(boolean value) {
	toMuchGuestsSchool = value;
    }
    
    public boolean toMuchGuestsSchool() {
	return toMuchGuestsSchool;
    }

    public void setKonsistTown(boolean k) {
	konsistTown = k;
    }

    public boolean isKonsistTown() {
	return konsistTown;
    }

    public void setIncomplete(boolean b) {
	incomplete = b;
    }

    public boolean isIncomplete() {
	return incomplete;
    }

    /**
     * Covers only the general messages, rendered by Vector.toString as '[a, b]'; the town lists
     * are not included.
     */
    public String getInkonsistInfo() {
	return inkonsistInfo.toString();
    }

    /**
     * A drive with no begin yields ' ----------', because the empty time text is followed by the
     * single space.
     */
    public String toString(){
	return new StringBuffer(String.valueOf(timeToString()))
	    .append(" ")
	    .append(driverToString()).toString();
    }

    public void setTeacher(Teacher teacher){
	this.teacher = teacher;
    }

    public void setDriver1(Teacher driver1){
	this.driver1 = driver1;
    }

    public void setDriver2(Teacher driver2){
	this.driver2 = driver2;
    }

    public boolean isSelected(){
	return selected;
    }

    public void setSelected(boolean value){
	selected = value;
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


    /**
     * Returns a new vector holding the general, town and town-guest messages in that order; the
     * source vectors are unchanged.
     */
    public Vector getInkonsistenceInfo() {
	Vector v = new Vector();

	v.addAll(inkonsistInfo);
	v.addAll(inkonsistInfoTown);
	v.addAll(inkonsistInfoTownGuests);
	return v;
    }
	
    /**
     * A message with a priority outside 1 to 4 is dropped without notice.
     */
    public void addPrefInfo(String s, int priority) {
	if (priority == 1) {
	    prefInfoStrong.add(s);
	} else if (priority == 2) {
	    prefInfoWeak.add(s);
	} else if (priority ==4) {
	    prefInfoStrongNeg.add(s);
	} else if (priority ==3) {
	    prefInfoWeakNeg.add(s);
	}
    }

    public void clearPrefInfo(int priority) {
	if (priority == 1) {
	    prefInfoStrong.clear();
	} else if (priority == 2) {
	    prefInfoWeak.clear();
	} else if (priority ==4) {
	    prefInfoStrongNeg.clear();
	} else if (priority ==3) {
	    prefInfoWeakNeg.clear();
	}
    }


    /**
     * Returns the stored vector itself, or null for a priority outside 1 to 4, so callers must
     * check for null.
     */
    public Vector getPreferenceInfo(int priority) {
	if (priority == 1) {
	    return prefInfoStrong;
	}
	if (priority == 2) {
	    return prefInfoWeak;
	}
	if (priority == 4) {
	    return prefInfoStrongNeg;
	}
	if (priority == 3) {
	    return prefInfoWeakNeg;
	}
	return null;
    }
	
    /**
     * The merged copy is ordered strong, weak, strong negative, weak negative, which is priorities
     * 1, 2, 4, 3.
     */
    public Vector getPreferenceInfo() {
	Vector v = new Vector();

	v.addAll(prefInfoStrong);
	v.addAll(prefInfoWeak);
	v.addAll(prefInfoStrongNeg);
	v.addAll(prefInfoWeakNeg);
	return v;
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

    /**
     * A teacher who is their own first driver never counts as fixed, whatever setFixDriver1
     * stored.
     */
    public boolean isFixDriver1() {
	if (teacher.equals(driver1)) {
	    return false;
	}
	return fixDriver1;
    }

    public boolean isFixDriver2() {
	if (teacher.equals(driver2)) {
	    return false;
	}
	return fixDriver2;
    }

    public void setFixDriver1(boolean fixDriver1) {
	this.fixDriver1 = fixDriver1;
    }

    public void setFixDriver2(boolean fixDriver2) {
	this.fixDriver2 = fixDriver2;
    }

    public int getDay() {
	return day;
    }
    
}
