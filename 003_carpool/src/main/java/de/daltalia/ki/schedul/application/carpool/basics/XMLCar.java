/*
 * Flattened form of a Car that the Castor mapping reads and writes, holding teachers only as
 * mnemonic strings. The passengers sit in four lists, split by home or school side and by fixed or
 * not. The Car constructor fills it for writing, and XMLReader.readSchedule later resolves the
 * day, driver and four lists back into a Car with Teacher objects.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class XMLCar {

	private int day;
	private int start;
	private int end;
	private String driver;
	private Collection passengersHome;
	private Collection passengersSchool;
	private Collection passengersHomeFixed;
	private Collection passengersSchoolFixed;

	
	/**
	 * Starts with four empty lists, so the getters return a collection until a setter replaces it.
	 */
	public XMLCar() {
		super();
		passengersHome = new LinkedList();
		passengersSchool = new LinkedList();
		passengersHomeFixed = new LinkedList();
		passengersSchoolFixed = new LinkedList();
	}

	/**
	 * Copies the driver's and every guest's mnemonic in the car's iteration order; start and end
	 * take getStartUpHome and getStartUpSchool, which readSchedule does not use when rebuilding a
	 * Car.
	 */
	public XMLCar(Car car) {
		super();
		day = car.getDay();
		driver = car.getDriver().getMnemonic();
		passengersHome = new LinkedList();
		passengersSchool = new LinkedList();
		passengersHomeFixed = new LinkedList();
		passengersSchoolFixed = new LinkedList();
		Iterator it = car.getGuestsHome().iterator();
		while (it.hasNext()) {
			passengersHome.add(((Teacher)it.next()).getMnemonic());
		}
		it = car.getGuestsSchool().iterator();
		while (it.hasNext()) {
			passengersSchool.add(((Teacher)it.next()).getMnemonic());
		}
		it = car.getFixedGuestsAtHome().iterator();
		while (it.hasNext()) {
			passengersHomeFixed.add(((Teacher)it.next()).getMnemonic());
		}
		it = car.getFixedGuestsAtSchool().iterator();
		while (it.hasNext()) {
			passengersSchoolFixed.add(((Teacher)it.next()).getMnemonic());
		}
		start = car.getStartUpHome();
		end = car.getStartUpSchool();
	}

	public int getDay() {
		return day;
	}

	public String getDriver() {
		return driver;
	}

	public Collection getPassengersHome() {
		return passengersHome;
	}

	public Collection getPassengersSchool() {
		return passengersSchool;
	}

	public void setDay(int i) {
		day = i;
	}

	public void setDriver(String string) {
		driver = string;
	}

	/**
	 * Stores the given collection itself; the getters return that live collection, so changes made
	 * on either side are shared.
	 */
	public void setPassengersHome(Collection list) {
		passengersHome = list;
	}

	public void setPassengersSchool(Collection list) {
		passengersSchool = list;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public void setStart(int begin) {
		start = begin;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	/**
	 * @return Returns the passengersHomeFixed.
	 */
	public Collection getPassengersHomeFixed() {
		return passengersHomeFixed;
	}
	/**
	 * @return Returns the passengersSchoolFixed.
	 */
	public Collection getPassengersSchoolFixed() {
		return passengersSchoolFixed;
	}
	/**
	 * @param passengersHomeFixed The passengersHomeFixed to set.
	 */
	public void setPassengersHomeFixed(Collection passengersHomeFixed) {
		this.passengersHomeFixed = passengersHomeFixed;
	}
	/**
	 * @param passengersSchoolFixed The passengersSchoolFixed to set.
	 */
	public void setPassengersSchoolFixed(Collection passengersSchoolFixed) {
		this.passengersSchoolFixed = passengersSchoolFixed;
	}
}
