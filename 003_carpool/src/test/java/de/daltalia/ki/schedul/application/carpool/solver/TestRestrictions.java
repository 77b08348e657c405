/*
 * Builds the day 0 drives of three teachers, one to school and one home each, under a problem
 * whose supplier list starts empty, then assigns cars by hand and checks each restriction's
 * verdict. As the assertions use it, a restriction's test gives null when the rule holds and an
 * IViolation otherwise, and the matching conflict evaluator names the drives that cause it. setUp
 * indexes the factory's drives by teacher and direction before any car exists, and every car is
 * constructed with the same supplier list the problem was given.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.representation.IViolation;
import de.daltalia.ki.schedul.representation.ViolationOfARestriction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import junit.framework.TestCase;

/**
 * The restriction and conflict evaluator rules the solver rests on, on Monday drives of the
 * teachers T0, T1 and T2.
 */
public class TestRestrictions extends TestCase {

	private CarPoolProblem _problem;
	private ArrayList _suppliers;
	/** [teacher][0 = to school, 1 = to home] */
	private DemandObjectDrive[][] _drives = new DemandObjectDrive[3][2];

	protected void setUp() {
		LinkedList teachers = TestCarPoolSolver.teachers(3, 480, 780);
		ArrayList demanders = new DemandObjectDriveFactory().generateDemanders(teachers, 0);
		// Assumes the factory yields the drives teacher by teacher, to school before home, so i /
		// 2 is the teacher and i % 2 the direction; for i = 5 that is teacher 2 going home.
		for (int i = 0; i < 6; i++)
			_drives[i / 2][i % 2] = (DemandObjectDrive) demanders.get(i);
		_suppliers = new ArrayList();
		_problem = new CarPoolProblem("test", demanders, _suppliers, false);
	}

	/** A car of the teacher, who drives it both ways. */
	private SupplyObjectDrive car(int teacher) {
		SupplyObjectDrive car = new SupplyObjectDrive(_suppliers);
		_drives[teacher][0].assign(car);
		_drives[teacher][1].assign(car);
		return car;
	}

	public void testDrivingOnlyOneWayIsHardAndTheOppositeDriveDisturbs() {
		SupplyObjectDrive car0 = car(0);
		// Teacher 1 drives a new car of its own to school but rides home in car0, so it drives
		// only one way.
		_drives[1][1].unassign();
		_drives[1][0].assign(new SupplyObjectDrive(_suppliers));
		_drives[1][1].assign(car0);

		IViolation violation = new RestrictionIsDriver().test(_problem, _drives[1][0]);
		assertTrue(violation.isHard());
		Collection disturbers = new ConflictEvaluatorIsDriver().getDisturber(_problem, violation.getRestriction(),
				_drives[1][0]);
		// Only teacher 1's home drive is blamed, and teacher 0, who drives both ways, has no
		// violation.
		assertEquals(1, disturbers.size());
		assertSame(_drives[1][1], disturbers.iterator().next());
		assertNull(new RestrictionIsDriver().test(_problem, _drives[0][0]));
	}

	public void testTooManyPassengersIsHardAndTheOtherPassengersDisturb() {
		((Teacher) _drives[0][0].getTeacher()).setCarSize(2);
		// With a car size of 2, the driver plus teacher 1 passes, and adding teacher 2 is one too
		// many.
		SupplyObjectDrive car0 = car(0);
		_drives[1][0].assign(car0);
		assertNull(new RestrictionPassengerCount().test(_problem, _drives[1][0]));
		_drives[2][0].assign(car0);

		IViolation violation = new RestrictionPassengerCount().test(_problem, _drives[2][0]);
		assertTrue(violation.isHard());
		Collection disturbers = new ConflictEvaluatorPassengerCount().getDisturber(_problem,
				violation.getRestriction(), _drives[2][0]);
		// The earlier occupants of car0, the driver's school drive and teacher 1's, are the two
		// disturbers; teacher 2's own drive is not among them.
		assertEquals(2, disturbers.size());
		assertTrue(disturbers.contains(_drives[0][0]));
		assertTrue(disturbers.contains(_drives[1][0]));
	}

	public void testDifferentDriversBothWaysIsSoft() {
		SupplyObjectDrive car0 = car(0);
		SupplyObjectDrive car1 = car(1);
		_drives[2][0].assign(car0);
		// The home drive is still unassigned here, so nothing differs yet; putting it in car1 then
		// gives two different drivers.
		assertNull(new RestrictionEqualDriver().test(_problem, _drives[2][0]));
		_drives[2][1].assign(car1);

		IViolation violation = new RestrictionEqualDriver().test(_problem, _drives[2][0]);
		assertFalse(violation.isHard());
		assertEquals(RestrictionEqualDriver.getViolationValue(), violation.getWeightedCosts());
	}

	public void testSwitchedOffEqualDriverCostsNothing() {
		SupplyObjectDrive car0 = car(0);
		SupplyObjectDrive car1 = car(1);
		_drives[2][0].assign(car0);
		_drives[2][1].assign(car1);
		// The flag is static and shared by all instances, so it is restored in finally to keep
		// other tests from seeing it switched off.
		boolean active = RestrictionEqualDriver.isActive;
		RestrictionEqualDriver.isActive = false;
		try {
			IViolation violation = new RestrictionEqualDriver().test(_problem, _drives[2][0]);
			// Either no violation or one with zero weighted cost is accepted.
			assertTrue(violation == null || violation.getWeightedCosts() == 0);
		} finally {
			RestrictionEqualDriver.isActive = active;
		}
	}

	public void testDayNotPreferredForDrivingCountsOnlyForTheDriver() {
		((Teacher) _drives[1][0].getTeacher()).setPreferDrive(0, false);
		// Teacher 1 does not prefer driving on day 0 but only rides in car0 here, so nothing is
		// reported; car(1) then makes teacher 1 drive its own car and the same drive is reported.
		_drives[1][0].assign(car(0));
		assertNull(new RestrictionPrefDriveDay().test(_problem, _drives[1][0]));
		car(1);
		assertNotNull(new RestrictionPrefDriveDay().test(_problem, _drives[1][0]));
	}

	public void testViolationIsHardFromTenThousandAndSoftCostsAreWeighted() {
		// 10000 and 9999 sit on either side of the hard limit; the asserted 4999 is half of 9999
		// with the fraction dropped.
		assertTrue(new ViolationOfARestriction(_drives[0][0], null, 10000, 100, "").isHard());
		IViolation soft = new ViolationOfARestriction(_drives[0][0], null, 9999, 50, "");
		assertFalse(soft.isHard());
		assertEquals(4999, soft.getWeightedCosts());
	}

	public void testRestrictionsAreActiveUnlessSwitchedOff() {
		assertTrue(new RestrictionTime().isActive());
		// isActive on an instance follows the static flag of its class.
		boolean active = RestrictionNotAlone.isActive;
		RestrictionNotAlone.isActive = false;
		assertFalse(new RestrictionNotAlone().isActive());
		RestrictionNotAlone.isActive = active;
	}
}
