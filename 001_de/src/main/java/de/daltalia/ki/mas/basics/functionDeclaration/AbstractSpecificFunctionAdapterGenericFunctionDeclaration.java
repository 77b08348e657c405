package de.daltalia.ki.mas.basics.functionDeclaration;

/**
 * Base of the specific forms that a generic function declaration creates: the name is the generic
 * declaration's, the input count is fixed.
 */
public abstract class AbstractSpecificFunctionAdapterGenericFunctionDeclaration extends AbstractSpecificFunctionDeclaration {

	/**
	 * Name and documentation are read from this declaration, so the forms it creates share them.
	 */
	private final IGenericFunctionDeclaration _genericFunctionDeclaration;

	/**
	 * Fixed per specific form, so one generic declaration can yield forms with different input
	 * counts.
	 */
	private final int _inputTypeCount;

	public AbstractSpecificFunctionAdapterGenericFunctionDeclaration(final IGenericFunctionDeclaration genericFunctionDeclaration,
			final int inputTypeCount) {
		_genericFunctionDeclaration = genericFunctionDeclaration;
		_inputTypeCount = inputTypeCount;
	}

	public String getName() {
		return _genericFunctionDeclaration.getName();
	}

	public String getDocumentation() {
		return _genericFunctionDeclaration.getDocumentation();
	}

	public int getSpecificInputTypeCount() {
		return _inputTypeCount;
	}

	public IGenericFunctionDeclaration getGenericFunctionDeclaration() {
		return _genericFunctionDeclaration;
	}
}
