package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.PreferenceGroup;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceList;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.util.Collection;
import java.util.Iterator;

/** Table entry showing a teacher's preference for each preference list.
 *
 */
class TableEntryPreferences {
    Teacher teacher;
    Collection preferenceLists;
    
    /** Creates a new instance of TableEntryPreferences
     * @param t the concerning teacher
     * @param list the preference lists
     */
    public TableEntryPreferences(Teacher t, Collection list) {
        this.teacher=t;
        preferenceLists=list;
    }
    
    /** Returns the preferences as a String.
    */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (Iterator it=preferenceLists.iterator(); it.hasNext();) {
            // Get reference to preference list
            PreferenceList list = (PreferenceList)it.next();
            // "-" marks a list in which the teacher has no group.
            String s = "-";
            // Get teacher's preference for this list
            for (Iterator it2=(teacher.getPreferences()).iterator(); it2.hasNext();) {
                Object obj = it2.next();
                PreferenceGroup group = (PreferenceGroup)obj;

                // Only the first of the teacher's groups found in the list is shown.
                if ((list.getGroups()).contains(group)) {
                    s=group.getId();
                    break;
                }
            }
            // Each entry ends with " / ", so the last three characters are cut off below; two
            // lists give for example "A / -".
            buffer.append(s+" / ");            
        }
        // delete last " / "
        if (buffer.length()==0) return "";
        else return buffer.substring(0,buffer.length()-3);
    }    
    
}
