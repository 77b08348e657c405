/*
 * Captures a snapshot of the car-pool settings held in static fields and can write it back later.
 * The constructor copies several groups of values into instance fields: the GUI time window and
 * drive-count limits, the active flag and violation value of nine restriction classes, the twenty
 * TimeBoard fields _1B to _10E, and five CarPoolProblem options. restore() assigns each value back
 * to the same static location. Every field is an int or boolean, so default Java serialization
 * stores the whole snapshot and it can be saved and reloaded before restore(). A snapshot reflects
 * the globals only as they were at construction.
 */
package de.daltalia.ki.schedul.application.carpool.solver;

import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;
import de.daltalia.ki.schedul.application.carpool.gui.GuiCarPool;

import java.io.Serializable;

/**
 * A simple data-container that stores the current global values of the
 * car-pool settings so that they can be restored later.
 *
 */
public class CarPoolSettings implements Serializable{
    
    /**
     * Copied from GuiCarPool.timeWindow, the same static value the not-alone evaluator compares
     * begin and end gaps against.
     */
    private int window;
    /**
     * Lower and upper drive-count limits from GuiCarPool, restored together with the window.
     */
    private int minDriveCount;
    private int maxDriveCount;
    /**
     * Copies of TimeBoard._1B to TimeBoard._10E, one field per static field of the same name.
     * restore() writes each back to its namesake, so a new TimeBoard field needs a matching line
     * in the constructor and in restore().
     */
    private int _1B;
    private int _1E;
    private int _2B;
    private int _2E;
    private int _3B;
    private int _3E;
    private int _4B;
    private int _4E;
    private int _5B;
    private int _5E;
    private int _6B;
    private int _6E;
    private int _7B;
    private int _7E;
    private int _8B;
    private int _8E;
    private int _9B;
    private int _9E;
    private int _10B;
    private int _10E;
    
    /**
     * Active flags of the nine restriction classes. Each pairs with the value field of the same
     * suffix below, and both are captured and restored together.
     */
    private boolean restrEqualDriver;
    private boolean restrNoFullHouse;
    private boolean restrNoNewCar;
    private boolean restrNotAlone;
    private boolean restrPrefDriveDay;
    private boolean restrPrefStrongNegative;
    private boolean restrPrefStrongPositive;
    private boolean restrPrefWeakNegative;
    private boolean restrPrefWeakPositive;
    
    /**
     * Solver options copied from CarPoolProblem: four flags plus optTime.
     */
    private boolean noGuestsAlternTime;
    private boolean ignoreSchoolName;
    private boolean optimation;
    private boolean meetingPassengers;
    private int optTime;
    
    /**
     * Violation values are read through each restriction's getViolationValue() and handed back
     * through setViolationValue(), unlike the active flags, which are accessed directly.
     */
    private int valueEqualDriver;
    private int valueNoFullHouse;
    private int valueNoNewCar;
    private int valueNotAlone;
    private int valuePrefDriveDay;
    private int valuePrefStrongNegative;
    private int valuePrefStrongPositive;
    private int valuePrefWeakPositive;
    private int valuePrefWeakNegative;

    
    /**
     * Reads every static value at the moment of construction. Nothing is validated or converted,
     * so restore() reproduces exactly what was read.
     */
    public CarPoolSettings(){
        window = GuiCarPool.timeWindow;
        minDriveCount = GuiCarPool.minDriveCount;
        maxDriveCount = GuiCarPool.maxDriveCount;
        restrEqualDriver = RestrictionEqualDriver.isActive;
        valueEqualDriver = RestrictionEqualDriver.getViolationValue(); 
        restrNoFullHouse = RestrictionNoFullHouse.isActive;
        valueNoFullHouse = RestrictionNoFullHouse.getViolationValue();        
        restrNoNewCar = RestrictionNoNewCar.isActive;
        valueNoNewCar = RestrictionNoNewCar.getViolationValue();        
        restrNotAlone = RestrictionNotAlone.isActive;
        valueNotAlone = RestrictionNotAlone.getViolationValue(); 
        restrPrefDriveDay = RestrictionPrefDriveDay.isActive;
        valuePrefDriveDay = RestrictionPrefDriveDay.getViolationValue(); 
        restrPrefStrongNegative = RestrictionPrefStrongNegative.isActive;
        valuePrefStrongNegative = RestrictionPrefStrongNegative.getViolationValue(); 
        restrPrefStrongPositive = RestrictionPrefStrongPositive.isActive;
        valuePrefStrongPositive = RestrictionPrefStrongPositive.getViolationValue(); 
        restrPrefWeakPositive = RestrictionPrefWeakPositive.isActive;
        valuePrefWeakPositive = RestrictionPrefWeakPositive.getViolationValue(); 
        restrPrefWeakNegative = RestrictionPrefWeakNegative.isActive;
        valuePrefWeakNegative = RestrictionPrefWeakNegative.getViolationValue(); 

        // The twenty time-board values are copied one-to-one, and no value depends on another, so
        // their order does not matter.
        _1B = TimeBoard._1B;
        _1E = TimeBoard._1E;
        _2B = TimeBoard._2B;
        _2E = TimeBoard._2E;
        _3B = TimeBoard._3B;
        _3E = TimeBoard._3E;
        _4B = TimeBoard._4B;
        _4E = TimeBoard._4E;
        _5B = TimeBoard._5B;
        _5E = TimeBoard._5E;
        _6B = TimeBoard._6B;
        _6E = TimeBoard._6E;
        _7B = TimeBoard._7B;
        _7E = TimeBoard._7E;
        _8B = TimeBoard._8B;
        _8E = TimeBoard._8E;
        _9B = TimeBoard._9B;
        _9E = TimeBoard._9E;
        _10B = TimeBoard._10B;
        _10E = TimeBoard._10E;  
        
        noGuestsAlternTime = CarPoolProblem.noGuestsAlternTime;
        ignoreSchoolName = CarPoolProblem.ignoreSchoolName;
        optimation = CarPoolProblem.optimation;
        meetingPassengers = CarPoolProblem.meetingPassengers;
        optTime = CarPoolProblem.optTime;
    }
    
    /**
     * Restores the originial value.
     */
    public void restore(){
        // Writes the snapshot back in the same grouping the constructor reads it: GUI values,
        // restrictions, time board, then CarPoolProblem options. The snapshot itself is not
        // changed, so restore() can be called any number of times to return to the same state.
        GuiCarPool.timeWindow = window;
        GuiCarPool.minDriveCount = minDriveCount;
        GuiCarPool.maxDriveCount = maxDriveCount;
        
        RestrictionEqualDriver.isActive = restrEqualDriver;
        RestrictionEqualDriver.setViolationValue(valueEqualDriver);
        RestrictionNoFullHouse.isActive = restrNoFullHouse;
        RestrictionNoFullHouse.setViolationValue(valueNoFullHouse);
        RestrictionNoNewCar.isActive = restrNoNewCar;
        RestrictionNoNewCar.setViolationValue(valueNoNewCar);
        RestrictionNotAlone.isActive = restrNotAlone;
        RestrictionNotAlone.setViolationValue(valueNotAlone);
        RestrictionPrefDriveDay.isActive = restrPrefDriveDay;
        RestrictionPrefDriveDay.setViolationValue(valuePrefDriveDay);
        RestrictionPrefStrongNegative.isActive = restrPrefStrongNegative;
        RestrictionPrefStrongNegative.setViolationValue(valuePrefStrongNegative);
        RestrictionPrefStrongPositive.isActive = restrPrefStrongPositive;
        RestrictionPrefStrongPositive.setViolationValue(valuePrefStrongPositive);
        RestrictionPrefWeakPositive.isActive = restrPrefWeakPositive;
        RestrictionPrefWeakPositive.setViolationValue(valuePrefWeakPositive);
        RestrictionPrefWeakNegative.isActive = restrPrefWeakNegative;
        RestrictionPrefWeakNegative.setViolationValue(valuePrefWeakNegative);  

        TimeBoard._1B = _1B;
        TimeBoard._1E = _1E;
        TimeBoard._2B = _2B;
        TimeBoard._2E = _2E;
        TimeBoard._3B = _3B;
        TimeBoard._3E = _3E;
        TimeBoard._4B = _4B;
        TimeBoard._4E = _4E;
        TimeBoard._5B = _5B;
        TimeBoard._5E = _5E;
        TimeBoard._6B = _6B;
        TimeBoard._6E = _6E;
        TimeBoard._7B = _7B;
        TimeBoard._7E = _7E;
        TimeBoard._8B = _8B;
        TimeBoard._8E = _8E;
        TimeBoard._9B = _9B;
        TimeBoard._9E = _9E;
        TimeBoard._10B = _10B;
        TimeBoard._10E = _10E;   
        
        CarPoolProblem.noGuestsAlternTime =noGuestsAlternTime;
        CarPoolProblem.ignoreSchoolName =ignoreSchoolName;
        CarPoolProblem.optimation =optimation;
        CarPoolProblem.meetingPassengers = meetingPassengers;
        CarPoolProblem.optTime = optTime;
    }
}
