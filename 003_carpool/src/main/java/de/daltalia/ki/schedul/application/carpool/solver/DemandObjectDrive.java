/*
 * Models one drive of a teacher on one day in one direction, and its assignment to a supply
 * object. The travel time is fixed at construction from the teacher's begin or end time for that
 * day. Each drive can be linked to its partner in the other direction. assign() and unassign()
 * inform the supply object through its notify callbacks, while assignTemp() sets the supply
 * without telling it.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.ISupplyObject;
import de.daltalia.ki.util.name.AbstractNamed;

import java.util.ArrayList;

/**
 * A single drive of a teacher on one day, either to school or back home.
 *
 */
public class DemandObjectDrive extends AbstractNamed implements IDemandObject {

		private Teacher  teacher;
		private int      day;
		private int      direction;
		/**
		 * Begin time for to-school drives and end time otherwise. setDirection does not recompute
		 * it.
		 */
		private int      time;
		/**
		 * Current supply object; null means unassigned, and both isAssigned and getDriver test it.
		 */
		private ISupplyObject supplier;
		private DemandObjectDrive oppositeDrive;
		private SupplyObjectDrive proposedSupplier;
		private ArrayList proposals;
		private ISupplyObject fixedSupplier;
		private boolean  replaced = false;
		/**
		 * Driver read from the supply object at assign time. assignTemp and unassign leave it
		 * unchanged.
		 */
		private Teacher  driver;

		public static int DIRECTION_TO_SCHOOL =   1;
		public static int DIRECTION_TO_HOME   =  -1;

		public DemandObjectDrive(Teacher t, int day, int direction) {
			this.teacher = t;
			this.direction = direction;
			fixedSupplier = null;
			this.day = day;

			// Every direction other than DIRECTION_TO_SCHOOL takes the end time.
			if (direction == DIRECTION_TO_SCHOOL) {
				time = t.getBegin(day);
			} else {
				time = t.getEnd(day);
			}
			supplier = null;
			proposedSupplier = null;
		}
		
		/**
		 * Sets the opposite drive assoiated with this drive.
		 */
		public void setOppositeDrive(DemandObjectDrive d) {
			oppositeDrive = d;
		}
		
		/**
		 * Returns the opposite drive.
		 */
		public DemandObjectDrive getOppositeDrive() {
			return oppositeDrive;
		}

		public Teacher getTeacher() {
			return teacher;
		}

		public int getDay() {
			return day;
		}

		public int getDirection() {
			return direction;
		}

		public int getTime() {
			return time;
		}
        
        public void setDirection(int direction) {
            this.direction = direction;
        }
        
        public void setTime(int time_) {
            this.time = time_;
        }

		/**
		 * Returns the driver of the assigned drive, or null if unassigned.
		 */
		public Teacher getDriver() {
		    // After unassign, the cached driver stays set but is hidden, because the supply is
		    // null.
		    if (isAssigned()) {
		        return (Teacher) driver;
		    } else {
		        return null;
		    }
		}

		/* (non-Javadoc)
		 * @see de.daltalia.ki.schedul.representation.IDemandObject#assign(de.daltalia.ki.schedul.representation.ISupplyObject)
		 */
		public void assign(ISupplyObject supplyobj) {
			// The old supply is released first, so it drops this drive before the new supply is
			// notified.
			if (supplier != null) unassign();
			supplier = supplyobj;
			supplyobj.notifyBeingAssigned(this);
            
            // Read after notifyBeingAssigned, so any driver set by that notification is the one
            // cached. The supply must be a SupplyObjectDrive.
            driver = ((SupplyObjectDrive)getAssignedObject()).getDriver();
		}

		public void assignTemp(ISupplyObject supplyobj) {
			// Neither the previous nor the new supply is notified, and driver is not refreshed, so
			// getDriver can still return the driver from an earlier assign.
			supplier = supplyobj;
			// the supplyobj is not notified
		}

		/* (non-Javadoc)
		 * @see de.daltalia.ki.schedul.representation.IDemandObject#getAssignedObject()
		 */
		public ISupplyObject getAssignedObject() {
			return supplier;
		}


		/* (non-Javadoc)
		 * @see de.daltalia.ki.schedul.representation.IDemandObject#getName()
		 */
		public String getName() {
            // Example: mnemonic ABC, day 2 and direction 1 give "Fahrt von ABC zur Schule am 2".
            // Any direction other than 1 or -1 gives an empty name.
            if (direction == 1) {
                return (new StringBuffer()).append("Fahrt von ").append(teacher.getMnemonic()).append(" zur Schule am ").append(this.getDay()).toString();   
            } else if (direction == -1) {
                return (new StringBuffer()).append("Fahrt von ").append(teacher.getMnemonic()).append(" nach Hause am ").append(this.getDay()).toString();   
            }
            return "";

		}

		/* (non-Javadoc)
		 * @see de.daltalia.ki.schedul.representation.IDemandObject#isAssigned()
		 */
		public boolean isAssigned() {
			if (supplier != null)
				return true;
			else
				return false;
		}

		/* (non-Javadoc)
		 * @see de.daltalia.ki.schedul.representation.IDemandObject#unassign()
		 */
		public void unassign() {
			// The supply is notified only when one is set, so unassign on an unassigned drive
			// changes nothing.
			if (supplier != null) supplier.notifyBeingUnassigned(this);
			supplier = null;
		}
        
    public ArrayList getProposals() {
        return proposals;
    }

    public void setProposals(ArrayList list) {
        proposals = list;
    }

    public boolean isFixedSupplier() {
        if (fixedSupplier != null) return true;
        else return false;
    }

    public ISupplyObject getFixedSupplier() {
        return fixedSupplier;
    }

    public void setFixedSupplier(ISupplyObject supplyObject) {
        fixedSupplier = supplyObject;
    }

    public boolean isReplaced() {
        return replaced;
    }
    
    public void setReplaced(boolean b) {
        replaced = b;
    }
    
    public String toString() {
        // Joins mnemonic, day and direction with no separator. For example, ABC on day 2 going
        // home gives ABC2-1.
        return (new StringBuffer())
            .append(teacher.getMnemonic())
            .append(getDay())
            .append(getDirection())
            .toString();
    }

}
