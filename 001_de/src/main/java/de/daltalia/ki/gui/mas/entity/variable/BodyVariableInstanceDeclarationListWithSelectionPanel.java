/*
 * Edits the start values of an object instance's body variables. A list on the left holds the
 * variables; for the chosen one, a check box switches its own start value on or off, and the
 * function call panel on the right shows that value's expression. Every change of the selection,
 * the check box, the list or the enabled state goes through showSelectedVariable, which recomputes
 * all right-hand widgets from the chosen variable and this panel's enabled state.
 * setObjectClassDeclaration hands the class on to the expression panel and then fires a property
 * change.
 */
package de.daltalia.ki.gui.mas.entity.variable;

import de.daltalia.ki.gui.mas.basics.functionCall.FunctionCallDeclarationTreeListPanel;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclarationList;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variable.BodyVariableInstanceDeclarationList;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The variables of an object instance on the left; for the chosen one, whether it has its own
 * start value and the expression of that value on the right.
 */
public class BodyVariableInstanceDeclarationListWithSelectionPanel extends JPanelWithGUISeSAmDeclaration {

	/**
	 * Also serves as the list model of _variableList; both are set together.
	 */
	private BodyVariableInstanceDeclarationList _bodyVariableInstanceDeclarationList;

	private IObjectClassDeclaration _objectClassDeclaration;

	private final JList _variableList = new JList();

	private final JCheckBox _ownValueCheckBox = new JCheckBox("Own start value");

	private final FunctionCallDeclarationTreeListPanel _valuePanel = new FunctionCallDeclarationTreeListPanel();

	public BodyVariableInstanceDeclarationListWithSelectionPanel() {
		super();
		setLayout(new BorderLayout());
		_variableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_variableList.setCellRenderer(new NamedCellRendererAdapter(new DefaultListCellRenderer()));
		_variableList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips the events sent while the selection is still moving, so the right side is
				// rebuilt once for each final choice.
				if (!e.getValueIsAdjusting()) {
					showSelectedVariable();
				}
			}
		});
		_ownValueCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				IBodyVariableInstanceDeclaration variable = getSelectedVariable();
				// The comparison stops the item events that showSelectedVariable itself causes
				// through setSelected: when the box already matches the variable, nothing is
				// written and no second refresh runs.
				if (variable != null && variable.getUsesOwnDefaulValueFunctionCallDeclaration() != _ownValueCheckBox.isSelected()) {
					variable.setUsesOwnDefaulValueFunctionCallDeclaration(_ownValueCheckBox.isSelected());
					showSelectedVariable();
				}
			}
		});
		JPanel valuePanel = new JPanel(new BorderLayout());
		valuePanel.add(_ownValueCheckBox, BorderLayout.NORTH);
		valuePanel.add(_valuePanel, BorderLayout.CENTER);
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_variableList), valuePanel);
		splitPane.setResizeWeight(0.3);
		add(splitPane, BorderLayout.CENTER);
		// Nothing is chosen yet, so the check box and the value panel start disabled and empty.
		showSelectedVariable();
	}

	private IBodyVariableInstanceDeclaration getSelectedVariable() {
		return (IBodyVariableInstanceDeclaration) _variableList.getSelectedValue();
	}

	private void showSelectedVariable() {
		IBodyVariableInstanceDeclaration variable = getSelectedVariable();
		// Needs both a chosen variable and an enabled panel, so setEnabled(false) locks the check
		// box as well.
		_ownValueCheckBox.setEnabled(variable != null && isEnabled());
		_ownValueCheckBox.setSelected(variable != null && variable.getUsesOwnDefaulValueFunctionCallDeclaration());
		// The expression is shown even while the own value is off; the next step then only
		// disables it.
		_valuePanel.setFunctionCallDeclaration(variable == null ? null : variable.getDefaultValueFunctionCallDeclaration());
		// Editable only with a chosen variable, an enabled panel and the own value on; for
		// example, unchecking the box disables the expression at once.
		_valuePanel.setEnabled(variable != null && isEnabled() && variable.getUsesOwnDefaulValueFunctionCallDeclaration());
	}

	public BodyVariableInstanceDeclarationList getBodyVariableInstanceDeclarationList() {
		return _bodyVariableInstanceDeclarationList;
	}

	public void setBodyVariableInstanceDeclarationList(BodyVariableInstanceDeclarationList bodyVariableInstanceDeclarationList) {
		_bodyVariableInstanceDeclarationList = bodyVariableInstanceDeclarationList;
		_variableList.setModel(bodyVariableInstanceDeclarationList);
		// setModel clears the selection, so an empty list keeps none and showSelectedVariable
		// empties the right side.
		if (bodyVariableInstanceDeclarationList != null && !bodyVariableInstanceDeclarationList.isEmpty()) {
			_variableList.setSelectedIndex(0);
		}
		showSelectedVariable();
	}

	/**
	 * @param objectClassDeclaration the class of the object, whose objects evaluate the start values
	 */
	public void setObjectClassDeclaration(IObjectClassDeclaration objectClassDeclaration) {
		IObjectClassDeclaration oldValue = _objectClassDeclaration;
		_objectClassDeclaration = objectClassDeclaration;
		// The expression panel is updated before the event, so listeners already see it set to the
		// new class.
		_valuePanel.getExpertFilterFunctionDeclarationListAble().setObjectClassDeclaration(objectClassDeclaration);
		// No event is sent when the old and new class are equal and not null.
		firePropertyChange("objectClassDeclaration", oldValue, objectClassDeclaration);
	}

	public IFunctionArgumentDeclarationList getOuterFunctionArgumentDeclarationList() {
		return _valuePanel.getOuterFunctionArgumentDeclarationList();
	}

	public void setOuterFunctionArgumentDeclarationList(IFunctionArgumentDeclarationList functionArgumentDeclarationList) {
		_valuePanel.setOuterFunctionArgumentDeclarationList(functionArgumentDeclarationList);
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		// The expression panel works in the same editor context as this panel.
		_valuePanel.setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		_variableList.setEnabled(enabled);
		// The check box and value panel follow isEnabled(), so they are recomputed from it.
		showSelectedVariable();
	}

	public void dispose() {
		// The expression panel is created and held by this panel, so it is disposed here before
		// the panel's own dispose.
		_valuePanel.dispose();
		super.dispose();
	}
}
