/*
 * One analysis item: a named declaration holding the function call whose value gets recorded. The
 * holder is created with the item and kept for its whole life; copying transfers only its inner
 * call, and removal removes the call before the item.
 */
package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The implementation of {@link IAnalysisItemDeclaration}.
 */
final class AnalysisItemDeclaration extends AbstractDocumentableDeclaration implements IAnalysisItemDeclaration {

	/**
	 * Created with a null specific type; being final, copyInto must fill the copy's own holder
	 * instead of replacing it.
	 */
	private final IFunctionCallDeclaration _valueFunctionCallDeclaration = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration((ISpecificType) null);

	AnalysisItemDeclaration() {
		super("Item");
	}

	public IFunctionCallDeclaration getValueFunctionCallDeclaration() {
		return _valueFunctionCallDeclaration;
	}

	protected ICopyable createInstance(Map objectMapping) {
		return new AnalysisItemDeclaration();
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		// An item without an inner call copies as null, so the copy stays empty and CSVAnalysis
		// writes an empty cell for it.
		final IFunctionCallInternDeclaration value = _valueFunctionCallDeclaration.getFunctionCallInternDeclaration();
		((IAnalysisItemDeclaration) intoObject).getValueFunctionCallDeclaration().setFunctionCallInternDeclaration(value == null ? null : (IFunctionCallInternDeclaration) value.copy(objectMapping));
	}

	public void remove() {
		if (!canBeRemoved()) { return; }
		_valueFunctionCallDeclaration.remove();
		super.remove();
	}
}
