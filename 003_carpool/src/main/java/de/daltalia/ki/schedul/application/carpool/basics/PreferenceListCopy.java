/*
 * Flattens a PreferenceList into plain data: its priority and a map from each group id to a
 * LinkedList of that group's teacher mnemonics, as given by Teacher.toString. The ranking is not
 * carried over.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class PreferenceListCopy implements Serializable{

    private HashMap groups;

    private int priority;


    public PreferenceListCopy(){}

    public PreferenceListCopy(PreferenceList plist){
        this.priority = plist.getPriority();
        this.groups = new HashMap(10);
        HashMap map = plist.getGroupsMap();
        Set keys = map.keySet();
        Iterator it = keys.iterator();
        while(it.hasNext()){
            LinkedList teachers = new LinkedList();
            // Each key comes from the map itself, so getPreferenceGroup finds an existing group
            // and never inserts while the key set is being iterated.
            String id = new String((String)it.next());
            PreferenceGroup group = plist.getPreferenceGroup(id);
            Iterator it2 = group.iterator();
            while(it2.hasNext()){
                String mnemonic = new String(((Teacher)it2.next()).toString());
                teachers.add(mnemonic);
            }
            groups.put(id, teachers);
        }
    }


    public HashMap getGroups() {
        return groups;
    }

    public int getPriority() {
        return priority;
    }

    public void setGroups(HashMap groups) {
        this.groups = groups;
    }


    public void setPriority(int priority) {
        this.priority = priority;
    }
}
