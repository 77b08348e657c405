/*
 * Holds a typed model constant. Its type checks the value on construction and on each change,
 * builds its name, copies it and turns it into the run-time value of the Argument it compiles
 * into. Equality and hashing compare the type and the constant structurally.
 */
package de.daltalia.ki.mas.basics.type.argument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import java.util.Map;

/**
 * Default {@link IArgumentDeclaration}; its name is the text of its constant.
 */
public class ArgumentDeclaration extends AbstractDeclaration implements IArgumentDeclaration {

	private ISpecificType _specificType;

	private Object _object;

	/**
	 * For copies only.
	 */
	public ArgumentDeclaration() {
	}

	/**
	 * @throws IllegalArgumentException if the object is no constant of the type
	 */
	public ArgumentDeclaration(ISpecificType specificType, Object object) {
		// The type must be set first, because checkObject asks getSpecificType whether the object
		// fits.
		_specificType = specificType;
		checkObject(object);
		_object = object;
	}

	private void checkObject(Object object) {
		if (!getSpecificType().isArgumentDeclarationValueOk(object)) {
			throw new IllegalArgumentException("'" + object + "' is no constant of type " + getSpecificType().getName());
		}
	}

	public ISpecificType getSpecificType() {
		return _specificType;
	}

	public Object getObject() {
		return _object;
	}

	public void setObject(Object object) {
		// The check runs before the assignment, so a rejected value leaves the old constant in
		// place and fires no event.
		checkObject(object);
		// This is an identity test: an equal but distinct object is stored and fires a change,
		// while passing the same object fires nothing.
		if (object != _object) {
			_object = object;
			fireStateChanged();
		}
	}

	public IArgument createArgument(ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		// The type may change the constant on the way, e.g. a composed type copies its value so
		// that a run never alters the model's constant.
		return new Argument(this, getSpecificType().createArgumentObject(getObject(), createFunctionArgs));
	}

	public String getName() {
		final StringBuffer buffer = new StringBuffer();
		getSpecificType().appendNameForArgumentDeclarationObject(buffer, getObject(), 0, 3);
		return buffer.toString();
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		final ArgumentDeclaration into = (ArgumentDeclaration) intoObject;
		// The fields are set directly and skip checkObject, since the copied value comes from the
		// type itself.
		into._specificType = getSpecificType();
		// The mapping lets the type reuse objects already copied, so values shared in the source
		// stay shared in the copy.
		into._object = getSpecificType().copyArgumentDeclarationObject(getObject(), objectMapping);
	}

	public boolean isomorphicEquals(IIsomorphicHashable anObject) {
		if (anObject == this) {
			return true;
		}
		if (!(anObject instanceof ArgumentDeclaration)) {
			return false;
		}
		final ArgumentDeclaration other = (ArgumentDeclaration) anObject;
		if (!getSpecificType().equals(other.getSpecificType())) {
			return false;
		}
		// The isomorphic comparison is used only if both constants support it; otherwise plain
		// equality decides.
		if (getObject() instanceof IIsomorphicHashable && other.getObject() instanceof IIsomorphicHashable) {
			return ((IIsomorphicHashable) getObject()).isomorphicEquals((IIsomorphicHashable) other.getObject());
		}
		return Utils.equals(getObject(), other.getObject());
	}

	public int isomorphicHashCode() {
		final Object object = getObject();
		final int objectHashCode = object == null ? 0
			: object instanceof IIsomorphicHashable ? ((IIsomorphicHashable) object).isomorphicHashCode() : object.hashCode();
		// E.g. a type hash of 7 and an object hash of 5 give 7 * 31 + 5 = 222; a null constant
		// adds 0.
		return getSpecificType().hashCode() * 31 + objectHashCode;
	}
}
