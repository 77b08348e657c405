/*
 * Holds a mutable, serializable text label for a role. The no-argument constructor builds a
 * numbered placeholder, and copies get their own String.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.util.Info6Assert;

import java.io.Serializable;

public class Role implements Serializable {

	private String _role;
	private String _id;

	public Role() {
		// Gives untitled role_0 on the first call, then _1, and so on.
		this("untitled role" + TypeValueNumberer.getNumber(Role.class));
	}

	public Role(String role) {
		_role = role;
	}

	public Role(Role role) {
		this(new String(role.getValue()));
	}

	public String getValue() {
		return _role;
	}

	public void setValue(String value) {
		// Only this setter rejects null; the constructors store whatever they are given.
		Info6Assert.assertNotNull(value);
		_role = value;
	}

	public String toString(){
		return getValue();
	}

	public Role copy() {
		return new Role(new String(getValue()));
	}

	/**
	 * equals comes from Object, so only this instance equals the default role.
	 */
	private final static Role DEFAULT_ROLE = new Role("AnyRole");

	public static Role getDefaultRole() {
		return DEFAULT_ROLE;
	}
}
