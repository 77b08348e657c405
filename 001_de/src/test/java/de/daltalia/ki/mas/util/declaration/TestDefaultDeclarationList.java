package de.daltalia.ki.mas.util.declaration;

import de.daltalia.ki.mas.basics.type.enum_.EnumItem;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * Declaration lists announce added and taken out declarations, drop declarations removed from the
 * model, and veto listeners keep declarations from being removed.
 */
public final class TestDefaultDeclarationList extends TestCase {

	private final List _events = new ArrayList();

	private final DeclarationListListener _listener = new DeclarationListListener() {
		public void declarationAdded(DeclarationListEvent event) {
			_events.add("added " + event.getDeclaration().getName() + " at " + event.getIndex());
		}

		public void declarationRemoved(DeclarationListEvent event) {
			_events.add("removed " + event.getDeclaration().getName() + " at " + event.getIndex());
		}
	};

	private final IDeclarationList _list = new DefaultDeclarationList();

	private final IDeclaration _a = new EnumItem("a");

	private final IDeclaration _b = new EnumItem("b");

	protected void setUp() {
		_list.addDeclarationListListener(_listener);
		_list.add(_a);
		_list.add(_b);
	}

	public void testEvents() {
		// changeIndex fires no event. After it the list is [b, a], so a is removed at index 1, and
		// clear then removes b at index 0.
		_list.changeIndex(_b, 0);
		_list.remove(_a);
		_list.clear();
		assertEquals("[added a at 0, added b at 1, removed a at 1, removed b at 0]", _events.toString());
		// taken out of the list only, not removed from the model
		assertFalse(_a.isRemoved());
	}

	public void testRemovedDeclarationLeavesList() {
		// Removing a from the model also takes it out of the list, with a removed event.
		_a.remove();
		assertTrue(_a.isRemoved());
		assertEquals(1, _list.size());
		assertEquals("removed a at 0", _events.get(_events.size() - 1));
		// a declaration taken out before is no longer followed
		_list.remove(_b);
		_events.clear();
		// b was taken out of the list earlier, so removing it from the model fires no list event.
		_b.remove();
		assertTrue(_events.isEmpty());
	}

	public void testVeto() {
		// While the veto is in place, remove() throws nothing and has no effect: a stays unremoved
		// and stays in the list.
		final RemoveVetoListener veto = new NeverRemoveVetoListener(this);
		_a.addRemoveVetoListener(veto);
		assertFalse(_a.canBeRemoved());
		_a.remove();
		assertFalse(_a.isRemoved());
		assertTrue(_list.contains(_a));
		_a.removeRemoveVetoListener(veto);
		assertTrue(_a.canBeRemoved());
		_a.remove();
		assertFalse(_list.contains(_a));
	}
}
