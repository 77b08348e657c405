/*
 * Loads teachers and a car schedule from XML through Castor and rebuilds the in-memory structures
 * the rest of the program uses. readData fills the teacher list, replaces the shared meeting-place
 * and school-town lists, and groups teachers into preference lists by ranking. readSchedule
 * resolves the mnemonics stored per car against a given teacher list, normally the one from
 * getTeacherList after readData, and sorts the rebuilt cars into five per-day lists. Both methods
 * overwrite the reader's fields, which the getters then return.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import de.daltalia.ki.schedul.application.carpool.gui.GuiOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

public class XMLReader {
	
	private PreferenceSet preferenceLists;
	
	private LinkedList teacherList;
	
	private TreeMap driveMap;
	
	/**
	 * Indexed by day 0–4 as filled by readSchedule; each entry holds Car objects.
	 */
	private Collection carList[];
	
	/**
	 * Set by getDriverToSchool and getDriverFromSchool respectively, so each reflects only the
	 * latest call of that method.
	 */
	private boolean fixedDriver1, fixedDriver2;
	
	
	
	/**
	 * Static Class caches, looked up by name on first use and then shared by every instance.
	 */
	static Class teacherListClass;
	
	static Class carListClass;

	
	public XMLReader() {
		
	}
	/**
	 * The mapping is read from a relative path, so it resolves against the working directory.
	 * MappingException and ValidationException are printed and swallowed: the call then returns
	 * normally, and fields not yet reassigned keep their previous contents.
	 */
	public void readData(String file) throws IOException, FileNotFoundException, MarshalException {
		try {
			Mapping mapping = new Mapping();
			mapping.loadMapping(new InputSource(new FileReader("resources/mapping/teacher-mapping.xml"))); //$NON-NLS-1$
			FileReader reader = new FileReader(new File(file));
			Class c = teacherListClass;
			if (c == null) {
				try {
					c = Class.forName("de.daltalia.ki.schedul.application.carpool.basics.TeacherList"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				teacherListClass = c;
			}
			Unmarshaller unmarshaller = new Unmarshaller(c);
			unmarshaller.setMapping(mapping);
			TeacherList tList = new TeacherList();
			tList = (TeacherList)unmarshaller.unmarshal(reader);
			reader.close();
			teacherList = new LinkedList();
			Iterator it = tList.getList().iterator();
			while (it.hasNext()) {
				teacherList.add((Teacher)it.next());
			}
			// While scanning, the shared lists serve as a case-insensitive seen-list, so only the
			// first spelling of a town survives, e.g. Alpha then ALPHA keeps Alpha; a school name
			// equal to the empty string is not collected.
			Teacher.validMeetingPlaces.clear();
			GuiOptions.schoolTowns.clear();
			
			TreeSet towns = new TreeSet();
			TreeSet schoolTowns = new TreeSet();
			Iterator teacherIt = teacherList.iterator();
			Teacher teacher = null;
			while (teacherIt.hasNext()) {
				teacher = (Teacher)teacherIt.next();
				String town = teacher.getOwnMeetingPlace();
				String schoolTown = teacher.getSchoolName();
				boolean exist = false;
				for (int i = 0; i < Teacher.validMeetingPlaces.size(); i++) {
					if (((String)Teacher.validMeetingPlaces.elementAt(i)).equalsIgnoreCase(town)) {
						exist = true;
						break;
					}
				}
				if (!exist) {
					towns.add(town);
					Teacher.validMeetingPlaces.add(town);
				}
				if (!schoolTown.equals("")) {
					exist = false;
					for (int i = 0; i < GuiOptions.schoolTowns.size(); i++) {
						if (((String)GuiOptions.schoolTowns.elementAt(i)).equalsIgnoreCase(schoolTown)) {
							exist = true;
							break;
						}
					}
					if (!exist) {
						schoolTowns.add(schoolTown);
						GuiOptions.schoolTowns.add(schoolTown);
					}	
				}
			}
			
			// Refilled from the TreeSets, so both shared lists end up in sorted order rather than
			// file order.
			Teacher.validMeetingPlaces.clear();
			GuiOptions.schoolTowns.clear();
			Teacher.validMeetingPlaces.addAll(towns);
			GuiOptions.schoolTowns.addAll(schoolTowns);
			
			// Preference lists are ordered and found by their stored ranking; lists are created on
			// the first group seen with a new ranking, taking that group's priority.
			preferenceLists = new PreferenceSet(new InternalRankingComparator());
			TreeMap listsByRanking = new TreeMap();

			it = teacherList.iterator();
			Vector vect = null;
			Iterator itV = null;
			teacher = null;
			while (it.hasNext()) {
				teacher = (Teacher)it.next();
				vect = teacher.getPreferenceGroups();
				itV = vect.iterator();
				XMLPrefGroup group = null;
				PreferenceList list;
				PreferenceGroup prefGroup;
				while(itV.hasNext()) {
					group = (XMLPrefGroup)itV.next();
					// The teacher is added to the group returned for the id within that ranking's
					// list, once per preference group the teacher holds.
					list = (PreferenceList)listsByRanking.get(new Integer(group.getRanking()));
					if (list != null) {
						prefGroup  = list.getPreferenceGroup(group.getId());
						prefGroup.add(teacher);
					} else {
						list = new PreferenceList(group.getPriority());
						list.setRanking(group.getRanking());
						listsByRanking.put(new Integer(group.getRanking()), list);
						prefGroup  = list.getPreferenceGroup(group.getId());
						prefGroup.add(teacher);
					}
				}
			}
			// PreferenceSet.add renumbers, so the lists go in in the order of their stored ranking.
			it = listsByRanking.values().iterator();
			while (it.hasNext()) {
				preferenceLists.add(it.next());
			}
		} catch (MappingException e) {
			e.printStackTrace();
		} catch (ValidationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * teacherList must be a LinkedList, as the cast requires, and becomes this reader's teacher
	 * list. A driver mnemonic with no matching teacher throws MappingException, which is not
	 * caught here and leaves the method; only ValidationException is printed and swallowed.
	 */
	public void readSchedule(String file, Collection teacherList) throws IOException, FileNotFoundException,MarshalException, MappingException {
		try {
			this.teacherList = (LinkedList)teacherList;
			// Ordered by teacher mnemonic ignoring case; it is only created empty here.
			driveMap = new TreeMap(new NameComparator());
			Mapping mapping = new Mapping();
			mapping.loadMapping(new InputSource(new FileReader("resources/mapping/car-mapping.xml"))); //$NON-NLS-1$
			FileReader reader = new FileReader(new File(file));
			Class c = carListClass;
			if (c == null) {
				try {
					c = Class.forName("de.daltalia.ki.schedul.application.carpool.basics.CarList"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				carListClass = c;
			}
			Unmarshaller unmarshaller = new Unmarshaller(c);
			unmarshaller.setMapping(mapping);
			CarList cList = new CarList();
			cList = (CarList)unmarshaller.unmarshal(reader);
			reader.close();
			
			Iterator it = cList.getList().iterator();
			XMLCar xmlCar = null;
			// Five day buckets; a car whose day is outside 0–4 makes carList[car.getDay()] throw
			// ArrayIndexOutOfBoundsException.
			carList = new LinkedList[5];
			carList[0] = new LinkedList();
			carList[1] = new LinkedList();
			carList[2] = new LinkedList();
			carList[3] = new LinkedList();
			carList[4] = new LinkedList();
			Car car;
			Iterator guestIt = null;
			while(it.hasNext()) {
				xmlCar = (XMLCar)it.next();
				Teacher driver = getTeacher(xmlCar.getDriver());
				if (driver == null) {
					throw new MappingException("Falsche Lehrerdaten"); //$NON-NLS-1$
				}
				car = new Car(driver, xmlCar.getDay());
				guestIt = xmlCar.getPassengersHome().iterator();
				while (guestIt.hasNext()) {
					// Passenger mnemonics are not checked like the driver: getTeacher's null
					// result for an unknown one is passed to add as is.
					car.getGuestsHome().add(getTeacher((String)guestIt.next()));
				}
				guestIt = xmlCar.getPassengersSchool().iterator();
				while (guestIt.hasNext()) {
					car.getGuestsSchool().add(getTeacher((String)guestIt.next()));
				}
				
				guestIt = xmlCar.getPassengersHomeFixed().iterator();
				while (guestIt.hasNext()) {
					car.getFixedGuestsAtHome().add(getTeacher((String)guestIt.next()));
				}
				guestIt = xmlCar.getPassengersSchoolFixed().iterator();
				while (guestIt.hasNext()) {
					car.getFixedGuestsAtSchool().add(getTeacher((String)guestIt.next()));
				}
				carList[car.getDay()].add(car);

			}
			
			
		} catch (ValidationException e) {
			e.printStackTrace();
		}
	}
	public PreferenceSet getPreferences() {
		return preferenceLists;
	}

	public LinkedList getTeacherList() {
		return teacherList;
	}

	public TreeMap getDriveMap() {
		return driveMap;
	}

	public Collection[] getCarList() {
		return carList;
	}

	/**
	 * Linear scan with case-sensitive equals; returns the first teacher with that mnemonic, or
	 * null when none matches.
	 */
	private Teacher getTeacher(String mnemonic) {
		Iterator it = teacherList.iterator();
		Teacher teacher = null;
		while (it.hasNext()) {
			teacher = (Teacher)it.next();
			if (teacher.getMnemonic().equals(mnemonic)) {
				return teacher;
			}
		}
		return null;
	}
	
	/**
	 * Returns the driver of the first car that day in which the teacher drives or is a home-side
	 * guest, so for a driver the teacher itself comes back. fixedDriver1 records whether the
	 * teacher is a fixed home guest in that car, and is false when no car matches and null is
	 * returned.
	 */
	private Teacher getDriverToSchool(Teacher teacher, int day) {
		Iterator it = carList[day].iterator();
		Car car = null;
		while (it.hasNext()) {
			car = (Car)it.next();
			if (car.getDriver().equals(teacher) || car.getGuestsHome().contains(teacher)) {
				if (car.getFixedGuestsAtHome().contains(teacher)) {
					fixedDriver1 = true;
				} else {
					fixedDriver1 = false;
				}
				return car.getDriver();
			}
		}
		fixedDriver1 = false;
		return null;
	}
	
	/**
	 * Same search on the school side: matches the driver or a school-side guest, and sets
	 * fixedDriver2 from the fixed school guests.
	 */
	private Teacher getDriverFromSchool(Teacher teacher, int day) {
		Iterator it = carList[day].iterator();
		Car car = null;
		while (it.hasNext()) {
			car = (Car)it.next();
			if (car.getDriver().equals(teacher) || car.getGuestsSchool().contains(teacher)) {
				if (car.getFixedGuestsAtSchool().contains(teacher)) {
					fixedDriver2 = true;
				} else {
					fixedDriver2 = false;	
				}
				return car.getDriver();
			}
		}
		fixedDriver2 = false;
		return null;
	}
	
	/**
	 * Orders preference lists by ascending ranking; equal rankings compare as 0.
	 */
	private class InternalRankingComparator implements Comparator {

		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object obj1, Object obj2) {
			PreferenceList list1 = (PreferenceList)obj1;
			PreferenceList list2 = (PreferenceList)obj2;
			return list1.getRanking() - list2.getRanking();
		}

	}
	
	/**
	 * Compares teachers by mnemonic ignoring case, so mnemonics differing only in case count as
	 * the same key; equals is true only for the same comparator instance.
	 */
	private class NameComparator implements Comparator {

		public int compare(Object obj1, Object obj2) {
			String name1 = ((Teacher)obj1).getMnemonic();
			String name2 = ((Teacher)obj2).getMnemonic();
			return name1.compareToIgnoreCase(name2);
		}
		
		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			return false;	
		}
		
	}
}
