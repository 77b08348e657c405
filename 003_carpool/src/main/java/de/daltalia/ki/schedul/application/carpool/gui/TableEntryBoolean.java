package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

class TableEntryBoolean {
    /** Constant for properties: May the teacher drive? */
    public static final int POSSIBLE_DRIVER = 0;    
    
    protected Teacher teacher;
    int type;
    
    /** Creates a new instance of TableEntryBoolean 
     *
     * @param t the concerning teacher
     */
    public TableEntryBoolean(Teacher t, int type) {
        this.teacher=t;
        this.type=type;
    }
    
    public String toString() {
        switch (type) {            
            case POSSIBLE_DRIVER: {
                // The text is "nein" when getCanDrive is true and "ja" otherwise; callers reading
                // this column depend on this mapping.
                return teacher.getCanDrive()?"nein":"ja";
            }
            default:
                // Unknown types always show "nein".
                return "nein";
        }            
    }
    
}
