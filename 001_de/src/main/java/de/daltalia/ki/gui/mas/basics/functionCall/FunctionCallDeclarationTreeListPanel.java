/*
 * Edits an expression held as a tree of function call parts. rebuildTree mirrors the expression in
 * a JTree whose node user objects are the parts, and each selection change uses getRequiredType to
 * work out the type the selected part must yield, then fills the list with the arguments and
 * functions that fit it. Each edit ends in replace, which puts the new part into the parent call
 * or at the root of the expression, removes the old part, rebuilds the tree with the new part
 * selected and fires "functionCallDeclaration". The filter object supplies the candidate functions
 * and is kept pointed at the current model declaration.
 */
package de.daltalia.ki.gui.mas.basics.functionCall;

import de.daltalia.ki.gui.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBindsCellRendererAdapter;
import de.daltalia.ki.gui.mas.basics.type.argument.FeatureClassDeclarationArgumentDeclarationEditor;
import de.daltalia.ki.gui.mas.basics.type.argument.FunctionArgumentDeclarationEditor;
import de.daltalia.ki.gui.mas.basics.type.argument.IArgumentDeclarationEditor;
import de.daltalia.ki.gui.mas.basics.type.argument.IArgumentDeclarationEditorParameter;
import de.daltalia.ki.gui.mas.basics.type.argument.IntegerArgumentDeclarationEditor;
import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclarationList;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.IGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.FeatureClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificFunctionType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.StringType;
import de.daltalia.ki.mas.basics.type.TypeManager;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationType;
import de.daltalia.ki.mas.basics.type.dependent.DependentTypeBindings;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.comparator.NamedComparator;
import de.daltalia.ki.util.name.INamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Editor of an expression (a function call declaration): the tree of the nested calls on the
 * left, on the right the functions and arguments whose result fits the chosen part. A double
 * click (or Replace) puts the chosen function, with default constants as its arguments, in place
 * of the chosen part; Constant... puts a constant there, edited by the argument editor of its
 * type where there is one.
 */
public class FunctionCallDeclarationTreeListPanel extends JPanelWithGUISeSAmDeclaration {

	private IFunctionCallDeclaration _functionCallDeclaration;

	/**
	 * May be replaced, or set to null, in which case only arguments are offered.
	 */
	private IExpertFilterFunctionDeclarationListAble _expertFilterFunctionDeclarationListAble = new ExpertFilterFunctionDeclarationList();

	/**
	 * May be null; getAllFunctionArgumentDeclarationList turns null into an empty list.
	 */
	private IFunctionArgumentDeclarationList _outerFunctionArgumentDeclarationList;

	private boolean _filterExpertSettings = true;

	/**
	 * Starts with a null root, so nothing is shown until setFunctionCallDeclaration is called.
	 */
	private final JTree _tree = new JTree(new DefaultTreeModel(null));

	private final JList _functionList = new JList();

	private final JButton _replaceButton = new JButton("Replace");

	private final JButton _constantButton = new JButton("Constant...");

	public FunctionCallDeclarationTreeListPanel() {
		super();
		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());
		_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Every selection change, including the ones made by rebuildTree, refreshes the candidates
		// for the newly selected part.
		_tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				updateFunctionList();
			}
		});
		_functionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_functionList.setCellRenderer(new SpecificFunctionDeclarationWithArgDeclBindsCellRendererAdapter(new DefaultListCellRenderer()));
		_functionList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Double clicks are ignored while the panel is disabled; setEnabled disables the
				// Replace button along with it.
				if (e.getClickCount() == 2 && isEnabled()) {
					replaceSelectedPart();
				}
			}
		});
		_replaceButton.addActionListener(new AbstractBoundAction() {
			public void doit() {
				replaceSelectedPart();
			}
		});
		_constantButton.addActionListener(new AbstractBoundAction() {
			public void doit() {
				askConstantForSelectedPart();
			}
		});
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(new JScrollPane(_functionList), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(_replaceButton);
		buttons.add(_constantButton);
		rightPanel.add(buttons, BorderLayout.SOUTH);
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_tree), rightPanel);
		splitPane.setResizeWeight(0.5);
		add(splitPane, BorderLayout.CENTER);
	}

	// ----- properties -----

	public IFunctionCallDeclaration getFunctionCallDeclaration() {
		return _functionCallDeclaration;
	}

	public void setFunctionCallDeclaration(IFunctionCallDeclaration functionCallDeclaration) {
		IFunctionCallDeclaration oldValue = _functionCallDeclaration;
		_functionCallDeclaration = functionCallDeclaration;
		// With null as the part to select, rebuildTree picks the last empty part in post-order, or
		// the root when no part is empty.
		rebuildTree(null);
		firePropertyChange("functionCallDeclaration", oldValue, functionCallDeclaration);
	}

	public IExpertFilterFunctionDeclarationListAble getExpertFilterFunctionDeclarationListAble() {
		return _expertFilterFunctionDeclarationListAble;
	}

	public void setExpertFilterFunctionDeclarationListAble(IExpertFilterFunctionDeclarationListAble expertFilterFunctionDeclarationListAble) {
		// The old object class is read before the swap so the property change can report it.
		Object oldObjectClass = _expertFilterFunctionDeclarationListAble == null ? null
				: _expertFilterFunctionDeclarationListAble.getObjectClassDeclaration();
		_expertFilterFunctionDeclarationListAble = expertFilterFunctionDeclarationListAble;
		// The new filter is pointed at the current model at once, so it lists that model's user
		// functions.
		if (expertFilterFunctionDeclarationListAble != null && getGUISeSAmDeclaration() != null) {
			expertFilterFunctionDeclarationListAble.setSeSAmModelDeclaration(getGUISeSAmDeclaration().getSeSAmModelDeclaration());
		}
		// Fired as "objectClassDeclaration" because the object class lives in the filter, and
		// swapping filters can change it.
		firePropertyChange("objectClassDeclaration", oldObjectClass,
				expertFilterFunctionDeclarationListAble == null ? null : expertFilterFunctionDeclarationListAble.getObjectClassDeclaration());
		updateFunctionList();
	}

	public IFunctionArgumentDeclarationList getOuterFunctionArgumentDeclarationList() {
		return _outerFunctionArgumentDeclarationList;
	}

	/**
	 * @param functionArgumentDeclarationList the arguments the expression may refer to, or null
	 */
	public void setOuterFunctionArgumentDeclarationList(IFunctionArgumentDeclarationList functionArgumentDeclarationList) {
		_outerFunctionArgumentDeclarationList = functionArgumentDeclarationList;
		updateFunctionList();
	}

	/**
	 * @return the arguments the expression may refer to (empty if there are none)
	 */
	public List getAllFunctionArgumentDeclarationList() {
		return _outerFunctionArgumentDeclarationList == null ? Collections.EMPTY_LIST : _outerFunctionArgumentDeclarationList;
	}

	/**
	 * @return the types that arguments of functions defined in the expression may have
	 */
	public List getTypeList() {
		return CollectionsHelper.asLinkedList(TypeManager.getInstance().getAllTypesForVariableClassDeclaration());
	}

	public boolean isFilterExpertSettings() {
		return _filterExpertSettings;
	}

	public void setFilterExpertSettings(boolean filterExpertSettings) {
		_filterExpertSettings = filterExpertSettings;
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		// Keeps the filter pointed at the new model, or at none, so the user functions on offer
		// follow the model.
		if (_expertFilterFunctionDeclarationListAble != null) {
			_expertFilterFunctionDeclarationListAble.setSeSAmModelDeclaration(
					guiSeSAmDeclaration == null ? null : guiSeSAmDeclaration.getSeSAmModelDeclaration());
		}
		updateFunctionList();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		_tree.setEnabled(enabled);
		_functionList.setEnabled(enabled);
		_replaceButton.setEnabled(enabled);
		_constantButton.setEnabled(enabled);
	}

	// ----- tree -----

	private void rebuildTree(IFunctionCallInternDeclaration toSelect) {
		DefaultMutableTreeNode root = null;
		if (_functionCallDeclaration != null) {
			// an empty expression shows one empty part to be filled
			root = createNode(_functionCallDeclaration.getFunctionCallInternDeclaration());
		}
		((DefaultTreeModel) _tree.getModel()).setRoot(root);
		// getRowCount is read again on each pass, so rows added by expanding a node are expanded
		// later in the same loop and every level ends up open.
		for (int i = 0; i < _tree.getRowCount(); i++) {
			_tree.expandRow(i);
		}
		if (root != null) {
			DefaultMutableTreeNode selected = root;
			// depthFirstEnumeration visits children before their parent and the root last; the
			// last match wins. With toSelect null, every empty part matches, so for example a root
			// with empty children in slots 0 and 2 selects slot 2.
			for (java.util.Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				// Compared by identity, so only the very part passed in is selected, not an equal
				// one.
				if (node.getUserObject() == toSelect) {
					selected = node;
				}
			}
			// Selecting fires the tree selection listener, which already refreshes the list; the
			// call below also covers a null root, where nothing gets selected.
			_tree.setSelectionPath(new TreePath(selected.getPath()));
		}
		updateFunctionList();
	}

	private static DefaultMutableTreeNode createNode(IFunctionCallInternDeclaration callIntern) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(callIntern) {
			public String toString() {
				// The part is cast to INamed, so every non-null part must be named; a part not yet
				// filled shows as "(empty)".
				return getUserObject() == null ? "(empty)" : ((INamed) getUserObject()).getName();
			}
		};
		// Only composed calls get child nodes; atomic parts become leaves.
		if (callIntern instanceof IComposedFunctionCallInternDeclaration) {
			for (Iterator it = ((IComposedFunctionCallInternDeclaration) callIntern).getChildren(); it.hasNext();) {
				node.add(createNode((IFunctionCallInternDeclaration) it.next()));
			}
		}
		return node;
	}

	private DefaultMutableTreeNode getSelectedNode() {
		TreePath path = _tree.getSelectionPath();
		return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	/**
	 * @return the type the selected part must have: the input type of its place in the parent
	 *         call, or the output type of the expression; null without a selection
	 */
	private ISpecificType getRequiredType(DefaultMutableTreeNode node) {
		if (node == null || _functionCallDeclaration == null) {
			return null;
		}
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
		if (parent == null) {
			// The root must fit the expression's most general output type.
			return _functionCallDeclaration.getMostGeneralOutputType();
		}
		IComposedFunctionCallInternDeclaration parentCall = (IComposedFunctionCallInternDeclaration) parent.getUserObject();
		ISpecificFunctionDeclaration function = parentCall.getSpecificFunctionDeclaration();
		int index = parent.getIndex(node);
		// The child's position picks the input type; an index past the last input reuses the last
		// input type, e.g. child 4 of a function with two inputs gets input type 1.
		return function.getSpecificInputTypeAt(Math.min(index, function.getSpecificInputTypeCount() - 1));
	}

	private static boolean fits(ISpecificType type, ISpecificType requiredType) {
		// A candidate without a type never fits; a null required type would accept any typed
		// candidate, though updateFunctionList calls this only with one.
		return type != null && (requiredType == null || type == requiredType || requiredType.isMoreSpecific(type));
	}

	/**
	 * Lists the arguments and then the functions whose result fits the selected part, by name.
	 */
	private void updateFunctionList() {
		ISpecificType requiredType = getRequiredType(getSelectedNode());
		List fitting = new ArrayList();
		// Without a selected part or an expression the list is emptied.
		if (requiredType != null) {
			for (Iterator it = getAllFunctionArgumentDeclarationList().iterator(); it.hasNext();) {
				IFunctionArgumentDeclaration argument = (IFunctionArgumentDeclaration) it.next();
				if (fits(argument.getSpecificType(), requiredType)) {
					fitting.add(argument);
				}
			}
			// Functions are sorted by name on their own, so arguments always stay on top in their
			// given order.
			List functions = new ArrayList();
			if (_expertFilterFunctionDeclarationListAble != null) {
				for (Iterator it = _expertFilterFunctionDeclarationListAble.getFunctionDeclarationList().iterator(); it.hasNext();) {
					Object next = it.next();
					if (next instanceof IGenericFunctionDeclaration) {
						// a generic function is offered as its variant giving the required type
						IGenericFunctionDeclaration genericFunction = (IGenericFunctionDeclaration) next;
						// A generic function is offered only if it can produce the required type,
						// instantiated with no dependent type bindings; a null result is dropped.
						if (genericFunction.canCreateFunctionDeclarationWith(requiredType)) {
							ISpecificFunctionDeclaration function = genericFunction.createFunctionDeclaration(requiredType,
									DependentTypeBindings.EMPTY_BINDINGS);
							if (function != null) {
								functions.add(function);
							}
						}
					} else if (fits(((ISpecificFunctionDeclaration) next).getSpecificOutputType(), requiredType)) {
						// Every entry that is not generic is cast to ISpecificFunctionDeclaration,
						// so the filter's list must hold only these two kinds.
						functions.add(next);
					}
				}
			}
			Collections.sort(functions, NamedComparator.getInstance());
			fitting.addAll(functions);
		}
		// Setting new list data clears the list's selection, so Replace does nothing until an
		// entry is chosen again.
		_functionList.setListData(fitting.toArray());
	}

	// ----- editing -----

	/**
	 * Puts the chosen function (with default constants as arguments) or argument in place of the
	 * selected part.
	 */
	public void replaceSelectedPart() {
		DefaultMutableTreeNode node = getSelectedNode();
		Object chosen = _functionList.getSelectedValue();
		if (node == null || chosen == null) {
			return;
		}
		// Null for the root part; the factory receives it along with the new part's content.
		IComposedFunctionCallInternDeclaration parentCall = getParentCall(node);
		IFunctionCallInternDeclaration newPart;
		if (chosen instanceof IFunctionArgumentDeclaration) {
			newPart = FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(parentCall,
					(IFunctionArgumentDeclaration) chosen);
		} else {
			ISpecificFunctionDeclaration function = (ISpecificFunctionDeclaration) chosen;
			IComposedFunctionCallInternDeclaration call = FunctionCallDeclarationFactory.getInstance()
					.createComposedFunctionCallInternDeclaration(parentCall, function);
			// Each input gets a default constant of its own input type; a function with two inputs
			// gets atomic children in slots 0 and 1.
			for (int i = 0; i < function.getSpecificInputTypeCount(); i++) {
				call.setChild(i, FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(call,
						function.getSpecificInputTypeAt(i)));
			}
			newPart = call;
		}
		replace(node, newPart);
	}

	/**
	 * Asks for the constant of the selected part: integers, functions and feature classes with
	 * their argument editors, simulations from the model's list, other values as text.
	 */
	private void askConstantForSelectedPart() {
		DefaultMutableTreeNode node = getSelectedNode();
		ISpecificType requiredType = getRequiredType(node);
		// Without a selected part nothing is asked.
		if (requiredType == null) {
			return;
		}
		IArgumentDeclarationEditor editor = createArgumentDeclarationEditor(requiredType);
		if (editor != null) {
			IArgumentDeclaration current = node.getUserObject() instanceof IAtomicFunctionCallInternDeclaration
					? ((IAtomicFunctionCallInternDeclaration) node.getUserObject()).getArgumentDeclaration() : null;
			// An existing constant of exactly the required type is handed to the editor as the
			// starting value; otherwise a new argument declaration of that type is created.
			final IArgumentDeclaration argumentDeclaration = current != null && current.getSpecificType() == requiredType ? current
					: ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(requiredType);
			// The editor reads the model, the argument to show and this panel through this
			// parameter object.
			editor.setArgumentDeclarationEditorParameter(new IArgumentDeclarationEditorParameter() {
				public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
					return FunctionCallDeclarationTreeListPanel.this.getGUISeSAmDeclaration();
				}

				public IArgumentDeclaration getArgumentDeclaration() {
					return argumentDeclaration;
				}

				public FunctionCallDeclarationTreeListPanel getFunctionCallDeclarationTreeListPanel() {
					return FunctionCallDeclarationTreeListPanel.this;
				}
			});
			try {
				// The part is replaced only when the dialog returns true and the editor yields an
				// argument; cancelling leaves the expression unchanged.
				if (GUISeSAmDeclaration.getDeclarationFrameFactory(getGUISeSAmDeclaration()).showInputDialog(this, editor.getTitle(),
						(JComponent) editor, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)
						&& editor.getArgumentDeclaration() != null) {
					replace(node, FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(getParentCall(node),
							editor.getArgumentDeclaration()));
				}
			} finally {
				// The editor is disposed whether the dialog succeeded, was cancelled or threw.
				editor.dispose();
			}
			return;
		}
		// Simulations are picked from the model's simulation declarations; with no model
		// declaration this branch is skipped and the text prompt below is used.
		if (requiredType == SimulationDeclarationType.getInstance() && getGUISeSAmDeclaration() != null) {
			Object simulation = JOptionPane.showInputDialog(this, "Simulation:", requiredType.getName(), JOptionPane.PLAIN_MESSAGE, null,
					getGUISeSAmDeclaration().getSeSAmModelDeclaration().getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory()
							.getSimulationDeclarationList().toArray(), null);
			if (simulation != null) {
				setConstantForSelectedPart(simulation);
			}
			return;
		}
		// A cancelled prompt returns null and changes nothing; the text is trimmed before parsing,
		// so " 42 " for an Integer part becomes 42.
		String text = JOptionPane.showInputDialog(this, "Value (" + requiredType.getName() + "):");
		if (text != null) {
			try {
				setConstantForSelectedPart(parseConstant(requiredType, text.trim()));
			} catch (RuntimeException e) {
				JOptionPane.showMessageDialog(this, "Not a value of " + requiredType.getName() + ": " + text);
			}
		}
	}

	/**
	 * Puts a constant with the value in place of the selected part.
	 */
	public void setConstantForSelectedPart(Object value) {
		DefaultMutableTreeNode node = getSelectedNode();
		ISpecificType requiredType = getRequiredType(node);
		if (requiredType == null) {
			return;
		}
		// The constant takes the required type of the selected part, not the value's own class.
		replace(node, FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(getParentCall(node),
				requiredType, value));
	}

	/**
	 * @return the editor of arguments of the type, or null if values of the type are typed as text
	 */
	private static IArgumentDeclarationEditor createArgumentDeclarationEditor(ISpecificType type) {
		// Types are matched by their singleton instances; function types are matched by interface
		// instead.
		if (type == IntegerType.getInstance()) {
			return new IntegerArgumentDeclarationEditor();
		} else if (type instanceof ISpecificFunctionType) {
			return new FunctionArgumentDeclarationEditor();
		} else if (type == FeatureClassDeclarationType.getInstance()) {
			return new FeatureClassDeclarationArgumentDeclarationEditor();
		}
		return null;
	}

	private static Object parseConstant(ISpecificType type, String text) {
		if (type == IntegerType.getInstance()) {
			return Integer.valueOf(text);
		} else if (type == DoubleType.getInstance()) {
			return Double.valueOf(text);
		} else if (type == BooleanType.getInstance()) {
			// Only "true" or "false" in any case are accepted, because Boolean.valueOf would turn
			// any other text into false.
			if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
				throw new IllegalArgumentException(text);
			}
			return Boolean.valueOf(text);
		} else if (type == StringType.getInstance()) {
			return text;
		}
		// Any other type has no text form here; the exception reaches askConstantForSelectedPart,
		// which shows it as an error message.
		throw new IllegalArgumentException("No constants of " + type.getName());
	}

	private static IComposedFunctionCallInternDeclaration getParentCall(DefaultMutableTreeNode node) {
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
		// The root node has no parent, so null marks the top part of the expression.
		return parent == null ? null : (IComposedFunctionCallInternDeclaration) parent.getUserObject();
	}

	private void replace(DefaultMutableTreeNode node, IFunctionCallInternDeclaration newPart) {
		IFunctionCallInternDeclaration oldPart = (IFunctionCallInternDeclaration) node.getUserObject();
		IComposedFunctionCallInternDeclaration parentCall = getParentCall(node);
		// At the root, the expression's top part itself is swapped.
		if (parentCall == null) {
			_functionCallDeclaration.setFunctionCallInternDeclaration(newPart);
		} else {
			// The node's index among its siblings matches the child slot in the parent call,
			// because createNode adds children in the order getChildren returns them.
			parentCall.setChild(node.getParent().getIndex(node), newPart);
		}
		// An empty part (null) has nothing to remove.
		if (oldPart != null) {
			oldPart.remove();
		}
		// Rebuilding with the new part selected keeps the selection on the part just edited.
		rebuildTree(newPart);
		// The old value is passed as null so the event fires, since the declaration object is the
		// same before and after the edit.
		firePropertyChange("functionCallDeclaration", null, _functionCallDeclaration);
	}
}
