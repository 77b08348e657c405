/*
 * Plain holder for one Vector, unlike PreferenceLists not Serializable.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.Vector;

public class TeacherList {

    private Vector list;

    public Vector getList() {
        return list;
    }

    public void setList(Vector list) {
        this.list = list;
    }
}
