package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.util.IActionFactory;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationFrameFactory;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.tree.ISeSAmDeclarationTreeModel;
import de.daltalia.ki.util.jarclassloader.JarClassLoader;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.fig.IFigObject;
import talnovel.mcge.net.INetObject;

/**
 * The editor's context of one model. It registers the action factories of the editor, the
 * special ones before the general ones: the declaration panels, the UML layout graphs, the
 * plug-ins' factories, the lists with a factory, the lists, and last any declaration.
 */
public class GUISeSAmDeclaration implements IGUISeSAmDeclaration {

	/**
	 * The figures of the net objects of all graphs of a model, by identity of the net object.
	 */
	public static class FigMapper implements IFigMapper {

		/**
		 * Net objects are matched by reference, not by equals, so two equal net objects keep
		 * separate figures.
		 */
		private final Map _figs = new java.util.IdentityHashMap();

		public IFigObject getFigFor(INetObject netObject) {
			return (IFigObject) _figs.get(netObject);
		}

		public void setFigFor(INetObject netObject, IFigObject figObject) {
			// Each net object has one figure, so setting a figure again replaces the old one.
			_figs.put(netObject, figObject);
		}

		public void removeFigFor(INetObject netObject) {
			_figs.remove(netObject);
		}
	}

	/**
	 * Action factories that are registered by name, so that the editor starts without them when
	 * their model classes are not on the class path; each has a constructor taking the GUI
	 * declaration.
	 */
	private static final String[] ACTION_FACTORY_CLASS_NAMES = {
		"de.daltalia.ki.gui.mas.model.graph.UMLLayoutGraphDeclarationGraphPanelActionFactory",
	};

	/** The frame factory of panels that are shown without a model's context. */
	private static IDeclarationFrameFactory _defaultFrameFactory;

	private final ISeSAmDeclaration _seSAmDeclaration;

	private final IDeclarationFrameFactory _frameFactory;

	private final PanelActionFactoryManager _panelActionFactoryManager = new PanelActionFactoryManager();

	private final IFigMapper _figMapper = new FigMapper();

	/**
	 * @param frameFactory the factory of the editor's windows; a JInternalFrameFactory gets this
	 *            context for the panels it opens
	 */
	public GUISeSAmDeclaration(ISeSAmDeclaration seSAmDeclaration, IDeclarationFrameFactory frameFactory) {
		_seSAmDeclaration = seSAmDeclaration;
		_frameFactory = frameFactory;
		// Frames opened by that factory get this context, and it is handed over before any action
		// factory is registered.
		if (frameFactory instanceof JInternalFrameFactory) {
			((JInternalFrameFactory) frameFactory).setGUISeSAmDeclaration(this);
		}
		// Registration order follows the class comment: special factories first, the general
		// declaration factory last.
		_panelActionFactoryManager.addPanelActionFactory(new DeclarationPanelAndActionFactory(this));
		for (int i = 0; i < ACTION_FACTORY_CLASS_NAMES.length; i++) {
			try {
				// A factory whose class is missing is only reported. A factory that exists but
				// cannot be built stops construction with an IllegalStateException.
				_panelActionFactoryManager.addPanelActionFactory((IActionFactory) Class.forName(ACTION_FACTORY_CLASS_NAMES[i])
						.getConstructor(new Class[] { IGUISeSAmDeclaration.class }).newInstance(new Object[] { this }));
			} catch (ClassNotFoundException e) {
				System.err.println("Action factory not on the class path: " + ACTION_FACTORY_CLASS_NAMES[i]);
			} catch (Exception e) {
				throw new IllegalStateException("Cannot create " + ACTION_FACTORY_CLASS_NAMES[i], e);
			}
		}
		// Plug-in factories come after the built-in special ones and before the general list and
		// declaration factories.
		addPluginActionFactories();
		_panelActionFactoryManager.addPanelActionFactory(new DefaultMutableListModelAndFactoryPanelActionFactory(this));
		_panelActionFactoryManager.addPanelActionFactory(new DefaultMutableListModelActionFactory(this));
		_panelActionFactoryManager.addPanelActionFactory(new DefaultDeclarationPanelActionFactory(this));
	}

	/**
	 * Registers the panel-and-action factories of the plug-in archives (subclasses of
	 * AbstractDeclarationPanelAndActionFactory with a constructor taking the GUI declaration), found
	 * as the editor finds the plug-ins' menu plug-ins.
	 */
	private void addPluginActionFactories() {
		List classNames;
		try {
			// If the plug-in class names cannot be obtained, the stack trace is printed and the
			// editor goes on without plug-in factories.
			classNames = JarClassLoader.getInstance().getClassnamesOfDescendantsOf(AbstractDeclarationPanelAndActionFactory.class.getName());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		for (Iterator it = classNames.iterator(); it.hasNext();) {
			String className = (String) it.next();
			try {
				// Each class is loaded through the same JarClassLoader that found its name.
				_panelActionFactoryManager.addPanelActionFactory((IActionFactory) JarClassLoader.getInstance().loadClass(className)
						.getConstructor(new Class[] { IGUISeSAmDeclaration.class }).newInstance(new Object[] { this }));
			} catch (Exception e) {
				// A plug-in factory that fails is reported and skipped, and the remaining ones are
				// still registered.
				System.err.println("Action factory " + className + " not loaded: " + e);
			}
		}
	}

	/**
	 * @return the frame factory of the context, or for a null context one that opens top-level
	 *         frames
	 */
	public static IDeclarationFrameFactory getDeclarationFrameFactory(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		if (guiSeSAmDeclaration != null) {
			return guiSeSAmDeclaration.getFrameFactory();
		}
		// The default factory is created on the first call with a null context and then shared. It
		// has no context of its own.
		if (_defaultFrameFactory == null) {
			_defaultFrameFactory = new JInternalFrameFactory(null);
		}
		return _defaultFrameFactory;
	}

	/**
	 * Shows the exception with a preamble in a dialog over the component.
	 */
	public static void showException(String title, String preamble, Throwable exception, Component onComponent) {
		SwingMoreUtilities.showException(title, preamble, exception, onComponent);
	}

	/**
	 * Shows the exception in a dialog over the component; the context may be null.
	 */
	public static void showException(IGUISeSAmDeclaration guiSeSAmDeclaration, String title, Throwable exception, Component onComponent) {
		// The dialog is the same whatever the context, null included.
		SwingMoreUtilities.showException(title, exception, onComponent);
	}

	public IFigMapper getFigMapper() {
		return _figMapper;
	}

	public IDeclarationFrameFactory getFrameFactory() {
		return _frameFactory;
	}

	public PanelActionFactoryManager getPanelActionFactoryManager() {
		return _panelActionFactoryManager;
	}

	public ISeSAmDeclaration getSeSAmDeclaration() {
		return _seSAmDeclaration;
	}

	public ISeSAmDeclarationTreeModel getSeSAmDeclarationTreeModel() {
		return _seSAmDeclaration.getSeSAmDeclarationTreeModel();
	}

	public ISeSAmModelDeclaration getSeSAmModelDeclaration() {
		return _seSAmDeclaration.getSeSAmModelDeclaration();
	}

	public void showException(String title, Throwable exception, Container parent) {
		SwingMoreUtilities.showException(title, exception, parent);
	}
}
