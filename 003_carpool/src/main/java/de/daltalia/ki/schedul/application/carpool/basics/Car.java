package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Class that represents one car that has been issued for one day. It holds the
 * driver, the guests brought to school, the guests brought home and, for both
 * ways, a separate list of fixed guests.
 */
public class Car implements Comparable
{
	private Teacher driver;
	private int day;

	private Collection guestsHome;
	private Collection guestsSchool;

	/**
	 * Public, with no checks in this class; clone copies its value.
	 */
	public boolean fixed;

	private Collection guestsHomeFixed;
	private Collection guestsSchoolFixed;

	/**
	 * Empty constructor; all fields stay unset.
	 * 
	 */
	public Car()
	{

	}

	/**
	 * Default constructor with the driver that gets this car and the day it is
	 * issued for.
	 * 
	 * @param driver
	 *            the driver that has this car available.
	 * @param day
	 *            the day of the deployment of this car. Look at TimeBoard in
	 *            order to mind this format of numbers.
	 */
	public Car( Teacher driver, int day )
	{
		// Starts with two empty non-fixed guest lists; the fixed lists are created by the main
		// constructor.
		this( driver, day, new LinkedList(), new LinkedList() );
	}

	/**
	 * Constructor that creates an object of class Car. Lists of guests and
	 * driver-specific characteristics have to be provided directly.
	 * 
	 * @param driver
	 *            the driver that uses this car.
	 * @param day
	 *            the day of the deployment of this car.
	 * @param guestsHome
	 *            the guests that need to be brought to school.
	 * @param guestsSchool
	 *            the guests that need to be brought home.
	 */
	public Car( Teacher driver, int day, LinkedList guestsHome,
			LinkedList guestsSchool )
	{
		this.driver = driver;
		this.day = day;
		// The given lists are kept as they are, not copied, so later changes by the caller show up
		// in this car.
		this.guestsHome = guestsHome;
		this.guestsSchool = guestsSchool;
		this.guestsHomeFixed = new LinkedList();
		this.guestsSchoolFixed = new LinkedList();
		fixed = false;
	}

	/**
	 * Creates new guest lists but shares the driver and the Teacher objects. Every element must be
	 * a Teacher or the cast fails.
	 */
	public Object clone()
	{
		LinkedList list1 = new LinkedList();
		Iterator it = guestsHome.iterator();
		while( it.hasNext() )
		{
			list1.add( (Teacher) it.next() );
		}

		LinkedList list2 = new LinkedList();
		it = guestsSchool.iterator();
		while( it.hasNext() )
		{
			list2.add( (Teacher) it.next() );
		}

		Car c = new Car( driver, day, list1, list2 );
		c.fixed = fixed;

		it = guestsHomeFixed.iterator();
		while( it.hasNext() )
		{
			c.addFixedGuestHome( (Teacher) it.next() );
		}

		it = guestsSchoolFixed.iterator();
		while( it.hasNext() )
		{
			c.addFixedGuestSchool( (Teacher) it.next() );
		}

		return c;
	}

	public void addFixedGuestHome( Teacher teacher )
	{
		guestsHomeFixed.add( teacher );
	}

	public void addFixedGuestSchool( Teacher teacher )
	{
		guestsSchoolFixed.add( teacher );
	}

	public boolean removeFixedGuestHome( Teacher teacher )
	{
		return guestsHomeFixed.remove( teacher );
	}

	public boolean removeFixedGuestSchool( Teacher teacher )
	{
		return guestsSchoolFixed.remove( teacher );
	}

	public Collection getFixedGuestsAtHome()
	{
		return guestsHomeFixed;
	}

	public Collection getFixedGuestsAtSchool()
	{
		return guestsSchoolFixed;
	}

	/**
	 * Getter for guestsHome.
	 * 
	 * @return the teachers that are picked up at home and brought to school
	 *         if the driver has this car.
	 */
	public Collection getGuestsHome()
	{
		return guestsHome;
	}

	/**
	 * Getter for guestsSchool.
	 * 
	 * @return the teachers that are brought home from school if the driver
	 *         has this car.
	 */
	public Collection getGuestsSchool()
	{
		return guestsSchool;
	}

	public int guestsHomeSize()
	{
		// Counts fixed and non-fixed guests together, and these counts drive the seat checks.
		return guestsHome.size() + guestsHomeFixed.size();
	}

	public int guestsSchoolSize()
	{
		return guestsSchool.size() + guestsSchoolFixed.size();
	}

	/**
	 * Getter for driver.
	 * 
	 * @return the driver (teacher) that has this car.
	 */
	public Teacher getDriver()
	{
		return driver;
	}

	/**
	 * Getter for day.
	 * 
	 * @return the day the driver has this car. Format is provided by TimeBoard.
	 */
	public int getDay()
	{
		return day;
	}

	/**
	 * Getter for the time the driver starts from home.
	 * 
	 * @return the minutes when the driver will start driving to the school if
	 *         this car is deployed.
	 */
	public int getStartUpHome()
	{
		return driver.getBegin( day );
	}

	/**
	 * Getter for the time the driver starts from school.
	 * 
	 * @return the minutes when the driver will start driving home if this car
	 *         is deployed.
	 */
	public int getStartUpSchool()
	{
		return driver.getEnd( day );
	}

	/**
	 * Removes a given teacher from the teachers that will be brought to
	 * school by this car.
	 * 
	 * @param teacher
	 *            the teacher who is not expected in this car any more.
	 * @return whether or not this car included the teacher.
	 */
	public boolean removeFromGuestsHome( Teacher teacher )
	{
		return guestsHome.remove( teacher );
	}

	/**
	 * Removes a given teacher from the teachers that will be brought home
	 * by this car.
	 * 
	 * @param teacher
	 *            the teacher who is not expected in this car any more.
	 * @return whether or not this car included the teacher.
	 */
	public boolean removeFromGuestsSchool( Teacher teacher )
	{
		return guestsSchool.remove( teacher );
	}

	/**
	 * Getter for the amount of available seats on the deployment from home to
	 * school.
	 * 
	 * @return the number of available seats.
	 */
	public int placesLeftToSchool()
	{
		// The driver takes one seat. Example: car size 5 with 2 guests and 1 fixed guest leaves 5
		// - 3 - 1 = 1. The result can be negative when the car is overbooked.
		return getCarSize() - guestsHomeSize() - 1;
	}

	/**
	 * Getter for the amount of available seats on the deployment from the
	 * school to the home.
	 * 
	 * @return the number of available seats.
	 */
	public int placesLeftToHome()
	{
		return getCarSize() - guestsSchoolSize() - 1;
	}

	public int getCarSize()
	{
		return driver.getCarSize();
	}

	/**
	 * Setter for the day this car is deployed.
	 * 
	 * @param day
	 *            the number that represents the day.
	 */
	public void setDay( int day )
	{
		this.day = day;
	}

	/**
	 * Setter for the driver of this car.
	 * 
	 * @param driver
	 *            the teacher who provides the car.
	 */
	public void setDriver( Teacher driver )
	{
		this.driver = driver;
	}

	/**
	 * Setter for the list of guests that are brought to school by this car.
	 * 
	 * @param guestsHome
	 *            the new amount of guests.
	 */
	public void setGuestsHome( Collection guestsHome )
	{
		this.guestsHome = guestsHome;
	}

	/**
	 * Setter for the list of guests that will be brought home by the driver.
	 * 
	 * @param guestsSchool
	 *            the guests to be brought home.
	 */
	public void setGuestsSchool( Collection guestsSchool )
	{
		this.guestsSchool = guestsSchool;
	}

	/**
	 * Counts the guests of this car (both ways, fixed or not) that are not
	 * contained in the given list.
	 * 
	 * @param list
	 *            The list of positive preferences a Teacher has for a certain
	 *            day.
	 * @return The number of guests that are not in the list.
	 */
	private int checkPositivePreference( Collection list )
	{
		int result = 0;
		Iterator it = guestsHome.iterator();
		while( it.hasNext() )
		{
			if( list.contains( it.next() ) == false )
			{
				result++;
			}
		}

		it = guestsHomeFixed.iterator();
		while( it.hasNext() )
		{
			if( list.contains( it.next() ) == false )
			{
				result++;
			}
		}

		it = guestsSchool.iterator();
		while( it.hasNext() )
		{
			if( list.contains( it.next() ) == false )
			{
				result++;
			}
		}

		it = guestsSchoolFixed.iterator();
		while( it.hasNext() )
		{
			if( list.contains( it.next() ) == false )
			{
				result++;
			}
		}

		return result;
	}

	/**
	 * Counts the guests of this car (both ways, fixed or not) that are
	 * contained in the given list.
	 * 
	 * @param list
	 *            The list of negative preferences a Teacher has for a certain
	 *            day.
	 * @return The number of guests that are in the list.
	 */
	private int checkNegativePreference( Collection list )
	{
		int result = 0;
		Iterator it = guestsHome.iterator();
		while( it.hasNext() )
		{
			if( list.contains( it.next() ) == true )
			{
				result++;
			}
		}

		it = guestsHomeFixed.iterator();
		while( it.hasNext() )
		{
			if( list.contains( it.next() ) == true )
			{
				result++;
			}
		}

		it = guestsSchool.iterator();
		while( it.hasNext() )
		{
			if( list.contains( it.next() ) == true )
			{
				result++;
			}
		}

		it = guestsSchoolFixed.iterator();
		while( it.hasNext() )
		{
			if( list.contains( it.next() ) == true )
			{
				result++;
			}
		}

		return result;
	}

	public boolean equals( Object object )
	{
		if( object instanceof Car )
		{
			Car c = (Car) object;
			// The fixed lists and the fixed flag are left out, so cars that differ only there
			// count as equal. The lists are compared with List.equals, so order matters there,
			// while compareTo ignores order.
			if( c.getDriver().equals( driver ) && c.getGuestsHome().equals( guestsHome ) && c.getGuestsSchool().equals( guestsSchool ) && c.getDay() == day )
			{
				return true;
			}
		}
		return false;
	}

	public int hashCode()
	{
		// Teacher keeps the identity hash code, so the mnemonic that Teacher.equals compares is used.
		return ( driver == null || driver.getMnemonic() == null ? 0 : driver.getMnemonic().hashCode() ) * 31 + day;
	}

	/**
	 * Ordered by driver, then day, then the to-school guests, then the to-home guests. The
	 * argument must be a Car or a ClassCastException follows.
	 */
	public int compareTo( Object o )
	{
		Car c = (Car) o;
		if( driver.equals( c.getDriver() ) )
		{
			if( day == c.getDay() )
			{
				if( compareGuests( guestsHome, c.getGuestsHome() ) == 0 )
				{
					if( compareGuests( guestsSchool, c.getGuestsSchool() ) == 0 )
					{
						return 0;
					}
					else
					{
						return compareGuests( guestsSchool, c.getGuestsSchool() );
					}
				}
				else
				{
					return compareGuests( guestsHome, c.getGuestsHome() );
				}
			}
			else
			{
				// The difference is used directly; day numbers come from TimeBoard and are assumed
				// small enough not to overflow.
				return day - c.getDay();
			}
		}
		else
		{
			return driver.compareTo( c.getDriver() );
		}
	}

	/**
	 * Returns the string representation of the internal content of this car.
	 * 
	 * @return A string representation based on internal strings.
	 */
	public String print()
	{
		return "Driver: " + driver + "\t\tto School (" + TimeBoard.minutesToTime( getStartUpHome(), true ) + "): (" + guestsHomeFixed + ") " + guestsHome + "\t\tto Home   (" + TimeBoard.minutesToTime( getStartUpSchool(), false ) + "): (" + guestsSchoolFixed + ") " + guestsSchool;
	}

	/**
	 * Returns the string representation of the internal content of this car.
	 * 
	 * @return A string representation based on internal strings.
	 */
	public String toString()
	{
		return print();
	}

	/**
	 * A smaller list sorts first. Lists of equal size with the same members compare as 0 whatever
	 * their order. Otherwise both lists are sorted by teacher and compared element by element.
	 */
	private int compareGuests( Collection col1, Collection col2 )
	{
		if( col1 != col2 )
		{
			if( col1.size() != col2.size() )
			{
				return col1.size() - col2.size();
			}
			else
			{
				Iterator it = col1.iterator();
				Teacher obj;
				while( it.hasNext() )
				{
					if( col2.contains( obj = (Teacher) it.next() ) == false )
					{
						// Both lists are sorted by teacher and the first differing teacher decides.
						Comparator byTeacher = new Comparator()
						{
							public int compare( Object a, Object b )
							{
								return ( (Teacher) a ).compareTo( (Teacher) b );
							}
						};
						LinkedList sorted1 = new LinkedList( col1 );
						LinkedList sorted2 = new LinkedList( col2 );
						Collections.sort( sorted1, byTeacher );
						Collections.sort( sorted2, byTeacher );
						Iterator it1 = sorted1.iterator();
						Iterator it2 = sorted2.iterator();
						while( it1.hasNext() )
						{
							int result = byTeacher.compare( it1.next(), it2.next() );
							if( result != 0 )
							{
								return result;
							}
						}
						return 0;
					}
				}
			}
		}
		return 0;
	}
}
