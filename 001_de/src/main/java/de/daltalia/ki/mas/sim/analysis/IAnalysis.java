package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.situation.ISituation;

import java.io.IOException;

/**
 * One run of an analysis: it is started with the situation at time 0, records after the steps its
 * declaration asks for and is finished with the run.
 */
public interface IAnalysis {

	public IAnalysisDeclaration getAnalysisDeclaration();

	/**
	 * Called once before the first record; the CSV recorder opens its file and writes the header
	 * here.
	 */
	public void start(ISituation situation) throws IOException;

	/**
	 * Records the values of the items if the time of the situation is one to record.
	 */
	public void record(ISituation situation) throws IOException, SimulationRuntimeException;

	/**
	 * Ends the run; the CSV recorder closes its file and marks it finished.
	 */
	public void finish() throws IOException;
}
