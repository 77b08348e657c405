/*
 * Shows a scrolling Swing tree from which the user picks experiment, simulation or situation
 * declarations of a SeSAm model declaration. Calling setGUISeSAmDeclaration stores the declaration
 * and rebuilds the model, which has a hidden root holding up to three group nodes; each group is
 * filled with leaves sorted by name and is added only if it is not empty. The constructor runs
 * initialize, which attaches the selection listener to the tree through setjTreeIntern and
 * installs a renderer and a selection model, and then sets single or discontiguous selection. The
 * getters look at the selected path's last node and return its user object only when it is one of
 * the three declaration kinds; group nodes yield null or are skipped. Each selection event is
 * forwarded to eventValueChanged, which does nothing here and which subclasses can override.
 */
package de.daltalia.ki.gui.mas.sim.experiment;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.NamedTreeCellRenderer;
import de.daltalia.ki.gui.util.tree.JScrollableTree;
import de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.comparator.NamedComparator;
import de.daltalia.ki.util.name.INamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.swing.tree.VariableHeightLayoutCache;

public class ExperimentOrSimulationChooserPanel extends JScrollableTree {

	/**
	 * Group node whose user object is either a fixed label String or an INamed; the String
	 * constructor is the one used for the root and the three groups.
	 */
	private static class NamedDefaultMutableTreeNode extends
			DefaultMutableTreeNode implements INamed {

		public NamedDefaultMutableTreeNode(java.lang.String name) {
			super(name, true);
		}

		public NamedDefaultMutableTreeNode(INamed named) {
			super(named, true);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see de.daltalia.ki.util.name.INamed#getName()
		 */
		public String getName() {
			// String labels name themselves, and any other user object is cast to INamed.
			if (getUserObject() instanceof String) {
				return (String) getUserObject();
			} else {
				return ((INamed) getUserObject()).getName();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see de.daltalia.ki.util.name.INamed#appendName(java.lang.StringBuffer,
		 *      int, int)
		 */
		public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
			if (getUserObject() instanceof String) {
				buff.append((String) getUserObject());
			} else {
				((INamed) getUserObject()).appendName(buff, currDepth, maxDepth);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.tree.DefaultMutableTreeNode#isLeaf()
		 */
		@Override
		public boolean isLeaf() {
			// Always false, so a group is drawn as an expandable folder no matter how many
			// children it has.
			return false;
		}

	}

	/**
	 * Node for one declaration, built with allowsChildren false so nothing can be added under it.
	 */
	private static class NamedDefaultMutableTreeNodeLeaf extends
			DefaultMutableTreeNode implements INamed {

		public NamedDefaultMutableTreeNodeLeaf(INamed named) {
			super(named, false);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see de.daltalia.ki.util.name.INamed#getName()
		 */
		public String getName() {
			return ((INamed) getUserObject()).getName();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see de.daltalia.ki.util.name.INamed#appendName(java.lang.StringBuffer,
		 *      int, int)
		 */
		public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
			((INamed) getUserObject()).appendName(buff, currDepth, maxDepth);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.tree.DefaultMutableTreeNode#isLeaf()
		 */
		@Override
		public boolean isLeaf() {
			return true;
		}

	}

	/**
	 * A single listener instance, so setjTreeIntern can remove exactly the object it added
	 * earlier.
	 */
	private final EventHandler _eventHandler = new EventHandler();

	/**
	 * Null until setGUISeSAmDeclaration is called; while it is null, createTreeModel builds only
	 * the bare root.
	 */
	private IGUISeSAmDeclaration _guiSeSAmDeclaration;

	/**
	 * The tree that currently carries _eventHandler; EventHandler compares each event source
	 * against it.
	 */
	private JTree _jTreeIntern = null;

	public ExperimentOrSimulationChooserPanel() {
		this(true);
	}

	/**
	 * @param onlyOneSelection
	 *            whether only a single tree node may be selected
	 */
	public ExperimentOrSimulationChooserPanel(boolean onlyOneSelection) {
		// initialize installs a selection model in SINGLE mode, so the requested mode has to be
		// set afterwards or it would be overwritten.
		initialize();
		getJTree().getSelectionModel()
				.setSelectionMode(
						onlyOneSelection ? TreeSelectionModel.SINGLE_TREE_SELECTION
								: TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
	}

	/**
	 * Drains the iterator into a list, sorts it with NamedComparator and adds one leaf for each
	 * element, so every element must be an INamed.
	 */
	protected boolean addToTreeNode(
			NamedDefaultMutableTreeNode simulationDeclarationNode, Iterator it) {

		List list = CollectionsHelper.asArrayList(it);
		Collections.sort(list, NamedComparator.getInstance());

		it = list.iterator();
		while (it.hasNext()) {
			INamed currINamed = (INamed) it.next();
			NamedDefaultMutableTreeNodeLeaf currNode = new NamedDefaultMutableTreeNodeLeaf(
					currINamed);
			simulationDeclarationNode.add(currNode);
		}
		// For example, three experiment declarations give three sorted leaves and true, while an
		// empty iterator gives false and the caller leaves that group out of the root.
		return !list.isEmpty();
	}

	/**
	 * Any Throwable thrown by eventValueChanged is printed and goes no further than this method.
	 */
	private void connEtoC1(TreeSelectionEvent e) {
		try {
			this.eventValueChanged(e);
		} catch (Throwable connEtoC1Throwable) {
			handleException(connEtoC1Throwable);
		}
	}

	private void connPtoP1SetTarget() {
		try {
			// Makes the tree returned by getJTree the listened-to tree and registers _eventHandler
			// on it.
			setjTreeIntern(getJTree());
		} catch (Throwable connPtoP1SetTargetThrowable) {
			handleException(connPtoP1SetTargetThrowable);
		}
	}

	protected void createAndSetTreeModel() {
		DefaultTreeModel defaultTreeModel = createTreeModel();
		getJTree().setModel(defaultTreeModel);
		// The root is hidden, so row 0 is the first group present: Experiments, or Simulations if
		// there are no experiments, and so on; expanding it puts its leaves directly below it.
		getJTree().expandRow(0);
		// Row 1 is the first leaf of that expanded group, so the alphabetically first declaration
		// of the first non-empty group becomes selected.
		getJTree().setSelectionRow(1);
	}

	protected DefaultTreeModel createTreeModel() {
		NamedDefaultMutableTreeNode rootNode = new NamedDefaultMutableTreeNode(
				"root");
		NamedDefaultMutableTreeNode experimentClassDeclarationNode = new NamedDefaultMutableTreeNode(
				"Experiments");
		NamedDefaultMutableTreeNode simulationClassDeclarationNode = new NamedDefaultMutableTreeNode(
				"Simulations");
		NamedDefaultMutableTreeNode situationClassDeclarationNode = new NamedDefaultMutableTreeNode(
				"Situations");

		// Without a declaration no group is added and the model holds only the empty root.
		if (getGUISeSAmDeclaration() != null) {
			if (addToTreeNode(experimentClassDeclarationNode,
					getGUISeSAmDeclaration().getSeSAmModelDeclaration()
							.getSimulationElementsDeclaration()
							.getExperimentDeclarationListAndFactory()
							.getExperimentDeclarationList().iterator())) {
				rootNode.add(experimentClassDeclarationNode);
			}
			if (addToTreeNode(simulationClassDeclarationNode,
					getGUISeSAmDeclaration().getSeSAmModelDeclaration()
							.getSimulationElementsDeclaration()
							.getSimulationDeclarationListAndFactory()
							.getSimulationDeclarationList().iterator())) {
				rootNode.add(simulationClassDeclarationNode);
			}
			if (addToTreeNode(situationClassDeclarationNode,
					getGUISeSAmDeclaration().getSeSAmModelDeclaration()
							.getSimulationElementsDeclaration()
							.getSituationDeclarationListAndFactory()
							.getSituationDeclarationList().iterator())) {
				rootNode.add(situationClassDeclarationNode);
			}
		}

		return new DefaultTreeModel(rootNode);
	}

	/**
	 * Called for every selection change on the listened-to tree; it is empty here.
	 */
	protected void eventValueChanged(TreeSelectionEvent treeSelectionEvent) {

	}

	public IExperimentDeclaration getExperimentDeclaration() {
		// getSelectedTreeNode already limits the result to declaration nodes, so this type check
		// only picks the experiment kind; a selected simulation or situation gives null.
		if ((getSelectedTreeNode() != null)
				&& (getSelectedTreeNode().getUserObject() instanceof IExperimentDeclaration)) {
			return (IExperimentDeclaration) getSelectedTreeNode()
					.getUserObject();
		} else {
			return null;
		}
	}

	/**
	 * @return IGUISeSAmDeclaration
	 */
	public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
		return _guiSeSAmDeclaration;
	}

	/**
	 * @return JTree
	 */
	private JTree getjTreeIntern() {
		return _jTreeIntern;
	}

	/**
	 * @return VariableHeightLayoutCache
	 */
	private VariableHeightLayoutCache getLocalSelectionModelVariableHeightLayoutCache() {
		// Builds a new row mapper on every call; it has an empty model of its own and does not
		// share the tree's model.
		VariableHeightLayoutCache _localSelectionModelVariableHeightLayoutCache = null;
		try {
			_localSelectionModelVariableHeightLayoutCache = new VariableHeightLayoutCache();
			_localSelectionModelVariableHeightLayoutCache
					.setModel(new DefaultTreeModel(null));
			_localSelectionModelVariableHeightLayoutCache.setRootVisible(true);
			_localSelectionModelVariableHeightLayoutCache
					.setSelectionModel(new DefaultTreeSelectionModel());
		} catch (Throwable exception) {
			// When construction fails, the error is printed and null is returned.
			handleException(exception);
		}
		return _localSelectionModelVariableHeightLayoutCache;
	}

	/**
	 * Returns null when nothing is selected or the selected node holds no simulation declaration.
	 */
	public ISimulationDeclaration getSimulationDeclaration() {
		if ((getSelectedTreeNode() != null)
				&& (getSelectedTreeNode().getUserObject() instanceof ISimulationDeclaration)) {
			return (ISimulationDeclaration) getSelectedTreeNode()
					.getUserObject();
		} else {
			return null;
		}
	}

	/**
	 * Returns null when nothing is selected or the selected node holds no situation declaration.
	 */
	public ISituationDeclaration getSituationDeclaration() {
		if ((getSelectedTreeNode() != null)
				&& (getSelectedTreeNode().getUserObject() instanceof ISituationDeclaration)) {
			return (ISituationDeclaration) getSelectedTreeNode()
					.getUserObject();
		} else {
			return null;
		}
	}

	private void handleException(Throwable exception) {
		// All errors caught in this class are reported only by printing to standard output.
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() {

		connPtoP1SetTarget();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Errors during the setup steps are printed and construction continues with the selection
		// model setup below.
		try {

			setName("ExperimentOrSimulationChooserPanel");
			setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			setSize(192, 224);
			initConnections();
		} catch (Throwable exception) {
			handleException(exception);
		}

		DefaultTreeSelectionModel localSelectionModel = new DefaultTreeSelectionModel();
		localSelectionModel
				.setRowMapper(getLocalSelectionModelVariableHeightLayoutCache());
		// SINGLE is a starting value that the constructor then replaces with the requested mode.
		localSelectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		getJTree().setShowsRootHandles(true);
		getJTree().setCellRenderer(new NamedTreeCellRenderer());
		// With the root hidden, the groups appear as the top-level rows.
		getJTree().setRootVisible(false);
		getJTree().setSelectionModel(localSelectionModel);
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame aFrame;
			aFrame = new JFrame();
			// No declaration is set, so the demo window shows an empty tree.
			ExperimentOrSimulationChooserPanel aExperimentOrSimulationChooserPanel = new ExperimentOrSimulationChooserPanel();
			aFrame.setContentPane(aExperimentOrSimulationChooserPanel);
			aFrame.setSize(aExperimentOrSimulationChooserPanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			aFrame.show();
			// The insets are read after show, and the frame is then enlarged by them so the
			// content area matches the panel's size.
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
					aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of de.daltalia.ki.gui.mas.model.sim.experiment.ExperimentOrSimulationChooserPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Sets the GUI SeSAm declaration and rebuilds the tree model.
	 * 
	 * @see #getGUISeSAmDeclaration()
	 */
	public void setGUISeSAmDeclaration(
			IGUISeSAmDeclaration guiSeSAmDeclaration) {

		// Each call replaces the whole model, which discards the previous selection; passing null
		// leaves an empty tree.
		_guiSeSAmDeclaration = guiSeSAmDeclaration;

		createAndSetTreeModel();
	}

	/**
	 * @param newValue
	 */
	private void setjTreeIntern(JTree newValue) {

		// Passing the same tree again does nothing; otherwise the listener moves from the old tree
		// to the new one, so only one tree notifies this panel at a time.
		if (_jTreeIntern != newValue) {

			try {
				if (_jTreeIntern != null) {
					_jTreeIntern
							.removeTreeSelectionListener(_eventHandler);
				}
				_jTreeIntern = newValue;
				if (_jTreeIntern != null) {
					_jTreeIntern
							.addTreeSelectionListener(_eventHandler);
				}

			} catch (java.lang.Throwable exception) {

				handleException(exception);
			}
		}
	}
	
	/**
	 * Returns only declaration nodes; when a group node is selected, or nothing is, the result is
	 * null.
	 */
	private DefaultMutableTreeNode getSelectedTreeNode(){
		TreePath selectionPath = getJTree().getSelectionPath();
		if (selectionPath == null){
			return null;
		} else {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
			if (testNode(node) 
				){
				return node;
			} else {
				return null;
			}
		}
	}
	
	/**
	 * In multi-selection mode this skips group nodes and returns only the selected declaration
	 * nodes, in path order; with no selection it returns EMPTY_ITERATOR.
	 */
	public Iterator getSelectedTreeNodes(){
		TreePath[] selectionPaths = getJTree().getSelectionPaths();
		if (selectionPaths == null){
			return CollectionsHelper.EMPTY_ITERATOR;
		} else {
			List nodes = new ArrayList(selectionPaths.length);
			for (int i=0; i<selectionPaths.length; i++){
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPaths[i].getLastPathComponent();
				if (testNode(node)){
					nodes.add(node);
				}
			}
			return nodes.iterator();
		}
	}
	
	// only experiment, simulation and situation declarations are selectable
	private boolean testNode(DefaultMutableTreeNode node){
		return node.getUserObject() instanceof IExperimentDeclaration
			|| node.getUserObject() instanceof ISimulationDeclaration
			|| node.getUserObject() instanceof ISituationDeclaration;
	}

	private final class EventHandler implements
			javax.swing.event.TreeSelectionListener {

		public void valueChanged(javax.swing.event.TreeSelectionEvent e) {

			// Events from any tree other than the one currently listened to are ignored.
			if (e.getSource() == ExperimentOrSimulationChooserPanel.this
					.getjTreeIntern()) {
				ExperimentOrSimulationChooserPanel.this.connEtoC1(e);
			}
		}

	}

}
