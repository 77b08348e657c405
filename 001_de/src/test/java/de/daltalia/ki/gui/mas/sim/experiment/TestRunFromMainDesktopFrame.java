/*
 * Builds a model with one world class and a situation whose world instance comes from that class.
 * It selects the situation in an ExperimentOrSimulationChooserPanel and runs it through
 * MainDesktopFrame.run. The run must return an experiment that is in the experiment list and shown
 * in an internal frame titled "Started Experiments". The finally block removes any started
 * experiment before disposing the frame.
 */
package de.daltalia.ki.gui.mas.sim.experiment;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import junit.framework.TestCase;

/**
 * Running a situation chosen in the chooser from the main window.
 */
public class TestRunFromMainDesktopFrame extends TestCase {

	public void testChosenSituationRunsAsStartedExperiment() throws Exception {
		MainDesktopFrame frame = new MainDesktopFrame();
		// Declared outside the try so finally can remove the experiment even when an assertion
		// fails.
		IExperiment experiment = null;
		try {
			ISeSAmModelDeclaration model = frame.getGUISeSAmDeclaration().getSeSAmModelDeclaration();
			IMutableListModelAndFactory worlds = model.getWorldClassDeclarationListAndFactory();
			IWorldClassDeclaration worldClass = (IWorldClassDeclaration) worlds.getObjectFactory().createObject();
			worlds.getMutableListModel().add(worldClass);
			IMutableListModelAndFactory situations = model.getSimulationElementsDeclaration().getSituationDeclarationListAndFactory();
			ISituationDeclaration situation = (ISituationDeclaration) situations.getObjectFactory().createObject();
			// The situation gets a world instance of the added class before it is placed in the
			// list.
			situation.setWorldInstanceDeclaration(worldClass.createWorldInstanceDeclaration());
			situations.getMutableListModel().add(situation);

			ExperimentOrSimulationChooserPanel chooser = new ExperimentOrSimulationChooserPanel(true);
			chooser.setGUISeSAmDeclaration(frame.getGUISeSAmDeclaration());
			JTree tree = chooser.getJTree();
			// getRowCount grows as rows expand, so this loop also reaches rows that only appear
			// after their parent opens.
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
			}
			// Selects rows in order and stops at the first one that makes the chooser report a
			// situation.
			for (int row = 0; row < tree.getRowCount() && chooser.getSituationDeclaration() == null; row++) {
				TreePath path = tree.getPathForRow(row);
				tree.setSelectionPath(path);
			}
			assertSame(situation, chooser.getSituationDeclaration());

			experiment = frame.run(chooser);
			assertNotNull(experiment);
			assertTrue(frame.getGUISeSAmDeclaration().getSeSAmDeclaration().getExperimentListAndFactory().getMutableListModel().contains(experiment));
			// The experiment window is expected at index 0 of the desktop's frames.
			assertEquals("Started Experiments", frame.getDesktopPane().getAllFrames()[0].getTitle());
		} finally {
			if (experiment != null) {
				experiment.remove();
			}
			frame.dispose();
		}
	}
}
