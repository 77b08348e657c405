/*
 * Two GUI-level tests of HolonAdminFeaturePanelAndActionFactory. The first packs the factory's
 * compiled class into a temporary jar and registers that jar with JarClassLoader. It then builds
 * the main editor frame, runs the Properties action for the HolonAdmin feature, and expects the
 * first internal frame to be titled "HolonAdmin". The second loads plugin.ini and the example
 * model and opens the subholon feature panel of the "Worker" class. It drives that panel's widgets
 * to add the first registered skill at quality 0.7, runs the simulation, and checks the
 * competencies of every object.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel;
import de.daltalia.ki.mas.application.SeSAmSimulationRunner;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.holon.feature.auxiliary.factories.SkillRegistry;
import de.daltalia.ki.mas.holon.feature.types.Skill;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.mas.xml.XMLIniReader;
import de.daltalia.ki.util.jarclassloader.JarClassLoader;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;

import junit.framework.TestCase;

/**
 * The editor registers the panel-and-action factory of a plug-in archive, so that the Properties
 * of the HolonAdmin feature in the model tree open its panel; the factory also gives the panel of
 * the competencies of an agent class's subholon feature.
 */
public class TestHolonAdminFeaturePanelAndActionFactory extends TestCase {

	public void testPropertiesOfHolonAdminFeatureOpenItsPanel() throws IOException {
		// Class resource path: for a class a.b.C the name is "a/b/C.class". It serves both as the
		// jar entry name and as the classpath lookup name.
		String entryName = HolonAdminFeaturePanelAndActionFactory.class.getName().replace('.', '/') + ".class";
		File jarFile = File.createTempFile("plugin", ".jar");
		try {
			JarOutputStream jar = new JarOutputStream(new FileOutputStream(jarFile));
			jar.putNextEntry(new JarEntry(entryName));
			// Read from the test classpath. A null result here would fail with
			// NullPointerException at the first read.
			InputStream classBytes = getClass().getClassLoader().getResourceAsStream(entryName);
			byte[] buffer = new byte[4096];
			// InputStream.read returns -1 at the end; with a non-empty buffer it returns no 0, so
			// "> 0" ends the copy exactly there.
			for (int n; (n = classBytes.read(buffer)) > 0;) {
				jar.write(buffer, 0, n);
			}
			classBytes.close();
			// The jar is closed before registration so that its central directory has been
			// written.
			jar.close();
			JarClassLoader.getInstance().registerArchive(jarFile.getAbsolutePath(), true);

			MainDesktopFrame frame = new MainDesktopFrame();
			try {
				// Asks the frame's factory manager for the factory that serves the tree panel and
				// the HolonAdmin declaration, then runs that factory's Properties action.
				frame.getGUISeSAmDeclaration().getPanelActionFactoryManager().getPanelActionFactoryFor(frame.getTreePanel(),
						HolonAdminFeatureClassDeclaration.getInstance()).getPropertyAction(frame.getTreePanel(), HolonAdminFeatureClassDeclaration.getInstance()).doit();
				// Expects the action to have opened at least one internal frame. With none,
				// indexing [0] throws ArrayIndexOutOfBoundsException.
				assertEquals("HolonAdmin", frame.getDesktopPane().getAllFrames()[0].getTitle());
			} finally {
				// Disposed in finally so a failed assertion does not leave the frame open.
				frame.dispose();
			}
		} finally {
			// Deleted even if building the jar or the assertion fails.
			jarFile.delete();
		}
	}

	/**
	 * Depth-first pre-order walk: each component is added before its children, so the list follows
	 * the on-screen nesting.
	 */
	private static void collect(Container container, List components) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			components.add(children[i]);
			if (children[i] instanceof Container)
				collect((Container) children[i], components);
		}
	}

	public void testCompetencyAddedInSubholonFeaturePanelReachesWorkers() throws Exception {
		// Reads the plug-in declarations from plugin.ini, as UTF-8, before the model that uses
		// them is loaded.
		new XMLIniReader(getClass().getClassLoader()).parseIniReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.ini"), "UTF-8"), "plugin.ini");
		SeSAmSimulationRunner runner = new SeSAmSimulationRunner();
		runner.loadModelFile(new File("examples/holons.xml"));
		IObjectClassDeclaration worker = (IObjectClassDeclaration) runner.getSeSAmDeclaration().getSeSAmModelDeclaration()
				.getAgentClassDeclarationListAndFactory().getMutableListModel().get(1);
		assertEquals("Worker", worker.getName());
		// The Worker's first object feature is used as the subholon feature declaration.
		IDeclaration subholon = (IDeclaration) worker.getObjectFeatureClassDeclarationList().get(0);
		// The panel factory is asked directly, with no tree panel, for the panel of this
		// declaration.
		IDeclarationPanel panel = new HolonAdminFeaturePanelAndActionFactory().getDeclarationPanelFactory(null, subholon).createDeclarationPanel(subholon);
		assertTrue(panel instanceof SubholonObjectFeatureClassDeclarationPanel);

		List components = new ArrayList();
		collect((Container) panel, components);
		// The first skill in the registry, which loading the model filled.
		Skill dig = (Skill) SkillRegistry.getInstance().getSkills().get(0);
		// Handles components in collected order: it selects the skill in every non-empty list,
		// sets every text field to "0.7", and clicks the "Add >" button when it is reached. The
		// selection and the value must come from components collected before that button.
		for (Iterator it = components.iterator(); it.hasNext();) {
			Object component = it.next();
			if (component instanceof JList && ((JList) component).getModel().getSize() > 0)
				((JList) component).setSelectedValue(dig, false);
			else if (component instanceof JTextField)
				((JTextField) component).setText("0.7");
			else if (component instanceof JButton && "Add >".equals(((JButton) component).getText()))
				((JButton) component).doClick();
		}

		IExperiment experiment = runner.simulate();
		// Polls every 20 ms for up to 120 seconds. Unlike TestHolonExample, it does not assert
		// that the run finished.
		long deadline = System.currentTimeMillis() + 120000;
		while (!experiment.isFinished() && System.currentTimeMillis() < deadline)
			Thread.sleep(20);
		int workers = 0;
		for (Iterator it = experiment.getCurrentSimulation().getSituation().getWorld().getAllObjects(true, true); it.hasNext();) {
			IObject object = (IObject) it.next();
			SubholonObjectFeature feature = (SubholonObjectFeature) object.getObjectFeature(SubholonObjectFeature.class);
			if (feature == null)
				continue;
			// Head holons also carry a subholon feature; they must end up with no competencies, so
			// the addition reached only the workers.
			if (object.getObjectFeature(HeadholonObjectFeature.class) != null) {
				assertFalse(feature.getCompetencies().hasNext());
			} else {
				workers++;
				// Delta 0 requires exactly 0.7.
				assertEquals(0.7, feature.getQualityOfSkill(dig), 0);
			}
		}
		// Exactly two non-head objects with a subholon feature must exist in the example world.
		assertEquals(2, workers);
	}
}
