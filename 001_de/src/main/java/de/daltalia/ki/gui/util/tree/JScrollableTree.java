package de.daltalia.ki.gui.util.tree;

import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * A scroll pane that shows one JTree; subclasses fill and configure the tree through getJTree().
 */
public class JScrollableTree extends JScrollPane {

	private JTree _jTree = null;

	public JScrollableTree() {
		super();
		// getJTree creates the tree here, so subclasses always configure the tree that the
		// viewport shows.
		setViewportView(getJTree());
	}

	/**
	 * @return the tree in the viewport, created on first use
	 */
	public JTree getJTree() {
		if (_jTree == null) {
			_jTree = new JTree();
			_jTree.setName("JTree");
		}
		return _jTree;
	}
}
