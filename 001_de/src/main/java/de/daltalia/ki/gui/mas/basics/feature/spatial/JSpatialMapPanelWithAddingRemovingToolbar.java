/*
 * Extends the toolbar map panel with move, add and remove mode toggles, an object-class combo box
 * and undo/redo buttons. Selecting a toggle switches the map panel to that mode's lazily created
 * state object. Selecting add also enables the combo box and picks a default class if none is
 * chosen, and every combo selection is pushed into the add state. The combo's list is rebuilt from
 * the helper's spatial-info object classes whenever a class is added to or removed from the agent
 * or resource class lists. An undo manager listens to the current map model, and its edit
 * notifications refresh the undo/redo buttons; dispose unhooks the class-list listener.
 */
package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.mas.entity.objectclass.ObjectClassDeclarationCellRendererAdapter;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.DeclarationComboBox;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoObjectFeatureHelper;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.util.declaration.DeclarationListEvent;
import de.daltalia.ki.mas.util.declaration.DeclarationListListener;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

public class JSpatialMapPanelWithAddingRemovingToolbar extends JSpatialMapPanelWithToolbar {
	private AddSpatialInfoSpatialMapPanelState _addState;
	private RemoveSpatialInfoSpatialMapPanelState _removeState;
	private MoveSpatialInfoSpatialMapPanelState _moveState;
	private DeclarationComboBox _comboBox;
	private JToggleButton _addButton;
	private JToggleButton _removeButton;
	private JToggleButton _moveButton;
	private JButton _undoButton;
	private JButton _redoButton;
	private SpatialMapUndoManager _undoMan;
	/**
	 * One listener instance is registered on both the agent and the resource class lists, so
	 * adding or removing either kind of class rebuilds the combo box and resets its selection.
	 */
	private DeclarationListListener _declListListener = new DeclarationListListener() {
		public void declarationAdded(DeclarationListEvent event) {
			refreshComboBox();
		}

		public void declarationRemoved(DeclarationListEvent event) {
			refreshComboBox();
		}
	};
	/**
	 * Registered on the undo manager in the constructor, so each newly recorded edit refreshes the
	 * enabled state and tooltips of the undo/redo buttons.
	 */
	private UndoableEditListener _undoableEditlistener = new UndoableEditListener() {
		public void undoableEditHappened(UndoableEditEvent e) {
			updateUndoRedoButtonStatus();
		}
	};

	public JSpatialMapPanelWithAddingRemovingToolbar() {
		_undoMan = new SpatialMapUndoManager();
		_undoMan.addUndoableEditListener(_undoableEditlistener);
	}
	/* (non-Javadoc)
	 * @see de.daltalia.ki.gui.mas.basics.feature.spatial.JSpatialMapPanelWithToolbar#addToolBarStateButtons(javax.swing.JToolBar, javax.swing.ButtonGroup)
	 */
	protected void addToolBarStateButtons(JToolBar toolBar, ButtonGroup toolBarButtonGroup) {
		// The order of these calls is the toolbar order: inherited buttons, then move, add,
		// remove, the combo box in a left-aligned FlowLayout panel, undo, redo and a trailing
		// separator.
		super.addToolBarStateButtons(toolBar, toolBarButtonGroup);
		toolBar.add(getMoveToggleButton(toolBarButtonGroup));
		toolBar.add(getAddToggleButton(toolBarButtonGroup));
		toolBar.add(getRemoveToggleButton(toolBarButtonGroup));
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
		panel.add(getComboBox());
		toolBar.add(panel); 
		toolBar.add(getUndoButton());
		toolBar.add(getRedoButton());
		
		toolBar.addSeparator();
	}
	private JToggleButton getAddToggleButton(ButtonGroup toolBarButtonGroup) {
		if (_addButton == null) {
			_addButton = new JToggleButton(getAddState().getIcon());
			_addButton.setToolTipText("Add Agent");
			_addButton.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Reads the field directly, which relies on addToolBarStateButtons having
					// created the combo box before the user can click this toggle. Deselection
					// happens when another toggle in the group is chosen, and it disables the
					// combo box again.
					_comboBox.setEnabled(_addButton.isSelected());
					if (_addButton.isSelected()) {
						// With nothing chosen, the first listed class is used; if the list is
						// empty, the model's first agent class is taken, or a new one is created
						// when there is none.
						if (getComboBox().getSelectedItem() == null) {
							IDeclarationList declarationListModel = getComboBox().getDeclarationListModel();
							if (declarationListModel.isEmpty()) {
								getComboBox().setSelectedItem(getGUISeSAmDeclaration().getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty());
							}
							else {
								getComboBox().setSelectedItem(declarationListModel.get(0));
							}
						}
						// The state is switched after the combo selection, whose item listener has
						// already passed the chosen class to the add state.
						setSpatialMapPanelState(getAddState());
					}
				}

			});
			// The shared ButtonGroup makes the mode toggles mutually exclusive, so each item
			// listener also fires on deselection and acts only in its selected branch.
			toolBarButtonGroup.add(_addButton);
			_addButton.setMargin(new Insets(0, 0, 0, 0));
		}
		return _addButton;
	}

	private JToggleButton getRemoveToggleButton(ButtonGroup toolBarButtonGroup) {
		if (_removeButton == null) {
			_removeButton = new JToggleButton(getRemoveState().getIcon());
			_removeButton.setToolTipText("Remove Agent");
			_removeButton.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (_removeButton.isSelected()) {
						setSpatialMapPanelState(getRemoveState());
					}
				}

			});
			toolBarButtonGroup.add(_removeButton);
			_removeButton.setMargin(new Insets(0, 0, 0, 0));
		}
		return _removeButton;
	}
	
	private JToggleButton getMoveToggleButton(ButtonGroup toolBarButtonGroup) {
		if (_moveButton == null) {
			_moveButton = new JToggleButton(getMoveState().getIcon());
			_moveButton.setToolTipText("Move Agent");
			_moveButton.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (_moveButton.isSelected()) {
						setSpatialMapPanelState(getMoveState());
					}
				}

			});
			toolBarButtonGroup.add(_moveButton);
			_moveButton.setMargin(new Insets(0, 0, 0, 0));
		}
		return _moveButton;
	}
	/* (non-Javadoc)
	 * @see de.daltalia.ki.gui.mas.basics.feature.spatial.JSpatialMapPanelWithToolbar#setGUISeSAmDeclaration(de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration)
	 */
	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		// The old declaration's lists are detached before the superclass call, because afterwards
		// getGUISeSAmDeclaration returns the new declaration and the old lists are no longer
		// reachable.
		if (getGUISeSAmDeclaration() != null) {
			getGUISeSAmDeclaration().getSeSAmDeclaration().getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getAgentClassDeclarationList().removeDeclarationListListener(_declListListener);
			getGUISeSAmDeclaration().getSeSAmDeclaration().getSeSAmModelDeclaration().getRessourceClassDeclarationListAndFactory().getRessourceClassDeclarationList().removeDeclarationListListener(_declListListener);
		}
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
		if (guiSeSAmDeclaration != null) {
			guiSeSAmDeclaration.getSeSAmDeclaration().getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getAgentClassDeclarationList().addDeclarationListListener(_declListListener);
			guiSeSAmDeclaration.getSeSAmDeclaration().getSeSAmModelDeclaration().getRessourceClassDeclarationListAndFactory().getRessourceClassDeclarationList().addDeclarationListListener(_declListListener);
			// Read back through the getter, which after the superclass call yields the newly set
			// declaration.
			ISeSAmModelDeclaration seSAmModelDeclaration = getGUISeSAmDeclaration().getSeSAmModelDeclaration();
			if (seSAmModelDeclaration != null) {
				// Classes the combo box creates come from the agent class factory.
				getComboBox().setDeclarationFactory(seSAmModelDeclaration.getAgentClassDeclarationListAndFactory().getDeclarationFactory());
			}
			// The combo box offers the helper's spatial-info object classes, not the raw agent
			// class list.
			getComboBox().setDeclarationListModel(SpatialInfoObjectFeatureHelper.getAllObjectClassesWithSpatialInfoFeature(seSAmModelDeclaration));
			
		}
	}
	
	public DeclarationComboBox getComboBox() {
		if (_comboBox == null) {
			// Starts disabled and non-editable; only selecting the add toggle enables it. The
			// prototype value fixes the preferred width, so the width does not depend on the class
			// names listed.
			_comboBox = new DeclarationComboBox();
			_comboBox.setEnabled(false);
			_comboBox.setEditable(false);
			_comboBox.setPrototypeDisplayValue("Untitled Ressource Class");
			_comboBox.setRenderer(new ObjectClassDeclarationCellRendererAdapter(_comboBox.getRenderer()));
			_comboBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Each event, DESELECTED as well, forwards its item to the add state.
					// Switching from class A to class B fires DESELECTED for A and then SELECTED
					// for B, so the add state ends up holding B.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						getComboBox().setSelectedItem(e.getItem());
					}
					getAddState().setItem(e.getItem());
				}
			});
		}
		return _comboBox;
	}
	private RemoveSpatialInfoSpatialMapPanelState getRemoveState() {
		if (_removeState == null) {
			_removeState = new RemoveSpatialInfoSpatialMapPanelState();
		}
		return _removeState;
	}
	private AddSpatialInfoSpatialMapPanelState getAddState() {
		if (_addState == null) {
			_addState = new AddSpatialInfoSpatialMapPanelState();
		}
		return _addState;
	}
	protected MoveSpatialInfoSpatialMapPanelState getMoveState() {
		if (_moveState == null) {
			// The move state is built around the inherited selection state, and only on first
			// creation.
			_moveState = new MoveSpatialInfoSpatialMapPanelState(getSelectSpatialMapPanelState());
		}
		return _moveState;
	}

	private JButton getUndoButton() {
		if (_undoButton == null) {
			_undoButton = new JButton(SwingMoreUtilities.getJavaSunIcon(24, "general/Undo24.gif"));
			_undoButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// After each step the button state is refreshed and the map repainted here,
					// because undo and redo availability change with every step.
					_undoMan.undo();
					updateUndoRedoButtonStatus();
					getJSpatialMapPanel().repaint();
				}
				
			});
			// Disabled until the undo manager reports an edit; the redo button starts the same
			// way.
			_undoButton.setEnabled(false);
			_undoButton.setToolTipText("Undo");
		}
		return _undoButton;
	}

	private JButton getRedoButton() {
		if (_redoButton == null) {
			_redoButton = new JButton(SwingMoreUtilities.getJavaSunIcon(24, "general/Redo24.gif"));
			_redoButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					_undoMan.redo();
					updateUndoRedoButtonStatus();
					getJSpatialMapPanel().repaint();
				}
				
			});
			
			_redoButton.setEnabled(false);
			_redoButton.setToolTipText("Redo");
		}
		return _redoButton;
	}
	public void setSpatialMapModel(ISpatialMapModel spatialMapModel) {
		// The undo manager is moved from the old model to the new one, so it records changes only
		// for the model currently shown. This method does not clear the recorded history.
		if (getSpatialMapModel() != null) {
			getSpatialMapModel().removeSpatialMapModelListener(_undoMan);
		}
		super.setSpatialMapModel(spatialMapModel);
		if (spatialMapModel != null) {
			spatialMapModel.addSpatialMapModelListener(_undoMan);
		}
	}
	protected void updateUndoRedoButtonStatus() {
		getUndoButton().setEnabled(_undoMan.canUndo());
		getRedoButton().setEnabled(_undoMan.canRedo());
		// Tooltips name the next step, for example "Undo: " followed by the undo manager's
		// presentation name for the pending edit.
		getUndoButton().setToolTipText(new StringBuffer().append("Undo: ").append(_undoMan.getUndoPresentationName()).toString());
		getRedoButton().setToolTipText(new StringBuffer().append("Redo: ").append(_undoMan.getRedoPresentationName()).toString());
	}

	/**
	 * Dereferences the current declaration without a null check, so it depends on
	 * setGUISeSAmDeclaration having attached a declaration. The add state is set explicitly
	 * alongside the combo. With classes [A, B], both get A; with an empty list, both get null.
	 */
	protected void refreshComboBox() {
		IDeclarationList objectsWithSpatialInfo = SpatialInfoObjectFeatureHelper.getAllObjectClassesWithSpatialInfoFeature(getGUISeSAmDeclaration().getSeSAmModelDeclaration());
		getComboBox().setDeclarationListModel(objectsWithSpatialInfo);
		if (!objectsWithSpatialInfo.isEmpty()) {
			getComboBox().setSelectedItem(objectsWithSpatialInfo.get(0));
			getAddState().setItem(objectsWithSpatialInfo.get(0));
		}
		else {
			getComboBox().setSelectedItem(null);
			getAddState().setItem(null);
		}
	}
	/**
	 * Mirrors the detach in setGUISeSAmDeclaration before the superclass releases the rest.
	 */
	public void dispose() {
		IGUISeSAmDeclaration seSAmDeclaration = getGUISeSAmDeclaration();
		if (seSAmDeclaration != null) {
			seSAmDeclaration.getSeSAmDeclaration().getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getAgentClassDeclarationList().removeDeclarationListListener(_declListListener);
			seSAmDeclaration.getSeSAmDeclaration().getSeSAmModelDeclaration().getRessourceClassDeclarationListAndFactory().getRessourceClassDeclarationList().removeDeclarationListListener(_declListListener);
		}
		super.dispose();
	}
}
