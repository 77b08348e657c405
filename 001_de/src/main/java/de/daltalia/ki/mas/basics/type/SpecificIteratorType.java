package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The type of sets of values of an element type, which functions give as iterators. Sets and lists
 * of a more specific element type fit where a set is expected. Constants are java.util.Lists.
 * Created by {@link GenericIteratorType#createSpecificIteratorType(ISpecificType)}.
 */
public class SpecificIteratorType extends AbstractSpecificType {

	private final ISpecificType _iteratorSpecificType;

	SpecificIteratorType(ISpecificType iteratorSpecificType) {
		_iteratorSpecificType = iteratorSpecificType;
	}

	/**
	 * @return the element type
	 */
	public ISpecificType getIteratorSpecificType() {
		return _iteratorSpecificType;
	}

	public String getName() {
		return "Set<" + getIteratorSpecificType().getName() + ">";
	}

	public boolean isMoreSpecific(ISpecificType type) {
		// A list type is a SpecificIteratorType, so List<X> passes this check where a set is
		// expected.
		return type instanceof SpecificIteratorType
			&& getIteratorSpecificType().isMoreSpecific(((SpecificIteratorType) type).getIteratorSpecificType());
	}

	/**
	 * Null or a list whose elements are constants of the element type.
	 */
	public boolean isArgumentDeclarationValueOk(Object value) {
		if (value == null) {
			return true;
		}
		if (!(value instanceof List)) {
			return false;
		}
		for (Iterator it = ((List) value).iterator(); it.hasNext();) {
			// Each element is checked against the element type; one bad element rejects the whole
			// list, and an empty list passes.
			if (!getIteratorSpecificType().isArgumentDeclarationValueOk(it.next())) {
				return false;
			}
		}
		return true;
	}

	public Object getArgumentDeclarationDefaultValue() {
		// A fresh list each time, so declarations never share a constant.
		return new ArrayList();
	}

	/**
	 * A run works on its own copy, so the constant of the model stays as it is.
	 */
	public Object createArgumentObject(Object argumentDeclarationObject, ICreateFunctionArgs createFunctionArgs) {
		// A null constant gives an empty set at run time, not null.
		return argumentDeclarationObject == null ? new ArrayList() : new ArrayList((List) argumentDeclarationObject);
	}

	/**
	 * A new list of the (mapped) elements.
	 */
	public Object copyArgumentDeclarationObject(Object argumentDeclarationObject, Map objectMapping) {
		if (argumentDeclarationObject == null) {
			return null;
		}
		final List list = (List) argumentDeclarationObject;
		final List copy = new ArrayList(list.size());
		for (Iterator it = list.iterator(); it.hasNext();) {
			// Elements are copied through the element type, so declarations already copied are
			// replaced by their copies.
			copy.add(getIteratorSpecificType().copyArgumentDeclarationObject(it.next(), objectMapping));
		}
		return copy;
	}

	public boolean equals(Object obj) {
		// Comparing classes keeps Set<X> and List<X> unequal despite the shared element type.
		return obj != null && obj.getClass() == getClass()
			&& getIteratorSpecificType().equals(((SpecificIteratorType) obj).getIteratorSpecificType());
	}

	public int hashCode() {
		// Including the class hash separates a set type from the list type of the same element
		// type.
		return getClass().hashCode() * 31 + getIteratorSpecificType().hashCode();
	}
}
