/*
 * Keeps the teachers of one preference group, registered by id in a PreferenceList that supplies
 * its priority. Adding or removing a teacher also updates the teacher's own preference list, and a
 * group that becomes empty removes itself from its list.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.LinkedList;

public class PreferenceGroup extends LinkedList{

    private String id;

    private PreferenceList list;

    public PreferenceGroup(){ }

    public PreferenceGroup(PreferenceList container, String id){
        this.list= container;
        this.id=id;
    }


    public int getPriority(){
        return list.getPriority();
    }

    /**
     * Non-Teacher objects throw IllegalArgumentException; a teacher already present (same
     * mnemonic) returns false and gets no second back link.
     */
    public boolean add(Object obj){
        if(obj instanceof Teacher){
            if(!this.contains(obj)
                    &&super.add(obj)){
                ((Teacher)obj).addPreference(this);
                return true;
            }
            else return false;
        }
        throw new IllegalArgumentException(
                "Nur Objekte vom Typ Teacher duerfen hinzugefuegt werden");
    }

    /**
     * Only this Teacher-typed overload undoes the back link; emptying the group drops it from the
     * owning list.
     */
    public boolean remove(Teacher t){
        if(super.remove(t)){
            t.removePreference(this);
            if(this.isEmpty()){
                list.removePreferenceGroup(id);
            }
            return true;
        }
        else return false;
    }

    public String toString(){
        String s = PreferenceList.priorityToString(this.getPriority());
        return new StringBuffer().append("{").append(s).append(" (").append(id)
        .append("): ").append(super.toString()).append("}").toString();
    }

    /**
     * Identity equality lets Teacher.removePreference drop exactly this group, not another group
     * with equal contents.
     */
    public boolean equals(Object obj){
        if(this == obj){
            return true;
        }
        else return false;
    }

    public String getId() {
        return id;
    }

    public PreferenceList getList() {
        return list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(PreferenceList list) {
        this.list = list;
    }
}
