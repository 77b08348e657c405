/*
 * Builds the editor window around one declaration, created in the constructor and kept for the
 * window's lifetime, and a GUI wrapper that shares it with the tree panel, each list panel, the
 * menu plug-ins and the run chooser. File actions never swap that declaration: they clear it,
 * refill it or write it out, then reload the tree and reset the title. Declaration lists open in
 * internal frames on the desktop, at most one open frame per title, which a map tracks until the
 * frame closes. Runs turn the chosen declaration into an experiment, listen for its end and start
 * it. main reads the plug-in ini files before the window is built on the Swing event thread.
 */
package de.daltalia.ki.gui.mas.application;

import de.daltalia.ki.gui.mas.application.remote.server.RemoteSimulationControlPanel;
import de.daltalia.ki.gui.mas.basics.functionUser.UserFunctionDeclarationCellRendererAdapter;
import de.daltalia.ki.gui.mas.basics.type.user.UserTypeDeclarationCellRendererAdapter;
import de.daltalia.ki.gui.mas.entity.objectclass.ActivityAgentClassDeclarationListPanel;
import de.daltalia.ki.gui.mas.entity.objectclass.ObjectClassDeclarationCellRendererAdapter;
import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.ISeSAmMainDesktopFrame;
import de.daltalia.ki.gui.mas.model.JInternalFrameFactory;
import de.daltalia.ki.gui.mas.model.graph.UMLLayoutGraphDeclarationGraphPanelContainer;
import de.daltalia.ki.gui.mas.model.plugin.AbstractSeSAmMenuPlugin;
import de.daltalia.ki.gui.mas.model.plugin.ISeSAmMenuPlugin;
import de.daltalia.ki.gui.mas.model.tree.SeSAmDeclarationTreePanel;
import de.daltalia.ki.gui.mas.sim.experiment.ExperimentOrSimulationChooserPanel;
import de.daltalia.ki.gui.mas.util.declaration.DeclarationListPanel;
import de.daltalia.ki.gui.util.ExtensionsFileFilter;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.gui.util.lookAndFeel.LookAndFeelManager;
import de.daltalia.ki.gui.util.mdi.MDIDesktopPane;
import de.daltalia.ki.gui.util.mdi.MDIWindowMenu;
import de.daltalia.ki.mas.application.SeSAmCmd;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.modelprint.HTMLModelWriter;
import de.daltalia.ki.mas.sim.experiment.ExperimentCurrentSimulationChangedEvent;
import de.daltalia.ki.mas.sim.experiment.ExperimentFactory;
import de.daltalia.ki.mas.sim.experiment.ExperimentListener;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishEvent;
import de.daltalia.ki.mas.xml.XMLIniFileException;
import de.daltalia.ki.mas.xml.XMLReader;
import de.daltalia.ki.mas.xml.XMLWriter;
import de.daltalia.ki.util.jarclassloader.JarClassLoader;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The main window of the model editor: the model tree beside a desktop with the windows of the
 * declaration lists and declarations. The File menu creates, opens, saves and prints models, the
 * Run menu starts an experiment or simulation, here or through the remote simulation control on
 * the simulation nodes, the Plugins menu holds one entry per menu plug-in
 * found in the plug-in archives.
 */
public class MainDesktopFrame extends JFrame implements ISeSAmMainDesktopFrame {

	/**
	 * Window title while the model has no file; updateTitle appends " - " and the file's name, so
	 * a model saved as model.xml gives "SeSAm - model.xml".
	 */
	private static final String TITLE = "SeSAm";

	/**
	 * The one declaration shared by the GUI wrapper and the tree panel; newModel and openModel
	 * clear and refill it rather than replace it, so every holder keeps seeing the current model.
	 */
	private final ISeSAmDeclaration _seSAmDeclaration;

	/**
	 * Receives every internal frame, since the frame factory is built over it; newModel and exit
	 * close all its frames at once.
	 */
	private final MDIDesktopPane _desktopPane = new MDIDesktopPane();

	/**
	 * Supplies the frame factory, the figure mapper used when reading and writing, and the error
	 * dialog; showList casts its factory to the JInternalFrameFactory made in the constructor.
	 */
	private final GUISeSAmDeclaration _guiSeSAmDeclaration;

	private final SeSAmDeclarationTreePanel _treePanel = new SeSAmDeclarationTreePanel();

	/** Title of a declaration list -> its open internal frame. */
	private final Map _listFrames = new HashMap();

	/**
	 * Shared by Open and Save As, so both dialogs reopen in the last folder used; it starts in the
	 * working directory.
	 */
	private final JFileChooser _fileChooser = new JFileChooser(".");

	public MainDesktopFrame() {
		super(TITLE);
		// The declaration must exist before the GUI wrapper wraps it, and both before initialize
		// hands them to the tree panel and, through the menu bar, to the plug-ins.
		_seSAmDeclaration = SeSAmDeclarationFactory.createSeSAmDeclaration();
		_guiSeSAmDeclaration = new GUISeSAmDeclaration(_seSAmDeclaration, new JInternalFrameFactory(_desktopPane));
		initialize();
	}

	private void initialize() {
		// The close button does nothing by itself, so the window listener below routes it through
		// exit, which closes the internal frames before the VM ends.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		_treePanel.setSeSAmMainDesktopFrame(this);
		_treePanel.setGUISeSAmDeclaration(_guiSeSAmDeclaration);
		_treePanel.setPreferredSize(new Dimension(250, 500));
		// Tree on the left, desktop in a scroll pane on the right; the divider at 250 pixels
		// matches the tree panel's preferred width.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _treePanel, new JScrollPane(_desktopPane));
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(250);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(splitPane, BorderLayout.CENTER);
		// The filter shows only .xml files; saveModelAs adds the extension where the user typed
		// none.
		_fileChooser.setFileFilter(new ExtensionsFileFilter("Model files (*.xml)", "xml"));
		setJMenuBar(createMenuBar());
		LookAndFeelManager.getDefaultLookAndFeelManager().registerFrame(this);
		setSize(1024, 768);
	}

	/**
	 * Each item wraps an AbstractBoundAction whose doit calls a method of this frame; the bar is
	 * built once, so plug-ins are looked for only when the window is created.
	 */
	private JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();

		JMenu fileMenu = new JMenu("File");
		fileMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("New", SwingMoreUtilities.getJavaSunIcon(16, "general/New16.gif")) {
			public void doit() {
				newModel();
			}
		}));
		fileMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Open...", SwingMoreUtilities.getJavaSunIcon(16, "general/Open16.gif")) {
			public void doit() {
				// A cancelled dialog leaves the current model untouched.
				if (_fileChooser.showOpenDialog(MainDesktopFrame.this) == JFileChooser.APPROVE_OPTION) {
					openModel(_fileChooser.getSelectedFile());
				}
			}
		}));
		fileMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Save", SwingMoreUtilities.getJavaSunIcon(16, "general/Save16.gif")) {
			public void doit() {
				// A model without a file yet, at start or after New, is saved through the Save As
				// dialog.
				if (_seSAmDeclaration.getFile() == null) {
					saveModelAs();
				} else {
					saveModel(_seSAmDeclaration.getFile());
				}
			}
		}));
		fileMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Save As...", SwingMoreUtilities.getJavaSunIcon(16, "general/SaveAs16.gif")) {
			public void doit() {
				saveModelAs();
			}
		}));
		fileMenu.addSeparator();
		fileMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Print as HTML...", SwingMoreUtilities.getJavaSunIcon(16, "general/Print16.gif")) {
			public void doit() {
				// A separate chooser per print keeps the HTML filter off the shared model chooser.
				JFileChooser chooser = new JFileChooser(".");
				chooser.setFileFilter(new ExtensionsFileFilter("HTML files (*.html)", "html"));
				if (chooser.showSaveDialog(MainDesktopFrame.this) == JFileChooser.APPROVE_OPTION) {
					printModel(chooser.getSelectedFile());
				}
			}
		}));
		fileMenu.addSeparator();
		fileMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Exit") {
			public void doit() {
				exit();
			}
		}));
		menuBar.add(fileMenu);

		JMenu modelMenu = new JMenu("Model");
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("User Functions") {
			public void doit() {
				showUserFunctionDeclarationList();
			}
		}));
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("User Features") {
			public void doit() {
				showUserFeatureDeclarationList();
			}
		}));
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("User Types") {
			public void doit() {
				showUserTypeDeclarationList();
			}
		}));
		modelMenu.addSeparator();
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Resources", ObjectClassDeclarationCellRendererAdapter.getRessourceIcon()) {
			public void doit() {
				showRessourceClassDeclarationList();
			}
		}));
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Agents", ObjectClassDeclarationCellRendererAdapter.getActivityAgentIcon()) {
			public void doit() {
				showAgentClassDeclarationList();
			}
		}));
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Worlds", ObjectClassDeclarationCellRendererAdapter.getWorldIcon()) {
			public void doit() {
				showWorldClassDeclarationList();
			}
		}));
		modelMenu.addSeparator();
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Situations") {
			public void doit() {
				showSituationDeclarationList();
			}
		}));
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Analyses") {
			public void doit() {
				showAnalysisDeclarationList();
			}
		}));
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("User Interfaces") {
			public void doit() {
				showUserInterfaceDeclarationList();
			}
		}));
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Simulations") {
			public void doit() {
				showSimulationDeclarationList();
			}
		}));
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Experiments") {
			public void doit() {
				showExperimentDeclarationList();
			}
		}));
		modelMenu.addSeparator();
		modelMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("UML Layout Graphs") {
			public void doit() {
				showUMLLayoutGraphs();
			}
		}));
		menuBar.add(modelMenu);

		JMenu runMenu = new JMenu("Run");
		runMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Run Experiment or Simulation...", SwingMoreUtilities.getJavaSunIcon(16, "media/Play16.gif")) {
			public void doit() {
				chooseAndRun();
			}
		}, true));
		runMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Started Experiments") {
			public void doit() {
				showExperimentList();
			}
		}));
		runMenu.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Remote Simulation Control") {
			public void doit() {
				showRemoteSimulationControl();
			}
		}));
		menuBar.add(runMenu);

		// The Plugins menu appears only when at least one plug-in gave an item; after a failed
		// search, or if every plug-in failed, it stays empty and is left out.
		JMenu pluginMenu = createPluginMenu();
		if (pluginMenu.getItemCount() > 0) {
			menuBar.add(pluginMenu);
		}
		menuBar.add(new MDIWindowMenu(_desktopPane));
		JMenu lookAndFeelMenu = LookAndFeelManager.getDefaultLookAndFeelManager().getLookAndFeelMenu();
		lookAndFeelMenu.setText("Look & Feel");
		menuBar.add(lookAndFeelMenu);
		return menuBar;
	}

	/**
	 * @return a menu with one entry per menu plug-in class (a subclass of AbstractSeSAmMenuPlugin)
	 *         in the plug-in archives; a plug-in class needs a public constructor without arguments
	 *         or with the GUI declaration
	 */
	private JMenu createPluginMenu() {
		JMenu menu = new JMenu("Plugins");
		List classNames;
		// If the plug-in classes cannot be listed, the trace is printed and the empty menu is
		// returned.
		try {
			// the class loader finds subclasses, not implementations of interfaces
			classNames = JarClassLoader.getInstance().getClassnamesOfDescendantsOf(AbstractSeSAmMenuPlugin.class.getName());
		} catch (Exception e) {
			e.printStackTrace();
			return menu;
		}
		for (Iterator it = classNames.iterator(); it.hasNext();) {
			String className = (String) it.next();
			try {
				Class pluginClass = JarClassLoader.getInstance().loadClass(className);
				// Abstract descendants cannot be instantiated, so they are passed over silently
				// rather than reported.
				if (pluginClass.isInterface() || Modifier.isAbstract(pluginClass.getModifiers())) {
					continue;
				}
				ISeSAmMenuPlugin plugin = createPlugin(pluginClass);
				// The plug-in gets the GUI declaration here even when its constructor already took
				// it, and this window as parent, before it builds its item.
				plugin.setGUISeSAmDeclaration(_guiSeSAmDeclaration);
				plugin.setParent(this);
				menu.add(plugin.createJMenuItemForPlugin());
			} catch (Exception e) {
				// Any failure with one plug-in is printed and the loop moves on, so one broken
				// plug-in does not hide the others.
				System.err.println("Menu plug-in " + className + " not loaded: " + e);
			}
		}
		return menu;
	}

	/**
	 * Uses the first public constructor, in getConstructors order, whose one parameter can take a
	 * GUISeSAmDeclaration, i.e. typed as that class or a supertype such as IGUISeSAmDeclaration or
	 * Object; otherwise the public no-argument constructor. If neither exists, newInstance throws
	 * and createPluginMenu skips the class.
	 */
	private ISeSAmMenuPlugin createPlugin(Class pluginClass) throws Exception {
		Constructor[] constructors = pluginClass.getConstructors();
		for (int i = 0; i < constructors.length; i++) {
			Class[] parameterTypes = constructors[i].getParameterTypes();
			if (parameterTypes.length == 1 && parameterTypes[0].isAssignableFrom(GUISeSAmDeclaration.class)) {
				return (ISeSAmMenuPlugin) constructors[i].newInstance(new Object[] { _guiSeSAmDeclaration });
			}
		}
		return (ISeSAmMenuPlugin) pluginClass.newInstance();
	}

	public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
		return _guiSeSAmDeclaration;
	}

	public MDIDesktopPane getDesktopPane() {
		return _desktopPane;
	}

	public SeSAmDeclarationTreePanel getTreePanel() {
		return _treePanel;
	}

	/**
	 * Asks the declaration each time, so a list opened after New or Open uses the model it holds
	 * at that moment.
	 */
	private ISeSAmModelDeclaration getModel() {
		return _seSAmDeclaration.getSeSAmModelDeclaration();
	}

	// ----- File -----

	/**
	 * Closes the windows and empties the model.
	 */
	public void newModel() {
		// Frames close first so no window keeps showing declarations of the cleared model; the
		// file is dropped so the next Save asks for a name; modelChanged then reloads the tree and
		// resets the title to plain TITLE.
		MDIWindowMenu.closeAllFrames(_desktopPane);
		_seSAmDeclaration.clear();
		_seSAmDeclaration.setFile(null);
		modelChanged();
	}

	/**
	 * Replaces the model by the one in the file; a file that cannot be read leaves the model, and
	 * the reader's message is shown.
	 */
	public void openModel(File file) {
		try {
			// read aside first, so that a failure keeps the current model
			XMLReader.readModelInto(file, SeSAmDeclarationFactory.createSeSAmDeclaration(false), null, false);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(getContentPane(), e.getMessage(), "Cannot open " + file, JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Only after the trial read succeeded are the windows closed and the model cleared, and
		// the file read again, now into the shared declaration and with the GUI's figure mapper.
		newModel();
		try {
			XMLReader.readModelInto(file, _seSAmDeclaration, null, false, _guiSeSAmDeclaration.getFigMapper());
			// The file is recorded only after a full read, so a failed read leaves the model
			// without a file.
			_seSAmDeclaration.setFile(file);
		} catch (Exception e) {
			// A failure in the second read clears whatever was read so far, so no partial model
			// remains.
			_seSAmDeclaration.clear();
			_guiSeSAmDeclaration.showException("Cannot open " + file, e, getContentPane());
		}
		// Runs on success and on failure, so the tree and title always show the outcome.
		modelChanged();
	}

	/**
	 * Writes the model to the file, which becomes the model's file.
	 */
	public void saveModel(File file) {
		// The file becomes the model's file and the title changes only after the write returned; a
		// failed write keeps the former file and title and shows the error.
		try {
			XMLWriter.writeModel(file, _seSAmDeclaration, null, _guiSeSAmDeclaration.getFigMapper());
			_seSAmDeclaration.setFile(file);
			updateTitle();
		} catch (Exception e) {
			_guiSeSAmDeclaration.showException("Cannot save " + file, e, getContentPane());
		}
	}

	private void saveModelAs() {
		if (_fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			File file = _fileChooser.getSelectedFile();
			// A name without any dot gets ".xml" appended: "model" becomes "model.xml", while
			// "model.v2" is kept as typed.
			if (file.getName().indexOf('.') < 0) {
				file = new File(file.getPath() + ".xml");
			}
			saveModel(file);
		}
	}

	/**
	 * Writes the model as an HTML page.
	 */
	public void printModel(File htmlFile) {
		// Writes from the same declaration as saving; an error only shows a dialog and leaves the
		// model and its file unchanged.
		try {
			HTMLModelWriter.writeHTMLFile(htmlFile, _seSAmDeclaration);
		} catch (Exception e) {
			_guiSeSAmDeclaration.showException("Cannot print " + htmlFile, e, getContentPane());
		}
	}

	private void modelChanged() {
		_seSAmDeclaration.getSeSAmDeclarationTreeModel().reload();
		// Reloading the tree model rebuilds the tree and collapses it, so the first level is
		// expanded again.
		_treePanel.expandFirstCol();
		updateTitle();
	}

	private void updateTitle() {
		File file = _seSAmDeclaration.getFile();
		// Only the file's name is shown, not its path: no file gives "SeSAm", a file at
		// some/folder/model.xml gives "SeSAm - model.xml".
		setTitle(file == null ? TITLE : TITLE + " - " + file.getName());
	}

	private void exit() {
		// closing the windows disposes their panels (the remote simulation control stops its server)
		MDIWindowMenu.closeAllFrames(_desktopPane);
		// Disposing and unregistering come before System.exit, which ends the VM even while
		// experiment threads still run.
		dispose();
		LookAndFeelManager.getDefaultLookAndFeelManager().unregisterFrame(this);
		System.exit(0);
	}

	// ----- Run -----

	/**
	 * Lets the user choose an experiment, simulation or situation and runs it.
	 */
	private void chooseAndRun() {
		ExperimentOrSimulationChooserPanel chooserPanel = new ExperimentOrSimulationChooserPanel(true);
		chooserPanel.setGUISeSAmDeclaration(_guiSeSAmDeclaration);
		chooserPanel.setPreferredSize(new Dimension(300, 300));
		// run is called only when the dialog reports OK; a cancelled dialog starts nothing.
		if (_guiSeSAmDeclaration.getFrameFactory().showInputDialog(this, "Run", chooserPanel,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)) {
			run(chooserPanel);
		}
	}

	/**
	 * Starts the experiment, simulation or situation chosen in the panel and shows the started
	 * experiments.
	 *
	 * @return the started experiment, or null if nothing was chosen
	 */
	public IExperiment run(ExperimentOrSimulationChooserPanel chooserPanel) {
		try {
			IExperiment experiment;
			// The first non-null choice wins, in the order experiment, simulation, situation; a
			// situation is first wrapped in a new simulation declaration made by the model's
			// simulation factory.
			if (chooserPanel.getExperimentDeclaration() != null) {
				experiment = ExperimentFactory.createExperiment(_seSAmDeclaration, chooserPanel.getExperimentDeclaration());
			} else if (chooserPanel.getSimulationDeclaration() != null) {
				experiment = ExperimentFactory.createExperiment(_seSAmDeclaration, chooserPanel.getSimulationDeclaration());
			} else if (chooserPanel.getSituationDeclaration() != null) {
				ISimulationDeclaration simulationDeclaration = getModel().getSimulationElementsDeclaration()
						.getSimulationDeclarationListAndFactory().getSimulationDeclarationFactory()
						.createSimulationDeclaration(chooserPanel.getSituationDeclaration());
				experiment = ExperimentFactory.createExperiment(_seSAmDeclaration, simulationDeclaration);
			} else {
				// Nothing chosen: returns null without opening the list of started experiments.
				return null;
			}
			// the tree and the list show the experiment's state marker; they are drawn anew when it ends
			experiment.addExperimentListener(new ExperimentListener() {
				public void started(StartPauseFinishEvent event) {
				}

				public void paused(StartPauseFinishEvent event) {
				}

				public void finished(StartPauseFinishEvent event) {
					// The finished event may arrive off the Swing event thread, so the repaint is
					// queued on it.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							_treePanel.repaint();
							_desktopPane.repaint();
						}
					});
				}

				public void currentSimulationChanged(ExperimentCurrentSimulationChangedEvent event) {
				}
			});
			// The listener is added before the start, so an experiment that finishes at once still
			// triggers the repaint.
			experiment.startInThread();
			showExperimentList();
			return experiment;
		} catch (Exception e) {
			_guiSeSAmDeclaration.showException("Cannot run", e, getContentPane());
			return null;
		}
	}

	/**
	 * Opens the remote simulation control with the model, so that it starts the model's
	 * simulations on the simulation nodes.
	 */
	public void showRemoteSimulationControl() {
		// A new panel on each call, not tracked in _listFrames, so several controls can be open;
		// it gets the GUI declaration before its frame is added, and its client list is updated
		// once the frame exists.
		RemoteSimulationControlPanel panel = new RemoteSimulationControlPanel();
		panel.setGUISeSAmDeclaration(_guiSeSAmDeclaration);
		_guiSeSAmDeclaration.getFrameFactory().addPanel(this, "Remote Simulation Control", panel, true, WindowConstants.DISPOSE_ON_CLOSE);
		panel.updateClientList();
	}

	// ----- declaration lists -----

	/**
	 * Shows the list in an internal frame, or brings its open frame to the front.
	 */
	private void showList(String title, IMutableListModelAndFactory listAndFactory, DeclarationListPanel listPanel,
			boolean editable) {
		// Frames are keyed by title, so a second call with the same title brings the open frame
		// forward (deiconified, in front, selected) and the panel passed in goes unused; a vetoed
		// selection is only printed.
		JInternalFrame frame = (JInternalFrame) _listFrames.get(title);
		if (frame != null && !frame.isClosed()) {
			_desktopPane.getDesktopManager().deiconifyFrame(frame);
			frame.moveToFront();
			try {
				frame.setSelected(true);
			} catch (java.beans.PropertyVetoException e) {
				e.printStackTrace();
			}
			return;
		}
		// A new frame is set up only here: the panel gets the declaration, its list and
		// editability before being added.
		listPanel.setGUISeSAmDeclaration(_guiSeSAmDeclaration);
		listPanel.setMutableListModelAndFactory(listAndFactory);
		listPanel.setEditable(editable);
		listPanel.setPreferredSize(new Dimension(300, 350));
		frame = ((JInternalFrameFactory) _guiSeSAmDeclaration.getFrameFactory()).addInternalFrame(this, title, listPanel,
				true, WindowConstants.DISPOSE_ON_CLOSE);
		final String key = title;
		frame.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				// Removing the entry when the frame closes makes the next call for this title
				// build a new frame.
				_listFrames.remove(key);
			}
		});
		_listFrames.put(title, frame);
	}

	/**
	 * A plain list panel drawing its items through the given renderer.
	 */
	private static DeclarationListPanel createListPanel(ListCellRenderer renderer) {
		DeclarationListPanel listPanel = new DeclarationListPanel();
		listPanel.setCellRenderer(renderer);
		return listPanel;
	}

	/**
	 * Each list method builds its panel on every call, even when showList then only brings an open
	 * frame forward.
	 */
	public void showUserFunctionDeclarationList() {
		showList("User Functions", getModel().getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory(),
				createListPanel(new UserFunctionDeclarationCellRendererAdapter(new DefaultListCellRenderer())), true);
	}

	public void showUserFeatureDeclarationList() {
		showList("User Features", getModel().getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory(),
				new DeclarationListPanel(), true);
	}

	public void showUserTypeDeclarationList() {
		showList("User Types", getModel().getSeSAmModelBasicsDeclaration().getUserTypeDeclarationListAndFactory(),
				createListPanel(new UserTypeDeclarationCellRendererAdapter(new DefaultListCellRenderer())), true);
	}

	public void showRessourceClassDeclarationList() {
		showList("Resources", getModel().getRessourceClassDeclarationListAndFactory(),
				createListPanel(new ObjectClassDeclarationCellRendererAdapter(new DefaultListCellRenderer())), true);
	}

	public void showAgentClassDeclarationList() {
		// Agents use their own panel type rather than a renderer.
		showList("Agents", getModel().getAgentClassDeclarationListAndFactory(), new ActivityAgentClassDeclarationListPanel(), true);
	}

	public void showWorldClassDeclarationList() {
		showList("Worlds", getModel().getWorldClassDeclarationListAndFactory(),
				createListPanel(new ObjectClassDeclarationCellRendererAdapter(new DefaultListCellRenderer())), true);
	}

	public void showSimulationDeclarationList() {
		showList("Simulations", getModel().getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory(),
				new DeclarationListPanel(), true);
	}

	public void showAnalysisDeclarationList() {
		showList("Analyses", getModel().getSimulationElementsDeclaration().getAnalysisDeclarationListAndFactory(),
				new DeclarationListPanel(), true);
	}

	public void showUserInterfaceDeclarationList() {
		showList("User Interfaces", getModel().getSimulationElementsDeclaration().getUserInterfaceDeclarationListAndFactory(),
				new DeclarationListPanel(), true);
	}

	public void showSituationDeclarationList() {
		showList("Situations", getModel().getSimulationElementsDeclaration().getSituationDeclarationListAndFactory(),
				new DeclarationListPanel(), true);
	}

	public void showExperimentDeclarationList() {
		showList("Experiments", getModel().getSimulationElementsDeclaration().getExperimentDeclarationListAndFactory(),
				new DeclarationListPanel(), true);
	}

	public void showExperimentList() {
		// Read-only, and backed by the declaration's experiment list, which holds the experiments
		// started by run.
		showList("Started Experiments", _seSAmDeclaration.getExperimentListAndFactory(), new DeclarationListPanel(), false);
	}

	/**
	 * Shows the UML layout graphs of the model: their list and the graph chosen in it.
	 */
	public void showUMLLayoutGraphs() {
		// A new container per call, not tracked in _listFrames, so repeated calls open more
		// windows.
		_guiSeSAmDeclaration.getFrameFactory().addPanel(this, "UML Layout Graphs",
				new UMLLayoutGraphDeclarationGraphPanelContainer(_guiSeSAmDeclaration), true, WindowConstants.DISPOSE_ON_CLOSE);
	}

	/**
	 * Starts the editor; a model file given as first argument is opened.
	 */
	public static void main(final String[] args) {
		// the plug-ins' ini files register their features, types and XML readers and writers
		try {
			SeSAmCmd.loadPluginIniFiles();
		} catch (XMLIniFileException e) {
			// The editor starts even when the ini files could not be read.
			System.err.println("Plug-in ini files not read: " + e.getMessage());
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				LookAndFeelManager lookAndFeelManager = LookAndFeelManager.getDefaultLookAndFeelManager();
				try {
					// The saved look and feel is set before the frame exists, so the window is
					// created in it; a failure keeps the current one and is printed.
					lookAndFeelManager.setLookAndFeel(lookAndFeelManager.getLookAndFeelClassNameFromPreferences(),
							lookAndFeelManager.getLookAndFeelSkinNameFromPreferences());
				} catch (RuntimeException e) {
					System.err.println("Saved look and feel not restored: " + e);
				}
				MainDesktopFrame frame = new MainDesktopFrame();
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
				// Only the first argument is used; a file that cannot be read is reported by
				// openModel's dialogs.
				if (args.length > 0) {
					frame.openModel(new File(args[0]));
				}
			}
		});
	}
}
