package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.ISupplyObject;
import de.daltalia.ki.util.name.AbstractNamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents a drive of one teacher (the driver) on one day, which brings
 * drive-demands to school and to home.
 *
 * A SupplyObject gets a driver, when it satisfies at least one demander.
 * passengersToSchool is then the list of the demanders to school
 *
 */

public class SupplyObjectDrive extends AbstractNamed implements ISupplyObject {

        /**
         * Shared list of suppliers that currently have a driver. It is stored as given, and this
         * object adds and removes itself.
         */
        private ArrayList allSuppliers;

        private int timeBegin;
        private int timeEnd;
        private int day;
        private Teacher driver;
        private String school;

        private DemandObjectDrive demandDriver;

        private ArrayList passengersToSchool;
        private ArrayList passengersToHome;

        private boolean lazyTeacherReplaced = false;


        public SupplyObjectDrive(ArrayList allSuppliers) {
                super();
                passengersToSchool = new ArrayList();
                passengersToHome = new ArrayList();
                this.allSuppliers = allSuppliers;
                // alle Objekte sind anfangs noch nicht belegt
                driver = null;
                this.demandDriver = null;
        }

        public int getDay() {
                return day;
        }

        public Teacher getDriver() {
                return driver;
        }


        /**
           * Searchs for the first driveCar in the passengers, where the driver is
           * the passenger himself.
           *
           * @return the driver's own demand to school, or null
           */
          public DemandObjectDrive getDriverToSchool()
        {
                // Returns null when no driver is set or the driver's own demand is not in the
                // list.
                Iterator it= passengersToSchool.iterator();
                DemandObjectDrive demander=null;
                while (it.hasNext()) {
                        demander = (DemandObjectDrive) it.next();
                        if (demander.getTeacher().equals(getDriver())) {
                                return demander;
                        }
                }
                return null;
        }

        /**
           * Searchs for the first driveCar in the passengers, where the driver is
           * the passenger himself.
           *
           * @return the driver's own demand to home, or null
           */
          public DemandObjectDrive getDriverToHome()
        {
                Iterator it= passengersToHome.iterator();
                DemandObjectDrive demander=null;
                while (it.hasNext()) {
                        demander = (DemandObjectDrive) it.next();
                        if (demander.getTeacher().equals(getDriver())) {
                                return demander;
                        }
                }
                return null;
        }

        public int getTimeBegin() {
                return timeBegin;
        }

        public int getTimeEnd() {
                return timeEnd;
        }

        /**
         * returns a copy of all drive demands satisfied by this supply object
         * (all satisfied need-driving and the passengers, it has to bring)
         *
         * @return ArrayList
         */

        public ArrayList getDemanders() {
                // Includes the driver's own demands, unlike getDemandersToSchool() and
                // getDemandersToHome().
                ArrayList demanders = new ArrayList();
                demanders.addAll(passengersToSchool);
                demanders.addAll(passengersToHome);
                return demanders;
        }

        public void setLazyTeacherReplaced(boolean replaced) {
                lazyTeacherReplaced = replaced;
        }

        public boolean isLazyTeacherReplaced() {
                return lazyTeacherReplaced;
        }



        /**
         * Returns the teachers who are driven to school, without the driver
         *
         * @return ArrayList
         */
        public ArrayList getPassengersToSchool() {
                // Returns Teacher objects, not demand objects.
                ArrayList result = new ArrayList();

                Iterator it = passengersToSchool.iterator();
                DemandObjectDrive demander = null;
                while (it.hasNext()) {
                        demander = (DemandObjectDrive) it.next();
                        if (!demander.getTeacher().equals(getDriver()))
                                result.add(demander.getTeacher());
                }
                return result;
        }

        /**
         * Returns the teachers who are driven to home, without the driver
         *
         * @return ArrayList
         */
        public ArrayList getPassengersToHome() {
                ArrayList result = new ArrayList();

                Iterator it = passengersToHome.iterator();
                DemandObjectDrive demander = null;
                while (it.hasNext()) {
                        demander = (DemandObjectDrive) it.next();
                        if (!demander.getTeacher().equals(getDriver()))
                                result.add(demander.getTeacher());
                }
                return result;
        }

        /**
         * Returns a copy of all drive-demands to school, without the driver's own
         *
         * @return ArrayList
         */
        public ArrayList getDemandersToSchool() {
                ArrayList result = new ArrayList();

                Iterator it = passengersToSchool.iterator();
                DemandObjectDrive demander = null;
                while (it.hasNext()) {
                        demander = (DemandObjectDrive) it.next();
                        if (!demander.getTeacher().equals(getDriver()))
                                result.add(demander);
                }
                return result;
        }

        /**
         * Only appends to the list. Unlike notifyBeingAssigned(), it sets no driver and changes no
         * drive count.
         */
        public void addDemanderToSchool(DemandObjectDrive passenger) {
                passengersToSchool.add(passenger);
        }

        /**
         * returns a copy of all drive-demands to home, without the driver's own
         *
         * @return ArrayList
         */
        public ArrayList getDemandersToHome() {
                ArrayList result = new ArrayList();

                Iterator it = passengersToHome.iterator();
                DemandObjectDrive demander = null;
                while (it.hasNext()) {
                        demander = (DemandObjectDrive) it.next();
                        if (!demander.getTeacher().equals(getDriver()))
                                result.add(demander);
                }
                return result;
        }

        public void addDemanderToHome(DemandObjectDrive passenger) {
                passengersToHome.add(passenger);
        }

        /**
         * These counts include the driver's own demand, unlike getPassengersToSchool().
         */
        public int getPassengersToSchoolCount() {
                return passengersToSchool.size();
        }

        public int getPassengersToHomeCount() {
                return passengersToHome.size();
        }

        public String getName() {
                if (driver != null) {
                        return new StringBuffer("Fahrer ist ").append(driver.getMnemonic()).
                               toString();
                } else {
                        // Without a driver the name is the empty string.
                        return "";
                }
        }

        public String getSchool() {
                return school;
        }

        /**
         * Called when a demand object is assigned to this supply object.
         * The first assigned demand's teacher becomes the driver, this supplier
         * is added to all suppliers and the driver's drive count is updated.
         * The demand object is added to the passengers of its direction.
         *
         * @param demandObject
         */
        public void notifyBeingAssigned(IDemandObject demandObject) {

                // Only the first assignment fixes driver, day, school and times; later passengers
                // use these values. They are not cleared on unassignment and are overwritten at
                // the next first assignment.
                if (driver == null) {
                        driver = ((DemandObjectDrive) demandObject).getTeacher();
                        day = ((DemandObjectDrive) demandObject).getDay();
                        school = driver.getSchoolName();
                        timeBegin = ((DemandObjectDrive) demandObject).getTeacher().
                                    getBegin(day);
                        timeEnd = ((DemandObjectDrive) demandObject).getTeacher().getEnd(day);
                        this.allSuppliers.add(this);
                        // Drive count depends on getPrivateDrive(day): 0 adds a full drive, 3
                        // changes nothing, any other value adds one direction.
                        // notifyBeingUnassigned() reverses this with the same test.
                        if (driver.getPrivateDrive(day) != 3 &&
                            driver.getPrivateDrive(day) != 0) {
                                driver.addDriveOneDirection();
                        } else if (driver.getPrivateDrive(day) == 0) {
                                driver.addDrive();
                        }
                }
                // A direction other than the two constants goes into neither list, although the
                // driver may already be set.
                if (((DemandObjectDrive) demandObject).getDirection() ==
                    DemandObjectDrive.DIRECTION_TO_SCHOOL) {
                        passengersToSchool.add(demandObject);

                } else if (((DemandObjectDrive) demandObject).getDirection() ==
                           DemandObjectDrive.DIRECTION_TO_HOME) {
                        passengersToHome.add(demandObject);
                }

        }


        /**
         * Called when a demand object is unassigned from this supply object.
         * If it is the driver's own demand and the driver does not drive the
         * opposite direction himself, the driver is removed, this supplier is
         * removed from all suppliers and the driver's drive count is updated.
         * The demand object is removed from the passengers of its direction.
         *
         * @param demandObject
         */
        public void notifyBeingUnassigned(IDemandObject demandObject) {

                // The driver is dropped only when the removed demand is his own, and his opposite
                // drive is unassigned or driven by someone else. While he still drives himself the
                // other way, the supplier keeps him.
                if ( ((DemandObjectDrive) demandObject).getTeacher().equals(driver) &&
                    (!((DemandObjectDrive) demandObject).getOppositeDrive().
                     isAssigned() ||
                     ( ( (DemandObjectDrive) demandObject).getOppositeDrive().
                      getDriver() != null &&
                      !( ( (DemandObjectDrive) demandObject).getOppositeDrive().
                        getDriver().
                        equals( ( (DemandObjectDrive) demandObject).getTeacher()))))) {

                        // Counts are updated before driver is set to null, because the test reads
                        // driver. They stay balanced only if getPrivateDrive(day) returns the same
                        // value as at assignment.
                        if (driver.getPrivateDrive(day) != 3 &&
                            driver.getPrivateDrive(day) != 0) {
                                driver.removeDriveOneDirection();
                        } else if (driver.getPrivateDrive(day) == 0) {
                                driver.removeDrive();
                        }

                        driver = null;
                        this.allSuppliers.remove(this);
                }

                // The demand leaves its direction list whether or not the driver was dropped.
                if (((DemandObjectDrive) demandObject).getDirection() ==
                    DemandObjectDrive.DIRECTION_TO_SCHOOL) {
                        passengersToSchool.remove(demandObject);

                } else if (((DemandObjectDrive) demandObject).getDirection() ==
                           DemandObjectDrive.DIRECTION_TO_HOME) {
                        passengersToHome.remove(demandObject);
                }

        }

        @Override
        public String toString() {
                getDriverToHome();
                getDriverToSchool();
                return new StringBuffer("Tag ").append(getDay()).append(" Fahrer: ").
                       append(getDriver()).append(" zurSchule:").append(getDemandersToSchool()).
                       append(" nach Hause:").append(getDemandersToHome()).append(getDriverToSchool()).append(getDriverToHome()).
                       toString();
        }
}
