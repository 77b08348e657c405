package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.Car;
import de.daltalia.ki.schedul.application.carpool.basics.CloneTree;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceSet;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;
import de.daltalia.ki.schedul.application.carpool.basics.TimeGroup;
import de.daltalia.ki.schedul.application.carpool.gui.GuiCarPool;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

public class GroupGenerator {

	public Collection teacherList;
	public Collection[] resultPath;
	public Collection[] tabuList;
	public CloneTree[] timeGroupsBegin;
	public CloneTree[] timeGroupsEnd;
	public JFrame parent;
	public JWindow progressInfo;
	public JProgressBar bar;
	public JLabel laCurrentAction;
	public JPanel paProgress;
	public PreferenceSet preferenceLists;


	/**
	 * Constructor
	 * @param teacherList
	 * @param tabuList
	 */
	public GroupGenerator(final Collection teacherList, final Collection[] tabuList) {
		this.teacherList = teacherList;
		this.tabuList = tabuList;
		// Each array has one slot per working day, indexed 0 to 4 as in groupTeachers(int).
		resultPath = new LinkedList[5];
		timeGroupsBegin = new CloneTree[5]; 
		timeGroupsEnd = new CloneTree[5];
		// Grouping runs last, after the arrays it fills have been created.
		this.groupTeachers(GuiCarPool.timeWindow);
	}
	
	
	/**
	 * Groups the input teachers into groups, because car passengers have to
	 * ride to the same place, during the same time. This method is for one
	 * day only to save CPU time. If all working days are grouped, the method
	 * <b>groupTeachers(int)</b> should be used.
	 * Take care that the path of each group is not longer than the maximal
	 * allowed time window!
	 * @param timeWindow the maximal allowed time window between tow observed times
	 * one cluster is big. A cluster could be bigger than this time window,
	 * but the contained times should not be bigger than the time window.
	 * @param weekDay the weekday of interest
	 */
	protected void groupTeachers(final int timeWindow, final int weekDay) {
		TimeGroup group;
		HashMap windowListBegin;
		HashMap windowListEnd;
		Teacher teacher = null;
		Iterator iter;

		// New trees replace any groups made earlier for this day.
		timeGroupsBegin[weekDay] = new CloneTree( new InternalSizeComparator() );
		timeGroupsEnd[weekDay] = new CloneTree( new InternalSizeComparator() );
		windowListBegin = createMap(weekDay, true, timeWindow);
		windowListEnd = createMap(weekDay, false, timeWindow);

		iter = this.teacherList.iterator();
		while ( iter.hasNext() ) {
			teacher = (Teacher)iter.next();
			// is school open this day?
			if ( teacher.getBegin(weekDay) != TimeBoard.NONE ) {
				// group the beginning of teacher group
				if ( ! isSetTeacher(teacher, weekDay, true) ) {
					group = getGroup(windowListBegin, teacher.getBegin(weekDay), timeWindow);
					group.add(teacher);
				}
				// group the end of teacher group
				if ( ! isSetTeacher(teacher, weekDay, false) ) {
					group = getGroup(windowListEnd, teacher.getEnd(weekDay), timeWindow);
					group.add(teacher);
				}
			}
		}

		// Groups are added only after they are filled, because the comparator orders them by size,
		// and a group's place would not update if it grew after being added.
		timeGroupsBegin[weekDay].addAll(windowListBegin.values());
		timeGroupsEnd[weekDay].addAll(windowListEnd.values());
	}


	protected void groupTeachers(final int timeWindow) {
		TimeGroup group;

		for ( int weekDay = 0; weekDay < 5; weekDay++ ) {
			this.groupTeachers(timeWindow, weekDay);
			// a day holding only one empty group gets no groups at all
			if ( timeGroupsBegin[weekDay].size() == 1 || timeGroupsEnd[weekDay].size() == 1 ) {
				group = (TimeGroup)timeGroupsBegin[weekDay].first();
				if ( timeGroupsBegin[weekDay].size() == 1 && group.size() == 0 ) {
					timeGroupsBegin[weekDay] = new CloneTree( new InternalSizeComparator() );
					timeGroupsEnd[weekDay] = new CloneTree( new InternalSizeComparator() );
				} else {
					group = (TimeGroup)timeGroupsEnd[weekDay].first();
					if ( timeGroupsEnd[weekDay].size() == 1 && group.size() == 0 ) {
						timeGroupsBegin[weekDay] = new CloneTree( new InternalSizeComparator() );
						timeGroupsEnd[weekDay] = new CloneTree( new InternalSizeComparator() );
					}
				}
			}
		}
	}


	/**
	 * Returns true, if the given teacher is already used by a particular car
	 * @param toSchool true, if the teacher plans to go to the school
	 * @param day the weekday of interest
	 * @param teacher the teacher of interest
	 * @return true, if the teacher is used
	 */
	private boolean isSetTeacher(final Teacher teacher, final int day, final boolean toSchool) {
		Car car;
		Iterator iter;
		
		iter = this.tabuList[day].iterator();
		while ( iter.hasNext() ) {
			car = (Car)iter.next();
			// A driver is taken in both directions. Passengers are checked against the home lists
			// for the trip to school and against the school lists for the trip back.
			if ( car.getDriver().equals(teacher) ) {
				return true;
			}
			if ( toSchool ) {
				if ( car.getFixedGuestsAtHome().contains(teacher) ) {
					return true;
				}
				if ( car.getGuestsHome().contains(teacher) ) {
					return true;
				}
			} else {
				if ( car.getFixedGuestsAtSchool().contains(teacher) ) {
					return true;
				}
				if ( car.getGuestsSchool().contains(teacher) ) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Creates an empty time group for each window start. A new window starts
	 * at the first sorted time lying more than the given window after the
	 * previous window start.
	 */
	private HashMap createMap(final int day, final boolean begin, final int window) {
		TreeSet treeSet;
		Integer currTime;
		Iterator it;
		Teacher t;
		HashMap windowList;

		windowList = new HashMap(20, 0.5f);
		// The TreeSet sorts the times and drops duplicates, so equal times share one window start.
		treeSet = new TreeSet();
		it = this.teacherList.iterator();
		while ( it.hasNext() ) {
			t = (Teacher)it.next();
			if ( begin ) {
				currTime = new Integer(t.getBegin(day));
			} else {
				currTime = new Integer(t.getEnd(day));
			}
			if ( currTime.intValue() != TimeBoard.NONE ) treeSet.add(currTime);
		}
		it = treeSet.iterator();
		if ( it.hasNext() ) {
			// The smallest time always opens the first window. Starts are more than window apart,
			// so each time fits at most one window.
			Integer previousWindow = (Integer)it.next();
			windowList.put(previousWindow, new TimeGroup(previousWindow.intValue(), begin));
			while ( it.hasNext() ) {
				Integer nextWindow = (Integer)it.next();
				// A time joins the current window when it is at most window after that window's
				// start, not after the previous time. For example, times 480, 490 and 530 with
				// window 30 give starts 480 and 530.
				if ( (nextWindow.intValue() - previousWindow.intValue())
						> window ) {
					windowList.put(nextWindow, new TimeGroup(nextWindow.intValue(), begin));
					previousWindow = nextWindow;
				}
			}
		}
		return windowList;
	}


	/**
	 * Returns the time group of the given map, which is near to the given time.
	 * @param windowList the source map
	 * @param time the actual time
	 * @param window the time window a group is big
	 * @return the best suitable group, or null if none fits
	 */
	private TimeGroup getGroup(final Map windowList, final int time, final int window) {
		Integer beginWindow;
		Iterator it;
		
		it = windowList.keySet().iterator();
		while ( it.hasNext() ) {
			beginWindow = (Integer)it.next();
			// A group matches when time lies in [start, start + window], both ends included, which
			// is the same rule createMap uses to form windows.
			if ( (time - beginWindow.intValue() >= 0)
					&& (time - beginWindow.intValue() <= window) ) {
				return (TimeGroup)windowList.get(beginWindow);
			}
		}
		return null;
	}

	
	private class InternalSizeComparator implements Comparator {

		InternalSizeComparator() {
			super();
		}

		/**
		 * Compares two vectors. The smaller vector should be smaller than the
		 * bigger one.
		 */
		public int compare(Object arg0, Object arg1) {
			Vector v0;
			Vector v1;
			int size0;
			int size1;

			v0 = (Vector)arg0;
			v1 = (Vector)arg1;

			size0 = v0.size();
			size1 = v1.size();
			if ( size0 == size1 ) {
				// Equal-sized groups are ordered by hash code, so two different groups of the same
				// size do not compare as equal.
				int h0 = v0.hashCode();
				int h1 = v1.hashCode();
				if ( h0 == h1 ) {
					h0 = System.identityHashCode(v0);
					h1 = System.identityHashCode(v1);
				}
				return h0 < h1 ? -1 : (h0 == h1 ? 0 : 1);
			} else {
				return size0-size1;
			}

		}

	}


}
