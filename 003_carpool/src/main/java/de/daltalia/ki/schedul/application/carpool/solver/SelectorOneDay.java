package de.daltalia.ki.schedul.application.carpool.solver;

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

/**
 * Selects the drive demands, teachers who must drive first.
 */

public class SelectorOneDay extends AbstractSelector implements ISelector {

        /**
         * true: search for a new driver
         * (the comparator then prefers teachers with fewer drives)
         */
        public static boolean searchNewDriver = false;

        /**
         * a list of all demanding object, which is the input
         * for sort
         */
        private ArrayList list;

        /**
         * the sorted treeset
         */
        private TreeSet sortetList;

        private Iterator demandObjectIterator;
        private Iterator it;
        private IAssignmentProblem problem;
        private IDemandObject lastDemander;

        private ProposalDrives proposal;


        public SelectorOneDay() {
                super();
                setActive(true);
                sortetList = null;
        }

        public ISelector cloneSelector() {
                ISelector myClone = new SelectorOneDay();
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
         * Rebuilds the order from the current value of the static searchNewDriver. The TreeSet
         * applies the comparator only while elements are inserted, so reset() must follow every
         * change of that flag. It also restarts the scan at the first demand.
         */
        public void reset(IAssignmentProblem thisProblem) {
                this.problem = thisProblem;
                // The casts require a CarPoolProblem, and every demand object must be a
                // DemandObjectDrive.
                proposal = new ProposalDrives((CarPoolProblem) thisProblem);
                // compare never returns 0 for two demands, because equal mnemonics are split by
                // direction first. So the TreeSet drops no demand as a duplicate.
                sortetList = new TreeSet(new DemanderComparator());

                // all demands are sorted by the comparator
                sortetList.addAll(thisProblem.getAllDemandObjects());
                it = sortetList.iterator();

                // the problem's demand list is refilled in sorted order
                list = thisProblem.getAllDemandObjects();
                // The sorted copy is built before the clear, so nothing is lost. The new order
                // reaches the problem only if getAllDemandObjects() returns its own list.
                list.clear();
                while (it.hasNext())
                        list.add((DemandObjectDrive) it.next());

                // This iterator is kept across select() calls, so each call continues after the
                // last returned demand until the next reset.
                demandObjectIterator = thisProblem.getAllDemandObjects().
                                       iterator();
        }


        // The comparator itself (is a private class)
        private class DemanderComparator implements Comparator {
                DemanderComparator() {
                }

                /**
                 * Order: must-drive on the demand's own day first, then lower day, then the same
                 * teacher's to-school before to-home, then driver count, then mnemonic ignoring
                 * case.
                 */
                public int compare(final Object obj1, Object obj2) {
                        final DemandObjectDrive demander1 = (
                                        DemandObjectDrive) obj1;
                        final DemandObjectDrive demander2 = (
                                        DemandObjectDrive) obj2;

                        // I always prefer must-drives
                        if (demander1.getTeacher().mustDrive(demander1.getDay()) &&
                            !demander2.getTeacher().mustDrive(demander2.
                                                              getDay()))
                                return -1;
                        if (!demander1.getTeacher().mustDrive(demander1.
                                        getDay()) &&
                            demander2.getTeacher().mustDrive(demander2.getDay()))
                                return 1;


                        // I sort them by day
                        if (demander1.getDay() < demander2.getDay())
                                return -1;
                        if (demander1.getDay() > demander2.getDay())
                                return 1;

                        // ASSUMPTION: they are equal on day now
                        // I sort them by teacher (so it takes
                        // to-drive-in the morning and from-drive-in the evening)
                        if (demander1.getTeacher().getMnemonic().
                            compareToIgnoreCase(demander2.getTeacher().
                                                getMnemonic()) == 0) {
                                // to School is the preferred
                                if (demander1.getDirection() ==
                                    DemandObjectDrive.DIRECTION_TO_SCHOOL)
                                        return -1;
                                else return 1;
                        }

                        // ASSUMPTION: they are unequal now
                        if (searchNewDriver &&
                            demander1.getTeacher().getDriverCount() >
                            demander2.getTeacher().getDriverCount())
                                return 1;
                        // In search mode fewer drives come first: with counts 1 and 3, the teacher
                        // with 1 is asked first.
                        if (searchNewDriver &&
                            demander1.getTeacher().getDriverCount() <
                            demander2.getTeacher().getDriverCount())
                                return -1;

                        // In normal mode more drives come first: with counts 3 and 1, the teacher
                        // with 3 is asked again first.
                        if (!searchNewDriver &&
                            demander1.getTeacher().getDriverCount() <
                            demander2.getTeacher().getDriverCount())
                                return 1;
                        if (!searchNewDriver &&
                            demander1.getTeacher().getDriverCount() >
                            demander2.getTeacher().getDriverCount())
                                return -1;


                        // Reached only for mnemonics that differ ignoring case, so this never
                        // yields 0.
                        return demander1.getTeacher().getMnemonic().
                               compareToIgnoreCase(
                                               demander2.getTeacher().getMnemonic());
                }


                @Override
                public boolean equals(Object obj) {
                        // Identity only: two comparators are equal only when they are the same
                        // instance.
                        if (obj == this)
                                return true;
                        else return false;
                }


        }



        /**
         * Selects the next unassigned demand object for which a proposal exists.
         * After a search for a new driver, the opposite drive of the last
         * selected demander is returned first if that teacher drives himself.
         *
         * @return The selected demand object.
         * @throws CokeAssignableObjectNotFoundException if no demand object can be selected.
         */
        public IDemandObject select() throws
                CokeAssignableObjectNotFoundException {

                IDemandObject demandObject = null;

                // the previous call searched for a new driver, so switch back and re-sort
                if (searchNewDriver) {
                        // The flag is cleared before reset() so the list is re-sorted in normal
                        // order.
                        searchNewDriver = false;
                        // After the reset, the opposite drive comes first when the last demand is
                        // driven by its own teacher and the opposite is still unassigned. That
                        // return leaves lastDemander and the new iterator unchanged.
                        reset(problem);

                        // I look if I can give the opposite drive
                        if (lastDemander != null) {
                                // If she is her own driver
                                if (lastDemander.isAssigned() &&
                                    ((DemandObjectDrive) lastDemander).getDriver().
                                    equals(((DemandObjectDrive) lastDemander).getTeacher()) &&
                                    !((DemandObjectDrive) lastDemander).getOppositeDrive().isAssigned()) {
                                        // ...so I drive her in the afternoon
                                        return ((DemandObjectDrive) lastDemander).getOppositeDrive();
                                }
                        }
                }

                while (true) {
                        while (demandObjectIterator.hasNext()) {
                                demandObject = (IDemandObject) demandObjectIterator.next();

                                // A demand with an empty proposal is skipped and not tried again
                                // in this pass.
                                if (!demandObject.isAssigned() &&
                                    !((StandardProposal) proposal).makeProposal(demandObject,
                                                problem).isEmpty()) {
                                        // OK, I have found the next one, let slide it to the next one:
                                        lastDemander = demandObject;
                                        return lastDemander;
                                }

                        }

                        // If I am here, then I havn't found a driver, which I haven't asked
                        // before (or he has no free seat for another driver

                        if (!searchNewDriver) {
                                // Second pass in search order. The flag stays true after a return,
                                // so the next select() switches back. The exception follows only
                                // when both passes find nothing.
                                searchNewDriver = true;
                                reset(problem);
                        }
                        else throw new CokeAssignableObjectNotFoundException();
                }
        }


        /**
         * Returns a String representation of this object like <code>"<selector: 'myname'>"</code>.
         *
         * @return A String representation of this object like <code>"<selector: 'myname'>"</code>
         */
        @Override
        public String toString() {
                return new StringBuffer("<selector: ").append(this.getName()).
                       append(">").toString();
        }
}
