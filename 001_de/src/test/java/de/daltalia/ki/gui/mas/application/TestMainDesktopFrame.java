/*
 * Drives a new MainDesktopFrame through its menus, the tree panel's popup and its model file
 * operations, then checks the internal frames on its desktop and the agent class list of the
 * current model. JUnit builds the frame in setUp and disposes it in tearDown, once for each test.
 * Popup and menu items are found by their visible text and pressed with doClick, so a changed
 * label makes the lookup return null and the press throw. Two tests swap the JVM security manager
 * so that System.exit throws instead of ending the run. One test writes the nested plug-in class
 * into a jar and registers it before it builds a second frame.
 */
package de.daltalia.ki.gui.mas.application;

import de.daltalia.ki.gui.mas.application.remote.server.RemoteSimulationControlPanel;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.plugin.AbstractSeSAmMenuPlugin;
import de.daltalia.ki.util.jarclassloader.JarClassLoader;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.Permission;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * The main window of the editor: its declaration list windows, the popup of the model tree, and
 * saving, reopening and printing a model.
 */
public class TestMainDesktopFrame extends TestCase {

	/**
	 * A menu plug-in with only a constructor taking the editor context.
	 */
	public static class ContextOnlyMenuPlugin extends AbstractSeSAmMenuPlugin {

		/**
		 * This is the only constructor, so the plug-in can only be built by passing in the editor
		 * context; it is stored so that doit can reach the model.
		 */
		public ContextOnlyMenuPlugin(IGUISeSAmDeclaration guiSeSAmDeclaration) {
			setGUISeSAmDeclaration(guiSeSAmDeclaration);
		}

		/**
		 * testMenuPluginOfPluginArchiveGetsEntry looks for this text as the first item of the
		 * Plugins menu.
		 */
		public void initMenuItem(JMenuItem item) {
			item.setText("Count Agents");
		}

		/**
		 * Opens a window whose title holds the number of agent classes in the current model; a new
		 * model has none, which gives the title "Agents: 0".
		 */
		public void doit() {
			openWindow(new JPanel(), "Agents: "
					+ getSeSAmDeclaration().getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getMutableListModel().size());
		}
	}

	/**
	 * A new frame for each test, so open windows and model lists never carry over from one test to
	 * the next.
	 */
	private MainDesktopFrame _frame;

	protected void setUp() {
		_frame = new MainDesktopFrame();
	}

	protected void tearDown() {
		_frame.dispose();
	}

	/**
	 * Each of the twelve show methods opens its own internal frame, so the desktop holds 12
	 * afterwards.
	 */
	public void testEachDeclarationListOpensOneWindow() {
		_frame.showUserFunctionDeclarationList();
		_frame.showUserFeatureDeclarationList();
		_frame.showUserTypeDeclarationList();
		_frame.showRessourceClassDeclarationList();
		_frame.showAgentClassDeclarationList();
		_frame.showWorldClassDeclarationList();
		_frame.showSimulationDeclarationList();
		_frame.showAnalysisDeclarationList();
		_frame.showUserInterfaceDeclarationList();
		_frame.showSituationDeclarationList();
		_frame.showExperimentDeclarationList();
		_frame.showExperimentList();
		assertEquals(12, _frame.getDesktopPane().getAllFrames().length);
		// an open list is brought to the front, not opened again
		_frame.showAgentClassDeclarationList();
		assertEquals(12, _frame.getDesktopPane().getAllFrames().length);
	}

	public void testTreePopupCreatesAndShowsAgentClasses() {
		IGUISeSAmDeclaration gui = _frame.getGUISeSAmDeclaration();
		IMutableListModelAndFactory agents = gui.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory();
		JPopupMenu popup = gui.getPanelActionFactoryManager().createPopup(_frame.getTreePanel(), agents);
		// The popup of an empty list has no Clear item.
		assertNull(findItem(popup, "Clear"));
		findItem(popup, "New").doClick();
		assertEquals(1, agents.getMutableListModel().size());

		// The popup is built again so that it matches the list, which now holds one entry; the
		// earlier popup is not reused.
		popup = gui.getPanelActionFactoryManager().createPopup(_frame.getTreePanel(), agents);
		assertNotNull(findItem(popup, "Sort"));
		assertNotNull(findItem(popup, "Refresh"));
		assertNotNull(findItem(popup, "Inspect"));
		// Properties opens the agent list window, which is checked as the first frame on the
		// desktop.
		findItem(popup, "Properties").doClick();
		assertEquals("Agents", _frame.getDesktopPane().getAllFrames()[0].getTitle());
	}

	/**
	 * Saves a model with one agent class, replaces it with a new model, reopens the file and
	 * prints it to HTML, following the agent's generated name through each step.
	 */
	public void testSaveReopenAndPrint() throws IOException {
		IMutableListModel agents = getAgents();
		JPopupMenu popup = _frame.getGUISeSAmDeclaration().getPanelActionFactoryManager().createPopup(_frame.getTreePanel(),
				_frame.getGUISeSAmDeclaration().getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory());
		findItem(popup, "New").doClick();
		String name = ((IObjectClassDeclaration) agents.get(0)).getName();
		// Both temporary files are deleted in finally, even when an assertion fails.
		File modelFile = File.createTempFile("model", ".xml");
		File htmlFile = File.createTempFile("model", ".html");
		try {
			_frame.saveModel(modelFile);
			// newModel puts in new lists, so getAgents is called again here instead of reusing
			// agents.
			_frame.newModel();
			assertEquals(0, getAgents().size());
			_frame.openModel(modelFile);
			assertEquals(name, ((IObjectClassDeclaration) getAgents().get(0)).getName());
			// Opening a file also records it as the file of the model.
			assertEquals(modelFile, _frame.getGUISeSAmDeclaration().getSeSAmDeclaration().getFile());

			_frame.printModel(htmlFile);
			// Only checks that the name occurs somewhere in the HTML.
			assertTrue(read(htmlFile).indexOf(name) >= 0);
		} finally {
			modelFile.delete();
			htmlFile.delete();
		}
	}

	/**
	 * Copies the compiled ContextOnlyMenuPlugin class into a new jar and registers that jar, then
	 * checks that a frame built afterwards lists the plug-in under Plugins.
	 */
	public void testMenuPluginOfPluginArchiveGetsEntry() throws IOException {
		// Gives the class resource name: dots become slashes and ".class" is appended, e.g.
		// ".../TestMainDesktopFrame$ContextOnlyMenuPlugin.class" for the nested class.
		String entryName = ContextOnlyMenuPlugin.class.getName().replace('.', '/') + ".class";
		File jarFile = File.createTempFile("plugin", ".jar");
		try {
			JarOutputStream jar = new JarOutputStream(new FileOutputStream(jarFile));
			jar.putNextEntry(new JarEntry(entryName));
			// Reads the class bytes through the same loader that loaded the nested class.
			InputStream classBytes = ContextOnlyMenuPlugin.class.getClassLoader().getResourceAsStream(entryName);
			byte[] buffer = new byte[4096];
			// Copies in chunks of up to 4096 bytes; read returns -1 at end of stream, which ends
			// the loop.
			for (int n; (n = classBytes.read(buffer)) > 0;) {
				jar.write(buffer, 0, n);
			}
			classBytes.close();
			// Closing the jar writes its central directory, so the archive is complete before it
			// is registered.
			jar.close();
			// Registered before the frame is built, because the menu bar is checked straight after
			// construction.
			JarClassLoader.getInstance().registerArchive(jarFile.getAbsolutePath(), true);

			// A second frame besides the one from setUp, disposed in its own finally so that
			// deleting the jar still runs.
			MainDesktopFrame frame = new MainDesktopFrame();
			try {
				JMenu pluginMenu = null;
				// Keeps the last menu titled Plugins; if there is none, pluginMenu stays null and
				// the next line throws.
				for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
					if ("Plugins".equals(frame.getJMenuBar().getMenu(i).getText())) {
						pluginMenu = frame.getJMenuBar().getMenu(i);
					}
				}
				assertEquals("Count Agents", pluginMenu.getItem(0).getText());
				pluginMenu.getItem(0).doClick();
				// The window opened by doit is the first frame on the desktop.
				assertEquals("Agents: 0", frame.getDesktopPane().getAllFrames()[0].getTitle());
			} finally {
				frame.dispose();
			}
		} finally {
			jarFile.delete();
		}
	}

	/**
	 * An agent class is added first so that the test can show a failed open leaves the current
	 * model as it was.
	 */
	public void testOpenOfMissingFileKeepsModelAndShowsReadersMessage() throws Exception {
		findItem(_frame.getGUISeSAmDeclaration().getPanelActionFactoryManager().createPopup(_frame.getTreePanel(),
				_frame.getGUISeSAmDeclaration().getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory()), "New").doClick();
		final File missing = new File("missing-model.xml");
		// openModel runs later on the event thread, because the modal dialog it raises would
		// otherwise block this thread until it is closed.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_frame.openModel(missing);
			}
		});
		Object message = null;
		// Polls every 100 ms, at most 100 times (about 10 s), for a visible JDialog. Its first
		// component is read as the JOptionPane, and the dialog is disposed so that openModel can
		// return.
		for (int i = 0; message == null && i < 100; i++) {
			Thread.sleep(100);
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				if (windows[j] instanceof JDialog && windows[j].isVisible()) {
					message = ((JOptionPane) ((JDialog) windows[j]).getContentPane().getComponent(0)).getMessage();
					windows[j].dispose();
				}
			}
		}
		// The dialog shows the reader's exception message unchanged: the path, then the system's
		// reason.
		assertEquals(missing + " (No such file or directory)", message);
		// Still the single agent class that was added at the start.
		assertEquals(1, getAgents().size());
	}

	/**
	 * Installs a security manager that throws on exit with the status, so the System.exit(0) of
	 * the Exit item shows up as an exception instead of ending the JVM; the earlier manager is put
	 * back in finally.
	 */
	public void testExitEndsTheProgram() {
		SecurityManager securityManager = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Left empty so that every other permission passes; only exit is refused.
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			findMenuItem("File", "Exit").doClick();
			fail("the program goes on");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(securityManager);
		}
	}

	/**
	 * Sets the system property to the loopback address before the menu item opens the panel, then
	 * checks that the remote control window holds the frame's own editor context.
	 */
	public void testRemoteSimulationControlGetsTheModel() {
		System.setProperty("SeSAmBroadcastAddress", "127.0.0.1");
		findMenuItem("Run", "Remote Simulation Control").doClick();
		// The control window is the first internal frame; it is disposed in finally.
		JInternalFrame frame = _frame.getDesktopPane().getAllFrames()[0];
		try {
			assertSame(_frame.getGUISeSAmDeclaration(), ((RemoteSimulationControlPanel) frame.getContentPane()).getGUISeSAmDeclaration());
		} finally {
			frame.dispose();
		}
	}

	/**
	 * @return the agent classes of the current model (a new model has new lists)
	 */
	private IMutableListModel getAgents() {
		// Looked up on each call, because newModel and openModel replace the lists.
		return _frame.getGUISeSAmDeclaration().getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getMutableListModel();
	}

	/**
	 * Returns the matching item from the first top-level menu with the given text, or null when
	 * the menu or the item is missing.
	 */
	private JMenuItem findMenuItem(String menuText, String text) {
		for (int i = 0; i < _frame.getJMenuBar().getMenuCount(); i++) {
			if (menuText.equals(_frame.getJMenuBar().getMenu(i).getText())) {
				return findItem(_frame.getJMenuBar().getMenu(i).getPopupMenu(), text);
			}
		}
		return null;
	}

	/**
	 * Searches only the direct children of the popup, so items inside submenus are not found;
	 * returns null when nothing matches.
	 */
	private static JMenuItem findItem(JPopupMenu popup, String text) {
		Component[] components = popup.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JMenuItem && text.equals(((JMenuItem) components[i]).getText())) {
				return (JMenuItem) components[i];
			}
		}
		return null;
	}

	/**
	 * Reads the whole file into one string using the platform's default charset.
	 */
	private static String read(File file) throws IOException {
		StringBuffer buff = new StringBuffer();
		FileReader reader = new FileReader(file);
		try {
			char[] chars = new char[4096];
			for (int n; (n = reader.read(chars)) > 0;) {
				buff.append(chars, 0, n);
			}
		} finally {
			reader.close();
		}
		return buff.toString();
	}
}
