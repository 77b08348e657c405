/*
 * Edits a function declaration bound to its own arguments: a list of those arguments above, a
 * nested expression editor for the body below. setDeclaration fills the argument list, recomputes
 * the arguments the body may use and hands the body to the expression editor. That argument set is
 * built again from the declaration's arguments followed by the outer ones whenever either changes.
 * Model, filter, object class and expert settings pass straight through to the expression editor,
 * which is disposed together with the panel.
 */
package de.daltalia.ki.gui.mas.basics.functionArgument;

import de.daltalia.ki.gui.mas.basics.functionCall.FunctionCallDeclarationTreeListPanel;
import de.daltalia.ki.gui.mas.basics.functionCall.IExpertFilterFunctionDeclarationListAble;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.FunctionArgumentDeclarationList;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.ISpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Edits a function defined by its arguments and an expression: the arguments (name and type)
 * above, the expression below, which may refer to the arguments and to the outer arguments.
 */
public class SpecificFunctionDeclarationWithArgDeclBindsPanel extends JPanelWithGUISeSAmDeclaration {

	private ISpecificFunctionDeclarationWithArgDeclBinds _declaration;

	/**
	 * Must not be null, because updateArgumentsOfExpression iterates it without a check; the empty
	 * default lets that method run before the setter is ever called.
	 */
	private List _outerFunctionArgumentDeclarationList = Collections.EMPTY_LIST;

	private List _typeList;

	private boolean _signatureConstant = false;

	private final JList _argumentList = new JList();

	private final FunctionCallDeclarationTreeListPanel _functionCallPanel = new FunctionCallDeclarationTreeListPanel();

	public SpecificFunctionDeclarationWithArgDeclBindsPanel() {
		super();
		setLayout(new BorderLayout());
		// Shows each argument as its type name followed by its name, e.g. "Double speed"; every
		// entry must be an IFunctionArgumentDeclaration with a non-null type.
		_argumentList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				IFunctionArgumentDeclaration argument = (IFunctionArgumentDeclaration) value;
				return super.getListCellRendererComponent(list, argument.getSpecificType().getName() + " " + argument.getName(),
						index, isSelected, cellHasFocus);
			}
		});
		JScrollPane argumentPane = new JScrollPane(_argumentList);
		argumentPane.setBorder(BorderFactory.createTitledBorder("Arguments"));
		_functionCallPanel.setBorder(BorderFactory.createTitledBorder("Result"));
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, argumentPane, _functionCallPanel);
		// The argument list gets 20% of any extra height and the expression editor 80%.
		splitPane.setResizeWeight(0.2);
		add(splitPane, BorderLayout.CENTER);
	}

	public ISpecificFunctionDeclarationWithArgDeclBinds getDeclaration() {
		return _declaration;
	}

	public void setDeclaration(ISpecificFunctionDeclarationWithArgDeclBinds declaration) {
		ISpecificFunctionDeclarationWithArgDeclBinds oldValue = _declaration;
		_declaration = declaration;
		// A null declaration empties the list and also clears the expression editor below.
		_argumentList.setListData(declaration == null ? new Object[0] : declaration.getFunctionArgumentDeclarationList().toArray());
		// Done before the body is handed over, so the tree rebuilt by setFunctionCallDeclaration
		// already offers the new arguments.
		updateArgumentsOfExpression();
		_functionCallPanel.setFunctionCallDeclaration(declaration == null ? null : declaration.getFunctionCallDeclaration());
		firePropertyChange("declaration", oldValue, declaration);
	}

	/**
	 * The expression may refer to the function's arguments and to the outer ones.
	 */
	private void updateArgumentsOfExpression() {
		// Built fresh on each call: the declaration's own arguments come first, then the outer
		// ones, and the expression editor lists them in that order.
		FunctionArgumentDeclarationList arguments = new FunctionArgumentDeclarationList();
		arguments.setComposition(false);
		if (_declaration != null) {
			arguments.addAll(_declaration.getFunctionArgumentDeclarationList());
		}
		for (Iterator it = _outerFunctionArgumentDeclarationList.iterator(); it.hasNext();) {
			arguments.add(it.next());
		}
		_functionCallPanel.setOuterFunctionArgumentDeclarationList(arguments);
	}

	/**
	 * The combined argument set is rebuilt at once, so the offered entries follow the new outer
	 * arguments.
	 */
	public void setOuterFunctionArgumentDeclarationList(List outerFunctionArgumentDeclarationList) {
		_outerFunctionArgumentDeclarationList = outerFunctionArgumentDeclarationList;
		updateArgumentsOfExpression();
	}

	public void setExpertFilterFunctionDeclarationListAble(IExpertFilterFunctionDeclarationListAble expertFilterFunctionDeclarationListAble) {
		_functionCallPanel.setExpertFilterFunctionDeclarationListAble(expertFilterFunctionDeclarationListAble);
	}

	public void setObjectClassDeclaration(IObjectClassDeclaration objectClassDeclaration) {
		// Writes into the expression editor's current filter, so that editor must hold a non-null
		// filter when this is called.
		_functionCallPanel.getExpertFilterFunctionDeclarationListAble().setObjectClassDeclaration(objectClassDeclaration);
	}

	public void setFilterExpertSettings(boolean filterExpertSettings) {
		_functionCallPanel.setFilterExpertSettings(filterExpertSettings);
	}

	/**
	 * @param typeList the types the arguments may have
	 */
	public void setTypeList(List typeList) {
		_typeList = typeList;
	}

	/**
	 * @param signatureConstant true if the arguments are given and cannot be changed
	 */
	public void setSignatureConstant(boolean signatureConstant) {
		_signatureConstant = signatureConstant;
		_argumentList.setEnabled(!signatureConstant);
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		// Giving the expression editor the same model also points its filter at that model's user
		// functions.
		_functionCallPanel.setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}

	public void dispose() {
		// The nested expression editor is created and held by this panel, so it is disposed here
		// before the panel's own cleanup.
		_functionCallPanel.dispose();
		super.dispose();
	}
}
