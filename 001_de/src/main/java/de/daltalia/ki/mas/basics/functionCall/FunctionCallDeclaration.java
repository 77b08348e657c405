package de.daltalia.ki.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.name.AbstractNamed;

/**
 * Default {@link IFunctionCallDeclaration}.
 */
public class FunctionCallDeclaration extends AbstractNamed implements IFunctionCallDeclaration {

	private IFunctionCallInternDeclaration _functionCallInternDeclaration;

	private ISpecificType _mostGeneralOutputType;

	public FunctionCallDeclaration(final ISpecificType mostGeneralOutputType) {
		_mostGeneralOutputType = mostGeneralOutputType;
	}

	public String getName() {
		return _functionCallInternDeclaration == null ? "" : _functionCallInternDeclaration.getName();
	}

	public IFunctionCallInternDeclaration getFunctionCallInternDeclaration() {
		return _functionCallInternDeclaration;
	}

	/**
	 * Sets the root of the call tree; a root has no parent.
	 */
	public void setFunctionCallInternDeclaration(final IFunctionCallInternDeclaration functionCallInternDeclaration) {
		_functionCallInternDeclaration = functionCallInternDeclaration;
		if (functionCallInternDeclaration != null) {
			functionCallInternDeclaration.setParent(null);
			if (_mostGeneralOutputType == null) {
				_mostGeneralOutputType = functionCallInternDeclaration.getSpecificOutputType();
			}
		}
	}

	public ISpecificType getMostGeneralOutputType() {
		return _mostGeneralOutputType;
	}

	public void setMostGeneralOutputType(final ISpecificType outputType) {
		_mostGeneralOutputType = outputType;
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		if (_functionCallInternDeclaration == null) {
			throw new ModelCompilingException("Empty function call");
		}
		return _functionCallInternDeclaration.createFunction(createFunctionArgs);
	}

	public boolean isConstant(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		return _functionCallInternDeclaration != null && _functionCallInternDeclaration.isConstant(createFunctionArgs);
	}

	public boolean isReadOnly(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		return _functionCallInternDeclaration == null || _functionCallInternDeclaration.isReadOnly(createFunctionArgs);
	}

	public void remove() {
		if (_functionCallInternDeclaration != null) {
			_functionCallInternDeclaration.remove();
			_functionCallInternDeclaration = null;
		}
	}
}
