/*
 * Models the carpool as an assignment problem. Each demand object is one teacher's ride on one day
 * in one direction, linked to the demand for the opposite direction, and each supply object is one
 * car on one day. The constructor registers the restrictions, a selector chosen by the week flag
 * and the drive proposal. getDrives and getCars turn the current assignment into per-teacher Drive
 * arrays and per-day Car lists, and setExistingCars loads cars back in as assignments. The per-day
 * optimisation methods move passengers between cars or make riders into new drivers; each move is
 * checked by the test predicates, and rejected moves are undone from saved passenger lists or
 * DemanderBackup objects.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Car;
import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceGroup;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;
import de.daltalia.ki.schedul.application.carpool.gui.GuiCarPool;
import de.daltalia.ki.schedul.representation.AbstractAssignmentProblem;
import de.daltalia.ki.schedul.representation.selector.ISelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Description: MIS-Carpool problem represented as assignment-problem
 */
public class CarPoolProblem extends AbstractAssignmentProblem
{
    // ignore differences in school names of demanders and suppliers
    public static boolean ignoreSchoolName = true;
    
    // should the solution be optimized?
    public static boolean optimation = true;

    // should passengers meet at the car?
    public static boolean meetingPassengers = false;

    // no guests if driver has alternative time?
    public static boolean noGuestsAlternTime = false;

    // should assignment stop if a solution has been found?
    public static boolean assignmentStop = false;
    
    // hold the time before the assignment algorithm ist stopt by force
    public static int optTime = 10;
    
    /**
     * Set from the constructor's week argument; the constructor itself chooses the selector from
     * that argument, not from this field.
     */
    public boolean generateWeek = false;  

    /**
     * Threshold for noLazyTeacher and getBestSupplier. Riders below it may become drivers, and
     * cars whose drivers are above it may give up passengers. It stays zero until setAverageCount
     * is called, so that call has to come before noLazyTeacher.
     */
    private int averageCount = 0;
    
    /**
     * Constructor
     * 
     * @param instanceName application-specific name of the problem-instance
     * @param demanders objects as demander
     * @param suppliers objects as supplier
     * @param week fill in weekly
     */
    public CarPoolProblem(String instanceName, ArrayList demanders, ArrayList suppliers, boolean week)
    {
        // The superclass receives the instance name and both object lists before any restriction,
        // selector or proposal is added below.
        super(instanceName, demanders, suppliers);
        generateWeek = week;
        
        // Fourteen restrictions, each a fresh instance, go into the restriction list inherited
        // from the superclass. The preference restrictions among them are also read statically by
        // testPreferences and testPrefDriveDay through their violation values.
        getAllRestrictions().add(new RestrictionIsDriver());
        getAllRestrictions().add(new RestrictionNoDriver());
        getAllRestrictions().add(new RestrictionDriveCount());
        getAllRestrictions().add(new RestrictionTime());
        getAllRestrictions().add(new RestrictionPassengerCount());
        getAllRestrictions().add(new RestrictionNoNewCar());
        getAllRestrictions().add(new RestrictionPrefDriveDay());
        getAllRestrictions().add(new RestrictionPrefStrongNegative());
        getAllRestrictions().add(new RestrictionPrefWeakNegative());
        getAllRestrictions().add(new RestrictionPrefStrongPositive());        
        getAllRestrictions().add(new RestrictionPrefWeakPositive());
        getAllRestrictions().add(new RestrictionEqualDriver());
        getAllRestrictions().add(new RestrictionNoFullHouse());
        getAllRestrictions().add(new RestrictionNotAlone());
        
        // Exactly one selector is registered: SelectorWeek when a whole week is filled in,
        // otherwise SelectorOneDay.
        if (week)
        {    
            getAllSelectors().add(new SelectorWeek());
        }    
        else
        {
            getAllSelectors().add(new SelectorOneDay());
        }    
        
        // The proposal gets this problem instance, so it works on the same demand and supply lists
        // that the optimisation methods change.
        getAllProposals().add(new ProposalDrives(this));

        
        // The demand and supply lists are set again through the setters after the superclass
        // constructor has already received them.
        setDemandObjects(demanders);
        setSupplyObjects(suppliers);

        // The given name is stored here, but getInstanceName below is overridden to return a fixed
        // string, so that method does not report this value.
        this.setInstanceName(instanceName);

    }

    /**
     * Fixed label for the application, independent of the instance data.
     */
    public String getApplicationName()
    {
        return "CarPool Problem";
    }

    /**
     * Returns a constant instead of the name passed to the constructor and setInstanceName.
     */
    public String getInstanceName()
    {
        return "CarPool";
    }

//----------------------------------------------------------------------------
 
    /**
     * convert demand objects, no creation of supply objects
     */
    public TreeMap getDrives()
    {
        // Keyed by teacher through NameComparator, which compares toString values ignoring case.
        // Teachers whose names differ only in case therefore share one entry, and the map iterates
        // in alphabetical order.
        TreeMap driveMap = new TreeMap(new NameComparator());
        // The working copy is the set of demands not yet turned into a Drive. The loop iterates
        // the original list and removes from the copy only, so the collection being iterated is
        // never changed.
        ArrayList demanders = new ArrayList(getAllDemandObjects());
        Iterator it = getAllDemandObjects().iterator();
        DemandObjectDrive demander = null;
        Teacher driverToSchool = null;
        Teacher driverToHome = null;
        Drive[] allDrives = null;
        
        while (it.hasNext())
        {
            demander = (DemandObjectDrive)it.next();

            // A demand that is missing from the copy was already handled as the opposite half of
            // an earlier demand, so skipping it keeps one Drive per teacher and day.
            if (!demanders.contains(demander))
            {
                continue;
            }

            // Whichever half is met first, the to-school driver and the to-home driver are read
            // from the matching half. Either of them can be null if that half has no assignment.
            if (demander.getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL)
            {
                driverToSchool = demander.getDriver();
                driverToHome = demander.getOppositeDrive().getDriver();
            }
            else if (demander.getDirection() == DemandObjectDrive.DIRECTION_TO_HOME)
            {
                driverToHome = demander.getDriver();
                driverToSchool = demander.getOppositeDrive().getDriver();
            }


            // Looks up the teacher's array from an earlier day, so all days of one teacher end up
            // in the same array.
            allDrives = (Drive[])driveMap.get(demander.getTeacher());


            if (allDrives == null)
            {
                // One slot per day index 0 to 4. Days without a demand stay null, and a day index
                // outside that range throws an index exception.
                allDrives = new Drive[5];
            }

            // For example, teacher A on day 2 with a to-school half driven by B and a to-home half
            // driven by A gives slot 2 the value Drive(2, A, B, A).
            allDrives[demander.getDay()] = new Drive(demander.getDay(), demander.getTeacher(), 
                                                     driverToSchool, driverToHome);

            // Both halves of the pair are removed from the working copy of the demand list,
            // so the opposite drive does not produce a second Drive.
            demanders.remove(demander);
            demanders.remove(demander.getOppositeDrive());
            
            // Putting the same array back again is harmless, because the map already holds this
            // reference after the first day.
            driveMap.put(demander.getTeacher(), allDrives);
        }

        return driveMap;

    }

    //------------------------------------------------------------------------
    
    public Collection[] getCars()
    {
        // One list of cars per day index 0 to 4. getDay() of every supplier with a driver must
        // fall in that range, or the add below throws.
        LinkedList[] cars = new LinkedList[5];

        for (int i=0; i < 5; i++)
        {
            cars[i] = new LinkedList();
        }
        
        Iterator it = getAllSupplyObjects().iterator();
        SupplyObjectDrive supplier = null;
        Car car = null;
        
        while (it.hasNext())
        {
            supplier = (SupplyObjectDrive)it.next();

            // Suppliers without a driver do not become a Car, so only cars that are actually
            // driven appear in the result.
            if (supplier.getDriver() != null)
            {
                // The guest lists start empty; fixed guests are added through their own methods,
                // while normal guests are appended straight to the list returned by the getter.
                car = new Car(supplier.getDriver(), supplier.getDay(), new LinkedList(), new LinkedList());

                // guests at home - normal and fixed
                Iterator itPassengers = supplier.getDemandersToSchool().iterator();
                DemandObjectDrive passenger = null;

                while (itPassengers.hasNext())
                {
                    passenger = (DemandObjectDrive)itPassengers.next();

                    // To-school passengers are picked up at home, so they become home guests.
                    // Those tied to a fixed supplier are kept apart so the Car still shows them as
                    // fixed.
                    if (passenger.isFixedSupplier())
                    {
                        car.addFixedGuestHome(passenger.getTeacher());
                    }
                    else
                    {
                        car.getGuestsHome().add(passenger.getTeacher());
                    }    
                }    

                // guests at school - normal and fixed
                itPassengers = supplier.getDemandersToHome().iterator();
                // Reset only for clarity; the next loop assigns the variable before it is read.
                passenger = null;

                while (itPassengers.hasNext())
                {
                    passenger = (DemandObjectDrive)itPassengers.next();

                    // To-home passengers board at school, so they become school guests, again
                    // split into fixed and normal.
                    if (passenger.isFixedSupplier())
                    {
                        car.addFixedGuestSchool(passenger.getTeacher());
                    }
                    else
                    {
                        car.getGuestsSchool().add(passenger.getTeacher());
                    }    
                }    

                
                // Cars are grouped by day, in the order the supply list yields them.
                cars[supplier.getDay()].add(car);
            }
        }    

        return cars;

    }

    //------------------------------------------------------------------------

    /**
     * Reads all existing car drives and causes a fixed assignment
     * 
     */
    public void setExistingCars(Collection[] carList)
    {
        Iterator it = null;        
        Car car = null;
        DemandObjectDrive demander = null;
        SupplyObjectDrive supplier = null;


        // carList needs at least five entries, one per day index 0 to 4.
        for (int day=0; day < 5; day++)
        {
            it = carList[day].iterator();

            while (it.hasNext())
            {
                car = (Car)it.next();
                // The two-argument lookup ignores direction and returns the first demand of this
                // driver on this day. Which half that is depends on the order of the demand list,
                // but both halves are assigned below anyway.
                demander = getDemander(car.getDriver(), day);

                // Cars whose driver has no demand on that day are skipped, together with all their
                // guests.
                if (demander != null)
                {
                    // assign driver
                    supplier = new SupplyObjectDrive(getAllSupplyObjects());
                    demander.assign(supplier);
                    
                    // The private-drive value of the driver decides the follow-up. Values other
                    // than 0 and 3 call removeDriveOneDirection, 0 calls removeDrive, and 3 leaves
                    // the teacher untouched.
                    if ((demander.getTeacher().getPrivateDrive(day) != 3) &&
                        (demander.getTeacher().getPrivateDrive(day) != 0))
                    {    
                        demander.getTeacher().removeDriveOneDirection();
                    }
                    else if (demander.getTeacher().getPrivateDrive(day) == 0)
                    {
                        demander.getTeacher().removeDrive();
                    }    

                    // The opposite half goes to the same supplier, so the driver covers both
                    // directions of the day.
                    demander.getOppositeDrive().assign(supplier);

                    // Normal lists are converted before fixed ones. A teacher listed in both is
                    // assigned by the normal pass, and the fixed pass then only marks the fixed
                    // supplier because the demand is already assigned.
                    convertPassengerList(car.getGuestsHome(), supplier, DemandObjectDrive.DIRECTION_TO_SCHOOL);
                    convertPassengerList(car.getGuestsSchool(), supplier, DemandObjectDrive.DIRECTION_TO_HOME);
                    convertFixedPassengerList(car.getFixedGuestsAtHome(), supplier, DemandObjectDrive.DIRECTION_TO_SCHOOL);
                    convertFixedPassengerList(car.getFixedGuestsAtSchool(), supplier, DemandObjectDrive.DIRECTION_TO_HOME);
                }    
            }       
        }
    }

    //------------------------------------------------------------------------

    private void convertPassengerList(Collection passengers, SupplyObjectDrive supplier, int direction)
    {
        Iterator it = passengers.iterator();
        DemandObjectDrive demander = null;

        while (it.hasNext())
        {
            // Each listed teacher needs a demand for this day and direction, because the result is
            // used without a null check.
            demander = getDemander((Teacher)it.next(), supplier.getDay(), direction);

            // An already assigned passenger keeps its current car, so a teacher listed on two cars
            // stays with the first one converted.
            if (!demander.isAssigned())
            {
                demander.assign(supplier);
            }    
        }            
    }

    //------------------------------------------------------------------------

    private void convertFixedPassengerList(Collection passengers, SupplyObjectDrive supplier, int direction)
    {
        Iterator it = passengers.iterator();
        DemandObjectDrive demander = null;

        while (it.hasNext())
        {
            demander = getDemander((Teacher)it.next(), supplier.getDay(), direction);
            // The fixed supplier is recorded even when the demand already belongs to another car;
            // the assignment itself only happens for an unassigned demand.
            demander.setFixedSupplier(supplier);

            if (!demander.isAssigned())
            {
                demander.assign(supplier);
            }    
        }            
    }


    //------------------------------------------------------------------------
    
    private DemandObjectDrive getDemander(Teacher teacher, int day, int direction)
    {
        // Linear scan returning the first demand that matches teacher, day and direction, or null
        // if none matches.
        Iterator it = getAllDemandObjects().iterator();
        DemandObjectDrive demander = null;
        
        while (it.hasNext())
        {
            demander = (DemandObjectDrive)it.next();
            
            if ((demander.getTeacher().equals(teacher)) &&
                (demander.getDay() == day) && 
                (demander.getDirection() == direction))
            {
                return demander;
            }    
        }    
        
        return null;
    }

    //------------------------------------------------------------------------

    private DemandObjectDrive getDemander(Teacher teacher, int day)
    {
        // Same scan without the direction test, so it returns whichever half of the pair comes
        // first in the demand list.
        Iterator it = getAllDemandObjects().iterator();
        DemandObjectDrive demander = null;
        
        while (it.hasNext())
        {
            demander = (DemandObjectDrive)it.next();
            
            if ((demander.getTeacher().equals(teacher)) &&
                (demander.getDay() == day))
            {
                return demander;
            }    
        }    
        
        return null;
    }

    //------------------------------------------------------------------------

    public void reset()
    {
        Iterator it = getAllDemandObjects().iterator();
        
        // The variable is overwritten at once, so only the selectors are visited. Each gets reset
        // with this problem.
        it = getAllSelectors().iterator();
        
        while (it.hasNext())
        {
            ISelector element = (ISelector) it.next();
            
            element.reset(this);
        }
    }

    //------------------------------------------------------------------------

    public void optimizeDriveCountOneStep(int day)
    {
        // The comparator never returns 0, so the TreeSet keeps every supplier, ordered by
        // descending driver count. Drivers who drive most are tried first.
        TreeSet sortSupplier = new TreeSet(new SupplyObjectComparatorDriveCount());
        sortSupplier.addAll(getAllSupplyObjects());
        
        // Iteration runs over a list snapshot, so suppliers created by createNewSuppliers during
        // the loop are not visited in this pass.
        ArrayList supplierCopy = new ArrayList();
        supplierCopy.addAll(sortSupplier);
        
        Iterator it = supplierCopy.iterator();
        SupplyObjectDrive supplier = null;
        
        while (it.hasNext())
        {
            supplier = (SupplyObjectDrive)it.next();
            
            // Only cars on the requested day whose driver has private-drive value 0 and more
            // drives than GuiCarPool.maxDriveCount qualify. For example, with a maximum of 3, a
            // driver with 4 drives is selected and one with 3 is not.
            if (supplier.getDay() == day &&
                supplier.getDriver().getPrivateDrive(day) == 0 &&
                supplier.getDriver().getDriverCount() > GuiCarPool.maxDriveCount)
            {   
                // With null arguments, createNewSuppliers takes both drivers from the supplier and
                // restores from the passenger lists it copies on entry.
                createNewSuppliers(supplier, null, null, null, null);
            }    
        }    
    }

    //------------------------------------------------------------------------

    public void optimizeDriveCountTwoSteps(int day)
    {
        TreeSet sortSupplier = new TreeSet(new SupplyObjectComparatorDriveCount());
        sortSupplier.addAll(getAllSupplyObjects());
        
        ArrayList supplierCopy = new ArrayList();
        supplierCopy.addAll(sortSupplier);
        
        Iterator it = supplierCopy.iterator();
        SupplyObjectDrive supplier = null;
        
        while (it.hasNext())
        {
            supplier = (SupplyObjectDrive)it.next();
            // Both drivers are captured before replaceTeachersIncomplete runs, because it may move
            // them into other cars. createNewSuppliers then needs them to put them back into this
            // supplier on rollback.
            DemandObjectDrive driver1 = supplier.getDriverToSchool();
            DemandObjectDrive driver2 = supplier.getDriverToHome();
            
            if (supplier.getDay() == day &&
                supplier.getDriver().getPrivateDrive(day) == 0 &&
                supplier.getDriver().getDriverCount() > GuiCarPool.maxDriveCount)
            {   
                // First moves as many passengers and drivers as fit into existing cars, without
                // undoing anything; createNewSuppliers then tries to seat the rest with new
                // drivers.
                replaceTeachersIncomplete(supplier);
                // The passenger lists passed in are copies of the lists of the supplier after the
                // partial move.
                createNewSuppliers(supplier, driver1, driver2, supplier.getDemandersToSchool(), supplier.getDemandersToHome());
            }    
        }    
    }

    //------------------------------------------------------------------------

    public void optimizeCarNumber(int day)
    {
        // SupplyObjectComparator sorts by passenger total, fewest first, so the emptiest cars are
        // the first candidates for removal.
        TreeSet sortSupplier = new TreeSet(new SupplyObjectComparator());
        sortSupplier.addAll(getAllSupplyObjects());
        
        Iterator it = sortSupplier.iterator();
        SupplyObjectDrive supplier = null;
        
        while (it.hasNext())
        {
            supplier = (SupplyObjectDrive)it.next();
            
            if (supplier.getDay() == day)
            {   
                // The boolean result is ignored: on failure replaceTeachers has already put the
                // car back, so the loop simply tries the next car.
                replaceTeachers(supplier, null, null, null, null);
            }    
        }    
    }
            
    //------------------------------------------------------------------------

    public void noLazyTeacher(int day)
    {
        ArrayList demanderCopy = new ArrayList();
        // Sorted by ascending driver count and never compared equal, so every demand is kept.
        // Teachers who drive least are tried first.
        TreeSet sortDemander = new TreeSet(new DemandObjectComparatorDriveCount());
        sortDemander.addAll(getAllDemandObjects());
        // A list snapshot keeps the iteration independent of the reassignments done by
        // replaceSupplier.
        demanderCopy.addAll(sortDemander);

        Iterator it = demanderCopy.iterator();
        DemandObjectDrive demander = null;
        
        while (it.hasNext())
        {
            demander = (DemandObjectDrive)it.next();
            
            // Only the to-school half is considered, so each teacher and day is tried once. For
            // example, with averageCount 3, a teacher who drove once and otherwise passes the
            // checks is a candidate, while one who drove 3 times is not.
            if ((demander.getDriver() != null) &&    // demander is assigned
                (demander.getDay() == day) &&                    // day correct
                (!demander.isFixedSupplier()) &&                 // not fixed assigned
                (!demander.getOppositeDrive().isFixedSupplier()) &&                 
                (demander.getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL) &&    // to school because only one assignment necessary
                (demander.getTeacher().getPrivateDrive(day) == 0) &&  // no full car
                (!demander.getDriver().equals(demander.getTeacher())) &&          // not self-driving
                 demander.getTeacher().getCanDrive() &&
                 !demander.isReplaced() &&
                 testPrefDriveDay(demander) &&
                (demander.getTeacher().getDriverCount() < averageCount))
            {
                // Candidate cars are tried in getBestSupplier order until replaceSupplier reports
                // success; the while loop has an empty body and does all its work in the
                // condition.
                Iterator itSuppl = getBestSupplier(demander).iterator();
                
                while (itSuppl.hasNext() &&
                       !replaceSupplier(demander, (SupplyObjectDrive)itSuppl.next()));
            }        
        }
    }


    //------------------------------------------------------------------------

    public void setAverageCount(int count)
    {
        // Sets the threshold read by noLazyTeacher and getBestSupplier; it must be set before
        // noLazyTeacher runs.
        averageCount = count;
    }    

    //------------------------------------------------------------------------
    
    private ArrayList getBestSupplier(DemandObjectDrive demander)
    {
        ArrayList result = new ArrayList();
        int day = demander.getDay();
        // Sorted by descending driver count, so the cars of the busiest drivers come first in the
        // result.
        TreeSet sortSuppliers = new TreeSet(new SupplyObjectComparatorDriveCount());
    
        sortSuppliers.addAll(getAllSupplyObjects());
    
        Iterator it = sortSuppliers.iterator();
        SupplyObjectDrive supplier = null;
        
        while (it.hasNext())
        {
            supplier = (SupplyObjectDrive)it.next();
         
            // A car qualifies only if it is on the same day, its driver has more drives than
            // averageCount and private-drive value 0, it passes the school test, and it has not
            // already received a replaced lazy teacher. For example, a driver beginning at 8
            // matches a demander beginning at 8 even if their end times differ.
            if (supplier.getDay() == day &&                // same day
                supplier.getDriver().getDriverCount() > averageCount &&   
                supplier.getDriver().getPrivateDrive(day) == 0 &&   // not fixed driven
                testSchool(supplier, demander) &&
                !supplier.isLazyTeacherReplaced() &&       // ist selber noch nicht ersetzt worden
                ((supplier.getDriver().getBegin(day) == demander.getTeacher().getBegin(day)) || // morning or afternoon zu gleichen zeiten
                 (supplier.getDriver().getEnd(day) == demander.getTeacher().getEnd(day))))
            {
                result.add(supplier);
            }    
        }    

        return result;
    }    


    //------------------------------------------------------------------------

    private boolean replaceSupplier(DemandObjectDrive demander, SupplyObjectDrive supplier)
    {
        // Drivers and copies of both passenger lists are saved before anything changes, because
        // createOneNewSupplier moves people out of this supplier.
        DemandObjectDrive driver1 = supplier.getDriverToSchool();
        DemandObjectDrive driver2 = supplier.getDriverToHome();

        ArrayList passengersToSchool = new ArrayList(supplier.getDemandersToSchool());
        ArrayList passengersToHome = new ArrayList(supplier.getDemandersToHome());
      
        // Records the suppliers of both halves of the demander so its old rides can be restored.
        DemanderBackup backup = new DemanderBackup(demander);
        
        // Succeeds only when the demander became a driver and took at least one person from the
        // old car.
        if (createOneNewSupplier(supplier, demander))
        {
            // If people remain in the old car, replaceTeachers must place all of them in other
            // cars. It receives the original lists, so on failure it puts every original passenger
            // back, including those createOneNewSupplier had moved.
            if (supplier.getPassengersToHomeCount() > 0 ||
                supplier.getPassengersToSchoolCount() > 0)
            {    
                if (replaceTeachers(supplier, driver1, driver2, passengersToSchool, passengersToHome))
                {
                    // Both old drivers are flagged as replaced, and the new car is flagged so that
                    // getBestSupplier does not offer it as a donor later.
                    driver1.setReplaced(true);
                    driver2.setReplaced(true);
                    ((SupplyObjectDrive)demander.getAssignedObject()).setLazyTeacherReplaced(true);
                
                    return true;
                }
                else
                {
                    // replaceTeachers has already put the old drivers and passengers back; only
                    // the demander's own halves still need restoring.
                    backup.restore();
                    
                    return false;
                }    
            }    
            else
            {
                ((SupplyObjectDrive)demander.getAssignedObject()).setLazyTeacherReplaced(true);

                return true;
            }    
        }
        else
        {
            // createOneNewSupplier may have failed after reassigning the demander without moving
            // anyone, or without touching anything. In both cases drivers, demander and all saved
            // passengers are put back into their old places.
            driver1.unassign();
            driver2.unassign();
            driver1.assign(supplier);
            driver2.assign(supplier);

            backup.restore();
            
            Iterator itPassengers = passengersToSchool.iterator();
            DemandObjectDrive passenger = null;
            
            while (itPassengers.hasNext())
            {
                passenger = (DemandObjectDrive)itPassengers.next();
                passenger.unassign();
                passenger.assign(supplier);
            }    

            itPassengers = passengersToHome.iterator();
            passenger = null;
            
            while (itPassengers.hasNext())
            {
                passenger = (DemandObjectDrive)itPassengers.next();
                passenger.unassign();
                passenger.assign(supplier);                       
            }    
            
            return false;
        }    
    }    

    //------------------------------------------------------------------------

    /**
     * make the demander a new driver and move passengers of thisSupplier to him
     * @param thisSupplier supplier whose passengers are moved
     * @param demander the future driver
     * @return true, if at least one passenger was moved to the new driver
     */
    private boolean createOneNewSupplier(SupplyObjectDrive thisSupplier, DemandObjectDrive demander)
    {
        // driver1 is the old car's to-school demand. Its teacher's begin and end times decide
        // whether the demander has compatible hours.
        DemandObjectDrive driver1 = thisSupplier.getDriverToSchool();
        DemandObjectDrive driver2 = thisSupplier.getDriverToHome();
        int day = thisSupplier.getDay();
        boolean insert = false;
        
        // demander = -> future driver -> only for one direction
        // same passengers

        if (// right day
            (demander.getDay() == day) &&
            // to school -> only for one direction              
            (demander.getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL) &&  
            // not himself
            (!demander.equals(driver1)) && 
            // not self driving
            (!demander.getDriver().equals(demander.getTeacher())) &&
            // same time                
            ((demander.getTeacher().getBegin(day) == driver1.getTeacher().getBegin(day)) ||     
             (demander.getTeacher().getEnd(day) == driver1.getTeacher().getEnd(day))) &&   
            // possible driver -> no full car
            (demander.getTeacher().getPrivateDrive(day) == 0) &&    
            // don't exceed max drivecount
            (demander.getTeacher().getDriverCount() <= GuiCarPool.maxDriveCount-2) &&
            // same school
            testSchool(thisSupplier, demander) &&
            // prefered driving day
            testPrefDriveDay(demander))                      
        {
            insert = false;

            // Both halves leave their current cars and join a new supply object. The loops below
            // read newSupplier.getDriver(), so they rely on these assignments coming first.
            demander.unassign();
            demander.getOppositeDrive().unassign();
        
            SupplyObjectDrive newSupplier = new SupplyObjectDrive(getAllSupplyObjects());
        
            demander.assign(newSupplier);
            demander.getOppositeDrive().assign(newSupplier);
                  
            // passengers of demander -> to school
            Iterator it = thisSupplier.getDemandersToSchool().iterator();
            DemandObjectDrive passenger = null;
            
            // The loop stops as soon as the new car is full or, with noGuestsAlternTime set, when
            // the new driver has an irregular begin time. Remaining passengers then stay in the
            // old car.
            while (it.hasNext() &&
                   (newSupplier.getPassengersToSchoolCount() < newSupplier.getDriver().getCarSize()) &&
                   (!noGuestsAlternTime || demander.getTeacher().getBeginIrreg(day) == TimeBoard.NONE))
            {
                passenger = (DemandObjectDrive)it.next();

                // Fixed passengers never move. Begin times must lie within GuiCarPool.timeWindow;
                // for example, a driver beginning at 8 and a passenger at 9 pass with a window of
                // 1 and fail with a window of 0.
                if (!passenger.isFixedSupplier()  &&     // not fixed assigned
                    (Math.abs(newSupplier.getDriver().getBegin(day)-passenger.getTeacher().getBegin(day)) <= GuiCarPool.timeWindow) &&
                    testMeetingPlace(newSupplier, passenger) &&  
                    testMeetingPlacePassengers(newSupplier, passenger) &&  
                    testPreferences(newSupplier, passenger) && 
                    // no guests if driver has alternative time
                    (!noGuestsAlternTime || demander.getTeacher().getBeginIrreg(day) == TimeBoard.NONE))  
                { 
                    passenger.unassign();
                    passenger.assign(newSupplier);
                    insert = true;
                }
            }        
            
            // passengers of demander -> to home
            it = thisSupplier.getDemandersToHome().iterator();

            // Same procedure for the way home, using end times and the to-home capacity.
            while (it.hasNext() &&
                   (newSupplier.getPassengersToHomeCount() < newSupplier.getDriver().getCarSize()) &&
                   (!noGuestsAlternTime || demander.getTeacher().getEndIrreg(day) == TimeBoard.NONE))
            {
                passenger = (DemandObjectDrive)it.next();                
    
                if (!passenger.isFixedSupplier() &&     // not fixed assigned
                    (Math.abs(newSupplier.getDriver().getEnd(day) - passenger.getTeacher().getEnd(day)) <= GuiCarPool.timeWindow) &&
                    testMeetingPlace(newSupplier, passenger) &&
                    testMeetingPlacePassengers(newSupplier, passenger) &&  
                    testPreferences(newSupplier, passenger) &&
                    // no guests if driver has alternative time
                    (!noGuestsAlternTime || demander.getTeacher().getEndIrreg(day) == TimeBoard.NONE))    
                { 
                    passenger.unassign();
                    passenger.assign(newSupplier);
                    insert = true;
                }    
            }                    

            // demander -> to school              
            if (// without driver
                ((driver1.getDriver() == null) || driver1.getDriver().equals(driver1.getTeacher())) &&       
                // free room in car
                (newSupplier.getPassengersToSchoolCount() < newSupplier.getDriver().getCarSize()) &&
                // same time
                (Math.abs(newSupplier.getDriver().getBegin(day) - driver1.getTeacher().getBegin(day)) <= GuiCarPool.timeWindow) &&
                // no guests if driver has alternative time
                (!noGuestsAlternTime || demander.getTeacher().getBeginIrreg(day) == TimeBoard.NONE) &&
                testMeetingPlace(newSupplier, driver1) &&
                testMeetingPlacePassengers(newSupplier, driver1) &&  
                testPreferences(newSupplier, driver1))             
            {
                driver1.unassign();
                driver1.assign(newSupplier);
                insert = true;
            }    
            
            // demander -> to home              
            if (// without driver
                ((driver2.getDriver() == null) || driver2.getDriver().equals(driver2.getTeacher())) &&       
                // free room in car
                (newSupplier.getPassengersToHomeCount() < newSupplier.getDriver().getCarSize()) &&
                // same time
                (Math.abs(newSupplier.getDriver().getEnd(day) - driver2.getTeacher().getEnd(day)) <= GuiCarPool.timeWindow) &&
                // no guests if driver has alternative time
                (!noGuestsAlternTime || demander.getTeacher().getEndIrreg(day) == TimeBoard.NONE) &&
                testMeetingPlace(newSupplier, driver2) &&
                testMeetingPlacePassengers(newSupplier, driver2) &&  
                testPreferences(newSupplier, driver2) &&
                // no guests if driver has alternative time
                (!noGuestsAlternTime || demander.getTeacher().getEndIrreg(day) == TimeBoard.NONE))  
            {
                driver2.unassign();
                driver2.assign(newSupplier);
                insert = true;
            }    
            
            // True if at least one passenger or old driver moved into the new car; the demander's
            // own reassignment does not count.
            if (!insert)
            {    
                return false;
            }    
            else
            {
                return true;
            }    
        }    
        
        return false;
    }    

    //------------------------------------------------------------------------
    
    /**
     * try to make other demanders new drivers, taking over the passengers of thisSupplier;
     * changes are undone if thisSupplier still has passengers afterwards
     * @param thisSupplier supplier whose passengers are moved
     * @param driver1 driver to school, taken from thisSupplier if null
     * @param driver2 driver to home, taken from thisSupplier if null
     * @param passengersToSchoolOrig passengers to school to restore, current ones if null
     * @param passengersToHomeOrig passengers to home to restore, current ones if null
     */
    private void createNewSuppliers(SupplyObjectDrive thisSupplier, DemandObjectDrive driver1, DemandObjectDrive driver2, ArrayList passengersToSchoolOrig, ArrayList passengersToHomeOrig)
    {
        // list for recreate original state
        ArrayList passengersToSchool = new ArrayList(thisSupplier.getDemandersToSchool());
        // Snapshots of the passengers as they are on entry; they are used for rollback when the
        // caller passes no lists of its own.
        ArrayList passengersToHome = new ArrayList(thisSupplier.getDemandersToHome());
        // One backup for each demander kept as a new driver, so every new car can be undone if
        // this supplier is not emptied in the end.
        ArrayList backups = new ArrayList();
        
        // Callers that already moved the drivers elsewhere pass them in; otherwise they are read
        // from the supplier.
        if (driver1 == null)
        {
            driver1 = thisSupplier.getDriverToSchool();
        }    
        
        if (driver2 == null)
        {
            driver2 = thisSupplier.getDriverToHome();
        }    

        // Every qualifying demand on the day becomes a candidate driver in turn. The scan goes on
        // after the old car is empty, but candidates whose new car receives nobody are rolled back
        // right away.
        Iterator itDemanders = getAllDemandObjects().iterator();
        int day = thisSupplier.getDay();
        DemandObjectDrive demander = null;
        
        while (itDemanders.hasNext())
        {
            demander = (DemandObjectDrive)itDemanders.next();
            
            // demander = -> future driver -> only for one direction
            // same passengers
            if (// right day
                (demander.getDay() == day) &&
                // to school -> only for one direction              
                (demander.getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL) &&  
                // able to drive
                (demander.getTeacher().getCanDrive()) && 
                // not fixed assigned - neither direction
                (!demander.isFixedSupplier()) &&                 
                (!demander.getOppositeDrive().isFixedSupplier()) &&                 
                // assigned
                (demander.getDriver() != null) && 
                // not himself
                (!demander.equals(driver1)) && 
                // not self driving
                (!demander.getDriver().equals(demander.getTeacher())) &&
                // same time                
                ((demander.getTeacher().getBegin(day) == driver1.getTeacher().getBegin(day)) ||     
                 (demander.getTeacher().getEnd(day) == driver1.getTeacher().getEnd(day))) &&   
                // possible driver -> no full car
                (demander.getTeacher().getPrivateDrive(day) == 0) &&    
                // don't exceed max dricount
                (demander.getTeacher().getDriverCount() <= GuiCarPool.maxDriveCount-2) &&
                // same school
                testSchool(thisSupplier, demander) &&
                // prefered driving day
                testPrefDriveDay(demander))                      
            {
                boolean insert = false;
                // The backup is taken before the demander is unassigned, so it records the old
                // cars of both halves.
                backups.add(new DemanderBackup(demander));

                demander.unassign();
                demander.getOppositeDrive().unassign();
        
                SupplyObjectDrive newSupplier = new SupplyObjectDrive(getAllSupplyObjects());
        
                // The new supply object gets both halves of the demander; passenger capacity is
                // then checked against the car size of its driver.
                demander.assign(newSupplier);
                demander.getOppositeDrive().assign(newSupplier);
                  
                // passengers of demander -> to school
                Iterator it = thisSupplier.getDemandersToSchool().iterator();
                DemandObjectDrive passenger = null;
            
                // Capacity and the irregular-begin switch end the loop early, exactly as in
                // createOneNewSupplier.
                while (it.hasNext() &&
                       (newSupplier.getPassengersToSchoolCount() < newSupplier.getDriver().getCarSize()) &&
                       (!noGuestsAlternTime || demander.getTeacher().getBeginIrreg(day) == TimeBoard.NONE))
                {
                    passenger = (DemandObjectDrive)it.next();

                    // Only non-fixed passengers within the begin-time window who pass the
                    // meeting-place and preference tests move.
                    if (!passenger.isFixedSupplier()  &&     // not fixed assigned
                        (Math.abs(newSupplier.getDriver().getBegin(day)-passenger.getTeacher().getBegin(day)) <= GuiCarPool.timeWindow) &&
                        testMeetingPlace(newSupplier, passenger) &&  
                        testMeetingPlacePassengers(newSupplier, passenger) &&  
                        testPreferences(newSupplier, passenger) && 
                        // no guests if driver has alternative time
                        (!noGuestsAlternTime || demander.getTeacher().getBeginIrreg(day) == TimeBoard.NONE))  
                    { 
                        passenger.unassign();
                        passenger.assign(newSupplier);
                        insert = true;
                    }
                }        
            
                // passengers of demander -> to home
                it = thisSupplier.getDemandersToHome().iterator();

                // To-home counterpart using end times and the to-home count.
                while (it.hasNext() &&
                       (newSupplier.getPassengersToHomeCount() < newSupplier.getDriver().getCarSize()) &&
                       (!noGuestsAlternTime || demander.getTeacher().getEndIrreg(day) == TimeBoard.NONE))
                {
                    passenger = (DemandObjectDrive)it.next();                
    
                    if (!passenger.isFixedSupplier() &&     // not fixed assigned
                        (Math.abs(newSupplier.getDriver().getEnd(day) - passenger.getTeacher().getEnd(day)) <= GuiCarPool.timeWindow) &&
                        testMeetingPlace(newSupplier, passenger) &&  
                        testMeetingPlacePassengers(newSupplier, passenger) &&  
                        testPreferences(newSupplier, passenger) &&
                        // no guests if driver has alternative time
                        (!noGuestsAlternTime || demander.getTeacher().getEndIrreg(day) == TimeBoard.NONE))    
                    { 
                        passenger.unassign();
                        passenger.assign(newSupplier);
                        insert = true;
                    }    
                }                    

                // demander -> to school              
                if (// without driver
                    ((driver1.getDriver() == null) || (driver1.getDriver().equals(driver1.getTeacher()))) &&
                    // free room in car
                    (newSupplier.getPassengersToSchoolCount() < newSupplier.getDriver().getCarSize()) &&
                    // same time
                    (Math.abs(newSupplier.getDriver().getBegin(day) - driver1.getTeacher().getBegin(day)) <= GuiCarPool.timeWindow) &&
                    // no guests if driver has alternative time
                    (!noGuestsAlternTime || demander.getTeacher().getBeginIrreg(day) == TimeBoard.NONE) &&
                    testMeetingPlace(newSupplier, driver1) &&
                    testMeetingPlacePassengers(newSupplier, driver1) &&  
                    testPreferences(newSupplier, driver1))             
                {
                    driver1.unassign();

                    driver1.assign(newSupplier);
                    insert = true;
                }    
            
                // demander -> to home              
                if (// without driver
                    ((driver2.getDriver() == null) || driver2.getDriver().equals(driver2.getTeacher())) &&       
                    // free room in car
                    (newSupplier.getPassengersToHomeCount() < newSupplier.getDriver().getCarSize()) &&
                    // same time
                    (Math.abs(newSupplier.getDriver().getEnd(day) - driver2.getTeacher().getEnd(day)) <= GuiCarPool.timeWindow) &&
                    // no guests if driver has alternative time
                    (!noGuestsAlternTime || demander.getTeacher().getEndIrreg(day) == TimeBoard.NONE) &&
                    testMeetingPlace(newSupplier, driver2) &&
                    testMeetingPlacePassengers(newSupplier, driver2) &&  
                    testPreferences(newSupplier, driver2) &&
                    // no guests if driver has alternative time
                    (!noGuestsAlternTime || demander.getTeacher().getEndIrreg(day) == TimeBoard.NONE))  
                {
                    driver2.unassign();

                    driver2.assign(newSupplier);
                    insert = true;
                }    
            
                // A candidate that took nobody is rolled back immediately and its backup removed,
                // so the backups list holds only cars that received someone.
                if (!insert)
                {    
                    ((DemanderBackup)backups.get(backups.size()-1)).restore();
                    backups.remove(backups.size()-1);
                }    
            }    
        }
        
        // undo changes if supplier has passengers
        if (!((thisSupplier.getPassengersToSchoolCount() == 0) &&
              (thisSupplier.getPassengersToHomeCount() == 0)))
        {
            // Drivers go back first, then each new car's driver is restored from its backup, and
            // finally the passengers are reassigned.
            driver1.unassign();
            driver2.unassign();
            driver1.assign(thisSupplier);
            driver2.assign(thisSupplier);

            // restore created suppliers
            Iterator it = backups.iterator();
            
            while (it.hasNext())
            {
                ((DemanderBackup)it.next()).restore();
            }
            
            // restore passengers of supplier
            if (passengersToSchoolOrig == null)
            {
                it = passengersToSchool.iterator();
            }
            else
            {
                it = passengersToSchoolOrig.iterator(); 
            }     
            
            DemandObjectDrive passenger = null;
                                      
            while (it.hasNext())
            {
                passenger = (DemandObjectDrive)it.next();
                passenger.unassign();
                passenger.assign(thisSupplier);
            }            

            
            if (passengersToHomeOrig == null)
            {
                it = passengersToHome.iterator();
            }
            else
            {
                it = passengersToHomeOrig.iterator(); 
            }     
            
            passenger = null;
                                      
            while (it.hasNext())
            {
                passenger = (DemandObjectDrive)it.next();
                passenger.unassign();
                passenger.assign(thisSupplier);
            }            
        }    
    }

    //------------------------------------------------------------------------
    
    private boolean replaceTeachers(SupplyObjectDrive thisSupplier, DemandObjectDrive driver1, DemandObjectDrive driver2, ArrayList passengersToSchoolOrig, ArrayList passengersToHomeOrig)
    {
        // Iterates a copy, so changes to the supply list during the search do not affect which
        // candidate cars are visited.
        ArrayList copySuppliers = new ArrayList(getAllSupplyObjects());
        Iterator itSupplier = copySuppliers.iterator();
        SupplyObjectDrive foundSupplier = null;
        DemandObjectDrive passenger = null;
        Iterator itPassengers;

        // list for recreate original state
        ArrayList passengersToSchool = new ArrayList(thisSupplier.getDemandersToSchool());
        ArrayList passengersToHome = new ArrayList(thisSupplier.getDemandersToHome());

        
        // Null drivers mean the drivers are still in this supplier and are read from it.
        if (driver1 == null)
        {
            driver1 = thisSupplier.getDriverToSchool();
        }    
        
        if (driver2 == null)
        {
            driver2 = thisSupplier.getDriverToHome();
        }    

        int day = thisSupplier.getDay();
        
        // Each pass takes one candidate car from the copy and fills it from this supplier. The
        // loop ends with true once this supplier is empty, or in the else branch once the copy
        // runs out.
        do
        {    
            // "all-for-all" search
            if  (itSupplier.hasNext())
            {
                foundSupplier = (SupplyObjectDrive)itSupplier.next();
                
                // A candidate must be on the same day, be a different car, have a driver whose
                // private-drive value is not 3, and pass the school test against the to-school
                // driver's demand.
                if ((foundSupplier.getDay() == day) && // same day
                    (!foundSupplier.equals(thisSupplier)) && // this is not found
                     (foundSupplier.getDriver().getPrivateDrive(day) != 3) && // no defect driver
                     testSchool(foundSupplier, driver1)
                     )
                {                    
                    Iterator itPassenger = thisSupplier.getDemandersToSchool().iterator();
                    
                    // to school - assign to other car
                    while (itPassenger.hasNext() &&                            // still passengers
                           (foundSupplier.getPassengersToSchoolCount() < foundSupplier.getDriver().getCarSize()) &&  // has free place in car
                           (foundSupplier.getDriver().getPrivateDrive(day) != 1) && // car not to home only
                           (!noGuestsAlternTime || foundSupplier.getDriver().getBeginIrreg(day) == TimeBoard.NONE))
                    {
                        passenger = (DemandObjectDrive)itPassenger.next();
                        
                        if (!passenger.isFixedSupplier())  // not fixed assigned
                        {    
                            // good, same time
                            if (Math.abs(foundSupplier.getDriver().getBegin(day)-passenger.getTeacher().getBegin(day)) <= GuiCarPool.timeWindow)
                            {
                                if (testMeetingPlace(foundSupplier, passenger) &&
                                    testMeetingPlacePassengers(foundSupplier, passenger) &&  
                                    testPreferences(foundSupplier, passenger))
                                {
                                    passenger.unassign();
                                    passenger.assign(foundSupplier);
                                    // Moving a passenger changes this supplier's list, so
                                    // iteration starts again from the beginning of the current
                                    // list. The loop ends when the candidate is full or the
                                    // remaining passengers cannot be moved.
                                    itPassenger = thisSupplier.getDemandersToSchool().iterator();
                                }
                            }
                        }                            
                    }             
                    
                    itPassenger = thisSupplier.getDemandersToHome().iterator();
                    
                    // to home - assign to other car
                    while (itPassenger.hasNext() &&                            // still passengers
                           (foundSupplier.getPassengersToHomeCount() < foundSupplier.getDriver().getCarSize()) &&   // has free place in car
                           (foundSupplier.getDriver().getPrivateDrive(day) != 2) && // car not to school only
                           (!noGuestsAlternTime || foundSupplier.getDriver().getEndIrreg(day) == TimeBoard.NONE))
                    {
                        passenger = (DemandObjectDrive)itPassenger.next();
                        
                        if (!passenger.isFixedSupplier())  // not fixed assigned
                        {    
                            if (Math.abs(foundSupplier.getDriver().getEnd(day) - passenger.getTeacher().getEnd(day)) <= GuiCarPool.timeWindow) 
                            {
                                if (testMeetingPlace(foundSupplier, passenger) &&   
                                    testMeetingPlacePassengers(foundSupplier, passenger) &&  
                                    testPreferences(foundSupplier, passenger))
                                {
                                    passenger.unassign();
                                    passenger.assign(foundSupplier);
                                    itPassenger = thisSupplier.getDemandersToHome().iterator();
                                }
                            }    
                        }                            
                    }                                    
                    
                    // An old driver is moved only if it currently has no driver or drives itself,
                    // fits in time and capacity, and passes the meeting-place and preference
                    // tests.
                    if  (((driver1.getDriver() == null) || (driver1.getDriver().equals(driver1.getTeacher()))) &&       // selbst keinen Fahrer
                         (Math.abs(foundSupplier.getDriver().getBegin(day) - driver1.getTeacher().getBegin(day)) <= GuiCarPool.timeWindow) &&
                         (foundSupplier.getPassengersToSchoolCount() < foundSupplier.getDriver().getCarSize()) &&
                         (foundSupplier.getDriver().getPrivateDrive(day) != 1) && // car not to home only
                         testMeetingPlace(foundSupplier, driver1) &&
                         testMeetingPlacePassengers(foundSupplier, driver1) &&  
                         testPreferences(foundSupplier, driver1) &&
                         (!noGuestsAlternTime || foundSupplier.getDriver().getBeginIrreg(day) == TimeBoard.NONE))
                    {
                        driver1.unassign();
                        driver1.assign(foundSupplier);
                    }    
                    
                    if  (((driver2.getDriver() == null) || (driver2.getDriver().equals(driver2.getTeacher()))) &&       // selbst keinen Fahrer
                         (Math.abs(foundSupplier.getDriver().getEnd(day) - driver2.getTeacher().getEnd(day)) <= GuiCarPool.timeWindow) &&
                         (foundSupplier.getPassengersToHomeCount() < foundSupplier.getDriver().getCarSize()) && 
                         (foundSupplier.getDriver().getPrivateDrive(day) != 2) && // car not to school only
                         testMeetingPlace(foundSupplier, driver2) &&
                         testMeetingPlacePassengers(foundSupplier, driver2) &&  
                         testPreferences(foundSupplier, driver2) &&
                         (!noGuestsAlternTime || foundSupplier.getDriver().getEndIrreg(day) == TimeBoard.NONE))
                    {
                        driver2.unassign();
                        driver2.assign(foundSupplier);
                    }    
                } 
            }    
            else
            {
                // All candidates are used up. The supplier counts as emptied only if nobody is
                // left; this also covers an empty copy together with an already empty supplier.
                if ((thisSupplier.getPassengersToSchoolCount() == 0) &&
                    (thisSupplier.getPassengersToHomeCount() == 0))
                {    
                    return true;
                }    
                else
                {
                    // Rollback: both drivers and then every original passenger are reassigned to
                    // this supplier, using the caller's lists if given and otherwise the snapshots
                    // taken on entry.
                    driver1.unassign();
                    driver2.unassign();
                    driver1.assign(thisSupplier);
                    driver2.assign(thisSupplier);

                    // restore
                    if (passengersToSchoolOrig == null)
                    {
                        itPassengers = passengersToSchool.iterator();
                    }
                    else
                    {
                        itPassengers = passengersToSchoolOrig.iterator();
                    }
                    
                    while (itPassengers.hasNext())
                    {
                        passenger = (DemandObjectDrive)itPassengers.next();
                        passenger.unassign();
                        passenger.assign(thisSupplier);
                    }
                    
                    if (passengersToHomeOrig == null)
                    {
                        itPassengers = passengersToHome.iterator();
                    }
                    else
                    {    
                        itPassengers = passengersToHomeOrig.iterator();
                    }    
                    
                    passenger = null;
                    
                    while (itPassengers.hasNext())
                    {
                        passenger = (DemandObjectDrive)itPassengers.next();
                        passenger.unassign();
                        passenger.assign(thisSupplier);                       
                    }
                    
                    return false;
                }    
            }    
        }
        // Keep searching while any passenger is left in either direction.
        while ((thisSupplier.getPassengersToSchoolCount() != 0) ||
               (thisSupplier.getPassengersToHomeCount() != 0));
        
        return true;
    }

    //------------------------------------------------------------------------
    
    private void replaceTeachersIncomplete(SupplyObjectDrive thisSupplier)
    {
        // Same candidate search as replaceTeachers, but nothing is undone: whatever has been moved
        // when the candidates run out stays moved.
        ArrayList copySuppliers = new ArrayList(getAllSupplyObjects());
        Iterator itSupplier = copySuppliers.iterator();
        SupplyObjectDrive foundSupplier = null;
        DemandObjectDrive passenger = null;

        DemandObjectDrive driver1 = thisSupplier.getDriverToSchool();
        DemandObjectDrive driver2 = thisSupplier.getDriverToHome();

        // Each flag lets its driver move at most once. Unlike replaceTeachers, the drivers are
        // moved without checking whether they have a driver themselves.
        boolean replacedDriver1 = false;
        boolean replacedDriver2 = false;

        int day = thisSupplier.getDay();
        
        // The loop ends when this supplier is empty or, through the return below, when every
        // candidate has been tried.
        do
        {    
            // "all-for-all" search
            if  (itSupplier.hasNext())
            {
                foundSupplier = (SupplyObjectDrive)itSupplier.next();
                
                if ((foundSupplier.getDay() == day) && // same day
                    (!foundSupplier.equals(thisSupplier)) && // this is not found
                     (foundSupplier.getDriver().getPrivateDrive(day) != 3) && // no defect driver
                     testSchool(foundSupplier, driver1)
                     )
                {                    
                    // To-school passengers move into the candidate as long as it has room and its
                    // driver's private-drive value is not 1.
                    Iterator itPassenger = thisSupplier.getDemandersToSchool().iterator();
                    
                    // to school - assign to other car
                    while (itPassenger.hasNext() &&                            // still passengers
                           (foundSupplier.getPassengersToSchoolCount() < foundSupplier.getDriver().getCarSize()) &&  // has free place in car
                           (foundSupplier.getDriver().getPrivateDrive(day) != 1) && // car not to home only
                           (!noGuestsAlternTime || foundSupplier.getDriver().getBeginIrreg(day) == TimeBoard.NONE)) 
                    {
                        passenger = (DemandObjectDrive)itPassenger.next();
                        
                        if (!passenger.isFixedSupplier())  // not fixed assigned
                        {    
                            // good, same time
                            if (Math.abs(foundSupplier.getDriver().getBegin(day)-passenger.getTeacher().getBegin(day)) <= GuiCarPool.timeWindow)
                            {
                                if (testMeetingPlace(foundSupplier, passenger) &&
                                    testMeetingPlacePassengers(foundSupplier, passenger) &&  
                                    testPreferences(foundSupplier, passenger))
                                {
                                    passenger.unassign();
                                    passenger.assign(foundSupplier);
                                    // Iteration restarts on this supplier's current list after
                                    // each move.
                                    itPassenger = thisSupplier.getDemandersToSchool().iterator();
                                }
                            }
                        }
                    }                                    
                    
                    // To-home passengers move in the same way, blocked by private-drive value 2.
                    itPassenger = thisSupplier.getDemandersToHome().iterator();
                    
                    // to home - assign to other car
                    while (itPassenger.hasNext() &&                            // still passengers
                           (foundSupplier.getPassengersToHomeCount() < foundSupplier.getDriver().getCarSize()) &&   // has free place in car
                           (foundSupplier.getDriver().getPrivateDrive(day) != 2) && // car not to school only
                           (!noGuestsAlternTime || foundSupplier.getDriver().getEndIrreg(day) == TimeBoard.NONE)) 
                    {
                        passenger = (DemandObjectDrive)itPassenger.next();

                        if (!passenger.isFixedSupplier()) // not fixed assigned
                        {    
                            if (Math.abs(foundSupplier.getDriver().getEnd(day) - passenger.getTeacher().getEnd(day)) <= GuiCarPool.timeWindow) 
                            {
                                if (testMeetingPlace(foundSupplier, passenger) &&   
                                    testMeetingPlacePassengers(foundSupplier, passenger) &&  
                                    testPreferences(foundSupplier, passenger))
                                {
                                    passenger.unassign();
                                    passenger.assign(foundSupplier);
                                    itPassenger = thisSupplier.getDemandersToHome().iterator();
                                }
                            }    
                        }                            
                    }                                    
                    
                    // The to-school driver goes to the first candidate that fits in time, capacity
                    // and preferences, and the flag then stops further moves.
                    if  ((!replacedDriver1) &&
                         (Math.abs(foundSupplier.getDriver().getBegin(day) - driver1.getTeacher().getBegin(day)) <= GuiCarPool.timeWindow) &&
                         (foundSupplier.getPassengersToSchoolCount() < foundSupplier.getDriver().getCarSize()) &&
                         (foundSupplier.getDriver().getPrivateDrive(day) != 1) && // car not to home only
                         testMeetingPlace(foundSupplier, driver1) &&
                         testMeetingPlacePassengers(foundSupplier, driver1) &&  
                         testPreferences(foundSupplier, driver1) &&
                         (!noGuestsAlternTime || foundSupplier.getDriver().getBeginIrreg(day) == TimeBoard.NONE))
                    {
                        driver1.unassign();
                        driver1.assign(foundSupplier);
                        replacedDriver1 = true;
                    }    
                    
                    // Same for the to-home driver, using end times and to-home capacity.
                    if  ((!replacedDriver2) && 
                         (Math.abs(foundSupplier.getDriver().getEnd(day) - driver2.getTeacher().getEnd(day)) <= GuiCarPool.timeWindow) &&
                         (foundSupplier.getPassengersToHomeCount() < foundSupplier.getDriver().getCarSize()) &&
                         (foundSupplier.getDriver().getPrivateDrive(day) != 2) && // car not to school only
                         testMeetingPlace(foundSupplier, driver2) &&
                         testMeetingPlacePassengers(foundSupplier, driver2) &&  
                         testPreferences(foundSupplier, driver2) &&
                         (!noGuestsAlternTime || foundSupplier.getDriver().getEndIrreg(day) == TimeBoard.NONE))
                    {
                        driver2.unassign();
                        driver2.assign(foundSupplier);
                        replacedDriver2 = true;
                    }    
                } 
            }    
            else
            {
                // No candidates remain; the partial state is left for createNewSuppliers to
                // complete or roll back.
                return;
            }    
        }
        while ((thisSupplier.getPassengersToSchoolCount() != 0) ||
               (thisSupplier.getPassengersToHomeCount() != 0));
    }

    
    //------------------------------------------------------------------------
    
    /**
     * Test, if the possible driver don't likes the demander
     * @param supplier to test
     * @param thisDemander who should replace one of the supplier passengers
     */
    private boolean testPreferences(SupplyObjectDrive supplier, DemandObjectDrive thisDemander)
    {
        // Reads the preference groups of the car's driver. Only groups whose restriction has a
        // violation value of 10000 are considered, and the first such group containing the
        // demander's teacher decides.
        boolean positiveExist = false;

        Vector preferences = supplier.getDriver().getPreferences();
        Iterator it = preferences.iterator();
        PreferenceGroup group = null;
        
        while (it.hasNext())
        {
            group = (PreferenceGroup)it.next();
            
            // priority 1: strong positive, 2: weak positive
            if (((group.getPriority() == 1) && (RestrictionPrefStrongPositive.getViolationValue() == 10000)) ||
                ((group.getPriority() == 2) && (RestrictionPrefWeakPositive.getViolationValue() == 10000)))
            {
                positiveExist = true;
                
                if (group.contains(thisDemander.getTeacher()))
                {    
                    return true;
                }    
            }    
            // priority 4: strong negative, 3: weak negative
            else if (((group.getPriority() == 4) && (RestrictionPrefStrongNegative.getViolationValue() == 10000)) ||
                     ((group.getPriority() == 3) && (RestrictionPrefWeakNegative.getViolationValue() == 10000)))
                     
            {
                if (group.contains(thisDemander.getTeacher()))
                {
                    return false;
                }    
            }
        }
        
        // With no considered positive group, any demander not rejected by a negative group is
        // accepted; with one, only demanders listed in such a group are accepted.
        if (!positiveExist)
        {
            return true;
        }    
        else
        {
            return false;
        }    
    }

    //------------------------------------------------------------------------

    /**
     * Test, if the new possible driver don't likes the passengers of the old driver
     * @param thisSupplier supplier to test
     * @param supplier who should replace
     */
    private boolean testPreferences(SupplyObjectDrive thisSupplier, SupplyObjectDrive supplier)
    {
        // Same rule as the demander version, but checks whether the driver of the other supplier
        // appears in the preference groups of thisSupplier's driver.
        boolean positiveExist = false;

        Vector preferences = thisSupplier.getDriver().getPreferences();
        Iterator it = preferences.iterator();
        PreferenceGroup group = null;
        
        while (it.hasNext())
        {
            group = (PreferenceGroup)it.next();
            
            // priority 1: strong positive, 2: weak positive
            if (((group.getPriority() == 1) && (RestrictionPrefStrongPositive.getViolationValue() == 10000)) ||
                ((group.getPriority() == 2) && (RestrictionPrefWeakPositive.getViolationValue() == 10000)))
            {
                positiveExist = true;
                
                if (group.contains(supplier.getDriver()))
                {    
                    return true;
                }    
            }    
            // priority 4: strong negative, 3: weak negative
            else if (((group.getPriority() == 4) && (RestrictionPrefStrongNegative.getViolationValue() == 10000)) ||
                     ((group.getPriority() == 3) && (RestrictionPrefWeakNegative.getViolationValue() == 10000)))
                     
            {
                if (group.contains(supplier.getDriver()))
                {
                    return false;
                }    
            }
        }
        
        if (!positiveExist)
        {
            return true;
        }    
        else
        {
            return false;
        }    
    }

    //------------------------------------------------------------------------
    
    /**
     * Test, if its the favorite driving day of the demander
     * @param thisDemander who should replace one of the supplier passengers
     */
    private boolean testPrefDriveDay(DemandObjectDrive thisDemander)
    {
        // Blocks the demander only when the drive-day restriction has a violation value of 10000
        // and the teacher does not prefer driving on the demand's day; otherwise the result is
        // true.
        if ((RestrictionPrefDriveDay.getViolationValue() == 10000) &&
            !thisDemander.getTeacher().getPreferDrive(thisDemander.getDay()))
        {
            return false;
        }    
        else
        {    
            return true;
        }    
    }    

    //------------------------------------------------------------------------

    /**
     * Test of alternating driver, is the driver generally forced to drive
     * only the given time (Schichter drive) 
     * @param supplier to test
     * @param thisDemander who should replace one of the supplier passengers
     */
    private boolean testAlternTime(SupplyObjectDrive supplier, DemandObjectDrive thisDemander)
    {
        // With the switch off every car passes. With it on, a car is rejected if its driver has an
        // irregular begin for a to-school demand or an irregular end for a to-home demand.
        if (noGuestsAlternTime)
        {
            if (thisDemander.getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL)
            {
                if (supplier.getDriver().getBeginIrreg(supplier.getDay()) != TimeBoard.NONE)
                {
                    return false;
                }    
            }        
            else
            {
                if (supplier.getDriver().getEndIrreg(supplier.getDay()) != TimeBoard.NONE)
                {
                    return false;
                }    
            }    
        }    
        
        return true;
    }    

    //------------------------------------------------------------------------

    /**
     * Test, if the demander's own meeting place is the driver's own or one of his valid meeting places
     * @param supplier supplier to test
     * @param demander who should join the car
     */
    private boolean testMeetingPlace(SupplyObjectDrive supplier, DemandObjectDrive demander)
    {
        // car place == own place
        if (demander.getTeacher().getOwnMeetingPlace().equals(supplier.getDriver().getOwnMeetingPlace()))
        {    
            return true;
        }    
        else
        {
            Iterator it = supplier.getDriver().getValidMeetingPlace().iterator();
            String meetingPlace = null;

            while (it.hasNext())
            {
                meetingPlace = (String)it.next();
            
                if (meetingPlace.equals(demander.getTeacher().getOwnMeetingPlace()))
                {
                    return true;
                }     
            }        
        }    
        
        return false;
    }

    //------------------------------------------------------------------------

    /**
     * Test, if the already collected passengers can met at the driver-car
     * @param supplier supplier to test
     * @param thisDemander who should join the car
     */
    private boolean testMeetingPlacePassengers(SupplyObjectDrive supplier, DemandObjectDrive thisDemander)
    {
        // Applies only when meetingPassengers is set. Every passenger already in the car for the
        // demander's direction must share the demander's own meeting place, so an empty car always
        // passes.
        if (meetingPassengers)
        {    
            Iterator it = null;
            Teacher passenger = null;
            
            if (thisDemander.getDirection() == DemandObjectDrive.DIRECTION_TO_SCHOOL)
            {
                it = supplier.getPassengersToSchool().iterator();

                while (it.hasNext())
                {
                    passenger = (Teacher)it.next();
            
                    if (!thisDemander.getTeacher().getOwnMeetingPlace().equals(passenger.getOwnMeetingPlace()))
                    {
                        return false;
                    }    
                }
            }
            else
            {
                it = supplier.getPassengersToHome().iterator();
            
                while (it.hasNext())
                {
                    passenger = (Teacher)it.next();
                            
                    if (!thisDemander.getTeacher().getOwnMeetingPlace().equals(passenger.getOwnMeetingPlace()))
                    {
                        return false;
                    }    
                }
            }    
        }    
        
        return true;
    }

    //------------------------------------------------------------------------

    /**
     * Test, if the supplier drives to the school of the demander (always true if school names are ignored)
     * @param supplier supplier to test
     * @param thisDemander who should join the car
     */
    private boolean testSchool(SupplyObjectDrive supplier, DemandObjectDrive thisDemander)
    {
        // With ignoreSchoolName set every car passes; otherwise the car's school must equal the
        // teacher's school name exactly, including case.
        if (!ignoreSchoolName)
        {    
            if (supplier.getSchool().equals(thisDemander.getTeacher().getSchoolName()))
            {
                return true;
            }    
            else
            {
                return false;
            }    
        }    
        else
        {
            return true;
        }    
    }

    //------------------------------------------------------------------------

    /**
     * Test, if the supplier drives to the school of the other supplier's driver (always true if school names are ignored)
     * @param supplier supplier to test
     * @param thisSupplier supplier whose driver's school is compared
     */
    private boolean testSchool(SupplyObjectDrive supplier, SupplyObjectDrive thisSupplier)
    {
        // Same test, comparing the car's school with the school name of the other supplier's
        // driver.
        if (!ignoreSchoolName)
        {    
            if (supplier.getSchool().equals(thisSupplier.getDriver().getSchoolName()))
            {
                return true;
            }    
            else
            {
                return false;
            }    
        }    
        else
        {
            return true;
        }    
    }

    //------------------------------------------------------------------------

    private class DemandObjectComparator implements Comparator
    {
        /**
         * The supplier whose driver's day and times serve as the reference in every comparison.
         */
        private SupplyObjectDrive supplier;
        
        public DemandObjectComparator(SupplyObjectDrive supplier)
        {
            this.supplier = supplier;
        }    
        
        /**
         * Demanders whose begin and end times both match the driver come before those that do not;
         * otherwise lower driver count comes first. The method never returns 0, not even for the
         * same object.
         */
        public int compare(Object obj1, Object obj2)
        {
            DemandObjectDrive demander1 = (DemandObjectDrive)obj1;
            DemandObjectDrive demander2 = (DemandObjectDrive)obj2;
            int day = supplier.getDay();
            
            // same begin-time and end-time
            if ((supplier.getDriver().getBegin(day) == demander1.getTeacher().getBegin(day)) &&
                (supplier.getDriver().getEnd(day) == demander1.getTeacher().getEnd(day)) &&
                ((supplier.getDriver().getBegin(day) != demander2.getTeacher().getBegin(day)) ||
                 (supplier.getDriver().getEnd(day) != demander2.getTeacher().getEnd(day))))
            {    
                return -1;
            }    
            else if ((supplier.getDriver().getBegin(day) == demander2.getTeacher().getBegin(day)) &&
                     (supplier.getDriver().getEnd(day) == demander2.getTeacher().getEnd(day)) &&
                     ((supplier.getDriver().getBegin(day) != demander1.getTeacher().getBegin(day)) ||
                      (supplier.getDriver().getEnd(day) != demander1.getTeacher().getEnd(day))))
            {
                return 1;
            }    
            else if (demander1.getTeacher().getDriverCount() < demander2.getTeacher().getDriverCount())
            {
                return -1;
            }    
            else
            {
                return 1;
            }    
        }

        /**
         * Equal only to the very same comparator instance.
         */
        public boolean equals(Object obj) 
        {
            if (obj == this)
            {
                return true;
            }    
            else
            {    
                return false;
            }    
        }
    }

    //------------------------------------------------------------------------

    private class DemandObjectComparatorDriveCount implements Comparator
    {
        DemandObjectComparatorDriveCount()
        {
        }
        
        /**
         * Ascending driver count. Ties return 1, so a TreeSet keeps demanders with equal counts
         * instead of merging them.
         */
        public int compare(Object obj1, Object obj2)
        {
            DemandObjectDrive demander1 = (DemandObjectDrive)obj1;
            DemandObjectDrive demander2 = (DemandObjectDrive)obj2;
            
            if (demander1.getTeacher().getDriverCount() < demander2.getTeacher().getDriverCount())
            {
                return -1;
            }    
            else
            {
                return 1;
            }    
        }

        public boolean equals(Object obj)
        {
            if (obj == this)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    //------------------------------------------------------------------------

    private class NameComparator implements Comparator
    {
        NameComparator()
        {
        }
        
        /**
         * Compares the toString values of two teachers, ignoring case. Equal names give 0, which
         * lets getDrives merge teachers with such names into one map entry.
         */
        public int compare(Object obj1, Object obj2)
        {
            String name1 = ((Teacher)obj1).toString();
            String name2 = ((Teacher)obj2).toString();
            
            return name1.compareToIgnoreCase(name2);
        }

        public boolean equals(Object obj)
        {
            if (obj == this)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    //------------------------------------------------------------------------

    private class SupplyObjectComparator implements Comparator
    {
        SupplyObjectComparator()
        {
        }
        
        /**
         * Subtracting 2 on both sides cancels out, so the order is simply ascending passenger
         * total; for example, a car with 3 passengers comes before one with 5. Ties return 1, so
         * equal totals are all kept.
         */
        public int compare(Object obj1, Object obj2)
        {
            SupplyObjectDrive supplier1 = (SupplyObjectDrive)obj1;
            SupplyObjectDrive supplier2 = (SupplyObjectDrive)obj2;

            // -2, because driver don't counted
            if (((supplier1.getPassengersToHomeCount() + supplier1.getPassengersToSchoolCount()) - 2) <
                ((supplier2.getPassengersToHomeCount() + supplier2.getPassengersToSchoolCount()) - 2))
            {    
                return -1;
            }    
            else
            {
                return 1;
            }    
        }

        public boolean equals(Object obj)
        {
            if (obj == this)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    //------------------------------------------------------------------------

    private class SupplyObjectComparatorDriveCount implements Comparator
    {
        SupplyObjectComparatorDriveCount()
        {
        }
        
        public int compare(Object obj1, Object obj2)
        {
            SupplyObjectDrive supplier1 = (SupplyObjectDrive)obj1;
            SupplyObjectDrive supplier2 = (SupplyObjectDrive)obj2;

            // Descending driver count: a driver with 6 drives comes before one with 4. Ties return
            // 1, so no supplier is dropped from a TreeSet.
            if (supplier1.getDriver().getDriverCount() > supplier2.getDriver().getDriverCount())
            {    
                return -1;
            }    
            else
            {
                return 1;
            }    
        }

        public boolean equals(Object obj)
        {
            if (obj == this)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }
    
    //------------------------------------------------------------------------

    private class DemanderBackup
    {
        /**
         * The demand being changed, assumed to be the to-school half, since restore adds it to a
         * supplier's to-school list.
         */
        DemandObjectDrive demander;
        SupplyObjectDrive driver1 = null;
        SupplyObjectDrive driver2 = null;
        
        public DemanderBackup(DemandObjectDrive demander)
        {
            this.demander = demander;

            // The suppliers of both halves at the moment the backup is made; null if a half was
            // unassigned then.
            driver1 = (SupplyObjectDrive)demander.getAssignedObject();
            driver2 = (SupplyObjectDrive)demander.getOppositeDrive().getAssignedObject();
        }
        
        /**
         * Both halves are unassigned first, so restoring works whatever has happened to the
         * demander since the backup was made.
         */
        public void restore()
        {
            demander.unassign();
            demander.getOppositeDrive().unassign();

            // A saved supplier that still has a driver takes the demand back through assign. One
            // without a driver gets it through addDemanderToSchool and assignTemp instead, and a
            // null supplier leaves that half unassigned.
            if (driver1 != null)
            {    
                if (driver1.getDriver() != null)
                {    
                    demander.assign(driver1);
                }
                else
                {
                    driver1.addDemanderToSchool(demander);
                    demander.assignTemp(driver1);
                }    
            }                    
            
            // Same handling for the opposite half, which goes back into the to-home list of its
            // saved supplier.
            if (driver2 != null)
            {    
                if (driver2.getDriver() != null)
                {    
                    demander.getOppositeDrive().assign(driver2);
                }
                else
                {
                    driver2.addDemanderToHome(demander.getOppositeDrive());
                    demander.getOppositeDrive().assignTemp(driver2);
                }    
            }                    
        }                    
    }

    //------------------------------------------------------------------------

}
