package de.daltalia.ki.mas.basics.type;

/**
 * The type of lists of values of an element type. A list is also a set, so it fits where a set is
 * expected; where a list is expected only lists fit. Created by
 * {@link GenericListType#createSpecificListType(ISpecificType)}.
 */
public final class SpecificListType extends SpecificIteratorType {

	SpecificListType(ISpecificType listSpecificType) {
		super(listSpecificType);
	}

	public String getName() {
		return "List<" + getIteratorSpecificType().getName() + ">";
	}

	public boolean isMoreSpecific(ISpecificType type) {
		// Requires a list; a set never fits where a list is expected.
		return type instanceof SpecificListType && super.isMoreSpecific(type);
	}
}
