/*
 * Round-trips carpool data through XMLWriter and XMLReader via a temporary file. One test writes
 * teachers and reads back their fields and preference lists. The other writes a week of cars and
 * reads it back against the same teacher objects. Both start from three teachers whose values
 * differ by index, so a misplaced field or teacher shows up in the assertions.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import junit.framework.TestCase;

/**
 * Teacher data and plans written by {@link XMLWriter} and read back by {@link XMLReader} through
 * the mappings in resources/mapping.
 */
public class TestXMLReaderWriter extends TestCase {

	/**
	 * A fresh temporary file for each test, created in setUp and deleted in tearDown, so the two
	 * tests never read each other's output.
	 */
	private File _file;

	protected void setUp() throws Exception {
		_file = File.createTempFile("carpool", ".xml");
	}

	protected void tearDown() {
		_file.delete();
	}

	/**
	 * Every teacher gets the same irregular end, private drive and preference on fixed days; only
	 * T2 is made unable to drive and given car size 5, so the reads of T2 check those values.
	 */
	private static LinkedList teachers() {
		LinkedList teachers = new LinkedList();
		for (int i = 0; i < 3; i++) {
			Teacher teacher = new Teacher("T" + i, "Name" + i, "Vorname" + i, "Ort" + i, "Schule", "0123");
			teacher.setOwnMeetingPlace("Ort" + i);
			teacher.addValidTown("Markt");
			for (int day = 0; day < 5; day++) {
				// Begin grows by 45 minutes per index: T2 begins at 480 + 2 × 45 = 570 on every
				// day, the value read back for day 1.
				teacher.setBegin(day, 480 + 45 * i);
				teacher.setEnd(day, 780);
			}
			teacher.setEndIrreg(2, 825);
			teacher.setPrivateDrive(3, Teacher.PRIVATE_TO_HOME);
			// Day 3 is left at its default, and the read-back check expects true there.
			teacher.setPreferDrive(4, false);
			teachers.add(teacher);
		}
		((Teacher) teachers.get(2)).setCanDrive(false);
		((Teacher) teachers.get(2)).setCarSize(5);
		return teachers;
	}

	public void testTeacherDataRoundTrip() throws Exception {
		LinkedList teachers = teachers();
		// a strong positive list (ranking 1) and a strong negative list (ranking 2)
		PreferenceSet set = new PreferenceSet(new RankingComparator());
		PreferenceList positive = new PreferenceList(PreferenceList.STRONG);
		set.add(positive);
		PreferenceList negative = new PreferenceList(PreferenceList.NEGATIVE_STRONG);
		set.add(negative);
		// the first teacher read is only in the list of ranking 2
		negative.getPreferenceGroup("b").add(teachers.get(0));
		negative.getPreferenceGroup("b").add(teachers.get(1));
		// T1 goes into both lists and T2 only into the positive one, so the membership checks
		// below can tell the two lists apart.
		positive.getPreferenceGroup("a").add(teachers.get(1));
		positive.getPreferenceGroup("a").add(teachers.get(2));

		// Only the teacher list reaches the writer; the preference set is not passed, yet the
		// reader is expected to return both lists.
		new XMLWriter().writeXMLData(_file.getPath(), teachers);
		XMLReader reader = new XMLReader();
		reader.readData(_file.getPath());

		LinkedList read = reader.getTeacherList();
		assertEquals(3, read.size());
		Teacher t0 = (Teacher) read.get(0);
		Teacher t2 = (Teacher) read.get(2);
		assertEquals("T0", t0.getMnemonic());
		assertEquals("Name0", t0.getFamilyName());
		assertEquals("Ort0", t0.getOwnMeetingPlace());
		assertEquals("Schule", t0.getSchoolName());
		assertTrue(t0.getValidMeetingPlace().contains("Markt"));
		assertEquals(570, t2.getBegin(1));
		assertEquals(825, t2.getEndIrreg(2));
		assertEquals(Teacher.PRIVATE_TO_HOME, t2.getPrivateDrive(3));
		assertFalse(t2.getPreferDrive(4));
		assertTrue(t2.getPreferDrive(3));
		assertFalse(t2.getCanDrive());
		assertEquals(5, t2.getCarSize());

		// the two lists stay apart, each with its priority and members
		PreferenceSet lists = reader.getPreferences();
		assertEquals(2, lists.size());
		Iterator it = lists.iterator();
		PreferenceList first = (PreferenceList) it.next();
		PreferenceList second = (PreferenceList) it.next();
		assertEquals(PreferenceList.STRONG, first.getPriority());
		assertEquals(PreferenceList.NEGATIVE_STRONG, second.getPriority());
		assertEquals(2, first.getPreferenceGroup("a").size());
		assertTrue(first.getPreferenceGroup("a").contains(t2));
		assertTrue(second.getPreferenceGroup("b").contains(t0));
		assertFalse(second.getPreferenceGroup("b").contains(t2));
	}

	public void testPlanRoundTrip() throws Exception {
		LinkedList teachers = teachers();
		Teacher t0 = (Teacher) teachers.get(0);
		Teacher t1 = (Teacher) teachers.get(1);
		Teacher t2 = (Teacher) teachers.get(2);
		// One collection per weekday index 0 to 4; only index 3 holds a car, matching the day
		// passed to its constructor.
		Collection[] cars = new Collection[5];
		for (int day = 0; day < 5; day++)
			cars[day] = new LinkedList();
		Car car = new Car(t0, 3);
		car.getGuestsHome().add(t1);
		car.addFixedGuestSchool(t2);
		cars[3].add(car);

		new XMLWriter().writeXMLSchedule(_file.getPath(), cars);
		XMLReader reader = new XMLReader();
		// The reader is given the original teachers, and assertSame below expects the driver to be
		// that very object.
		reader.readSchedule(_file.getPath(), teachers);

		Collection[] read = reader.getCarList();
		assertEquals(0, read[0].size());
		assertEquals(1, read[3].size());
		Car readCar = (Car) read[3].iterator().next();
		assertSame(t0, readCar.getDriver());
		assertEquals(3, readCar.getDay());
		assertTrue(readCar.getGuestsHome().contains(t1));
		assertTrue(readCar.getFixedGuestsAtSchool().contains(t2));
		// T1 was added only to the home guests, so this checks that the two directions are not
		// merged on reading.
		assertFalse(readCar.getGuestsSchool().contains(t1));
	}

	private static class RankingComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			// Orders by ascending ranking, so the list of ranking 1 is expected to come first.
			return ((PreferenceList) o1).getRanking() - ((PreferenceList) o2).getRanking();
		}
	}
}
