package de.daltalia.ki.mas.model.tree;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Rebuilds the children of tree nodes whose declarations changed. A daemon thread of its own hands
 * them to the event dispatch thread, so the tree sees them only after the change that announced
 * them, and editing a declaration does not wait for its tree. {@link #forceUpdateChildren()} rebuilds all
 * pending nodes at once, in the calling thread, e.g. before the tree is searched.
 */
public final class UpdateChildrenAbleNodeThread extends Thread {

	/**
	 * Created and started by the first getInstance call, then shared by all trees.
	 */
	private static UpdateChildrenAbleNodeThread _instance = null;

	/** The nodes waiting for their children to be rebuilt, in the order they were announced. */
	private final Set _pendingNodes = new LinkedHashSet();

	private UpdateChildrenAbleNodeThread() {
		super("Update tree nodes");
		setDaemon(true);
	}

	public static synchronized UpdateChildrenAbleNodeThread getInstance() {
		if (_instance == null) {
			_instance = new UpdateChildrenAbleNodeThread();
			_instance.start();
		}
		return _instance;
	}

	/**
	 * Announces a node whose children have to be rebuilt.
	 */
	void updateChildrenLater(UpdateChildrenAbleNode node) {
		synchronized (_pendingNodes) {
			// A set, so a node announced again before its rebuild is rebuilt only once and keeps
			// its first place.
			_pendingNodes.add(node);
			_pendingNodes.notifyAll();
		}
	}

	/**
	 * Rebuilds the children of all announced nodes now.
	 */
	public void forceUpdateChildren() {
		// Takes one node at a time and rebuilds it outside the lock, so nodes may be announced
		// during a rebuild. The loop ends only when the set is empty.
		while (true) {
			final UpdateChildrenAbleNode node;
			synchronized (_pendingNodes) {
				if (_pendingNodes.isEmpty()) {
					return;
				}
				node = (UpdateChildrenAbleNode) _pendingNodes.iterator().next();
				_pendingNodes.remove(node);
			}
			node.updateChildren();
		}
	}

	public void run() {
		while (true) {
			synchronized (_pendingNodes) {
				// The loop also covers a wake-up with an empty set, e.g. after forceUpdateChildren
				// took the nodes.
				while (_pendingNodes.isEmpty()) {
					try {
						_pendingNodes.wait();
					} catch (InterruptedException exception) {
						return;
					}
				}
			}
			try {
				// Blocks until the event dispatch thread has rebuilt all pending nodes, then waits
				// again.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						forceUpdateChildren();
					}
				});
			} catch (InterruptedException exception) {
				return;
			} catch (InvocationTargetException exception) {
				// A failing rebuild is printed and the thread goes on. The failing node was
				// already taken from the set.
				exception.getCause().printStackTrace();
			}
		}
	}
}
