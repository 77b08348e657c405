/*
 * Pairs an offering object with a numeric value that cannot be reassigned. The one-argument
 * constructor sets the value to 0.0.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.entity.object.IObject;

public class Offer {

	private final IObject _offerer;
	private final Double _value;

	public Offer(final IObject offerer, final Double value){
		_offerer = offerer;
		_value = value;
	}

	public Offer(final IObject offeringHead){
		this(offeringHead, new Double(0.0));
	}

	public IObject getOfferer(){
		return _offerer;
	}

	public Double getValue(){
		return _value;
	}
}
