/*
 * Holds one teacher's carpool data: mnemonic, names and contact strings, and five-entry per-day
 * arrays (index 0 to 4) for regular and irregular times, private-drive codes, must-drive and
 * prefer-drive flags, plus a running count of drive legs. PreferenceGroup calls addPreference and
 * removePreference, and each call rebuilds a parallel Vector of XMLPrefGroup wrappers. Equality
 * and ordering depend on the mnemonic alone. clone and copyTeacher rebuild a teacher through the
 * full constructor, the latter with a zeroed count and no preferences.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;


public class Teacher implements Serializable{

    /**
     * Per-day private-drive codes: none, one direction only, or both; setPrivateDrive accepts only
     * these four.
     */
    public static final int PRIVATE_NONE = 0;

    public static final int PRIVATE_TO_SCHOOL = 1;

    public static final int PRIVATE_TO_HOME = 2;

    public static final int PRIVATE_BOTH = 3;

    /**
     * Values for sortPosition; this class only stores them, SORT_NORMAL being the full
     * constructor's default.
     */
    public static final int SORT_NORMAL = 0;

    public static final int SORT_ON_TOP = 1;

    public static final int SORT_ON_BOTTOM = 2;

    /**
     * Static, so a single Vector is shared by all Teacher instances, separate from each teacher's
     * own validMeetingPlace.
     */
    public static Vector validMeetingPlaces = new Vector();

    /**
     * Identity key: equals, compareTo and toString use only this value.
     */
    private String mnemonic;

    private String firstName;

    private String familyName;

    private String residence;

    private String schoolName;

    private String phone;

    private int sortPosition;

    /**
     * Per-day times, set to TimeBoard.NONE by the full constructor; the no-argument constructor
     * leaves these arrays null.
     */
    private int[] begin;

    private int[] end;

    /**
     * Irregular times per day; clone and copyTeacher share these arrays with the copy rather than
     * cloning them.
     */
    private int[] beginIrreg;

    private int[] endIrreg;

    private int[] privateDrive;

    /**
     * Counts drive legs: a round trip adds 2 and a single direction 1, the same unit mustAlsoDrive
     * returns.
     */
    private int driverCount;

    /**
     * Saved values of the leg count, set and read only through their accessors here.
     */
    private int saveDriverCountContrPoint;

    private int saveDriverCountAfterChange;

    private int saveDriverCount;

    private boolean canDrive;
    
    /**
     * Per-day flags; the full constructor sets every day to true.
     */
    private boolean[] preferDrive;

    /**
     * Per-day must-drive flags, all false after either constructor.
     */
    private boolean haveToDrive[];

    private int carSize;

    /**
     * PreferenceGroups this teacher belongs to, kept in step by PreferenceGroup.add and remove.
     */
    private Vector preferences;

    /**
     * Derived XMLPrefGroup list rebuilt from preferences on each change; null after the full
     * constructor until the first preference change.
     */
    private Vector preferenceGroups;

    private LinkedList validMeetingPlace;

    private String ownMeetingPlace;


    /**
     * Allocates only the collections and haveToDrive; the time, code and prefer-drive arrays stay
     * null until set.
     */
    public Teacher(){
        this.preferences = new Vector();
        this.preferenceGroups = new Vector();
        this.validMeetingPlace = new LinkedList();
        this.haveToDrive = new boolean[5];
        this.driverCount = 0;
    }

    public Teacher(String mnem, String fname, String lname){
        this(mnem, fname, lname, "", "", "");
    }

    /**
     * Fills in a car size of 4 and canDrive true, passing phone before school as the full
     * constructor expects.
     */
    public Teacher(String mnem, String fname, String lname,
                    String res, String school, String phone){
        this(mnem, fname, lname, res, phone, school, 4, true);

    }

    public Teacher(String mnem, String fname, String lname,
                    String res, String p, String school, int carSize, boolean canDrive){
        this.mnemonic = mnem;
        // The second argument goes into familyName and the third into firstName.
        this.familyName = fname;
        this.firstName = lname;
        this.residence = res;
        this.phone = p;
        this.schoolName = school;
        this.sortPosition = SORT_NORMAL;
        this.carSize = carSize;
        this.canDrive = canDrive;
        this.preferences = new Vector();
        this.begin = new int[5];
        this.end = new int[5];
        this.beginIrreg= new int[5];
        this.endIrreg= new int[5];
        this.privateDrive = new int[5];
        this.haveToDrive = new boolean[5];
        this.preferDrive = new boolean[5];
        // Five entries per array, one per day index 0 to 4.
        for(int i = 0; i < 5; i++){
            this.begin[i] = TimeBoard.NONE;
            this.end[i] = TimeBoard.NONE;
            this.beginIrreg[i] = TimeBoard.NONE;
            this.endIrreg[i] = TimeBoard.NONE;
            this.privateDrive[i] = PRIVATE_NONE;
            this.haveToDrive[i] = false;
            this.preferDrive[i]=true;
        }
        this.validMeetingPlace = new LinkedList();
        this.ownMeetingPlace = new String();

        this.driverCount = 0;
    }


    /**
     * Copies begin, end and the meeting-place list into new objects, copies the preferences Vector
     * shallowly (same PreferenceGroup objects) and keeps driverCount; the saveDriverCount fields
     * are not copied.
     */
    public Object clone() {
        Teacher t = new Teacher( this.mnemonic, this.familyName, this.firstName,
                this.residence, this.phone, this.schoolName, this.carSize, this.canDrive);
        t.setBegin((int[])begin.clone());
        t.setEnd((int[])end.clone());
        t.driverCount = this.driverCount;
        t.beginIrreg = this.beginIrreg;
        t.endIrreg = this.endIrreg;
        t.schoolName = this.schoolName;
        t.sortPosition = this.sortPosition;
        t.preferences = (Vector)this.preferences.clone();

        // preferDrive is copied as is; only true haveToDrive flags are written, since the
        // constructor already sets haveToDrive to all false.
        for(int i = 0; i<5; i++) {
            t.setPrivateDrive(i, this.privateDrive[i]);
            t.setPreferDrive(i, this.preferDrive[i]);
            if(this.haveToDrive[i]) t.setDriveDay(i, true);
        }

        t.setOwnMeetingPlace(ownMeetingPlace);

        Iterator it = validMeetingPlace.iterator();
        while(it.hasNext()){
            t.addValidTown((String)it.next());
        }

        return t;
    }

    /**
     * Same as clone except that the copy starts with driverCount 0 and an empty preferences
     * Vector.
     */
    public Teacher copyTeacher(){
        Teacher t = new Teacher( this.mnemonic, this.familyName, this.firstName,
                this.residence, this.phone, this.schoolName, this.carSize, this.canDrive);
        t.setBegin((int[])begin.clone());
        t.setEnd((int[])end.clone());
        t.driverCount = 0;
        t.beginIrreg = this.beginIrreg;
        t.endIrreg = this.endIrreg;
        t.schoolName = this.schoolName;
        t.sortPosition = this.sortPosition;
        t.preferences = new Vector();

        for(int i = 0; i<5; i++) {
            t.setPrivateDrive(i, this.privateDrive[i]);
            t.setPreferDrive(i, this.preferDrive[i]);
            if(this.haveToDrive[i]) t.setDriveDay(i, true);
        }

        t.setOwnMeetingPlace(ownMeetingPlace);

        Iterator it = validMeetingPlace.iterator();
        while(it.hasNext()){
            t.addValidTown((String)it.next());
        }

        return t;
    }
    
    /**
     * Any Teacher with an equal mnemonic counts as equal, so PreferenceGroup.contains treats two
     * copies as the same teacher.
     */
    public boolean equals(Object obj){
        if(obj== null || !(obj instanceof Teacher)) return false;
        Teacher t = (Teacher)obj;
        if(this.mnemonic.equals(t.getMnemonic())) return true;
        else return false;
    }

    /**
     * Orders by mnemonic string; a non-Teacher argument throws ClassCastException.
     */
    public int compareTo(Object obj){
        Teacher t = (Teacher)obj;
        return (this.mnemonic).compareTo(t.getMnemonic());
    }


    /**
     * Appends without checking, so a town may appear more than once.
     */
    public void addValidTown(String town){
        validMeetingPlace.add(town);
    }

    /**
     * Removes every case-insensitive match, e.g. "town" removes both "Town" and "TOWN"; the
     * iterator's remove keeps the loop valid.
     */
    public void removeValidTown(String town){
        Iterator it = validMeetingPlace.iterator();
        while(it.hasNext()){
            String validTown = (String)it.next();
            if(validTown.equalsIgnoreCase(town)){
                it.remove();
            }
        }
    }

    public Collection getValidMeetingPlace() {
        return this.validMeetingPlace;
    }

    /**
     * Copies the elements into a new LinkedList; a non-null argument must be an ArrayList or the
     * cast throws ClassCastException, and null yields an empty list.
     */
    public void setValidMeetingPlace(Collection places){
        if(places != null){
            this.validMeetingPlace = new LinkedList((ArrayList)places);
        }
        else this.validMeetingPlace = new LinkedList();
    }

    public String getOwnMeetingPlace(){
        return this.ownMeetingPlace;
    }

    public void setOwnMeetingPlace(String mPlace){
        ownMeetingPlace = mPlace;
    }

    public void setSchoolName(String school) {
        this.schoolName = school;
    }

    public String getSchoolName(){
        return this.schoolName;
    }

    public void setSortPosition(int position){
        this.sortPosition = position;
    }

    public int getSortPosition(){
        return this.sortPosition;
    }


    /**
     * day indexes the five-entry array, so values outside 0 to 4 throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setDriveDay(int day, boolean mustDrive){
        this.haveToDrive[day] = mustDrive;
    }

    public int getPrivateDrive(int day){
        return privateDrive[day];
    }

    /**
     * Codes other than the four PRIVATE_ constants throw IllegalArgumentException before the array
     * is touched.
     */
    public void setPrivateDrive(int day, int code){
        if(code != Teacher.PRIVATE_NONE && code != Teacher.PRIVATE_TO_SCHOOL
                && code != Teacher.PRIVATE_TO_HOME && code != Teacher.PRIVATE_BOTH)
            throw new IllegalArgumentException("ungueltige Angabe fuer Privatfahrt");
        privateDrive[day] = code;
    }

    public int getBegin(int day){
        return begin[day];
    }

    public void setBegin(int day, int time){
        begin[day] = time;
    }

    /**
     * Stores the given array itself, so later changes to it by the caller show here.
     */
    public void setBegin(int[] begin) {
        this.begin = begin;
    }

    public int getBeginIrreg(int day){
        return beginIrreg[day];
    }

    public void setBeginIrreg(int day, int time){
        beginIrreg[day] = time;
    }

    public int getEnd(int day){
        return end[day];
    }

    public void setEnd(int day,int time){
        end[day] = time;
    }

    public void setEnd(int[] end) {
        this.end = end;
    }

    public int getEndIrreg(int day){
        return endIrreg[day];
    }

    public void setEndIrreg(int day, int time){
        this.endIrreg[day] = time;
    }

    public int getDriverCount(){
        return this.driverCount;
    }

    public void setDriverCount(int driverCount) {
        this.driverCount = driverCount;
    }

    /**
     * A round trip counts as two legs.
     */
    public void addDrive(){
        this.driverCount += 2;
    }

    public void addDriveOneDirection(){
        this.driverCount ++;
    }

    public void removeDrive(){
        this.driverCount -= 2;
    }

    public void removeDriveOneDirection(){
        this.driverCount--;
    }

    public void resetDriverCount(){
        this.driverCount = 0;
    }

    public int getCarSize(){
        return this.carSize;
    }

    public void setCarSize(int size){
        this.carSize = size;
    }

    public boolean getPreferDrive(int day){
        return this.preferDrive[day];
    }

    public void setPreferDrive(int day, boolean likes){
        this.preferDrive[day]=likes;
    }

    public boolean getCanDrive(){
        return this.canDrive;
    }

    public void setCanDrive(boolean canDrive){
        this.canDrive = canDrive;
    }

    public boolean mustDrive(int day) {
    	return this.haveToDrive[day];
    }
    
      
    /**
     * Counts legs still required after the given day: each later must-drive day adds 2 with no
     * private drive, 1 with a private drive in one direction, 0 with PRIVATE_BOTH. E.g. day 1,
     * must-drive on day 2 with PRIVATE_NONE and day 4 with PRIVATE_TO_HOME gives 2 + 1 = 3; day 4
     * gives 0.
     */
    public int mustAlsoDrive(int day) {
    	int ret = 0;
    	 for (int i=day+1; i<5; i++) {    	
        	if (this.haveToDrive[i]) {
        		if(this.getPrivateDrive(i) == Teacher.PRIVATE_NONE)
        			ret = ret + 2;
        		else if(this.getPrivateDrive(i) != Teacher.PRIVATE_BOTH)
        			ret++;
        	}
         }    	
    	return ret;
    }

    
    public void resetMustDrive() {
    	for (int i=0; i<5; i++) {
    		this.haveToDrive[i]=false;
    	}
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnem) {
        this.mnemonic = mnem;
    }

    /**
     * Null names, residence and phone are returned as empty strings.
     */
    public String getFamilyName() {
       if(familyName == null) return "";
       else return this.familyName;
    }

    public void setFamilyName(String s) {
        this.familyName = s;
    }

    public String getFirstName() {
        if(firstName == null) return "";
        else return this.firstName;
    }

    public void setFirstName(String s) {
        this.firstName = s;
    }

    public String getResidence() {
        if(residence == null) return "";
        return this.residence;
    }

    public void setResidence(String s) {
        this.residence = s;
    }

    public String getPhone() {
        if(phone == null) return "";
        return this.phone;
    }

    public void setPhone(String s) {
        this.phone = s;
    }

    /**
     * Ignored without error if preferences was set to null; otherwise appends and rebuilds the
     * XMLPrefGroup list.
     */
    public void addPreference(PreferenceGroup group){
        if(this.preferences != null) {
            preferences.add(group);
            updatePreferenceGrous();
        }
    }

    /**
     * Vector.remove uses PreferenceGroup.equals, which is identity, so only this group instance is
     * removed.
     */
    public void removePreference(PreferenceGroup group){
        this.preferences.remove(group);
        updatePreferenceGrous();
    }

    public Vector getPreferences() {
        return preferences;
    }

    public void setPreferences(Vector preferences) {
        this.preferences = preferences;
    }


    /**
     * Returns the mnemonic, which PreferenceListCopy stores and PreferenceGroup.toString prints.
     */
    public String toString(){
        return this.getMnemonic();
    }

    /**
     * Array getters return the internal arrays, so writes through them change this teacher.
     */
    public int[] getBegin() {
        return begin;
    }

    public int[] getBeginIrreg() {
        return beginIrreg;
    }

    public boolean canDrive() {
        return canDrive;
    }

    public int[] getEnd() {
        return end;
    }

    public int[] getEndIrreg() {
        return endIrreg;
    }

    public int[] getPrivateDrive() {
        return privateDrive;
    }

    public void setBeginIrreg(int[] beginIrreg) {
        this.beginIrreg = beginIrreg;
    }

    public void setEndIrreg(int[] endIrreg) {
        this.endIrreg = endIrreg;
    }

    public void setPrivateDrive(int[] privateDrive) {
        this.privateDrive = privateDrive;
    }

    /**
     * Unlike the Collection overload, this stores the given list itself rather than a copy; null
     * gives an empty list.
     */
    public void setValidMeetingPlace(LinkedList validMeetingPlace) {
        if(validMeetingPlace != null) {
            this.validMeetingPlace = validMeetingPlace;
        }
        else this.validMeetingPlace = new LinkedList();
    }

    /**
     * Builds a fresh Vector each time, so a Vector previously returned by getPreferenceGroups is
     * left unchanged.
     */
    private void updatePreferenceGrous() {
        Vector v = new Vector();
        Iterator it = this.preferences.iterator();
        while(it.hasNext()){
            v.add(new XMLPrefGroup((PreferenceGroup)it.next()));
        }
        preferenceGroups = v;
    }

    public Vector getPreferenceGroups() {
        return preferenceGroups;
    }

    public void setPreferenceGroups(Vector groups) {
        preferenceGroups = groups;
    }

    public boolean[] getPreferDrive() {
        return preferDrive;
    }

    public void setPreferDrive(boolean[] preferDrive) {
        this.preferDrive = preferDrive;
    }

    public int getSaveDriverCountContrPoint() {
        return saveDriverCountContrPoint;
    }

    public void setSaveDriverCountContrPoint(int saveDriverCount) {
        this.saveDriverCountContrPoint = saveDriverCount;
    }

    public int getSaveDriverCount() {
        return saveDriverCount;
    }

    public void setSaveDriverCount(int saveDriverCount) {
        this.saveDriverCount = saveDriverCount;
    }

    public int getSaveDriverCountAfterChange() {
        return saveDriverCountAfterChange;
    }

    public void setSaveDriverCountAfterChange(int saveDriverCountAfterChange) {
        this.saveDriverCountAfterChange = saveDriverCountAfterChange;
    }

}
