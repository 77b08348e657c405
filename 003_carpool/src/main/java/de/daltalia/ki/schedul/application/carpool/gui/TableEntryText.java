package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.util.Iterator;

class TableEntryText {

    /** Constant for properties: mnemonic of teacher */
    public static final int MNEMONIC = 0;
    /** Constant for properties: family name of teacher */
    public static final int FAMILY_NAME = 1;
    /** Constant for properties: first name of teacher */
    public static final int FIRST_NAME = 2;
    /** Constant for properties: residence of teacher */
    public static final int RESIDENCE = 3;    
    /** Constant for properties: phone number of teacher */
    public static final int PHONE = 4;    
    /** Constant for properties: size of teacher's car */
    public static final int CAR_SIZE = 5;    
    /** Constant for properties: teacher's own meeting place */
    public static final int PREF_TOWN = 6;    
    /** Constant for properties: teacher's valid meeting places (without own meeting place) */
    public static final int VALID_TOWNS = 7;    
    /** Constant for properties: teacher's school name */
    public static final int SCHOOL = 8;        

    Teacher teacher;
    int type;
    
    /** Creates a new instance of TableEntryText 
     *
     * @param t the concerning teacher
     */
    public TableEntryText(Teacher t, int type) {
        this.teacher=t;
        this.type=type;
    }
    
    /** Returns the selected property of the teacher as a String.
    */    
    public String toString() {
        switch (type) {

            case (MNEMONIC):
                // Text columns get one leading space as padding; the numeric and town columns
                // below do not.
                return " "+teacher.getMnemonic();
            case (FAMILY_NAME):
                return " "+teacher.getFamilyName();
            case (FIRST_NAME):
                return " "+teacher.getFirstName();
            case (RESIDENCE):
                return " "+teacher.getResidence();
            case (PHONE):
                return " "+teacher.getPhone();              
            case (CAR_SIZE):
                return ""+teacher.getCarSize();
            case (PREF_TOWN):               
                return ""+teacher.getOwnMeetingPlace();
            case (VALID_TOWNS): {
                Iterator it = (teacher.getValidMeetingPlace()).iterator();
                StringBuffer buffer = new StringBuffer();
                String town = new String();
                while (it.hasNext()) {                            
                    town=(String)it.next();                                                    
                    // The own meeting place is skipped, compared without case, so it is never
                    // listed twice.
                    if (!town.equalsIgnoreCase(teacher.getOwnMeetingPlace())) {
                        buffer.append(town);   
                        // A comma is only appended when another town follows; if that town is the
                        // own meeting place and is last, the trailing comma is removed below.
                        if (it.hasNext()) buffer.append(",");
                    }
                    else {
                        if ((!it.hasNext()) && (buffer.length()!=0)) 
                            buffer=buffer.deleteCharAt(buffer.length()-1);
                    }                   
                }
                return ""+buffer.toString();
            }
            case (SCHOOL):
                // Unlike the other cases this returns the name as is, without a leading space or
                // string concatenation.
                return teacher.getSchoolName();
            default:
                return "";
        }
        
    }    
    
}
