/*
 * Function types built by GenericFunctionType, each holding an output type and an ordered,
 * unmodifiable copy of the input types. isMoreSpecific checks fit with the output compared in the
 * same direction and the inputs in the reverse direction. The constant check accepts function
 * declarations with a fitting output, and createArgumentObject compiles such a declaration into a
 * parametric function. equals and hashCode compare the output and the input list.
 */
package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The type of functions with an output type and input types. A function type fits where another
 * is expected if it has as many inputs, its output fits the expected output and each expected
 * input fits its input. Constants are function declarations (ISpecificFunctionDeclaration) whose
 * output fits; the value of such a constant is the parametric function compiled from the
 * declaration. Created by {@link GenericFunctionType}.
 */
public final class SpecificFunctionType extends AbstractSpecificType implements ISpecificFunctionType {

	private final ISpecificType _outputType;

	private final List _inputTypes;

	/**
	 * Copies the input list and wraps it unmodifiable, so later changes to the caller's list
	 * cannot alter the type.
	 */
	SpecificFunctionType(ISpecificType outputType, List inputTypes) {
		_outputType = outputType;
		_inputTypes = Collections.unmodifiableList(new ArrayList(inputTypes));
	}

	public ISpecificType getSpecificOutputType() {
		return _outputType;
	}

	public Iterator getSpecificInputTypes() {
		return _inputTypes.iterator();
	}

	public int getSpecificInputTypeCount() {
		return _inputTypes.size();
	}

	public ISpecificType getSpecificInputTypeAt(int index) {
		return (ISpecificType) _inputTypes.get(index);
	}

	/**
	 * E.g. "Function<Boolean(Double)>".
	 */
	public String getName() {
		// E.g. output Boolean with inputs Double and Integer gives "Function<Boolean(Double,
		// Integer)>"; no inputs gives "Function<Boolean()>".
		final StringBuffer buffer = new StringBuffer("Function<");
		buffer.append(getSpecificOutputType().getName()).append('(');
		for (int i = 0; i < getSpecificInputTypeCount(); i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			buffer.append(getSpecificInputTypeAt(i).getName());
		}
		return buffer.append(")>").toString();
	}

	public boolean isMoreSpecific(ISpecificType type) {
		if (!(type instanceof ISpecificFunctionType)) {
			return false;
		}
		final ISpecificFunctionType functionType = (ISpecificFunctionType) type;
		// Counts must match and this output must accept the other output: Function<Double(...)>
		// accepts one giving Integer, since Double accepts Integer.
		if (functionType.getSpecificInputTypeCount() != getSpecificInputTypeCount()
				|| !getSpecificOutputType().isMoreSpecific(functionType.getSpecificOutputType())) {
			return false;
		}
		for (int i = 0; i < getSpecificInputTypeCount(); i++) {
			// The direction is reversed for inputs: each input of the other function must accept
			// this function's input, so a function taking Double fits where one taking Integer is
			// expected.
			if (!functionType.getSpecificInputTypeAt(i).isMoreSpecific(getSpecificInputTypeAt(i))) {
				return false;
			}
		}
		return true;
	}

	public boolean isArgumentDeclarationValueOk(Object value) {
		if (value == null) {
			return true;
		}
		if (!(value instanceof ISpecificFunctionDeclaration)) {
			return false;
		}
		final ISpecificType outputType = ((ISpecificFunctionDeclaration) value).getSpecificOutputType();
		// A declaration whose output type is still null passes; otherwise its output must fit this
		// output.
		return outputType == null || getSpecificOutputType().isMoreSpecific(outputType);
	}

	public Object createArgumentObject(Object argumentDeclarationObject, ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		// Null is allowed as a constant but cannot be compiled, so compiling fails here with a
		// ModelCompilingException naming the type.
		if (argumentDeclarationObject == null) {
			throw new ModelCompilingException("No function given for an argument of type " + getName());
		}
		return ((ISpecificFunctionDeclaration) argumentDeclarationObject).createParametricFunction(createFunctionArgs);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof SpecificFunctionType)) {
			return false;
		}
		final SpecificFunctionType other = (SpecificFunctionType) obj;
		return getSpecificOutputType().equals(other.getSpecificOutputType()) && _inputTypes.equals(other._inputTypes);
	}

	public int hashCode() {
		return getSpecificOutputType().hashCode() * 31 + _inputTypes.hashCode();
	}
}
