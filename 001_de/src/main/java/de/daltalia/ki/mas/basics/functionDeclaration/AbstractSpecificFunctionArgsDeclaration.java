package de.daltalia.ki.mas.basics.functionDeclaration;

import de.daltalia.ki.mas.basics.type.ISpecificType;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of specific function declarations with a name, an output type and a list of input types
 * given at construction.
 */
public abstract class AbstractSpecificFunctionArgsDeclaration extends AbstractSpecificFunctionDeclaration {

	private final String _name;

	private final ISpecificType _outputType;

	/**
	 * A copy of the caller's list; index i holds the type of argument i.
	 */
	private final List _inputTypes;

	private final boolean _constant;

	/**
	 * Always true when _constant is true; see the constructor.
	 */
	private final boolean _readOnly;

	/**
	 * @param constant true if the function gives the same value for the same arguments and has no
	 *        side effects (it is then read only as well)
	 */
	public AbstractSpecificFunctionArgsDeclaration(final String name, final ISpecificType outputType, final List inputTypes, final boolean constant) {
		// The one-flag form treats a constant declaration as read only and any other as not read
		// only.
		this(name, outputType, inputTypes, constant, constant);
	}

	/**
	 * @param constant true if the function gives the same value for the same arguments and has no
	 *        side effects
	 * @param readOnly true if the function has no side effects
	 */
	public AbstractSpecificFunctionArgsDeclaration(final String name, final ISpecificType outputType, final List inputTypes, final boolean constant,
			final boolean readOnly) {
		_name = name;
		_outputType = outputType;
		_inputTypes = new ArrayList(inputTypes);
		_constant = constant;
		// Constant implies read only, even if readOnly is passed as false.
		_readOnly = readOnly || constant;
	}

	public String getName() {
		return _name;
	}

	public ISpecificType getSpecificOutputType() {
		return _outputType;
	}

	public int getSpecificInputTypeCount() {
		return _inputTypes.size();
	}

	public ISpecificType getSpecificInputTypeAt(final int index) {
		// An index outside 0..count-1 throws IndexOutOfBoundsException.
		return (ISpecificType) _inputTypes.get(index);
	}

	public boolean isConstantFunction() {
		return _constant;
	}

	public boolean isReadOnlyFunction() {
		return _readOnly;
	}
}
