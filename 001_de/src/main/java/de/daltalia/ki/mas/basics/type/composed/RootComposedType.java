package de.daltalia.ki.mas.basics.type.composed;

import de.daltalia.ki.mas.basics.type.ISpecificType;

/**
 * The composed type all composed types inherit from; it has no attributes. A value of any composed
 * type fits where it is expected.
 */
public final class RootComposedType extends AbstractSpecificComposedType {

	private static final RootComposedType _instance = new RootComposedType();

	private RootComposedType() {
	}

	public static RootComposedType getInstance() {
		return _instance;
	}

	public String getName() {
		return "Composed";
	}

	/**
	 * Every composed type counts as a descendant, so any composed value fits where the root type
	 * is expected.
	 */
	public boolean isMoreSpecific(ISpecificType type) {
		return type instanceof ISpecificComposedType;
	}

	/**
	 * The root has no father.
	 *
	 * @throws UnsupportedOperationException always
	 */
	public void setFather(ISpecificComposedType father) {
		throw new UnsupportedOperationException("The root composed type has no father");
	}
}
