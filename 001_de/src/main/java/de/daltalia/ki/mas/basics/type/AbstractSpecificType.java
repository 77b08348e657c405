package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.name.AbstractNamed;
import de.daltalia.ki.util.name.INamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of specific types. By default a type accepts only values of itself, any constant, no
 * constant as default, and values are their constants.
 */
public abstract class AbstractSpecificType extends AbstractNamed implements ISpecificType {

	/**
	 * By default a type fits only itself, as judged by equals.
	 */
	public boolean isMoreSpecific(ISpecificType type) {
		return equals(type);
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		return true;
	}

	public Object getArgumentDeclarationDefaultValue() {
		return null;
	}

	public Object createArgumentObject(Object argumentDeclarationObject, ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		return argumentDeclarationObject;
	}

	/**
	 * A null mapping or an unmapped object gives the object itself. A key mapped to null gives
	 * null.
	 */
	public Object copyArgumentDeclarationObject(Object argumentDeclarationObject, Map objectMapping) {
		if (objectMapping != null && argumentDeclarationObject != null && objectMapping.containsKey(argumentDeclarationObject)) {
			return objectMapping.get(argumentDeclarationObject);
		}
		return argumentDeclarationObject;
	}

	public void appendNameForArgumentDeclarationObject(StringBuffer buffer, Object argumentDeclarationObject, int depth, int maxDepth) {
		appendName(buffer, argumentDeclarationObject, depth, maxDepth);
	}

	public void appendNameForArgumentObject(StringBuffer buffer, Object argumentObject, int depth, int maxDepth) {
		appendName(buffer, argumentObject, depth, maxDepth);
	}

	/**
	 * Named objects by name, collections as "[a, b]", iterators (which would be used up) as
	 * "[...]", the rest by toString. Below maxDepth only "..." is appended.
	 */
	protected static void appendName(StringBuffer buffer, Object object, int depth, int maxDepth) {
		// Depth is checked first, so past maxDepth even null prints as "...".
		if (depth > maxDepth) {
			buffer.append("...");
		} else if (object == null) {
			buffer.append("null");
		} else if (object instanceof INamed) {
			((INamed) object).appendName(buffer, depth, maxDepth);
		} else if (object instanceof Iterator) {
			// Walking an iterator would use it up for its owner, so only a placeholder is printed.
			buffer.append("[...]");
		} else if (object instanceof Collection) {
			final Iterator it = ((Collection) object).iterator();
			buffer.append('[');
			while (it.hasNext()) {
				// Elements go one level deeper. With depth 0 and maxDepth 0, the list [a, b]
				// prints "[..., ...]". An empty collection prints "[]".
				appendName(buffer, it.next(), depth + 1, maxDepth);
				if (it.hasNext()) {
					buffer.append(", ");
				}
			}
			buffer.append(']');
		} else {
			buffer.append(object);
		}
	}
}
