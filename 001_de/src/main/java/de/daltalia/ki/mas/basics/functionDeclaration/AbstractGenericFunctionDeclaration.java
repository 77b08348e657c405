package de.daltalia.ki.mas.basics.functionDeclaration;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.util.name.AbstractNamed;

import java.util.Iterator;

/**
 * Common base of the generic function declarations: name, most general output type,
 * documentation and the matching of output types.
 */
public abstract class AbstractGenericFunctionDeclaration extends AbstractNamed implements IGenericFunctionDeclaration {

	/**
	 * Returned by getName, so lookups in a declaration list match against it, ignoring case.
	 */
	private final String _name;

	private final ISpecificType _mostGeneralOutputType;

	private String _documentation = "";

	private boolean _expertFunctionDeclaration = false;

	protected AbstractGenericFunctionDeclaration(final String name, final ISpecificType mostGeneralOutputType) {
		_name = name;
		_mostGeneralOutputType = mostGeneralOutputType;
	}

	public String getName() {
		return _name;
	}

	public ISpecificType getMostGeneralOutputType() {
		return _mostGeneralOutputType;
	}

	public String getDocumentation() {
		return _documentation;
	}

	public void setDocumentation(final String documentation) {
		_documentation = documentation;
	}

	public boolean isExpertFunctionDeclaration() {
		return _expertFunctionDeclaration;
	}

	public void setExpertFunctionDeclaration(final boolean expertFunctionDeclaration) {
		_expertFunctionDeclaration = expertFunctionDeclaration;
	}

	/**
	 * True if the output type is equal to the most general output type, or if
	 * mostGeneral.isMoreSpecific(outputType) holds.
	 */
	public boolean canCreateFunctionDeclarationWith(final ISpecificType outputType) {
		return fits(_mostGeneralOutputType, outputType);
	}

	/**
	 * Creates the declaration for the input types and keeps it only if its output fits the
	 * requested output type.
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(final ISpecificType outputType, final Iterator inputTypes) {
		// The input types decide the specific form first; the output type only filters the result
		// afterwards.
		final ISpecificFunctionDeclaration specificFunctionDeclaration = createFunctionDeclaration(inputTypes);
		if (specificFunctionDeclaration == null) {
			return null;
		}
		// A null output type accepts any specific form.
		if (outputType != null && !fits(outputType, specificFunctionDeclaration.getSpecificOutputType())) {
			return null;
		}
		return specificFunctionDeclaration;
	}

	/**
	 * @return the next type of the iterator, or null if there is none
	 */
	protected ISpecificType getNextSpecificType(final Iterator inputTypes) {
		// An iterator with fewer types than inputs yields null for the missing ones, instead of
		// throwing.
		if (!inputTypes.hasNext()) {
			return null;
		}
		return (ISpecificType) inputTypes.next();
	}

	/**
	 * @return true if a value of type actual may stand where expected is expected
	 */
	public static boolean fits(final ISpecificType expected, final ISpecificType actual) {
		// Two nulls fit each other; null and a non-null type never fit.
		if (expected == null || actual == null) {
			return expected == actual;
		}
		return expected.equals(actual) || expected.isMoreSpecific(actual);
	}
}
