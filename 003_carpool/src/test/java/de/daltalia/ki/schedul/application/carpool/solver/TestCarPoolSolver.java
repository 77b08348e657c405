/*
 * Runs the propose-and-evaluate solver on car-pool problems built from small groups of teachers
 * and checks the outcome. The checks cover every drive being assigned, no hard violation being
 * left, the expected number of cars per day, and that time windows, forced drivers and fixed
 * passengers are kept. The static helpers count results straight from the problem's demand objects
 * and restrictions, independent of the solver. setUp and tearDown handle static settings shared
 * with the rest of the program.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Car;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;
import de.daltalia.ki.schedul.application.carpool.gui.GuiCarPool;
import de.daltalia.ki.schedul.problemsolver.ISolutionStateChange;
import de.daltalia.ki.schedul.problemsolver.pande.IPAndEAssignmentListener;
import de.daltalia.ki.schedul.problemsolver.pande.PAndEAssignmentSolver;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.IRestriction;
import de.daltalia.ki.schedul.representation.ISupplyObject;
import de.daltalia.ki.schedul.representation.IViolation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import junit.framework.TestCase;

/**
 * Plans small weeks and days of teachers with the car-pool problem and the propose-and-evaluate
 * solver.
 */
public class TestCarPoolSolver extends TestCase {

	/**
	 * @return teachers "T0".. with the given begin and end on every day
	 */
	static LinkedList teachers(int count, int begin, int end) {
		LinkedList teachers = new LinkedList();
		for (int i = 0; i < count; i++) {
			Teacher teacher = new Teacher("T" + i, "Name" + i, "Vorname" + i);
			for (int day = 0; day < 5; day++) {
				teacher.setBegin(day, begin);
				teacher.setEnd(day, end);
			}
			teachers.add(teacher);
		}
		return teachers;
	}

	/**
	 * Re-tests every active restriction against every demand object after solving and counts the
	 * hard results, so zero means nothing is violated beyond the hard limit; inactive restrictions
	 * are skipped.
	 */
	private static int hardViolations(CarPoolProblem problem) {
		int count = 0;
		for (Iterator it = problem.getAllDemandObjects().iterator(); it.hasNext();) {
			IDemandObject demand = (IDemandObject) it.next();
			for (Iterator itR = problem.getAllRestrictions().iterator(); itR.hasNext();) {
				IRestriction restriction = (IRestriction) itR.next();
				IViolation violation = restriction.isActive() ? restriction.test(problem, demand) : null;
				if (violation != null && violation.isHard())
					count++;
			}
		}
		return count;
	}

	private static int assigned(CarPoolProblem problem) {
		int count = 0;
		for (Iterator it = problem.getAllDemandObjects().iterator(); it.hasNext();)
			if (((IDemandObject) it.next()).isAssigned())
				count++;
		return count;
	}

	/**
	 * Five empty lists, one per weekday index 0 to 4, for problems that start without existing
	 * cars.
	 */
	private static LinkedList[] emptyWeek() {
		return new LinkedList[] { new LinkedList(), new LinkedList(), new LinkedList(), new LinkedList(),
				new LinkedList() };
	}

	/**
	 * Holds the value of the static GuiCarPool.maxDriveCount from before a test; tearDown restores
	 * it because testPlanWeek changes it.
	 */
	private int _maxDriveCount;

	protected void setUp() {
		// The static searchNewDriver flags of both selectors are set to false before each test;
		// tearDown does not restore them.
		SelectorWeek.searchNewDriver = false;
		SelectorOneDay.searchNewDriver = false;
		_maxDriveCount = GuiCarPool.maxDriveCount;
	}

	protected void tearDown() {
		GuiCarPool.maxDriveCount = _maxDriveCount;
	}

	public void testPlanWeek() {
		// ten cars are needed: each of the six teachers may drive on up to three days
		GuiCarPool.maxDriveCount = 8;
		LinkedList teachers = teachers(6, 480, 780);
		// one teacher has no lessons on Wednesday
		((Teacher) teachers.get(5)).setBegin(2, TimeBoard.NONE);
		CarPoolProblem problem = new CarPoolProblem("test", new DemandObjectDriveFactory()
				.generateDemanders(teachers), new ArrayList(), true);
		problem.setExistingCars(emptyWeek());
		PAndEAssignmentSolver solver = new PAndEAssignmentSolver(problem);
		solver.assignAll();

		// 58 fits two demand objects per teacher and day, 6 × 5 × 2 = 60, less the two of the
		// teacher without lessons on Wednesday. The one-day tests show the same ratio, for example
		// 4 teachers giving 8.
		assertEquals(58, problem.getAllDemandObjects().size());
		assertEquals(58, assigned(problem));
		assertEquals(0, hardViolations(problem));
		// six teachers in cars of four seats: two cars a day
		Collection[] cars = problem.getCars();
		// Wednesday has only five teachers and still expects two cars.
		for (int day = 0; day < 5; day++)
			assertEquals(2, cars[day].size());
	}

	public void testGroupsBesideAnEmptyBeginGroupAreKept() {
		LinkedList teachers = teachers(2, 480, 780);
		// T1 begins later and drives his own car on Monday: his begin group stays empty
		((Teacher) teachers.get(1)).setBegin(0, 600);
		LinkedList[] cars = emptyWeek();
		cars[0].add(new Car((Teacher) teachers.get(1), 0));
		// Built directly from teachers and existing cars, without a problem or solver.
		GroupGenerator groups = new GroupGenerator(teachers, cars);
		// T0 is alone on the way home
		assertEquals(1, groups.timeGroupsEnd[0].size());
	}

	public void testPlanDayKeepsTimeWindow() {
		LinkedList teachers = teachers(4, 480, 780);
		// lessons of two teachers begin and end an hour later: they cannot ride with the others
		for (int i = 2; i < 4; i++) {
			((Teacher) teachers.get(i)).setBegin(1, 540);
			((Teacher) teachers.get(i)).setEnd(1, 840);
		}
		// With a day index, the demanders come from that day only, as the count of 8 for four
		// teachers shows.
		CarPoolProblem problem = new CarPoolProblem("test", new DemandObjectDriveFactory()
				.generateDemanders(teachers, 1), new ArrayList(), false);
		problem.setExistingCars(emptyWeek());
		PAndEAssignmentSolver solver = new PAndEAssignmentSolver(problem);
		Listener listener = new Listener();
		solver.addListener(listener);
		solver.assignAll();

		assertEquals(8, assigned(problem));
		assertEquals(0, hardViolations(problem));
		assertEquals(8, listener._assignments);
		// The listener's progress starts at -1, so 100 shows that progress was reported and ended
		// at full.
		assertEquals(100, listener._progress);
		Collection cars = problem.getCars()[1];
		assertEquals(2, cars.size());
		for (Iterator it = cars.iterator(); it.hasNext();) {
			Car car = (Car) it.next();
			Teacher guest = (Teacher) car.getGuestsHome().iterator().next();
			// Each car pairs teachers with the same Tuesday begin, so no car mixes the two time
			// windows.
			assertEquals(car.getDriver().getBegin(1), guest.getBegin(1));
		}
	}

	public void testDisturbersAreUnassignedWhenEveryCandidateIsHard() {
		LinkedList teachers = teachers(2, 480, 780);
		Teacher t0 = (Teacher) teachers.get(0);
		Teacher t1 = (Teacher) teachers.get(1);
		// T0 must drive on Monday, but rides home with T1 in an existing car
		t0.setDriveDay(0, true);
		LinkedList[] week = emptyWeek();
		Car car = new Car(t1, 0);
		car.getGuestsSchool().add(t0);
		// T0 is placed as a school guest in T1's existing car although T0 must drive on day 0. The
		// solver is expected to end with T0 as the driver of both of T0's drives.
		week[0].add(car);
		CarPoolProblem problem = new CarPoolProblem("test", new DemandObjectDriveFactory()
				.generateDemanders(teachers, 0), new ArrayList(), false);
		problem.setExistingCars(week);
		new PAndEAssignmentSolver(problem).assignAll();

		assertEquals(4, assigned(problem));
		assertEquals(0, hardViolations(problem));
		for (Iterator it = problem.getAllDemandObjects().iterator(); it.hasNext();) {
			DemandObjectDrive drive = (DemandObjectDrive) it.next();
			if (drive.getTeacher() == t0)
				assertSame(t0, drive.getDriver());
		}
	}

	public void testOptimizeKeepsFixedPassengers() {
		LinkedList teachers = teachers(3, 480, 780);
		Teacher t0 = (Teacher) teachers.get(0);
		Teacher t1 = (Teacher) teachers.get(1);
		// an existing Monday car of T0 with T1 as fixed guest both ways
		LinkedList[] week = emptyWeek();
		Car car = new Car(t0, 0);
		car.addFixedGuestHome(t1);
		car.addFixedGuestSchool(t1);
		week[0].add(car);
		CarPoolProblem problem = new CarPoolProblem("test", new DemandObjectDriveFactory()
				.generateDemanders(teachers, 0), new ArrayList(), false);
		problem.setExistingCars(week);
		PAndEAssignmentSolver solver = new PAndEAssignmentSolver(problem);
		// Limits local optimisation to two seconds; optimizeGlobally is called only after
		// assignAll.
		solver.setSecondsForLocalOptimisation(2);
		solver.assignAll();
		solver.optimizeGlobally();

		assertEquals(6, assigned(problem));
		assertEquals(0, hardViolations(problem));
		Collection cars = problem.getCars()[0];
		// Optimisation must keep one Monday car, the original driver, and T1 as a fixed guest in
		// both directions.
		assertEquals(1, cars.size());
		Car result = (Car) cars.iterator().next();
		assertEquals(t0, result.getDriver());
		assertTrue(result.getFixedGuestsAtHome().contains(t1));
		assertTrue(result.getFixedGuestsAtSchool().contains(t1));
	}

	/** Counts the assignments and keeps the last progress. */
	private static class Listener implements IPAndEAssignmentListener {
		/**
		 * Incremented once per notifyAssignment call; testPlanDayKeepsTimeWindow expects one call
		 * per demand object.
		 */
		int _assignments;
		/**
		 * Stays -1 until the first notifyProgress call, so the last reported value can be told
		 * apart from none.
		 */
		int _progress = -1;

		public void notifySelect(IDemandObject demander) {
		}

		public void notifyAssignment(IDemandObject demander, ISupplyObject supplier) {
			_assignments++;
		}

		public void notifyProgress(int progressInPercent) {
			_progress = progressInPercent;
		}

		/**
		 * The remaining callbacks are not used by the tests and ignore their arguments.
		 */
		public void notifyProgressOfOptimisation(int minimumRemainingTime) {
		}

		public void notifyOptimisationFound(ISolutionStateChange change) {
		}

		public void notifyLocalOptReport(String message) {
		}

		public void notifySearchSpaceExhausted() {
		}

		public void notifyTimelimitReached() {
		}
	}
}
