/*
 * Serializable wrapper around a single Vector with getter and setter; nothing here fixes its
 * element type.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.io.Serializable;
import java.util.Vector;



public class PreferenceLists implements Serializable{

    private Vector list;


   public Vector getList(){
       return this.list;
   }

   public void setList(Vector list){
       this.list = list;
   }

}
