package de.daltalia.ki.gui.util.lookAndFeel;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import junit.framework.TestCase;

public class TestLookAndFeelManager extends TestCase {

	/**
	 * Switching the look and feel updates the registered frames; a look and feel that is not on
	 * the class path falls back to Metal.
	 */
	public void testSwitchAtRunTime() throws Exception {
		final LookAndFeelManager manager = LookAndFeelManager.getDefaultLookAndFeelManager();
		// Read before the switches so the finally block can restore the user's own setting.
		final String savedClassName = manager.getLookAndFeelClassNameFromPreferences();
		final String savedSkinName = manager.getLookAndFeelSkinNameFromPreferences();
		final JFrame frame = new JFrame();
		final JButton button = new JButton("b");
		frame.getContentPane().add(button);
		manager.registerFrame(frame);
		try {
			manager.setLookAndFeel(NimbusLookAndFeel.class.getName(), "");
			assertTrue(UIManager.getLookAndFeel() instanceof NimbusLookAndFeel);
			// A synth-based UI on the button shows that the registered frame was updated.
			assertTrue(button.getUI().getClass().getName().startsWith("javax.swing.plaf.synth."));

			// The Kunststoff class is expected to be missing from the test class path, so this
			// switch ends in Metal.
			manager.setLookAndFeel(LookAndFeelManager.KUNSTSTOFF_LOOK_AND_FEEL_CLASS_NAME, "");
			assertTrue(UIManager.getLookAndFeel() instanceof MetalLookAndFeel);
			assertTrue(button.getUI().getClass().getName().startsWith("javax.swing.plaf.metal."));
		} finally {
			// the manager remembers each choice in the user's preferences
			manager.setLookAndFeel(savedClassName, savedSkinName);
			manager.unregisterFrame(frame);
			frame.dispose();
		}
	}
}
