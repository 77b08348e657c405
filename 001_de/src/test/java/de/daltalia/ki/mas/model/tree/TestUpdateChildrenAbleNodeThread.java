/*
 * Renames a world class declaration on the event dispatch thread and checks that its tree node
 * keeps the same child node while the change is still running. It then checks that a new child
 * node has replaced the old one once the work queued on that thread afterwards has run.
 */
package de.daltalia.ki.mas.model.tree;

import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import junit.framework.TestCase;

/**
 * A changed declaration's node gets new children only after the change in the event dispatch
 * thread is over, so the tree never sees children replaced in the middle of a change.
 */
public class TestUpdateChildrenAbleNodeThread extends TestCase {

	public void testChildrenAreRebuiltAfterTheChange() throws Exception {
		ISeSAmDeclaration model = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		final IWorldClassDeclaration world = model.getSeSAmModelDeclaration().getWorldClassDeclarationListAndFactory().createWorldClassDeclaration();
		model.getSeSAmModelDeclaration().getWorldClassDeclarationListAndFactory().getDeclarationList().add(world);
		SeSAmDeclarationTreeModel treeModel = new SeSAmDeclarationTreeModel(model);
		TreeNode root = (TreeNode) treeModel.getRoot();
		// Fixed child positions lead to the added world's node, so a change in the tree's layout
		// changes these indexes.
		final TreeNode worldNode = root.getChildAt(4).getChildAt(0);
		final TreeNode features = worldNode.getChildAt(1);
		final TreeNode[] duringChange = new TreeNode[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((AbstractDocumentableDeclaration) world).setName("Meadow");
				try {
					Thread.sleep(300);
				} catch (InterruptedException exception) {
				}
				// Read while still inside the change, after a 300 ms pause that gives any rebuild
				// time to happen.
				duringChange[0] = worldNode.getChildAt(1);
			}
		});
		assertSame(features, duringChange[0]);
		// The pause and the empty invokeAndWait let the work queued on the event thread after the
		// change run before the final check.
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertNotSame(features, worldNode.getChildAt(1));
	}
}
