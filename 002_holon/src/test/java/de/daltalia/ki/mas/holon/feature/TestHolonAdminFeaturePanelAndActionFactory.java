package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.util.jarclassloader.JarClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import junit.framework.TestCase;

/**
 * The editor registers the panel-and-action factory of a plug-in archive, so that the Properties
 * of the HolonAdmin feature in the model tree open its panel.
 */
public class TestHolonAdminFeaturePanelAndActionFactory extends TestCase {

	public void testPropertiesOfHolonAdminFeatureOpenItsPanel() throws IOException {
		String entryName = HolonAdminFeaturePanelAndActionFactory.class.getName().replace('.', '/') + ".class";
		File jarFile = File.createTempFile("plugin", ".jar");
		try {
			JarOutputStream jar = new JarOutputStream(new FileOutputStream(jarFile));
			jar.putNextEntry(new JarEntry(entryName));
			InputStream classBytes = getClass().getClassLoader().getResourceAsStream(entryName);
			byte[] buffer = new byte[4096];
			for (int n; (n = classBytes.read(buffer)) > 0;) {
				jar.write(buffer, 0, n);
			}
			classBytes.close();
			jar.close();
			JarClassLoader.getInstance().registerArchive(jarFile.getAbsolutePath(), true);

			MainDesktopFrame frame = new MainDesktopFrame();
			try {
				frame.getGUISeSAmDeclaration().getPanelActionFactoryManager().getPanelActionFactoryFor(frame.getTreePanel(),
						HolonAdminFeatureClassDeclaration.getInstance()).getPropertyAction(frame.getTreePanel(), HolonAdminFeatureClassDeclaration.getInstance()).doit();
				assertEquals("HolonAdmin", frame.getDesktopPane().getAllFrames()[0].getTitle());
			} finally {
				frame.dispose();
			}
		} finally {
			jarFile.delete();
		}
	}
}
