/*
 * Marks every Drive cell of the schedule table as consistent or not, under three groups of rules:
 * time windows, capacity and private-drive codes (the konsist flag); whether the driver accepts
 * the teacher's meeting place (town); and whether everyone in that driver's car shares the
 * teacher's meeting place (town guests). check() walks columns 1 to 5 and every row, while
 * check(int) handles one column. Both first reset a drive's marks and then derive them again,
 * finding each driver's Car for the day in list through getCar. The static Drive.show flags decide
 * which of the driver checks run, and clear/clear(int) wipe only the categories whose flag is off.
 * The table cells and the per-day car collections are the only state read, and each drive is
 * written back to its cell after it changes.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Car;
import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.gui.GuiCarPool;
import de.daltalia.ki.schedul.application.carpool.gui.ScheduleTable;

import java.util.Collection;
import java.util.Iterator;

/**
 * A drive is inconsistent if:
 * <ul>
 *   <li>The chosen time window within which a teacher is willing to drive can be no longer kept (because the other group
 *       must wait / has to wait longer)
 *   <li>The capacity of the acting car is exceeded
 * </ul>
 */
public class InkonsistCheck
{

    /**
     * Both the source and the sink of the checks: columns 1 to 5 of every row are cast to Drive,
     * so each of those cells must hold one.
     */
    private ScheduleTable table;
    /**
     * Largest allowed gap between two begin times, or between two end times, for teachers sharing
     * a car. A gap exactly equal to it still passes because the tests use <=.
     */
    private int timeWindow;
    /**
     * One collection of Car objects per day, indexed by column minus one, so columns 1 to 5 use
     * indexes 0 to 4 and at least five entries are needed for check().
     */
    private Collection[] list;

    /**
     * Holds on to the table and the car collections it is given and reads them again on every
     * check or clear call.
     */
    public InkonsistCheck(ScheduleTable table, Collection[] list)
    {
        this.table = table;
        // Copies the static value once, so a later change to GuiCarPool.timeWindow is not seen by
        // this instance until a new one is built.
        this.timeWindow = GuiCarPool.timeWindow;
        this.list = list;
    }

    /**
     * Recomputes the consistency marks of all drives in columns 1 to 5, in every row. Column 0 is
     * never visited. The per-guest tests and the canDrive test always run, while the driver tests
     * depend on the Drive.show flags at call time.
     */
    public void check()
    {
        //for every day
        for(int spalte = 1; spalte < 6; spalte++){
            //for all drives of one day
            for(int zeile = 0; zeile < table.getRowCount(); zeile++)
            {
                // Assumes the cell holds a Drive whose teacher is set, since getTeacher() is
                // dereferenced below without a check.
                Drive cd = (Drive) table.getValueAt(zeile,spalte);
                // Resets all marks and message lists before the rules run, so nothing from an
                // earlier check survives. Without this, a drive repaired by moving a guest would
                // keep its old red marks.
                cd.resetKonsistGuests();
                cd.setKonsistTown(true);
                cd.setKonsistTownGuests(true);
                cd.setKonsist(true);
                cd.setToMuchGuestsHome(false);
                cd.setToMuchGuestsSchool(false);
                cd.clearInkonsistInfo();
                cd.clearInkonsistInfoTown();
                cd.clearInkonsistInfoTownGuests();

                //Teacher is Driver 1
                if(cd.getTeacher().equals(cd.getDriver1()))
                {
                    // passenger wants to be driven home, is the time window still OK?
                    Iterator it = cd.getGuestsHome().iterator();
                    // The teacher drives to school and carries guestsHome. The teacher's own car
                    // for this day is looked up with no null check, so that car must be present in
                    // list[spalte-1].
                    while(it.hasNext())
                    {
                        // A guest is marked when any of these fails: begin times within the
                        // window, guestsHomeSize at most carSize-1 (the driver takes one seat), or
                        // a private-drive code other than 1 and 3. Example: begins 8 and 10 with
                        // window 1 give a gap of 2 > 1, so the guest is marked.
                        Teacher guest = (Teacher) it.next();
                        //check if time windows for all guests are kept
                        if(!( (Math.abs(cd.getTeacher().getBegin(spalte-1) -
                                        guest.getBegin(spalte-1)) <= timeWindow)
                                && ( ( (getCar(cd.getTeacher(),spalte-1)).guestsHomeSize() <= (cd.getTeacher().getCarSize()-1) ) )
                                && (cd.getTeacher().getPrivateDrive(spalte-1) !=1 )
                                && (cd.getTeacher().getPrivateDrive(spalte-1) !=3 ) ))
                        {
                            // The capacity and private-drive terms are the same for every guest,
                            // so if either fails then every guest in the list is marked, not only
                            // the last to board.
                            cd.addNotKonsistGuestsHome(guest);//mark guest which is outside the tw
                            // Sets the overflow flag only on capacity failure. With carSize 4 and
                            // guestsHomeSize 4, 4 > 3 sets it, while a private-drive code alone
                            // marks guests but leaves this flag false.
                            if(!( (getCar(cd.getTeacher(),spalte-1)).guestsHomeSize() <= (cd.getTeacher().getCarSize()-1) ) )
                                cd.setToMuchGuestsHome(true);
                        }
                    }
                    // The same test for the way back. It compares end times instead of begin times
                    // and uses guestsSchoolSize, and codes 2 and 3 rule guests out. Code 3
                    // therefore blocks both directions.
                    it = cd.getGuestsSchool().iterator();
                    while(it.hasNext())
                    {
                        //passenger wants to be driven to school, is the time window still OK?
                        Teacher guest = (Teacher) it.next();
                        //check if time windows for all guests are kept
                        if(!( (Math.abs(cd.getTeacher().getEnd(spalte-1) - guest.getEnd(spalte-1)) <= timeWindow) &&
                                ( ( (getCar(cd.getTeacher(),spalte-1)).guestsSchoolSize() <= (cd.getTeacher().getCarSize()-1) ) ) &&
                                (cd.getTeacher().getPrivateDrive(spalte-1) !=2 )&&
                                (cd.getTeacher().getPrivateDrive(spalte-1) !=3 ) ))//not OK
                        {
                            // Guests are recorded per direction, so one guest can be marked for
                            // school while still fitting the home leg.
                            cd.addNotKonsistGuestsSchool(guest);
                            if(!( (getCar(cd.getTeacher(),spalte-1)).guestsSchoolSize() <= (cd.getTeacher().getCarSize()-1) ) )
                                cd.setToMuchGuestsSchool(true);
                        }
                    }

                    //Driver can only be guest
                    if(!cd.getTeacher().canDrive())
                    {
                        // This runs whatever the show flags are set to, so a teacher who cannot
                        // drive but is entered as driver 1 always leaves the drive inconsistent.
                        cd.setKonsist(false);
                        cd.addInkonsistInfo("Lehrer kann nicht fahren (nur Mitfahrer)");
                    }
                }
                else //teacher is not driver 1
                {
                    //set meeting place info for driver 1, check whether all guests have got same meeting point
                    if((!(cd.getDriver1() == null)) &&
                            (!(cd.getDriver1().equals(cd.getTeacher()))) &&
                            (!(getCar(cd.getDriver1(),spalte-1) == null)))
                    {
                        //see if meeting place is OK for driver
                        if(Drive.showKonsistTown || Drive.showKonsistTownGuests)
                        {
                            // townOK starts false and becomes true only on a match, so a driver
                            // with an empty list of valid meeting places fails unless both own
                            // meeting places already match.
                            boolean townOK = false;
                            boolean guestTownOK = true;
                            Iterator it = cd.getDriver1().getValidMeetingPlace().iterator();
                            // Case is ignored here. A match of the own meeting places skips the
                            // list search entirely. Example: teacher X, driver Y whose valid list
                            // holds X gives townOK true.
                            if(!cd.getTeacher().getOwnMeetingPlace().equalsIgnoreCase(cd.getDriver1().getOwnMeetingPlace()))
                            {
                                while(it.hasNext())
                                {
                                    String ort = (String) it.next();
                                    if(ort.equalsIgnoreCase(cd.getTeacher().getOwnMeetingPlace()))
                                    {
                                        townOK = true;
                                        break;
                                    }
                                    else
                                    {
                                        townOK = false;
                                    }
                                }
                            }
                            else
                            {
                                townOK = true;
                            }
                            // The town result is computed whenever either town flag is on, but
                            // only showKonsistTown lets it change the drive.
                            if((!townOK))
                            {
                                if(Drive.showKonsistTown)
                                {
                                    cd.setKonsistTown(false);
                                    cd.addInkonsistInfoTown(new StringBuffer("ungültiger Treffpunkt von Fahrer '").append(cd.getDriver1()).append("'").toString());
                                }
                            }

                            //check if all guests have same meeting point
                            Car car = getCar(cd.getDriver1(), (spalte-1));
                            // Every fixed home guest and every planned home guest of driver 1's
                            // car must share the teacher's meeting place. The first mismatch in
                            // each list ends that loop, and both loops only ever lower
                            // guestTownOK. This step compares case-sensitively.
                            Iterator iter = car.getFixedGuestsAtHome().iterator();
                            while(iter.hasNext())
                            {
                                String meet = ((Teacher) iter.next()).getOwnMeetingPlace();
                                if(!meet.equals(cd.getTeacher().getOwnMeetingPlace()))
                                {
                                    guestTownOK = false;
                                    break;
                                }
                            }
                            // The second loop runs even after the first found a mismatch. This has
                            // no effect on the result, because guestTownOK is never set back to
                            // true.
                            iter = car.getGuestsHome().iterator();
                            while(iter.hasNext())
                            {
                                String meet = ((Teacher) iter.next()).getOwnMeetingPlace();
                                if(!meet.equals(cd.getTeacher().getOwnMeetingPlace()))
                                {
                                    guestTownOK = false;
                                    break;
                                }
                            }
                            // An empty fixed list and an empty guest list leave guestTownOK true,
                            // so a driver with no other passengers never raises this message.
                            if((!guestTownOK) && (Drive.showKonsistTownGuests))
                            {
                                cd.setKonsistTownGuests(false);
                                cd.addInkonsistInfoTownGuests(new StringBuffer("untersch. Mitfahrertreffpunkte bei Fahrer '").append(cd.getDriver1()).append("'").toString());
                            }
                        }

                        //Is it still OK for driver for driving at the certain time
                        if(Drive.showKonsist)
                        {
                            // Driver 1 takes the teacher to school, so begin times are compared.
                            // Example: begins 7 and 9 with window 1 give a gap of 2, which is
                            // inconsistent.
                            if(!(Math.abs(cd.getDriver1().getBegin(spalte-1) - cd.getTeacher().getBegin(spalte-1)) <= timeWindow))
                            {
                                cd.setKonsist(false);
                                cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver1()).append("' fährt zu anderer Zeit zur Schule").toString());
                            }

                            //OK for driver to take so many passengers with him?
                            if(!((getCar(cd.getDriver1(), spalte-1)).guestsHomeSize() <= (cd.getDriver1().getCarSize()-1)))
                            {
                                // The car is looked up again for the same day. The outer if
                                // already required it to be non-null, so this cannot fail here.
                                // Capacity again reserves one seat for the driver.
                                cd.setKonsist(false);
                                cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver1()).append("' hat zu viele Mitfahrer zur Schule").toString());
                            }
                            //check if driver is Privatefahrt (home)
                            if(((cd.getDriver1().getPrivateDrive(spalte-1)) == 1) || ((cd.getDriver1().getPrivateDrive(spalte-1)) ==3 ))
                            {
                                // Driver 1 is rejected for codes 1 or 3, the same codes that bar a
                                // teaching driver from taking home guests above.
                                cd.setKonsist(false);
                                cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver1()).append("' hat Privatfahrt").toString());
                            }
                        }
                    }

                    // Driver 2 covers the way back from school. Unlike driver 1, this branch has
                    // no test that driver 2 differs from the teacher.
                    if((!(cd.getDriver2() == null)) && (!(getCar(cd.getDriver2(),spalte-1) == null)))
                    {
                        //set meeting place info for driver2, check whether all guests have got same meeting point
                        if(Drive.showKonsistTown || Drive.showKonsistTownGuests)
                        {
                            boolean townOK = false;
                            boolean guestTownOK = true;
                            Iterator it = cd.getDriver2().getValidMeetingPlace().iterator();
                            // In check() this driver-2 test and its list search are
                            // case-sensitive, whereas the driver-1 test above ignores case.
                            if(!cd.getTeacher().getOwnMeetingPlace().equals(cd.getDriver2().getOwnMeetingPlace()))
                            {
                                while(it.hasNext())
                                {
                                    String ort = (String) it.next();
                                    if(ort.equals(cd.getTeacher().getOwnMeetingPlace()))
                                    {
                                        townOK = true;
                                        break;
                                    }
                                    else
                                    {
                                        townOK = false;
                                    }
                                }
                            }
                            else
                            {
                                townOK = true;
                            }
                            if(!townOK)
                            {
                                if(Drive.showKonsistTown)
                                {
                                    cd.setKonsistTown(false);
                                    // When one teacher drives both legs, this avoids a repeated
                                    // line about the same driver, though konsistTown is still set
                                    // false.
                                    if(cd.getDriver1() != null)
                                    {
                                        if(!cd.getDriver1().equals(cd.getDriver2()))
                                        {
                                            cd.addInkonsistInfoTown(new StringBuffer("ungültiger Treffpunkt von Fahrer '").append(cd.getDriver2()).append("'").toString());
                                        }
                                    }
                                    else
                                    {
                                        cd.addInkonsistInfoTown(new StringBuffer("ungültiger Treffpunkt von Fahrer '").append(cd.getDriver2()).append("'").toString());
                                    }
                                }
                            }

                            // The guest meeting-place test runs only when driver 2 is a different
                            // teacher from driver 1, or driver 1 is missing. Otherwise guestTownOK
                            // stays true and nothing is reported for driver 2.
                            if((cd.getDriver1() == null) ||
                                    ((!(cd.getDriver1() == null)) && (!(cd.getDriver1().equals(cd.getDriver2())))))
                            {
                                //check if all guests have same meeting point
                                Car car = getCar(cd.getDriver2(), (spalte-1));
                                // Driver 2's car is checked on its school-side lists (fixed and
                                // planned), which mirrors the home-side lists used for driver 1.
                                Iterator iter = car.getFixedGuestsAtSchool().iterator();
                                while(iter.hasNext())
                                {
                                    String meet = ((Teacher) iter.next()).getOwnMeetingPlace();
                                    if(!meet.equals(cd.getTeacher().getOwnMeetingPlace()))
                                    {
                                        guestTownOK = false;
                                        break;
                                    }
                                }
                                iter = car.getGuestsSchool().iterator();
                                while(iter.hasNext())
                                {
                                    String meet = ((Teacher) iter.next()).getOwnMeetingPlace();
                                    if(!meet.equals(cd.getTeacher().getOwnMeetingPlace()))
                                    {
                                        guestTownOK = false;
                                        break;
                                    }
                                }
                                if(!guestTownOK && (Drive.showKonsistTownGuests))
                                {
                                    cd.setKonsistTownGuests(false);
                                    cd.addInkonsistInfoTownGuests(new StringBuffer("untersch. Mitfahrertreffpunkte bei Fahrer '").append(cd.getDriver2()).append("'").toString());
                                }
                            }
                        }

                        //time-windows again
                        if(Drive.showKonsist)
                        {
                            // Driver 2 is tested against end times. Example: ends 13 and 15 with
                            // window 1 give a gap of 2 > 1, so the drive is marked.
                            if(!(Math.abs(cd.getDriver2().getEnd(spalte-1) - cd.getTeacher().getEnd(spalte-1)) <= timeWindow))
                            {
                                cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver2()).append("' fährt zu anderer Zeit von Schule ab").toString());
                                cd.setKonsist(false);
                            }

                            //check if driver 2 takes one passenger too much
                            if(!((getCar(cd.getDriver2(), spalte-1)).guestsSchoolSize() <= (cd.getDriver2().getCarSize()-1)))
                            {
                                // With carSize 5, up to 4 guests from school are accepted and a
                                // fifth makes the drive inconsistent.
                                cd.setKonsist(false);
                                cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver2()).append("' hat zu viele Mitfahrer von Schule").toString());
                            }
                            // Codes 2 or 3 reject driver 2, the same set that bars a teaching
                            // driver's school-side guests.
                            if(((cd.getDriver2().getPrivateDrive(spalte-1)) == 2) || ((cd.getDriver2().getPrivateDrive(spalte-1)) == 3))
                            {
                                cd.setKonsist(false);
                                // The flag is cleared in every case, but the message is added only
                                // when driver 2 is a different teacher from driver 1 or driver 1
                                // is absent, which prevents repeats for one driver.
                                if(cd.getDriver1() == null || !(cd.getDriver1().equals(cd.getDriver2())))
                                {
                                    cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver2()).append("' hat Privatfahrt").toString());
                                }
                            }
                        }
                    }
                }

                // Writes the mutated drive back into its cell through the table's setter after
                // every row, including rows that no rule touched.
                table.setValueAt(cd,zeile,spalte);
            }
        }
    }


    //check constraints for special day
    public void check(int spalte)
    {
        // Runs the rules for the single column spalte. spalte-1 must be a valid index into list,
        // and every row in that column must hold a Drive. Unlike check(), all meeting-place
        // comparisons here ignore case, and some driver-2 messages leave out the quotes around the
        // name.
        for(int zeile = 0; zeile < table.getRowCount(); zeile++)
        {
            // As in check(), the resets come first, so marks from other columns remain while this
            // column is fully rebuilt.
            Drive cd = (Drive) table.getValueAt(zeile,spalte);
            cd.resetKonsistGuests();
            cd.setKonsistTown(true);
            cd.setKonsistTownGuests(true);
            cd.setKonsist(true);
            cd.setToMuchGuestsHome(false);
            cd.setToMuchGuestsSchool(false);
            cd.clearInkonsistInfo();
            cd.clearInkonsistInfoTown();
            cd.clearInkonsistInfoTownGuests();

            //Teacher is Driver 1
            if(cd.getTeacher().equals(cd.getDriver1()))
            {
                // Guests being driven home are tested on begin time, capacity and private-drive
                // codes 1 and 3. This is not gated by any show flag.
                Iterator it = cd.getGuestsHome().iterator();
                while(it.hasNext())
                {
                    // One failing term marks the guest, and a full car marks every guest in the
                    // list, as in check().
                    Teacher guest = (Teacher) it.next();
                    //check if time windows for all guests ok
                    if(!( (Math.abs(cd.getTeacher().getBegin(spalte-1) - guest.getBegin(spalte-1)) <= timeWindow) && ( ( (getCar(cd.getTeacher(),spalte-1)).guestsHomeSize() <= (cd.getTeacher().getCarSize()-1) ) ) && (cd.getTeacher().getPrivateDrive(spalte-1) !=1 )&& (cd.getTeacher().getPrivateDrive(spalte-1) !=3 ) ))
                    {
                        // Records the guest in the drive's home-side list of marked guests.
                        cd.addNotKonsistGuestsHome(guest);//mark guest which is outside the tw
                        if(!( (getCar(cd.getTeacher(),spalte-1)).guestsHomeSize() <= (cd.getTeacher().getCarSize()-1) ) )
                            cd.setToMuchGuestsHome(true);
                    }
                }
                it = cd.getGuestsSchool().iterator();
                while(it.hasNext())
                {
                    // Guests going from school are tested on end time, guestsSchoolSize and codes
                    // 2 and 3.
                    Teacher guest = (Teacher) it.next();
                    //check if time windows for all guests ok
                    if(!( (Math.abs(cd.getTeacher().getEnd(spalte-1) - guest.getEnd(spalte-1)) <= timeWindow)
                            && ( ( (getCar(cd.getTeacher(),spalte-1)).guestsSchoolSize() <= (cd.getTeacher().getCarSize()-1) ) )
                            && (cd.getTeacher().getPrivateDrive(spalte-1) !=2 )
                            && (cd.getTeacher().getPrivateDrive(spalte-1) !=3 ) ))//mark guest which is outside the tw
                    {
                        cd.addNotKonsistGuestsSchool(guest);
                        if(!( (getCar(cd.getTeacher(),spalte-1)).guestsSchoolSize() <= (cd.getTeacher().getCarSize()-1) ) )
                            cd.setToMuchGuestsSchool(true);
                    }
                }

                //passt es für Fahrer?
                if(!cd.getTeacher().canDrive())
                {
                    // This is raised no matter how Drive.showKonsist is set.
                    cd.setKonsist(false);
                    cd.addInkonsistInfo("Lehrer kann nicht fahren (nur Mitfahrer)");
                }

            }
            else //teacher is not driver 1
            {
                //set meeting place info for driver 1, check wether all guests have got same meeting point
                if((!(cd.getDriver1() == null)) && (!(cd.getDriver1().equals(cd.getTeacher()))) && (!(getCar(cd.getDriver1(),spalte-1) == null)))
                {
                    //see if meeting place ok for driver
                    if(Drive.showKonsistTown || Drive.showKonsistTownGuests)
                    {
                        // guestTownOK starts true and can only be lowered. townOK starts false, so
                        // it needs a match to pass.
                        boolean townOK = false;
                        boolean guestTownOK = true;
                        Iterator it = cd.getDriver1().getValidMeetingPlace().iterator();
                        // A case-insensitive match of the own meeting places skips the search of
                        // driver 1's valid list.
                        if(!cd.getTeacher().getOwnMeetingPlace().equalsIgnoreCase(cd.getDriver1().getOwnMeetingPlace()))
                        {
                            while(it.hasNext())
                            {
                                String ort = (String) it.next();
                                if(ort.equalsIgnoreCase(cd.getTeacher().getOwnMeetingPlace()))
                                {
                                    townOK = true;
                                    break;
                                }
                                else
                                    townOK = false;
                            }
                        }
                        else
                        {
                            townOK = true;
                        }
                        if((!townOK))
                        {
                            if(Drive.showKonsistTown)
                            {
                                cd.setKonsistTown(false);
                                cd.addInkonsistInfoTown(new StringBuffer("ungültiger Treffpunkt von Fahrer '").append(cd.getDriver1()).append("'").toString());
                            }
                        }
                        //check if all guests same meeting point
                        Car car = getCar(cd.getDriver1(), (spalte-1));
                        Iterator iter = car.getFixedGuestsAtHome().iterator();
                        while(iter.hasNext())
                        {
                            String meet = ((Teacher) iter.next()).getOwnMeetingPlace();
                            // Here guest meeting places are compared ignoring case, so X and x
                            // count as the same meeting place.
                            if(!meet.equalsIgnoreCase(cd.getTeacher().getOwnMeetingPlace()))
                            {
                                guestTownOK = false;
                                break;
                            }
                        }
                        iter = car.getGuestsHome().iterator();
                        while(iter.hasNext())
                        {
                            String meet = ((Teacher) iter.next()).getOwnMeetingPlace();
                            if(!meet.equalsIgnoreCase(cd.getTeacher().getOwnMeetingPlace()))
                            {
                                guestTownOK = false;
                                break;
                            }
                        }
                        if((!guestTownOK) && (Drive.showKonsistTownGuests))
                        {
                            cd.setKonsistTownGuests(false);
                            cd.addInkonsistInfoTownGuests(new StringBuffer("untersch. Mitfahrertreffpunkte bei Fahrer '").append(cd.getDriver1()).append("'").toString());
                        }
                    }

                    //Is it still ok for the driver for driving in that group / time
                    if(Drive.showKonsist)
                    {
                        // Driver 1 must begin within the window of the teacher's begin time, with
                        // <= letting an exact gap of timeWindow pass.
                        if(!(Math.abs(cd.getDriver1().getBegin(spalte-1) - cd.getTeacher().getBegin(spalte-1)) <= timeWindow))
                        {
                            cd.setKonsist(false);
                            cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver1()).append("' fährt zu anderer Zeit zur Schule").toString());
                        }

                        //check if driver takes one passenger too much
                        if(!((getCar(cd.getDriver1(), spalte-1)).guestsHomeSize() <= (cd.getDriver1().getCarSize()-1)))
                        {
                            cd.setKonsist(false);
                            cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver1()).append("' hat zu viele Mitfahrer zur Schule").toString());
                        }
                        //Ist er Privatfahrt
                        if(((cd.getDriver1().getPrivateDrive(spalte-1)) == 1) || ((cd.getDriver1().getPrivateDrive(spalte-1)) ==3 ))
                        {
                            cd.setKonsist(false);
                            cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver1()).append("' hat Privatfahrt").toString());
                        }
                    } //end showKonsist
                }

                if((!(cd.getDriver2() == null)) && (!(getCar(cd.getDriver2(),spalte-1) == null)))
                {
                    //set meeting place info for driver2, check wether all guests have got same meeting point
                    if(Drive.showKonsistTown || Drive.showKonsistTownGuests)
                    {
                        boolean townOK = false;
                        boolean guestTownOK = true;
                        Iterator it = cd.getDriver2().getValidMeetingPlace().iterator();
                        // For driver 2, own meeting places and valid places are compared ignoring
                        // case in this method.
                        if(!cd.getTeacher().getOwnMeetingPlace().equalsIgnoreCase(cd.getDriver2().getOwnMeetingPlace()))
                        {
                            while(it.hasNext())
                            {
                                String ort = (String) it.next();
                                if(ort.equalsIgnoreCase(cd.getTeacher().getOwnMeetingPlace()))
                                {
                                    townOK = true;
                                    break;
                                }
                                else
                                    townOK = false;
                            }
                        }
                        else
                        {
                            townOK = true;
                        }
                        if(!townOK)
                        {
                            if(Drive.showKonsistTown)
                            {
                                cd.setKonsistTown(false);
                                if(cd.getDriver1() != null)
                                {
                                    // The message is left out when one teacher drives both legs,
                                    // as in check().
                                    if(!cd.getDriver1().equals(cd.getDriver2()))
                                        cd.addInkonsistInfoTown(new StringBuffer("ungültiger Treffpunkt von Fahrer ").append(cd.getDriver2()).toString());
                                }
                                else
                                    cd.addInkonsistInfoTown(new StringBuffer("ungültiger Treffpunkt von Fahrer ").append(cd.getDriver2()).toString());
                            }
                        }

                        // The guest meeting-place test for driver 2 is skipped when driver 1 and
                        // driver 2 are the same teacher.
                        if((cd.getDriver1() == null) || ((!(cd.getDriver1() == null)) && (!(cd.getDriver1().equals(cd.getDriver2())))))
                        {
                            //check if all guests same meeting point
                            Car car = getCar(cd.getDriver2(), (spalte-1));
                            Iterator iter = car.getFixedGuestsAtSchool().iterator();
                            while(iter.hasNext())
                            {
                                String meet = ((Teacher) iter.next()).getOwnMeetingPlace();
                                // The first mismatching school-side guest ends the loop and lowers
                                // guestTownOK.
                                if(!meet.equalsIgnoreCase(cd.getTeacher().getOwnMeetingPlace()))
                                {
                                    guestTownOK = false;
                                    break;
                                }
                            }
                            iter = car.getGuestsSchool().iterator();
                            while(iter.hasNext())
                            {
                                String meet = ((Teacher) iter.next()).getOwnMeetingPlace();
                                if(!meet.equalsIgnoreCase(cd.getTeacher().getOwnMeetingPlace()))
                                {
                                    guestTownOK = false;
                                    break;
                                }
                            }
                            if((!guestTownOK) && (Drive.showKonsistTownGuests))
                            {
                                cd.setKonsistTownGuests(false);
                                cd.addInkonsistInfoTownGuests(new StringBuffer("untersch. Mitfahrertreffpunkte bei Fahrer ").append(cd.getDriver2()).toString());
                            }
                        }
                    }

                    //time-windows again
                    if(Drive.showKonsist)
                    {
                        // Driver 2's end time is compared with the teacher's.
                        if(!(Math.abs(cd.getDriver2().getEnd(spalte-1) - cd.getTeacher().getEnd(spalte-1)) <= timeWindow))
                        {
                            cd.addInkonsistInfo(new StringBuffer("Fahrer '").append(cd.getDriver2()).append("' fährt zu anderer Zeit von Schule ab").toString());
                            cd.setKonsist(false);
                        }

                        //check if driver 2 takes one passenger too much
                        if(!((getCar(cd.getDriver2(), spalte-1)).guestsSchoolSize() <= (cd.getDriver2().getCarSize()-1)))
                        {
                            cd.setKonsist(false);
                            cd.addInkonsistInfo(new StringBuffer("Fahrer ").append(cd.getDriver2()).append(" hat zu viele Mitfahrer von Schule").toString());
                        }
                        // Codes 2 or 3 make the drive inconsistent. The message is dropped only
                        // when driver 1 is the same teacher.
                        if(((cd.getDriver2().getPrivateDrive(spalte-1)) == 2) || ((cd.getDriver2().getPrivateDrive(spalte-1)) == 3))
                        {
                            cd.setKonsist(false);
                            if(cd.getDriver1() == null || !cd.getDriver1().equals(cd.getDriver2()))
                            {
                                cd.addInkonsistInfo(new StringBuffer("Fahrer ").append(cd.getDriver2()).append(" hat Privatfahrt").toString());
                            }
                        }
                    }
                } //end of driver2 != null
            }

            // Stores the drive back into its cell of this column.
            table.setValueAt(cd,zeile,spalte);
        }
    }

    /**
     * For each of the three categories whose Drive.show flag is off, clears the marks and messages
     * in columns 1 to 5. Categories whose flag is on keep what the last check set. The per-guest
     * marks from resetKonsistGuests are not touched here, so they stay until the next check.
     */
    public void clear()
    {
        for(int spalte = 1; spalte < 6; spalte++)
        {
            //for all drives of one day
            for(int zeile = 0; zeile < table.getRowCount(); zeile++)
            {
                Drive cd = (Drive) table.getValueAt(zeile,spalte);
                // The overflow flags are tied to showKonsist, so turning that flag off also clears
                // the capacity flags set for a teaching driver's guests.
                if(!Drive.showKonsist)
                {
                    cd.setKonsist(true);
                    cd.clearInkonsistInfo();
                    cd.setToMuchGuestsHome(false);
                    cd.setToMuchGuestsSchool(false);
                }
                // Town marks are cleared only when their own flag is off, independently of the
                // konsist category.
                if(!Drive.showKonsistTown)
                {
                    cd.setKonsistTown(true);
                    cd.clearInkonsistInfoTown();
                }
                if(!Drive.showKonsistTownGuests)
                {
                    cd.setKonsistTownGuests(true);
                    cd.clearInkonsistInfoTownGuests();
                }
                // Every cell is written back, even when no flag is off and nothing changed.
                table.setValueAt(cd,zeile,spalte);
            }
        }
    }

    /**
     * The single-column form of clear(). spalte is used directly as the column and is never used
     * to index list.
     */
    public void clear(int spalte)
    {
        //for all drives of one day
        for(int zeile = 0; zeile < table.getRowCount(); zeile++)
        {
            Drive cd = (Drive) table.getValueAt(zeile,spalte);
            // Same rule as clear(): each category is reset only when its show flag is false.
            if(!Drive.showKonsist)
            {
                cd.setKonsist(true);
                cd.clearInkonsistInfo();
                cd.setToMuchGuestsHome(false);
                cd.setToMuchGuestsSchool(false);
            }
            if(!Drive.showKonsistTown)
            {
                cd.setKonsistTown(true);
                cd.clearInkonsistInfoTown();
            }
            if(!Drive.showKonsistTownGuests)
            {
                cd.setKonsistTownGuests(true);
                cd.clearInkonsistInfoTownGuests();
            }
            table.setValueAt(cd,zeile,spalte);
        }
    }

    /**
     * Linear search of the day's cars for the first whose driver equals the given teacher. It
     * returns null when the list holds no such car, and callers in the driver branches test for
     * that before use.
     */
    private Car getCar(Teacher driver, int day)
    {
        Iterator iter = list[day].iterator();
        while(iter.hasNext())
        {
            Car car = (Car) iter.next();
            // Compares by equals on the car's driver, so each car in the list must have a driver
            // set, and the given teacher is the argument.
            if(car.getDriver().equals(driver))
            {
                return car;
            }
        }
        // Reached when no car in list[day] has this driver. Passing null as the driver also ends
        // here, as long as every car has a driver.
        return null;
    }
}
