package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;

class TableEntryTime {
    Teacher teacher;
    int day;
    
    /** Creates a new instance of TableEntryTime 
     * @param t the concerning teacher
     * @param day the weekday
     */
    public TableEntryTime(Teacher t, int day) {
        this.teacher=t;
        this.day=day;
    }
    
    /** Returns the arrival/departure as a String.
    */
    public String toString() {
        // A private drive value of 1 or 3 marks the begin, 2 or 3 the end, so 3 marks both.
        return TimeBoard.toString(
            teacher.getBegin(day),
            teacher.getBeginIrreg(day),
            teacher.getPrivateDrive(day)==1||teacher.getPrivateDrive(day)==3,
            teacher.getEnd(day),
            teacher.getEndIrreg(day),
            teacher.getPrivateDrive(day)==2||teacher.getPrivateDrive(day)==3,
            !teacher.getPreferDrive(day));
    }
    
}
