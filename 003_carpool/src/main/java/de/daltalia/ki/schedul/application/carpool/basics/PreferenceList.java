/*
 * Holds one priority level (strong or weak, positive or negative, or deactivated), a ranking and a
 * map from id to PreferenceGroup. A group is created the first time its id is looked up and is
 * removed by the group itself when it empties. Static helpers convert priority codes to German
 * labels and back.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

public class PreferenceList implements Serializable{

    /**
     * The five valid priority codes; setPriority and the string helpers accept only these values.
     */
    public static final int STRONG = 1;

    public static final int WEAK = 2;

    public static final int NEGATIVE_WEAK = 3;

    public static final int NEGATIVE_STRONG = 4;

    public static final int DEACTIVATED = -1;

    private int priority;

    /**
     * Position within a PreferenceSet, counted from 1 and written by that set on add and remove.
     */
    private int ranking;

    /**
     * Maps each group id to its PreferenceGroup; null after the no-argument constructor until
     * setGroupsMap is called.
     */
    private HashMap groupsMap;

    public PreferenceList(){ }

    public PreferenceList(int prior){
        this.setPriority(prior);
        groupsMap = new HashMap(10);
    }



    public int getPriority(){
        return this.priority;
    }

    /**
     * Any code outside 1 to 4 and -1 throws IllegalArgumentException and leaves the old priority
     * unchanged.
     */
    public void setPriority(int type) throws IllegalArgumentException{
        if(type != 1 &&
                type != 2 &&
                type != 3 &&
                type != 4 &&
                type != -1){
            throw new IllegalArgumentException();
        }
        priority = type;
    }

    public int getRanking() {
        return this.ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }


    /**
     * Returns the map's live values view, so later additions and removals show through it.
     */
    public Collection getGroups(){
        return groupsMap.values();
    }

    public void setGroupsMap(HashMap groups) {
        groupsMap = groups;
    }

    public HashMap getGroupsMap() {
        return groupsMap;
    }


    public int getGroupCount(){
        return groupsMap.size();
    }


    /**
     * Get-or-create: an unknown id inserts and returns a new empty group bound to this list, so a
     * mere lookup can add a group.
     */
    public PreferenceGroup getPreferenceGroup(String id){
        if(groupsMap.containsKey(id)){
            return (PreferenceGroup)groupsMap.get(id);
        }
        else {
            PreferenceGroup group = new PreferenceGroup(this, id);
            groupsMap.put(id, group);
            return group;
        }
    }

    public void removePreferenceGroup(String id){
       groupsMap.remove(id);
    }

    /**
     * Long label for a code, e.g. WEAK (2) gives "schwach positiv"; an unknown code throws
     * IllegalArgumentException.
     */
    public static String priorityToString(int prior){
        switch(prior){
        case PreferenceList.STRONG:
            return "stark positiv";
        case PreferenceList.NEGATIVE_STRONG:
            return "stark negativ";
        case PreferenceList.NEGATIVE_WEAK:
            return "schwach negativ";
        case PreferenceList.WEAK:
            return "schwach positiv";
        case PreferenceList.DEACTIVATED:
            return "inaktiv";
        }
        throw new IllegalArgumentException();
    }

    public static String priorityToStringShort(int prior){
        switch(prior){
        case PreferenceList.STRONG:
            return "stark";
        case PreferenceList.NEGATIVE_STRONG:
            return "stark neg.";
        case PreferenceList.NEGATIVE_WEAK:
            return "schw. neg.";
        case PreferenceList.WEAK:
            return "schwach";
        case PreferenceList.DEACTIVATED:
            return "inaktiv";
        }
        throw new IllegalArgumentException();
    }

    /**
     * Inverse of the long labels; the short negative forms are also accepted, and any other string
     * throws IllegalArgumentException.
     */
    public static int stringToPriority(String str){
        if(str.equals("stark positiv")) {
            return PreferenceList.STRONG;
        }
        if(str.equals("schwach positiv")){
            return PreferenceList.WEAK;
        }
        if(str.equals("schwach negativ") || str.equals("schw. neg.")) {
            return PreferenceList.NEGATIVE_WEAK;
        }
        if(str.equals("stark negativ") || str.equals("stark neg.")) {
            return PreferenceList.NEGATIVE_STRONG;
        }
        if(str.equals("inaktiv")) {
            return PreferenceList.DEACTIVATED;
        }
        else throw new IllegalArgumentException();
    }

}
