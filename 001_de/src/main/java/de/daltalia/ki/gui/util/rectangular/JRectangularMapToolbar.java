/*
 * A Swing toolbar that drives a rectangular map held in a scroll pane. Toggle buttons put the map
 * into select, add or remove mode, plain buttons resize or fit the cells, and a check box mirrors
 * the map's grid-drawing flag. Nothing reaches the map until setJScrollRectangularMap supplies the
 * scroll pane; that call caches the inner map, listens to it and builds the three mode objects.
 * Every button, list and property event goes through one inner handler, which calls small connEto
 * wrappers that print any throwable instead of passing it on. An optional mode appends Add and
 * Delete toggles and a combo box, whose item count decides whether those toggles are enabled.
 */
package de.daltalia.ki.gui.util.rectangular;

import com.ibm.easyswing.BoundJComboBox;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;

/**
 * The JToolBar with the buttons used for {@link JRectangularMapEditor}s.
 * 
 * This toolbar uses the following states for the {@link JRectangularMap}:
 * 
 * "Select": The element under the cursor is selected.
 * "Add": The element selected in the combobox is inserted into the map.
 * "Remove": the element under the cursor is removed.
 * 
 * One of the buttons "Select", "Add" and "Remove" has to be pressed to set one state
 * for the map.
 * 
 * This toolbar also adds three action buttons like "Zoom" etc. Optionally a bound
 * JComboBox can be added by the add and remove buttons.
 */
public class JRectangularMapToolbar extends javax.swing.JToolBar {
	/**
	 * When true, the toolbar's last seven components are the add/remove group appended by
	 * setAddRemoveAndAddButtons; the flag lets that method ignore a repeated call with the same
	 * value.
	 */
	private boolean _addRemoveAndAddButtons = false;
	/**
	 * One listener object serves as the action, property-change and list-data listener for every
	 * component here; it tells events apart by comparing the event source with each cached
	 * component.
	 */
	private final IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * The three mode objects are created by setJScrollRectangularMap for the current map, and a
	 * toggle press hands one of them to the map.
	 */
	private IRectangularMapPanelState ivjSelectRectangularMapStateIntern = null;
	private IRectangularMapPanelState ivjAddRectangularMapStateIntern = null;
	private IRectangularMapPanelState ivjRemoveRectangularMapStateIntern = null;
	private BoundJComboBox ivjAddBoundJComboBoxIntern = null;
	private javax.swing.JButton ivjDefaultToolBarButtonOut = null;
	private javax.swing.JToggleButton ivjDefaultToolBarButtonSelect = null;
	private javax.swing.JButton ivjDefaultToolBarButtonZoom = null;
	private javax.swing.JButton ivjDefaultToolBarButtonZoomIn = null;
	/**
	 * Null until setJScrollRectangularMap is called, and while it is null getJRectangularMap
	 * returns null.
	 */
	private JScrollRectangularMap ivjJScrollRectangularMapIntern = null;
	private javax.swing.JToggleButton ivjDefaultToolBarButtonAdd = null;
	private javax.swing.JToggleButton ivjDefaultToolBarButtonDelete = null;
	private com.ibm.easyswing.BoundJCheckBox ivjJCheckBoxDrawGrid = null;
	/**
	 * Re-entry guard shared by connPtoP2SetSource and connPtoP2SetTarget, so copying the grid flag
	 * in one direction cannot trigger a copy back in the other direction.
	 */
	private boolean ivjConnPtoP2Aligning = false;
	/**
	 * Cached inner map of the scroll pane, kept so its property listener can be detached when a
	 * different map arrives.
	 */
	private JRectangularMap ivjJRectangularMapIntern2 = null;
	/**
	 * The combo box model that currently carries the list-data listener; list events from any
	 * other model are ignored by the handler.
	 */
	private javax.swing.ComboBoxModel ivjAddComboBoxModelIntern = null;

/**
 * Builds only the default button group; the map and the optional add/remove group are supplied
 * later through setters.
 */
public JRectangularMapToolbar() {
	super();
	initialize();
}
/**
 * Repaints only the combo box, which is on the toolbar only while setAddRemoveAndAddButtons(true)
 * is in effect.
 */
public void addJComboBoxRepaint() {
	// From BoundJComboBox:
	getAddBoundJComboBoxIntern().repaint();
}
/**
 * connEtoC1:  (JRectangularMapToolbar.selectRectangularMapState --> JRectangularMapToolbar.eventSelectRectangularMapStateChanged()V)
 * @param arg1 de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
private void connEtoC1(IRectangularMapPanelState arg1) {
	// Installing a new select state switches the map to it at once. Like every connEto wrapper,
	// any throwable is printed by handleException rather than thrown, so a missing map shows up
	// only on the console.
	try {
		this.eventSelectRectangularMapStateChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC10:  (DefaultToolBarButtonSelect.action.actionPerformed(java.awt.event.ActionEvent) --> JRectangularMapToolbar.eventSelectRectangularMapStateChanged()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC10(java.awt.event.ActionEvent arg1) {
	try {
		this.eventSelectRectangularMapStateChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC11:  (DefaultToolBarButtonAdd.action.actionPerformed(java.awt.event.ActionEvent) --> JRectangularMapToolbar.eventAddRectangularMapStateChanged()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC11(java.awt.event.ActionEvent arg1) {
	try {
		this.eventAddRectangularMapStateChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC12:  (JRectangularMapToolbar.addRectangularMapState --> JRectangularMapToolbar.eventAddRectangularMapStateChanged()V)
 * @param arg1 de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
private void connEtoC12(IRectangularMapPanelState arg1) {
	try {
		this.eventAddRectangularMapStateChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC13:  (DefaultToolBarButtonOut.action.actionPerformed(java.awt.event.ActionEvent) --> JRectangularMapToolbar.eventZoomOutButtonPressed()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC13(java.awt.event.ActionEvent arg1) {
	try {
		this.eventZoomOutButtonPressed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC14:  (DefaultToolBarButtonZoomIn.action.actionPerformed(java.awt.event.ActionEvent) --> JRectangularMapToolbar.eventZoomInButtonPressed()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC14(java.awt.event.ActionEvent arg1) {
	try {
		this.eventZoomInButtonPressed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC15:  (DefaultToolBarButtonZoom.action.actionPerformed(java.awt.event.ActionEvent) --> JRectangularMapToolbar.eventZoomButtonPressed()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC15(java.awt.event.ActionEvent arg1) {
	try {
		this.eventZoomButtonPressed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (DefaultToolBarButtonDelete.action.actionPerformed(java.awt.event.ActionEvent) --> JRectangularMapToolbar.eventRemoveRectangularMapStateChanged()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		this.eventRemoveRectangularMapStateChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (JRectangularMapToolbar.removeRectangularMapState --> JRectangularMapToolbar.eventSelectRectangularMapStateChanged()V)
 * @param arg1 de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
private void connEtoC3(IRectangularMapPanelState arg1) {
	// Installing a new remove state runs the select handler, not the remove handler. Because
	// setJScrollRectangularMap sets the remove state last, the map ends in select mode after that
	// call.
	try {
		this.eventSelectRectangularMapStateChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (AddComboBoxModelIntern.GenericEvent --> JRectangularMapToolbar.eventComboBoxItemCountChanged()V)
 */
private void connEtoC4() {
	// Runs for any add, removal or content change in the watched combo box model.
	try {
		this.eventComboBoxItemCountChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (AddBoundJComboBoxIntern.model --> JRectangularMapToolbar.firePropertyChange("addJComboBoxModel"))
 * @param evt java.beans.PropertyChangeEvent
 */
private void connEtoC5(PropertyChangeEvent evt) {
	try {
		// Re-fires the combo box's model change as this toolbar's addJComboBoxModel property, with
		// the same old and new values.
		this.firePropertyChange("addJComboBoxModel", evt.getOldValue(), evt.getNewValue());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (AddBoundJComboBoxIntern.model --> JRectangularMapToolbar.eventComboBoxItemCountChanged()V)
 */
private void connEtoC6(PropertyChangeEvent evt) {
	try {
		this.eventComboBoxItemCountChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC7:  (AddBoundJComboBoxIntern.selectedItem --> JRectangularMapToolbar.firePropertyChange("addJComboBoxSelectedItem"))
 * @param evt java.beans.PropertyChangeEvent
 */
private void connEtoC7(PropertyChangeEvent evt) {
	try {
		// Re-fires the selection change as addJComboBoxSelectedItem, so outside code can listen on
		// the toolbar instead of on the combo box.
		this.firePropertyChange("addJComboBoxSelectedItem", evt.getOldValue(), evt.getNewValue());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM1:  (JScrollRectangularMapIntern.getJRectangularMap() --> JRectangularMapIntern2)
 * @param newValue de.daltalia.ki.gui.util.rectangular.JScrollRectangularMap
 */
private void connEtoM1(JScrollRectangularMap newValue) {
	try {
		// When the scroll pane is cleared to null, the cached map and its listener are left as
		// they were.
		if (
			(
				(getJScrollRectangularMapIntern() != null)))
			{
			setJRectangularMapIntern2(getJScrollRectangularMapIntern().getJRectangularMap());
		}
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM2:  (AddBoundJComboBoxIntern.model --> AddComboBoxModelIntern)
 * @param arg1 java.beans.PropertyChangeEvent
 */
private void connEtoM2(java.beans.PropertyChangeEvent arg1) {
	try {
		// Reads the model from the combo box rather than from the event, so the list listener
		// always follows the model the box holds now.
		this.setAddComboBoxModelIntern(getAddBoundJComboBoxIntern().getModel());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connPtoP2SetSource:  (JCheckBoxDrawGrid.selected <--> JRectangularMapIntern2.drawingGrid)
 */
private void connPtoP2SetSource() {
	/* Set the map from the check box */
	try {
		// Only one direction can run at a time. If the map answers setDrawingGrid with a
		// drawingGrid event, the resulting connPtoP2SetTarget call sees the flag set and returns
		// without touching the check box.
		if (ivjConnPtoP2Aligning == false) {
			ivjConnPtoP2Aligning = true;
			if ((getJRectangularMapIntern2() != null)) {
				getJRectangularMapIntern2().setDrawingGrid(getJCheckBoxDrawGrid().isSelected());
			}
			ivjConnPtoP2Aligning = false;
		}
	} catch (java.lang.Throwable ivjExc) {
		// The flag is also cleared on failure; otherwise one exception would block all later grid
		// syncing in both directions.
		ivjConnPtoP2Aligning = false;
		handleException(ivjExc);
	}
}
/**
 * connPtoP2SetTarget:  (JRectangularMapIntern2.drawingGrid <--> JCheckBoxDrawGrid.selected)
 */
private void connPtoP2SetTarget() {
	/* Set the check box from the map */
	try {
		if (ivjConnPtoP2Aligning == false) {
			ivjConnPtoP2Aligning = true;
			// With no map attached yet, the check box keeps its current state.
			if ((getJRectangularMapIntern2() != null)) {
				getJCheckBoxDrawGrid().setSelected(getJRectangularMapIntern2().isDrawingGrid());
			}
			ivjConnPtoP2Aligning = false;
		}
	} catch (java.lang.Throwable ivjExc) {
		ivjConnPtoP2Aligning = false;
		handleException(ivjExc);
	}
}
/**
 * Add mode enables the combo box so an element to insert can be picked. The three toggles are set
 * by hand so that exactly one shows as pressed. This needs a map: without one, getJRectangularMap
 * returns null, setAddCursor throws, and the calling wrapper prints the exception.
 */
protected void eventAddRectangularMapStateChanged() {
	setAddCursor();
	getJRectangularMap().setRectangularMapState(getAddRectangularMapState());
	getAddBoundJComboBoxIntern().setEnabled(true);
	getDefaultToolBarButtonSelect().setSelected(false);
	getDefaultToolBarButtonAdd().setSelected(true);
	getDefaultToolBarButtonDelete().setSelected(false);
}
/**
 * Keeps the Add and Delete toggles in line with the list. For example, when a model gains its
 * first item while nothing is selected, getSelectedIndex is -1, so both toggles are enabled and
 * element 0 becomes selected. When the model is empty, both toggles are disabled and the selection
 * is cleared, but the map's current mode is not changed.
 */
protected void eventComboBoxItemCountChanged() {
	if (getAddBoundJComboBoxIntern().getItemCount() > 0) {
		getDefaultToolBarButtonAdd().setEnabled(true);
		getDefaultToolBarButtonDelete().setEnabled(true);
		// Selecting the first item gives Add an element to insert as soon as the list is
		// non-empty.
		if (getAddBoundJComboBoxIntern().getSelectedIndex() == -1){
			getAddBoundJComboBoxIntern().setSelectedItem(getAddBoundJComboBoxIntern().getModel().getElementAt(0));
		}
	}
	else {
		getDefaultToolBarButtonAdd().setEnabled(false);
		getDefaultToolBarButtonDelete().setEnabled(false);
		getAddBoundJComboBoxIntern().getModel().setSelectedItem(null);
	}
}
/**
 * Treats any component event like a press of the Zoom button; the event itself is not inspected.
 */
protected void eventContainerEvents(java.awt.event.ComponentEvent componentEvent) {
	eventZoomButtonPressed();
	
}
/**
 * Remove mode disables the combo box because nothing is inserted in this mode. The toggles are set
 * by hand so that only Delete shows as pressed.
 */
protected void eventRemoveRectangularMapStateChanged() {
	setRemoveCursor();
	getJRectangularMap().setRectangularMapState(getRemoveRectangularMapState());
	getAddBoundJComboBoxIntern().setEnabled(false);
	getDefaultToolBarButtonSelect().setSelected(false);
	getDefaultToolBarButtonAdd().setSelected(false);
	getDefaultToolBarButtonDelete().setSelected(true);
}
/**
 * Select mode also disables the combo box and leaves only the Select toggle pressed. Like the
 * other two mode handlers, it needs a map.
 */
protected void eventSelectRectangularMapStateChanged() {
	setSelectCursor();
	getJRectangularMap().setRectangularMapState(getSelectRectangularMapState());
	getAddBoundJComboBoxIntern().setEnabled(false);
	getDefaultToolBarButtonSelect().setSelected(true);
	getDefaultToolBarButtonAdd().setSelected(false);
	getDefaultToolBarButtonDelete().setSelected(false);
}
/**
 * Does nothing while no scroll pane is set; otherwise the fitting is delegated to the scroll
 * pane's doEqualSize.
 */
protected void eventZoomButtonPressed() {
	if (getJScrollRectangularMap() != null)
		getJScrollRectangularMap().doEqualSize();
}
protected void eventZoomInButtonPressed() {
	// Math.ceil makes each press grow a positive size by at least one: 1 becomes ceil(1.1) = 2,
	// and 3 becomes ceil(3.3000000000000003) = 4. Height and width are scaled separately with the
	// same factor.
	getJRectangularMap().setRectangleHeight((int)Math.ceil(getJRectangularMap().getRectangleHeight() * 1.1));
	getJRectangularMap().setRectangleWidth((int)Math.ceil(getJRectangularMap().getRectangleWidth() * 1.1));
}
protected void eventZoomOutButtonPressed() {
	// Math.floor makes zoom-out shrink: 5 gives floor(4.5) = 4, and 20 gives 18. Repeated
	// presses stop at 1, because floor(1 * 0.9) = 0 could not be zoomed in again.
	getJRectangularMap().setRectangleHeight(Math.max(1, (int)Math.floor(getJRectangularMap().getRectangleHeight() * 0.9)));
	getJRectangularMap().setRectangleWidth(Math.max(1, (int)Math.floor(getJRectangularMap().getRectangleWidth() * 0.9)));
}
/**
 * Return the AddBoundJComboBoxIntern property value.
 * @return com.ibm.easyswing.BoundJComboBox
 */
private BoundJComboBox getAddBoundJComboBoxIntern() {
	// Created lazily on first use, like every component getter in this class, so comparing an
	// event source with a getter also creates the component when it is missing. The box starts
	// disabled and only add mode enables it. The fixed bounds are replaced once the FlowLayout
	// installed by initialize lays out the toolbar.
	if (ivjAddBoundJComboBoxIntern == null) {
		try {
			ivjAddBoundJComboBoxIntern = new com.ibm.easyswing.BoundJComboBox();
			ivjAddBoundJComboBoxIntern.setName("AddBoundJComboBoxIntern");
			ivjAddBoundJComboBoxIntern.setEnabled(false);
			ivjAddBoundJComboBoxIntern.setBounds(660, 701, 130, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAddBoundJComboBoxIntern;
}
/**
 * Return the AddComboBoxModelIntern property value.
 * @return javax.swing.ComboBoxModel
 */
private javax.swing.ComboBoxModel getAddComboBoxModelIntern() {
	return ivjAddComboBoxModelIntern;
}
/**
 * These public accessors delegate straight to the combo box, which exists even while it is not
 * shown on the toolbar.
 */
public javax.swing.ComboBoxModel getAddJComboBoxModel() {
	return this.getAddBoundJComboBoxIntern().getModel();
}
public javax.swing.ListCellRenderer getAddJComboBoxRenderer() {
	return this.getAddBoundJComboBoxIntern().getRenderer();
}
public Object getAddJComboBoxSelectedItem() {
	return this.getAddBoundJComboBoxIntern().getSelectedItem();
}
/**
 * Return the AddRectangularMapState property value.
 * @return de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
public IRectangularMapPanelState getAddRectangularMapState() {
	return getAddRectangularMapStateIntern();
}
/**
 * Return the AddRectangularMapStateIntern property value.
 * @return de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
private IRectangularMapPanelState getAddRectangularMapStateIntern() {
	return ivjAddRectangularMapStateIntern;
}
/**
 * Return the DefaultToolBarButtonAdd property value.
 * @return javax.swing.JToggleButton
 */
private javax.swing.JToggleButton getDefaultToolBarButtonAdd() {
	// Starts disabled; eventComboBoxItemCountChanged enables it once the combo box has items. It
	// joins the toolbar only through setAddRemoveAndAddButtons(true).
	if (ivjDefaultToolBarButtonAdd == null) {
		try {
			ivjDefaultToolBarButtonAdd = new javax.swing.JToggleButton();
			ivjDefaultToolBarButtonAdd.setName("DefaultToolBarButtonAdd");
			ivjDefaultToolBarButtonAdd.setText("");
			ivjDefaultToolBarButtonAdd.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjDefaultToolBarButtonAdd.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjDefaultToolBarButtonAdd.setIcon(de.daltalia.ki.gui.util.SwingMoreUtilities.getJavaSunIcon(24, "general/User24.gif"));
			ivjDefaultToolBarButtonAdd.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjDefaultToolBarButtonAdd.setBounds(466, 689, 31, 31);
			ivjDefaultToolBarButtonAdd.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDefaultToolBarButtonAdd;
}
/**
 * Return the DefaultToolBarButtonDelete property value.
 * @return javax.swing.JToggleButton
 */
private javax.swing.JToggleButton getDefaultToolBarButtonDelete() {
	// Follows the same enablement rule as the Add toggle, and is enabled and disabled together
	// with it.
	if (ivjDefaultToolBarButtonDelete == null) {
		try {
			ivjDefaultToolBarButtonDelete = new javax.swing.JToggleButton();
			ivjDefaultToolBarButtonDelete.setName("DefaultToolBarButtonDelete");
			ivjDefaultToolBarButtonDelete.setText("");
			ivjDefaultToolBarButtonDelete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjDefaultToolBarButtonDelete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjDefaultToolBarButtonDelete.setIcon(de.daltalia.ki.gui.util.SwingMoreUtilities.getJavaSunIcon(24, "general/UserDelete24.gif"));
			ivjDefaultToolBarButtonDelete.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjDefaultToolBarButtonDelete.setBounds(568, 697, 31, 31);
			ivjDefaultToolBarButtonDelete.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDefaultToolBarButtonDelete;
}
/**
 * Return the DefaultToolBarButtonOut property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getDefaultToolBarButtonOut() {
	if (ivjDefaultToolBarButtonOut == null) {
		try {
			ivjDefaultToolBarButtonOut = new javax.swing.JButton();
			ivjDefaultToolBarButtonOut.setName("DefaultToolBarButtonOut");
			ivjDefaultToolBarButtonOut.setText("");
			ivjDefaultToolBarButtonOut.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjDefaultToolBarButtonOut.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjDefaultToolBarButtonOut.setIcon(de.daltalia.ki.gui.util.SwingMoreUtilities.getJavaSunIcon(24, "general/ZoomOut24.gif"));
			ivjDefaultToolBarButtonOut.setMargin(new java.awt.Insets(0, 0, 0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDefaultToolBarButtonOut;
}
/**
 * Return the DefaultToolBarButtonSelect property value.
 * @return javax.swing.JToggleButton
 */
private javax.swing.JToggleButton getDefaultToolBarButtonSelect() {
	if (ivjDefaultToolBarButtonSelect == null) {
		try {
			ivjDefaultToolBarButtonSelect = new javax.swing.JToggleButton();
			ivjDefaultToolBarButtonSelect.setName("DefaultToolBarButtonSelect");
			ivjDefaultToolBarButtonSelect.setText("");
			ivjDefaultToolBarButtonSelect.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjDefaultToolBarButtonSelect.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjDefaultToolBarButtonSelect.setIcon(de.daltalia.ki.gui.util.SwingMoreUtilities.getJavaSunIcon(24, "general/Select24.gif"));
			// Starts pressed, matching the select mode the map ends in after
			// setJScrollRectangularMap.
			ivjDefaultToolBarButtonSelect.setSelected(true);
			ivjDefaultToolBarButtonSelect.setMargin(new java.awt.Insets(0, 0, 0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDefaultToolBarButtonSelect;
}
/**
 * Return the DefaultToolBarButtonZoom property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getDefaultToolBarButtonZoom() {
	if (ivjDefaultToolBarButtonZoom == null) {
		try {
			ivjDefaultToolBarButtonZoom = new javax.swing.JButton();
			ivjDefaultToolBarButtonZoom.setName("DefaultToolBarButtonZoom");
			ivjDefaultToolBarButtonZoom.setText("");
			ivjDefaultToolBarButtonZoom.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjDefaultToolBarButtonZoom.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjDefaultToolBarButtonZoom.setIcon(de.daltalia.ki.gui.util.SwingMoreUtilities.getJavaSunIcon(24, "general/Zoom24.gif"));
			ivjDefaultToolBarButtonZoom.setMargin(new java.awt.Insets(0, 0, 0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDefaultToolBarButtonZoom;
}
/**
 * Return the DefaultToolBarButtonZoomIn property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getDefaultToolBarButtonZoomIn() {
	if (ivjDefaultToolBarButtonZoomIn == null) {
		try {
			ivjDefaultToolBarButtonZoomIn = new javax.swing.JButton();
			ivjDefaultToolBarButtonZoomIn.setName("DefaultToolBarButtonZoomIn");
			ivjDefaultToolBarButtonZoomIn.setText("");
			ivjDefaultToolBarButtonZoomIn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjDefaultToolBarButtonZoomIn.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjDefaultToolBarButtonZoomIn.setIcon(de.daltalia.ki.gui.util.SwingMoreUtilities.getJavaSunIcon(24, "general/ZoomIn24.gif"));
			ivjDefaultToolBarButtonZoomIn.setMargin(new java.awt.Insets(0, 0, 0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDefaultToolBarButtonZoomIn;
}
/**
 * Return the JCheckBoxDrawGrid property value.
 * @return com.ibm.easyswing.BoundJCheckBox
 */
private com.ibm.easyswing.BoundJCheckBox getJCheckBoxDrawGrid() {
	// The handler listens for this bound check box's "selected" property to push the grid flag
	// into the map.
	if (ivjJCheckBoxDrawGrid == null) {
		try {
			ivjJCheckBoxDrawGrid = new com.ibm.easyswing.BoundJCheckBox();
			ivjJCheckBoxDrawGrid.setName("JCheckBoxDrawGrid");
			ivjJCheckBoxDrawGrid.setText("Grid");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJCheckBoxDrawGrid;
}
/**
 * Derived from the scroll pane on every call rather than from the cached map field, so it returns
 * null whenever no scroll pane is set. The event methods call it without checking for null.
 */
protected JRectangularMap getJRectangularMap() {
	if (getJScrollRectangularMap() != null)
		return getJScrollRectangularMap().getJRectangularMap();
	else
		return null;
}
/**
 * Return the JRectangularMapIntern2 property value.
 * @return de.daltalia.ki.gui.util.rectangular.JRectangularMap
 */
private JRectangularMap getJRectangularMapIntern2() {
	return ivjJRectangularMapIntern2;
}
/**
 * Return the JScrollRectangularMap property value.
 * @return de.daltalia.ki.gui.util.rectangular.JScrollRectangularMap
 */
public JScrollRectangularMap getJScrollRectangularMap() {
	return getJScrollRectangularMapIntern();
}
/**
 * Return the JScrollRectangularMapIntern property value.
 * @return de.daltalia.ki.gui.util.rectangular.JScrollRectangularMap
 */
private JScrollRectangularMap getJScrollRectangularMapIntern() {
	return ivjJScrollRectangularMapIntern;
}
/**
 * Return the RemoveRectangularMapState property value.
 * @return de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
public IRectangularMapPanelState getRemoveRectangularMapState() {
	return getRemoveRectangularMapStateIntern();
}
/**
 * Return the RemoveRectangularMapStateIntern property value.
 * @return de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
private IRectangularMapPanelState getRemoveRectangularMapStateIntern() {
	return ivjRemoveRectangularMapStateIntern;
}
/**
 * Return the SelectRectangularMapState property value.
 * @return de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
public IRectangularMapPanelState getSelectRectangularMapState() {
	return getSelectRectangularMapStateIntern();
}
/**
 * Return the SelectRectangularMapStateIntern property value.
 * @return de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
private IRectangularMapPanelState getSelectRectangularMapStateIntern() {
	return ivjSelectRectangularMapStateIntern;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	// Only prints to standard output; the caller then carries on after its try block.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// Component listeners are registered once here. The map listener is attached later in
	// setJRectangularMapIntern2, and the combo box model listener in setAddComboBoxModelIntern.
	getDefaultToolBarButtonOut().addActionListener(ivjEventHandler);
	getDefaultToolBarButtonZoomIn().addActionListener(ivjEventHandler);
	getDefaultToolBarButtonZoom().addActionListener(ivjEventHandler);
	getDefaultToolBarButtonSelect().addActionListener(ivjEventHandler);
	getDefaultToolBarButtonAdd().addActionListener(ivjEventHandler);
	getDefaultToolBarButtonDelete().addActionListener(ivjEventHandler);
	getJCheckBoxDrawGrid().addPropertyChangeListener(ivjEventHandler);
	getAddBoundJComboBoxIntern().addPropertyChangeListener(ivjEventHandler);
	// No map is cached yet, so this call leaves the check box unchanged.
	connPtoP2SetTarget();
}
/**
 * Initializes the JRectangularMapToolbar.
 */
private void initialize() {
	try {
		setName("JRectangularMapEditor");
		setSize(312, 39);
		// Only the default group is added here, with the grid check box last.
		// setAddRemoveAndAddButtons relies on that order when it inserts its group before the
		// check box.
		add(getDefaultToolBarButtonSelect());
		addSeparator();
		add(getDefaultToolBarButtonZoom());
		add(getDefaultToolBarButtonZoomIn());
		add(getDefaultToolBarButtonOut());
		addSeparator();
		add(getJCheckBoxDrawGrid());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// These two steps run even if building the buttons failed. The left-aligned FlowLayout with
	// zero gaps packs the components edge to edge and overrides the setBounds calls made in the
	// getters.
	putClientProperty("JToolBar.isRollover", Boolean.TRUE);
	setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
}
/**
 * Returns the _addRemoveAndAddButtons.
 * @return boolean
 */
public boolean isAddRemoveAndAddButtons() {
	return _addRemoveAndAddButtons;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Demo entry point that shows a JRectangularMapEditor in a frame and exits the VM when the
	// window is closed.
	try {
		/* Create the frame */
		javax.swing.JFrame frame = new javax.swing.JFrame();
		de.daltalia.ki.gui.util.rectangular.JRectangularMapEditor aJRectangularMapEditor;
		aJRectangularMapEditor = new de.daltalia.ki.gui.util.rectangular.JRectangularMapEditor();
		frame.setContentPane(aJRectangularMapEditor);
		frame.setSize(aJRectangularMapEditor.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// Frame insets are known only after the frame is shown, so the frame is shown first and
		// then enlarged by its insets to give the content area the editor's full size. For
		// example, a 400 by 300 editor with insets of 4 on every side gives a 408 by 308 frame.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Set the AddComboBoxModelIntern to a new value.
 * @param newValue javax.swing.ComboBoxModel
 */
private void setAddComboBoxModelIntern(javax.swing.ComboBoxModel newValue) {
	// Identity check: handing back the same model does nothing, so the listener is never attached
	// twice.
	if (ivjAddComboBoxModelIntern != newValue) {
		try {
			javax.swing.ComboBoxModel oldValue = getAddComboBoxModelIntern();
			/* Stop listening for events from the current object */
			if (ivjAddComboBoxModelIntern != null) {
				// The listener is detached before the swap, so the old model no longer drives the
				// Add and Delete enablement.
				ivjAddComboBoxModelIntern.removeListDataListener(ivjEventHandler);
			}
			ivjAddComboBoxModelIntern = newValue;

			/* Listen for events from the new object */
			if (ivjAddComboBoxModelIntern != null) {
				ivjAddComboBoxModelIntern.addListDataListener(ivjEventHandler);
			}
			firePropertyChange("addJComboBoxModel", oldValue, newValue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}

protected void setAddCursor() {
	getJRectangularMap().setCursor(new Cursor(Cursor.HAND_CURSOR));
}
public void setAddJComboBoxModel(javax.swing.ComboBoxModel comboBoxModel) {
	// JComboBox.setModel fires a "model" property change, which the handler uses to move the list
	// listener and forward the change. The direct call then re-checks the buttons for the new
	// model.
	this.getAddBoundJComboBoxIntern().setModel(comboBoxModel);
	this.eventComboBoxItemCountChanged();
}
public void setAddJComboBoxRenderer(javax.swing.ListCellRenderer listCellRenderer) {
	this.getAddBoundJComboBoxIntern().setRenderer(listCellRenderer);
}
public void setAddJComboBoxSelectedItem(Object object) {
	this.getAddBoundJComboBoxIntern().setSelectedItem(object);
}
/**
 * Set the AddRectangularMapState to a new value.
 * @param newValue de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
public void setAddRectangularMapState(IRectangularMapPanelState newValue) {
	setAddRectangularMapStateIntern(newValue);
}
/**
 * Set the AddRectangularMapStateIntern to a new value.
 * @param newValue de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
private void setAddRectangularMapStateIntern(IRectangularMapPanelState newValue) {
	// Identity check: passing the same state object again neither reapplies the mode nor fires an
	// event.
	if (ivjAddRectangularMapStateIntern != newValue) {
		try {
			IRectangularMapPanelState oldValue = getAddRectangularMapStateIntern();
			ivjAddRectangularMapStateIntern = newValue;
			// Installing an add state also switches the map into add mode straight away.
			connEtoC12(ivjAddRectangularMapStateIntern);
			firePropertyChange("removeRectangularMapState", oldValue, newValue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
/**
 * Sets the _addRemoveAndAddButtons.
 * @param _addRemoveAndAddButtons The _addRemoveAndAddButtons to set
 */
public void setAddRemoveAndAddButtons(boolean _addRemoveAndAddButtons) {
	// An equal value returns early, so the seven-component removal below never runs without the
	// group being present.
	if (_addRemoveAndAddButtons != this._addRemoveAndAddButtons) {
		this._addRemoveAndAddButtons = _addRemoveAndAddButtons;
		if (_addRemoveAndAddButtons) {
			// The grid check box is taken out and appended again so that it stays the last
			// component after the new group.
			remove(getJCheckBoxDrawGrid());
			addSeparator();
			add(getDefaultToolBarButtonAdd());
			add(getDefaultToolBarButtonDelete());
			addSeparator();
			add(getAddBoundJComboBoxIntern());
			addSeparator();
			add(getJCheckBoxDrawGrid());
		}
		else {
			// remove the seven components appended above, starting with the last one
			int nrComponents = getComponentCount();
			// This requires that nothing was appended after the group. The last seven components
			// are separator, Add, Delete, separator, combo box, separator and grid check box, so
			// the grid box is removed as well and re-added below. For example, 13 components
			// shrink to 6 and then return to 7.
			for (int i = 0; i < 7; i++)
				remove(nrComponents - 1 - i);
			add(getJCheckBoxDrawGrid());
		}
	}
}
/**
 * Shows the state's icon and clears the text when the state has an icon; otherwise it shows the
 * state's name and clears the icon, so the button never shows both.
 */
protected void setIconOrText(IRectangularMapPanelState action, javax.swing.JToggleButton toggleButton) {
	Icon icon = action.getIcon();
	if (icon == null) {
		toggleButton.setText(action.getName());
		toggleButton.setIcon(null);
	} else {
		toggleButton.setText("");
		toggleButton.setIcon(icon);
	}
}
/**
 * Set the JRectangularMapIntern2 to a new value.
 * @param newValue de.daltalia.ki.gui.util.rectangular.JRectangularMap
 */
private void setJRectangularMapIntern2(JRectangularMap newValue) {
	// Moves the property listener from the old map to the new one, then copies the new map's grid
	// flag into the check box so the box reflects that map at once.
	if (ivjJRectangularMapIntern2 != newValue) {
		try {
			/* Stop listening for events from the current object */
			if (ivjJRectangularMapIntern2 != null) {
				ivjJRectangularMapIntern2.removePropertyChangeListener(ivjEventHandler);
			}
			ivjJRectangularMapIntern2 = newValue;

			/* Listen for events from the new object */
			if (ivjJRectangularMapIntern2 != null) {
				ivjJRectangularMapIntern2.addPropertyChangeListener(ivjEventHandler);
			}
			connPtoP2SetTarget();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
/**
 * Set the JScrollRectangularMap to a new value.
 * @param newValue de.daltalia.ki.gui.util.rectangular.JScrollRectangularMap
 */
public void setJScrollRectangularMap(JScrollRectangularMap newValue) {
	setJScrollRectangularMapIntern(newValue);
}
/**
 * Set the JScrollRectangularMapIntern to a new value.
 * @param newValue de.daltalia.ki.gui.util.rectangular.JScrollRectangularMap
 */
private void setJScrollRectangularMapIntern(JScrollRectangularMap newValue) {
	// The order matters. The inner map is cached and listened to first, then the change is
	// announced, then the three modes are built around getJRectangularMap(). Each state setter
	// switches the map's mode, and the remove setter runs last, leaving select mode. With a null
	// argument the mode setup throws and handleException prints it.
	if (ivjJScrollRectangularMapIntern != newValue) {
		try {
			JScrollRectangularMap oldValue = getJScrollRectangularMapIntern();
			ivjJScrollRectangularMapIntern = newValue;
			connEtoM1(ivjJScrollRectangularMapIntern);
			firePropertyChange("JScrollRectangularMap", oldValue, newValue);
			setSelectRectangularMapState(new SelectRectangularMapPanelState(getJRectangularMap()));
			setAddRectangularMapState(new AddRectangularMapPanelState(getJRectangularMap()));
			setRemoveRectangularMapState(new RemoveRectangularMapPanelState(getJRectangularMap()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
/**
 * All three modes use the hand cursor; being protected, each cursor method can be overridden on
 * its own.
 */
protected void setRemoveCursor() {
	getJRectangularMap().setCursor(new Cursor(Cursor.HAND_CURSOR));
}
/**
 * Set the RemoveRectangularMapState to a new value.
 * @param newValue de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
public void setRemoveRectangularMapState(IRectangularMapPanelState newValue) {
	setRemoveRectangularMapStateIntern(newValue);
}
/**
 * Set the RemoveRectangularMapStateIntern to a new value.
 * @param newValue de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
private void setRemoveRectangularMapStateIntern(IRectangularMapPanelState newValue) {
	if (ivjRemoveRectangularMapStateIntern != newValue) {
		try {
			IRectangularMapPanelState oldValue = getRemoveRectangularMapStateIntern();
			ivjRemoveRectangularMapStateIntern = newValue;
			connEtoC3(ivjRemoveRectangularMapStateIntern);
			firePropertyChange("removeRectangularMapState", oldValue, newValue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
protected void setSelectCursor() {
	getJRectangularMap().setCursor(new Cursor(Cursor.HAND_CURSOR));
}
public void setSelectRectangularMapState(IRectangularMapPanelState newValue) {
	setSelectRectangularMapStateIntern(newValue);
}
/**
 * Set the SelectRectangularMapStateIntern to a new value.
 * @param newValue de.daltalia.ki.gui.util.rectangular.IRectangularMapPanelState
 */
private void setSelectRectangularMapStateIntern(IRectangularMapPanelState newValue) {
	if (ivjSelectRectangularMapStateIntern != newValue) {
		try {
			IRectangularMapPanelState oldValue = getSelectRectangularMapStateIntern();
			ivjSelectRectangularMapStateIntern = newValue;
			connEtoC1(ivjSelectRectangularMapStateIntern);
			firePropertyChange("removeRectangularMapState", oldValue, newValue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
}
/**
 * Only a null source has an effect: it presses the Select toggle. JToggleButton.setSelected fires
 * no action event, so the map's mode is not changed by this.
 */
protected void toolbarButtonChanged(javax.swing.AbstractButton buttonSource) {
	if (buttonSource == null) {
			getDefaultToolBarButtonSelect().setSelected(true);
	}
}
/**
 * Each check is an independent if, not an else-if, and sources are compared by identity against
 * the cached components.
 */
private final class IvjEventHandler implements java.awt.event.ActionListener, java.beans.PropertyChangeListener, javax.swing.event.ListDataListener {
	public void actionPerformed(java.awt.event.ActionEvent e) {
		if (e.getSource() == JRectangularMapToolbar.this.getDefaultToolBarButtonOut()) 
			connEtoC13(e);
		if (e.getSource() == JRectangularMapToolbar.this.getDefaultToolBarButtonZoomIn()) 
			connEtoC14(e);
		if (e.getSource() == JRectangularMapToolbar.this.getDefaultToolBarButtonZoom()) 
			connEtoC15(e);
		if (e.getSource() == JRectangularMapToolbar.this.getDefaultToolBarButtonSelect()) 
			connEtoC10(e);
		if (e.getSource() == JRectangularMapToolbar.this.getDefaultToolBarButtonAdd()) 
			connEtoC11(e);
		if (e.getSource() == JRectangularMapToolbar.this.getDefaultToolBarButtonDelete()) 
			connEtoC2(e);
	};
	/**
	 * List events count only when they come from the model currently stored in
	 * ivjAddComboBoxModelIntern.
	 */
	public void contentsChanged(javax.swing.event.ListDataEvent e) {
		if (e.getSource() == JRectangularMapToolbar.this.getAddComboBoxModelIntern()) 
			connEtoC4();
	};
	public void intervalAdded(javax.swing.event.ListDataEvent e) {
		if (e.getSource() == JRectangularMapToolbar.this.getAddComboBoxModelIntern()) 
			connEtoC4();
	};
	public void intervalRemoved(javax.swing.event.ListDataEvent e) {
		if (e.getSource() == JRectangularMapToolbar.this.getAddComboBoxModelIntern()) 
			connEtoC4();
	};
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		// The map and the grid check box sync in both directions through the guarded connPtoP2
		// pair.
		if (evt.getSource() == JRectangularMapToolbar.this.getJRectangularMapIntern2() && (evt.getPropertyName().equals("drawingGrid"))) 
			connPtoP2SetTarget();
		if (evt.getSource() == JRectangularMapToolbar.this.getJCheckBoxDrawGrid() && (evt.getPropertyName().equals("selected"))) 
			connPtoP2SetSource();
		// A "model" change from the combo box runs three steps in this order: re-check the
		// buttons, move the list listener to the new model, then forward the change to outside
		// listeners.
		if (evt.getSource() == JRectangularMapToolbar.this.getAddBoundJComboBoxIntern() && (evt.getPropertyName().equals("model"))) 
			connEtoC6(evt);
		if (evt.getSource() == JRectangularMapToolbar.this.getAddBoundJComboBoxIntern() && (evt.getPropertyName().equals("model"))) 
			connEtoM2(evt);
		if (evt.getSource() == JRectangularMapToolbar.this.getAddBoundJComboBoxIntern() && (evt.getPropertyName().equals("model"))) 
			connEtoC5(evt);
		// Selection changes are forwarded only; they do not change the button enablement.
		if (evt.getSource() == JRectangularMapToolbar.this.getAddBoundJComboBoxIntern() && (evt.getPropertyName().equals("selectedItem"))) 
			connEtoC7(evt);
	};
}
}
