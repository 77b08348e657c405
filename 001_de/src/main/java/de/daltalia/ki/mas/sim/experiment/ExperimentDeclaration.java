/*
 * Holds the settings of one experiment declaration: a list restricted to simulation declarations,
 * a run count, a configuration file name and a Void-typed function call declaration for the
 * simulation action. Each setter fires a property change and then a state change, but only when
 * the value actually differs. copyInto fills a fresh copy through those same setters and copies
 * the action's intern declaration with the shared object mapping. remove detaches the action
 * before the inherited removal.
 */
package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The implementation of {@link IExperimentDeclaration}.
 */
final class ExperimentDeclaration extends AbstractDocumentableDeclaration implements IExperimentDeclaration {

	/**
	 * Overriding accept makes this list's own check return true only for ISimulationDeclaration
	 * objects.
	 */
	private final DefaultDeclarationList _simulationDeclarationList = new DefaultDeclarationList() {
		public boolean accept(Object object) {
			return object instanceof ISimulationDeclaration;
		}
	};

	/**
	 * Defaults to 1; setRunCount does no range check, so zero or negative counts are stored as
	 * given.
	 */
	private int _runCount = 1;

	private String _configurationFileName = "";

	/**
	 * Built once per declaration with a Void result type; copyInto only swaps its intern
	 * declaration, so this holder object stays the same for the declaration's lifetime.
	 */
	private final IFunctionCallDeclaration _simulationActionFunctionCallDeclaration = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(VoidType.getInstance());

	ExperimentDeclaration() {
		super("Experiment");
	}

	public IDeclarationList getSimulationDeclarationList() {
		return _simulationDeclarationList;
	}

	public int getRunCount() {
		return _runCount;
	}

	public void setRunCount(int runCount) {
		// Setting the same count fires nothing, e.g. setRunCount(1) on a fresh declaration is
		// silent.
		if (runCount != _runCount) {
			final int old = _runCount;
			_runCount = runCount;
			firePropertyChange("runCount", Integer.valueOf(old), Integer.valueOf(runCount));
			fireStateChanged();
		}
	}

	public String getConfigurationFileName() {
		return _configurationFileName;
	}

	public void setConfigurationFileName(String configurationFileName) {
		// Names that Utils.equals reports as equal fire no events.
		if (!Utils.equals(configurationFileName, _configurationFileName)) {
			final String old = _configurationFileName;
			_configurationFileName = configurationFileName;
			firePropertyChange("configurationFileName", old, configurationFileName);
			fireStateChanged();
		}
	}

	public IFunctionCallDeclaration getSimulationActionFunctionCallDeclaration() {
		return _simulationActionFunctionCallDeclaration;
	}

	protected ICopyable createInstance(Map objectMapping) {
		return new ExperimentDeclaration();
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		final ExperimentDeclaration into = (ExperimentDeclaration) intoObject;
		// The source entries are put into the copy's list with addAll; the object mapping is not
		// passed along for them.
		into._simulationDeclarationList.addAll(_simulationDeclarationList);
		// Going through the setters means the copy fires change events wherever the source values
		// differ from its defaults.
		into.setRunCount(_runCount);
		into.setConfigurationFileName(_configurationFileName);
		final IFunctionCallInternDeclaration action = _simulationActionFunctionCallDeclaration.getFunctionCallInternDeclaration();
		// A missing intern declaration stays null in the copy; otherwise it is copied with the
		// same objectMapping given to copyInto.
		into._simulationActionFunctionCallDeclaration.setFunctionCallInternDeclaration(action == null ? null : (IFunctionCallInternDeclaration) action.copy(objectMapping));
	}

	public void remove() {
		// If canBeRemoved() is false, nothing is detached and the action declaration stays intact.
		if (!canBeRemoved()) { return; }
		_simulationActionFunctionCallDeclaration.remove();
		super.remove();
	}
}
