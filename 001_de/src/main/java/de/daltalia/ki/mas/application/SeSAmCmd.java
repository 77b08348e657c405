/*
 * Runs a simulation model from the command line and ends the process with status 0 on success or 2
 * on failure. start calls parseArguments, initialize, loadIniFilesAndModelFile and simulate in
 * that order, so the flags read from the arguments are set before initialize pushes them into
 * global compiler, assertion and logging settings. When not benchmarking, the experiment listener
 * moves the simulation and situation listener onto each new current simulation, and that listener
 * prints a dot every DOT_TICK_STEP ticks and timing figures every INFORMATION_TICK_STEP ticks.
 * When benchmarking, the experiment is run repeatedly and statistics over the run durations are
 * printed instead.
 */
package de.daltalia.ki.mas.application;

import de.daltalia.ki.mas.basics.action.debugging.FunctionActionDebuggingDeclarationFactory;
import de.daltalia.ki.mas.basics.functionDeclaration.FunctionDeclarationCompiler;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SeSAmVersion;
import de.daltalia.ki.mas.sim.experiment.ExperimentCurrentSimulationChangedEvent;
import de.daltalia.ki.mas.sim.experiment.ExperimentListener;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.SimulationEvent;
import de.daltalia.ki.mas.sim.simulation.SimulationListener;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishEvent;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishListener;
import de.daltalia.ki.mas.sim.situation.ISituation;
import de.daltalia.ki.mas.sim.situation.SituationEvent;
import de.daltalia.ki.mas.sim.situation.SituationListener;
import de.daltalia.ki.mas.xml.XMLIniFileException;
import de.daltalia.ki.mas.xml.XMLIniReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.VerySimpleFormatter;
import de.daltalia.ki.util.jarclassloader.JarClassLoader;
import de.daltalia.ki.util.math.DescriptiveStatistics;

import jargs.gnu.CmdLineParser;
import jargs.gnu.CmdLineParser.Option;
import jargs.gnu.CmdLineParser.OptionException;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.NumberFormat;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import junit.framework.Assert;

public class SeSAmCmd {

	/**
	 * Registered with the runner only when not benchmarking; it keeps the shared progress listener
	 * attached to whichever simulation is current.
	 */
	private class MyExperimentListener implements ExperimentListener {

		public void currentSimulationChanged(
				ExperimentCurrentSimulationChangedEvent event) {
			currentSimulationChanged(event.getOldSimulation(), event.getNewSimulation());
		}

		/**
		 * Detaches the progress listener from the old simulation and attaches it to the new one,
		 * so ticks are reported only for the current simulation. Both timing fields are reset even
		 * when the new simulation is null, so the overall and per-block timings start from the
		 * switch.
		 */
		public void currentSimulationChanged(ISimulation oldSimulation,
				ISimulation newSimulation) {
			if (oldSimulation != null) {
				oldSimulation.removeStartPauseFinishListener(_mySimAndSituationListener);
				oldSimulation.removeSimulationListener(_mySimAndSituationListener);
			}
			_currentSimStartTime = System.currentTimeMillis();
			_lastTimeStep = _currentSimStartTime;
			if (newSimulation != null) {
				System.out.println("\nCurrent Simulation is now '"
						+ newSimulation.getName() + "'.\n" + "One '.' are "
						+ DOT_TICK_STEP + " ticks.");
				newSimulation.addStartPauseFinishListener(_mySimAndSituationListener);
				newSimulation.addSimulationListener(_mySimAndSituationListener);
			}

		}

		public void finished(StartPauseFinishEvent event) {
		}

		public void paused(StartPauseFinishEvent event) {
		}

		public void started(StartPauseFinishEvent event) {
		}

	}

	/**
	 * Tracks progress through ticks and prints the timing reports; it shares _currentSimStartTime
	 * and _lastTimeStep with the experiment listener, which sets both.
	 */
	private class MySimAndSituationListener implements
			StartPauseFinishListener, SimulationListener, SituationListener {

		/**
		 * The situation this listener has last been added to, so a repeated start or reset does
		 * not register it a second time on the same situation.
		 */
		private ISituation _currSituation = null;

		/**
		 * Running sum of per-tick object counts since the last report; divided by
		 * INFORMATION_TICK_STEP to give the mean and then set back to zero.
		 */
		private double _totalAmountOfObjects = 0;

		/**
		 * Registers only when the situation differs from the one already recorded; the non-null
		 * assertion therefore applies only to a new situation.
		 */
		private void addSituationListener(ISituation situation) {
			if (!Utils.equals(_currSituation, situation)) {
				Assert.assertNotNull(situation);
				situation.addSituationListener(_mySimAndSituationListener);
				_currSituation = situation;
			}
		}

		/**
		 * An exception from the experiment is rethrown wrapped in a RuntimeException, and in that
		 * case the summary is not printed.
		 */
		public void finished(StartPauseFinishEvent event) {
			Throwable exceptionInExperiment = event.getException();
			if (exceptionInExperiment != null) {
				throw new RuntimeException(exceptionInExperiment);
			}
			int amountOfTicks = ((ISimulation) event.getSource()).getSituation().getTimeDurationInTicks();
            // Division binds before concatenation, so this is a whole-number count of milliseconds
            // per tick over the entire simulation; a run of 0 ticks reports 0.
            System.out.println("Length of Run " + amountOfTicks + "\n"
                    + "Milli seconds per Tick (overall): "
                    + (amountOfTicks == 0 ? 0 : (System.currentTimeMillis() - _currentSimStartTime)
                    / amountOfTicks));
		}

		/**
		 * Called once per tick; adds the world's object count to the running sum and reports at
		 * each multiple of INFORMATION_TICK_STEP. For example, if the counts sum to 50,000 over
		 * 1000 ticks and 2000 ms have passed, the mean is 50, with 2 ms per tick, 40 ms per object
		 * and 0.04 ms per tick and object.
		 */
		public void nextTimeStep(SituationEvent event) {
			_totalAmountOfObjects += event.getSituation().getWorld().getObjectCount(false, false);
			// With DOT_TICK_STEP at 10, ticks 10, 20, 30 and so on each print one dot.
			if (event.getTimeDurationInTicks() % DOT_TICK_STEP == 0) {
					System.out.print('.');
			}
			if (event.getTimeDurationInTicks() % INFORMATION_TICK_STEP == 0) {
				double meanObjectCount = _totalAmountOfObjects / INFORMATION_TICK_STEP;
				System.out.println("\nTime: " + event.getTimeDurationInTicks());
				long currentTime = System.currentTimeMillis();
				System.out.print("Last " + INFORMATION_TICK_STEP + " ticks took");
				appendElapsedTime(currentTime - _lastTimeStep, System.out);
				System.out.println("Mean Object count (of last "
						+ INFORMATION_TICK_STEP + " ticks): "
						+ NumberFormat.getInstance().format(meanObjectCount));
				// Measured from _lastTimeStep, which is set when the current simulation changes
				// and after each report, so it covers only the last block of ticks.
				double msecs = currentTime - _lastTimeStep;
				double msecsPerTick = msecs / INFORMATION_TICK_STEP;
				// A mean of zero objects gives 0 instead of a division by zero.
				double msecsPerObject = meanObjectCount == 0 ? 0
						: msecs / meanObjectCount;
				double msecsPerTickAndPerObject = meanObjectCount == 0 ? 0
						: msecsPerTick / meanObjectCount;
				System.out.print(NumberFormat.getInstance().format(
						msecsPerTick)
						+ "msec (per tick) ");
				System.out.print(NumberFormat.getInstance().format(
						msecsPerObject)
						+ "msec (per object) ");
				System.out.println(NumberFormat.getInstance().format(
								msecsPerTickAndPerObject)
								+ "msec (per tick and object).");
				// Starts the next block by resetting both the reference time and the object sum.
				_lastTimeStep = currentTime;
				_totalAmountOfObjects = 0;
			}
		}

		public void paused(StartPauseFinishEvent event) {
		}

		/**
		 * After a reset the simulation's situation is fetched again, so the listener is added if
		 * it is a different object from the recorded one.
		 */
		public void reseted(SimulationEvent event) {
			addSituationListener(event.getSimulation().getSituation());
		}

		public void started(StartPauseFinishEvent event) {
			addSituationListener(((ISimulation) event.getSource()).getSituation());
		}
	}

	/**
	 * Prints " one <word>" for an amount of 1 and " <amount> <word>s" for any other amount. A zero
	 * amount is skipped unless force is set; for example, force with 0 and "msec" prints " 0
	 * msecs".
	 */
	private static void appendAmount(PrintStream writer, String word, long amount, boolean force) {
		if (force || amount != 0) {
			if (amount == 1) {
				writer.print(" one ");
				writer.print(word);
			} else {
				writer.print(" ");
				writer.print(amount);
				writer.print(" ");
				writer.print(word);
				writer.print("s");
			}
		}
	}

	/**
	 * Append elapsed time to <code>writer</code> as a sequence of " &lt;amount&gt; &lt;unit&gt;" parts,
	 * followed by a line break.
	 * @param differenceInMilliSeconds In milliseconds.
	 * @param writer The writer to use.
	 */
	public static void appendElapsedTime(long differenceInMilliSeconds, PrintStream writer) {
		// Splits the whole seconds into seconds, minutes, hours, days and weeks by repeated modulo
		// and division. For example, 90,061,000 ms is 90061 s, which gives 1 s, 1 min, 1 h, 1 day
		// and 0 weeks and prints " one day one hour one min one sec".
		long difference = differenceInMilliSeconds / 1000;
		long seconds = difference % 60;
		difference = (difference - seconds) / 60;
		long minutes = difference % 60;
		difference = (difference - minutes) / 60;
		long hours = difference % 24;
		difference = (difference - hours) / 24;
		long days = difference % 7;
		long weeks = (difference - days) / 7;
		appendAmount(writer, "week", weeks, false);
		appendAmount(writer, "day", days, false);
		appendAmount(writer, "hour", hours, false);
		appendAmount(writer, "min", minutes, false);
		// The check is true only for durations under 3600 ms. For example, 1500 ms prints " one
		// sec 1500 msecs", and because force is set, 0 ms prints " 0 msecs".
		if (differenceInMilliSeconds / 3600 == 0) { // Very short time range => also display total milliseconds
			appendAmount(writer, "sec", seconds, false);
			appendAmount(writer, "msec", differenceInMilliSeconds, true);
		} else {
			appendAmount(writer, "sec", seconds, false);
		}
		writer.println();
	}

	/**
	 * Parses the given ini file with the supplied class loader only when one was resolved; plugin
	 * ini files are loaded in every case.
	 */
	public static void loadIniFiles(ClassLoader classLoader, File iniFile) throws XMLIniFileException {
		if (iniFile != null) {
			new XMLIniReader(classLoader).parseIniFile(iniFile);
		}
		loadPluginIniFiles();
	}
	
	/**
	 * Uses the JarClassLoader singleton both to read the plugin ini files and to resolve what they
	 * name.
	 */
	public static void loadPluginIniFiles() throws XMLIniFileException {
		XMLIniReader xmlIniReader = new XMLIniReader(JarClassLoader.getInstance());
		xmlIniReader.parseIniReaders(JarClassLoader.getInstance().getIniFilesForPlugins());
	}
	

	public static void main(String[] args) {
		new SeSAmCmd().start(args);
	}


	/**
	 * Tries the given name as a path first and then relative to the user's home directory. It
	 * prints a message and returns null when neither can be read; it also returns null, silently,
	 * when the option was not given.
	 */
	public static File parseIniFileOption(CmdLineParser parser, Option ini) {
		if (parser.getOptionValue(ini) != null) {
			String iniFileName = (String) parser.getOptionValue(ini);
			File iniFile = new File(iniFileName);
			if (iniFile.canRead()) {
				return iniFile;
			} else {
				String userHomeDirectoryName = System.getProperty("user.home");
				if (userHomeDirectoryName != null) {
					File userHomeIniFile = new File(userHomeDirectoryName + File.separator + iniFileName);
					if (userHomeIniFile.canRead()) {
						return userHomeIniFile;
					}
				}
			}
			System.out.println("Could not load ini File: " + iniFile);
		}
		return null;
	}

	private static void printUsage(CmdLineParser parser) {
		printVersion();
		System.out.println("usage: SeSAmCmd [options]\noptions:");
		parser.printOptionUsage();
	}

	private static void printVersion() {
		System.out.println("SeSAmCmd version: " + version());
	}


	public static String version() {
		return SeSAmVersion.version();
	}

	/**
	 * Each of these flags starts with the value set in the constructor and is changed only by
	 * parseArguments.
	 */
	private boolean _assert;

	private boolean _benchmarking;

    /**
     * Number of runs in benchmarking mode (default 10); it also sizes the array of run durations.
     */
    private int _benchmarkRunLength;

	/**
	 * Set by the experiment listener when the current simulation changes and read when the
	 * simulation finishes, to report milliseconds per tick overall.
	 */
	protected long _currentSimStartTime;

	private String _experimentName;

	private File _iniFile;

	/**
	 * Start of the current reporting block; moved forward after each report.
	 */
	protected long _lastTimeStep;

	private File _modelFile;

	private final MyExperimentListener _myExperimentListener = new MyExperimentListener();

	protected final MySimAndSituationListener _mySimAndSituationListener = new MySimAndSituationListener();

	private boolean _noCompile;

	private boolean _noDebugFunctions;

	private boolean _noInline;

	protected final SeSAmSimulationRunner _seSAmSimulationRunner = new SeSAmSimulationRunner();

	/**
	 * Ticks per printed dot.
	 */
	private static final int DOT_TICK_STEP = 10;

    /**
     * Ticks per timing and object-count report; also the divisor for the mean object count.
     */
    private static final int INFORMATION_TICK_STEP = 1000;

    public SeSAmCmd() {
		_assert = false;
		_benchmarking = false;
		_benchmarkRunLength = 10;
		_noCompile = false;
		_noInline = false;
		_noDebugFunctions = false;
	}

	/**
	 * Pushes the parsed flags into static settings that the compilers and assertions read, so it
	 * must run after parseArguments and before the model is loaded.
	 */
	private void initialize() throws SecurityException {
		Assert.setAssertionFlag(_assert);
		FunctionDeclarationCompiler.setDefaultCompileOn(!_noCompile);
		FunctionDeclarationCompiler.setDefaultInlineOn(!_noInline);
		FunctionActionDebuggingDeclarationFactory.setCompileDebugFunctions(!_noDebugFunctions);
		Utils.setEnglishLocale();
		StreamHandler streamHandler = new StreamHandler(System.out, new VerySimpleFormatter());
		// All root handlers are removed first so that log records go only to the standard-output
		// handler added below, or nowhere when benchmarking.
		Handler[] handlers = Logger.getLogger("").getHandlers();
		for (int i = 0; i < handlers.length; i++) {
			Logger.getLogger("").removeHandler(handlers[i]);
		}
		if (! _benchmarking) {
			Logger.getLogger("").addHandler(streamHandler);
			Logger.getLogger("").setLevel(Level.WARNING);
		} else {
			Logger.getLogger("").setLevel(Level.OFF);
		}
		// Clears the runner when the JVM shuts down, which includes every System.exit call in this
		// class.
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() { public void run() {
			if (_seSAmSimulationRunner != null) {
				_seSAmSimulationRunner.clear();
			}
		}}, "Shutdown"));
	}

	/**
	 * Any ini or model loading failure prints its stack trace to standard output and ends the
	 * process with status 2.
	 */
	private void loadIniFilesAndModelFile() {
		try {
			loadIniFiles(this.getClass().getClassLoader(), _iniFile);
			_seSAmSimulationRunner.loadModelFile(_modelFile);
		} catch (XMLIniFileException exception) {
			exception.printStackTrace(System.out);
			System.exit(2);
		} catch (IOException exception) {
			exception.printStackTrace(System.out);
			System.exit(2);
		} catch (XMLReadException exception) {
			exception.printStackTrace(System.out);
			System.exit(2);
		}
	}
	
	private void outputSetting(boolean value, String name) {
		if (value) {
			System.out.print("+");
		} else {
			System.out.print("-");
		}
		System.out.print(name);
		System.out.print(" ");
	}


	/**
	 * Help and version exit with status 0; a parse error or a missing or unreadable model file
	 * exits with status 2. The model is checked before the remaining flags are read, so those
	 * flags are never set when the program exits here.
	 */
	private void parseArguments(String[] args) {
		CmdLineParser parser = new CmdLineParser();

		Option help = parser.addBooleanOption('h', "help", "print usage info");
		Option version = parser.addBooleanOption('v', "version", "show version number");
		Option model = parser.addStringOption('m', "model", "load model file (required)");
		Option ini = parser.addStringOption('i', "ini", "load ini file");
		Option experiment = parser.addStringOption('e', "experiment", "simulate experiment");
		Option benchmarking = parser.addBooleanOption('b', "benchmarking", "ouput benchmarking results");
		Option benchmarkingRunLength = parser.addIntegerOption('\0', "benchmarkRunLength", "run simulation n times");
		Option noCompile = parser.addBooleanOption('\0', "noCompile", "set compile flag");
		Option noInline = parser.addBooleanOption('\0', "noInline", "set inline flag");
		Option assertOption = parser.addBooleanOption('\0', "assert", "set gloabl assert flag");
		Option noDebugFunctions = parser.addBooleanOption('\0', "noDebugFunctions", "set no debug functions flag");

		try {
			parser.parse(args);
		} catch (OptionException e) {
			System.err.println(e.getMessage());
			printUsage(parser);
			System.exit(2);
		}

		// reports an unreadable ini file before help or version output
		parseIniFileOption(parser, ini);

		if (parser.getOptionValue(help) != null) {
			printUsage(parser);
			System.exit(0);
		}

		if (parser.getOptionValue(version) != null) {
			printVersion();
			System.exit(0);
		}

		// Resolves the ini option again, this time keeping the result; null means no ini file is
		// parsed besides the plugin ones.
		_iniFile = parseIniFileOption(parser, ini);
		
		if (parser.getOptionValue(model) != null) {
			File modelFile = new File((String) parser.getOptionValue(model));
			if (modelFile.canRead()) {
				_modelFile = modelFile;
			} else {
				System.out.println("Could not locate file: '" + modelFile + "'!");
				System.exit(2);
			}
		} else {
			System.out.println("Missing modelFile!");
			printUsage(parser);
			System.exit(2);
		}
		
		if (parser.getOptionValue(experiment) != null) {
			_experimentName = (String) parser.getOptionValue(experiment);
		}
		if (parser.getOptionValue(benchmarking) != null) {
			_benchmarking = true;
		}
		if (parser.getOptionValue(benchmarkingRunLength) != null) {
			// The integer option's value comes back as an Object and is converted through Number.
			_benchmarkRunLength = ((Number)parser.getOptionValue(benchmarkingRunLength)).intValue();
		}
		if (parser.getOptionValue(noCompile) != null) {
			_noCompile = true;
		}
		if (parser.getOptionValue(noInline) != null) {
			_noInline = true;
		}
		if (parser.getOptionValue(assertOption) != null) {
			_assert = true;
		}
		if (parser.getOptionValue(noDebugFunctions) != null) {
			_noDebugFunctions = true;
		}
	}

	/**
	 * Returns false when no experiment is produced, when it finishes with errors or when the model
	 * does not compile; the finally block clears the runner on every one of these paths.
	 */
	private boolean simulate() {
		System.out.print("Settings: ");
		
		outputSetting(_assert, "assert");
		outputSetting(! _noCompile, "compile");
		outputSetting(! _noInline, "inline");
		outputSetting(! _noDebugFunctions, "debugFunctions");
		
		System.out.println();
		
		// The progress listener is attached only outside benchmarking, so benchmark timings are
		// not affected by progress printing.
		if (! _benchmarking) {
			_seSAmSimulationRunner.setExperimentListener(_myExperimentListener);
		}
		_seSAmSimulationRunner.setVerbose(! _benchmarking);
		try {
			int counter = 1;
			double[] runLength = new double[_benchmarkRunLength];
			do {
				long startTime = System.currentTimeMillis();
				IExperiment experiment;
				if (_experimentName != null) {
					experiment = _seSAmSimulationRunner.simulate(_experimentName);
				} else {
					experiment = _seSAmSimulationRunner.simulate();
				}
				if (experiment == null) {
					return false;
				}
				// The wait times out after 100 ms, so the finished flags are checked again even
				// without a notify; interrupts are ignored and waiting continues.
				synchronized (experiment) {
					while (! experiment.isFinished() && ! experiment.isFinishedWithErrors()) {
						try {
							experiment.wait(100);
							Thread.yield();
						} catch (InterruptedException exception) {
							// Just ignore it
						}
					}
				}
				if (experiment.isFinishedWithErrors()) {
					return false;
				}
				long length = System.currentTimeMillis() - startTime;
				// counter starts at 1, so runs fill indexes 0 to _benchmarkRunLength - 1.
				runLength[counter - 1] = length;
				System.out.print("Run took");
				appendElapsedTime(length, System.out);
			} while (_benchmarking && counter++ < _benchmarkRunLength);
			if (_benchmarking) {
				// The mean and sample variance feed the standard deviation and standard error; the
				// raw durations in milliseconds are printed afterwards, one per line.
				double mean = DescriptiveStatistics.mean(runLength);
				double var = DescriptiveStatistics.sampleVariance(runLength, mean);
				System.out.println("Run took mean " + mean + "msecs");
				System.out.println("Run took median " + DescriptiveStatistics.median(runLength) + "msecs");
				System.out.println("Run took std " + DescriptiveStatistics.standardDeviation(var) + "msecs");
				System.out.println("Run took stdErr " + DescriptiveStatistics.standardError(runLength.length, var) + "msecs");
				for (int i = 0; i < runLength.length; i++) {
					System.out.println(runLength[i]);
				}
			}
			return true;
		} catch (ModelCompilingException e) {
			e.printStackTrace();
			return false;
		} finally {
			_seSAmSimulationRunner.clear();
		}
	}

	/**
	 * Never returns normally: every path ends in System.exit, with 0 only when simulate succeeds.
	 */
	public void start(String[] args) {
		parseArguments(args);
		initialize();
		loadIniFilesAndModelFile();
		if (simulate()) {
			System.exit(0);
		} else {
			System.exit(2);
		}
	}

}
