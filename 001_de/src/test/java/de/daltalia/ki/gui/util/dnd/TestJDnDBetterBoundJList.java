/*
 * Tests dropping elements between two drag-and-drop enabled lists by calling the target's
 * DropTarget directly with a hand-made drop event, so no real drag gesture or screen is needed.
 * createList builds each list over a DefaultMutableListModel and enables support for one
 * DataFlavor. drop hands over a transferable that carries the element and its source model, which
 * lets the target take the element out of the source on a move. Item gives every copy a new
 * identity, so a copy and a moved original can be told apart.
 */
package de.daltalia.ki.gui.util.dnd;

import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.Serializable;
import java.util.Map;

import junit.framework.TestCase;

public class TestJDnDBetterBoundJList extends TestCase {

	private static final class Item implements ICopyable, Serializable {
		private final String _name;

		Item(String name) {
			_name = name;
		}

		/**
		 * Returns a new Item of the same name, so a copied element has equal text but is not the
		 * same object.
		 */
		public ICopyable copy(Map objectMapping) {
			return new Item(_name);
		}

		public void copyInto(Object intoObject, Map objectMapping) {
		}

		public String toString() {
			return _name;
		}
	}

	private static JDnDBetterBoundJList createList(DataFlavor flavor, Item[] items) {
		final DefaultMutableListModel model = new DefaultMutableListModel();
		for (int i = 0; i < items.length; i++)
			model.add(items[i]);
		final JDnDBetterBoundJList list = new JDnDBetterBoundJList();
		list.setModel(model);
		list.setSize(160, 120);
		// The list is given a size first, so the drop point used in drop lies inside it.
		list.enableDnDSupport(flavor);
		return list;
	}

	/**
	 * Drops the element as a drag from the source list delivers it.
	 */
	private static void drop(JDnDBetterBoundJList target, final Transferable transferable, int action) {
		final DropTarget dropTarget = target.getDropTarget();
		// getTransferable is overridden so the drop sees the given transferable instead of one
		// from a real drag; the point (5, 5) is near the top of the 160 by 120 list.
		dropTarget.drop(new DropTargetDropEvent(dropTarget.getDropTargetContext(), new Point(5, 5), action, DnDConstants.ACTION_COPY_OR_MOVE) {
			public Transferable getTransferable() {
				return transferable;
			}
		});
	}

	/**
	 * A moved element leaves its list and lands in the other; a copied one stays in its list and
	 * a copy lands in the other.
	 */
	public void testMoveAndCopyBetweenLists() {
		final DataFlavor flavor = ObjectDataFlavor.getDataFlavor(Item.class);
		final Item a = new Item("a");
		final Item b = new Item("b");
		final JDnDBetterBoundJList source = createList(flavor, new Item[] {a, b});
		final JDnDBetterBoundJList target = createList(flavor, new Item[] {new Item("x")});
		final DefaultMutableListModel sourceModel = (DefaultMutableListModel) source.getModel();
		final DefaultMutableListModel targetModel = (DefaultMutableListModel) target.getModel();

		// On a move the source model loses a, leaving only b, and a lands at index 0 of the
		// target, ahead of x.
		drop(target, new ObjectWithMutableListModelTransferable(flavor, a, sourceModel), DnDConstants.ACTION_MOVE);
		assertEquals(1, sourceModel.size());
		assertSame(b, sourceModel.get(0));
		assertEquals(2, targetModel.size());
		assertSame(a, targetModel.get(0));

		// On a copy the source keeps b, still one element, and the target grows to three with a
		// new Item named "b" at index 0.
		drop(target, new ObjectWithMutableListModelTransferable(flavor, b, sourceModel), DnDConstants.ACTION_COPY);
		assertEquals(1, sourceModel.size());
		assertEquals(3, targetModel.size());
		assertEquals("b", targetModel.get(0).toString());
		assertNotSame(b, targetModel.get(0));
	}
}
