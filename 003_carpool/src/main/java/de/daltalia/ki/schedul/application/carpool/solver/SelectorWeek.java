package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.PreferenceGroup;
import de.daltalia.ki.schedul.exceptions.CokeAssignableObjectNotFoundException;
import de.daltalia.ki.schedul.representation.IAssignmentProblem;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.StandardProposal;
import de.daltalia.ki.schedul.representation.selector.AbstractSelector;
import de.daltalia.ki.schedul.representation.selector.ISelector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/**
 * see SelectorOneDay; in addition the days of the week are visited
 * in turn, so that each selection moves on to the next unfinished day.
 */

public class SelectorWeek extends AbstractSelector implements ISelector {

        /**
         * a list of all demanding object, which is the input
         * for sort
         */
        private ArrayList list;

        /**
         * the sorted treeset
         */
        private TreeSet sortetList;

        /**
         * true: search for a new driver
         * (the comparator then prefers teachers with fewer drives)
         */
        public static boolean searchNewDriver = false;

        private Iterator demandObjectIterator;
        private Iterator it;

        private IDemandObject lastDemander;
        private IAssignmentProblem problem;
        private ProposalDrives proposal;

        /**
         * day only takes values 0 to 4, as every step is modulo 5. reset() clears neither day nor
         * finished, so finished days stay finished for this instance.
         */
        private int day = 0;
        private boolean[] finished = new boolean[5];


        public SelectorWeek() {
                super();
                sortetList = null;
                setActive(true);
        }

        public ISelector cloneSelector() {
                ISelector myClone = new SelectorWeek();
                myClone.setActive(isActive());
                return myClone;
        }

        public String getName() {
                return "MustDrive-Selector";
        }

        public String getVerbalisation() {
                return "select as first the teachers which must drive";
        }

        /**
         * Same rule as in SelectorOneDay: the TreeSet order reflects searchNewDriver only at the
         * time of this call, so reset() must follow every change of the flag.
         */
        public void reset(IAssignmentProblem thisProblem) {

                this.problem = thisProblem;
                proposal = new ProposalDrives((CarPoolProblem)thisProblem);
                // compare never returns 0, so no demand is dropped from the TreeSet as a
                // duplicate.
                sortetList = new TreeSet(new DemanderComparator());

                //all demands are sorted by the comparator
                sortetList.addAll(thisProblem.getAllDemandObjects());
                it = sortetList.iterator();

                // the problem's demand list is refilled in sorted order
                list = thisProblem.getAllDemandObjects();
                // The list is refilled in place; the sorted order reaches the problem only if
                // getAllDemandObjects() returns its own list.
                list.clear();
                while (it.hasNext()) {
                        list.add((DemandObjectDrive) it.next());
                }
                demandObjectIterator =
                                thisProblem.getAllDemandObjects().iterator();
        }


        // The comparator itself (is a private class)
        private class DemanderComparator implements Comparator {
                DemanderComparator() {
                }

                public int compare(final Object obj1, Object obj2) {
                        final DemandObjectDrive demander1 = (DemandObjectDrive) obj1;
                        final DemandObjectDrive demander2 = (DemandObjectDrive) obj2;

                        // I always prefer must-drives
                        if (demander1.getTeacher().mustDrive(demander1.getDay() )
                                        && !demander2.getTeacher().mustDrive(demander2.getDay() ))
                                return -1;
                        if (!demander1.getTeacher().mustDrive(demander1.getDay() )
                                        && demander2.getTeacher().mustDrive(demander2.getDay() ))
                                return 1;

                        // first day is preferred
                        if (demander1.getDay() < demander2.getDay() ) {
                                return -1;
                        }
                        if (demander1.getDay() > demander2.getDay() ) {
                                return 1;
                        }

                        // ASSUMPTION: they are equal on day now
                        //i sort them by teacher .. so it takes to-drive in the morning and
                        //from drive in the evening)
                        if (demander1.getTeacher().getMnemonic().compareToIgnoreCase(demander2.
                                        getTeacher().getMnemonic()) == 0) {
                                // to School is the preferred
                                if (demander1.getDirection() ==
                                                DemandObjectDrive.
                                                DIRECTION_TO_SCHOOL)
                                        return -1;
                                else
                                        return 1;
                        }

                        // otherwise sort by the number of drives, depending on the search mode
                        if (searchNewDriver && demander1.getTeacher().getDriverCount() >
                                        demander2.getTeacher().getDriverCount() ) {
                                return 1;
                        }
                        if (searchNewDriver && demander1.getTeacher().getDriverCount() <
                                        demander2.getTeacher().getDriverCount() ) {
                                return -1;
                        }
                        // Normal mode asks teachers with more drives first; search mode above asks
                        // those with fewer first.
                        if (!searchNewDriver && demander1.getTeacher().getDriverCount()  <
                                        demander2.getTeacher().getDriverCount() ) {
                                return 1;
                        }
                        if (!searchNewDriver && demander1.getTeacher().getDriverCount()  >
                                        demander2.getTeacher().getDriverCount() ) {
                                return -1;
                        }

                        // Only different mnemonics reach here, so the result is never 0.
                        return demander1.getTeacher().getMnemonic().compareToIgnoreCase(demander2.getTeacher().getMnemonic() );
                }


                @Override
                public boolean equals(Object obj) {
                        if (obj == this) {
                                return true;
                        } else
                                return false;
                }

        }



        /**
         * Selects the next unassigned demand object for the current day (or one
         * that must drive) for which a proposal exists, then moves on to the
         * next unfinished day.
         * After a search for a new driver, the opposite drive of the last
         * selected demander is returned first if that teacher drives himself
         * and does not yet drive the opposite direction.
         *
         * @return The selected demand object.
         * @throws CokeAssignableObjectNotFoundException if all days are finished.
         */
        public IDemandObject select() throws
                        CokeAssignableObjectNotFoundException {

                IDemandObject demandObject = null;


                // Unlike SelectorOneDay, the opposite drive is also returned when it is already
                // assigned to a different driver. So the caller may receive an assigned demand.
                if (searchNewDriver) {
                        searchNewDriver = false;
                        reset(problem);

                        // I look if I can give the opposite drive
                        if (lastDemander != null) {
                                // If he is his own driver
                                if (lastDemander.isAssigned() &&
                                    ((DemandObjectDrive) lastDemander).getDriver().
                                    equals(((DemandObjectDrive) lastDemander).getTeacher())) {
                                        // ... and he does not yet drive the opposite direction
                                        if (!((DemandObjectDrive) lastDemander).getOppositeDrive().isAssigned() ||
                                            !((DemandObjectDrive) lastDemander).getOppositeDrive().getDriver().equals(
                                                        ((DemandObjectDrive) lastDemander).getDriver() )) {
                                                // ...so I drive him in the opposite direction
                                                return ((DemandObjectDrive) lastDemander).
                                                       getOppositeDrive();
                                        }
                                }
                        }

                }

                while (true) {
                        while (demandObjectIterator.hasNext()) {
                                demandObject = (IDemandObject) demandObjectIterator.next();

                                // A demand qualifies if its teacher must drive on its own day,
                                // whatever the current day is, or if it falls on the current day.
                                // So must-drive demands of any day jump the rotation.
                                if (!demandObject.isAssigned()) {
                                        // usually I take one which is a must-be-driver at day .. but
                                        // otherwise ZigZag is fine. I will also try if I can make a proposal
                                        if ( ( ((DemandObjectDrive)demandObject).getTeacher().mustDrive(((DemandObjectDrive)demandObject).getDay())
                                               || ((DemandObjectDrive) demandObject).getDay() == day) &&
                                                        !((StandardProposal) proposal).makeProposal(demandObject,
                                                                problem).isEmpty()) {
                                                // OK, I have found the next one, let slide to next row
                                                lastDemander = demandObject;
                                                // Moves to the next unfinished day. Example: day 4
                                                // with day 0 finished gives 1. The loop ends because
                                                // the day just served is unfinished, so at worst it
                                                // comes back to it.
                                                day = (day + 1) % 5;
                                                while (finished[day]) {
                                                        day = (day + 1) % 5;
                                                }
                                                // Unlike SelectorOneDay, the scan restarts from the
                                                // first demand for each new day.
                                                demandObjectIterator =
                                                                problem.getAllDemandObjects().iterator();
                                                return demandObject;
                                        }
                                }
                        }

                        // Ok, I havn't found a driver, who I haven't asked
                        // before (or he has no free seat for another driver

                        // so I try again, searching for a new driver
                        if (!searchNewDriver) {
                                // The same day is scanned again in search order before it can be
                                // marked finished.
                                searchNewDriver = true;
                                reset(problem);
                        } else {
                                // Ahh, I have already searched in the previous try
                                // .. it didn't work
                                finished[day] = true;

                                // The current day failed in both orders and has just been marked
                                // finished. The exception is thrown only once all five days are
                                // finished.
                                if (finished[0] && finished[1] && finished[2] && finished[3] &&
                                    finished[4]) {
                                        throw new CokeAssignableObjectNotFoundException();
                                }

                                // searchNewDriver stays true here. The next day is scanned only in
                                // search order, and a failure there marks it finished without a
                                // normal-order pass.
                                day = (day + 1) % 5;
                                while (finished[day]) {
                                        day = (day + 1) % 5;
                                }
                                demandObjectIterator =
                                                problem.getAllDemandObjects().iterator();
                        }
                }
        }


        /**
           * checks if the teachers preferences allow to let him drive with the given other
           * teacher.
           *
           * Only preferences whose restriction has the violation value 10000 are judged.
           */
          protected boolean testPreferences(DemandObjectDrive demander1, DemandObjectDrive demander2) {
                  // if they do not oppose to each other, that it is fine
                  boolean positiveExist = false;
                  // Groups are judged in list order, and the first group that matches the other
                  // teacher decides. If positive groups exist but none contains the other teacher,
                  // the result is false; with no positive group, true.
                  Vector preferences = demander1.getTeacher().getPreferences();
                  Iterator it = preferences.iterator();
                  PreferenceGroup group;
                  while (it.hasNext() ) {
                          group = (PreferenceGroup) it.next();
                          // Priorities 1 and 2 count as positive, 3 and 4 as negative. A group is
                          // judged only while the violation value of its restriction equals 10000;
                          // otherwise it is ignored.
                          if ( (group.getPriority() == 1 && RestrictionPrefStrongPositive.
                                          getViolationValue() == 10000) ||
                               (group.getPriority() == 2 && RestrictionPrefWeakPositive.
                                        getViolationValue() == 10000)) {
                                  // a positive preference exists: the other teacher must be in it
                                  positiveExist = true;
                                  // An earlier positive group wins over a later negative one that
                                  // also contains the teacher, and the reverse holds too.
                                  if (group.contains(demander2.getTeacher()) )
                                          return true;
                          } else if ( (group.getPriority() == 4 &&
                                       RestrictionPrefStrongNegative.getViolationValue() ==
                                       10000) ||
                                     (group.getPriority() == 3 &&
                                      RestrictionPrefWeakNegative.getViolationValue() ==
                                      10000)) {
                                  // a negative preference forbids the other teacher
                                  if (group.contains(demander2.getTeacher()) )
                                          return false;
                          }
                  }
                  // without positive preferences every other teacher is allowed
                  if (!positiveExist)
                          return true;
                  else
                          return false;
          }


}
