/*
 * Holds one running double that subclasses read and overwrite through getValue and setValue, and
 * reports it boxed as the aggregate result; the add step of the aggregate contract is left to
 * subclasses.
 */
package de.daltalia.ki.util.functions;

public abstract class AbstractDoubleAggregateFunction implements IAggregateFunction
{
	private double helper = 0;
	
	//**************************************************************************
	// CONSTRUCTORS
	//**************************************************************************
	
	public AbstractDoubleAggregateFunction()
	{
	}
	
	public AbstractDoubleAggregateFunction(double startValue)
	{
		helper = startValue;
	}
	
	public AbstractDoubleAggregateFunction(Double startValue)
	{
		// Unboxes the start value, so a null Double throws NullPointerException here.
		this(startValue.doubleValue());
	}

	//**************************************************************************
	// IAggregateFunction IMPLEMENTATION
	//**************************************************************************

	public Object getResult()
	{
		return new Double(helper);
	}
	
	public double getValue()
	{
		return helper;
	}
	
	public void setValue(double newValue)
	{
		helper = newValue;
	}
}
