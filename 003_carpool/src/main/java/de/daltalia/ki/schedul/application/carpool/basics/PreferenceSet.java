/*
 * Keeps PreferenceList objects ordered by the given comparator and numbers them from 1 through
 * their ranking field.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

public class PreferenceSet extends TreeSet {


    public PreferenceSet(Comparator c){
        super(c);
    }

    /**
     * Ranking is set to size plus one before insertion, e.g. 3 when two lists are held, whether or
     * not the insert succeeds.
     */
    public boolean add(Object obj){
        ((PreferenceList)obj).setRanking(this.size()+1);
        return super.add(obj);
    }

    /**
     * After a removal every remaining list is renumbered 1..n in comparator order.
     */
    public boolean remove(Object obj){
        if(super.remove(obj)){
            Iterator it = this.iterator();
            int i = 1;
            while(it.hasNext()){
                ((PreferenceList)it.next()).setRanking(i);
                i++;
            }
            return true;
        }
        else return false;
    }
    /**
     * Linear search; null if no list has this ranking.
     */
    public PreferenceList getPreferenceList(int ranking){
        Iterator it = this.iterator();
        PreferenceList list = null;
        while(it.hasNext()){
            list = (PreferenceList)it.next();
            if(list.getRanking() == ranking) return list;
        }
        return null;
    }
}
