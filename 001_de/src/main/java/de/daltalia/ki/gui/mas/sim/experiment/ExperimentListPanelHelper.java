/*
 * Picks a 16-pixel marker icon for an experiment from its state, loading each icon into a static
 * field the first time it is needed and reusing it afterwards.
 */
package de.daltalia.ki.gui.mas.sim.experiment;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.sim.experiment.IExperiment;

import javax.swing.Icon;

/**
 * Icons of the started experiments: running, finished, or ended by an error.
 */
public final class ExperimentListPanelHelper {

	private static Icon _runningIcon;
	private static Icon _finishedIcon;
	private static Icon _errorIcon;

	private ExperimentListPanelHelper() {
	}

	public static Icon getMarkerIcon(IExperiment experiment) {
		// Errors are checked before plain finishing, so an experiment that reports both gets the
		// error icon.
		if (experiment.isFinishedWithErrors()) {
			if (_errorIcon == null) {
				_errorIcon = SwingMoreUtilities.getJavaSunIcon(16, "general/Stop16.gif");
			}
			return _errorIcon;
		} else if (experiment.isFinished()) {
			if (_finishedIcon == null) {
				_finishedIcon = SwingMoreUtilities.getJavaSunIcon(16, "media/Stop16.gif");
			}
			return _finishedIcon;
		}
		if (_runningIcon == null) {
			_runningIcon = SwingMoreUtilities.getJavaSunIcon(16, "media/Play16.gif");
		}
		return _runningIcon;
	}
}
