/*
 * Holds a simulation declaration: a reference to its situation, its end functions and its analysis
 * list. It creates runs and copies itself. Setting the situation fires a property change and then
 * a state change. A copy shares the situation and the analysis declarations with the original but
 * rebuilds every end function.
 */
package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Iterator;
import java.util.Map;

/**
 * The implementation of {@link ISimulationDeclaration}. The situation is referred to, not owned.
 */
final class SimulationDeclaration extends AbstractDocumentableDeclaration implements ISimulationDeclaration {

	private ISituationDeclaration _situationDeclaration;

	private final EndFunctionDeclarationListAndFactory _endFunctionDeclarationListAndFactory = new EndFunctionDeclarationListAndFactory();

	private final DefaultDeclarationList _analysisDeclarationList = new DefaultDeclarationList();

	SimulationDeclaration(ISituationDeclaration situationDeclaration) {
		super("Simulation");
		_situationDeclaration = situationDeclaration;
	}

	public ISituationDeclaration getSituationDeclaration() {
		return _situationDeclaration;
	}

	public void setSituationDeclaration(ISituationDeclaration situationDeclaration) {
		// The old value is kept so that listeners of the property change receive both the old and
		// the new situation.
		final ISituationDeclaration old = _situationDeclaration;
		_situationDeclaration = situationDeclaration;
		firePropertyChange("situationDeclaration", old, situationDeclaration);
		fireStateChanged();
	}

	public EndFunctionDeclarationListAndFactory getEndFunctionDeclarationListAndFactory() {
		return _endFunctionDeclarationListAndFactory;
	}

	public IDeclarationList getAnalysisDeclarationList() {
		return _analysisDeclarationList;
	}

	public ISimulation createSimulation() throws ModelCompilingException {
		return new Simulation(this);
	}

	/**
	 * The copy refers to the same situation declaration, not a copy of it, since the situation is
	 * referred to and not owned.
	 */
	protected ICopyable createInstance(Map objectMapping) {
		return new SimulationDeclaration(_situationDeclaration);
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		final SimulationDeclaration into = (SimulationDeclaration) intoObject;
		for (Iterator it = _endFunctionDeclarationListAndFactory.getDeclarationList().iterator(); it.hasNext();) {
			final IFunctionCallDeclaration endFunction = (IFunctionCallDeclaration) it.next();
			// Each end function is rebuilt with the same output type. Its inner call is copied
			// through objectMapping when present; otherwise the copy stays empty, so the number
			// and order of end functions match the original.
			final IFunctionCallDeclaration endFunctionCopy = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(endFunction.getMostGeneralOutputType());
			if (endFunction.getFunctionCallInternDeclaration() != null) {
				endFunctionCopy.setFunctionCallInternDeclaration((IFunctionCallInternDeclaration) endFunction.getFunctionCallInternDeclaration().copy(objectMapping));
			}
			into._endFunctionDeclarationListAndFactory.getDeclarationList().add(endFunctionCopy);
		}
		// Analysis declarations are added by reference, so the original and the copy share them.
		into._analysisDeclarationList.addAll(_analysisDeclarationList);
	}
}
