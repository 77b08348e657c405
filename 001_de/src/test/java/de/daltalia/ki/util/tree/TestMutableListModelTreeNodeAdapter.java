package de.daltalia.ki.util.tree;

import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * A tree node over a DefaultMutableListModel keeps one child per element, in the order of the
 * list, while the list is changed.
 */
public final class TestMutableListModelTreeNodeAdapter extends TestCase {

	private static final IObjectTreeNodeFactory FACTORY = new IObjectTreeNodeFactory() {
		public IObjectTreeNode createObjectTreeNode(IObjectTreeNode parent, Object userObject) {
			return new DefaultObjectTreeNode(parent, userObject);
		}
	};

	/**
	 * Also checks that every child points back to this node as its parent.
	 */
	private static String children(IObjectTreeNode node) {
		final List userObjects = new ArrayList();
		for (int i = 0; i < node.getChildCount(); i++) {
			final IObjectTreeNode child = (IObjectTreeNode) node.getChildAt(i);
			assertSame(node, child.getParent());
			userObjects.add(child.getUserObject());
		}
		return userObjects.toString();
	}

	public void testChildrenFollowTheList() {
		final DefaultMutableListModel list = new DefaultMutableListModel();
		list.add("b");
		// The node takes its children from the elements in the list at construction.
		final MutableListModelTreeNodeAdapter node = new MutableListModelTreeNodeAdapter(null, list, FACTORY);
		assertEquals("[b]", children(node));

		list.add(0, "a");
		list.add("c");
		assertEquals("[a, b, c]", children(node));
		// Moves "a" from index 0 to index 2: [a, b, c] becomes [b, c, a].
		list.changeIndex("a", 2);
		assertEquals("[b, c, a]", children(node));
		// Removing through the iterator, as RemoteSimulationControl prunes its connections.
		for (Iterator it = list.iterator(); it.hasNext();) {
			if ("c".equals(it.next())) {
				it.remove();
			}
		}
		assertEquals("[b, a]", children(node));

		final DefaultMutableListModel other = new DefaultMutableListModel();
		final MutableListModelTreeNodeAdapter otherNode = new MutableListModelTreeNodeAdapter(null, other, FACTORY);
		assertEquals("[]", children(otherNode));
		// Moves "b" from the list into the other model at index 0; both nodes follow.
		list.moveTo("b", other, 0);
		assertEquals("[a]", children(node));
		assertEquals("[b]", children(otherNode));

		list.add("c");
		list.add("b");
		// Sorting by toString reorders the children as well: [a, c, b] becomes [a, b, c].
		list.sort(new de.daltalia.ki.util.comparator.ToStringComparator());
		assertEquals("[a, b, c]", children(node));
		// A copy (as CollectionsHelper.copyCollection makes it) is a new model with the same elements.
		assertEquals("[a, b, c]", CollectionsHelper.copyCollection(list).toString());

		// A removed node no longer listens to the list.
		node.remove();
		list.add("d");
		// The children are cleared by remove, and the added "d" does not bring a child back.
		assertEquals("[]", children(node));
	}
}
