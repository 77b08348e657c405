/*
 * Holds a mutable, serializable text label for a holon type. The no-argument constructor builds a
 * numbered placeholder name, and the copy constructor gives the copy its own String.
 */
package de.daltalia.ki.mas.holon.feature.types;

import java.io.Serializable;

public class HolonType implements Serializable {

	private String _type;

	public HolonType() {
		// Gives untitled holontype_0 on the first call, then _1, and so on.
		this("untitled holontype" + TypeValueNumberer.getNumber(HolonType.class));
	}

	public HolonType(String type) {
		_type = type;
	}

	public HolonType(HolonType type) {
		this(new String(type.getValue()));
	}

	public String getValue() {
		return _type;
	}

	public String toString(){
		return getValue();
	}

	public void setValue(String text) {
		_type = text;
	}

	public HolonType copy() {
		return new HolonType(this);
	}

	/**
	 * equals comes from Object, so only this instance equals the default.
	 */
	private static HolonType DEFAULT_TYPE = new HolonType("AnyType");

	public static HolonType getDefaultType() {
		return DEFAULT_TYPE;
	}
}
