/*
 * Serves the model's editor tree, whose nodes are built only when first asked for. The root is an
 * UpdateChildrenAbleNode for the model; a node's children come from createChildNodes, which asks
 * getParts for the parts of the node's user object and wraps each part with createObjectTreeNode.
 * Lists become adapters that follow their list events, other objects become
 * UpdateChildrenAbleNodes. Every structure change is announced on the event dispatch thread
 * through nodeStructureChanged. reload replaces the whole tree; reloadNode rebuilds the nodes
 * showing one object.
 */
package de.daltalia.ki.mas.model.tree;

import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphComposedNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.entity.bodyclass.IBodyClassDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelBasicsDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.ISimulationElementsDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisItemDeclaration;
import de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.list.IMutableListModel;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;
import de.daltalia.ki.util.tree.AbstractTreeModel;
import de.daltalia.ki.util.tree.IObjectTreeNode;
import de.daltalia.ki.util.tree.IObjectTreeNodeFactory;
import de.daltalia.ki.util.tree.MutableListModelAndFactoryTreeNodeAdapter;
import de.daltalia.ki.util.tree.MutableListModelTreeNodeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.tree.TreePath;

/**
 * The implementation of {@link ISeSAmDeclarationTreeModel}. The root stands for the model; its
 * children are the lists of the model (user functions, features, types, agent, world and ressource
 * classes, situations, analyses, simulations, experiment declarations and started experiments).
 * Lists show their elements and follow their changes; a declaration shows its parts: an object
 * class its body, features and reasoning engines, a variable its start and next value functions,
 * an activity graph its nodes and edges, an activity its actions, a rule its condition, a situation
 * its world with its objects, a simulation its end functions, an analysis its items.
 */
public class SeSAmDeclarationTreeModel extends AbstractTreeModel implements ISeSAmDeclarationTreeModel, IObjectTreeNodeFactory {

	private final ISeSAmDeclaration _seSAmDeclaration;

	/**
	 * Not final because reload replaces it with a new root.
	 */
	private UpdateChildrenAbleNode _root;

	public SeSAmDeclarationTreeModel(ISeSAmDeclaration seSAmDeclaration) {
		_seSAmDeclaration = seSAmDeclaration;
		// The root has no parent, so getUserObjectParentOf returns null for the model itself.
		_root = new UpdateChildrenAbleNode(null, seSAmDeclaration, this);
	}

	public Object getRoot() {
		return _root;
	}

	public Object getChild(Object parent, int index) {
		return ((IObjectTreeNode) parent).getChildAt(index);
	}

	public int getChildCount(Object parent) {
		return ((IObjectTreeNode) parent).getChildCount();
	}

	public boolean isLeaf(Object node) {
		return ((IObjectTreeNode) node).isLeaf();
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
		// the tree is not edited in place
	}

	public int getIndexOfChild(Object parent, Object child) {
		return ((IObjectTreeNode) parent).getIndex((IObjectTreeNode) child);
	}

	/**
	 * Lists become nodes that follow the list and tell the tree of each change.
	 */
	public IObjectTreeNode createObjectTreeNode(IObjectTreeNode parent, Object userObject) {
		// An object that is both a list with factory and a plain list gets this adapter, since
		// this test comes first.
		if (userObject instanceof IMutableListModelAndFactory) {
			return new MutableListModelAndFactoryTreeNodeAdapter(parent, (IMutableListModelAndFactory) userObject, this) {
				protected void intervalAdded(ListDataEvent e) {
					super.intervalAdded(e);
					// After the adapter has taken in the change, the whole node is announced as
					// rebuilt rather than just the changed interval.
					nodeStructureChanged(this);
				}

				protected void intervalRemoved(ListDataEvent e) {
					super.intervalRemoved(e);
					nodeStructureChanged(this);
				}

				protected void contentsChanged(ListDataEvent e) {
					super.contentsChanged(e);
					nodeStructureChanged(this);
				}
			};
		}
		if (userObject instanceof IMutableListModel) {
			return new MutableListModelTreeNodeAdapter(parent, (IMutableListModel) userObject, this) {
				protected void intervalAdded(ListDataEvent e) {
					super.intervalAdded(e);
					nodeStructureChanged(this);
				}

				protected void intervalRemoved(ListDataEvent e) {
					super.intervalRemoved(e);
					nodeStructureChanged(this);
				}

				protected void contentsChanged(ListDataEvent e) {
					super.contentsChanged(e);
					nodeStructureChanged(this);
				}
			};
		}
		// Any other object, declaration or not, becomes a node whose children are its own parts.
		return new UpdateChildrenAbleNode(parent, userObject, this);
	}

	/**
	 * @return the nodes of the parts of the node's user object
	 */
	List createChildNodes(IObjectTreeNode node) {
		final List childNodes = new ArrayList();
		for (Iterator it = getParts(node.getUserObject()).iterator(); it.hasNext();) {
			final Object part = it.next();
			// A null part is skipped, so it leaves no empty node behind.
			if (part != null) {
				childNodes.add(createObjectTreeNode(node, part));
			}
		}
		return childNodes;
	}

	private List getParts(Object userObject) {
		final List parts = new ArrayList();
		// The branches form one else-if chain compared against the exact root object first; an
		// object matching several types gets only the parts of the earliest matching branch, and
		// one matching none gets an empty list and so shows as a leaf.
		if (userObject == _seSAmDeclaration) {
			final ISeSAmModelDeclaration model = _seSAmDeclaration.getSeSAmModelDeclaration();
			final ISeSAmModelBasicsDeclaration basics = model.getSeSAmModelBasicsDeclaration();
			parts.add(basics.getUserFunctionDeclarationListAndFactory());
			parts.add(basics.getUserFeatureClassDeclarationListAndFactory());
			parts.add(basics.getUserTypeDeclarationListAndFactory());
			parts.add(model.getAgentClassDeclarationListAndFactory());
			parts.add(model.getWorldClassDeclarationListAndFactory());
			parts.add(model.getRessourceClassDeclarationListAndFactory());
			final ISimulationElementsDeclaration elements = model.getSimulationElementsDeclaration();
			parts.add(elements.getSituationDeclarationListAndFactory());
			parts.add(elements.getAnalysisDeclarationListAndFactory());
			parts.add(elements.getSimulationDeclarationListAndFactory());
			parts.add(elements.getExperimentDeclarationListAndFactory());
			// Eleven lists in all; the order added here is the order of the root's children.
			parts.add(_seSAmDeclaration.getExperimentListAndFactory());
		} else if (userObject instanceof IUserFunctionDeclaration) {
			parts.add(((IUserFunctionDeclaration) userObject).getParametricFunctionCallDeclaration());
		} else if (userObject instanceof IObjectClassDeclaration) {
			final IObjectClassDeclaration objectClassDeclaration = (IObjectClassDeclaration) userObject;
			parts.add(objectClassDeclaration.getBodyClassDeclaration());
			parts.add(objectClassDeclaration.getObjectFeatureClassDeclarationList());
			// Only agent classes get a third child, the list of their reasoning engines.
			if (userObject instanceof IAgentClassDeclaration) {
				parts.add(((IAgentClassDeclaration) userObject).getReasoningEngineDeclarationListAndFactory());
			}
		} else if (userObject instanceof IBodyClassDeclaration) {
			parts.add(((IBodyClassDeclaration) userObject).getBodyVariableClassDeclarationListAndFactory().getDeclarationList());
		} else if (userObject instanceof IBodyVariableClassDeclaration) {
			parts.add(((IBodyVariableClassDeclaration) userObject).getVariableClassDeclaration());
		} else if (userObject instanceof IVariableClassDeclaration) {
			parts.add(((IVariableClassDeclaration) userObject).getDefaultValueFunctionCallDeclaration());
			parts.add(((IVariableClassDeclaration) userObject).getNextValueFunctionCallDeclaration());
		} else if (userObject instanceof IActivityReasoningEngineDeclaration) {
			parts.add(((IActivityReasoningEngineDeclaration) userObject).getRootActivityGraphDeclaration());
		} else if (userObject instanceof IActivityGraphDeclaration) {
			// The nodes come first and then the edges, each as a child of its own.
			addAll(parts, ((IActivityGraphDeclaration) userObject).getNodes());
			addAll(parts, ((IActivityGraphDeclaration) userObject).getEdges());
		} else if (userObject instanceof IActivityGraphComposedNodeDeclaration) {
			parts.add(((IActivityGraphComposedNodeDeclaration) userObject).getInnerActivityGraphDeclaration());
		} else if (userObject instanceof IActionActivityGraphLeafDeclaration) {
			final IActionActivityGraphLeafDeclaration activity = (IActionActivityGraphLeafDeclaration) userObject;
			// The entry, main and exit action calls are put side by side as children in that
			// order, with no grouping node between them.
			addAll(parts, activity.getEntryFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().iterator());
			addAll(parts, activity.getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().iterator());
			addAll(parts, activity.getExitFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().iterator());
		} else if (userObject instanceof IActivityGraphRuleDeclaration) {
			parts.add(((IActivityGraphRuleDeclaration) userObject).getConditionFunctionCallDeclaration());
		} else if (userObject instanceof ISituationDeclaration) {
			parts.add(((ISituationDeclaration) userObject).getWorldInstanceDeclaration());
		} else if (userObject instanceof IWorldInstanceDeclaration) {
			parts.add(((IWorldInstanceDeclaration) userObject).getBodyInstanceDeclaration());
			parts.add(((IWorldInstanceDeclaration) userObject).getObjectInstanceDeclarationList());
		} else if (userObject instanceof IObjectInstanceDeclaration) {
			parts.add(((IObjectInstanceDeclaration) userObject).getBodyInstanceDeclaration());
		} else if (userObject instanceof ISimulationDeclaration) {
			// The end functions are shown directly as children, not as one list node.
			addAll(parts, ((ISimulationDeclaration) userObject).getEndFunctionDeclarationListAndFactory().getDeclarationList().iterator());
		} else if (userObject instanceof IAnalysisDeclaration) {
			parts.add(((IAnalysisDeclaration) userObject).getAnalysisItemDeclarationListAndFactory());
		} else if (userObject instanceof IAnalysisItemDeclaration) {
			parts.add(((IAnalysisItemDeclaration) userObject).getValueFunctionCallDeclaration());
		} else if (userObject instanceof IExperimentDeclaration) {
			parts.add(((IExperimentDeclaration) userObject).getSimulationActionFunctionCallDeclaration());
		}
		return parts;
	}

	private static void addAll(List list, Iterator it) {
		while (it.hasNext()) {
			list.add(it.next());
		}
	}

	/**
	 * Tells the listeners (in the event dispatch thread) that the children of the node were built
	 * again.
	 */
	void nodeStructureChanged(final IObjectTreeNode node) {
		// On the event dispatch thread the event fires at once; from any other thread it is
		// queued, and the node's path is then read only when the queued task runs.
		if (SwingUtilities.isEventDispatchThread()) {
			fireTreeStructureChanged(this, node.getPath());
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					fireTreeStructureChanged(SeSAmDeclarationTreeModel.this, node.getPath());
				}
			});
		}
	}

	public Object getUserObjectParentOf(IDeclaration declaration) {
		// Searches depth first from the root and takes the first match by identity; the search
		// builds the children of each UpdateChildrenAbleNode it passes, since asking for the child
		// count creates them.
		final IObjectTreeNode node = findNode(_root, declaration);
		// Returns null both when no node shows the declaration and when the match is the root.
		if (node == null || node.getParent() == null) {
			return null;
		}
		return ((IObjectTreeNode) node.getParent()).getUserObject();
	}

	private static IObjectTreeNode findNode(IObjectTreeNode node, Object userObject) {
		if (node.getUserObject() == userObject) {
			return node;
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			final IObjectTreeNode found = findNode((IObjectTreeNode) node.getChildAt(i), userObject);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The new root is set before the old one is removed, so the tree is never without a root;
	 * removing the old root detaches the change listeners of the whole old tree.
	 */
	public synchronized void reload() {
		final UpdateChildrenAbleNode oldRoot = _root;
		_root = new UpdateChildrenAbleNode(null, _seSAmDeclaration, this);
		oldRoot.remove();
		// The path holds just the new root, so listeners drop everything below it.
		fireTreeStructureChanged(this, new Object[] { _root });
	}

	public void reloadNode(Object userObject) {
		reloadNode(_root, userObject);
	}

	private void reloadNode(IObjectTreeNode node, Object userObject) {
		// A matching UpdateChildrenAbleNode rebuilds its own children and tells the tree; if they
		// were never built, nothing happens.
		if (node.getUserObject() == userObject && node instanceof UpdateChildrenAbleNode) {
			((UpdateChildrenAbleNode) node).updateChildren();
			return;
		}
		// Any other matching node, such as a list adapter, only gets a structure change event.
		if (node.getUserObject() == userObject) {
			fireTreeStructureChanged(this, node.getPath());
			return;
		}
		// Every matching node in the tree is reloaded, but the search does not go below a match,
		// whose children have just been replaced.
		for (int i = 0; i < node.getChildCount(); i++) {
			reloadNode((IObjectTreeNode) node.getChildAt(i), userObject);
		}
	}
}
