/*
 * Writes one run of an analysis into a CSV file. start must come first: it picks the file, creates
 * missing directories, compiles each item's function with the world as current object and writes
 * the header. record then appends a line for each selected tick, and finish closes the writer.
 * Starting and finishing are reported to CSVAnalysisSaveAllFinished.
 */
package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;
import de.daltalia.ki.mas.sim.situation.ISituation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One run of an analysis recorded into a CSV file (UTF-8).
 */
final class CSVAnalysis implements IAnalysis {

	private final IAnalysisDeclaration _analysisDeclaration;

	private final CSVAnalysisTypeDeclaration _csvAnalysisTypeDeclaration;

	/**
	 * One entry per item in declaration order, null for an item without a call, so the columns
	 * stay in line with the header.
	 */
	private final List _itemFunctions = new ArrayList();

	private File _file;

	private PrintWriter _writer;

	CSVAnalysis(IAnalysisDeclaration analysisDeclaration, CSVAnalysisTypeDeclaration csvAnalysisTypeDeclaration) {
		_analysisDeclaration = analysisDeclaration;
		_csvAnalysisTypeDeclaration = csvAnalysisTypeDeclaration;
	}

	public IAnalysisDeclaration getAnalysisDeclaration() {
		return _analysisDeclaration;
	}

	/**
	 * @return the file written to, once started
	 */
	File getFile() {
		return _file;
	}

	public void start(ISituation situation) throws IOException {
		final String fileString = _csvAnalysisTypeDeclaration.getFileString();
		// A null or empty file string falls back to the analysis name plus ".csv", relative to the
		// working directory.
		_file = new File(fileString == null || fileString.length() == 0 ? _analysisDeclaration.getName() + ".csv" : fileString);
		// The absolute form gives even a bare file name a parent directory to check.
		final File directory = _file.getAbsoluteFile().getParentFile();
		if (directory != null && !directory.exists()) {
			CSVAnalysisSaveAllFinished.createDirectories(directory);
		}
		final SimulationFunctionArgs simulationFunctionArgs = situation.getSimulationFunctionArgs();
		simulationFunctionArgs.setObject(situation.getWorld());
		final StringBuffer header = new StringBuffer(_csvAnalysisTypeDeclaration.getTimeColumnName());
		for (Iterator it = _analysisDeclaration.getAnalysisItemDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			final IAnalysisItemDeclaration item = (IAnalysisItemDeclaration) it.next();
			final IFunctionCallDeclaration value = item.getValueFunctionCallDeclaration();
			try {
				// Items without an inner call get a null entry instead of a compiled function.
				_itemFunctions.add(value.getFunctionCallInternDeclaration() == null ? null : value.createFunction(simulationFunctionArgs));
			} catch (ModelCompilingException exception) {
				throw new IOException("The item '" + item.getName() + "' of the analysis '" + _analysisDeclaration.getName() + "' does not compile.", exception);
			}
			header.append(_csvAnalysisTypeDeclaration.getSeparatorString()).append(item.getName());
		}
		// The file is opened only after every item has compiled.
		_writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(_file), "UTF-8"));
		_writer.println(header);
		CSVAnalysisSaveAllFinished.started(_file);
	}

	public void record(ISituation situation) throws IOException, SimulationRuntimeException {
		final int time = situation.getTimeDurationInTicks();
		// A step below 1 counts as 1, which keeps the modulo below from dividing by zero.
		final int deltaTicks = Math.max(1, _analysisDeclaration.getDeltaTicks());
		// Example with start 10 and step 5: ticks before 10 and tick 12 (remainder 2) are skipped,
		// tick 15 (remainder 0) is written.
		if (time < _analysisDeclaration.getStartTick() || (time - _analysisDeclaration.getStartTick()) % deltaTicks != 0) {
			return;
		}
		final SimulationFunctionArgs simulationFunctionArgs = situation.getSimulationFunctionArgs();
		simulationFunctionArgs.setObject(situation.getWorld());
		final StringBuffer line = new StringBuffer(String.valueOf(time));
		for (Iterator it = _itemFunctions.iterator(); it.hasNext();) {
			final IFunction function = (IFunction) it.next();
			line.append(_csvAnalysisTypeDeclaration.getSeparatorString());
			// For a null function only the separator is written, leaving an empty cell.
			if (function != null) {
				line.append(function.execute(simulationFunctionArgs));
			}
		}
		_writer.println(line);
		// PrintWriter does not throw on write failures; checkError is the only way they show up.
		if (_writer.checkError()) {
			throw new IOException("Could not write " + _file);
		}
	}

	public void finish() throws IOException {
		// Does nothing if never started or already finished, so a second call is harmless.
		if (_writer != null) {
			_writer.close();
			_writer = null;
			CSVAnalysisSaveAllFinished.finished(_file);
		}
	}
}
